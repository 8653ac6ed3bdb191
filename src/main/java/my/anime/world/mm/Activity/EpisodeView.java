/*
 * Shows one season's cover image and HTML review from the intent's extras, then lists its
 * episodes, which it fetches as a JSON array. onCreate builds the empty episode list and its
 * EpisodeAdapter before it queues the request. That way EpisodeResponseListener can hand the array
 * to parseData, which appends to the same list and notifies the adapter. A failed request only
 * raises a toast. onDestroy stops the request queue that onCreate made.
 */
package my.anime.world.mm.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import my.anime.world.mm.Adapter.EpisodeAdapter;
import my.anime.world.mm.Api.Episode;
import my.anime.world.mm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows one season from the extras that SeasonAdapter passes, and its episodes fetched from the
 * server; every episode takes the season's plan ("dataid").
 */
public class EpisodeView extends AppCompatActivity {

    /**
     * Typed as the base RecyclerView.Adapter because parseData only needs notifyDataSetChanged on
     * it.
     */
    private RecyclerView.Adapter adapter;
    /**
     * The very list handed to EpisodeAdapter; parseData appends in place, so assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<Episode> listepisode;
    /**
     * Kept as a field so onDestroy can stop the queue created in onCreate.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.episode_view);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.episode_toolbar);
        setSupportActionBar(myToolbar);
        // The toolbar's navigation arrow finishes this activity rather than going through an
        // up-navigation parent.
        myToolbar.setNavigationOnClickListener(new BackClickListener());
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null, so the title and up arrow are set only when an
        // action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getExtras().getString("Title"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The "Image" extra is appended as the last path part of a fixed season-image base
        // address.
        String imgUrl = "http://www.media-portal.example/images/season/" +
                getIntent().getExtras().getString("Image");
        // fit() with centerInside() scales the picture to the ImageView's bounds while keeping all
        // of it visible.
        Picasso.with(this).load(imgUrl).fit().centerInside().into((ImageView) findViewById(R.id.episode_image));

        HtmlTextView htmlTextView = (HtmlTextView) findViewById(R.id.html_episode_text);
        // The "review" extra is rendered as HTML; HtmlResImageGetter supplies images that the
        // markup refers to.
        htmlTextView.setHtml(getIntent().getExtras().getString("review"),
                new HtmlResImageGetter(htmlTextView));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.episode_list);
        recyclerView.setNestedScrollingEnabled(false);
        // A vertical, non-reversed layout manager from the org.solovyev library rather than the
        // support one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // List and adapter exist before the request is added, so a response can never arrive with
        // nothing to fill.
        listepisode = new ArrayList<>();
        adapter = new EpisodeAdapter(listepisode, this);
        recyclerView.setAdapter(adapter);

        // The "series_id" and "id" extras become path segments, e.g. series "1" and season "2"
        // give ".../series/1/season/2/episode/".
        String url = "http://media-portal.example/api/series/" +
                getIntent().getExtras().getString("series_id") + "/season/" +
                getIntent().getExtras().getString("id") + "/episode/";
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new JsonArrayRequest(url, new EpisodeResponseListener(), new EpisodeErrorListener()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this activity's own queue when the screen is destroyed.
        requestQueue.stop();
    }

    /**
     * Reads "title" and "link" from each object in order; an empty array adds nothing. getString
     * throws JSONException on a missing key, which ends the loop, so episodes parsed before the
     * bad entry stay and later ones are skipped. The adapter is notified in both cases.
     */
    private void parseData(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Episode episode = new Episode();
                episode.setTitle(json.getString("title"));
                episode.setLink(json.getString("link"));
                // The same intent value goes on every episode, since the season's plan is not part
                // of the episode JSON.
                episode.setDataid(getIntent().getExtras().getString("dataid"));
                listepisode.add(episode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    class EpisodeResponseListener implements Response.Listener<JSONArray> {

        @Override
        public void onResponse(JSONArray response) {
            // Volley delivers this callback on the main thread, so parseData may touch the list
            // and adapter directly.
            parseData(response);
        }
    }

    class EpisodeErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Every kind of failure, including a network error, shows this same message.
            Toast.makeText(EpisodeView.this, "No More Items Available", Toast.LENGTH_SHORT).show();
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
