/*
 * Checks which screen the launcher intent opens: with no saved token the login screen comes up,
 * and once AppHost.signIn has saved one for teacher02 the main screen does. Each assertion message
 * carries the class name actually shown.
 */
package com.gardelia.aiteacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gardelia.aiteacher.activity.LoginActivity;
import com.gardelia.aiteacher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherOpensLoginWithoutToken() {
        AppHost.backend();
        Activity screen = AppHost.launch();
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
    }

    @Test
    public void launcherOpensMainWithSavedToken() {
        AppHost.signIn(AppHost.backend(), "teacher02", 103);
        Activity screen = AppHost.launch();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
    }
}
