/*
 * Lists learning reports showing book, section, class, last-modified time and a
 * submitted-over-total count. LoadMoreModule turns on the library's paged load-more support.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.ReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportLearningItemAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> implements LoadMoreModule {

    public ReportLearningItemAdapter(@Nullable List<ReportBean> data) {
        this(R.layout.adapter_report_learning, data);
    }

    public ReportLearningItemAdapter(int layoutResId, @Nullable List<ReportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportBean item) {
        holder.setText(R.id.tv_name, item.book_name);
        holder.setText(R.id.tv_subject_name, item.section_name);
        holder.setText(R.id.tv_class_name, item.class_name);
        // Joining with "" turns the count into a String, so it is shown as text.
        holder.setText(R.id.tv_submit_num, item.submit_count + "");
        // The total is the not-submitted count plus the submitted count; for example 12 submitted
        // and 3 not submitted shows "12" then "/15".
        holder.setText(R.id.tv_all_num, "/" + (item.not_submit_count + item.submit_count));
        holder.setText(R.id.tv_time, item.modified_time);
    }
}
