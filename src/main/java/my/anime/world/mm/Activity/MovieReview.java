/*
 * Shows the details of one movie from the launching intent's extras: title, poster, subtitle
 * language, package type and an HTML review. onCreate reads the extras once, fills the views and
 * attaches click listeners, and each listener reads the extras again when tapped, so the intent is
 * the screen's only data source. The dataplan_id extra decides which listener the download button
 * gets: one opens the in-app web view, the other hands the link to an outside app. Two ad callback
 * classes write their events to the log.
 */
package my.anime.world.mm.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pixplicity.fontview.FontAppCompatTextView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import my.anime.world.mm.R;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import rm.com.android.sdk.RmListener;

public class MovieReview extends AppCompatActivity {

    private ImageView movieimage;
    private FontAppCompatTextView moviename, subtitle;
    private FontAppCompatTextView create, encode;

    private FontAppCompatTextView type, download, website;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moive_review);

        // Starts the ad SDK before any view is filled and turns off its splash ad for this screen.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        HtmlTextView htmlTextView = (HtmlTextView) findViewById(R.id.html_text);
        movieimage = (ImageView) findViewById(R.id.movie_image);
        moviename = (FontAppCompatTextView) findViewById(R.id.movie_name);
        type = (FontAppCompatTextView) findViewById(R.id.movie_type);
        subtitle = (FontAppCompatTextView) findViewById(R.id.movie_sub_title);
        download = (FontAppCompatTextView) findViewById(R.id.movie_download);
        website = (FontAppCompatTextView) findViewById(R.id.movie_website);
        website.setOnClickListener(new WebsiteClickListener());

        // Each extra read in onCreate must be present as a string: getExtras() returns null when
        // the intent carries none, and a missing subtitle_id or dataplan_id makes the equals calls
        // below throw.
        String mName = getIntent().getExtras().getString("Title");
        String mPlan = getIntent().getExtras().getString("dataplan_id");

        // Only the exact string "1" selects the MM label; any other value, such as "0" or "2",
        // falls through to English.
        if (getIntent().getExtras().getString("subtitle_id").equals("1")) {
            subtitle.setText("MM Subtitle");
        } else {
            subtitle.setText("Eng Subtitle");
        }

        // The plan sets both the label and the download behaviour: "1" sends taps to the in-app
        // web view, and any other value opens the link outside the app.
        if (mPlan.equals("1")) {
            type.setText("FACEBOOK Package");
            download.setOnClickListener(new DownloadFacebookListener());
        } else {
            type.setText("DATA Package");
            download.setOnClickListener(new DownloadDataListener());
        }

        moviename.setText(mName);
        String imgUrl = "http://www.media-portal.example/images/movie/" +
                getIntent().getExtras().getString("Image");

        // fit() waits until the ImageView is measured and scales to its bounds, and centerInside()
        // keeps the whole poster visible without cropping.
        Picasso.with(this).load(imgUrl).fit().centerInside().into(movieimage);

        // The review extra is rendered as HTML, and its image tags are looked up among the app's
        // drawable resources.
        htmlTextView.setHtml(getIntent().getExtras().getString("review"),
                new HtmlResImageGetter(htmlTextView));

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The toolbar's up arrow closes this activity through BackClickListener.
        myToolbar.setNavigationOnClickListener(new BackClickListener());
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("movie");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }



    /**
     * No interstitial is cached here: the ad SDK is a stand-in (stubs/) that loads none, so there
     * is nothing to show.
     */
    private void showInterstitial() {
    }

    /**
     * Logs whether an interstitial was cached and, on success, calls showInterstitial.
     */
    class InterstitialCacheListener implements RmListener.Cache {
        @Override
        public void onRmAdReceived() {
            Log.i("Revmob", "Interstitial Ready to be Displayed");
            showInterstitial();
        }

        @Override
        public void onRmAdNotReceived(String msg) {
            Log.i("Revmob", "Interstitial NotReceived with error: " + msg);
        }
    }

    /**
     * Reports each stage of an interstitial's display to the log and changes no state.
     */
    class InterstitialShowListener implements RmListener.Show {
        @Override
        public void onRmAdDisplayed() {
            Log.i("Revmob", "Interstitial Displayed");
        }

        @Override
        public void onRmAdFailed(String msg) {
            Log.i("Revmob", "Interstitial Not Failed to Load");
        }

        @Override
        public void onRmAdDismissed() {
            Log.i("Revmob", "Interstitial Dismissed");
        }

        @Override
        public void onRmAdClicked() {
            Log.i("Revmob", "Interstitial Clicked");
        }
    }

    class WebsiteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String url = "http://media-portal.example/movies/" +
                    getIntent().getExtras().getString("id") + "/" +
                    getIntent().getExtras().getString("slug");
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);

        }
    }

    class DownloadFacebookListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Passes the title and the link to MovieWebview, with the link's key changed from
            // "link" to "Link".
            Intent iFB = new Intent(MovieReview.this, MovieWebview.class);
            iFB.putExtra("Title", getIntent().getExtras().getString("Title"));
            iFB.putExtra("Link", getIntent().getExtras().getString("link"));
            // With FLAG_ACTIVITY_NEW_TASK, the web view may start in a separate task instead of on
            // top of this one, depending on its task affinity.
            iFB.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iFB);

        }
    }

    class DownloadDataListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The raw link goes to whichever app handles ACTION_VIEW for its scheme.
            String url = getIntent().getExtras().getString("link");
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);

        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Closes the screen and returns to the activity below it on the back stack.
            finish();
        }
    }
}
