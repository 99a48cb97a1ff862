/*
 * Lists school years by name and paints in teal the one row whose adapter position equals
 * selectPosition, with all other rows in dark grey.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.response.PublicYearListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChooseYearAdapter extends BaseQuickAdapter<PublicYearListResponse.SchoolYearListBean, BaseViewHolder> {

    /**
     * -1 highlights nothing; setSelectPosition only stores the value, so the list must be
     * refreshed to repaint.
     */
    private int selectPosition = -1;

    public ChooseYearAdapter(int layoutResId, @Nullable List<PublicYearListResponse.SchoolYearListBean> data) {
        super(layoutResId, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PublicYearListResponse.SchoolYearListBean item) {
        TextView textView = helper.getView(R.id.tv_school_name);
        textView.setText(item.name);
        textView.setTextColor(Color.parseColor(selectPosition == helper.getAdapterPosition() ? "#36CFC9" : "#333333"));
    }
}
