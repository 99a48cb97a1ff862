/*
 * Shows question labels as outlined chips: the selected one is drawn in the accent color and the
 * others in gray. The selection starts at 0, and setSelectedPosition stores a new one and rebinds
 * every row.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TopicSolutionTopicItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 0 highlights the first label until another position is set.
     */
    private int selectedPosition = 0;

    public TopicSolutionTopicItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public TopicSolutionTopicItemAdapter(@Nullable List<String> data) {
        this(R.layout.adapter_topic_solution_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);

        // Both branches set the color and the outline so that reused holders drop the previous
        // row's styling.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setTextColorRes(R.id.tv_name, R.color.color_36CFC9);
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_ffffff_stroke_36cfc9_round_corner_4);
        } else {
            holder.setTextColorRes(R.id.tv_name, R.color.color_686868);
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_ffffff_stroke_999999_round_corner_4);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;

        // The whole list is rebound so that the old selection loses its accent and the new one
        // gains it.
        notifyDataSetChanged();
    }
}
