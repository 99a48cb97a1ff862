/*
 * The parsed homework report body. It holds one HomeworkInfoBean summary of a class homework and a
 * list of per-student HomeworkListBean rows. The public fields are named like the keys in the
 * sample payload, so the parser maps JSON keys to fields by name. The shape closely mirrors
 * HomeworkStatusResponse, but the two differ in the declared type of grade_id in the info block
 * and of abnormal_question_numbers in the rows.
 */
package com.gardelia.aiteacher.response;

import java.util.List;

public class HomeworkReportResponse {
    public HomeworkInfoBean homework_info;
    public List<HomeworkListBean> homework_list;

    public static class HomeworkInfoBean {


        public int class_homework_id;// 作业id
        public int school_id;
        public String class_name;
        public String section_name;
        public int book_id;
        public String book_name;
        /**
         * Declared as a String here, while HomeworkListBean.grade_id and HomeworkStatusResponse's
         * info grade_id are int.
         */
        public String grade_id;
        public int subject_id;
        public String section_id;
        public int class_id;
        /**
         * The class size. In HomeworkStatusResponse's sample, class_student_count is 3 and
         * homework_count is 3.
         */
        public int class_student_count;
        public int app_count;
        public int web_count;
        public int custom_count;
        public int homework_count; // 被点评次数
    }

    public static class HomeworkListBean {


        /**
         * id : 361457
         * class_id : 1
         * school_id : 1
         * student_code : 10010
         * section_id : 110

         * section_type : 2
         * user_guid : 1
         * student_name : 学生1
         * class_name : 七年级101班
         * school_year_code : 2002
         * section_name : 一次函数模拟试题
         * book_name : 教材
         * subject_id : 1
         * book_id : 2
         * grade_id : 1
         * homework : 24
         * wrong_question_count : 4
         * mark_method : 1
         * report_status : 1
         * path : []
         * source : 1
         * section_score : 3.0
         * source_name : 自定义
         * create_time : 2023-06-06 15:38:24
         * modified_time : 2023-06-06 15:39:26
         */

        public int id;
        public int class_id;
        public int school_id;
        public String school_name;
        public String student_code;
        /**
         * A text id such as "110" in the sample, not a number, unlike class_id and book_id.
         */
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
        public int mark_method; // （批改标识：-1:终端批 5：重批 4：点批 3：手批 2：pdf 1：在线）
        public int report_status;
        public int source;
        /**
         * A double because the score can be fractional. The sample shows 3.0.
         */
        public double section_score;
        public String source_name;
        /**
         * Kept as raw text in the server's format and not parsed into a date type.
         */
        public String create_time;
        public String modified_time;

        public int cover_status; // 0 否 1是
        /**
         * Question numbers held as strings here, whereas HomeworkStatusResponse's rows declare
         * them as Integer.
         */
        public List<String> abnormal_question_numbers;

        public List<String> picture_data;
        /**
         * Sent separately from picture_data. Nothing here keeps it equal to that list's size.
         */
        public int picture_count;
        public int mark_status;//批阅状态

        /**
         * Read together with mark_type, which uses -1 for rows that have not been reviewed.
         */
        public int teacher_mark;//-1:未批阅 0：未拍照批阅 1：已拍照批阅

        public int upload_user_id;
        public int upload_user_type;
        public int mark_type;//-1:未点评 （批阅方式：-1:终端批 2：pdf 1: app 3：手批 4：点批）
        public int mark_user_guid;
        public int receive_status;
    }
}
