/*
 * Lists wrong-question files for a class, showing each title and a publish-time label, and hides
 * the subject view in every row. LoadMoreModule turns on the library's load-more support so that
 * further pages can be appended.
 */
package com.gardelia.aiteacher.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.WrongQuestionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportClassErrorItemAdapter extends BaseQuickAdapter<WrongQuestionBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    public ReportClassErrorItemAdapter(@Nullable List<WrongQuestionBean.ItemsBean> data) {
        this(R.layout.adapter_report_class_error, data);
    }

    public ReportClassErrorItemAdapter(int layoutResId, @Nullable List<WrongQuestionBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WrongQuestionBean.ItemsBean item) {
        holder.setText(R.id.tv_title, item.file_name);
        // create_time is added after the publish-time label as received, with no date formatting.
        holder.setText(R.id.tv_time, "发布时间：" + item.create_time);

        // The view is hidden on every bind, so reused rows also keep it GONE.
        TextView textView = holder.findView(R.id.tv_subject);
        //去掉科目
        textView.setVisibility(View.GONE);
    }
}
