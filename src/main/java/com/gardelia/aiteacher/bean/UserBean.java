/*
 * LitePal-stored user record holding school, school year, current grade and subject, guid and
 * role. class_data and grade_list link to ClassDataBean and GradeListBean, whose userBean fields
 * point back to this record.
 */
package com.gardelia.aiteacher.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class UserBean extends LitePalSupport {
    public String username;
    public int school_id;
    public String school_year_code;
    public String school_name;
    public String school_year_name;
    public String current_grade_id;
    public String current_subject_id;
    public int user_guid;
    public int role_id;
    public String role_name;
    public List<ClassDataBean> class_data;
    public List<GradeListBean> grade_list;
}
