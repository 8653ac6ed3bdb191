/*
 * Shows one series from the launching intent's extras and lists its seasons fetched from a JSON
 * API. onCreate fills the fixed views from the extras, creates a Volley queue, queues one season
 * request and attaches a SeasonAdapter to an empty list. When the response arrives, parseData
 * turns each JSON object into a Season, appends it to that same list and tells the adapter to
 * redraw; an error shows a toast instead. onDestroy stops the queue, and the click listeners
 * reread the extras when tapped.
 */
package my.anime.world.mm.Activity;

import android.content.Intent;
import android.net.Uri;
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
import com.pixplicity.fontview.FontAppCompatTextView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import my.anime.world.mm.Adapter.SeasonAdapter;
import my.anime.world.mm.Api.Season;
import my.anime.world.mm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.DividerItemDecoration;
import org.solovyev.android.views.llm.LinearLayoutManager;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SeriesReview extends AppCompatActivity {


    private ImageView seriesimage;
    private FontAppCompatTextView seriesname;
    private FontAppCompatTextView encode, type, website;


    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private List<Season> listseason;
    private RequestQueue requestQueue;
    /**
     * Starts at 1 and becomes 2 after the single getData call in onCreate.
     */
    private int requestCount = 1;

    private String Subtitle;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_review);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();


        final HtmlTextView htmlTextView = (HtmlTextView) findViewById(R.id.html_series_text);
        seriesimage = (ImageView) findViewById(R.id.series_image);
        seriesname = (FontAppCompatTextView) findViewById(R.id.series_name);
        encode = (FontAppCompatTextView) findViewById(R.id.series_encode);
        type = (FontAppCompatTextView) findViewById(R.id.series_type);
        website = (FontAppCompatTextView) findViewById(R.id.series_website);
        website.setOnClickListener(new WebsiteClickListener());

        // This screen reads the subtitle flag under "Subtitle", while the movie screen uses
        // "subtitle_id". Only "1" gives the MM label, and a missing extra makes equals throw.
        if (getIntent().getExtras().getString("Subtitle").equals("1")) {
            encode.setText("MM Subtitle");
        } else {
            encode.setText("Eng Subtitle");
        }

        // Here the plan only sets the label; no download listener is bound on this screen.
        if (getIntent().getExtras().getString("dataplan_id").equals("1")) {
            type.setText("FACEBOOK Package");

        } else {
            type.setText("DATA Package");

        }

        String sname = getIntent().getExtras().getString("Title");
        seriesname.setText(sname);

        htmlTextView.setHtml(getIntent().getExtras().getString("review"),
                new HtmlResImageGetter(htmlTextView));

        Toolbar myToolbar = (Toolbar) findViewById(R.id.Stoolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(new BackClickListener());
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("Series");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String imgUrl = "http://www.media-portal.example/images/series/" +
                getIntent().getExtras().getString("Image");



        Picasso.with(this).load(imgUrl).fit().centerInside().into(seriesimage);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.season_list);
        // The solovyev LinearLayoutManager can size the list to its content, and with nested
        // scrolling off the list does not run its own scroll.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(llm);

        // Created empty and shared with the adapter by reference; parseData appends to this same
        // list, so replacing it after the adapter is built would leave the adapter on the old one.
        listseason = new ArrayList<>();

        requestQueue = Volley.newRequestQueue(this);
        // The request is queued before the adapter exists. This works because Volley delivers
        // responses on the main thread, so parseData cannot run until onCreate has returned and
        // adapter is set.
        getData();
        adapter = new SeasonAdapter(listseason, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so no season request is processed after
        // the activity is gone.
        requestQueue.stop();
    }


    private JsonArrayRequest getDataFromServer(int requestCount) {

        String base_url = "http://media-portal.example/api/series/";

        String url = base_url + getIntent().getExtras().getString("id") + "/season/";

        return new JsonArrayRequest(url, new SeasonResponseListener(), new SeasonErrorListener());
    }

    /**
     * Queues the request before incrementing, so the first call passes 1.
     */
    private void getData() {
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }

    /**
     * Each element becomes one Season even when parsing fails partway: the JSONException is
     * printed and the partly filled Season is still added. For an array whose second object holds
     * only "id":"5", that entry has only its id set and the list still grows by two. Every Season
     * also gets the series' dataplan_id and Subtitle extras. The final notify redraws all rows.
     */
    private void parseData(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {

            Season season = new Season();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                season.setId(json.getString("id"));
                season.setTitle(json.getString("title"));
                season.setSlug(json.getString("slug"));
                season.setImage(json.getString("image"));
                season.setReview(json.getString("review"));
                season.setSeriesId(json.getString("series_id"));
                season.setCreateAt(json.getString("created_at"));
                season.setUpdateAt(json.getString("updated_at"));
                season.setDataId(getIntent().getExtras().getString("dataplan_id"));
                season.setSub(getIntent().getExtras().getString("Subtitle"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listseason.add(season);
        }
        adapter.notifyDataSetChanged();
    }

    class SeasonResponseListener implements Response.Listener<JSONArray> {


        @Override
        public void onResponse(JSONArray response) {
            // Receives the decoded array on the main thread and hands it straight to parseData.
            parseData(response);
        }
    }

    class SeasonErrorListener implements Response.ErrorListener {


        @Override
        public void onErrorResponse(VolleyError error) {
            // Every kind of failure, whether network, timeout or a body that is not an array,
            // shows the same toast and leaves the list unchanged.
            Toast.makeText(SeriesReview.this, "No More Items Available", Toast.LENGTH_SHORT).show();
        }
    }

    class WebsiteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String url = "http://media-portal.example/series/" +
                    getIntent().getExtras().getString("id") + "/" +
                    getIntent().getExtras().getString("slug");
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
