/*
 * Puts each string from the list, unchanged, into the tv_week view of the row layout passed to the
 * constructor; it keeps no state of its own.
 */
package com.gardelia.aiteacher.adapter;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WeekItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WeekItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_week, item);
    }
}
