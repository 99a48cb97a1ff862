/*
 * The school-year list: each entry pairs a text code with a display name, and isCurrent is 1 for
 * the current year.
 */
package com.gardelia.aiteacher.response;

import java.util.List;

public class PublicYearListResponse {


    public List<SchoolYearListBean> school_year_list;

    public static class SchoolYearListBean {

        public String code;
        public String name;
        public int isCurrent;
    }
}
