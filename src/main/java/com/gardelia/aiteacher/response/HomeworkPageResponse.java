/*
 * Page entries for a homework, plus an is_homework flag that decides which screen the caller
 * opens.
 */
package com.gardelia.aiteacher.response;

import com.gardelia.aiteacher.bean.HomeworkPageBean;

import java.util.List;

public class HomeworkPageResponse {

    public List<HomeworkPageBean> homework_data;
    public int is_homework; // 0 是否作业 为1 页面 跳进入布置作业页面

}
