/*
 * Lists wrong-question files with their title, publish time and period, each shown after a fixed
 * label. LoadMoreModule turns on the library's paged load-more support.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.WrongQuestionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportErrorItemAdapter extends BaseQuickAdapter<WrongQuestionBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    public ReportErrorItemAdapter(@Nullable List<WrongQuestionBean.ItemsBean> data) {
        this(R.layout.adapter_report_error, data);
    }

    public ReportErrorItemAdapter(int layoutResId, @Nullable List<WrongQuestionBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WrongQuestionBean.ItemsBean item) {
        holder.setText(R.id.tv_title, item.file_name);
        // Values are joined to their labels without formatting, so a null time_slot shows as the
        // text "null".
        holder.setText(R.id.tv_time, "发布时间：" + item.create_time);
        holder.setText(R.id.tv_week, "周期：" + item.time_slot);

    }
}
