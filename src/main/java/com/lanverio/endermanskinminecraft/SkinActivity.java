/*
 * Skin picker shown when MODE_SKIN is "2": the list and search field come from MainActivity's
 * helpers, and picks land in a large WebView. The views are published as static fields so
 * SkinAdapter2 can write into them. The continue button is the only way back from the layshowads
 * panel to the main layout.
 */
package com.lanverio.endermanskinminecraft;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanverio.endermanskinminecraft.adapter.SkinAdapter2;

// The skin picker: SkinAdapter2's row click writes the picked skin into these static views.
public class SkinActivity extends Activity {
    /**
     * Static, so they refer to the views of the most recently created SkinActivity.
     */
    public static TextView txt_skin;
    public static WebView mWebView;
    public static LinearLayout mainlay, layshowads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        txt_skin = findViewById(R.id.txt_skin);
        mWebView = findViewById(R.id.mWebView);
        // JavaScript is turned on before any page is loaded into the picker's view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A solid panel until a skin is picked.
        mWebView.setBackgroundColor(getColor(R.color.panel));
        mainlay = findViewById(R.id.mainlay);
        layshowads = findViewById(R.id.layshowads);
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the two panels back: the pause panel hides and the picker layout returns.
                layshowads.setVisibility(View.GONE);
                mainlay.setVisibility(View.VISIBLE);
            }
        });
        SkinAdapter2 adapter = new SkinAdapter2(MainActivity.loadSkins(this), this);
        MainActivity.showSkins(this, adapter, adapter.getFilter());
    }
}
