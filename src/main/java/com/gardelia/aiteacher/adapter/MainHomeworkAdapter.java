/*
 * Binds homework section cards showing title, book, class, modified time and two counters,
 * submissions and marked papers, each out of the class size. Implementing LoadMoreModule turns on
 * the base adapter's load-more support for this list. After each counter's text is set,
 * setNumColor recolours its count in teal.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.SectionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MainHomeworkAdapter extends BaseQuickAdapter<SectionBean, BaseViewHolder> implements LoadMoreModule {

    public MainHomeworkAdapter(int layoutResId, @Nullable List<SectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SectionBean item) {
        holder.setText(R.id.tv_title, item.section_name);
        holder.setText(R.id.tv_name, item.book_name);
        holder.setText(R.id.tv_class_name, item.class_name);
        holder.setText(R.id.tv_commit_time, item.modified_time);
        TextView commit = holder.findView(R.id.tv_commit_num);
        TextView check = holder.findView(R.id.tv_check_num);
        holder.setText(R.id.tv_commit_num, "提交：" + item.submit_count + "/" + item.student_count);
        setNumColor(commit, "提交：" + item.submit_count + "/" + item.student_count);
        holder.setText(R.id.tv_check_num, "批改：" + item.mark_count + "/" + item.student_count);
        setNumColor(check, "批改：" + item.mark_count + "/" + item.student_count);
    }

    /**
     * Colours the text already on the view and uses num only to find where the span starts and
     * ends, so num must match that text and the text must be set first. For "提交：12/30" the span
     * covers indexes 2 to 5, that is "：12", since it starts at the colon itself. If either the
     * colon or the slash is absent, indexOf returns -1 and setSpan throws.
     */
    private void setNumColor(TextView textView, String num) {
        //显示文本
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        //设置字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#36CFC9"));
        builder.setSpan(colorSpan, num.indexOf("："), num.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
