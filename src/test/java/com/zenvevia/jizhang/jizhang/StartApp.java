package com.zenvevia.jizhang.jizhang;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (README: ./start): starts the backend stand-in on the api.base port (AppHost does),
 * runs the app in its host as a phone would and prints each screen that shows, with its visible
 * texts. Not a test: surefire's default names leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("== backend stand-in on " + host.backend.base);
        Activity screen = host.launch();
        print(screen);
        while ((screen = host.follow(Duration.ofSeconds(3))) != null) {
            print(screen);
        }
        for (Throwable crash : host.crashes) {
            crash.printStackTrace();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
