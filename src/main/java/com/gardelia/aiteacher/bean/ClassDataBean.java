/*
 * LitePal-stored class record: numeric id, name and owning UserBean.
 */
package com.gardelia.aiteacher.bean;

import org.litepal.crud.LitePalSupport;

public class ClassDataBean extends LitePalSupport {
    public int class_id;
    public String class_name;
    public UserBean userBean;
}
