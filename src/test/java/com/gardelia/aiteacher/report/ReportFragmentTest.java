/*
 * Drives the main screen's report tab under Robolectric against a backend stub, signed in as a
 * teacher, and checks its learning, student and class pages. Each test reaches a page by finding
 * the ReportFragment among the activity's fragments, then the child fragment of the wanted type.
 * It reads lists either from the adapter's data or from the rows laid out on screen. Replies
 * arrive asynchronously, so checks poll through AppHost.waitFor instead of asserting right after a
 * click. Started activities are read back from the application shadow's queue of started intents,
 * and each read removes one.
 */
package com.gardelia.aiteacher.report;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.MainActivity;
import com.gardelia.aiteacher.activity.report.HomeworkStatisticsActivity;
import com.gardelia.aiteacher.activity.report.LearningReportActivity;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.bean.ReportBean;
import com.gardelia.aiteacher.bean.WrongQuestionBean;
import com.gardelia.aiteacher.fragment.ReportFragment;
import com.gardelia.aiteacher.fragment.report.ReportClassFragment;
import com.gardelia.aiteacher.fragment.report.ReportLearningFragment;
import com.gardelia.aiteacher.fragment.report.ReportStudentFragment;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** Jobs 31, 36, 37: the 报告 tab's 学情, 学生 and 班级 pages. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {
    /**
     * The main screen opened before each test; the grade-switching tests replace it with a freshly
     * started one.
     */
    private Activity main;
    /**
     * The backend stub the app talks to; one test stops it so that requests fail.
     */
    private BackendStub backend;

    /**
     * Runs before every test, so each test starts signed in with the report tab selected. Clicking
     * the tab button is what brings up the report fragment and its child pages.
     */
    @Before
    public void logInAndOpenReportTab() {
        backend = AppHost.backend();
        AppHost.signIn(backend, "teacher01", 101);
        main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_report).performClick();
    }

    /**
     * Finds the ReportFragment, then the first of its child fragments of the given type, and
     * returns that child's view. get() and requireView() throw if either fragment is absent or its
     * view is not yet created, so a test fails at once when the page is missing.
     */
    private View page(Class<? extends Fragment> type) {
        Fragment report = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportFragment).findFirst().get();
        return report.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }

    /**
     * Returns the adapter's backing data rather than the laid-out rows, so it also counts items
     * scrolled out of view. The cast assumes the list uses a BaseQuickAdapter.
     */
    private static List<?> items(View root, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter()).getData();
    }

    /**
     * Each item is cast to WrongQuestionBean.ItemsBean, so this suits only the file lists of the
     * student and class pages.
     */
    private static List<String> files(View root) {
        return items(root, R.id.rv_error).stream().map(f -> ((WrongQuestionBean.ItemsBean) f).file_name).collect(Collectors.toList());
    }

    /** The file names the list's rows show. */
    private static List<String> shown(View root) {
        // Unlike files, this reads the laid-out children and skips any child without a tv_title,
        // such as a load-more footer or an empty view. An empty result therefore means no visible
        // row shows a file.
        RecyclerView list = root.findViewById(R.id.rv_error);
        return IntStream.range(0, list.getChildCount()).mapToObj(i -> (TextView) list.getChildAt(i).findViewById(R.id.tv_title))
                .filter(t -> t != null).map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    /**
     * Waits until the position has a view holder, meaning the row is laid out. The lookup is then
     * repeated because the wait only yields a boolean.
     */
    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Y values of the set's entries in index order, so a chart series can be compared with a plain
     * list.
     */
    private static List<Float> values(DataSet<?> set) {
        return IntStream.range(0, set.getEntryCount()).mapToObj(i -> set.getEntryForIndex(i).getY()).collect(Collectors.toList());
    }

    /**
     * Removes and returns the oldest queued start intent, or null when none is queued; a second
     * call gives the next one.
     */
    private Intent nextStarted() {
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    @Test
    public void learningListFiltersByClassRefreshesAndOpensReports() throws Exception {
        View learning = page(ReportLearningFragment.class);
        // The class chips begin with an extra entry for the latest reports, ahead of the teacher's
        // two classes.
        assertEquals(List.of("最新报告", "七年级1班", "七年级2班"),
                items(learning, R.id.rv_class_name).stream().map(c -> ((ClassDataBean) c).class_name).collect(Collectors.toList()));
        AppHost.waitFor(() -> items(learning, R.id.rv_learning).size() == 2);
        assertEquals("单元小测 有理数", text(row(learning, R.id.rv_learning, 0), R.id.tv_subject_name)); // latest first
        assertEquals("/7", text(row(learning, R.id.rv_learning, 0), R.id.tv_all_num));
        RecyclerView list = learning.findViewById(R.id.rv_learning);
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus()); // under a page of 10

        // Creates a third report on the backend through the app's own API client and the signed-in
        // token, so only a refresh can bring it into the list.
        CustomNetworkApi.getService(ReportApi.class).createReport("S1002", "1701", UserInfoManager.getToken()).execute();
        SwipeRefreshLayout refresh = learning.findViewById(R.id.refresh_layout);
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh on it runs
        // the app's refresh path without faking a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // a pull on the list
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh reloads the list, so the two reports become three.
        AppHost.waitFor(() -> items(learning, R.id.rv_learning).size() == 3);

        row(learning, R.id.rv_class_name, 2).findViewById(R.id.tv_name).performClick(); // 七年级2班 has no report
        AppHost.waitFor(() -> items(learning, R.id.rv_learning).isEmpty());
        // The first class's chip brings back its two older reports plus the one just created.
        row(learning, R.id.rv_class_name, 1).findViewById(R.id.tv_name).performClick();
        AppHost.waitFor(() -> items(learning, R.id.rv_learning).size() == 3);
        row(learning, R.id.rv_learning, 0).findViewById(R.id.tv_homework_statistic).performClick(); // the new report
        Intent statistics = nextStarted();
        assertEquals(HomeworkStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        assertEquals("S1002", statistics.getStringExtra("section_id"));
        // Each click queues one start intent, so the statistics intent must already have been
        // taken before this one can be read.
        row(learning, R.id.rv_learning, 0).findViewById(R.id.tv_learning_report).performClick();
        Intent report = nextStarted();
        assertEquals(LearningReportActivity.class.getName(), report.getComponent().getClassName());
        // The whole report bean travels as a serializable extra; its class id is the class the
        // report was created for.
        assertEquals(1701, ((ReportBean) report.getSerializableExtra("report_bean")).class_id);
    }

    @Test
    public void studentReportShowsChartsAndFilesPerStudent() {
        View student = page(ReportStudentFragment.class);
        AppHost.waitFor(() -> files(student).size() == 2);
        // The page opens on the first student of the first class.
        assertEquals("张小明", text(student, R.id.tv_student_name));
        assertEquals(List.of("张小明数学错题本（第2周）", "张小明数学错题本（第1周）"), files(student));
        CombinedChart homework = student.findViewById(R.id.cc_homework);
        LineChart test = student.findViewById(R.id.lc_test);
        AppHost.waitFor(() -> homework.getData() != null && test.getData() != null);
        CombinedData data = homework.getCombinedData();
        // The homework chart's x-axis labels come from lesson names through its value formatter;
        // index 1 is the second lesson.
        assertEquals("第2课时 数轴", homework.getXAxis().getValueFormatter().getAxisLabel(1f, homework.getXAxis()));
        assertEquals(List.of(92f, 90f), values(data.getBarData().getDataSetByIndex(0))); // the student's rates
        assertEquals(List.of(74.67f, 81.33f), values(data.getLineData().getDataSetByIndex(0))); // class average
        assertEquals(List.of(100f, 94f), values(data.getLineData().getDataSetByIndex(1))); // class best
        assertEquals(List.of(0.87f), values(test.getLineData().getDataSetByIndex(0))); // standard score on the unit test

        // ll_list toggles the roster, and the status text names the next action, so an open roster
        // shows the collapse label.
        student.findViewById(R.id.ll_list).performClick();
        assertEquals("收起名单", text(student, R.id.tv_list_status));
        assertEquals(7, items(student, R.id.rv_student).size());
        row(student, R.id.rv_student, 2).findViewById(R.id.tv_name).performClick(); // 王芳 has no files
        assertEquals("王芳", text(student, R.id.tv_student_name));
        // The chart data for the new student arrives asynchronously. The wait ends once the test
        // chart is cleared or its first point differs from the previous student's score.
        AppHost.waitFor(() -> test.getData() == null || test.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY() != 0.87f);
        // Uses shown rather than files, so no laid-out row may still display a file of the
        // previous student.
        AppHost.waitFor(() -> shown(student).isEmpty());
        // A second tap collapses the roster again and hides its list.
        student.findViewById(R.id.ll_list).performClick();
        assertEquals("展开名单", text(student, R.id.tv_list_status));
        assertEquals(View.GONE, student.findViewById(R.id.rv_student).getVisibility());
        row(student, R.id.rv_class_name, 1).findViewById(R.id.tv_name).performClick(); // 七年级2班
        // Switching class reselects the first student of that class and reloads the roster, which
        // here holds four students.
        AppHost.waitFor(() -> "周杰".equals(text(student, R.id.tv_student_name)));
        assertEquals(4, items(student, R.id.rv_student).size());
    }

    @Test
    public void aClassSwitchPagesTheFirstStudentsFilesFromPageOne() {
        View student = page(ReportStudentFragment.class);
        AppHost.waitFor(() -> files(student).size() == 2);
        for (int visit = 0; visit < 2; visit++) {
            row(student, R.id.rv_class_name, 1).findViewById(R.id.tv_name).performClick(); // 七年级2班: 周杰 has 15 files
            // At least ten covers the first page, since the next page may already be on its way.
            AppHost.waitFor(() -> "周杰".equals(text(student, R.id.tv_student_name)) && files(student).size() >= 10);
            RecyclerView list = student.findViewById(R.id.rv_error);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the end of the list loads the next page
            AppHost.waitFor(() -> files(student).size() == 15);
            // Switching back must replace the fifteen files with the first class's two.
            row(student, R.id.rv_class_name, 0).findViewById(R.id.tv_name).performClick();
            AppHost.waitFor(() -> files(student).size() == 2);
        }
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        View student = page(ReportStudentFragment.class);
        AppHost.waitFor(() -> files(student).size() == 2);
        row(student, R.id.rv_class_name, 1).findViewById(R.id.tv_name).performClick(); // 七年级2班: 周杰 has 15 files
        // up to the student list's reply, which asks for 周杰's first page; the whole list is laid out, so the page's end asks for the next
        // page at once: the backend goes down while the first page's reply waits on the looper
        for (int i = 0; i < 2000 && !"周杰".equals(text(student, R.id.tv_student_name)); i++) {
            // Runs main-looper tasks one at a time instead of idling the looper, so the loop stops
            // as soon as the name changes, before later queued replies are handled. It sleeps
            // while the looper is idle to let background replies post, and the count bounds the
            // wait.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The pause lets the pending first-page reply arrive before the backend stops, so only the
        // next-page request fails.
        Thread.sleep(1000);
        backend.stop();
        RecyclerView list = student.findViewById(R.id.rv_error);
        BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule();
        // The load-more module reports Fail once the next page's request errors, and the first
        // page's ten files stay in place.
        AppHost.waitFor(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(10, files(student).size());
        // Signs in again with a new backend stub in place of the stopped one, so the retry can
        // succeed.
        AppHost.signIn(AppHost.backend(), "teacher01", 101);
        row(student, R.id.rv_error, list.getAdapter().getItemCount() - 1).performClick(); // the footer's retry
        // End means there is no further page, and all fifteen files are now loaded.
        AppHost.waitFor(() -> more.getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(15, files(student).size());
    }

    @Test
    public void aRowTappedWhileItsListReloadsOpensNothing() {
        View classes = page(ReportClassFragment.class);
        AppHost.waitFor(() -> files(classes).size() == 2);
        // Keeps the first row's button from before the class switch, so the click lands on a row
        // whose list is reloading.
        View watch = row(classes, R.id.rv_error, 0).findViewById(R.id.tv_watch);
        row(classes, R.id.rv_class_name, 1).findViewById(R.id.tv_name).performClick();
        watch.performClick(); // before the new class's page arrives
        // Waiting for the new class's single collection makes sure the reload finished after the
        // stale click.
        AppHost.waitFor(() -> files(classes).size() == 1);

        View student = page(ReportStudentFragment.class);
        AppHost.waitFor(() -> files(student).size() == 2);
        // Opens the roster so that student rows can be tapped.
        student.findViewById(R.id.ll_list).performClick();
        watch = row(student, R.id.rv_error, 0).findViewById(R.id.tv_watch);
        // Selecting the second student reloads the file list, and the stale row is tapped during
        // that reload.
        row(student, R.id.rv_student, 1).findViewById(R.id.tv_name).performClick();
        watch.performClick();
        AppHost.waitFor(() -> files(student).size() == 1);

        View learning = page(ReportLearningFragment.class);
        AppHost.waitFor(() -> items(learning, R.id.rv_learning).size() == 2);
        View statistic = row(learning, R.id.rv_learning, 0).findViewById(R.id.tv_homework_statistic);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(learning.findViewById(R.id.refresh_layout), "mListener")).onRefresh();
        statistic.performClick();
        // Null means the queue of started intents is empty, so none of the stale taps on the three
        // pages started an activity.
        assertNull(nextStarted());
        // After the refresh the list again holds the same two reports.
        AppHost.waitFor(() -> items(learning, R.id.rv_learning).size() == 2);
    }

    @Test
    public void aClassWithNoStudentsEmptiesTheStudentPage() throws Exception {
        // Changes the signed-in user's grade through the login API and stores the returned user.
        // The main screen is then restarted so its pages load for that grade.
        UserInfoManager.saveUserBean(CustomNetworkApi.getService(LoginApi.class).changeGrade("18", "12", UserInfoManager.getToken()).execute().body().getData());
        main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_report).performClick();
        View student = page(ReportStudentFragment.class);
        student.findViewById(R.id.ll_list).performClick();
        AppHost.waitFor(() -> items(student, R.id.rv_student).size() == 3);
        // Keeps a row of the old roster to tap after the roster has emptied.
        View third = row(student, R.id.rv_student, 2).findViewById(R.id.tv_name);
        row(student, R.id.rv_class_name, 1).findViewById(R.id.tv_name).performClick(); // 八年级2班 has no student
        AppHost.waitFor(() -> items(student, R.id.rv_student).isEmpty());
        // Tapping the stale row must leave the student name blank rather than select a student
        // from the previous class.
        third.performClick();
        assertEquals("", text(student, R.id.tv_student_name));
    }

    @Test
    public void studentAndClassPagesShowTheirEmptyStateForAGradeWithNoClass() throws Exception {
        // The grade here has no class, so both pages have nothing to list.
        UserInfoManager.saveUserBean(CustomNetworkApi.getService(LoginApi.class).changeGrade("19", "12", UserInfoManager.getToken()).execute().body().getData());
        main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_report).performClick();
        for (Class<? extends Fragment> type : List.of(ReportStudentFragment.class, ReportClassFragment.class)) {
            // Each page's file adapter must show its empty view rather than a blank list.
            assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) page(type).findViewById(R.id.rv_error)).getAdapter()).hasEmptyView());
        }
    }

    @Test
    public void classCollectionsFollowTheClassChip() {
        View classes = page(ReportClassFragment.class);
        AppHost.waitFor(() -> files(classes).size() == 2);
        assertEquals(List.of("七年级1班数学错题集（第2周）", "七年级1班数学错题集（第1周）"), files(classes));
        // Row zero is the latest week, and its time is shown after a label.
        assertEquals("发布时间：2024-09-16 07:00:00", text(row(classes, R.id.rv_error, 0), R.id.tv_time));
        row(classes, R.id.rv_class_name, 1).findViewById(R.id.tv_name).performClick();
        AppHost.waitFor(() -> files(classes).size() == 1);
        assertEquals(List.of("七年级2班数学错题集（第2周）"), files(classes));
    }
}
