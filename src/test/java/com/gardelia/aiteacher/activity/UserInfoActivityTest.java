/*
 * Tests the personal-info screen reached from the 我的 tab. It covers the fields shown, binding a
 * phone with a code, and changing a bound phone after the old one is verified. It also covers
 * switching school, grade or subject, and logging out with and without a backend. During binding
 * the test instance registers with EventBus and counts UpdateUserInfoEvent posts in updates. Each
 * switch ends with a toast and a 2 s delay, after which the info screen is finishing and
 * MainActivity starts; restarted waits through that sequence. Verification codes are read back
 * from the backend for each phone number.
 */
package com.gardelia.aiteacher.activity;

import static com.gardelia.aiteacher.AppHost.text;
import static com.gardelia.aiteacher.fragment.MineFragmentTest.choose;
import static com.gardelia.aiteacher.fragment.MineFragmentTest.dialog;
import static com.gardelia.aiteacher.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.event.UpdateUserInfoEvent;
import com.gardelia.aiteacher.fragment.MineFragmentTest;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * Counts UpdateUserInfoEvent deliveries while this instance is registered; only bindsPhone
     * registers it.
     */
    private int updates;

    @Subscribe
    public void onEvent(UpdateUserInfoEvent event) {
        updates++;
    }

    /** Logs in, opens the 我的 tab and taps its header. */
    private static Activity userInfo(String account) {
        return userInfo(MineFragmentTest.login(account));
    }

    /** Opens the 我的 tab of the main screen and taps its header. */
    private static Activity userInfo(Activity main) {
        View mine = MineFragmentTest.mineTab(main);
        // The header container is the tap target that opens the info screen.
        mine.findViewById(R.id.fl_user_container).performClick();
        return AppHost.next(main);
    }

    /** Sends a code to the phone from a bind dialog and returns the code the backend sent. */
    private static String sendCode(BackendStub backend, Dialog dialog, String phone) {
        // Waits until the backend holds a code for this phone, then returns it. The dialog's own
        // countdown is not checked.
        dialog.findViewById(R.id.btn_get_verify_code).performClick();
        AppHost.waitFor(() -> backend.lastCode(phone) != null);
        return backend.lastCode(phone);
    }

    /** Waits for the toast, then for what follows the 2 s restart delay: MainActivity over a finished task. */
    private static Activity restarted(Activity screen, String toast) {
        AppHost.waitFor(() -> toast.equals(toast()));
        // Advances the main looper's clock past the 2 s delay, so the delayed restart runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
        return AppHost.next(screen);
    }

    @Test
    public void showsPersonalInfo() {
        AppHost.backend();
        Activity info = userInfo("teacher01");
        // The year text arrives asynchronously, so the other fields are read only after it is set.
        AppHost.waitFor(() -> text(info, R.id.tv_year).length() > 0);
        assertEquals("王老师", text(info, R.id.tv_name));
        // teacher01 has no bound phone, so the prompt 去绑定 is shown instead.
        assertEquals("去绑定", text(info, R.id.tv_bind_phone));
        assertEquals("实验中学", text(info, R.id.tv_school_name));
        assertEquals("2024-2025学年", text(info, R.id.tv_year));
        assertEquals("七年级", text(info, R.id.tv_grade));
        assertEquals("数学", text(info, R.id.tv_subject_name));
    }

    @Test
    public void bindsPhone() {
        BackendStub backend = AppHost.backend();
        Activity info = userInfo("teacher01");
        EventBus.getDefault().register(this);
        info.findViewById(R.id.tv_bind_phone).performClick();
        // The bind dialog is picked out by its phone field.
        Dialog dialog = dialog(R.id.et_phone_num);
        dialog.findViewById(R.id.btn_bind).performClick();
        // Binding with an empty phone is refused before any request is sent.
        assertEquals("手机号码不能为空！", toast());
        ((TextView) dialog.findViewById(R.id.et_phone_num)).setText("13900009001");
        String code = sendCode(backend, dialog, "13900009001");
        ((TextView) dialog.findViewById(R.id.et_verify_code)).setText("000000".equals(code) ? "111111" : "000000");
        dialog.findViewById(R.id.btn_bind).performClick();
        AppHost.waitFor(() -> "验证码错误或已过期".equals(toast()));
        ((TextView) dialog.findViewById(R.id.et_verify_code)).setText(code);
        dialog.findViewById(R.id.btn_bind).performClick();
        AppHost.waitFor(() -> "绑定成功！".equals(toast()));
        // Unregistering before the checks keeps any later events out of updates.
        EventBus.getDefault().unregister(this);
        assertEquals("13900009001", backend.boundPhone("teacher01"));
        assertEquals("13900009001", UserInfoManager.getBindPhone());
        assertEquals("13900009001", text(info, R.id.tv_bind_phone));
        // One event in total was posted across the failed attempt and the successful one.
        assertEquals(1, updates);
    }

    @Test
    public void changesBoundPhone() {
        BackendStub backend = AppHost.backend();
        Activity info = userInfo("teacher02");
        // teacher02 starts out bound to 13900009002, so tapping the phone opens the old-phone
        // check dialog, marked by tv_old_phone.
        assertEquals("13900009002", text(info, R.id.tv_bind_phone));
        info.findViewById(R.id.tv_bind_phone).performClick();
        Dialog check = dialog(R.id.tv_old_phone);
        ((TextView) check.findViewById(R.id.et_verify_code)).setText(sendCode(backend, check, "13900009002"));
        check.findViewById(R.id.btn_bind).performClick();
        Dialog bind = dialog(R.id.et_phone_num);
        ((TextView) bind.findViewById(R.id.et_phone_num)).setText("13900009012");
        ((TextView) bind.findViewById(R.id.et_verify_code)).setText(sendCode(backend, bind, "13900009012"));
        bind.findViewById(R.id.btn_bind).performClick();
        AppHost.waitFor(() -> "绑定成功！".equals(toast()));
        assertEquals("13900009012", backend.boundPhone("teacher02"));
    }

    @Test
    public void switchesSchool() {
        AppHost.backend();
        Activity info = userInfo("teacher01");
        AppHost.waitFor(() -> text(info, R.id.tv_year).length() > 0);
        info.findViewById(R.id.fl_school).performClick();
        // Row 1 is chosen in the school dialog. Afterwards the bean names 第二中学, with grade 20.
        choose(dialog(R.id.rcv_school), 1);
        assertTrue(restarted(info, "切换成功！") instanceof MainActivity);
        assertEquals("第二中学", UserInfoManager.getUserBean().school_name);
        assertEquals("20", UserInfoManager.getUserBean().current_grade_id);
    }

    @Test
    public void switchesGrade() {
        AppHost.backend();
        Activity info = userInfo("teacher01");
        info.findViewById(R.id.fl_grade).performClick();
        // The grade chooser uses the same rcv_school list id. Choosing row 1 gives grade 18.
        choose(dialog(R.id.rcv_school), 1);
        assertTrue(restarted(info, "切换成功！") instanceof MainActivity);
        assertEquals("18", UserInfoManager.getUserBean().current_grade_id);
    }

    @Test
    public void switchesSubjectWithinTheCurrentGrade() {
        AppHost.backend();
        Activity info = userInfo("teacher01");
        info.findViewById(R.id.fl_subject).performClick();
        choose(dialog(R.id.rcv_school), 1);
        Activity main = restarted(info, "切换成功！");
        assertTrue(main instanceof MainActivity);
        // Row 1 of the subject list gives subject 13.
        assertEquals("13", UserInfoManager.getUserBean().current_subject_id);
        Activity again = userInfo(main);
        again.findViewById(R.id.fl_subject).performClick();
        // Clears earlier toasts, so the second wait for 切换成功！ is not satisfied by the first
        // switch's toast.
        ShadowToast.reset();
        choose(dialog(R.id.rcv_school), 0); // 数学, which 八年级 and 九年级 teach too
        restarted(again, "切换成功！");
        // Both ids are read together: switching back to 数学 ends with grade 17 and subject 12.
        assertEquals("17/12", UserInfoManager.getUserBean().current_grade_id + "/" + UserInfoManager.getUserBean().current_subject_id);
    }

    @Test
    public void subjectConfirmedWithNoneChosenAsksForAChoice() {
        AppHost.backend();
        Activity info = userInfo("teacher01");
        info.findViewById(R.id.fl_subject).performClick();
        Dialog dialog = dialog(R.id.rcv_school);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // With no row chosen, confirming is refused with 请选择年级！ and the dialog stays showing.
        assertEquals("请选择年级！", toast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void logsOut() {
        AppHost.backend();
        Activity info = userInfo("teacher02");
        info.findViewById(R.id.btn_logout).performClick();
        // The first tap opens a confirm dialog that has its own btn_logout. Tapping that one sends
        // the logout request.
        dialog(R.id.btn_logout).findViewById(R.id.btn_logout).performClick();
        AppHost.waitFor(() -> "退出登录成功！".equals(toast()));
        assertTrue(AppHost.next(info) instanceof LoginActivity);
        assertTrue(info.isFinishing());
        // A successful logout sets the token and the school list to empty strings and the user
        // bean to null.
        assertEquals("", UserInfoManager.getToken());
        assertEquals("", UserInfoManager.getSchoolList());
        assertNull(UserInfoManager.getUserBean());
    }

    @Test
    public void logoutFailsWithoutBackend() {
        BackendStub backend = AppHost.backend();
        Activity info = userInfo("teacher02");
        // The backend is stopped only after the info screen has loaded, so only the logout request
        // fails.
        backend.stop();
        info.findViewById(R.id.btn_logout).performClick();
        dialog(R.id.btn_logout).findViewById(R.id.btn_logout).performClick();
        AppHost.waitFor(() -> "退出登录失败，请重试！".equals(toast()));
        // The failed logout leaves the token saved.
        assertTrue(UserInfoManager.getToken().length() > 0);
    }
}
