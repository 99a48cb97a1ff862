/*
 * Student account record with school, class, grade and profile fields. Most values are strings,
 * including id-like fields such as gradeId, subjectId and orgId. userGuid, userId, classId and
 * schoolId are ints. The last two fields hold selection state and a position alongside the account
 * data.
 */
package com.gardelia.aiteacher.bean;

public class StudentBean {
    public String studentNumber;
    public int userGuid;
    public int userType;
    public int timeCreate;
    public int timeModified;
    public int roleId;
    public int userId;
    public int classId;
    public int schoolId;
    public int status;
    public String isDeleted;
    public String cpscode;
    public String isBase;
    public String sex;
    public String username;
    public String mobile;
    public String email;
    public String subjectId;
    public String orgId;
    public String gradeId;
    public String timeExpire;
    public String expireType;
    public String note;
    public String nickname;
    public String isActive;
    public String isPaid;
    public String isShow;
    public String yearCode;
    public String yearName;
    public String gradeName;
    public String gradeCode;
    public String className;
    public String sexName;

    public boolean isChecked; // 是否被选中
    public int position;
}
