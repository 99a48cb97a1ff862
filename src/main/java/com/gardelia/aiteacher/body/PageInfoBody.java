/*
 * Describes one page by paper type, id and number, with dz_code holding a list of point lists.
 */
package com.gardelia.aiteacher.body;

import com.gardelia.aiteacher.bean.PointBean;

import java.util.List;

public class PageInfoBody {
    public int paper_type;
    public long page_id;
    public int page_num;
    public List<List<PointBean>> dz_code;

    /**
     * Stores the given list itself, not a copy, so later changes to it show through this object.
     * page_id is a long here but an int in HomeworkPageBean.
     */
    public PageInfoBody(int paper_type, long page_id, int page_num, List<List<PointBean>> dz_code) {
        this.paper_type = paper_type;
        this.page_id = page_id;
        this.page_num = page_num;
        this.dz_code = dz_code;
    }
}
