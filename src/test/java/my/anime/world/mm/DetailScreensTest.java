/*
 * Opens MovieReview, MovieWebview, SeriesReview and EpisodeView from real taps in the tabs. Each
 * screen is built from the intent that the tap started. The tests then check the shown text, the
 * intents started by the screens' buttons, and that the toolbar's navigation button finishes the
 * screen. The helpers build on each other: openFromTab launches and taps a row, openSeries also
 * waits for the seasons, and openEpisodes taps the first season and waits for its episodes. The
 * assertions also cover how the plan decides where an item plays.
 */
package my.anime.world.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import my.anime.world.mm.Activity.EpisodeView;
import my.anime.world.mm.Activity.MovieReview;
import my.anime.world.mm.Activity.MovieWebview;
import my.anime.world.mm.Activity.SeriesReview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that a tap in the Movies and Series tabs opens, through the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Reads the current text of a TextView found by id in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen that a tap on the tab's item at the given position starts. */
    private static <T extends Activity> T openFromTab(Class<T> screen, int tabId, int listId, int position, int viewId) throws Exception {
        // Robolectric only records a started activity, so the screen is built here from the
        // recorded intent, carrying exactly the extras the app sent.
        RecyclerView grid = Catalogue.openTab(Catalogue.launch(), tabId, listId);
        return Robolectric.buildActivity(screen, Catalogue.tap(grid, position, viewId)).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        // Returns null when the click starts nothing, and callers then fail when they read from
        // it.
        activity.findViewById(id).performClick();
        return Catalogue.nextStarted();
    }

    /**
     * The navigation arrow is the toolbar's ImageButton child, so clicking every ImageButton
     * reaches it without knowing its index.
     */
    private static void back(Activity activity, int toolbarId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Calling finish in the screen's back listener is what sets isFinishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void movieReviewShowsTheMovieAndOpensItsWebsiteAndDownloads() throws Exception {
        // Position 0 is the DATA-plan movie with Myanmar subtitles.
        MovieReview review = openFromTab(MovieReview.class, R.id.navigation_movies, R.id.recyclerView, 0, R.id.movie_view);
        assertEquals("Spirit Lake", text(review, R.id.movie_name));
        assertEquals("MM Subtitle", text(review, R.id.movie_sub_title));
        assertEquals("DATA Package", text(review, R.id.movie_type));
        assertTrue(text(review, R.id.html_text).startsWith("Spirit Lake is a story of friendship."));
        assertEquals("http://media-portal.example/movies/1/spirit-lake", click(review, R.id.movie_website).getDataString());
        // For a DATA-plan movie the download button opens the link in an outside viewer through a
        // view intent.
        Intent download = click(review, R.id.movie_download);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://media-portal.example/download/movie-1", download.getDataString());
        back(review, R.id.toolbar);

        // Position 1 is the FACEBOOK-plan movie; its download opens the in-app MovieWebview
        // instead.
        MovieReview facebook = openFromTab(MovieReview.class, R.id.navigation_movies, R.id.recyclerView, 1, R.id.movie_view);
        assertEquals("Eng Subtitle", text(facebook, R.id.movie_sub_title));
        assertEquals("FACEBOOK Package", text(facebook, R.id.movie_type));
        assertEquals(MovieWebview.class.getName(), click(facebook, R.id.movie_download).getComponent().getClassName());
    }

    @Test
    public void movieWebviewShowsItsTitleAndLoadsItsLink() throws Exception {
        MovieReview review = openFromTab(MovieReview.class, R.id.navigation_movies, R.id.recyclerView, 1, R.id.movie_view);
        // The download intent carries the Title and Link extras that MovieWebview reads.
        MovieWebview webview = Robolectric.buildActivity(MovieWebview.class, click(review, R.id.movie_download)).setup().get();
        assertEquals("Paper Moon", webview.getSupportActionBar().getTitle().toString());
        assertEquals("http://media-portal.example/download/movie-2",
                shadowOf((WebView) webview.findViewById(R.id.webview)).getLastLoadedUrl());
        // A WebViewClient must be set so pages opened from the link stay inside the WebView.
        assertNotNull(shadowOf((WebView) webview.findViewById(R.id.webview)).getWebViewClient());
        back(webview, R.id.webview_toolbar);
    }

    /** Opens the series at the given position of the Series tab and waits for its seasons. */
    private static SeriesReview openSeries(int position) throws Exception {
        SeriesReview review = openFromTab(SeriesReview.class, R.id.navigation_series, R.id.seriesview, position, R.id.series);
        RecyclerView seasons = (RecyclerView) review.findViewById(R.id.season_list);
        // The seasons arrive from a request after the screen is created, so the test polls for
        // rows.
        Catalogue.idleUntil(() -> seasons.getChildCount() > 0);
        return review;
    }

    /** Opens the first season of the series at the given position and waits for its episodes. */
    private static RecyclerView openEpisodes(int seriesPosition) throws Exception {
        RecyclerView seasons = (RecyclerView) openSeries(seriesPosition).findViewById(R.id.season_list);
        // Taps the first season and builds EpisodeView from the intent it started.
        EpisodeView episodes = Robolectric.buildActivity(EpisodeView.class,
                Catalogue.tap(seasons, 0, R.id.season_series_item)).setup().get();
        RecyclerView list = (RecyclerView) episodes.findViewById(R.id.episode_list);
        Catalogue.idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void seriesReviewShowsTheSeriesAndItsSeasonsAndOpensEpisodes() throws Exception {
        SeriesReview review = openSeries(0);
        assertEquals("Blue Academy", text(review, R.id.series_name));
        assertEquals("Eng Subtitle", text(review, R.id.series_encode));
        assertEquals("FACEBOOK Package", text(review, R.id.series_type));
        assertEquals("http://media-portal.example/series/1/blue-academy", click(review, R.id.series_website).getDataString());
        RecyclerView seasons = (RecyclerView) review.findViewById(R.id.season_list);
        assertEquals(2, seasons.getAdapter().getItemCount());
        // Season rows are TextViews themselves, so the child can be read without looking for an
        // inner view.
        assertEquals("Season 2", ((TextView) seasons.getChildAt(1)).getText().toString());

        Intent intent = Catalogue.tap(seasons, 1, R.id.season_series_item);
        assertEquals(EpisodeView.class.getName(), intent.getComponent().getClassName());
        // These three extras are what EpisodeView uses to build its request address and to set
        // each episode's plan.
        assertEquals("1", intent.getStringExtra("series_id"));
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("dataid"));
        back(review, R.id.Stoolbar);
    }

    @Test
    public void episodeViewListsTheSeasonsEpisodesAndPlaysThem() throws Exception {
        RecyclerView list = openEpisodes(0);
        // The list was inflated by EpisodeView, so its context is that activity.
        EpisodeView episodes = (EpisodeView) list.getContext();
        assertEquals("Season 1", episodes.getSupportActionBar().getTitle().toString());
        // trim drops the surrounding whitespace that rendering the HTML review leaves.
        assertEquals("Season 1 of Blue Academy.", text(episodes, R.id.html_episode_text).trim());
        assertEquals(2, list.getAdapter().getItemCount());
        // Series 0 has the FACEBOOK plan, so its episodes play in MovieWebview with Title and Link
        // extras.
        Intent play = Catalogue.tap(list, 1, R.id.season_episode_item);
        assertEquals(MovieWebview.class.getName(), play.getComponent().getClassName());
        assertEquals("Episode 2", play.getStringExtra("Title"));
        assertEquals("http://media-portal.example/watch/1-1-2", play.getStringExtra("Link"));

        // Series 1 has the DATA plan, so its episode opens its link through a view intent instead.
        Intent link = Catalogue.tap(openEpisodes(1), 0, R.id.season_episode_item);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://media-portal.example/watch/2-1-1", link.getDataString());
    }
}
