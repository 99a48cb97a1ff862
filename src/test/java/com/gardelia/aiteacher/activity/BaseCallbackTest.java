/*
 * Exercises BaseCallback through Recorder, a subclass that logs each onSuccess value and each
 * onFailed message together with the token saved at that moment. A user-info request with a valid
 * token reaches onSuccess, and a choose-school request for school 999 reaches onFailed with the
 * server's message. A request with an unknown token logs out without calling either method. An
 * HTTP 401 first reports onFailed and then logs out. A logout is checked by its toast, an emptied
 * token and LoginActivity as the next started activity.
 */
package com.gardelia.aiteacher.activity;

import static com.gardelia.aiteacher.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.bean.UserBean;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.UserInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {
    /**
     * Toast text shown on the forced logout; it is compared verbatim, so it must match the app's
     * string exactly.
     */
    private static final String EXPIRED = "用户信息已过期，请重新登录!";

    /** Notes each callback, with the token saved at that moment. */
    private static final class Recorder<D> extends BaseCallback<D> {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onSuccess(D d) {
            calls.add(d);
        }

        @Override
        public void onFailed(Throwable t) {
            // Appending the token as it stands when onFailed runs lets a test tell whether the
            // failure was reported before or after a logout cleared it.
            calls.add(t.getMessage() + " / token " + UserInfoManager.getToken());
        }
    }

    /** Asserts the logout: token cleared and the login screen started. */
    private static void assertLoggedOut() {
        // Runs anything still queued on the main looper, so work from the logout has finished
        // before the checks read the toast and the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EXPIRED, toast());
        assertEquals("", UserInfoManager.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void code10000SucceedsOtherCodesFailWithServerMessage() {
        String token = AppHost.backend().issueToken("teacher02");
        UserInfoManager.saveToken(token);
        Recorder<UserInfoResponse> info = new Recorder<>();
        CustomNetworkApi.getService(LoginApi.class).getUserInfo(token).enqueue(info);
        Recorder<UserBean> school = new Recorder<>();
        CustomNetworkApi.getService(LoginApi.class).chooseSchool(999, token, "2024", "2024-2025学年").enqueue(school);
        // Both requests complete asynchronously, so the test waits until the two recorders
        // together hold two entries, one per request, before reading either.
        AppHost.waitFor(() -> info.calls.size() + school.calls.size() == 2);
        assertEquals("李老师", ((UserInfoResponse) info.calls.get(0)).username);
        // The failure entry still shows the saved token, so this server error was reported without
        // logging the user out.
        assertEquals(List.of("学校不存在 / token " + token), school.calls);
    }

    @Test
    public void unknownTokenLogsOutWithoutCallback() {
        AppHost.startProcess();
        UserInfoManager.saveToken(AppHost.backend().issueToken("teacher02"));
        Recorder<UserInfoResponse> info = new Recorder<>();
        CustomNetworkApi.getService(LoginApi.class).getUserInfo("unknown-token").enqueue(info);
        // With no callback to wait on, the expired toast is the sign that the logout path has run.
        AppHost.waitFor(() -> EXPIRED.equals(toast()));
        // A rejected token is handled inside BaseCallback without reaching onSuccess or onFailed.
        assertTrue(info.calls.isEmpty());
        assertLoggedOut();
    }

    @Test
    public void http401FailsFirstThenLogsOut() {
        AppHost.startProcess();
        AppHost.backend();
        UserInfoManager.saveToken("t401");
        Recorder<UserInfoResponse> recorder = new Recorder<>();
        // onResponse is called directly with a built 401 Response, so no request goes out; the
        // call argument is created but never enqueued.
        recorder.onResponse(CustomNetworkApi.getService(LoginApi.class).getUserInfo("t401"),
                Response.error(401, ResponseBody.create(MediaType.get("text/plain"), "Unauthorized")));
        // The entry still shows token t401, which proves onFailed ran before the logout cleared
        // the token.
        assertEquals(List.of("Unauthorized / token t401"), recorder.calls);
        assertLoggedOut();
    }
}
