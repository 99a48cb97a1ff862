/*
 * Teacher's scoring rule as a plain object: rate thresholds for class question score, knowledge
 * points, questions and keynote questions, plus a rule type and an interval value.
 */
package com.gardelia.aiteacher.bean;

public class TeacherRuleBean {
    public int id;
    public int teacher_guid;
    public int school_id;
    public String create_time;
    public String modified_time;
    public int class_question_score_rate;
    public int knowledge_good_rate;
    public int knowledge_not_good_rate;
    public int question_good_rate;
    public int question_not_good_rate;
    public int rule_type;
    public int interval_value;
    public int keynote_questions_rate;
}
