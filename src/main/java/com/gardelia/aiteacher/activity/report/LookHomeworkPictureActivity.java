/*
 * Shows the pictures of one homework report in a swipeable pager. A caller opens it through start,
 * which puts a ReportDetailBean into the intent. onCreate reads that bean back and copies its
 * picture list into dataList. initView relies on both fields being set: it builds the title bar,
 * hands dataList to the pager adapter and shows the bean's section name.
 */
package com.gardelia.aiteacher.activity.report;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.report.HomeworkPicturePagerAdapter;
import com.gardelia.aiteacher.bean.ReportDetailBean;
import com.gardelia.aiteacher.databinding.ActivityLookHomeworkPictureBinding;
import com.gardelia.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LookHomeworkPictureActivity extends BaseActivity<ActivityLookHomeworkPictureBinding> {

    private ReportDetailBean reportDetailBean;
    private List<String> dataList = new ArrayList<>();

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        // The key must match the one written in start; without that extra, reportDetailBean is
        // null and the next line throws.
        reportDetailBean = (ReportDetailBean) getIntent().getSerializableExtra("report_detail_bean");
        dataList.addAll(reportDetailBean.picture_list);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initViewPager();
        mBinding.tvSectionName.setText(reportDetailBean.section_name);
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("查看作业图片");
        ivBack.setOnClickListener(v -> finish());
    }

    private void initViewPager() {
        HomeworkPicturePagerAdapter adapter = new HomeworkPicturePagerAdapter(this, dataList);
        // The limit equals the picture count, so once created every page is kept alive; with 3
        // pictures, all 3 pages stay in memory while the user swipes.
        mBinding.vpContent.setOffscreenPageLimit(dataList.size());
        mBinding.vpContent.setAdapter(adapter);
    }

    /**
     * The bean travels as a Serializable extra, so ReportDetailBean must stay serializable for
     * getSerializableExtra to return it.
     */
    public static void start(Context context, ReportDetailBean reportDetailBean) {
        Intent intent = new Intent(context, LookHomeworkPictureActivity.class);
        intent.putExtra("report_detail_bean", reportDetailBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_homework_picture;
    }
}
