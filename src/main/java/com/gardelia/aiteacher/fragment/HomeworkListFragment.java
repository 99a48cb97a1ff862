/*
 * Lists homework sections for one class page by page, with pull-to-refresh and load-more. onCreate
 * reads the class from the arguments; initView builds the list and the refresh listener and then
 * asks for page 1. Every request carries the class id and a page number. A reply hands its items,
 * the adapter and the requested page to initLoadMoreList from the base fragment. Row buttons open
 * the student picker or the statistics screen for that section.
 */
package com.gardelia.aiteacher.fragment;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.ChooseStudentActivity;
import com.gardelia.aiteacher.activity.report.HomeworkStatisticsActivity;
import com.gardelia.aiteacher.adapter.MainHomeworkAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.bean.SectionBean;
import com.gardelia.aiteacher.databinding.FragmentHomeworkListBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.HomeworkListResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListFragment extends BaseFragment<FragmentHomeworkListBinding> {
    private MainHomeworkAdapter mAdapter;
    /**
     * Pages start at 1; refresh and onDestroyView reset it, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private int classId;
    private String className;
    /**
     * Backing list handed to the adapter; row taps read from it by position.
     */
    private List<SectionBean> sectionList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; a missing class_id reads as 0.
        classId = getArguments().getInt("class_id");
        className = getArguments().getString("class_name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_list;
    }

    @Override
    public void initView() {
        super.initView();
        initList();
        initListener();
        queryList(page);
    }


    private void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            // Refresh always restarts at page 1.
            page = 1;
            queryList(page);
        });
    }

    private void queryList(final int page) {
        CustomNetworkApi.getService(HomeworkApi.class)
                .getTaskList(UserInfoManager.getToken(), classId, page, PAGE_SIZE)
                .enqueue(new BaseCallback<HomeworkListResponse>() {
                    @Override
                    public void onSuccess(HomeworkListResponse data) {
                        // Uses the page captured with the request, not the field, so the reply is
                        // placed as the page it asked for.
                        initLoadMoreList(data.items, mAdapter, page);
                        if (mBinding.refreshLayout.isRefreshing()) {
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // The spinner is stopped only if it is showing, so a failed load-more
                        // skips this step.
                        if (mBinding.refreshLayout.isRefreshing()) {
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                        // Only an in-progress load-more is failed, and page goes back so the retry
                        // asks for the failed page again.
                        if (mAdapter.getLoadMoreModule().isLoading()) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                            // Written through HomeworkListFragment.this because the parameter
                            // shadows the field; a failed page 4 sets it to 3.
                            HomeworkListFragment.this.page = page - 1;
                        }
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        mAdapter = new MainHomeworkAdapter(R.layout.adapter_homework_item, sectionList);
        mBinding.rcvHomeworkList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.rcvHomeworkList.setAdapter(mAdapter);
        // There is no header here, so the empty view stands alone when there are no items.
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The field is raised before the request, so it names the page being loaded.
                page++;
                queryList(page);
            }
        });

        mAdapter.addChildClickViewIds(R.id.btn_check, R.id.btn_look);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SectionBean bean = sectionList.get(position);
            switch (view.getId()) {
                case R.id.btn_check:
                    // Same row actions as the home tab: check opens the student picker with false
                    // for its flag, and look opens statistics with true.
                    ChooseStudentActivity.start(mContext, bean.section_id,bean.subject_id, bean.section_name, false, bean.class_id);
                    break;
                case R.id.btn_look:
                    HomeworkStatisticsActivity.start(mContext, bean.class_id,bean.section_id, bean.section_name, true);
                    break;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view (the pager drops pages two away) loads page 1 again, which replaces the
        // kept items; leaving the screen keeps the view, its items and the page.
        page = 1;
    }

}
