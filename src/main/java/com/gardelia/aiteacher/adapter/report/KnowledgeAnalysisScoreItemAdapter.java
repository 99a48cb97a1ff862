/*
 * Lists knowledge points with their score rates, drawing each rate both as a progress bar and as a
 * percent label.
 */
package com.gardelia.aiteacher.adapter.report;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.response.QuestionAnalysisResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class KnowledgeAnalysisScoreItemAdapter extends BaseQuickAdapter<QuestionAnalysisResponse.QuestionScoreListBean, BaseViewHolder> {

    public KnowledgeAnalysisScoreItemAdapter(@Nullable List<QuestionAnalysisResponse.QuestionScoreListBean> data) {
        this(R.layout.adapter_knowledge_analysis_score, data);
    }

    public KnowledgeAnalysisScoreItemAdapter(int layoutResId, @Nullable List<QuestionAnalysisResponse.QuestionScoreListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionAnalysisResponse.QuestionScoreListBean item) {
        holder.setText(R.id.tv_name, item.knowledge);

        ProgressBar progressBar = holder.getView(R.id.pb_progress);
        // The cast drops the fraction, so 87.9 fills the bar to 87; the bar's maximum comes from
        // the layout, not from this code.
        progressBar.setProgress((int) item.score_rate);
        // Uses the same truncated number as the bar, so the label and the bar agree, for example
        // "87%".
        holder.setText(R.id.tv_percent, (int) item.score_rate + "%");
    }
}
