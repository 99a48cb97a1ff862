/*
 * Wrong-question files grouped under one creation date. Each item names a file with two PDF URLs,
 * a subject, a class and a time slot.
 */
package com.gardelia.aiteacher.bean;

import java.util.List;

public class WrongQuestionBean {

    public String create_date;
    public List<ItemsBean> items;

    /**
     * user_guid is a String here, while the other beans hold it as an int.
     */
    public static class ItemsBean {

        public int id;
        public int school_id;
        public int class_id;
        public String user_guid;
        public String subject_name;
        public String time_slot;
        public String create_time;
        public String modified_time;
        public String file_name;
        public String pdf_url;
        public String pdf_url2;
        public int subject_id;
        public int school_year_code;
        public String class_name;
    }
}
