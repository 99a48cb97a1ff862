/*
 * Robolectric tests of the main screen. Every test first signs in and launches the app through
 * mainScreen, then checks the result. The tab test clicks the tabs and checks the pager page, text
 * colour and top icon of each tab, then sends raw touch events to the pen icon. The update test
 * publishes a version on BackendStub and waits for the app's LoginApi calls through answered. It
 * then opens the dialog and presses update, polls the main looper until the install intent starts,
 * and compares the downloaded file with the bytes the backend serves.
 */
package com.gardelia.aiteacher.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.MainActivity;
import com.gardelia.aiteacher.activity.MyPenActivity;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.backend.BackendStub;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;

/** The main screen: its tabs and pen icon, and the update check (job 41). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** teacher01 signed in at school 101, the app started from its launcher: the main screen. */
    public static Activity mainScreen(BackendStub backend) {
        // Signing in before launch means the launcher route ends on MainActivity rather than a
        // login screen, which the class check below confirms.
        AppHost.signIn(backend, "teacher01", 101);
        Activity main = AppHost.launch();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Waits until the app's calls through this API (each API has its own client) are answered and their callbacks have run. */
    static void answered(Class<?> api) {
        // The cast only holds while Retrofit for this API was built on an OkHttpClient, whose
        // dispatcher is the only place that knows about calls still in flight.
        OkHttpClient client = (OkHttpClient) CustomNetworkApi.getInstance().getRetrofit(api).callFactory();
        // Both counts must reach zero: a call waiting for a free connection is queued, not
        // running, so checking running calls alone could pass too early.
        AppHost.waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // OkHttp finishes on its own threads, so the Retrofit callbacks that post to the main
        // thread run only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int iconOf(TextView tab) {
        // Index 1 of the compound drawables is the top one, where each tab keeps its icon.
        Drawable top = tab.getCompoundDrawables()[1];
        // Compares the resource the drawable was inflated from, so selected and unselected mipmaps
        // tell apart even though both are plain Drawables.
        return shadowOf(top).getCreatedFromResId();
    }

    private static void touch(View view, int action, float x, float y) {
        // Both times are 0, so the event carries no duration, and meta state is 0. Each call idles
        // the looper at once, so posted click or start-activity work runs before the next event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabBarSwitchesPagesAndPenIconOpensMyPenOnATap() {
        Activity main = mainScreen(AppHost.backend());
        ViewPager pager = main.findViewById(R.id.view_pager);
        TextView homework = main.findViewById(R.id.tv_homework), report = main.findViewById(R.id.tv_report), mine = main.findViewById(R.id.tv_mine);
        // The tabs are indexed homework 0, report 1, mine 2, so clicking report must move the
        // pager to item 1.
        report.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#36CFC9"), report.getCurrentTextColor());
        // The colour and icon of the tab just left are checked too: selecting one tab must reset
        // the others.
        assertEquals(Color.parseColor("#555555"), homework.getCurrentTextColor());
        assertEquals(R.mipmap.tab_report_select, iconOf(report));
        assertEquals(R.mipmap.tab_homework_unselect, iconOf(homework));
        mine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.tab_mine_select, iconOf(mine));
        assertEquals(R.mipmap.tab_report_unselect, iconOf(report));

        View pen = main.findViewById(R.id.iv_pen);
        touch(pen, MotionEvent.ACTION_DOWN, 10, 10); // a drag: moved past the touch slop
        touch(pen, MotionEvent.ACTION_MOVE, 30, 30);
        touch(pen, MotionEvent.ACTION_UP, 30, 30);
        // After a drag nothing may have been started; the next started activity is read and
        // removed here, so the tap below starts from an empty queue.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        // Down and up at the same point stay within the touch slop, so the view counts this as a
        // tap and must open MyPenActivity.
        touch(pen, MotionEvent.ACTION_DOWN, 10, 10); // a tap
        touch(pen, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(MyPenActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckShowsNothingForTheCurrentVersionAndDownloadsANewerOne() throws Exception {
        BackendStub backend = AppHost.backend();
        // With the published version equal to the installed one, the check must end with no dialog
        // at all.
        backend.publishVersion(1); // the app's own versionCode
        Activity main = mainScreen(backend);
        answered(LoginApi.class);
        assertNull(ShadowDialog.getLatestDialog());

        backend.publishVersion(2);
        // A fresh start of MainActivity runs the update check again, now against version 2.
        main = AppHost.start(new Intent(main, MainActivity.class));
        answered(LoginApi.class);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1.优化批改体验\n2.修复已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        // A visible cancel button marks an optional update; the dialog must close on update before
        // the download begins.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_cancel).getVisibility()); // level 1: not forced
        update.findViewById(R.id.btn_update).performClick();
        assertFalse(update.isShowing());

        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] install = new Intent[1];
        AppHost.waitFor(() -> { // FileDownloader hands its messages to the main thread a few ms later
            // Each poll moves the main looper's clock 50 ms forward, so delayed messages the
            // downloader posts get delivered; plain idle() would run only messages already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity removes the intent it returns, so it is kept here for the
            // checks further down.
            return (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The file is served beside the API root: a base ending in …/v1/ becomes …/files/app.apk.
        String url = backend.baseUrl().replace("/v1/", "/files/app.apk");
        File apk = new File(Environment.getExternalStorageDirectory(), "app/com.gardelia.aiteacher.apk");
        assertTrue(FileDownloader.getImpl().isServiceConnected()); // it ran in FileDownloadService.SeparateProcessService
        try (InputStream in = new URL(url).openStream()) {
            // The whole file is compared byte for byte with what the backend serves, so a partial
            // or corrupt download fails here.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The data is a content URI from the app's file provider rather than a file path, and its
        // path must still end with the saved file name.
        assertEquals("com.gardelia.aiteacher.utilcode.fileprovider", install[0].getData().getAuthority());
        assertTrue(install[0].getData().getPath().endsWith("/app/com.gardelia.aiteacher.apk"));
    }
}
