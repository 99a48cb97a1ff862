/*
 * Data holder for school, grade and class ids together with their display names.
 */
package com.gardelia.aiteacher.bean;

public class QrcodeBean {
    public int school_id;
    public String school_name;
    public String grade_id;
    public String grade_name;
    public int class_id;
    public String class_name;
}
