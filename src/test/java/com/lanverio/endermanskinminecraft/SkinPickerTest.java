/*
 * Checks picker mode (MODE_SKIN "2"): the launcher forwards to SkinActivity, and a row pick fills
 * the static name label and the large WebView. Repeated picks reaching Settings.INTERVAL switch to
 * the pause panel, and the continue button leaves it. The test also checks capitalised search and
 * that filter results apply only once published.
 */
package com.lanverio.endermanskinminecraft;

import static com.lanverio.endermanskinminecraft.Screens.page;
import static com.lanverio.endermanskinminecraft.Screens.row;
import static com.lanverio.endermanskinminecraft.Screens.search;
import static com.lanverio.endermanskinminecraft.Screens.start;
import static com.lanverio.endermanskinminecraft.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lanverio.endermanskinminecraft.adapter.SkinAdapter2;
import com.lanverio.endermanskinminecraft.config.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SkinPickerTest {

    @Before
    public void setUp() {
        // COUNTER is static, so it is reset so that the pause panel appears only after the clicks
        // made in this test.
        Settings.COUNTER = 0;
    }

    @Test
    public void pickShowsTheSkinLargeAndThePauseCanBeLeft() throws Exception {
        Activity activity = start("2");
        assertTrue(activity instanceof SkinActivity);
        row(activity, 1).performClick();
        // The label shows the raw name from the asset, ".png" included.
        assertEquals("Ender Dragon Boy.png", SkinActivity.txt_skin.getText().toString());
        assertTrue(page(SkinActivity.mWebView).contains(
                "url('https://skins.example/uploads/demo/skinmincraft/skins/ender_dragon_boy.png')"));

        // Starting from the count left by the pick above, INTERVAL more clicks are enough to reach
        // the pause panel.
        for (int i = 0; i < Settings.INTERVAL; i++) {
            row(activity, 0).performClick();
        }
        assertEquals(View.GONE, SkinActivity.mainlay.getVisibility());
        assertEquals(View.VISIBLE, SkinActivity.layshowads.getVisibility());

        activity.findViewById(R.id.btn_continue).performClick();
        assertEquals(View.VISIBLE, SkinActivity.mainlay.getVisibility());
        assertEquals(View.GONE, SkinActivity.layshowads.getVisibility());
    }

    @Test
    public void searchWithCapitalsFindsItsSkins() {
        Activity activity = start("2");
        // "Ender" with a capital matches the same three skins as the lowercase search in the list
        // mode.
        search(activity, "Ender");
        assertEquals(Arrays.asList("Enderman", "Ender Dragon Boy", "Ender Girl"), titles(activity));
    }

    @Test
    public void searchResultReachesTheListOnlyWhenPublished() throws Exception {
        Activity activity = start("2");
        // Runs the same check as the list test, this time on SkinAdapter2's filter.
        Screens.assertCountChangesOnlyWhenPublished(activity, ((SkinAdapter2) Screens.list(activity).getAdapter()).getFilter());
    }
}
