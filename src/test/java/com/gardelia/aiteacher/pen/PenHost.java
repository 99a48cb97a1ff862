package com.gardelia.aiteacher.pen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.gardelia.aiteacher.AppHost;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the pen tests need beside AppHost: Android destroys a finished screen soon after finish(), and with it its pen
 * thread and pen callback end; Robolectric leaves it alive unless told. PenHost destroys the finished screens before
 * the next one is brought up, and every screen when a test ends.
 */
final class PenHost {
    private PenHost() {
    }

    /** AppHost.next, after destroying the screens that have finished. */
    static Activity next(Activity activity) {
        // Destroys finished screens first, so a pen thread or pen callback of a screen Android
        // would already have destroyed is gone before the next screen comes up.
        destroy(true);
        return AppHost.next(activity);
    }

    /**
     * Destroys every live screen, finished or not, for the end of a test.
     */
    static void closeAll() {
        destroy(false);
    }

    /** Destroys the app's live screens (newest first), or only the finished ones, through their Robolectric controllers. */
    private static void destroy(boolean onlyFinished) {
        for (Activity screen : ActivityUtils.getActivityList()) {
            if ((screen.isFinishing() || !onlyFinished) && !screen.isDestroyed()) {
                // Robolectric keeps the screen's ActivityController in its shadow's "controller"
                // field. Destroying through it runs pause, stop and destroy in order.
                ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
                controller.pause().stop().destroy();
            }
        }
    }
}
