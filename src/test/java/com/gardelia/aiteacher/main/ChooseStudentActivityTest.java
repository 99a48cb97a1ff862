/*
 * Tests ChooseStudentActivity, the screen that 批改 opens from a main-screen row. chooser finds the
 * row for section S1001 of class 1701 among the first ten rows, taps its button and returns the
 * started screen. grid and students read one class tab's student grid as names, with ✓ where the
 * checked mark shows. The test checks the tabs and grids, then taps a student twice: first with
 * PenManager's isConnect false, which toasts, then with it true, which starts
 * CheckHomeworkActivity.
 */
package com.gardelia.aiteacher.main;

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

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.CheckHomeworkActivity;
import com.gardelia.aiteacher.adapter.MainHomeworkAdapter;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.manager.PenManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/** Job 20: choosing the student to mark for a section (批改 on the homework list). */
@RunWith(RobolectricTestRunner.class)
public class ChooseStudentActivityTest {

    /** 批改 on the main screen's row of 第1课时 有理数 / 七年级1班: the chooser it opens. */
    private static Activity chooser(Activity main) {
        RecyclerView list = main.findViewById(R.id.rcv_homework_list);
        MainHomeworkAdapter adapter = (MainHomeworkAdapter) list.getAdapter();
        // Waits until the first ten rows are in, which is the range searched below.
        AppHost.waitFor(() -> adapter.getData().size() == 10);
        // Adapter positions include the header rows, so the data index is shifted by
        // getHeaderLayoutCount. getAsInt throws if none of the ten rows matches.
        int row = adapter.getHeaderLayoutCount() + IntStream.range(0, 10)
                .filter(i -> adapter.getData().get(i).section_id.equals("S1001") && adapter.getData().get(i).class_id == 1701).findFirst().getAsInt();
        // Scrolling and then idling lays the row out, so its view holder exists when it is looked
        // up.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_check).performClick();
        Activity chooser = AppHost.next(main);
        // MainActivityTest.answered is called for HomeworkApi after the chooser starts and before
        // its grids are read.
        MainActivityTest.answered(HomeworkApi.class);
        return chooser;
    }

    private static RecyclerView grid(Activity chooser, int page) {
        // The pages are indexed in the fragment manager's order, 0 and 1 for the two class tabs.
        Fragment fragment = ((FragmentActivity) chooser).getSupportFragmentManager().getFragments().get(page);
        return fragment.requireView().findViewById(R.id.rcv_student);
    }

    /** Each student's name, with a ✓ when the checked mark shows. */
    private static List<String> students(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each position needs a laid-out view holder; a position that is not laid out would
            // give null here.
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            out.add(((TextView) item.findViewById(R.id.tv_student_name)).getText()
                    + (item.findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE ? "✓" : ""));
        }
        return out;
    }

    @Test
    public void classTabsShowTheCheckedStudentsAndATapOpensMarkingOnlyWithAPen() {
        Activity main = MainActivityTest.mainScreen(AppHost.backend());
        Activity chooser = chooser(main);
        assertEquals("切换学生", ((TextView) chooser.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = chooser.findViewById(R.id.ll_tab);
        assertEquals("七年级1班/七年级2班", tabs.getTabAt(0).getText() + "/" + tabs.getTabAt(1).getText());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Ticks mark the students whose checked mark is visible in the first class.
        assertEquals(List.of("张小明✓", "李华✓", "王芳✓", "赵磊", "陈静", "刘洋✓", "孙悦"), students(grid(chooser, 0)));
        assertEquals(List.of("周杰", "吴敏", "郑爽", "冯涛"), students(grid(chooser, 1)));

        grid(chooser, 0).findViewHolderForAdapterPosition(3).itemView.performClick(); // 赵磊, no pen connected
        assertEquals("请连接智能笔！", AppHost.toast());
        // With no pen, the tap only toasts and starts no activity.
        assertNull(shadowOf(chooser.getApplication()).getNextStartedActivity());

        // isConnect is set directly and cleared in finally, so the flag does not carry into later
        // tests.
        PenManager.getInstance().isConnect = true;
        try {
            // The chooser is opened again from the main screen for the tap with a pen.
            chooser = chooser(main);
            grid(chooser, 0).findViewHolderForAdapterPosition(3).itemView.performClick();
        } finally {
            PenManager.getInstance().isConnect = false;
        }
        // The start is read from the application's shadow, which records the intent the chooser
        // sent.
        Intent check = shadowOf(chooser.getApplication()).getNextStartedActivity();
        assertEquals(CheckHomeworkActivity.class.getName(), check.getComponent().getClassName());
        // The extras are joined into one string: section id, class id, student code, student name,
        // subject id and section name.
        assertEquals("S1001/1701/170104/赵磊/12/第1课时 有理数", check.getStringExtra("section_id") + "/" + check.getIntExtra("class_id", 0) + "/"
                + check.getStringExtra("student_code") + "/" + check.getStringExtra("student_name") + "/" + check.getIntExtra("subject_id", 0)
                + "/" + check.getStringExtra("section_name"));
        assertTrue(chooser.isFinishing()); // the chooser closes after a pick
    }
}
