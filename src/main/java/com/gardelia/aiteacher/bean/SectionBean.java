/*
 * Data holder for one section of a class. It carries its identifiers and type, the student,
 * submit, marked and not-marked counts, the book, the school, class and book display names, and
 * the report status.
 */
package com.gardelia.aiteacher.bean;

public class SectionBean {
    public int id;
    public String section_id;
    public int school_id;
    public int school_year_code;
    public int subject_id;
    public int grade_id;
    public int class_id;
    public String section_name;
    public int section_type;

    public int student_count;
    public int mark_count;
    public int not_mark_count;
    public int submit_count;
    public int book_id;
    public String create_time;
    public String modified_time;

    public String school_name;
    public String class_name;
    public String book_name;
    public int report_status;

    /**
     * Explicit empty constructor, so every field keeps its Java default (0 or null) until
     * assigned.
     */
    public SectionBean() {
    }
}
