/*
 * Shows per-student reports for one class at a time: class tabs, a collapsible list of that
 * class's students, two charts for the selected student and a paged list of that student's
 * wrong-question files. Choosing a class runs queryStudentList, whose reply picks the first
 * student and starts queryStudentReport and page 1 of queryWrongQuestionList. Tapping a student
 * starts the same two calls for that student. currentIndex holds the selected class,
 * currentStudentIndex the selected student and page the wrong-question page, and these callbacks
 * and the load-more listener all share them. Each wrong-question row downloads its file through
 * FileDownloadManager and can open it once the download is done.
 */
package com.gardelia.aiteacher.fragment.report;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.FileOpenUtil;
import com.gardelia.aiteacher.Utils.MPChartUtils;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.adapter.report.ReportClassNameItemAdapter;
import com.gardelia.aiteacher.adapter.report.ReportErrorItemAdapter;
import com.gardelia.aiteacher.adapter.report.ReportStudentItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.api.StudentApi;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.bean.StudentBean;
import com.gardelia.aiteacher.bean.WrongQuestionBean;
import com.gardelia.aiteacher.databinding.FragmentReportStudentBinding;
import com.gardelia.aiteacher.manager.FileDownloadManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.StudentHomeworkReportResponse;
import com.gardelia.aiteacher.response.StudentListResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告中的学生错题
 */

public class ReportStudentFragment extends BaseFragment<FragmentReportStudentBinding> {

    /**
     * Starts false, so the first tap on llList expands the student list.
     */
    private boolean isStudentListShow = false;

    /**
     * These three lists are the same objects the adapters render, so each change to them is
     * followed by a notify call on the matching adapter.
     */
    private List<StudentBean> studentDataList = new ArrayList<>();
    private List<ClassDataBean> classNameDataList = new ArrayList<>();
    private List<WrongQuestionBean.ItemsBean> errorDataList = new ArrayList<>();

    private ReportClassNameItemAdapter reportClassNameItemAdapter;
    private ReportStudentItemAdapter reportStudentItemAdapter;
    private ReportErrorItemAdapter reportErrorItemAdapter;

    /**
     * Wrong-question page for the selected student. It is set to 1 on a class or student change,
     * raised by each load-more and lowered again when that load-more fails.
     */
    private int page = 1;
    /**
     * Position in classNameDataList of the selected class. queryStudentList checks replies against
     * it, and queryStudentReport reads the class id from it.
     */
    private int currentIndex = 0;
    /**
     * Position in studentDataList of the student whose wrong questions are shown; load-more reads
     * the student from it.
     */
    private int currentStudentIndex = 0;

    @Override
    public void initView() {
        super.initView();
        // All three adapters are built before the first queryStudentList, because its reply uses
        // reportStudentItemAdapter and reportErrorItemAdapter.
        initClassNameView();
        initStudentView();
        initErrorView();
        initListener();

        // With no class nothing is loaded and the wrong-question list shows its empty view.
        if (classNameDataList.size() > 0) {
            // The class at index 0 is loaded first, which matches the starting currentIndex of 0
            // that queryStudentList checks its reply against.
            queryStudentList(classNameDataList.get(0).class_id);
        }
    }

    private void initClassNameView() {
        // With no classes the tab row is left empty.
        List<ClassDataBean> classList = UserInfoManager.getClassList();
        // When the list is null no tab adapter is made, so no tab can be tapped. When it is empty
        // the adapter exists but has no rows.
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


    private OnItemChildClickListener onClassNameItemChildClickListener = (adapter, view, position) -> {
        reportClassNameItemAdapter.setSelectedPosition(position);
        reportStudentItemAdapter.setSelectedPosition(0);
        // Tapping any tab reloads that class, including the tab already selected, and moves the
        // student selection back to the first row.
        queryStudentList(classNameDataList.get(position).class_id);
        // Set after the request is enqueued; the reply's check in onSuccess reads it on arrival,
        // when it already names the tapped class.
        currentIndex = position;
    };

    private void initStudentView() {
        reportStudentItemAdapter = new ReportStudentItemAdapter(studentDataList);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // Student names flow in rows and wrap onto new lines, and each item is stretched to the
        // height of its line.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        mBinding.rvStudent.setLayoutManager(layoutManager);
        mBinding.rvStudent.setAdapter(reportStudentItemAdapter);

        // Only taps on a student's tv_name view reach the listener.
        reportStudentItemAdapter.addChildClickViewIds(R.id.tv_name);
        reportStudentItemAdapter.setOnItemChildClickListener(onStudentItemChildClickListener);
    }

    /**
     * Builds four parallel lists with one entry per section, in response order: section names,
     * score_rate, max_score_rate and student_score_rate, the last three cast to float, for one
     * combined chart. Example: three sections give three names and three values in each series,
     * and index i of every list belongs to section i.
     */
    private void initHomeworkView(StudentHomeworkReportResponse response) {
        List<StudentHomeworkReportResponse.SectionListBean> sectionListDataList = response.section_list;
        List<String> sectionListName = new ArrayList<>();
        List<Float> leftValue = new ArrayList<>();
        List<Float> rightValue = new ArrayList<>();
        List<Float> leftTopValue = new ArrayList<>();

        // Cleared first, so nothing from the previous student is left under the new data.
        mBinding.ccHomework.clear();

        // An empty section list still draws the chart, as one unnamed category whose three values
        // are all 0.
        if (sectionListDataList.size() == 0) {
            sectionListName.add("");
            leftValue.add(0.0f);
            rightValue.add(0.0f);
            leftTopValue.add(0.0f);
            MPChartUtils.setCombineChart(mBinding.ccHomework, sectionListName, leftValue, rightValue, leftTopValue, "学生得分率");
            return;
        }

        for (int i = 0; i < sectionListDataList.size(); i++) {
            StudentHomeworkReportResponse.SectionListBean sectionListBean = sectionListDataList.get(i);
            sectionListName.add(sectionListBean.section_name);
            leftValue.add((float) sectionListBean.score_rate);
            rightValue.add((float) sectionListBean.max_score_rate);
            leftTopValue.add((float) sectionListBean.student_score_rate);
        }

        MPChartUtils.setCombineChart(mBinding.ccHomework, sectionListName, leftValue, rightValue, leftTopValue, "学生得分率");
    }

    /**
     * Follows the same pattern as initHomeworkView for the line chart, with a single series built
     * from standard_fraction.
     */
    private void initTestView(StudentHomeworkReportResponse response) {
        List<StudentHomeworkReportResponse.SectionListBean> sectionListDataList = response.section_list;

        List<String> sectionListName = new ArrayList<>();
        List<Float> leftValue = new ArrayList<>();

        mBinding.lcTest.clear();

        // A single unnamed point at 0 keeps the line chart drawn when there are no sections.
        if (sectionListDataList.size() == 0) {
            sectionListName.add("");
            leftValue.add(0.0f);

            MPChartUtils.setLineChart(mBinding.lcTest, sectionListName, leftValue);
            return;
        }

        for (int i = 0; i < sectionListDataList.size(); i++) {
            StudentHomeworkReportResponse.SectionListBean sectionListBean = sectionListDataList.get(i);
            sectionListName.add(sectionListBean.section_name);
            leftValue.add((float) sectionListBean.standard_fraction);
        }

        MPChartUtils.setLineChart(mBinding.lcTest, sectionListName, leftValue);
    }

    private void initErrorView() {
        reportErrorItemAdapter = new ReportErrorItemAdapter(errorDataList);
        mBinding.rvError.setAdapter(reportErrorItemAdapter);

        reportErrorItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page goes up before the request. onFailed in queryWrongQuestionList lowers it
                // again, so the next load-more asks for the same page once more.
                page++;
                // The student is read from currentStudentIndex at the moment of the load-more, so
                // it follows the last student tapped.
                StudentBean studentBean = studentDataList.get(currentStudentIndex);
                queryWrongQuestionList(studentBean.classId, studentBean.userGuid, page);
            }
        });
        // Shown while errorDataList is empty, for example just after a student change clears it.
        reportErrorItemAdapter.setEmptyView(R.layout.layout_empty_view);

        // Both buttons of a row route to onErrorItemChildClickListener.
        reportErrorItemAdapter.addChildClickViewIds(R.id.tv_watch, R.id.tv_download);
        reportErrorItemAdapter.setOnItemChildClickListener(onErrorItemChildClickListener);
    }

    private void initListener() {
        // Taps on llList toggle the student list through onClickListListener.
        mBinding.llList.setOnClickListener(onClickListListener);
    }

    /**
     * The page parameter shadows the field: it is the page this request asked for, while
     * ReportStudentFragment.this.page is the current page when the reply comes. Example: a
     * load-more asks for page 3, then a student tap sets the field to 1; if page 3 then fails, 3
     * != 1, so the field stays 1.
     */
    private void queryWrongQuestionList(int classId, int userGuid, int page) {
        CustomNetworkApi.getService(ReportApi.class).getStudentWrongQuestionList(classId, userGuid, page, PAGE_SIZE, UserInfoManager.getToken())
                .enqueue(new BaseCallback<WrongQuestionBean>() {
                    @Override
                    public void onSuccess(WrongQuestionBean response) {
                        // An empty page goes through initLoadMoreList too: page 1 empties the shown
                        // list (a student without files), a later page ends the load-more footer.
                        initLoadMoreList(response.items, reportErrorItemAdapter, page);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Marks the footer as failed only if a load-more is running, so a failed
                        // first page leaves the footer alone.
                        if (reportErrorItemAdapter.getLoadMoreModule().isLoading()) {
                            reportErrorItemAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // A failed load-more gives its page back, unless the student was switched
                        // since.
                        if (page > 1 && ReportStudentFragment.this.page == page) {
                            ReportStudentFragment.this.page--;
                        }
                    }
                });
    }

    /**
     * Loads the students of one class. onSuccess replaces studentDataList and, when the new list
     * is not empty, makes its first student current.
     */
    private void queryStudentList(int classId) {
        CustomNetworkApi.getService(StudentApi.class).getStudentList(UserInfoManager.getToken(), String.valueOf(classId))
                .enqueue(new BaseCallback<StudentListResponse>() {
                    @Override
                    public void onSuccess(StudentListResponse response) {
                        // A reply for a class no longer selected is dropped.
                        if (classId != classNameDataList.get(currentIndex).class_id) {
                            return;
                        }
                        // Cleared before both branches, so an empty class shows none of the
                        // previous class's students.
                        if (studentDataList.size() > 0) {
                            studentDataList.clear();
                        }
                        // No student is loaded for an empty class: the student rows, name label,
                        // charts and wrong-question list are emptied.
                        if (response.student_list.size() == 0) {
                            reportStudentItemAdapter.notifyDataSetChanged();
                            mBinding.tvStudentName.setText("");
                            mBinding.ccHomework.clear();
                            mBinding.lcTest.clear();
                            errorDataList.clear();
                            reportErrorItemAdapter.notifyDataSetChanged();
                            return;
                        }
                        studentDataList.addAll(response.student_list);
                        reportStudentItemAdapter.notifyDataSetChanged();
                        // Matches the adapter selection reset to row 0 in the class tap handler,
                        // so load-more reads the first student.
                        currentStudentIndex = 0;
                        StudentBean studentBean = studentDataList.get(0);
                        mBinding.tvStudentName.setText(studentBean.username);
                        // The charts and the wrong-question list of the first student are
                        // requested side by side; neither request waits for the other.
                        queryStudentReport(String.valueOf(studentBean.userGuid));
                        // Page 1 of the new class's first student; load-more goes on from it.
                        page = 1;
                        // classId and userGuid are taken from the StudentBean itself, not from the
                        // selected tab.
                        queryWrongQuestionList(studentBean.classId, studentBean.userGuid, page);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // A failure only shows the message; the previous students stay in the
                        // list.
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 查询学生作业统计和练习统计
     */
    private void queryStudentReport(String userGuid) {
        // Makes two separate requests: the homework report feeds initHomeworkView and the test
        // report feeds initTestView. Both take the class id from currentIndex at call time. A
        // failure of either request is ignored, and its chart keeps what it showed before.
        CustomNetworkApi.getService(ReportApi.class).
                getStudentHomeworkReport(String.valueOf(classNameDataList.get(currentIndex).class_id), userGuid, UserInfoManager.getToken())
                .enqueue(new BaseCallback<StudentHomeworkReportResponse>() {

                    @Override
                    public void onSuccess(StudentHomeworkReportResponse response) {
                        initHomeworkView(response);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
        CustomNetworkApi.getService(ReportApi.class).
                getStudentTestReport(String.valueOf(classNameDataList.get(currentIndex).class_id), userGuid, UserInfoManager.getToken())
                .enqueue(new BaseCallback<StudentHomeworkReportResponse>() {

                    @Override
                    public void onSuccess(StudentHomeworkReportResponse response) {
                        initTestView(response);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    private OnItemChildClickListener onStudentItemChildClickListener = (adapter, view, position) -> {
        // Reset before the request below, which reads it as page 1.
        page = 1;
        reportStudentItemAdapter.setSelectedPosition(position);
        currentStudentIndex = position;
        StudentBean studentBean = studentDataList.get(position);
        mBinding.tvStudentName.setText(studentBean.username);
        queryStudentReport(String.valueOf(studentBean.userGuid));
        // Cleared, and shown empty at once, before the request so page 1 of the new student does
        // not mix with the last student's rows and no old row can be tapped meanwhile.
        if(errorDataList != null && errorDataList.size() > 0){
            errorDataList.clear();
            reportErrorItemAdapter.notifyDataSetChanged();
        }
        // Also uses the student's own classId rather than the class of the selected tab.
        queryWrongQuestionList(studentBean.classId, studentBean.userGuid, page);
    };

    private OnItemChildClickListener onErrorItemChildClickListener = (adapter, view, position) -> {
        // position indexes errorDataList. pdf_url2 is used when it is neither null nor empty,
        // otherwise pdf_url.
        WrongQuestionBean.ItemsBean itemsBean = errorDataList.get(position);
        String url;
        if(!StringUtils.isEmpty(itemsBean.pdf_url2)){
            url = itemsBean.pdf_url2;
        }else {
            url = itemsBean.pdf_url;
        }

        // Both buttons download the same file, and only tv_watch opens it afterwards. Any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_download:
                startDownload(url, itemsBean.file_name, false);
                break;
            case R.id.tv_watch:
                startDownload(url, itemsBean.file_name, true);
                break;
        }
    };

    /**
     * Shows a progress dialog and downloads url under file_name through FileDownloadManager. Only
     * completed and error dismiss the dialog; pending, progress, paused and warn do nothing.
     */
    private void startDownload(String url, String file_name, boolean isWatch) {
        showDialog("开始下载...");
        FileDownloadManager.getInstance().downloadFile(mContext, url, file_name, new FileDownloadLargeFileListener() {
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
                // The toast shows the path the task wrote to, which is also the file opened when
                // watching.
                ToastUtils.showLong("下载完成！文件位置为  " + task.getTargetFilePath());
                if (isWatch) {
                    // isWatch comes from the tap: true for tv_watch, false for tv_download.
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
     * 控制学生名单的展开与收起
     */
    private View.OnClickListener onClickListListener = v -> {
        // Flips the flag first, so the branch below applies the new state. Expanding shows the
        // student list with the up arrow and "收起名单"; collapsing hides it as GONE, keeping no
        // space, with the down arrow.
        isStudentListShow = !isStudentListShow;
        if (isStudentListShow) {
            mBinding.tvListStatus.setText("收起名单");
            mBinding.tvListStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_report_student_arrow_up, 0);
            mBinding.rvStudent.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvListStatus.setText("展开名单");
            mBinding.tvListStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_report_student_arrow_down, 0);
            mBinding.rvStudent.setVisibility(View.GONE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_student;
    }
}
