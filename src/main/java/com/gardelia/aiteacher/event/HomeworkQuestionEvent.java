/*
 * Event carrying a single question id in a public string field.
 */
package com.gardelia.aiteacher.event;

public class HomeworkQuestionEvent {
    public String questionId;

    public HomeworkQuestionEvent(String questionId) {
        this.questionId = questionId;
    }
}
