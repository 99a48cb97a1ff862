package com.gardelia.aiteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.manager.PenManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.pen.PenBlueDelegateManager;
import com.gardelia.backend.BackendStub;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part around the app under Robolectric: starts the launcher activity, answers the permission
 * prompt as a user who grants, runs the main looper and brings up each activity the app starts.
 */
public final class AppHost {
    private AppHost() {
    }

    private static BackendStub backend;
    private static Application started;

    /** Starts the backend stand-in afresh from its seed, on the port the app's network setting points at. */
    public static BackendStub backend() {
        try {
            // On the first call, port 0 lets the stub pick a free port. Later calls reuse the
            // previous port, so a client already holding the old base URL still reaches the new
            // stub.
            int port = backend == null ? 0 : URI.create(backend.baseUrl()).getPort();
            if (backend != null) {
                // Stopped before the new start so the same port can be bound again.
                backend.stop();
            }
            backend = BackendStub.start(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set after start, since the base URL is known only once the stub is listening.
        System.setProperty("network.base_url", backend.baseUrl());
        return backend;
    }

    /** Leaves the state a login leaves: the account's token and its school's UserBean saved through the app's managers. */
    public static void signIn(BackendStub backend, String account, int schoolId) {
        String token = backend.issueToken(account);
        UserInfoManager.saveToken(token);
        try {
            UserInfoManager.saveUserBean(CustomNetworkApi.getService(LoginApi.class)
                    .chooseSchool(schoolId, token, "2024", "2024-2025学年").execute().body().getData());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher intent and returns the activity that comes up. */
    public static Activity launch() {
        TeacherApplication app = (TeacherApplication) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // Permissions are granted before the looper runs, so the launcher's after-grant steps
        // happen during follow.
        grantRequestedPermissions(activity);
        return follow(activity, Duration.ofSeconds(3));
    }

    /** Creates, starts and resumes the activity an intent names, as Android does for startActivity. */
    public static Activity start(Intent intent) {
        startProcess();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What Android does as the app's process starts: creates the manifest's content providers (Robolectric creates none
     *  unless told; it binds the app's own services itself, as robolectric.bindRealServices is set). */
    public static void startProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs once per Application instance, so the process-start steps below repeat only when a
        // test brings a new Application.
        if (started == app) {
            return;
        }
        started = app;
        // a new process starts with the app's singletons and FileProvider's path cache empty; this JVM keeps the last test's
        ReflectionHelpers.setStaticField(PenManager.class, "sInstance", null);
        // The class and field are looked up by these exact names, so a rename there fails only
        // when the test runs.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(), PenBlueDelegateManager.class.getName() + "$HOLDER"), "INTANCE",
                ReflectionHelpers.callConstructor(PenBlueDelegateManager.class));
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // create(provider) hands over the manifest's ProviderInfo, so each provider gets
                // its declared authority.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // FileDownloader's service runs in its own :filedownloader process on Android, where the MessageSnapshotFlow its handler
        // makes itself the receiver of is that process's own. In this one JVM it would take the app side's flow too, and the
        // download's messages would never reach the app's listener: so the service is made here, its binder handed to the bind,
        // and the app side's receiver (MessageSnapshotGate) put back.
        Intent downloader = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, downloader).create().get().onBind(downloader);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(downloader, downloader.getComponent(), binder);
        // This must follow buildService, because creating the service takes the receiver for
        // itself.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Grants what the activity asked for at its permission prompt and hands it the result. */
    public static void grantRequestedPermissions(Activity activity) {
        // Null when the activity asked for nothing, in which case there is nothing to grant.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Holds one result per requested permission, each one granted.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Runs the main looper for the given time, then brings up each activity started meanwhile; returns the last. */
    public static Activity follow(Activity activity, Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // handled once. The loop ends when starting activities stops.
        while ((next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // another app's screen, such as the permission prompt, is not run here
            }
            activity = start(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Runs the main looper, its clock keeping pace, as the app's network answers and delayed messages arrive on it, until the
     *  condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        // This limit counts wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round moves the looper clock 20 ms and then sleeps 20 ms, so background threads
            // such as network calls can post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another of this app's activities, and brings that one up. */
    public static Activity next(Activity activity) {
        ShadowApplication application = shadowOf(activity.getApplication());
        // An array holds the intent because the lambda can only capture an effectively final
        // variable. An intent without a component is dropped and polling goes on.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = application.getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        Activity started = start(next[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** The text of the last toast shown; ToastUtils' toasts carry it in their own view, Toast.makeText's as plain text. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The text the TextView with this id shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The activity's name and the texts its screen shows, one a line. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Skipping a view that is not VISIBLE also skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a blank TextView adds no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 px each way, because createBitmap rejects a zero width or height, which a
        // window not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
