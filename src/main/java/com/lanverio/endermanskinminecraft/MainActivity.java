/*
 * Entry screen: depending on Settings.MODE_SKIN, it either hands over to SkinActivity or shows the
 * searchable skin list itself. Both screens use the two static helpers here. loadSkins parses the
 * bundled JSON into Skin objects, and showSkins wires those into a RecyclerView adapter whose
 * filter is driven by the search field. The list adapter is SkinAdapter, and the picker's is
 * SkinAdapter2.
 */
package com.lanverio.endermanskinminecraft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Filter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanverio.endermanskinminecraft.adapter.SkinAdapter;
import com.lanverio.endermanskinminecraft.config.Settings;
import com.lanverio.endermanskinminecraft.model.Skin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MODE_SKIN "2" opens the skin picker instead of the list.
        if (Settings.MODE_SKIN.equals("2")) {
            startActivity(new Intent(this, SkinActivity.class));
            // Finishing lets the picker replace this activity on the back stack. The return keeps
            // the list layout from being built on an activity that is closing.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // The same adapter serves as the RecyclerView's data and as the source of the filter that
        // the search field drives.
        SkinAdapter adapter = new SkinAdapter(loadSkins(this), this);
        showSkins(this, adapter, adapter.getFilter());
    }

    // Puts the adapter in the screen's RecyclerView and feeds the search field to its filter.
    static void showSkins(Activity activity, RecyclerView.Adapter adapter, final Filter filter) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        ((EditText) activity.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke passes the whole current text to the filter, so deleting back to
                // "" runs a search with an empty query.
                filter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Reads the skins shipped in assets/enderman.json: an array of {"name", "install"}.
    static ArrayList<Skin> loadSkins(Context context) {
        ArrayList<Skin> skins = new ArrayList<>();
        try (InputStream in = context.getAssets().open("enderman.json")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the entire
            // asset as one token.
            JSONArray array = new JSONArray(new Scanner(in, "utf-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A row missing either key throws JSONException here and ends the loop, but the
                // skins already added are kept.
                skins.add(new Skin(item.getString("name"), item.getString("install")));
            }
        } catch (IOException | JSONException e) {
            // Read and parse failures are only logged, so callers get whatever was parsed and, at
            // worst, an empty list.
            Log.e("skins", "", e);
        }
        return skins;
    }
}
