/*
 * Carries a student's code, name, cpsCode and classId in public fields; the empty constructor
 * leaves the strings null and classId 0.
 */
package com.gardelia.aiteacher.event;

public class ChangeStudentEvent {
    public String studentCode;
    public String studentName;
    public String cpsCode;
    public int classId;

    public ChangeStudentEvent() {
    }

    public ChangeStudentEvent(String studentCode, String studentName, String cpsCode, int classId) {
        this.studentCode = studentCode;
        this.studentName = studentName;
        this.cpsCode = cpsCode;
        this.classId = classId;
    }
}
