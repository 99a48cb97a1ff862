/*
 * Fills one striped row per student homework record. Each row shows an edit icon, the student code
 * and name, and a label for where the homework came from. The edit icon depends on mark_status.
 * The source label is read only when the homework flag is 1; any other flag shows a not-uploaded
 * label, whatever the source.
 */
package com.gardelia.aiteacher.adapter.report;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.response.HomeworkReportResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeworkStatisticsHomeworkItemAdapter extends BaseQuickAdapter<HomeworkReportResponse.HomeworkListBean, BaseViewHolder> {

    public HomeworkStatisticsHomeworkItemAdapter(@Nullable List<HomeworkReportResponse.HomeworkListBean> data) {
        this(R.layout.adapter_homework_staticstics_homework, data);
    }

    public HomeworkStatisticsHomeworkItemAdapter(int layoutResId, @Nullable List<HomeworkReportResponse.HomeworkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeworkReportResponse.HomeworkListBean item) {
        // Even layout positions (0, 2, 4...) get the tinted color and odd ones white. Both
        // branches set a color because holders are reused and would otherwise keep the last row's
        // background.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.setBackgroundResource(R.id.ll_item, R.color.color_1E36CFC9);
        } else {
            holder.setBackgroundResource(R.id.ll_item, R.color.white);
        }

        // Only mark_status 1 selects the gray icon; any other value, including 0, shows the normal
        // one.
        ImageView imageView = holder.findView(R.id.iv_edit);
        //已经批改过后  再次批改是灰色
        imageView.setImageResource(item.mark_status == 1 ? R.drawable.ic_homework_statistics_edit_gray : R.drawable.ic_homework_statistics_edit);

        // A null or empty code is written as "" so that a reused row does not keep the previous
        // student's code.
        holder.setText(R.id.tv_number, StringUtils.isEmpty(item.student_code) ? "" : item.student_code);
        holder.setText(R.id.tv_student_name, item.student_name);
        // The homework flag must be 1 before source is read. Source 0 gives "PC", 1 gives "APP",
        // and 2 gives a self-marked-errors label. Any other number gives an unknown-source label.
        if (item.homework == 1) {
            switch (item.source) {
                case 0:
                    holder.setText(R.id.tv_type, "PC");
                    break;
                case 1:
                    holder.setText(R.id.tv_type, "APP");
                    break;
                case 2:
                    holder.setText(R.id.tv_type, "自主标错");
                    break;
                default:
                    holder.setText(R.id.tv_type, "未知来源");
                    break;
            }
        } else {
            // Any homework value other than 1 lands here and shows the not-uploaded label.
            holder.setText(R.id.tv_type, "未上传");
        }
    }
}
