/*
 * A wrapper for a list of WrongQuestionBean items, with no paging block.
 */
package com.gardelia.aiteacher.response;

import com.gardelia.aiteacher.bean.WrongQuestionBean;

import java.util.List;

public class WrongQuestionListResponse {
    public List<WrongQuestionBean> items;
}
