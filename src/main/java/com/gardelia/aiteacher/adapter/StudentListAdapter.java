/*
 * Binds one roster row per student, with code, name, phone and link status, and stripes the rows
 * using each item's own position field.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.StudentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StudentListAdapter extends BaseQuickAdapter<StudentBean, BaseViewHolder> {

    public StudentListAdapter(int layoutResId, @Nullable List<StudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentBean item) {
        helper.setText(R.id.tv_student_code, StringUtils.isEmpty(item.cpscode) ? "" : item.cpscode);
        helper.setText(R.id.tv_student_name, item.username);
        // The status depends only on whether a mobile number is present; a null or empty number
        // shows a blank phone and the other status text.
        if (StringUtils.isEmpty(item.mobile)) {
            helper.setText(R.id.tv_student_phone, "");
            helper.setText(R.id.tv_student_status, "未关联");
        } else {
            helper.setText(R.id.tv_student_phone, item.mobile);
            helper.setText(R.id.tv_student_status, "已关联");
        }
        LinearLayout container = helper.findView(R.id.ll_container);
        // Stripes follow the bean's position field, not the adapter position, so they line up only
        // when that field matches the row order; even values get the tinted background, odd values
        // white.
        if (item.position % 2 == 0) {
            container.setBackgroundColor(Color.parseColor("#E6F2F2"));
        } else {
            container.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
