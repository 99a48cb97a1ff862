/*
 * Collects string constants shared across the app: storage keys for pen, install and filter
 * settings, the server base addresses, page addresses built from the base, and keys for user and
 * token values.
 */
package com.gardelia.aiteacher;

public class GardeLiaContacts {


    public static final String MMKV_PEN_WIDTH = "pen_width";                //笔迹宽度
    public static final String MMKV_PEN_COLOR = "pen_color";                //笔迹颜色
    public static final String MMKV_MY_PEN = "my_connected_pen";            //用户的pen
    public static final String MMKV_FIRST_INSTALL = "first_install";        //第一次安装显示弹窗
    public static final String MMKV_SCHOOL_LIST = "school_list";            //筛选项数据

    public static final String RELEASE_BASE_URL = "http://ai.example/";  //正式环境地址
    public static final String TEST_BASE_URL = "http://test.example/";   //测试环境地址

    /**
     * Picks the release address; every page URL below is built from whichever base this names.
     */
    public static final String BASE_URL = RELEASE_BASE_URL;

    /**
     * These concatenations are compile-time constants, so Java inlines them into each class that
     * reads them; changing BASE_URL needs those classes recompiled too.
     */
    public static final String LOOK_ANSWER_URL = BASE_URL + "sh5index.html#/main/lookAnswer";

    public static final String TOPIC_SOLUTION_URL = BASE_URL + "sh5index.html#/topicAnalyze";
    public static final String USER_AGREEMENT_URL = BASE_URL + "sh5index.html#/agree";

    public static final String PRIVACY_AGREEMENT_URL = BASE_URL + "sh5index.html#/privacy";
    public static final String SLIDE_URL = BASE_URL + "sh5index.html#/androidSlide";
    public static final String USER_BIND_PHONE = "user_bind_phone";
    public static final String APP_NAME = "ai_teacher";
    public static final String USER_NAME = "user_name";
    public static final String USER_ROLE_ID = "user_role_id";
    public static final String USER_ROLE_NAME = "user_role_name";
    public static final String APP_TOKEN = "app_token";
}
