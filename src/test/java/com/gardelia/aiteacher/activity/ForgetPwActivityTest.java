/*
 * Drives password recovery from the login screen. The find-password link opens the recovery
 * screen, and asking for a code opens the slider check. Once the slider's result is handed over,
 * the backend sends a code, and that code together with a new password changes the stored
 * password. A second test runs the countdown helper with no TextView attached and only requires
 * that it throw nothing.
 */
package com.gardelia.aiteacher.activity;

import static com.gardelia.aiteacher.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.CountDownTimerUtils;
import com.gardelia.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwActivityTest {
    @Test
    public void sliderThenCodeThenNewPassword() {
        BackendStub backend = AppHost.backend();
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_find_password).performClick();
        Activity forget = AppHost.next(login);
        assertEquals("找回密码", ((TextView) forget.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) forget.findViewById(R.id.et_phone_num)).setText("13900009002");
        forget.findViewById(R.id.btn_get_verify_code).performClick();
        Activity slider = AppHost.next(forget);
        assertTrue(slider instanceof SlideLockWebViewActivity);
        // The slider page cannot load here: its script's call is made as the page would make it.
        Object page = shadowOf((WebView) slider.findViewById(R.id.webview)).getJavascriptInterface("android");
        ((SlideLockWebViewActivity.JsInterface) page).getSlideData("{\"token\":\"t1\",\"csessionid\":\"s1\",\"sig\":\"g1\",\"value\":\"pass\"}");
        // Handing the slide data to the page interface closes the slider screen and returns to the
        // recovery form.
        assertTrue(slider.isFinishing());
        AppHost.waitFor(() -> "验证码发送成功！".equals(toast()));
        // The code is read back from the backend for this phone number, because the test cannot
        // receive a message. A null would mean that no code was issued.
        String code = backend.lastCode("13900009002");
        assertNotNull(code);
        ((TextView) forget.findViewById(R.id.et_verify_code)).setText(code);
        ((TextView) forget.findViewById(R.id.et_new_password)).setText("newpass99");
        forget.findViewById(R.id.btn_change).performClick();
        AppHost.waitFor(() -> "密码修改成功！".equals(toast()));
        // 13900009002 is teacher02's bound phone, so it is that account's password that changes.
        assertEquals("newpass99", backend.password("teacher02"));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void countdownWithoutATextViewRunsToItsEnd() {
        // The timer runs for 2000 ms in total and ticks every 1000 ms. Idling the main looper for
        // 3 s covers both ticks and the finish.
        new CountDownTimerUtils(2000, 1000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // its ticks and its end throw nothing
    }
}
