package com.nd.component;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (see README): starts the app with the stub server, shows the launcher's
 * main page, or the page given by -Dpage=..., and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stub server: " + AppTestSupport.server().url());
        Activity main = AppTestSupport.launch();
        print(main);
        String page = System.getProperty("page");
        if (page != null && page.length() > 0) {
            Activity opened = AppTestSupport.open(page);
            if (opened == null) {
                System.out.println(page + " opened no screen");
            } else {
                print(opened);
            }
        }
    }

    private static void print(Activity activity) {
        if (activity == null) {
            return;
        }
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppTestSupport.texts(activity)) {
            System.out.println(text);
        }
    }
}
