/*
 * Shows student usernames as rounded chips with one highlighted selection. setSelectedPosition
 * stores the position and rebinds every row, so the old and the new selection both redraw.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.StudentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportStudentItemAdapter extends BaseQuickAdapter<StudentBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first student is highlighted until another position is set.
     */
    private int selectedPosition;

    public ReportStudentItemAdapter(@Nullable List<StudentBean> data) {
        this(R.layout.adapter_report_student, data);
    }

    public ReportStudentItemAdapter(int layoutResId, @Nullable List<StudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentBean item) {
        holder.setText(R.id.tv_name, item.username);

        // The selected chip gets accent text on a tinted background; the others get dark text on
        // light gray. Both branches set both properties so that reused holders do not carry
        // styling over.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setTextColorRes(R.id.tv_name, R.color.color_36CFC9);
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_1e36cfc9_round_corner_4);
        } else {
            holder.setTextColorRes(R.id.tv_name, R.color.color_333333);
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_f5f5f5_round_corner_4);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;

        // A full refresh is needed because the previously selected row must also lose its
        // highlight.
        notifyDataSetChanged();
    }
}
