/*
 * The logged-in teacher's profile. It is Serializable, so it can travel through Java
 * serialization, for example in an Intent or Bundle.
 */
package com.gardelia.aiteacher.response;

import java.io.Serializable;
import java.util.List;

public class UserInfoResponse implements Serializable {


    /**
     * user_guid : 479
     * school_id : 1
     * school_name : 学校名称
     * school_year_code : 2002
     * email :
     * sex : 1
     * sex_name : 女
     * role_id : 2
     * role_name : 普通教师
     * grade_list : []
     * subject_list : []
     */

    public int user_guid;
    public String username;
    public int school_id;
    public String school_name;
    public String school_year_code;
    public String mobile;
    public String email;
    /**
     * Kept as text with a separate display name. The sample pairs 1 with sex_name.
     */
    public String sex;
    public String sex_name;
    public int role_id;
    public String role_name;
    public String grade_names;
    public String subject_names;
    /**
     * Raw lists next to the joined grade_names and subject_names strings. Both lists are empty in
     * the sample.
     */
    public List<String> grade_list;
    public List<String> subject_list;
}
