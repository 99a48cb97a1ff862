/*
 * Fills a striped table of per-student results. Each row shows the name, the score rate as a whole
 * percent, the number of wrong questions, and a look icon. The icon is gray unless status is 1.
 */
package com.gardelia.aiteacher.adapter.report;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.ReportDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportLearningScoreItemAdapter extends BaseQuickAdapter<ReportDetailBean, BaseViewHolder> {

    public ReportLearningScoreItemAdapter(@Nullable List<ReportDetailBean> data) {
        this(R.layout.adapter_report_learning_score, data);
    }

    public ReportLearningScoreItemAdapter(int layoutResId, @Nullable List<ReportDetailBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder holder, ReportDetailBean item) {
        // Even positions are tinted and odd ones white; both branches set a color because holders
        // are reused.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.setBackgroundResource(R.id.ll_item, R.color.color_1E36CFC9);
        } else {
            holder.setBackgroundResource(R.id.ll_item, R.color.white);
        }

        holder.setText(R.id.tv_name, item.student_name);
        // The cast drops the fraction, so 66.7 shows as "66%".
        holder.setText(R.id.tv_score_rate, (int) item.score_rate + "%");
        holder.setText(R.id.tv_wrong_num, item.wrong_question_count + "");
        ImageView imageView = holder.findView(R.id.iv_look);
        // Only status 1 shows the normal look icon; any other value shows the gray one.
        imageView.setImageResource(item.status == 1 ? R.drawable.ic_learning_report_look : R.drawable.ic_learning_report_look_gray);
    }




}
