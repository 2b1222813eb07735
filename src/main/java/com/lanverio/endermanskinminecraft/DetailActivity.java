/*
 * Shows one skin on its own screen: a title, and the skin's image loaded by URL into a WebView,
 * picked by the "position" extra of the starting intent.
 */
package com.lanverio.endermanskinminecraft;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanverio.endermanskinminecraft.adapter.SkinAdapter;

// Opened by a click on a SkinAdapter row, with the skin's index into SkinAdapter.webLists.
public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // A missing extra falls back to index 0. The index is into the full webLists, so the third
        // row of an "ender" search arrives as 3.
        int position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.txt_title)).setText(SkinAdapter.nameimg.replace(".png", ""));
        ((WebView) findViewById(R.id.imageView)).loadUrl(SkinAdapter.webLists.get(position).getInstall());
    }
}
