/*
 * One page of SectionBean items plus its paging metadata.
 */
package com.gardelia.aiteacher.response;

import com.gardelia.aiteacher.bean.SectionBean;

import java.util.List;

public class HomeworkListResponse {

    public List<SectionBean> items;

    public MetaBean meta;


    /**
     * With total records and pagesize, total_page is the number of pages. In the sample, 1 record
     * at page size 20 gives 1 page.
     */
    public static class MetaBean {


        /**
         * current_page : 1
         * total : 1
         * total_page : 1
         * pagesize : 20
         */

        public int current_page;
        public int total; // 总记录数
        public int total_page;
        public int pagesize; //分页数
    }
}
