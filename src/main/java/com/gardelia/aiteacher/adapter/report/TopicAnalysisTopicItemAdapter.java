/*
 * Shows a list of strings, one row per item, using the adapter_topic_analysis_topic layout.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Question-number chips for the questions above or below the score-rate thresholds.
 */
public class TopicAnalysisTopicItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TopicAnalysisTopicItemAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_topic_analysis_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Appends 题 to each item, so "3" shows as "3题"; the list itself keeps the bare string.
        holder.setText(R.id.tv_name, item + "题");
    }
}
