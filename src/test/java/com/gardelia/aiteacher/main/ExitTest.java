package com.gardelia.aiteacher.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.gardelia.aiteacher.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Job 6: back on the main screen asks "再按一次退出应用!"; a second press within 2 s exits. MainActivity is instrumented
 * so that its clock is Robolectric's and its System.exit call can be trapped.
 */
@RunWith(ExitTest.ExitTrapRunner.class)
@Config(instrumentedPackages = "com.gardelia.aiteacher.activity.MainActivity")
public class ExitTest {

    /** Robolectric with System.exit trapped in instrumented code: it throws SecurityException("System.exit(status)") instead of ending the JVM. */
    public static class ExitTrapRunner extends RobolectricTestRunner {
        public ExitTrapRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // Robolectric's own interceptors are kept; the exit trap is added to them.
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new ExitInterceptor());
            return all;
        }
    }

    /** Robolectric makes its own instance of this in the sandbox, by the public no-argument constructor. */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            // Matches calls to System.exit only in instrumented classes, which @Config limits to
            // MainActivity.
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            // Both paths throw the same SecurityException, so the outcome does not depend on which
            // one Robolectric uses.
            return (type, self, params) -> {
                exit((int) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // findStatic looks exit up by the requested type, so exit must stay public, static and
            // take one int.
            return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", type);
        }

        public static void exit(int status) {
            // Throwing stops MainActivity's code at the exit call, so the JVM keeps running and
            // the status can be checked.
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    private static void back(Activity main) {
        // onKeyDown is called directly, so the key goes to MainActivity's handler without a
        // dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backPressedTwiceWithinTwoSecondsExits() {
        Activity main = MainActivityTest.mainScreen(AppHost.backend());
        // Robolectric's clock starts near 0 where a device's shows the date: the screen stays up a while first, so that the
        // first press is more than 2 s after MainActivity's initial backTime (2000).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        back(main);
        assertEquals("再按一次退出应用!", AppHost.toast());
        // 2100 ms is just past the 2 s window, so the next press counts as a first press again and
        // shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(main); // more than 2 s later: asks again
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Right after the second press, inside 2 s: this press exits with status 0.
        SecurityException exit = assertThrows(SecurityException.class, () -> back(main));
        assertEquals("System.exit(0)", exit.getMessage());
        // finish ran before System.exit, since the activity is finishing after the throw.
        assertTrue(main.isFinishing());
    }
}
