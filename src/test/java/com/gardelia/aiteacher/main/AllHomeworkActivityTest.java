/*
 * Tests AllHomeworkActivity, which is opened from the main list's header button. The screen has
 * one chip per class in rcv_class, and one ViewPager page per class with its own
 * MainHomeworkAdapter; tapping a chip switches the page. The second test swaps the backend for
 * HomeworkFragmentTest.pagedTaskList and pages through the first class's list. It checks which
 * pages are asked for after the screen stops and restarts, and after a failed load.
 */
package com.gardelia.aiteacher.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.AllHomeworkActivity;
import com.gardelia.aiteacher.adapter.MainHomeworkAdapter;
import com.gardelia.aiteacher.adapter.report.ReportClassNameItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Job 19: 全部作业 shows a chip and a homework list per class. */
@RunWith(RobolectricTestRunner.class)
public class AllHomeworkActivityTest {

    /**
     * Reads the page fragment's homework list adapter, cast to MainHomeworkAdapter.
     */
    private static MainHomeworkAdapter listOf(Fragment page) {
        return (MainHomeworkAdapter) ((RecyclerView) page.requireView().findViewById(R.id.rcv_homework_list)).getAdapter();
    }

    @Test
    public void allHomeworkShowsEachClassListUnderItsChip() throws IOException {
        BackendStub backend = AppHost.backend();
        // Signs teacher01 in before any screen starts, so the launched app opens on the main
        // screen.
        AppHost.signIn(backend, "teacher01", 101);
        // Switched to 英语 (job 13's call): 七年级1班 has one section of it, 七年级2班 none.
        UserInfoManager.saveUserBean(CustomNetworkApi.getService(LoginApi.class).changeGrade("17", "13", UserInfoManager.getToken())
                .execute().body().getData());
        Activity main = AppHost.launch();
        RecyclerView homework = main.findViewById(R.id.rcv_homework_list);
        ((MainHomeworkAdapter) homework.getAdapter()).getHeaderLayout().findViewById(R.id.btn_all_homework).performClick();
        // Takes the activity started by the header button.
        Activity all = AppHost.next(main);
        assertEquals(AllHomeworkActivity.class, all.getClass());
        assertEquals("全部作业", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView chips = all.findViewById(R.id.rcv_class);
        // The chip adapter's data, in order, gives one class name per chip.
        assertEquals(List.of("七年级1班", "七年级2班"), ((ReportClassNameItemAdapter) chips.getAdapter()).getData().stream()
                .map(c -> c.class_name).collect(Collectors.toList()));
        // MainActivityTest.answered is called for HomeworkApi before the page lists are read.
        MainActivityTest.answered(HomeworkApi.class);
        // The pages are taken in the fragment manager's order: index 0 is 七年级1班 and index 1 is
        // 七年级2班, the same order as the chips.
        List<Fragment> pages = ((FragmentActivity) all).getSupportFragmentManager().getFragments();
        assertEquals(List.of("Unit 1 Hello/七年级1班"), listOf(pages.get(0)).getData().stream()
                .map(s -> s.section_name + "/" + s.class_name).collect(Collectors.toList()));
        // The second class has no section of the chosen subject, so its list holds no rows.
        assertTrue(listOf(pages.get(1)).getData().isEmpty());

        // The tap goes to the name view of the chip at adapter position 1, the second class.
        chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        // Runs the posted main-thread work so the page switch and the chip's new colour are
        // applied before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) all.findViewById(R.id.view_pager)).getCurrentItem());
        TextView chip = chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals(Color.WHITE, chip.getCurrentTextColor()); // the selected chip
        // The screen description must end with the empty text of the page now shown. The
        // description also serves as the failure message.
        assertTrue(AppHost.describe(all), AppHost.describe(all).endsWith("  暂无数据\n"));
    }

    @Test
    public void classListLoadMoreAfterLeavingAndAfterAFailedTryAsksForTheNextPageNotShown() throws IOException {
        BackendStub backend = AppHost.backend();
        AppHost.signIn(backend, "teacher01", 101);
        List<String> asked = new CopyOnWriteArrayList<>();
        // Page 4 fails on its first ask, and every request is noted as class_id:page.
        HttpServer server = HomeworkFragmentTest.pagedTaskList(backend, asked, 4);
        try {
            AppHost.startProcess();
            // The activity is built straight from its class with a controller, so its lifecycle
            // can be driven by hand below.
            ActivityController<AllHomeworkActivity> screen = Robolectric.buildActivity(AllHomeworkActivity.class).setup();
            Fragment page = screen.get().getSupportFragmentManager().getFragments().get(0); // 七年级1班
            RecyclerView list = page.requireView().findViewById(R.id.rcv_homework_list);
            MainHomeworkAdapter adapter = listOf(page);
            // Waits for the first page of 10 rows.
            AppHost.waitFor(() -> adapter.getData().size() == 10);
            // Scrolling to the last adapter item reaches the list's end and starts loading the
            // next page.
            list.scrollToPosition(adapter.getItemCount() - 1);
            AppHost.waitFor(() -> adapter.getData().size() == 20);
            screen.pause().stop(); // another screen comes over the list, then goes
            screen.restart().resume();
            // After the restart, the next ask must be for page 3 and not a repeat of page 1 or 2.
            list.scrollToPosition(adapter.getItemCount() - 1);
            AppHost.waitFor(() -> adapter.getData().size() == 30);
            list.scrollToPosition(adapter.getItemCount() - 1); // page 4 fails once; its retry asks for page 4 again
            // The failure reply for page 4 has to leave the load-more module in Fail.
            AppHost.waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
            // Retries the load from the Fail state.
            adapter.getLoadMoreModule().loadMoreToLoading();
            AppHost.waitFor(() -> adapter.getData().size() == 40);
            // Asks with any other class_id are filtered out. Page 4 appears twice: once for the
            // failure and once for the retry.
            assertEquals(List.of("1701:1", "1701:2", "1701:3", "1701:4", "1701:4"),
                    asked.stream().filter(a -> a.startsWith("1701:")).collect(Collectors.toList()));
        } finally {
            server.stop(0);
        }
    }
}
