/*
 * Home tab that lists homework sections page by page, with a header button to all homework,
 * pull-to-refresh and load-more. initView lays out the title and builds the list and its
 * listeners, then asks for the first page. Refresh and load-more both go through the same request
 * with a page number. A successful reply hands its items, the adapter and the requested page to
 * initLoadMoreList from the base fragment. The check and look buttons on a row open the student
 * picker or the statistics screen for that row's section.
 */
package com.gardelia.aiteacher.fragment;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.AllHomeworkActivity;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.ChooseStudentActivity;
import com.gardelia.aiteacher.activity.report.HomeworkStatisticsActivity;
import com.gardelia.aiteacher.adapter.MainHomeworkAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.bean.SectionBean;
import com.gardelia.aiteacher.databinding.FragmentHomeworkBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.HomeworkListResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class HomeworkFragment extends BaseFragment<FragmentHomeworkBinding> {

    private MainHomeworkAdapter mAdapter;
    /**
     * Backing list handed to the adapter; taps read the row's SectionBean from it by position.
     */
    private List<SectionBean> sectionBeanList = new ArrayList<>();
    /**
     * Pages start at 1. Refresh and onDestroyView reset it; load-more increments it and a failed
     * load-more takes it back.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The immersion bar is reset with dark status bar text on every resume, not just once at
        // creation.
        ImmersionBar.with(this).reset().statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        super.initView();
        // Top padding equals the status bar height so the title sits below an immersive status
        // bar; the bar grows by it and keeps its content height.
        mBinding.layoutTitle.getLayoutParams().height += ImmersionBar.getStatusBarHeight(this);
        mBinding.layoutTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        initTitle();
        initList();
        initListener();
        // The first request uses the page field, which is 1 on a fresh or rebuilt view.
        queryHomeworkList(page);

    }

    private void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts at page 1.
                page=1;
                queryHomeworkList(page);
            }
        });
    }



    /**
     * 请求作业列表
     */
    private void queryHomeworkList(final int page) {
        // Unlike the per-class list, this overload sends no class id: only the token, the page and
        // PAGE_SIZE.
        CustomNetworkApi.getService(HomeworkApi.class)
                .getTaskList(UserInfoManager.getToken(), page, PAGE_SIZE)
                .enqueue(new BaseCallback<HomeworkListResponse>() {
                    @Override
                    public void onSuccess(HomeworkListResponse data) {
                        // Uses the page captured when the request was made, so a reply for page 2
                        // is treated as page 2 even if the field has moved on since.
                        initLoadMoreList(data.items,mAdapter,page);

                        // The spinner is stopped only if it is showing, which covers replies to
                        // load-more as well as to refresh.
                        if (mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (mBinding.refreshLayout.isRefreshing()){
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                        // Marks load-more as failed only when one is in progress, so a failed
                        // refresh leaves the load-more state alone. page goes back, so the retry
                        // asks for the failed page again.
                        if (mAdapter.getLoadMoreModule().isLoading()) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                            // The parameter shadows the field, so the field is written through
                            // HomeworkFragment.this; a failed page 3 sets it to 2, and the next
                            // load-more raises it to 3.
                            HomeworkFragment.this.page = page - 1;
                        }
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        mAdapter = new MainHomeworkAdapter(R.layout.adapter_homework_item, sectionBeanList);
        mBinding.rcvHomeworkList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The header is inflated without a parent; its button opens the full homework screen.
        View headerView = getLayoutInflater().inflate(R.layout.header_homework_list, null);
        TextView allHomework = headerView.findViewById(R.id.btn_all_homework);
        allHomework.setOnClickListener(v -> AllHomeworkActivity.start(mContext));
        mAdapter.addHeaderView(headerView);
        mBinding.rcvHomeworkList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        // Keeps the header visible while the empty view shows.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
               // The field is raised before the request, so it names the page being loaded.
               page++;
               queryHomeworkList(page);
            }
        });

        mAdapter.addChildClickViewIds(R.id.btn_check, R.id.btn_look);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SectionBean bean = sectionBeanList.get(position);
            switch (view.getId()) {
                case R.id.btn_check:
                    // Check opens the student picker for this section, passing false for its
                    // boolean flag and the row's class id.
                    ChooseStudentActivity.start(mContext,bean.section_id,bean.subject_id, bean.section_name, false,bean.class_id);
                    break;
                case R.id.btn_look:
                    // Look opens the statistics screen for this class and section, passing true.
                    HomeworkStatisticsActivity.start(mContext, bean.class_id,bean.section_id, bean.section_name,true);
                    break;
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TextView titleTv = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView backIv = mBinding.layoutTitle.findViewById(R.id.iv_back);
        titleTv.setText("作业");
        backIv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view loads page 1 again, which replaces the kept items; leaving the screen
        // keeps the view, its items and the page.
        page = 1;
    }
}
