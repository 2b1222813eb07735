package com.lanverio.endermanskinminecraft;

import android.app.Activity;

import com.lanverio.endermanskinminecraft.config.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Not a test (surefire leaves it out): the README's start command. Starts the app from its
// launcher activity as Android would, follows into the activity it opens and prints that screen.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The current MODE_SKIN is used, so the printed screen follows the setting shipped in
        // Settings.
        Activity screen = Screens.start(Settings.MODE_SKIN);
        System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle());
        // Only the rows laid out on the test screen are printed, which is not necessarily every
        // skin.
        for (String title : Screens.titles(screen)) {
            System.out.println("  " + title);
        }
    }
}
