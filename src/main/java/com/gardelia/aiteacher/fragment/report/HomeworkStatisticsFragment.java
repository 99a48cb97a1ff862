/*
 * Shows the homework submission report for one class and section, and lets the teacher open a
 * student's homework for checking. onCreate reads the class and section ids from the arguments.
 * initView builds the list adapter over homeworkDataList and then sends the first request, and a
 * pull to refresh sends the same request again. Each reply fills the submission ring and counters
 * and replaces the list rows in place, and both reply paths stop the refresh spinner. Tapping a
 * row's edit icon opens the check screen with that row's student, subject and section.
 */
package com.gardelia.aiteacher.fragment.report;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.CheckHomeworkActivity;
import com.gardelia.aiteacher.adapter.report.HomeworkStatisticsHomeworkItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.databinding.FragmentHomeworkStatisticsBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.HomeworkReportResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业统计
 */
public class HomeworkStatisticsFragment extends BaseFragment<FragmentHomeworkStatisticsBinding> {
    private int classId;
    private String sectionId;
    private HomeworkStatisticsHomeworkItemAdapter homeworkStatisticsHomeworkItemAdapter;
    private List<HomeworkReportResponse.HomeworkListBean> homeworkDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_statistics;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing class_id reads as 0 and a missing
        // section_id as null, and both go into every request.
        classId = getArguments().getInt("class_id");
        sectionId = getArguments().getString("section_id");
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        super.initView();

        initScoreView();

        queryHomeworkReport();
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryHomeworkReport();
            }
        });
    }

    /**
     * 初始化作业提交率View
     */
    private void initScoreAverageView(int score) {
        // score is a whole percent such as 45; the ring animates to it and the label reads "45%".
        mBinding.cpvSubmit.showAnimation(score);
        mBinding.cpvSubmit.setLabelText(score + "%");
    }

    /**
     * 初始化作业列表
     */
    private void initScoreView() {
        // The adapter holds this same list object, which is never reassigned, so new rows reach
        // the screen by clearing and refilling it and then calling notifyDataSetChanged.
        homeworkStatisticsHomeworkItemAdapter = new HomeworkStatisticsHomeworkItemAdapter(homeworkDataList);
        mBinding.rvScore.setAdapter(homeworkStatisticsHomeworkItemAdapter);

        homeworkStatisticsHomeworkItemAdapter.addChildClickViewIds(R.id.iv_edit);
        homeworkStatisticsHomeworkItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes homeworkDataList directly because it is the adapter's own data
                // list.
                HomeworkReportResponse.HomeworkListBean bean = homeworkDataList.get(position);
                String source_name = bean.source_name;

                // A null or empty source_name counts as not uploaded from the web, so only the
                // exact value "web上传" is blocked with a toast.
                if (StringUtils.isEmpty(source_name) || !StringUtils.equals(source_name, "web上传")) {//pc端上传的作业不可批改
                    CheckHomeworkActivity.start(mContext, sectionId, bean.class_id, String.valueOf(homeworkDataList.get(position).user_guid), homeworkDataList.get(position).student_name, bean.subject_id, bean.section_name);
                    return;
                }
                ToastUtils.showShort("PC端上传作业不可批改！");
            }
        });
    }

    private void queryHomeworkReport() {
        CustomNetworkApi.getService(ReportApi.class).getHomeworkReportInfo(classId, sectionId, UserInfoManager.getToken()).enqueue(new BaseCallback<HomeworkReportResponse>() {

            @Override
            public void onSuccess(HomeworkReportResponse response) {
                HomeworkReportResponse.HomeworkInfoBean homework_info = response.homework_info;
                // Float division keeps the fraction and the int cast then truncates: 18 of 40
                // students gives 0.45 and 45, and 2 of 3 gives 66, not 67. With a student count of
                // 0 the quotient is infinite or NaN, which the cast turns into Integer.MAX_VALUE
                // or 0.
                float rate = (float) homework_info.homework_count / (float) homework_info.class_student_count;
                initScoreAverageView((int) (rate * 100));
                // The count is turned into a String because setText with an int would look it up
                // as a string resource id.
                mBinding.tvSubmitNum.setText(homework_info.homework_count + "");
                mBinding.tvStudentNum.setText("/" + homework_info.class_student_count + " 人");
                mBinding.tvPcNum.setText("PC：" + homework_info.web_count + "人");
                mBinding.tvAppNum.setText("APP：" + homework_info.app_count + "人");
                mBinding.tvCustomNum.setText("自主标错：" + homework_info.custom_count + "人");

                // Clearing before addAll makes each reply replace the rows rather than add to
                // them.
                if (homeworkDataList.size() > 0) {
                    homeworkDataList.clear();
                }
                homeworkDataList.addAll(response.homework_list);
                homeworkStatisticsHomeworkItemAdapter.notifyDataSetChanged();
                // The first load is not started by a swipe, so the spinner is only stopped when a
                // refresh is actually showing.
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.setRefreshing(false);
                }
                // On failure the previous figures and rows stay on screen.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
