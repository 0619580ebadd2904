package com.fenlalia.xuanpan;

import android.app.Activity;

import com.fenlalia.xuanpan.ui.main.WelcomeActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start under Robolectric, its host: starts the API server stand-in, launches
 * WelcomeActivity, lets the splash go on and prints what each screen shows. Run it with the
 * README's start command (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + app.server.rootUrl());
        Activity screen = app.launch(WelcomeActivity.class);
        show("first start: " + screen.getClass().getSimpleName(), screen);
        screen = app.followNext();
        show(screen.getClass().getSimpleName(), screen);
        ((BGABanner) screen.findViewById(R.id.banner_guide_content)).getViewPager().setCurrentItem(2, false);
        app.idle();
        show("guide, page 3", screen);
        app.click(screen, R.id.btn_guide_enter);
        screen = app.followNext();
        show("after Enter: " + screen.getClass().getSimpleName(), screen);

        screen = app.launch(WelcomeActivity.class);
        show("later start: " + screen.getClass().getSimpleName(), screen);
        // Advances two seconds of the splash so the activity it starts exists when followNext
        // looks for it.
        app.idleFor(2000);
        screen = app.followNext();
        show("after the splash: " + screen.getClass().getSimpleName(), screen);
    }

    /**
     * Prints a banner with the title, then the text AppDriver.dump gives for the activity's views.
     */
    private static void show(String title, Activity activity) {
        System.out.println("===== " + title + " =====");
        System.out.print(AppDriver.dump(activity));
    }
}
