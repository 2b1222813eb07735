/*
 * Checks the list mode (MODE_SKIN "1") end to end. It covers the titles and figure pages of each
 * row, case-insensitive search, detail opening, interstitial timing per ad network, CSS escaping
 * of skin URLs, and that search results apply only when published. Ads are observed through the
 * log tags their show calls write.
 */
package com.lanverio.endermanskinminecraft;

import static com.lanverio.endermanskinminecraft.Screens.page;
import static com.lanverio.endermanskinminecraft.Screens.row;
import static com.lanverio.endermanskinminecraft.Screens.search;
import static com.lanverio.endermanskinminecraft.Screens.start;
import static com.lanverio.endermanskinminecraft.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanverio.endermanskinminecraft.adapter.SkinAdapter;
import com.lanverio.endermanskinminecraft.config.Settings;
import com.lanverio.endermanskinminecraft.model.Skin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SkinListTest {

    @Before
    public void setUp() {
        // Settings are static and survive from test to test in the same JVM, so each test resets
        // the network to AdMob and the click counter to zero.
        Settings.SELECT_ADS = "ADMOB";
        Settings.COUNTER = 0;
    }

    @Test
    public void listShowsEachSkinTitleAndItsFigure() throws Exception {
        Activity activity = start("1");
        assertEquals(Arrays.asList("Enderman", "Ender Dragon Boy", "Purple Eyes", "Ender Girl", "Void Walker"),
                titles(activity));
        for (int i = 0; i < 5; i++) {
            String page = page((WebView) row(activity, i).findViewById(R.id.imageView));
            // Each row's figure is an HTML page that sets the skin URL as a CSS url('...') value.
            assertTrue(page.contains("url('" + SkinAdapter.mFilteredList.get(i).getInstall() + "')"));
        }
    }

    @Test
    public void searchIgnoresCaseAndAnEmptyQueryBringsAllBack() {
        Activity activity = start("1");
        search(activity, "ENDER");
        // "ENDER" matches the three lowercase "ender" names, so the search ignores case. Clearing
        // the field restores all five skins.
        assertEquals(Arrays.asList("Enderman", "Ender Dragon Boy", "Ender Girl"), titles(activity));
        search(activity, "");
        assertEquals(5, titles(activity).size());
    }

    @Test
    public void rowClickOpensDetailOfThatSkinInTheSearchedList() {
        Activity activity = start("1");
        search(activity, "ender");
        row(activity, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // "Ender Girl" is row 2 of the searched list, but the extra is 3: its index in the
        // unsearched order Enderman, Ender Dragon Boy, Purple Eyes, Ender Girl.
        assertEquals(3, intent.getIntExtra("position", -1));

        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Ender Girl", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // The detail screen loads the install URL directly as a page, not wrapped in HTML like the
        // list rows.
        assertEquals("https://skins.example/uploads/demo/skinmincraft/skins/ender_girl.png",
                shadowOf((WebView) detail.findViewById(R.id.imageView)).getLastLoadedUrl());
    }

    @Test
    public void admobInterstitialShowsOnceTheCounterReachesTheIntervalThenReloads() {
        Activity activity = start("1");
        row(activity, 0).performClick();
        // One click only advances the counter from 0 to 1, below the interval, so nothing is
        // logged under "AdMob".
        assertEquals(1, Settings.COUNTER);
        assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());

        // With the counter at the interval, the next click shows the ad, resets the counter to 0
        // and loads a fresh ad object, so the instance is no longer the one shown.
        Settings.COUNTER = Settings.INTERVAL;
        Object shown = SkinAdapter.mInterstitialAd;
        row(activity, 0).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
        assertEquals(0, Settings.COUNTER);
        assertNotSame(shown, SkinAdapter.mInterstitialAd);
    }

    @Test
    public void everyOtherNetworkShowsItsInterstitialAtTheInterval() {
        // Each pair is a SELECT_ADS value and the log tag its show call writes.
        String[][] networks = {{"FACEBOOK", "FacebookAds"}, {"MOPUB", "MoPub"}, {"UNITY", "UnityAds"}, {"STARTAPP", "StartApp"}};
        for (String[] network : networks) {
            Settings.SELECT_ADS = network[0];
            Activity activity = start("1");
            Settings.COUNTER = Settings.INTERVAL;
            row(activity, 0).performClick();
            assertEquals(network[0], 1, ShadowLog.getLogsForTag(network[1]).size());
        }
    }

    @Test
    public void figurePageEscapesTheSkinUrlForCss() throws Exception {
        Activity activity = start("1");
        ArrayList<Skin> skins = new ArrayList<>();
        // The URL holds a quote, parentheses, a space and "é", which could end the CSS string
        // early or break it.
        skins.add(new Skin("Quote.png", "https://skins.example/a'); b\u00e9.png"));
        SkinAdapter adapter = new SkinAdapter(skins, activity);
        SkinAdapter.ViewHolder holder = (SkinAdapter.ViewHolder) adapter.onCreateViewHolder(Screens.list(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // The quote, the space and "é" become hex escapes \27, \20 and \e9, each ended by a space.
        // ")" and ";" stay as they are inside the quoted string.
        assertTrue(page(holder.web_avatar).contains("url('https://skins.example/a\\27 );\\20 b\\e9 .png')"));
    }

    @Test
    public void searchResultReachesTheListOnlyWhenPublished() throws Exception {
        Activity activity = start("1");
        // Runs the shared check on SkinAdapter's own filter.
        Screens.assertCountChangesOnlyWhenPublished(activity, ((SkinAdapter) Screens.list(activity).getAdapter()).getFilter());
    }
}
