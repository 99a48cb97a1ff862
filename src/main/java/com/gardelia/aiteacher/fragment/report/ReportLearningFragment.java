/*
 * Shows a paged list of learning reports under a row of class tabs, with one extra tab placed
 * ahead of the classes from UserInfoManager. Tapping a tab, pulling to refresh and scrolling to
 * the end all call getReportList, which asks ReportApi for the current page of the current class.
 * The page and currentClassId fields are shared by these three paths, and a reply is kept only
 * while both still match what it asked for. Each row has two buttons: one opens the homework
 * statistics screen and the other opens the learning report screen for that row's report.
 */
package com.gardelia.aiteacher.fragment.report;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.report.HomeworkStatisticsActivity;
import com.gardelia.aiteacher.activity.report.LearningReportActivity;
import com.gardelia.aiteacher.adapter.report.ReportClassNameItemAdapter;
import com.gardelia.aiteacher.adapter.report.ReportLearningItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.bean.ReportBean;
import com.gardelia.aiteacher.databinding.FragmentReportLearningBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.ReportListResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告中的学情报告
 */

public class ReportLearningFragment extends BaseFragment<FragmentReportLearningBinding> {

    /**
     * Stays null when UserInfoManager has no classes, because initClassNameView returns before
     * creating it. Otherwise index 0 holds the extra tab and the classes follow it.
     */
    private List<ClassDataBean> classNameDataList;
    /**
     * This is the list object the learning adapter renders, so every change to it must be followed
     * by a notify call on reportLearningItemAdapter.
     */
    private List<ReportBean> learningDataList;

    private ReportClassNameItemAdapter reportClassNameItemAdapter;
    private ReportLearningItemAdapter reportLearningItemAdapter;

    /**
     * Page number sent to getReportList, starting at 1; reset to 1 whenever the list is restarted,
     * raised by one for each load-more and lowered again when that load-more fails.
     */
    private int page = 1;
    /**
     * The class sent with each request. It starts at 0 and changes only when a tab with a
     * different class_id is tapped.
     */
    private int currentClassId = 0;

    @Override
    public void initView() {
        super.initView();
        initClassNameView();
        initLearningView();
        // The first load uses classId 0 before any tab is tapped. The learning adapter must
        // already exist here, because the callbacks of getReportList use it.
        getReportList(currentClassId);
        initListener();
    }

    private void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list, shown empty at once, and resets page before the request, so the
                // response for page 1 fills an empty list and no old row can be tapped meanwhile.
                if(learningDataList.size() > 0){
                    learningDataList.clear();
                    reportLearningItemAdapter.notifyDataSetChanged();
                }
                page = 1;
                getReportList(currentClassId);
            }
        });
    }

    private void initClassNameView() {
        // An absent or empty class list leaves the tab row without an adapter, so no tab can be
        // tapped.
        if(UserInfoManager.getClassList() == null || UserInfoManager.getClassList().size() == 0){
            return;
        }
        classNameDataList = new ArrayList<>();
        // Only the name of the extra first tab is set; its other fields keep the defaults of
        // ClassDataBean.
        ClassDataBean classDataBean = new ClassDataBean();
        classDataBean.class_name = "最新报告";
        classNameDataList.add(classDataBean);
        classNameDataList.addAll(UserInfoManager.getClassList());
        reportClassNameItemAdapter = new ReportClassNameItemAdapter(classNameDataList);

        mBinding.rvClassName.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvClassName.setAdapter(reportClassNameItemAdapter);

        // Only taps on the tv_name view of a tab reach the listener.
        reportClassNameItemAdapter.addChildClickViewIds(R.id.tv_name);
        reportClassNameItemAdapter.setOnItemChildClickListener(onClassNameItemChildClickListener);
    }

    /**
     * Tapping the tab of the class already shown does nothing; the check goes by class_id, so two
     * tabs with equal class_id count as the same. Any other tab becomes selected, the list is
     * emptied at once and page 1 of that class is requested.
     */
    private OnItemChildClickListener onClassNameItemChildClickListener = (adapter, view, position) -> {
        ClassDataBean classDataBean = classNameDataList.get(position);
        if(classDataBean.class_id == currentClassId){
            return;
        }
        reportClassNameItemAdapter.setSelectedPosition(position);
        if (learningDataList.size() > 0) {
            learningDataList.clear();
            reportLearningItemAdapter.notifyDataSetChanged();
        }
        page = 1;
        // currentClassId changes before the request is sent, so a reply still in flight for the
        // old class fails the check in onSuccess and is dropped.
        currentClassId = classDataBean.class_id;
        getReportList(currentClassId);
    };


    /**
     * Asks for 10 items of the current page. A reply for a page or class that is no longer the
     * current one (the list was restarted while it was in flight) is dropped.
     */
    private void getReportList(int classId) {
        // Copy of page at send time, which onSuccess and onFailed compare with the field to tell
        // whether the list has moved on. Example: a load-more sends page 2, then a refresh sets
        // page to 1; the reply for page 2 sees 2 != 1 and is ignored.
        final int requested = page;
        CustomNetworkApi.getService(ReportApi.class).
                getReportList(UserInfoManager.getToken(), classId, page, PAGE_SIZE)
                .enqueue(new BaseCallback<ReportListResponse>() {

                    @Override
                    public void onSuccess(ReportListResponse response) {
                        if (requested != page || classId != currentClassId) {
                            return;
                        }
                        // Here page equals requested, so initLoadMoreList receives the page this
                        // reply belongs to.
                        initLoadMoreList(response.items, reportLearningItemAdapter, page);
                        // Stops the pull-to-refresh spinner only after the rows have been handed
                        // to the adapter.
                        if(mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if(mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                        // Marks the load-more footer as failed only if a load-more is running, so
                        // a failed first load or refresh leaves the footer alone.
                        if (reportLearningItemAdapter.getLoadMoreModule().isLoading()) {
                            reportLearningItemAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // A failed load-more gives its page back, unless the list was restarted
                        // since.
                        if (requested > 1 && page == requested) {
                            page--;
                        }

                        // Shown for every failure, whether stale or not.
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    private void initLearningView() {
        learningDataList = new ArrayList<>();
        reportLearningItemAdapter = new ReportLearningItemAdapter(learningDataList);
        mBinding.rvLearning.setAdapter(reportLearningItemAdapter);

        // Both buttons of each row route to onLearningItemChildClickListener.
        reportLearningItemAdapter.addChildClickViewIds(R.id.tv_homework_statistic, R.id.tv_learning_report);
        reportLearningItemAdapter.setOnItemChildClickListener(onLearningItemChildClickListener);
        // Shown while learningDataList is empty, including the moment a tab change or refresh
        // clears it.
        reportLearningItemAdapter.setEmptyView(R.layout.layout_empty_view);
        reportLearningItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page goes up before the request. On failure it is lowered again, so the next
                // load-more asks for the failed page once more.
                page++;
                getReportList(currentClassId);
            }
        });

    }


    /**
     * position indexes learningDataList. The homework button passes the report's class id, section
     * id and section name with false as the last flag; the report button passes the whole
     * ReportBean.
     */
    private final OnItemChildClickListener onLearningItemChildClickListener = (adapter, view, position) -> {
        ReportBean reportBean = learningDataList.get(position);
        switch (view.getId()) {
            case R.id.tv_homework_statistic:
                HomeworkStatisticsActivity.start(mContext, reportBean.class_id, reportBean.section_id, reportBean.section_name, false);
                break;
            case R.id.tv_learning_report:
                LearningReportActivity.start(mContext, reportBean);
                break;
            default:
                break;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_learning;
    }
}
