/*
 * Shows the score analysis of one class section. The report comes from the "report_bean" argument
 * or, when that is absent, from a network request. It fills three percentage rings (lowest,
 * average and highest score rate), a pie chart of score bands, a top-five and a bottom-five
 * student list, and a per-student score list that a second request loads. scoreDataList is shared
 * by that second request, the score adapter and the click listener, so the adapter must exist
 * before the request that fills the list is sent.
 */
package com.gardelia.aiteacher.fragment.report;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.MPChartUtils;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.report.LookHomeworkPictureActivity;
import com.gardelia.aiteacher.adapter.report.ReportLearningScoreItemAdapter;
import com.gardelia.aiteacher.adapter.report.ScoreAnalysisStudentItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.bean.ReportBean;
import com.gardelia.aiteacher.bean.ReportDetailBean;
import com.gardelia.aiteacher.databinding.FragmentScoreAnalysisBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.ReportDetailListResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 报告分析：成绩分析
 */
public class ScoreAnalysisFragment extends BaseFragment<FragmentScoreAnalysisBinding> {

    /**
     * Optional input. When it is null, initView fetches the report instead of drawing from it.
     */
    private ReportBean reportBean;
    private String sectionId;
    private int classId;

    private ReportLearningScoreItemAdapter reportLearningScoreItemAdapter;
    private List<ReportDetailBean> scoreDataList = new ArrayList<>();


    /**
     * Bundle.getInt returns 0 for a missing "class_id", so the requests below are then sent with
     * class 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        reportBean = (ReportBean) bundle.getSerializable("report_bean");
        sectionId = bundle.getString("section_id");
        classId = bundle.getInt("class_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_score_analysis;
    }

    @Override
    public void initView() {
        super.initView();
        if (reportBean != null){
            initUI(reportBean);
        }else {
            queryReportDetail();
        }
    }

    /**
     * Appends the returned student rows to scoreDataList and refreshes the adapter built in
     * initScoreView. It is called only from initUI, after that adapter exists. A failed request
     * leaves the list empty and the screen unchanged.
     */
    private void queryReportInfo() {
        CustomNetworkApi.getService(ReportApi.class)
                .getReportList(UserInfoManager.getToken(), classId, sectionId)
                .enqueue(new BaseCallback<ReportDetailListResponse>() {
                    @Override
                    public void onSuccess(ReportDetailListResponse response) {
                        scoreDataList.addAll(response.items);
                        reportLearningScoreItemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable t) {

                    }
                });
    }

    /**
     * A report without score_range is dropped before any view is touched, because
     * initScoreChartView reads its band counts directly.
     */
    private void queryReportDetail() {
        CustomNetworkApi.getService(ReportApi.class)
                .getReportDetailInfo(classId, sectionId, UserInfoManager.getToken())
                .enqueue(new BaseCallback<ReportBean>() {
                    @Override
                    public void onSuccess(ReportBean response) {
                        if (response.score_range == null) {
                            return;
                        }
                        initUI(response);
                    }

                    @Override
                    public void onFailed(Throwable t) {

                    }
                });
    }

    /**
     * initScoreView runs before queryReportInfo because the request's callback notifies the
     * adapter it creates. The empty-list guard keeps a rebuilt view from appending the same rows a
     * second time, since scoreDataList outlives the view.
     */
    private void initUI(ReportBean response) {


        initScoreAverageView(response);

        initScoreChartView(response);

        initAdvanceStudentView(response);

        initBehindhandStudentView(response);

        initScoreView();

        if (scoreDataList.size() == 0) {
            queryReportInfo();
        }

    }

    private void initScoreAverageView(ReportBean response) {

        // "0.00" keeps the leading zero, so 0.5 prints "0.50". Zero is written as "0%", while
        // 87.456 prints "87.46".
        DecimalFormat df = new DecimalFormat("0.00");
        if (response.min_score_rate==0){
            mBinding.cpvLowest.setLabelText("0%");
        }else {
            mBinding.cpvLowest.setLabelText(df.format(response.min_score_rate) + "%");
        }

        if (response.score_rate==0){
            mBinding.cpvAverage.setLabelText("0%");
        }else {
            mBinding.cpvAverage.setLabelText(df.format(response.score_rate)+ "%");
        }
        if (response.max_score_rate==0){
            mBinding.cpvHighest.setLabelText("0%");
        }else {
            mBinding.cpvHighest.setLabelText(df.format(response.max_score_rate) + "%");
        }

        // showAnimation takes an int, so the rate is truncated rather than rounded: 87.46 animates
        // to 87, while the label still reads 87.46%.
        mBinding.cpvLowest.showAnimation((int) response.min_score_rate);
        mBinding.cpvAverage.showAnimation((int) response.score_rate);
        mBinding.cpvHighest.showAnimation((int) response.max_score_rate);
    }

    /**
     * LinkedHashMap keeps insertion order, so slices always run excellent, good, pass, fail. Bands
     * with a zero count are left out. For example, great=5, good=0, pass=3 and bad=1 give three
     * slices.
     */
    private void initScoreChartView(ReportBean response) {
        Map<String, Float> data = new LinkedHashMap<>();
        ReportBean.ScoreRangeBean scoreRange = response.score_range;
        if (scoreRange.great != 0) {
            data.put("优秀", (float) scoreRange.great);
        }
        if (scoreRange.good != 0) {
            data.put("良好", (float) scoreRange.good);
        }
        if (scoreRange.pass != 0) {
            data.put("合格", (float) scoreRange.pass);
        }
        if (scoreRange.bad != 0) {
            data.put("不合格", (float) scoreRange.bad);
        }
        MPChartUtils.setPieChart(mBinding.pcScore, data);
    }

    /**
     * A wrapping flex row lets the top-five names flow across and onto new lines. The bottom-five
     * list below uses the same setup.
     */
    private void initAdvanceStudentView(ReportBean response) {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        mBinding.rvAdvanceStudent.setLayoutManager(manager);

        mBinding.rvAdvanceStudent.setAdapter(new ScoreAnalysisStudentItemAdapter(response.score_top_five));
    }

    private void initBehindhandStudentView(ReportBean response) {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        mBinding.rvBehindhandStudent.setLayoutManager(manager);

        mBinding.rvBehindhandStudent.setAdapter(new ScoreAnalysisStudentItemAdapter(response.score_worst_five));
    }


    /**
     * The adapter is built on scoreDataList itself, so a later addAll followed by a notify shows
     * the new rows. Only taps on iv_look reach the child-click listener.
     */
    private void initScoreView() {
        reportLearningScoreItemAdapter = new ReportLearningScoreItemAdapter(scoreDataList);
        mBinding.rvScore.setAdapter(reportLearningScoreItemAdapter);
        reportLearningScoreItemAdapter.addChildClickViewIds(R.id.iv_look);
        reportLearningScoreItemAdapter.setOnItemChildClickListener(onScoreItemChildClickListener);
    }

    /**
     * position indexes scoreDataList directly, because the adapter shows that same list. Status 1
     * opens the homework picture viewer; any other status only shows a toast.
     */
    private OnItemChildClickListener onScoreItemChildClickListener = (adapter, view, position) -> {
        if (scoreDataList.get(position).status==1){
            LookHomeworkPictureActivity.start(mContext,scoreDataList.get(position));
        }else {
            ToastUtils.showShort("作业无法查看！");
        }
    };
}
