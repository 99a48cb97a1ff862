/*
 * Data holder for one homework page: book, paper type, page id and number, and image URL.
 */
package com.gardelia.aiteacher.bean;

public class HomeworkPageBean {
    public int book_id;
    public int paper_type;
    public int page_id;
    public int page_num;
    public String image_url;
}
