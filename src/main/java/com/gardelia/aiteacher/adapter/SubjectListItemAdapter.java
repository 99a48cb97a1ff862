/*
 * Shows a list of subject ids, stored as numeric strings, as text rows. Each row's text is the
 * subject name that UserInfoManager's subject map gives for that id. The row at the stored
 * selection is drawn in an accent color. setSelectPosition only stores the index and does not
 * refresh, so the caller must notify the adapter after changing it.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SubjectListItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is highlighted until a position is set.
     */
    private int selectPosition = -1;

    public SubjectListItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tvSchoolName = holder.getView(R.id.tv_school_name);
        // item must parse as an int or parseInt throws NumberFormatException; for example "3"
        // looks up key 3 in the subject map.
        tvSchoolName.setText(UserInfoManager.getSubjectMap().get(Integer.parseInt(item)));

        // A row gets "#36CFC9" only when its adapter position equals the stored one; every other
        // row gets "#333333", which also resets reused rows.
        tvSchoolName.setTextColor(Color.parseColor(selectPosition == holder.getAdapterPosition() ? "#36CFC9" : "#333333"));
    }
}
