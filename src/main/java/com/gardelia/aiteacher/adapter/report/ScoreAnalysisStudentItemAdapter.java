package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Student name chips (top and bottom five, and the students behind an answer option).
 */
public class ScoreAnalysisStudentItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Each name is shown as given in the layout's tv_name view.
     */
    public ScoreAnalysisStudentItemAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_score_analysis_student, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }
}
