/*
 * Plain data holder for one student's homework in a section: school, class, book and section ids,
 * marking and report status codes, score, picture list, wrong-question count and abnormal question
 * numbers. Its only constructor takes three values, and every other field starts at zero, null or
 * false until it is assigned directly.
 */
package com.gardelia.aiteacher.bean;

import java.util.List;

public class HomeworkDetailBean {
    public int id;
    public int user_guid;
    public int school_id;
    public int school_year_code;
    public String section_id;
    public int mark_user_guid;
    public int grade_id;
    public int class_id;
    public int book_id;
    public String section_name;
    public String create_time;
    public String modified_time;
    public String student_name;
    public String class_name;
    public String book_name;
    public String school_name;
    public int student_code;
    public int upload_user_id;
    public int upload_user_type;
    public int cover_status;
    public int mark_status;
    public int mark_method;
    public int mark_type;
    public int teacher_mark;
    public int subject_id;
    public int report_status;
    public int section_type;
    public int picture_count;
    public double section_score;
    public int homework;
    public List<String> picture_data;
    public int wrong_question_count;
    public int receive_status;
    public List<Integer> abnormal_question_numbers;
    public String source_name;
    public int source;

    /**
     * Sets only student_name, user_guid and source_name. List fields such as picture_data and
     * abnormal_question_numbers stay null, so callers must check them before iterating.
     */
    public HomeworkDetailBean(String student_name, int user_guid, String source_name) {
        this.student_name = student_name;
        this.user_guid = user_guid;
        this.source_name = source_name;
    }
}
