/*
 * Class-level summary of one section's results: submit and not-submit counts, score statistics
 * (full, max, min, quartiles, median, mode, standard deviation, coefficient of variation), a
 * score-range breakdown, and the students with the highest and lowest rates. ReportBean and each
 * nested type implement Serializable, so a whole report, nested objects included, can pass through
 * Java serialization. The student lists hold names as plain strings, while the max and min rate
 * entries carry guid and code as ints.
 */
package com.gardelia.aiteacher.bean;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable {

    public int id;
    public int school_id;
    public int school_year_code;
    public String section_id;
    public int grade_id;
    public int class_id;
    public int book_id;
    public String section_name;
    public String create_time;
    public String modified_time;
    public int question_count;
    public int subject_id;
    public int section_type;
    public int not_submit_count;
    public int submit_count;
    public double full_score;
    public double full_range;
    public double max_score;
    public double min_score;
    public double first_quartile;
    public double median;
    public double second_quartile;
    public double third_quartile;
    public double mode;
    public double coefficient_variation;
    public double standard_deviation;
    public ScoreRangeBean score_range;
    public double score;
    public double score_rate;

    public double max_score_rate;
    public double min_score_rate;
    public String book_name;
    public String class_name;
    public String school_name;
    public int max_wrong_question_count;
    public int min_wrong_question_count;
    public List<MaxRateStudentDataBean> max_rate_student_data;
    public List<MinRateStudentDataBean> min_rate_student_data;
    public List<String> not_submit_student_list;
    public List<String> score_top_five;
    public List<String> score_worst_five;

    /**
     * Student counts for four score bands. It must stay Serializable, or serializing the enclosing
     * ReportBean fails with NotSerializableException once score_range is set.
     */
    public static class ScoreRangeBean implements Serializable {

        public int good;
        public int pass;
        public int great;
        public int bad;
    }

    /**
     * Same fields as MinRateStudentDataBean but a separate type, so a list of one cannot be
     * assigned to the other.
     */
    public static class MaxRateStudentDataBean implements Serializable {

        public int user_guid;
        public String student_name;
        public int student_code;
    }

    public static class MinRateStudentDataBean implements Serializable {

        public int user_guid;
        public String student_name;
        public int student_code;
    }
}
