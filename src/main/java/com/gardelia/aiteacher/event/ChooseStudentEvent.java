/*
 * Carries a chosen student's code, name, cpsCode and classId in public fields, all set by its one
 * constructor.
 */
package com.gardelia.aiteacher.event;

public class ChooseStudentEvent {
    public String studentCode;
    public String studentName;
    public String cpsCode;
    public int classId;

    public ChooseStudentEvent(String studentCode, String studentName, String cpsCode, int classId) {
        this.studentCode = studentCode;
        this.studentName = studentName;
        this.cpsCode = cpsCode;
        this.classId = classId;
    }
}
