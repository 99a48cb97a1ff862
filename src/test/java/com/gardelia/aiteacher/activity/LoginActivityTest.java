/*
 * Tests LoginActivity against the backend. Signing in with a one-school account goes straight to
 * the main screen, a two-school account must answer a school dialog first, and a wrong password
 * shows the server's message. Input checks run in a fixed order, and each toast names the first
 * rule that fails. The school-year field is filled from the backend's current year or picked in a
 * dialog, and a failed year list is fetched again when asked. The agreement links open
 * WebViewActivity at their page anchors. Tests that log in tick the agreement box (fl_check)
 * first, because login is refused without it.
 */
package com.gardelia.aiteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.gardelia.aiteacher.AppHost.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Opens the login screen and waits for the school year it preselects. */
    private static Activity openLogin() {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        TextView year = login.findViewById(R.id.et_year);
        // The year field is filled asynchronously from the backend's year list. Submitting before
        // it is set would stop at the year check.
        AppHost.waitFor(() -> year.getText().length() > 0);
        return login;
    }

    /**
     * Fills in the account and password, then taps login. Any checks and requests follow from that
     * click.
     */
    private static void submit(Activity login, String account, String password) {
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void oneSchoolAccountLogsInToMain() {
        AppHost.backend();
        Activity login = openLogin();
        // Ticking the agreement box clears the first input check before submit.
        login.findViewById(R.id.fl_check).performClick();
        submit(login, "teacher02", "abc12345");
        Activity main = AppHost.next(login);
        assertTrue(main instanceof MainActivity);
        // After login, the token, the user bean and the class list are all held in
        // UserInfoManager. teacher02 belongs to one school, 育才小学, with a single class.
        assertFalse(UserInfoManager.getToken().isEmpty());
        assertEquals("育才小学", UserInfoManager.getUserBean().school_name);
        assertEquals(1, UserInfoManager.getClassList().size());
    }

    @Test
    public void twoSchoolAccountChoosesSchoolThenMain() {
        AppHost.backend();
        Activity login = openLogin();
        login.findViewById(R.id.fl_check).performClick();
        submit(login, "teacher01", "abc12345");
        // Waits for the school chooser itself, recognised by its rcv_school list, rather than for
        // any dialog at all.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rcv_school) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no school chosen is refused with a toast.
        assertEquals("请选择学校！", toast());
        RecyclerView schools = dialog.findViewById(R.id.rcv_school);
        // Row 1 is the second school, 第二中学. Choosing it gives school_id 102, as checked below.
        assertEquals("第二中学", ((TextView) schools.getChildAt(1).findViewById(R.id.tv_school_name)).getText().toString());
        schools.getChildAt(1).findViewById(R.id.tv_school_name).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppHost.next(login) instanceof MainActivity);
        assertEquals(102, UserInfoManager.getUserBean().school_id);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        AppHost.backend();
        Activity login = openLogin();
        login.findViewById(R.id.fl_check).performClick();
        submit(login, "teacher02", "wrong123");
        // The toast text comes from the server, so the test waits for the 登录失败 prefix and then
        // checks the whole text.
        AppHost.waitFor(() -> toast() != null && toast().startsWith("登录失败"));
        assertEquals("登录失败: 账号或密码错误", toast());
        // A token that is either null or empty counts as none saved.
        assertTrue(UserInfoManager.getToken() == null || UserInfoManager.getToken().isEmpty());
    }

    @Test
    public void inputChecksInOrder() {
        BackendStub backend = AppHost.backend();
        backend.stop(); // no school year list: the last check fires
        // openLogin is not used here, because it waits for a year that a stopped backend never
        // supplies.
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        submit(login, "teacher02", "abc12345");
        // Checks run in this order: agreement, empty account, empty password, password under 6
        // characters, then school year. Each submit clears only the previous failure, so the next
        // rule shows.
        assertEquals("请先同意《用户协议》与《隐私协议》！", toast());
        login.findViewById(R.id.fl_check).performClick();
        submit(login, "", "abc12345");
        assertEquals("账号不能为空！", toast());
        submit(login, "teacher02", "");
        assertEquals("密码不能为空！", toast());
        // abc12 has 5 characters, one below the minimum of 6.
        submit(login, "teacher02", "abc12");
        assertEquals("密码不能少于6位！", toast());
        submit(login, "teacher02", "abc12345");
        assertEquals("请选择学年！", toast());
    }

    @Test
    public void withNoCurrentYearTheTeacherPicksOne() {
        // The backend's data is reached by reflection. Clearing the second year's isCurrent flag
        // leaves no year to preselect.
        JSONObject db = ReflectionHelpers.getField(AppHost.backend(), "db");
        db.getJSONArray("years").getJSONObject(1).put("isCurrent", 0);
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Each poll taps again until a dialog shows, which covers taps made before the year list
        // has loaded.
        AppHost.waitFor(() -> {
            login.findViewById(R.id.iv_more_year).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before a year is chosen gives the same toast as the empty-year login check.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择学年！", toast());
        RecyclerView years = dialog.findViewById(R.id.rcv_year);
        AppHost.waitFor(() -> years.getChildCount() > 0);
        // Row 0 is 2023-2024学年, and it becomes the field text once confirmed.
        years.getChildAt(0).findViewById(R.id.tv_school_name).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("2023-2024学年", ((TextView) login.findViewById(R.id.et_year)).getText().toString());
    }

    @Test
    public void aFailedYearListIsToldAndAskedForAgain() {
        // With the backend stopped, the first year request fails. Any toast at all marks that
        // failure.
        AppHost.backend().stop();
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppHost.waitFor(() -> toast() != null);
        // AppHost.backend() is called again so that the next year request, made by tapping the
        // more-year button, has a backend to reach.
        AppHost.backend();
        login.findViewById(R.id.iv_more_year).performClick();
        TextView year = login.findViewById(R.id.et_year);
        AppHost.waitFor(() -> "2024-2025学年".equals(year.getText().toString()));
    }

    @Test
    public void agreementAndPrivacyOpenWebPages() {
        AppHost.backend();
        Activity login = openLogin();
        // Each pair holds the page title and the URL ending expected for the view at the same
        // index in views.
        String[][] links = {{"用户协议", "#/agree"}, {"隐私协议", "#/privacy"}};
        int[] views = {R.id.user_web, R.id.privacy_web};
        for (int i = 0; i < views.length; i++) {
            login.findViewById(views[i]).performClick();
            // The web page opens on top of the login screen. The loop then clicks the second link
            // on the same login activity.
            Activity page = AppHost.next(login);
            assertTrue(page instanceof WebViewActivity);
            assertEquals(links[i][0], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.endsWith(links[i][1]));
        }
    }
}
