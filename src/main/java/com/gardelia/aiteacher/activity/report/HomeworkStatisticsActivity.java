/*
 * Shows homework statistics for one class and section in a ViewPager, with buttons to generate,
 * update or view a learning report. start() passes the class id, section id, section name and the
 * isFromHomework flag, and onCreate reads them back. initView builds the title, the pages and the
 * listeners, then asks the server for the report status. When isFromHomework is true, only the
 * statistics page is added and the tab strip is hidden; otherwise a solution page and tabs are
 * added too. The status reply decides which report buttons appear: refresh requests a new report,
 * and look opens LearningReportActivity.
 */
package com.gardelia.aiteacher.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.databinding.ActivityHomeworkStatisticsBinding;
import com.gardelia.aiteacher.fragment.report.HomeworkStatisticsFragment;
import com.gardelia.aiteacher.fragment.report.SolutionFragment;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.CheckStatusResponse;
import com.gardelia.baselibrary.base.BaseActivity;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class HomeworkStatisticsActivity extends BaseActivity<ActivityHomeworkStatisticsBinding> {

    /**
     * Tab labels, used only when both pages exist; its length also sets the offscreen page limit,
     * so it must stay in step with the fragment list.
     */
    private String[] titles = {"作业统计", "试题讲评"};

    /**
     * Defaults to 0 when the extra is missing, and is sent to the server as a string.
     */
    private int classId;
    private String sectionId;
    private String sectionName;
    private boolean isFromHomework = false;

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initViewPager();
        initListener();
        getCheckStatus();
    }

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getIntent().getIntExtra("class_id", 0);
        sectionId = getIntent().getStringExtra("section_id");
        sectionName = getIntent().getStringExtra("section_name");
        isFromHomework = getIntent().getBooleanExtra("is_from_homework", false);
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        // The title text depends on the launch flag.
        tvTitle.setText(isFromHomework ? "  查看作业" : "作业统计");
        ivBack.setOnClickListener(v -> finish());

        mBinding.tvSubjectName.setText(sectionName);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();

        // Both fragments share this one Bundle, so they get the same class_id and section_id
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("class_id", classId);
        bundle.putString("section_id", sectionId);

        HomeworkStatisticsFragment homeworkStatisticsFragment = new HomeworkStatisticsFragment();
        homeworkStatisticsFragment.setArguments(bundle);
        fragments.add(homeworkStatisticsFragment);
        if (!isFromHomework) {
            SolutionFragment solutionFragment = new SolutionFragment();
            solutionFragment.setArguments(bundle);
            fragments.add(solutionFragment);
        }
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles and tabs are set up only when the solution page exists; with a single page the
        // tab layout is hidden instead.
        if (!isFromHomework) {
            fragmentPagerAdapter.setTitles(titles);
            // With two titles the limit is 2, which keeps both pages alive while swiping.
            mBinding.vpContent.setOffscreenPageLimit(titles.length);
            mBinding.tlTitle.setupWithViewPager(mBinding.vpContent);
        } else {
            mBinding.tlTitle.setVisibility(View.GONE);
        }
        mBinding.vpContent.setAdapter(fragmentPagerAdapter);
    }

    private void initListener() {
        mBinding.tvSelectClass.setOnClickListener(onClickSelectClassListener);
        mBinding.vpContent.addOnPageChangeListener(onPageChangeListener);

        mBinding.btnRefreshReport.setOnClickListener(v -> createReport());
        mBinding.btnLookReport.setOnClickListener(v -> LearningReportActivity.start(this, classId, sectionId, sectionName));
    }

    /**
     * The class list is fixed in code. Picking an entry only restyles tvSelectClass (text, colour,
     * background, arrow); it leaves classId unchanged and reloads nothing.
     */
    private View.OnClickListener onClickSelectClassListener = view -> {
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .offsetY(10)
                .atView(mBinding.tvSelectClass)
                .asAttachList(new String[]{"智能笔1班", "智能笔2班", "智能笔3班", "智能笔4班"}, null,
                        (position, text) -> {
                            mBinding.tvSelectClass.setText(text);
                            mBinding.tvSelectClass.setTextColor(ColorUtils.getColor(R.color.color_333333));
                            mBinding.tvSelectClass.setBackgroundResource(R.drawable.shape_ffffff_stroke_36cfc9_round_corner_17);
                            mBinding.tvSelectClass.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_learning_report_arrow_down_black, 0);
                        }, R.layout.pop_select_class, R.layout.adapter_select_class)
                .show();
    };

    /**
     * Tracks whether rvSelectTopic is showing. onClickSelectTopicListener flips it, and each page
     * change resets it to false.
     */
    private boolean isShowSelectTopic;
    private View.OnClickListener onClickSelectTopicListener = v -> {
        isShowSelectTopic = !isShowSelectTopic;
        if (isShowSelectTopic) {
            mBinding.rvSelectTopic.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvSelectTopic.setVisibility(View.GONE);
        }
    };


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A page change closes the topic list and clears the flag, so the next toggle opens it
            // again.
            isShowSelectTopic = false;
            mBinding.rvSelectTopic.setVisibility(View.GONE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //获取该班级报告的生成和更新状态
    private void getCheckStatus() {
        // The reply decides whether llStatusContainer shows and which of the two report buttons
        // appear.
        CustomNetworkApi.getService(ReportApi.class)
                .getReportCheckStatus(
                        sectionId,
                        String.valueOf(classId),
                        UserInfoManager.getToken()
                ).enqueue(new BaseCallback<CheckStatusResponse>() {
            @Override
            public void onSuccess(CheckStatusResponse result) {
                // Status 0 means no report exists. The container then shows only if at least one
                // student has been marked, with refresh labelled 生成报告 and look hidden. For
                // example, mark_student_count 3 shows only that one button.
                if (result.report_status == 0) { //不存在
                    if (result.mark_student_count == 0) {
                        mBinding.llStatusContainer.setVisibility(View.GONE);
                    } else {
                        mBinding.llStatusContainer.setVisibility(View.VISIBLE);
                        mBinding.btnRefreshReport.setVisibility(View.VISIBLE);
                        mBinding.btnLookReport.setVisibility(View.GONE);
                        mBinding.btnRefreshReport.setText("生成报告");
                    }
                } else if (result.report_status < 0) {
                    mBinding.llStatusContainer.setVisibility(View.GONE);
                } else {
                    //存在
                    mBinding.llStatusContainer.setVisibility(View.VISIBLE);
                    // A positive status always shows the look button. Refresh also shows, labelled
                    // 更新报告, when mark_again_student_count or new_mark_student_count is nonzero.
                    // For example, counts 0 and 0 show look alone, while 0 and 2 show both
                    // buttons.
                    if (result.mark_again_student_count == 0) {
                        if (result.new_mark_student_count == 0) {
                            mBinding.btnRefreshReport.setVisibility(View.GONE);
                            mBinding.btnLookReport.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.btnRefreshReport.setVisibility(View.VISIBLE);
                            mBinding.btnLookReport.setVisibility(View.VISIBLE);
                            mBinding.btnRefreshReport.setText("更新报告");
                        }
                    } else {
                        mBinding.btnRefreshReport.setVisibility(View.VISIBLE);
                        mBinding.btnLookReport.setVisibility(View.VISIBLE);
                        mBinding.btnRefreshReport.setText("更新报告");
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    /**
     * Shows a loading dialog while the create request runs, and both outcomes dismiss it. Success
     * only confirms that the request was sent, and the status check is not run again here.
     */
    private void createReport() {
        showLoadingDialog("正在更新报告...");
        CustomNetworkApi.getService(ReportApi.class)
                .createReport(
                        sectionId,
                        String.valueOf(classId),
                        UserInfoManager.getToken()
                ).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.showShort("报告请求发送成功，请稍后查看！");
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showShort(throwable.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_statistics;
    }

    /**
     * These extra keys must match the keys onCreate reads.
     */
    public static void start(Context context, int classId, String sectionId, String sectionName, boolean isFromHomework) {
        Intent intent = new Intent(context, HomeworkStatisticsActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("section_name", sectionName);
        intent.putExtra("is_from_homework", isFromHomework);
        context.startActivity(intent);
    }
}
