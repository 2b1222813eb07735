/*
 * Feeds a RecyclerView with skins, and each row draws a small spinning 3D preview by loading
 * generated HTML into its own WebView. The constructor points both static lists at the given data.
 * getFilter later replaces mFilteredList with the skins whose names match, and both
 * onBindViewHolder and getItemCount read mFilteredList, so positions and row count agree. Tapping
 * a row copies the skin's name and install value into static fields and renders a larger preview
 * into SkinActivity's static WebView. It also advances a shared counter in Settings that
 * periodically swaps SkinActivity's main layout for an ads layout.
 */
package com.lanverio.endermanskinminecraft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanverio.endermanskinminecraft.R;
import com.lanverio.endermanskinminecraft.SkinActivity;
import com.lanverio.endermanskinminecraft.config.Settings;
import com.lanverio.endermanskinminecraft.model.Skin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SkinAdapter2 extends RecyclerView.Adapter {
    /**
     * View type 0 selects the skin row layout, and any other view type inflates the progress row.
     */
    private final int VIEW_ITEM = 0;
    public Context context;
    /**
     * These are static, so the name and install value written by a row click outlive the adapter
     * and can be read from any class.
     */
    public static String ulrgbr, nameimg, installskin;
    /**
     * Both lists are static and shared by every instance, so constructing another adapter repoints
     * them for all instances.
     */
    public static ArrayList<Skin> webLists;
    public static ArrayList<Skin> mFilteredList;

    public SkinAdapter2(ArrayList<Skin> webLists, Context context) {
        // Both fields start as the same list object, so with no filter applied, positions map
        // straight onto the caller's data; a filter later replaces only mFilteredList.
        this.webLists = webLists;
        this.mFilteredList = webLists;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_skin2, viewGroup, false);
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progressbar, viewGroup, false);
            return new ProgressViewHolder(v);
        }

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {

            // Reads the filtered list because getItemCount reports its size; reading webLists here
            // would misalign positions once a filter is active.
            final Skin skin = mFilteredList.get(position);


            // Removes every occurrence of ".png", not just a trailing one, e.g. "enderman.png"
            // shows as "enderman".
            String title = skin.getName().replace(".png", "");


            ((ViewHolder) holder).txt_title.setText(title);

            // loadData expects percent-encoded content, so the page is URL-encoded and each '+'
            // that URLEncoder emits for a space is turned into %20, which the WebView decodes back
            // to a space.
            try {
                // The skin's install value is spliced unescaped into a CSS url('...') inside
                // single quotes, so it must be an image address containing no quote character; the
                // 200 px viewport sizes the page to the row.
                String htmlString="<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Alex Example\"><meta name=\"viewport\" content=\"width=200, height=150, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://skins.example/uploads/demo/skinmincraft/view.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: 200px;margin: 0 auto;}</style></head><body><style>#skin-viewer *{ background-image: url('"+mFilteredList.get(position).getInstall()+"'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                ((ViewHolder) holder).web_avatar.loadData(URLEncoder.encode(htmlString, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");

            } catch (UnsupportedEncodingException e) {
                // This branch only logs, and the WebView keeps whatever page it held before, which
                // for a recycled holder is the previous skin.
                android.util.Log.e("webview", "", e);
            }


            ((ViewHolder) holder).cd_klik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The skin used here is the one captured when this row was bound; rebinding a
                    // recycled holder installs a fresh listener, so clicks follow the row's
                    // current skin.
                    nameimg = skin.getName();
                    installskin = skin.getInstall();

                    // Requires SkinActivity's static views to be assigned before any row is
                    // clicked.
                    SkinActivity.txt_skin.setText(nameimg);

                    try {
                        // Builds the same page as the row preview but with an 800 px viewport, a
                        // leading line break and a different stylesheet, so the detail view shows
                        // a larger model of the clicked skin.
                        String htmlString="<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Alex Example\"><meta name=\"viewport\" content=\"width=800, height=100, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://skins.example/uploads/demo/skinmincraft/minecraft-skinviewer.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: 800px;margin: 0 auto;}</style></head><body><br/><style>#skin-viewer *{ background-image: url('"+skin.getInstall()+"'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";

                        SkinActivity.mWebView.loadData(URLEncoder.encode(htmlString, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");

                    } catch (UnsupportedEncodingException e) {
                        android.util.Log.e("webview", "", e);
                    }

                    // after INTERVAL selections, hide the main layout and show layshowads
                    if (Settings.COUNTER >= Settings.INTERVAL) {
                        SkinActivity.mainlay.setVisibility(View.GONE);
                        SkinActivity.layshowads.setVisibility(View.VISIBLE);
                        // Example: with INTERVAL 3 and COUNTER starting at 0, three clicks raise
                        // COUNTER to 3 without a swap, and the fourth click hides mainlay and
                        // resets the count, so the ads layout appears on every fourth click.
                        Settings.COUNTER = 0;
                    } else {
                        Settings.COUNTER++;
                    }

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cd_klik;
        public WebView web_avatar;
        public TextView txt_title;

        public ViewHolder(View itemView) {
            super(itemView);

            web_avatar = itemView.findViewById(R.id.imageView);
            WebSettings webSettings = web_avatar.getSettings();
            // The generated page includes inline script, which runs only with JavaScript enabled.
            web_avatar.getSettings().setJavaScriptEnabled(true);
            web_avatar.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);

            // Allows third-party cookies for the pages this preview WebView loads from other
            // hosts.
            CookieManager.getInstance().setAcceptThirdPartyCookies(web_avatar, true);
            // A transparent background lets the row layout show behind the model.
            web_avatar.setBackgroundColor(Color.TRANSPARENT);
            webSettings.setLoadWithOverviewMode(true);
            // Starting at 50 percent scale, together with the wide viewport and overview mode,
            // shows the 200 px page shrunk into the thumbnail area.
            web_avatar.setInitialScale(50);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            txt_title = itemView.findViewById(R.id.txt_title);
            cd_klik = itemView.findViewById(R.id.cd_klik);
        }
    }

    /**
     * Holder for the progress row, built from layout_progressbar; it keeps no reference to its
     * bar.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View v) {
            super(v);
            ProgressBar progressBar = v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Returns a new Filter on each call; performFiltering runs on the Filter's worker thread, and
     * publishResults applies the result on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();

                // An empty query restores the unfiltered list object itself rather than a copy.
                if (charString.isEmpty()) {
                    filterResults.values = webLists;
                } else {
                    ArrayList<Skin> filteredList = new ArrayList<>();
                    for (Skin skin : webLists) {
                        // A case-insensitive substring match on the full name, e.g. the query
                        // "END" keeps "Enderman.png".
                        if (skin.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(skin);
                        }
                    }
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list the rows read from, then redraws every row, since any position
                // may have shifted.
                mFilteredList = (ArrayList<Skin>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }
}
