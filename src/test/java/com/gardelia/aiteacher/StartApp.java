package com.gardelia.aiteacher;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app in Robolectric from its launcher intent, against the backend stand-in, prints the screen that comes up and saves its
 * picture as target/screen.png. Run it with `mvn -q test -Dtest=StartApp` (README); the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // backend() is called before launch() so the app's first requests have a server to reach.
        System.out.println("backend stand-in: " + AppHost.backend().baseUrl());
        Activity screen = AppHost.launch();
        System.out.print(AppHost.describe(screen));
        // A relative path resolves against the working directory; under Maven that is the project
        // folder, so the picture lands in its target folder.
        File picture = new File("target/screen.png");
        AppHost.savePng(screen, picture);
        System.out.println("picture: " + picture.getAbsolutePath());
    }
}
