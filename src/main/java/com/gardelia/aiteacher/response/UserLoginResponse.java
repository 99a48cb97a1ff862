/*
 * The login result: the user name and role, an auth token, and the schools the account can use.
 */
package com.gardelia.aiteacher.response;

import java.util.List;

public class UserLoginResponse {
    /**
     * username : 张老师
     * role_id : 1
     * role_name : 管理员
     */

    public String username;
    public int role_id;
    public String role_name;
    public String token;
    public List<SchoolListBean> school_list;

    public static class SchoolListBean {
        /**
         * school_id : 24
         * isSelected : true
         */

        public int school_id;
        public String school_name;
        /**
         * Marks the preselected school in school_list. The sample shows true for one school.
         */
        public boolean isSelected;

    }
}
