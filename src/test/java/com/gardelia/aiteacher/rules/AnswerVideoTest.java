/*
 * Checks the marking screen's answers button and the explanation video that the answers page asks
 * for, under Robolectric with a backend stub. Marking screens are built from the intent queued by
 * CheckHomeworkActivity.start, and their controllers are kept in a list. After each test every
 * controller is paused, stopped and destroyed, and the pen's connected flag is reset. The answers
 * page is a WebView: the test plays its script's part by calling the JavaScript interface
 * registered as "android", and feeds load errors to the WebView client.
 */
package com.gardelia.aiteacher.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.CheckHomeworkActivity;
import com.gardelia.aiteacher.activity.LookAnswerActivity;
import com.gardelia.aiteacher.activity.VideoActivity;
import com.gardelia.aiteacher.main.MainActivityTest;
import com.gardelia.aiteacher.manager.PenManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 26 and 27: the answers page of the marking screen, and the explanation video its page asks for. */
@RunWith(RobolectricTestRunner.class)
public class AnswerVideoTest {
    /**
     * Controllers of every marking screen a test brought up, so teardown can reach each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub backend;
    private Activity main;

    @Before
    public void signIn() {
        backend = AppHost.backend();
        // The main screen serves as the context from which marking screens are started.
        main = MainActivityTest.mainScreen(backend);
    }

    /** The marking screens end their pen threads, as a finished screen does on a device. */
    @After
    public void destroy() {
        // Takes each controller through pause, stop and destroy, the lifecycle order Android
        // follows when a screen finishes.
        screens.forEach(screen -> screen.pause().stop().destroy());
        // isConnect is a flag on the PenManager singleton; resetting it keeps one test's connected
        // pen from carrying into the next test.
        PenManager.getInstance().isConnect = false;
    }

    /** The screen the app started last, brought up here so that it can be destroyed. */
    private Activity started() {
        // Takes the next queued start intent and always builds a CheckHomeworkActivity from it;
        // setup runs create, start and resume.
        ActivityController<?> screen = Robolectric.buildActivity(CheckHomeworkActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        screens.add(screen);
        return screen.get();
    }

    /** What the answers page's script calls the app through. */
    private static LookAnswerActivity.JsInterface page(Activity answers) {
        // Looks the interface up by the name the page's script uses; the cast expects
        // LookAnswerActivity's JsInterface under that name.
        return (LookAnswerActivity.JsInterface) shadowOf((WebView) answers.findViewById(R.id.web_view)).getJavascriptInterface("android");
    }

    @Test
    public void answersPageLoadsForTheSectionAndOpensItsVideo() {
        PenManager.getInstance().isConnect = true; // the marking screen opens with a connected pen
        CheckHomeworkActivity.start(main, "170101", "张小明", "2024170101", 1701); // by student: the section comes with the pen's page
        Activity marking = started();
        marking.findViewById(R.id.btn_look_answer).performClick();
        // In this student mode, before the pen supplies a page, the answers button only shows a
        // toast and starts nothing.
        assertEquals("地图数据正在加载中，请稍后！", AppHost.toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // This overload passes a section id and name, so the answers button has a section to open.
        CheckHomeworkActivity.start(main, "S1001", 1701, "170101", "张小明", 12, "第1课时 有理数");
        marking = started();
        marking.findViewById(R.id.btn_look_answer).performClick();
        Activity answers = AppHost.next(marking);
        WebView web = answers.findViewById(R.id.web_view);
        // The section id, section name and current token all travel as query parameters inside the
        // hash route.
        assertEquals("https://portal.example/sh5index.html#/main/lookAnswer?sectionId=S1001&sectionName=第1课时 有理数&token="
                + UserInfoManager.getToken(), shadowOf(web).getLastLoadedUrl());

        // Reports a failed main-frame load to the WebView client that the activity installed.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(shadowOf(web).getLastLoadedUrl()), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2; // ERROR_HOST_LOOKUP: no network
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals("网页加载错误，请稍后重试", AppHost.toast());

        // Calls the interface as the page's script would; the app answers by starting
        // VideoActivity with that video id.
        page(answers).getQuesVideo("V100101");
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("V100101", video.getStringExtra("video_id"));
    }

    /**
     * A minimal request for the error callback: main frame, GET, no redirect, no gesture and no
     * headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void explanationVideoPlaysTheBackendsLink() {
        // Android's player takes any source here as a playable two-minute video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125_000, 0));
        // Opens the answers page directly with its section extras, skipping the marking screen.
        Activity answers = AppHost.start(new Intent(main, LookAnswerActivity.class)
                .putExtra("section_name", "第1课时 有理数").putExtra("section_id", "S1001"));
        page(answers).getQuesVideo("V100101");
        Activity video = AppHost.next(answers);
        StandardGSYVideoPlayer player = video.findViewById(R.id.player);
        // The media player sits in a private field of the video view; the poll waits until it
        // exists and has reached the STARTED state.
        AppHost.waitFor(() -> {
            MediaPlayer playing = ReflectionHelpers.getField(player, "player");
            return playing != null && shadowOf(playing).getState() == ShadowMediaPlayer.State.STARTED;
        });
        // The video link comes from the backend: the stub's base URL with its API segment replaced
        // by the file's path.
        assertEquals(backend.baseUrl().replace("/v1/", "/files/video.mp4"), player.getUrl());
        assertEquals("有理数的概念讲解", player.getTitle());
    }
}
