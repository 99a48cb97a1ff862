/*
 * Lists the schools from a login response by name, with items whose isSelected flag is set in teal
 * and the rest in dark grey. The selection is kept on the items themselves, so changing the flags
 * and refreshing moves the highlight.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.response.UserLoginResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SchoolListItemAdapter extends BaseQuickAdapter<UserLoginResponse.SchoolListBean, BaseViewHolder> {

    public SchoolListItemAdapter(int layoutResId, @Nullable List<UserLoginResponse.SchoolListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserLoginResponse.SchoolListBean item) {
        TextView textView = helper.getView(R.id.tv_school_name);
        textView.setText(item.school_name);
        textView.setTextColor(Color.parseColor(item.isSelected ? "#36CFC9" : "#333333"));
    }
}
