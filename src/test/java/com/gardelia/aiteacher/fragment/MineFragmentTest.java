/*
 * Drives the 我的 tab through the real login screen. login fills in the form and submits it, dialog
 * and choose answer the school picker that teacher01 gets, and mineTab opens the tab and waits for
 * its profile to load. One test checks the profile fields and that tapping the header opens
 * UserInfoActivity with the profile. The other stops the backend after login and starts a fresh
 * MainActivity. The header tap must then toast and start no activity.
 */
package com.gardelia.aiteacher.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.MainActivity;
import com.gardelia.aiteacher.activity.UserInfoActivity;
import com.gardelia.aiteacher.response.UserInfoResponse;
import com.gardelia.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Logs the account in on the login screen (teacher01 picks its first school) and returns the MainActivity that comes up. */
    public static Activity login(String account) {
        Activity login = AppHost.launch();
        TextView year = login.findViewById(R.id.et_year);
        // The form is filled only after the year field has text, so the login does not run before
        // the screen has set that field.
        AppHost.waitFor(() -> year.getText().length() > 0);
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText("abc12345");
        // fl_check is tapped before btn_login, so it is already toggled when the login runs.
        login.findViewById(R.id.fl_check).performClick();
        login.findViewById(R.id.btn_login).performClick();
        if (account.equals("teacher01")) {
            // For teacher01 the login waits for a dialog holding rcv_school and confirms row 0.
            // Other accounts go straight to the next screen.
            choose(dialog(R.id.rcv_school), 0);
        }
        // Returns the activity started from the login screen.
        return AppHost.next(login);
    }

    /** Waits for the dialog holding the view, the latest shown. */
    public static Dialog dialog(int viewId) {
        // Requires both that a dialog has been shown and that it holds the view, so an older
        // dialog without that view keeps the wait going.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of a choice dialog's list and its confirm button. */
    public static void choose(Dialog dialog, int row) {
        RecyclerView list = dialog.findViewById(R.id.rcv_school);
        // getChildAt counts the laid-out child views, so row must be on screen.
        list.getChildAt(row).findViewById(R.id.tv_school_name).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Shows the 我的 tab, waits for the profile it loads and returns the tab's view. */
    public static View mineTab(Activity main) {
        main.findViewById(R.id.tv_mine).performClick();
        // The fragment at index 2 of the manager's list is taken as the tab's fragment.
        // requireView throws if it has no view yet.
        View mine = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(2).requireView();
        // A non-empty name shows that the profile has been loaded into the view.
        AppHost.waitFor(() -> ((TextView) mine.findViewById(R.id.tv_name)).getText().length() > 0);
        return mine;
    }

    @Test
    public void mineTabShowsProfileAndOpensUserInfo() {
        // Starts the backend; its handle is not needed in this test.
        AppHost.backend();
        Activity main = login("teacher02");
        View mine = mineTab(main);
        assertEquals("李老师", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("语文", ((TextView) mine.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("V1.0", ((TextView) mine.findViewById(R.id.tv_version_name)).getText().toString());
        mine.findViewById(R.id.fl_user_container).performClick();
        Activity info = AppHost.next(main);
        assertEquals(UserInfoActivity.class, info.getClass());
        // The profile reaches UserInfoActivity as the serializable extra user_info.
        assertEquals("13900009002", ((UserInfoResponse) info.getIntent().getSerializableExtra("user_info")).mobile);
    }

    @Test
    public void headerBeforeProfileLoadsToasts() {
        BackendStub backend = AppHost.backend();
        Activity main = login("teacher02");
        // With the backend stopped after login, the new MainActivity's profile load has nothing to
        // answer it.
        backend.stop();
        // A fresh MainActivity is started so that its 我的 tab loads against the stopped backend.
        main = AppHost.start(new Intent(main, MainActivity.class));
        main.findViewById(R.id.tv_mine).performClick();
        main.findViewById(R.id.fl_user_container).performClick();
        assertEquals("用户信息加载失败，请稍后重试！", AppHost.toast());
        // The header tap started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
