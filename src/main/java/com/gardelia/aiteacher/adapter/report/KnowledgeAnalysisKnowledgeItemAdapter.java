/*
 * Shows a list of strings, one row per item, using the adapter_knowledge_analysis_knowledge
 * layout.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Knowledge-point chips for the points above or below the score-rate thresholds.
 */
public class KnowledgeAnalysisKnowledgeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KnowledgeAnalysisKnowledgeItemAdapter(@Nullable List<String> data) {
        // The layout id passed here is inflated for every row.
        super(R.layout.adapter_knowledge_analysis_knowledge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Each string goes into tv_name unchanged, with no suffix added.
        holder.setText(R.id.tv_name, item);
    }
}
