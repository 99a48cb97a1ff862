/*
 * The school-year picker data: the current year's code and name, plus every year. The current year
 * appears in year_list with isCurrent set to 1.
 */
package com.gardelia.aiteacher.response;

import java.util.List;

public class YearResponse {


    /**
     * current_year_code : 2002
     * current_year_name : 2020-2021学年
     * year_list : [{"code":"1801","name":"2017-2018学年","isCurrent":0},{"code":"1901","name":"2018-2019学年","isCurrent":0},{"code":"2001","name":"2019-2020学年","isCurrent":0},{"code":"2002","name":"2020-2021学年","isCurrent":1}]
     */

    public String current_year_code;
    public String current_year_name;
    public List<YearListBean> year_list;

    /**
     * The same shape as PublicYearListResponse.SchoolYearListBean. The code is text, such as
     * "1801".
     */
    public static class YearListBean {
        /**
         * code : 1801
         * name : 2017-2018学年
         * isCurrent : 0
         */

        public String code;
        public String name;
        public int isCurrent;
    }
}
