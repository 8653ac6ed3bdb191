package my.anime.world.mm.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import my.anime.world.mm.R;

/**
 * Plays a movie or an episode inside the app: the "Title" extra is the toolbar's title and the
 * "Link" extra is loaded in the WebView, which keeps the pages that it opens.
 */
public class MovieWebview extends AppCompatActivity {

    /**
     * Expects the extras Title and Link. Link is passed to loadUrl unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_webview);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.webview_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(new BackClickListener());
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getIntent().getExtras().getString("Title"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = (WebView) findViewById(R.id.webview);
        // Without a WebViewClient, pages that the link opens would go to an outside browser. With
        // this one they load here.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getExtras().getString("Link"));
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Finishes at once, without first stepping back through the WebView's own history.
            finish();
        }
    }
}
