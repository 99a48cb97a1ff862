/*
 * Lists grades by display name, looking up each item's grade_id in UserInfoManager's grade map,
 * and paints selected items teal.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.GradeListBean;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GradeListItemAdapter extends BaseQuickAdapter<GradeListBean, BaseViewHolder> {

    public GradeListItemAdapter(int layoutResId, @Nullable List<GradeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GradeListBean item) {
        TextView textView = helper.getView(R.id.tv_school_name);
        // grade_id must parse as an integer or parseInt throws NumberFormatException; an id
        // missing from the map gives null, and the row shows no name.
        textView.setText(UserInfoManager.getGradeMap().get(Integer.parseInt(item.grade_id)));
        textView.setTextColor(Color.parseColor(item.isSelected ? "#36CFC9" : "#333333"));
    }
}
