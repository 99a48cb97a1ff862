/*
 * Keeps the signed-in user's session and preferences. Token, role, name, phone, pen settings, the
 * first-install flag and the school list go to MMKVManager under fixed keys. The user with its
 * class and grade rows, and one rule record, are kept in the LitePal database. Saves delete
 * existing rows first, so those tables hold at most one user or rule, and readers return the first
 * row or null. Clearing deletes the user rows and blanks four session strings; logout also closes
 * every activity and opens the login screen. The grade and subject code maps are built afresh on
 * each call.
 */
package com.gardelia.aiteacher.manager;

import com.blankj.utilcode.util.ActivityUtils;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.bean.GradeListBean;
import com.gardelia.aiteacher.bean.RuleBean;
import com.gardelia.aiteacher.bean.UserBean;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * All members are static, so no instance is needed.
 */
public class UserInfoManager {

    public static String getToken() {
        return MMKVManager.getString("app_token");
    }

    public static void saveToken(String token) {
        MMKVManager.saveString("app_token", token);
    }

    public static int getRoleId() {
        return MMKVManager.getInt("user_role_id");
    }

    public static void saveRoleId(int roleId) {
        MMKVManager.saveInt("user_role_id", roleId);
    }

    public static String getRoleName() {
        return MMKVManager.getString("user_role_name");
    }

    public static void saveRoleName(String roleName) {
        MMKVManager.saveString("user_role_name", roleName);
    }

    public static String getUserName() {
        return MMKVManager.getString("user_name");
    }

    public static void saveUserName(String userName) {
        MMKVManager.saveString("user_name", userName);
    }

    public static String getBindPhone() {
        return MMKVManager.getString("user_bind_phone");
    }

    public static void saveBindPhone(String phone) {
        MMKVManager.saveString("user_bind_phone", phone);
    }

    public static void savePenWidth(float penWidth) {
        MMKVManager.saveFloat("pen_width", penWidth);
    }

    public static float getPenWidth() {
        return MMKVManager.getFloat("pen_width");
    }

    public static void savePenColor(String penColor) {
        MMKVManager.saveString("pen_color", penColor);
    }

    public static String getPenColor() {
        return MMKVManager.getString("pen_color");
    }

    public static String getConnectedPen() {
        return MMKVManager.getString("my_connected_pen");
    }

    public static void saveConnectedPen(String connectedPens) {
        MMKVManager.saveString("my_connected_pen", connectedPens);
    }

    public static void setFirstInstall(boolean isFirstInstall) {
        MMKVManager.saveBoolean("first_install", isFirstInstall);
    }

    public static boolean isFirstInstall() {
        // Through MMKVManager.getBoolean's default, a key that was never written reads as true, so
        // a new install reports first install until false is saved.
        return MMKVManager.getBoolean("first_install");
    }

    public static void saveUserBean(UserBean userBean) {
        List<UserBean> userBeans = LitePal.findAll(UserBean.class);
        if (userBeans != null && !userBeans.isEmpty()) {
            // The class and grade rows saved with them are linked to them, so LitePal deletes those
            // too.
            LitePal.deleteAll(UserBean.class);
        }
        // The class and grade rows are written first, then the user row itself.
        LitePal.saveAll(userBean.class_data);
        LitePal.saveAll(userBean.grade_list);
        userBean.save();
    }

    /**
     * 清除登录信息
     */
    public static void clearUserInfo() {
        // Only the token, role name, phone and school list are blanked; user name, role id, pen
        // settings and connected pen stay as they were.
        LitePal.deleteAll(UserBean.class);
        saveRoleName("");
        saveToken("");
        saveBindPhone("");
        saveSchoolList("");
    }

    /**
     * 保存学校集合
     */
    public static void saveSchoolList(String schoolList) {
        MMKVManager.saveString("school_list", schoolList);
    }

    public static String getSchoolList() {
        return MMKVManager.getString("school_list");
    }

    /**
     * 退出登录
     */
    public static void logout() {
        //清除用户信息
        LitePal.deleteAll(UserBean.class);

        // clearUserInfo also deletes the user rows and blanks the session strings before the app
        // returns to the login screen.
        clearUserInfo();

        //跳转登录页
        ActivityUtils.finishAllActivities();
        // The login screen is started by package and class name after every open activity has been
        // finished.
        ActivityUtils.startActivity("com.gardelia.aiteacher", "com.gardelia.aiteacher.activity.LoginActivity");
    }

    public static UserBean getUserBean() {
        List<UserBean> userBeans = LitePal.findAll(UserBean.class);
        // Returns the first stored user, or null when the table is empty.
        return userBeans != null && !userBeans.isEmpty() ? userBeans.get(0) : null;
    }

    public static List<ClassDataBean> getClassList() {
        List<ClassDataBean> classList = LitePal.findAll(ClassDataBean.class);
        // An empty result becomes null, so callers must test for null rather than for an empty
        // list.
        return classList != null && !classList.isEmpty() ? classList : null;
    }

    public static List<GradeListBean> getGradeList() {
        List<GradeListBean> gradeList = LitePal.findAll(GradeListBean.class);
        return gradeList != null && !gradeList.isEmpty() ? gradeList : null;
    }

    public static void saveDbRuleBean(RuleBean ruleBean) {
        List<RuleBean> ruleBeans = LitePal.findAll(RuleBean.class);
        // Old rule rows are removed so that only the new one remains.
        if (ruleBeans != null && !ruleBeans.isEmpty()) {
            LitePal.deleteAll(RuleBean.class);
        }
        ruleBean.save();


    }

    public static RuleBean getDbRuleBean() {
        // Returns the single stored rule, or null if none was saved.
        List<RuleBean> ruleBeans = LitePal.findAll(RuleBean.class);
        return ruleBeans != null && !ruleBeans.isEmpty() ? ruleBeans.get(0) : null;
    }

    /**
     * Grade codes 11 to 19 map to years one to nine, and 20 to 22 map to the three senior high
     * years. A new map is returned each time, so callers may change it.
     */
    public static HashMap<Integer, String> initGradeMap() {
        HashMap<Integer, String> gradeList = new HashMap<>();
        gradeList.put(11, "一年级");
        gradeList.put(12, "二年级");
        gradeList.put(13, "三年级");
        gradeList.put(14, "四年级");
        gradeList.put(15, "五年级");
        gradeList.put(16, "六年级");
        gradeList.put(17, "七年级");
        gradeList.put(18, "八年级");
        gradeList.put(19, "九年级");
        gradeList.put(20, "高一");
        gradeList.put(21, "高二");
        gradeList.put(22, "高三");
        return gradeList;
    }

    /**
     * Subject codes run from 11 to 27, one name per code, in a new map on each call.
     */
    public static HashMap<Integer, String> initSubjectMap() {
        HashMap<Integer, String> subjectList = new HashMap<>();
        subjectList.put(11, "语文");
        subjectList.put(12, "数学");
        subjectList.put(13, "英语");
        subjectList.put(14, "物理");
        subjectList.put(15, "化学");
        subjectList.put(16, "历史");
        subjectList.put(17, "道德与法治");
        subjectList.put(18, "地理");
        subjectList.put(19, "生物");
        subjectList.put(20, "科学");
        subjectList.put(21, "历史与社会");
        subjectList.put(22, "政治");
        subjectList.put(23, "体育");
        subjectList.put(24, "理综");
        subjectList.put(25, "文综");
        subjectList.put(26, "选考科目");
        subjectList.put(27, "信息技术");
        return subjectList;
    }

    /**
     * This getter and getGradeMap only delegate to the init methods, so each call builds a new
     * map.
     */
    public static HashMap<Integer, String> getSubjectMap() {
        return initSubjectMap();
    }

    public static HashMap<Integer, String> getGradeMap() {
        return initGradeMap();
    }
}
