/*
 * Holds homework fields with every id as a string, plus a token, the homework items text and an
 * int array of trajectory colours.
 */
package com.gardelia.aiteacher.body;

public class HomeworkBody {
    public String student_guid;
    public String token;
    public String book_id;
    public String class_id;
    public String section_id;
    public String homework_items;
    public String subject_id;
    public int[] trajectory_color;
}
