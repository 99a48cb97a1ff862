/*
 * A page of ReportBean items plus its paging metadata. The metadata has the same shape as
 * HomeworkListResponse's MetaBean.
 */
package com.gardelia.aiteacher.response;

import com.gardelia.aiteacher.bean.ReportBean;

import java.util.List;

public class ReportListResponse {

    /**
     * items : [{"class_id":1,"school_id":1,"student_code":"518824","section_id":"110","problem_count":0,"user_guid":1,"student_name":"学生1","class_name":"七年级101班","section_name":"一次函数模拟试题","book_name":"教材","subject_id":1,"book_id":2,"grade_id":1,"source":1,"source_name":"自定义","create_time":null,"modified_time":"2023-06-16 18:54:20"}]
     * meta : {"current_page":1,"total":1,"total_page":1,"pagesize":20}
     */

    public MetaBean meta;
    public List<ReportBean> items;

    /**
     * In the sample, 1 record at pagesize 20 gives total_page 1 on current_page 1.
     */
    public static class MetaBean {


        /**
         * current_page : 1
         * total : 1
         * total_page : 1
         * pagesize : 20
         */

        public int current_page;
        public int total;
        public int total_page;
        public int pagesize;

    }
}
