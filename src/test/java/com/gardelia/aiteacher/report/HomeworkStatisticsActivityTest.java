/*
 * Runs the homework statistics screen, and the class picker it shares with the learning report,
 * against BackendStub data after signing in as teacher 101. start hands a static start method a
 * ContextWrapper whose startActivity only records the intent, then brings that screen up through
 * AppHost.start. LearningReportActivityTest reuses start. Lists, pages and toasts come from
 * asynchronous loads, so the tests wait with AppHost.waitFor before reading them.
 */
package com.gardelia.aiteacher.report;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.report.HomeworkStatisticsActivity;
import com.gardelia.aiteacher.activity.report.LearningReportActivity;
import com.gardelia.aiteacher.fragment.report.SolutionFragment;
import com.gardelia.aiteacher.manager.PenManager;
import com.gardelia.backend.BackendStub;
import com.google.android.material.tabs.TabLayout;
import com.king.view.circleprogressview.CircleProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Jobs 28–30: homework statistics, the class report's status and request, the question walk-through. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkStatisticsActivityTest {
    /**
     * Replaced in logIn before each test; reportRequestIsSentThenReportOpens reads the requests
     * this stub recorded.
     */
    private BackendStub backend;

    @Before
    public void logIn() {
        backend = AppHost.backend();
        AppHost.signIn(backend, "teacher01", 101);
    }

    /** Brings up the screen a static start(context, ...) method asks for. */
    static Activity start(Consumer<Context> starter) {
        // A one-slot array, because the anonymous class can only write through an effectively
        // final variable. It stays null if the starter never calls startActivity.
        Intent[] intent = new Intent[1];
        starter.accept(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent started) {
                intent[0] = started;
            }
        });
        return AppHost.start(intent[0]);
    }

    private static Activity open(int classId, String sectionId) {
        return start(context -> HomeworkStatisticsActivity.start(context, classId, sectionId, "课时", false));
    }

    /** The row view at an adapter position, after the list is laid out. */
    private static View row(RecyclerView list, int position) {
        // View holders exist only once the list has laid its rows out, so the lookup waits for the
        // position before reading itemView.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void statisticsShowCountsRowsAndEditReaction() {
        Activity screen = open(1701, "S1001");
        View root = screen.getWindow().getDecorView();
        RecyclerView rows = screen.findViewById(R.id.rv_score);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 7);
        // 6 of 7 students submitted, which is 85.7%. It shows as 85%, so the fraction is cut, not
        // rounded up.
        assertEquals("85%", ((CircleProgressView) screen.findViewById(R.id.cpv_submit)).getLabelText());
        assertEquals("6", text(root, R.id.tv_submit_num));
        assertEquals("/7 人", text(root, R.id.tv_student_num));
        // The PC, APP and self-marked counts, 1 + 4 + 1, equal the 6 submitted.
        assertEquals("PC：1人", text(root, R.id.tv_pc_num));
        assertEquals("APP：4人", text(root, R.id.tv_app_num));
        assertEquals("自主标错：1人", text(root, R.id.tv_custom_num));
        assertEquals("王芳", text(row(rows, 2), R.id.tv_student_name));
        assertEquals("PC", text(row(rows, 2), R.id.tv_type));
        // Row 6 has not uploaded, so the list holds all 7 students, not only the 6 submissions.
        assertEquals("未上传", text(row(rows, 6), R.id.tv_type));
        // Row 2 is a PC upload. Its edit button answers with a toast instead of opening the
        // marking screen.
        row(rows, 2).findViewById(R.id.iv_edit).performClick();
        assertEquals("PC端上传作业不可批改！", AppHost.toast());
        PenManager.getInstance().isConnect = false; // as a fresh process has it; an earlier test in this JVM may have left a pen
        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        assertEquals("请连接智能笔！", AppHost.toast()); // CheckHomeworkActivity needs a connected pen
    }

    @Test
    public void reportRequestIsSentThenReportOpens() {
        Activity screen = open(1701, "S1002");
        assertEquals("生成报告", reportButtons(screen));
        screen.findViewById(R.id.btn_refresh_report).performClick();
        // The reply is asynchronous, so the toast is awaited. The stub then records the request as
        // class:section.
        AppHost.waitFor(() -> "报告请求发送成功，请稍后查看！".equals(AppHost.toast()));
        assertEquals(List.of("1701:S1002"), backend.reportRequests());
        // Reopening reads the report status again. The stub now has a report for S1002, so only
        // the view button shows.
        screen = open(1701, "S1002");
        assertEquals("查看报告", reportButtons(screen));
        screen.findViewById(R.id.btn_look_report).performClick();
        Activity report = AppHost.next(screen);
        assertEquals(LearningReportActivity.class, report.getClass());
        // LearningReportActivity receives the section and class through the section_id and
        // class_id extras.
        assertEquals("S1002", report.getIntent().getStringExtra("section_id"));
        assertEquals(1701, report.getIntent().getIntExtra("class_id", 0));
    }

    @Test
    public void reportStatusPicksTheButtons() {
        assertEquals("", reportButtons(open(1702, "S1001"))); // nobody marked
        assertEquals("更新报告+查看报告", reportButtons(open(1701, "S1001"))); // 刘洋 marked after the report
        assertEquals("查看报告", reportButtons(open(1701, "S1003"))); // everyone marked is in the report
    }

    @Test
    public void walkThroughHasOnePagePerQuestion() {
        Activity screen = open(1701, "S1001");
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // The walk-through is found by type among the screen's fragments; get() fails the test if
        // none is attached.
        Fragment walkThrough = fragments.getFragments().stream().filter(f -> f instanceof SolutionFragment).findFirst().get();
        View solution = walkThrough.getView();
        ViewPager pages = solution.findViewById(R.id.view_pager);
        AppHost.waitFor(() -> pages.getAdapter() != null);
        assertEquals(5, pages.getAdapter().getCount());
        TabLayout tabs = solution.findViewById(R.id.tl_title);
        // Tab titles count from 1, so the tab at index 4 reads "5".
        assertEquals("5", tabs.getTabAt(4).getText());
        AppHost.waitFor(() -> pages.getChildCount() > 0);
        WebView page = pages.getChildAt(0).findViewById(R.id.web_view);
        // The assertion message is the loaded URL, so a failure shows what the first page's
        // WebView loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("qids=Q100101&sectionId=S1001&classId=1701"));

        fragments.beginTransaction().detach(walkThrough).commitNow(); // swiped out of a pager's kept pages and back: a new view
        fragments.beginTransaction().attach(walkThrough).commitNow();
        // After reattaching, the pager must be looked up in the new view, because pages still
        // refers to the discarded one.
        ViewPager again = walkThrough.requireView().findViewById(R.id.view_pager);
        AppHost.waitFor(() -> again.getAdapter() != null);
        assertEquals(5, again.getAdapter().getCount());
    }

    @Test
    public void classPickerOpensAndSelects() {
        // The same picker checks run on both screens that carry it.
        for (Activity screen : List.of(open(1701, "S1001"),
                start(context -> LearningReportActivity.start(context, 1701, "S1001", "课时")))) {
            TextView picker = screen.findViewById(R.id.tv_select_class);
            picker.performClick();
            // The picker opens a PopupWindow. It is reached through the application shadow's
            // latest popup, not through the activity's views.
            RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
            assertEquals(4, items.getAdapter().getItemCount());
            row(items, 1).performClick();
            // Picking row 1 puts that class's name on the picker.
            assertEquals("智能笔2班", picker.getText().toString());
        }
    }

    /** The visible report buttons' texts once the statistics have loaded ("" when the bar is hidden). */
    private static String reportButtons(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.rv_score);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() > 0); // the status check was sent first
        if (screen.findViewById(R.id.ll_status_container).getVisibility() != View.VISIBLE) {
            return "";
        }
        // Only visible buttons count, joined by "+", so when both show the result is "更新报告+查看报告".
        return Stream.of(R.id.btn_refresh_report, R.id.btn_look_report).map(id -> (TextView) screen.findViewById(id))
                .filter(b -> b.getVisibility() == View.VISIBLE).map(b -> b.getText().toString()).collect(Collectors.joining("+"));
    }
}
