/*
 * Per-section score comparison for one student's homework. The section_id_master,
 * section_name_master and category_section_list keys in the sample have no matching fields, so the
 * parser leaves them out.
 */
package com.gardelia.aiteacher.response;

import java.util.List;

public class StudentHomeworkReportResponse {


    /**
     * section_list : [{"section_id":"110","section_name":"一次函数模拟试题","section_id_master":"","section_name_master":"","score":6.5,"score_rate":0.34,"student_score":2,"student_score_rate":0.31,"standard_fraction":0.3,"max_score":2,"max_score_rate":0.31},{"section_id":"206","section_name":"判断整数的奇偶性-总和","section_id_master":"","section_name_master":"","score":3,"score_rate":0.17,"student_score":1,"student_score_rate":0.33,"standard_fraction":0.3,"max_score":1,"max_score_rate":0.33},{"section_id":"1038","section_name":"双层包饼小测试","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0},{"section_id":"1049","section_name":"单元速测：数据的分析(第一期）","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0},{"section_id":"1219","section_name":"单元速测：统计单元","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0},{"section_id":"1223","section_name":"单元速测：图形的平移翻转、旋转的轴对称（三）","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0},{"section_id":"1229","section_name":"T牌问答题","section_id_master":"","section_name_master":"","score":7,"score_rate":0.6,"student_score":3,"student_score_rate":0.43,"standard_fraction":0.3,"max_score":3,"max_score_rate":0.43},{"section_id":"1254","section_name":"行程问题中的常用公式","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0},{"section_id":"1248","section_name":"求两数之积的大数王","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0},{"section_id":"1281","section_name":"准备活动4","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0},{"section_id":"1283","section_name":"准备活动6","section_id_master":"","section_name_master":"","score":0,"score_rate":0,"student_score":0,"student_score_rate":0,"standard_fraction":0.3,"max_score":0,"max_score_rate":0}]
     * category_section_list : []
     */

    public List<SectionListBean> section_list;

    /**
     * One section's scores. The paired values are absolute scores and fractional rates. For
     * section "110" in the sample, score 6.5 has rate 0.34, and student_score 2 has rate 0.31.
     */
    public static class SectionListBean {
        /**
         * section_id : 110
         * section_name : 一次函数模拟试题
         * section_id_master :
         * section_name_master :
         * score : 6.5
         * score_rate : 0.34
         * student_score : 2
         * student_score_rate : 0.31
         * standard_fraction : 0.3
         * max_score : 2
         * max_score_rate : 0.31
         */

        public String section_id;
        public String section_name;
        /**
         * Rates here are fractions between 0 and 1, not percentages.
         */
        public double score;
        public double score_rate;
        public double student_score;
        public double student_score_rate;
        /**
         * 0.3 for every section in the sample.
         */
        public double standard_fraction;
        /**
         * In the sample, max_score and max_score_rate equal the student's own values for each
         * section.
         */
        public double max_score;
        public double max_score_rate;
    }
}
