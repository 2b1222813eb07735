/*
 * Backs a RecyclerView of skins, where each row shows the skin's name and a WebView that draws a
 * spinning 3D figure in CSS, using the skin's image as the background texture. Tapping a row opens
 * DetailActivity with the skin's index in the full list. Through the shared Settings.COUNTER, a
 * tap sometimes also shows an interstitial from the network named in Settings.SELECT_ADS. Building
 * a ViewHolder starts the interstitial load that the click handler later shows and reloads, and
 * the loaded ads live in static fields shared by every holder. getFilter narrows mFilteredList by
 * name, while webLists keeps the full list.
 */
package com.lanverio.endermanskinminecraft.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;
import com.lanverio.endermanskinminecraft.DetailActivity;
import com.lanverio.endermanskinminecraft.R;
import com.lanverio.endermanskinminecraft.config.Settings;
import com.lanverio.endermanskinminecraft.model.Skin;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

@SuppressLint({"RtlHardcoded", "SetJavaScriptEnabled"})
public class SkinAdapter extends RecyclerView.Adapter {
    // RecyclerView reports view type 0 unless getItemViewType is overridden, and this class does
    // not override it, so onCreateViewHolder takes the skin-row branch for every position.
    private final int VIEW_ITEM = 0;
    public Context context;
    // Full, unfiltered list. It is static, so each constructor call replaces it for every adapter
    // instance, and the click handler resolves indices against it.
    public static ArrayList<Skin> webLists;
    // The list the rows are drawn from. It starts as the same object as webLists and is swapped
    // for a new list whenever a non-empty filter query is published.
    public static ArrayList<Skin> mFilteredList;
    public static String filter_guide;
    public static String nameimg, ulrgbr;
    // Ad objects are static, so the ad loaded by whichever holder was built last is the one every
    // row's tap will show.
    public static MoPubInterstitial mInterstitial;
    public static InterstitialAd interstitialAdfb;
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    // Both static lists point at the same passed-in object, so until a filter publishes a new
    // list, changes to one are seen through the other.
    public SkinAdapter(ArrayList<Skin> webList, Context context) {
        webLists = webList;
        mFilteredList = webList;
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_ITEM gets the progress-bar layout, which onBindViewHolder
        // leaves untouched because it only handles ViewHolder.
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_skin, parent, false);

            return new ViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The position indexes mFilteredList, not webLists, because getItemCount reports the
            // filtered size.
            final Skin skin = mFilteredList.get(position);
            String title = skin.getName();
            // replace removes every ".png" in the name, not just a trailing one, so "steve.png"
            // shows as "steve".
            title = title.replace(".png", "");
            ((ViewHolder) holder).txt_title.setText(title);
            try {
                // The page is rebuilt on each bind, and only the background URL varies. The nested
                // divs give the head, body, arms and legs six faces each plus an accessory layer,
                // which the linked stylesheet positions. Before loadData, URLEncoder turns spaces
                // into "+" and a literal "+" into "%2B". Any "+" left after encoding therefore
                // stands for a space, and replacing it with "%20" makes the data percent-encoded
                // throughout.
                String html = "<!doctype html>" +
                        "<html>" +
                        "<head>" +
                        "<meta charset=\"utf-8\">" +
                        "<title>Minecraft 3D and 2D Skin Viewer in pure CSS</title>" +
                        "<meta name=\"author\" content=\"Alex Sample\">" +
                        "<meta name=\"viewport\" content=\"width=200, height=150, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                        "<link rel=\"stylesheet\" href=\"https://skins.example/uploads/demo/skinmincraft/view.css\">" +
                        "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\">" +
                        "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script>" +
                        "<script>hljs.initHighlightingOnLoad();</script>" +
                        "<style>" +
                        "body { " +
                        "max-width: 200px;" +
                        "margin: 0 auto;" +
                        "}" +
                        "</style>" +
                        "</head>" +
                        "<body>" +
                        "<style>#skin-viewer *{ background-image: url('" + cssString(mFilteredList.get(position).getInstall()) + "'); }</style>" +
                        "<div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\">" +
                        "<div class=\"player\">" +
                        "<div class=\"head\" >" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "</div>" +
                        "</div>" +
                        "<div class=\"body\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "</div>" +
                        "</div>" +
                        "<div class=\"left-arm\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "</div>" +
                        "</div>" +
                        "<div class=\"right-arm\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "</div>" +
                        "</div>" +
                        "<div class=\"left-leg\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "</div>" +
                        "</div>" +
                        "<div class=\"right-leg\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div>" +
                        "<div class=\"left\"></div>" +
                        "<div class=\"front\"></div>" +
                        "<div class=\"right\"></div>" +
                        "<div class=\"back\"></div>" +
                        "<div class=\"bottom\"></div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</body>" +
                        "</html>";

                ((ViewHolder) holder).web_avatar.loadData(URLEncoder.encode(html, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this catch only
                // satisfies the checked exception and logs. If it did fire, the WebView would keep
                // whatever page it last showed.
                Log.e("webview", "", e);
            }

            ((ViewHolder) holder).cd_klik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Written on every tap, so the static field holds the most recently tapped
                    // skin's name.
                    nameimg = skin.getName();
                    Intent intent = new Intent(context, DetailActivity.class);
                    // The clicked skin's index into webLists, which a later filter does not change.
                    intent.putExtra("position", webLists.indexOf(skin));
                    context.startActivity(intent);
                    // Show an interstitial once every INTERVAL clicks
                    if (Settings.COUNTER >= Settings.INTERVAL) {
                        // Whichever branch runs, including an unknown network, the counter is
                        // reset below, so the cycle restarts even when no ad was shown. Tracing
                        // from COUNTER 0 with INTERVAL 3: taps one to three raise it to 3, and the
                        // fourth tap enters this switch.
                        switch (Settings.SELECT_ADS) {
                            case "ADMOB":
                                // The ad is shown, and a fresh load starts at once because a shown
                                // AdMob interstitial cannot be shown again. The callback later
                                // replaces the shared field, or nulls it on failure so the next
                                // qualifying tap only logs.
                                if (mInterstitialAd != null) {
                                    // The cast requires the adapter's context to be an Activity.
                                    mInterstitialAd.show((Activity) context);
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Settings.ADMOB_INTER, adRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                            mInterstitialAd = interstitialAd;
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            mInterstitialAd = null;
                                        }
                                    });
                                } else {
                                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                }
                                break;
                            case "UNITY":
                                // The Unity placement is shown only when ready, and nothing here
                                // requests another load.
                                if (UnityAds.isReady(Settings.Unity_INTER)) {
                                    UnityAds.show((Activity) context, Settings.Unity_INTER);
                                }
                                break;
                            case "FACEBOOK":
                                // After showing, loadAd is called again so the next qualifying tap
                                // has an ad ready, and a tap that finds none ready also requests
                                // one.
                                if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                                    interstitialAdfb.show();
                                    interstitialAdfb.loadAd();

                                } else {
                                    interstitialAdfb.loadAd();
                                }
                                break;
                            case "MOPUB":
                                // Same show-then-reload pattern: the interstitial is reloaded
                                // whether or not it was ready, so a later tap can show it.
                                if (mInterstitial.isReady()) {
                                    mInterstitial.show();
                                    mInterstitial.load();
                                } else {
                                    mInterstitial.load();
                                }
                                break;
                            case "STARTAPP":
                                // No readiness check is made here, so the call is left to decide
                                // what to show.
                                StartAppAd.showAd(context);
                                break;
                            default:
                                break;
                        }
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
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    // Escapes a value for use inside the single-quoted CSS url() in the page, and returns "" for
    // null. ASCII letters, digits and the listed URL punctuation pass through unchanged. Every
    // other code point becomes a CSS hex escape followed by a space that ends the escape. For
    // example, "a b" becomes "a\20 b", and an apostrophe, not being in the list, becomes "\27 ",
    // so it cannot close the quoted url.
    private static String cssString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        int i = 0;
        // Walking by code point and advancing by charCount keeps a surrogate pair together, so a
        // character outside the BMP becomes one escape, not two.
        while (i < value.length()) {
            int cp = value.codePointAt(i);
            i += Character.charCount(cp);
            // The cp < 0x80 test is needed because isLetterOrDigit also accepts non-ASCII letters
            // such as "é", which should be escaped as "\e9 ".
            if (cp < 0x80 && (Character.isLetterOrDigit(cp) || "-._~:/?#[]@!$&()*+,;=%".indexOf(cp) >= 0)) {
                sb.append((char) cp);
            } else {
                sb.append('\\').append(Integer.toHexString(cp)).append(' ');
            }
        }
        return sb.toString();
    }

    // Holder for any non-item view type. It only inflates the progress layout, and
    // onBindViewHolder binds nothing into it.
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View v) {
            super(v);
            ProgressBar progressBar = v.findViewById(R.id.progressBar);
        }
    }

    // Inner, not static, because the constructor needs the adapter's context both to load ads and,
    // for MoPub, to cast it to an Activity.
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        public CardView cd_klik;
        public WebView web_avatar;


        @SuppressLint("SetJavaScriptEnabled")
        public ViewHolder(View itemView) {
            super(itemView);
            web_avatar = itemView.findViewById(R.id.imageView);
            WebSettings webSettings = web_avatar.getSettings();
            // JavaScript is enabled so the page's highlight script can run. The wide viewport with
            // overview mode fits the page width into the row. The transparent background lets the
            // card show behind the figure.
            web_avatar.getSettings().setJavaScriptEnabled(true);
            web_avatar.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(web_avatar, true);
            web_avatar.setBackgroundColor(Color.TRANSPARENT);
            webSettings.setLoadWithOverviewMode(true);
            // 50 means the page starts at 50 percent scale.
            web_avatar.setInitialScale(50);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

            txt_title = itemView.findViewById(R.id.txt_title);
            cd_klik = itemView.findViewById(R.id.cd_klik);

            // Every new holder starts a fresh ad load for the selected network and replaces the
            // shared static ad. Unity and StartApp are not loaded here, so their branches in the
            // click handler rely on setup done outside this class.
            switch (Settings.SELECT_ADS) {
                case "MOPUB":
                    mInterstitial = new MoPubInterstitial((Activity) context, Settings.INTER_MOPUB);
                    mInterstitial.load();
                    break;
                case "ADMOB":
                    AdRequest adRequest = new AdRequest.Builder().build();
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Settings.ADMOB_INTER, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
                    break;
                case "FACEBOOK":
                    // Creating a new Facebook interstitial for each holder replaces the previous
                    // one in the shared field before it may have finished loading.
                    interstitialAdfb = new InterstitialAd(context, Settings.FAN_INTER);
                    interstitialAdfb.loadAd();
                    break;
                default:
                    break;
            }
        }
    }

    // Each call builds a new Filter, and every filter reads webLists, so results always come from
    // the full list rather than narrowing an earlier result.
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the filter's worker thread, so it only computes the result; publishResults
                // assigns mFilteredList on the UI thread.
                String charString = charSequence.toString();
                FilterResults results = new FilterResults();
                // An empty query publishes webLists itself, so the shown list becomes the same
                // object as the full list again.
                if (charString.isEmpty()) {
                    results.values = webLists;
                } else {
                    ArrayList<Skin> filteredList = new ArrayList<>();
                    for (Skin skin : webLists) {
                        // The match is a case-insensitive substring test on the name, so "end"
                        // matches "Enderman.png". Skins keep their order from webLists.
                        if (skin.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(skin);
                        }
                    }
                    results.values = filteredList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Assigning only on the UI thread keeps the list and the item count in step with
                // notifyDataSetChanged.
                mFilteredList = (ArrayList<Skin>) results.values;
                // A full data-set change is signalled because the new list may differ in length
                // and order, and no per-item change set is computed.
                notifyDataSetChanged();
            }
        };
    }


}
