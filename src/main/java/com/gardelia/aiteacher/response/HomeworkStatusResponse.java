/*
 * The parsed homework status body. It holds one HomeworkInfoBean class summary and per-student
 * HomeworkListBean rows, with public fields named after the payload keys. In the sample summary, 3
 * students were recorded with 3 homework entries, and the app, web and custom counts are all 0.
 * Its grade_id is an int, unlike the String in HomeworkReportResponse's summary.
 */
package com.gardelia.aiteacher.response;

import java.util.List;

public class HomeworkStatusResponse {
    public HomeworkInfoBean homework_info;
    public List<HomeworkListBean> homework_list;

    public static class HomeworkInfoBean {

        /**
         * class_homework_id : 330003
         * school_id : 8
         * class_name : 演示班级E
         * section_name :
         * book_name :
         * grade_id : 11
         * subject_id : 13
         * section_id :
         * class_id : 212
         * class_student_count : 3
         * app_count : 0
         * web_count : 0
         * custom_count : 0
         * homework_count : 3
         */

        public int class_homework_id;
        public int school_id;
        public String class_name;
        public String section_name;
        public int book_id;
        public String book_name;
        /**
         * An int here. The sample value is 11.
         */
        public int grade_id;
        public int subject_id;
        /**
         * A text id, which the parser expects as a string.
         */
        public String section_id;
        public int class_id;
        public int class_student_count;
        public int app_count;
        public int web_count;
        public int custom_count;
        public int homework_count;
    }

    public static class HomeworkListBean {
        public int id;
        public int class_id;
        public int school_id;
        public String school_name;
        public String student_code;
        public String section_id;

        public int section_type;
        public int user_guid;
        public String student_name;
        public String class_name;
        public int school_year_code;
        public String section_name;
        public String book_name;
        public int subject_id;
        public int book_id;
        public int grade_id;
        public int homework;
        public int wrong_question_count;
        /**
         * The codes listed here differ from mark_type's list: 5 appears only in mark_method.
         */
        public int mark_method; // （批改标识：-1:终端批 5：重批 4：点批 3：手批 2：pdf 1：在线）
        public int report_status;
        public int source;
        public double section_score;
        public String source_name;
        public String create_time;
        public String modified_time;

        public int cover_status; // 0 否 1是
        /**
         * Question numbers as Integer values, unlike the string list in HomeworkReportResponse.
         */
        public List<Integer> abnormal_question_numbers;

        public List<String> picture_data;
        public int picture_count;
        public int mark_status;//批阅状态

        public int teacher_mark;//-1:未批阅 0：未拍照批阅 1：已拍照批阅

        public int upload_user_id;
        public int upload_user_type;
        public int mark_type;//-1:未点评 （批阅方式：-1:终端批 2：pdf 1: app 3：手批 4：点批）
        public int mark_user_guid;
        /**
         * Per-row flag, read alongside report_status and mark_status.
         */
        public int receive_status; // 是否接收答案
    }
}
