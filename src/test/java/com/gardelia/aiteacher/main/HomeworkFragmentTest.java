/*
 * Tests the 作业 tab, HomeworkFragment as MainActivity's first fragment, and the paging rule of
 * initLoadMoreList. It covers the rows and what their buttons start, a short second page ending
 * the load, pull-to-refresh replacing the rows with page 1, and empty later and first pages.
 * pagedTaskList swaps the backend for a JDK HttpServer on the same port that serves ten-row pages,
 * fails one page once and logs each ask. It is package-visible, and AllHomeworkActivityTest calls
 * it as well. The last test uses it to check which pages are asked for across a stop and restart
 * and after a failed load.
 */
package com.gardelia.aiteacher.main;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.ChooseStudentActivity;
import com.gardelia.aiteacher.activity.MainActivity;
import com.gardelia.aiteacher.activity.report.HomeworkStatisticsActivity;
import com.gardelia.aiteacher.adapter.MainHomeworkAdapter;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.api.StudentApi;
import com.gardelia.aiteacher.bean.SectionBean;
import com.gardelia.aiteacher.fragment.HomeworkFragment;
import com.gardelia.backend.BackendStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Job 18, the 作业 tab, and the paging rule of BaseFragment.initLoadMoreList it rests on. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkFragmentTest {

    /**
     * The tab is fragment 0 in the activity's fragment manager.
     */
    private static HomeworkFragment tab(Activity main) {
        return (HomeworkFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
    }

    private static RecyclerView list(Activity main) {
        return tab(main).requireView().findViewById(R.id.rcv_homework_list);
    }

    /** The rows' section names once the list holds n rows. */
    private static List<String> rows(Activity main, int n) {
        MainHomeworkAdapter adapter = (MainHomeworkAdapter) list(main).getAdapter();
        // Blocks until the adapter holds exactly n rows, so the caller reads a settled list; it
        // would wait on forever if the count never matches.
        AppHost.waitFor(() -> adapter.getData().size() == n);
        return adapter.getData().stream().map(s -> s.section_name + "/" + s.class_name).collect(Collectors.toList());
    }

    @Test
    public void homeworkTabListsSectionsAndOpensMarkingAndStatistics() {
        Activity main = MainActivityTest.mainScreen(AppHost.backend());
        // The first four rows, in the order the backend returns them.
        assertEquals(List.of("单元小测 有理数/七年级1班", "第2课时 数轴/七年级1班", "第2课时 数轴/七年级2班", "第1课时 有理数/七年级1班"),
                rows(main, 10).subList(0, 4));
        // Position 1 is the first data row, because position 0 is the header.
        View row = list(main).findViewHolderForAdapterPosition(1).itemView; // after the header
        assertEquals("单元小测 有理数", text(row, R.id.tv_title));
        assertEquals("七年级数学上册", text(row, R.id.tv_name));
        assertEquals("七年级1班", text(row, R.id.tv_class_name));
        assertEquals("2024-09-13 16:00:00", text(row, R.id.tv_commit_time));
        assertEquals("提交：6/7", text(row, R.id.tv_commit_num));
        assertEquals("批改：6/7", text(row, R.id.tv_check_num));

        row.findViewById(R.id.btn_check).performClick();
        // The click starts ChooseStudentActivity, and the application's shadow records that start.
        Intent check = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(ChooseStudentActivity.class.getName(), check.getComponent().getClassName());
        // is_change is read with true as its default, so the false seen here must come from the
        // intent.
        assertEquals("S1003/12/单元小测 有理数/false/1701", check.getStringExtra("section_id") + "/" + check.getIntExtra("subject_id", 0) + "/"
                + check.getStringExtra("section_name") + "/" + check.getBooleanExtra("is_change", true) + "/" + check.getIntExtra("class_id", 0));
        row.findViewById(R.id.btn_look).performClick();
        // The look button's start is read the same way, after the check button's intent has been
        // taken.
        Intent look = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(HomeworkStatisticsActivity.class.getName(), look.getComponent().getClassName());
        // is_from_homework is read with false as its default, so the true seen here must come from
        // the intent.
        assertEquals("1701/S1003/单元小测 有理数/true", look.getIntExtra("class_id", 0) + "/" + look.getStringExtra("section_id") + "/"
                + look.getStringExtra("section_name") + "/" + look.getBooleanExtra("is_from_homework", false));
    }

    @Test
    public void pageOneReplacesAShortPageEndsLoadingAndAnEmptyLaterPageEndsLoading() throws ReflectiveOperationException {
        Activity main = MainActivityTest.mainScreen(AppHost.backend());
        RecyclerView list = list(main);
        MainHomeworkAdapter adapter = (MainHomeworkAdapter) list.getAdapter();
        rows(main, 10);
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus()); // a full page: more may follow

        List<String> inserted = new ArrayList<>();
        // Insertions are recorded only from this point, so the page-2 append is the one checked.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        list.scrollToPosition(adapter.getItemCount() - 1); // reaching the end loads page 2, which holds the 11th row
        // Row 11 is the only row page 2 brought.
        assertEquals("开学摸底测/七年级2班", rows(main, 11).get(10));
        assertEquals(List.of("11+1"), inserted); // inserted after the header and the ten rows
        // Page 2 brought one row, fewer than ten, so loading ends.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        list.scrollToPosition(0);
        // The list is back at the top and idled, so it is not mid-scroll when the refresh starts.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout refresh = tab(main).requireView().findViewById(R.id.refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // pulled down at the top: page 1 again, replacing the rows
        // mListener is private, so reflection reads it in order to fire onRefresh as a pull would.
        listener.setAccessible(true);
        // Refreshing is set first, so the wait below sees it switch off when the refresh finishes.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppHost.waitFor(() -> !refresh.isRefreshing());
        // Page 1's ten rows replaced all 11.
        assertEquals(10, adapter.getData().size());
        // A full page again leaves loading open for more.
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());

        List<SectionBean> firstPage = new ArrayList<>(adapter.getData());
        tab(main).initLoadMoreList(new ArrayList<>(), adapter, 2); // an empty later page: the rows stay, loading ends
        assertEquals(firstPage, adapter.getData());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        tab(main).initLoadMoreList(new ArrayList<>(), adapter, 1); // an empty page 1: the header and the empty view
        // Idles so the empty view is laid out before the screen is described.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.getData().isEmpty());
        assertTrue(AppHost.describe(main), AppHost.describe(main).contains("  全部作业 >\n  暂无数据\n"));
    }

    /** In place of the stand-in, on its port, a task list of 10 rows a page, "作业<page>-<row>" of 七年级1班; the first ask for failPage
     *  answers with a failure. Each ask is noted as "<class_id>:<page>" (the class_id as sent, or null). */
    static HttpServer pagedTaskList(BackendStub backend, List<String> asked, int failPage) throws IOException {
        // Takes the port from the backend's base URL, so the app keeps sending to the same
        // address.
        int port = URI.create(backend.baseUrl()).getPort();
        // The backend must give up the port before this server binds it.
        backend.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", ex -> {
            Map<String, String> query = new HashMap<>();
            // Splits the query on & and then on the first =. Values are kept as sent, without URL
            // decoding. A missing key reads as null, which is how a request without class_id is
            // logged as null.
            for (String pair : ex.getRequestURI().getQuery().split("&")) {
                query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            int page = Integer.parseInt(query.get("page"));
            // Noted before the reply is built, so asks that get the failure are logged too.
            asked.add(query.get("class_id") + ":" + page);
            StringBuilder items = new StringBuilder();
            // Every page has ten rows named 作业<page>-<i> for i from 1 to 10, so each page is full
            // and load-more stays open.
            for (int i = 1; i <= 10; i++) {
                items.append(i > 1 ? "," : "").append("{\"section_name\":\"作业").append(page).append('-').append(i).append("\",\"class_name\":\"七年级1班\"}");
            }
            // subList leaves out the entry just added, so the failure goes only to the first ask
            // for that class_id:page. With failPage 4: the first null:4 fails, and the retry finds
            // null:4 earlier in the list and gets page 4's rows.
            String json = page == failPage && !asked.subList(0, asked.size() - 1).contains(query.get("class_id") + ":" + page)
                    ? "{\"code\":50000,\"message\":\"服务器繁忙\"}"
                    : "{\"code\":10000,\"message\":\"ok\",\"data\":{\"items\":[" + items + "]}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // Both replies use status 200, so the failure shows only in the JSON.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void loadMoreAfterLeavingAndAfterAFailedTryAsksForTheNextPageNotShown() throws IOException {
        BackendStub backend = AppHost.backend();
        AppHost.signIn(backend, "teacher01", 101);
        AppHost.startProcess();
        // The controller keeps hold of MainActivity, so pause, stop, restart and resume can be
        // driven below.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = screen.get();
        // Page 1 comes from the real backend before the swap, which is why the asks start at page
        // 2.
        rows(main, 10);
        // Each API class is passed to MainActivityTest.answered before the backend is replaced.
        for (Class<?> api : List.of(HomeworkApi.class, LoginApi.class, ReportApi.class, StudentApi.class)) {
            MainActivityTest.answered(api);
        }
        List<String> asked = new CopyOnWriteArrayList<>();
        // Page 4 fails on its first ask.
        HttpServer server = pagedTaskList(backend, asked, 4);
        try {
            RecyclerView list = list(main);
            MainHomeworkAdapter adapter = (MainHomeworkAdapter) list.getAdapter();
            list.scrollToPosition(adapter.getItemCount() - 1);
            rows(main, 20);
            screen.pause().stop(); // another screen comes over the list, then goes
            screen.restart().resume();
            list.scrollToPosition(adapter.getItemCount() - 1);
            // Row 20 is the first row of page 3, so after the restart the next page was fetched,
            // not page 1 or 2 again.
            assertEquals("作业3-1/七年级1班", rows(main, 30).get(20));
            list.scrollToPosition(adapter.getItemCount() - 1); // page 4 fails once; its retry asks for page 4 again
            AppHost.waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
            // Retries from the Fail state, which asks for page 4 once more.
            adapter.getLoadMoreModule().loadMoreToLoading();
            assertEquals("作业4-1/七年级1班", rows(main, 40).get(30));
            // These asks carry no class_id, hence null. Page 4 appears twice: first the failure,
            // then the retry.
            assertEquals(List.of("null:2", "null:3", "null:4", "null:4"), asked);
        } finally {
            // stop(0) frees the port at once, whether or not an assertion failed.
            server.stop(0);
        }
    }
}
