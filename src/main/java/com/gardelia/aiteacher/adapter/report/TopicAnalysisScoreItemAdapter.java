/*
 * Lists questions by number with their score rates, shown both as a progress bar and as percent
 * text.
 */
package com.gardelia.aiteacher.adapter.report;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.response.QuestionAnalysisResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TopicAnalysisScoreItemAdapter extends BaseQuickAdapter<QuestionAnalysisResponse.QuestionScoreListBean, BaseViewHolder> {

    public TopicAnalysisScoreItemAdapter(@Nullable List<QuestionAnalysisResponse.QuestionScoreListBean> data) {
        this(R.layout.adapter_topic_analysis_score, data);
    }

    public TopicAnalysisScoreItemAdapter(int layoutResId, @Nullable List<QuestionAnalysisResponse.QuestionScoreListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionAnalysisResponse.QuestionScoreListBean item) {
        // Appends the character for "question", so question number 5 shows as "5题".
        holder.setText(R.id.tv_name, item.question_num + "题");

        ProgressBar progressBar = holder.getView(R.id.pb_progress);
        // The cast truncates, so a 49.5 rate fills the bar to 49 and the label below reads "49%".
        progressBar.setProgress((int) item.score_rate);
        holder.setText(R.id.tv_percent, (int) item.score_rate + "%");
    }
}
