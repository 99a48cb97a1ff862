/*
 * Lists the wrong-question files of the teacher's classes, one class at a time, with paging and
 * file download. The class tabs come from the saved class list. Picking a tab records its class_id
 * in currentClass, resets page, clears the rows and requests page 1, and scrolling to the end
 * requests the next page for the same class. Each reply is flattened from groups into rows and
 * handed to initLoadMoreList, and replies for a class no longer selected are dropped. Watch and
 * download both fetch the row's file into a folder named after its class; watch also opens the
 * file when the download completes.
 */
package com.gardelia.aiteacher.fragment.report;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.FileOpenUtil;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.adapter.report.ReportClassErrorItemAdapter;
import com.gardelia.aiteacher.adapter.report.ReportClassNameItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.bean.WrongQuestionBean;
import com.gardelia.aiteacher.databinding.FragmentReportClassBinding;
import com.gardelia.aiteacher.manager.FileDownloadManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.WrongQuestionListResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告班级
 */
public class ReportClassFragment extends BaseFragment<FragmentReportClassBinding> {
    private ReportClassNameItemAdapter reportClassNameItemAdapter;
    private List<ClassDataBean> classNameDataList;
    private ReportClassErrorItemAdapter reportClassErrorItemAdapter;
    private List<WrongQuestionBean.ItemsBean> errorDataList = new ArrayList<>();
    /**
     * Holds the class_id, not the tab position; replies whose class differs from it are dropped.
     */
    private int currentClass;
    /**
     * page is 1-based. It is reset to 1 when the class changes, advanced by load-more and set back
     * when a load-more fails. Each request asks for 10 groups.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_class;
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        super.initView();

        initClassNameView();
        initErrorView();
        // The first class is selected by default. With no class nothing is loaded and the list
        // shows its empty view.
        if (classNameDataList.size() > 0) {
            currentClass = classNameDataList.get(0).class_id;
            queryWrongQuestionList(currentClass, page);
        }
    }

    /**
     * 初始化班级列表
     */
    private void initClassNameView() {
        // The list is created before the null check, so initView can always call size() on it.
        // With no classes it stays empty and the tab adapter is never built.
        classNameDataList = new ArrayList<>();
        // With no classes the tab row is left empty.
        List<ClassDataBean> classList = UserInfoManager.getClassList();
        if (classList == null) {
            return;
        }
        classNameDataList.addAll(classList);
        reportClassNameItemAdapter = new ReportClassNameItemAdapter(classNameDataList);
        mBinding.rvClassName.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvClassName.setAdapter(reportClassNameItemAdapter);
        reportClassNameItemAdapter.addChildClickViewIds(R.id.tv_name);
        reportClassNameItemAdapter.setOnItemChildClickListener(onClassNameItemChildClickListener);
    }

    /**
     * 初始化错题列表
     */
    private void initErrorView() {
        reportClassErrorItemAdapter = new ReportClassErrorItemAdapter(errorDataList);
        mBinding.rvError.setAdapter(reportClassErrorItemAdapter);
        reportClassErrorItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request and rolled back if it fails, so a retry asks
                // for the same page again.
                page++;
                queryWrongQuestionList(currentClass, page);
            }
        });
        // The empty layout shows when there are no rows, and with the header option it is shown
        // together with any header instead of hiding it.
        reportClassErrorItemAdapter.setEmptyView(R.layout.layout_empty_view);
        reportClassErrorItemAdapter.setHeaderWithEmptyEnable(true);

        reportClassErrorItemAdapter.addChildClickViewIds(R.id.tv_watch, R.id.tv_download);
        reportClassErrorItemAdapter.setOnItemChildClickListener(onErrorItemChildClickListener);
    }

    /**
     * page is captured as final so the callback passes the page it requested. A later change to
     * the field does not affect an in-flight request. A reply for a class no longer selected is
     * dropped.
     */
    private void queryWrongQuestionList(int classId, final int page) {
        CustomNetworkApi.getService(ReportApi.class).getWrongQuestionList(classId, page, PAGE_SIZE, UserInfoManager.getToken()).enqueue(new BaseCallback<WrongQuestionListResponse>() {
            @Override
            public void onSuccess(WrongQuestionListResponse response) {
                // Example: the user picks class B while class A's page 1 is in flight. A's reply
                // arrives with classId A, which no longer matches currentClass, and is ignored.
                if (classId != currentClass) {
                    return;
                }
                // Each reply holds groups that each carry their own items. They are flattened in
                // order, so groups of 3 and 2 rows give 5 rows for this page.
                List<WrongQuestionBean.ItemsBean> dataList = new ArrayList<>();
                for (int i = 0; i < response.items.size(); i++) {
                    dataList.addAll(response.items.get(i).items);
                }

                // The requested page, not the field, is passed on with the rows.
                initLoadMoreList(dataList, reportClassErrorItemAdapter, page);
            }

            @Override
            public void onFailed(Throwable e) {
                // The load-more state is only ended when a load-more was running; a failed first
                // page leaves it alone.
                if (reportClassErrorItemAdapter.getLoadMoreModule().isLoading()) {
                    reportClassErrorItemAdapter.getLoadMoreModule().loadMoreFail();
                }
                // A failed load-more gives its page back, unless the class was switched since.
                if (page > 1 && ReportClassFragment.this.page == page) {
                    ReportClassFragment.this.page--;
                }
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    private OnItemChildClickListener onClassNameItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            reportClassNameItemAdapter.setSelectedPosition(position);

            // The list is cleared and shown empty at once, so no old row can be tapped before the
            // new page arrives.
            if (errorDataList != null && errorDataList.size() > 0) {
                errorDataList.clear();
                reportClassErrorItemAdapter.notifyDataSetChanged();
            }
            // position indexes classNameDataList, the same list the tab adapter shows.
            currentClass = classNameDataList.get(position).class_id;
            // page is reset before the request, so a late failure of the old class's load-more
            // finds a different value and does not lower it.
            page = 1;
            queryWrongQuestionList(currentClass, page);
        }
    };
    private OnItemChildClickListener onErrorItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            WrongQuestionBean.ItemsBean bean = errorDataList.get(position);

            String url;
            // pdf_url2 is used when it is non-empty; a null or empty value falls back to pdf_url.
            if (!StringUtils.isEmpty(bean.pdf_url2)) {
                url = bean.pdf_url2;
            } else {
                url = bean.pdf_url;
            }
            // Both actions download the same file; only the watch action opens it after it
            // completes.
            switch (view.getId()) {
                case R.id.tv_watch://查看
                    startDownload(url, bean.file_name, bean.class_name, true);
                    break;
                case R.id.tv_download:
                    startDownload(url, bean.file_name, bean.class_name, false);
                    break;
            }
        }
    };

    private void startDownload(String url, String fileName, String className, boolean isNeedLook) {
        // The dialog is dismissed only in completed and error; the other callbacks do nothing.
        showDialog("开始下载...");
        // The target is a relative path of two segments, the class name and then the file name,
        // each passed through toPathSegment.
        FileDownloadManager.getInstance().downloadFile(mContext, url,
                "/" + toPathSegment(className) + "/" + toPathSegment(fileName),
                new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        dismissDialog();
                        ToastUtils.showLong("下载完成！文件位置为  " + task.getTargetFilePath());
                        if (isNeedLook) {
                            // The file is opened from the path the finished task reports.
                            FileOpenUtil.openFile(mContext, FileUtils.getFileByPath(task.getTargetFilePath()));
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort("下载失败！");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });

    }

    /**
     * Keeps a name to one path segment: each slash or backslash becomes an underscore, so "a/b"
     * gives "a_b", and an empty name, "." or ".." becomes "_". A null name becomes the text "null"
     * through String.valueOf.
     */
    private static String toPathSegment(String name) {
        String segment = String.valueOf(name).replace('/', '_').replace('\\', '_');
        if (segment.isEmpty() || ".".equals(segment) || "..".equals(segment)) {
            return "_";
        }
        return segment;
    }

}
