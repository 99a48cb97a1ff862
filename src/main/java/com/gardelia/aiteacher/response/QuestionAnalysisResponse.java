/*
 * Per-question analysis of one section for a class. It holds header fields plus a
 * question_score_list with one entry per question. Each entry carries score statistics and,
 * depending on the question kind, either a choice_dict of per-option counts and students or a
 * score_dict of right, wrong and no-answer counts. In the sample, the entry with analyze_type 3
 * has a choice_dict, analyze_type 5 has a score_dict, and analyze_type 1 has neither, so either
 * field may be absent and left null.
 */
package com.gardelia.aiteacher.response;

import java.util.List;

public class QuestionAnalysisResponse {



    /**
     * id : 301441
     * school_year_code : 2002
     * class_id : 263
     * section_id : 110
     * book_id : 3
     * subject_id : 1
     * grade_id : 1
     * section_type : 2
     * submit_count : 1
     * question_good_rate : 100
     * question_not_good_rate : 0
     * class_name : 七年级1班
     * section_name : 一次函数模拟试题
     * book_name : 人教版
     * school_id : 65
     * create_time : 2023-05-29 10:29:11
     * modified_time : 2023-05-29 10:29:11
     * question_score_list : [{"question_type":"单选题","question_id":"83","question_num":"1","block_type":0,"analyze_type":3,"score":1,"full_score":1,"score_rate":1,"result":"A","knowledge_ids":["200180"],"knowledge":"一次函数的函数值","template":"","option_list":["A","B","C","D"],"choice_dict":{"A":1,"B":0,"C":0,"D":0,"A_student":[{"user_guid":649,"username":"张三"}],"B_student":[],"C_student":[],"D_student":[]},"template_name":""},{"question_type":"(填空、判断等)","question_id":"101","question_num":"2","block_type":0,"analyze_type":5,"score":1,"full_score":1,"score_rate":1,"result":"0","knowledge_ids":["200180"],"knowledge":"一次函数的函数值","template":"001","option_list":[],"score_dict":{"right":1,"wrong":0,"no_result":0,"right_student":[{"user_guid":649,"username":"张三"}],"wrong_student":[],"no_result_student":[]},"template_name":""},{"question_type":"(解答题)","question_id":"145","question_num":"3","block_type":0,"analyze_type":1,"score":0,"full_score":2,"score_rate":0,"result":"0","knowledge_ids":["200172"],"knowledge":"数式的意义","template":"","option_list":[]}]
     */

    public int id;
    public int school_year_code;
    public int class_id;
    public String section_id;
    public int book_id;
    public int subject_id;
    public int grade_id;
    public int section_type;
    public int submit_count;
    /**
     * A whole-number percentage: the sample shows 100 good and 0 not good. Rates in
     * question_score_list are fractions instead.
     */
    public int question_good_rate;
    public int question_not_good_rate;
    public String class_name;
    public String section_name;
    public String book_name;
    public int school_id;
    public String create_time;
    public String modified_time;
    public String school_name;
    /**
     * Entries follow question_num order in the sample: "1", "2", "3".
     */
    public List<QuestionScoreListBean> question_score_list;

    /**
     * Statistics for one question. question_id and question_num are text ids such as "83" and "1".
     */
    public static class QuestionScoreListBean {
        /**
         * question_type : 单选题
         * question_id : 83
         * question_num : 1
         * block_type : 0
         * analyze_type : 3
         * score : 1
         * full_score : 1
         * score_rate : 1
         * result : A
         * knowledge_ids : ["200180"]
         * knowledge : 一次函数的函数值
         * template :
         * option_list : ["A","B","C","D"]
         * choice_dict : {"A":1,"B":0,"C":0,"D":0,"A_student":[{"user_guid":649,"username":"张三"}],"B_student":[],"C_student":[],"D_student":[]}
         * template_name :
         */

        public String question_type;
        public String question_id;
        public String question_num;
        public int block_type;
        public int analyze_type;
        /**
         * score is a double while full_score is an int. In the sample, score_rate equals score
         * over full_score, for example 0 of 2 gives 0 and 1 of 1 gives 1.
         */
        public double score;
        public int full_score;
        public double score_rate;
        public String result;
        public String knowledge;
        public String template;
        public String template_name;
        /**
         * Present only for choice questions in the sample, otherwise null.
         */
        public ChoiceDictBean choice_dict;
        /**
         * Present for right/wrong-scored questions in the sample, otherwise null.
         */
        public ScoreDictBean score_dict;
        public List<String> knowledge_ids;
        /**
         * Option letters such as A to D. It is empty in the sample for non-choice questions.
         */
        public List<String> option_list;
        /**
         * These grade and min/max fields are not in the sample, so they stay 0.0 when the server
         * omits them.
         */
        public double grade_score;
        public double grade_score_rate;
        public double min_score;
        public double max_score;
        public double min_score_rate;
        public double max_score_rate;

        /**
         * Only four options, A to D, are mapped. The counts in the sample (A 1, others 0) match
         * the sizes of the matching *_student lists.
         */
        public static class ChoiceDictBean {
            /**
             * A : 1
             * B : 0
             * C : 0
             * D : 0
             * A_student : [{"user_guid":649,"username":"张三"}]
             * B_student : []
             * C_student : []
             * D_student : []
             */

            public int A;
            public int B;
            public int C;
            public int D;
            /**
             * The element type is left open, so entries are not typed as student beans the way
             * C_student and D_student are.
             */
            public List<?> B_student;
            public List<CStudentBean> C_student;
            public List<DStudentBean> D_student;

            public List<?> A_student;
            /**
             * The same shape as CStudentBean: a student id plus a display name.
             */
            public static class DStudentBean {
                /**
                 * user_guid : 649
                 * username : 张三
                 */

                public int user_guid;
                public String username;
            }
            public static class CStudentBean {
                /**
                 * user_guid : 649
                 * username : 张三
                 */

                public int user_guid;
                public String username;
            }

        }

        /**
         * Counts of right, wrong and unanswered students. They sum to 1 in the sample, where one
         * student submitted.
         */
        public static class ScoreDictBean {
            /**
             * right : 1
             * wrong : 0
             * no_result : 0
             * right_student : [{"user_guid":649,"username":"张三"}]
             * wrong_student : []
             * no_result_student : []
             */

            public int right;
            public int wrong;
            public int no_result;

            /**
             * Untyped, unlike right_student, so the entries are not mapped to RightStudentBean.
             */
            public List<Object> wrong_student;
            public List<Object> no_result_student;
            public List<RightStudentBean> right_student;

            public static class RightStudentBean {
                /**
                 * user_guid : 649
                 * username : 张三
                 */

                public int user_guid;
                public String username;
            }
        }
    }
}
