/*
 * Per-student report for one section: score, score rate, full score, rank, status code and name,
 * wrong-question count and list, pictures and source. rank, loss_score_question and student_code
 * are strings here. HomeworkDetailBean and ReportBean's student entries hold student_code as an
 * int, so values moved between them need conversion.
 */
package com.gardelia.aiteacher.bean;

import java.io.Serializable;
import java.util.List;

public class ReportDetailBean implements Serializable {

    public int id;
    public int user_guid;
    public int school_id;
    public int school_year_code;
    public String section_id;
    public int grade_id;
    public int class_id;
    public int book_id;
    public String section_name;
    public String create_time;
    public String modified_time;
    public double score;
    public double score_rate;
    public double full_score;
    public int status;
    public String status_name;
    public int question_count;
    public int subject_id;
    public int section_type;
    public double subject_ability_value;
    public String rank;
    public String loss_score_question;
    public int wrong_question_count;
    public String book_name;
    public String class_name;
    public String school_name;

    public String student_code;
    public String student_name;
    public int source;
    public String source_name;
    public double standard_fraction;
    public List<WrongQuestionListBean> wrong_question_list;
    public List<String> picture_list;

    /**
     * Question id and number, both kept as strings. It stays Serializable so wrong_question_list
     * survives serialization of the enclosing bean.
     */
    public static class WrongQuestionListBean implements Serializable {

        public String question_id;
        public String question_num;

    }
}
