/*
 * Shows class names as rounded chips: the selected one is filled and the others are outlined. The
 * selection is a single position held in the adapter. setSelectedPosition stores that position and
 * rebinds every row.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReportClassNameItemAdapter extends BaseQuickAdapter<ClassDataBean, BaseViewHolder> {


    /**
     * The default is 0, so the first chip is highlighted before any selection is set.
     */
    private int selectedPosition;

    public ReportClassNameItemAdapter(@Nullable List<ClassDataBean> data) {
        this(R.layout.adapter_report_class_name, data);
    }

    public ReportClassNameItemAdapter(int layoutResId, @Nullable List<ClassDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassDataBean item) {
        holder.setText(R.id.tv_name, item.class_name);

        // Both branches set the text color and the background, so a reused holder never keeps the
        // previous row's selected styling.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setTextColorRes(R.id.tv_name, R.color.white);
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_36cfc9_round_corner_17);
        } else {
            holder.setTextColorRes(R.id.tv_name, R.color.color_36CFC9);
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_ffffff_stroke_36cfc9_round_corner_17);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;

        // A full refresh rebinds both the old and the new selected rows; without it the old chip
        // would stay highlighted.
        notifyDataSetChanged();
    }
}
