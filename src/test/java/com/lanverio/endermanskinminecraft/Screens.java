package com.lanverio.endermanskinminecraft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanverio.endermanskinminecraft.config.Settings;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

// Starts the app from its launcher as Android would and reads what its screens show.
class Screens {

    // Launches MainActivity with the given MODE_SKIN and follows into the activity it opens.
    static Activity start(String modeSkin) {
        // This is set before the launch because MainActivity.onCreate reads it.
        Settings.MODE_SKIN = modeSkin;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes only when it hands over to SkinActivity.
        if (!main.isFinishing()) {
            return main;
        }
        // Robolectric records started activities without running them, so the intent MainActivity
        // sent is built here.
        return Robolectric.buildActivity(SkinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Runs pending layout and posted filter results so the children read next are current.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static List<String> titles(Activity activity) {
        RecyclerView list = list(activity);
        List<String> titles = new ArrayList<>();
        // getChildCount counts only the rows laid out on screen, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    static View row(Activity activity, int index) {
        return list(activity).getChildAt(index).findViewById(R.id.cd_klik);
    }

    // The HTML a WebView was last given with loadData, decoded.
    static String page(WebView webView) throws Exception {
        // URLDecoder also turns "+" into a space, so a page containing "+" will not match
        // literally.
        return URLDecoder.decode(shadowOf(webView).getLastLoadData().data, "utf-8");
    }

    // Types into the screen's search field; Robolectric runs the filter at once.
    static void search(Activity activity, String query) {
        ((EditText) activity.findViewById(R.id.search)).setText(query);
    }

    // Runs a filter's work as its worker thread would, then publishes it as the UI thread would:
    // only publishing may change what the adapter reports.
    static void assertCountChangesOnlyWhenPublished(Activity activity, Filter filter) throws Exception {
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        int before = adapter.getItemCount();
        // performFiltering is protected; calling it by reflection skips publishResults.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(filter, "void");
        assertEquals(before, adapter.getItemCount());
        filter.filter("void");
        // "void" matches only "Void Walker" of the five shipped skins.
        assertEquals(1, adapter.getItemCount());
    }
}
