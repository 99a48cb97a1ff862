/*
 * LitePal-stored grade entry with its id, subject list, owning UserBean and a selection flag.
 */
package com.gardelia.aiteacher.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class GradeListBean extends LitePalSupport {
    public String grade_id;
    public List<String> subject_list;
    public UserBean userBean;
    public boolean isSelected;
}
