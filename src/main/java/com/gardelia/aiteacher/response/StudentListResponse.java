package com.gardelia.aiteacher.response;

import com.gardelia.aiteacher.bean.StudentBean;

import java.util.List;

/**
 * Student counts and the StudentBean list for a class.
 */
public class StudentListResponse {


    /**
     * mobile_student_count : 1
     * student_count : 2
     */

    public int mobile_student_count; // 已使用小程序数量
    /**
     * The total number of students, compared with mobile_student_count for the ones using the mini
     * program.
     */
    public int student_count;
    public List<StudentBean> student_list;
}
