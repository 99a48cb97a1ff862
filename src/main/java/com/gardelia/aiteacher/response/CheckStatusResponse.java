/*
 * The counts returned by a status check: the report status, and how many students were marked,
 * need marking again, and are newly marked.
 */
package com.gardelia.aiteacher.response;

public class CheckStatusResponse {
    /**
     * report_status : 1
     * mark_student_count : 5
     * mark_again_student_count : 3
     * new_mark_student_count : 2
     */

    public int report_status;
    public int mark_student_count;
    public int mark_again_student_count;// 需重批
    public int new_mark_student_count;


}
