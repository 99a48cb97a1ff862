package com.gardelia.aiteacher.response;

public class UpdateResponse {
    /**
     * id : 2
     * app_type : Android
     * version_code : 0.0.2
     * text : 更新内容
     * level_name : 必须
     * level : 1
     * module :
     * create_time : 2023-06-05 18:47:25
     * modified_time : 2023-06-05 18:47:25
     */

    public int id;
    public String app_type;
    /**
     * A dotted version string such as 0.0.2, not a numeric code; compare it as text, not as a
     * number.
     */
    public String version_code;
    public String text;
    public String level_name;
    /**
     * In the sample level 1 pairs with level_name 必须.
     */
    public int level;
    public String file_url;
    public String module;
    public String create_time;
    public String modified_time;
}
