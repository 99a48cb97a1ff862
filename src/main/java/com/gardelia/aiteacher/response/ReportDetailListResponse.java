/*
 * A wrapper for a list of ReportDetailBean items, with no paging block.
 */
package com.gardelia.aiteacher.response;

import com.gardelia.aiteacher.bean.ReportDetailBean;

import java.util.List;

public class ReportDetailListResponse {
    public List<ReportDetailBean> items;
}
