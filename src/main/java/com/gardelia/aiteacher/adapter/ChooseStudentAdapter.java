/*
 * Binds student rows in a picker that can show three looks. Each row's look depends on the item's
 * own isChecked flag and on currentStudent, a row index set from outside. An unchecked student is
 * grey. A checked student at the current index is white on the selected background, and any other
 * checked student is teal with the tick shown. setCurrentStudent only stores the index, so callers
 * must refresh the list for the change to appear.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.StudentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChooseStudentAdapter extends BaseQuickAdapter<StudentBean, BaseViewHolder> {

    /**
     * Adapter position of the student being viewed; -1 matches no row, so no row gets the selected
     * look until it is set.
     */
    private int currentStudent = -1;

    public ChooseStudentAdapter(int layoutResId, @Nullable List<StudentBean> data) {
        super(layoutResId, data);
    }

    public void setCurrentStudent(int currentStudent) {
        this.currentStudent = currentStudent;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentBean item) {
        FrameLayout container = helper.findView(R.id.fl_container);
        TextView tvUserName = helper.findView(R.id.tv_student_name);
        TextView tvCode = helper.findView(R.id.tv_student_code);
        ImageView ivChecked = helper.findView(R.id.iv_checked);
        tvCode.setText(StringUtils.isEmpty(item.cpscode) ? "" : item.cpscode);
        tvUserName.setText(item.username);
        // isChecked is tested first, so an unchecked row at the current index still gets the plain
        // grey look.
        if (!item.isChecked) {
            ivChecked.setVisibility(View.GONE);
            tvUserName.setTextColor(Color.parseColor("#686868"));
            tvCode.setTextColor(Color.parseColor("#686868"));
            container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_student_normal));
        } else if (currentStudent == helper.getAdapterPosition()) {
            ivChecked.setVisibility(View.GONE);
            tvUserName.setTextColor(Color.parseColor("#ffffff"));
            tvCode.setTextColor(Color.parseColor("#ffffff"));
            container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_student_selected));
        } else {
            ivChecked.setVisibility(View.VISIBLE);
            tvUserName.setTextColor(Color.parseColor("#36CFC9"));
            tvCode.setTextColor(Color.parseColor("#36CFC9"));
            container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_student_checked));
        }
    }
}
