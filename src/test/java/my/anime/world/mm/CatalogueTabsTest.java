/*
 * Drives MainActivity under Robolectric through the Home, Movies and Series tabs while Catalogue
 * answers the app's requests. The tests check list contents, total and label texts, paging on
 * scroll, and the intents that taps start. Each test launches a fresh activity and polls with
 * Catalogue.idleUntil, because answers arrive on other threads. The last two tests press on
 * paging: bursts of scroll events at a list's end must load one page and show one end message. A
 * tab left while its request is answered by a dropped connection must not throw.
 */
package my.anime.world.mm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.net.Socket;

import my.anime.world.mm.Activity.MovieReview;
import my.anime.world.mm.Activity.SeriesReview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Home, Movies and Series tabs, from MainActivity through the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTabsTest {

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so this only works for
     * positions currently on screen.
     */
    private static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void homeListsPartnersPageByPageAndOpensTheirLinks() throws Exception {
        // Home is shown on first creation, so its list exists without tapping a tab.
        MainActivity activity = Catalogue.launch();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pata);
        Catalogue.idleUntil(() -> list.getChildCount() > 0);
        // The first page gives 6 partners; the scroll below loads the rest, bringing the count to
        // 8.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Sunrise Subs", text(list, 0, R.id.credit_item));
        // 10000 pixels is far more than the list's height, so this lands at the end and triggers
        // the next page.
        list.scrollBy(0, 10000);
        Catalogue.idleUntil(() -> list.getAdapter().getItemCount() == 8);

        Intent intent = Catalogue.tap(list, 0, R.id.credit_item);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A partner row opens its link in an outside viewer through a plain view intent, not an
        // in-app screen.
        assertEquals("http://partners.example/sunrise-subs", intent.getDataString());
    }

    @Test
    public void moviesShowTotalLabelsNextPageThenTheEndAndOpenMovieReview() throws Exception {
        MainActivity activity = Catalogue.launch();
        RecyclerView grid = Catalogue.openTab(activity, R.id.navigation_movies, R.id.recyclerView);
        // The total comes from the server's answer, not from the number of rows shown.
        assertEquals("Total Movie : 8", ((TextView) activity.findViewById(R.id.moviehelder)).getText().toString());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Spirit Lake", text(grid, 0, R.id.tv_name));
        // Row 0 is a DATA-plan movie with Myanmar subtitles and row 1 a FACEBOOK-plan one with
        // English, so both label mappings are covered.
        assertEquals("DATA", text(grid, 0, R.id.label));
        assertEquals("MM", text(grid, 0, R.id.sub_movie_deli));
        assertEquals("FACEBOOK", text(grid, 1, R.id.label));
        assertEquals("EN", text(grid, 1, R.id.sub_movie_deli));
        // Picasso loads the cover in the background, so the drawable only appears after some
        // looper passes.
        Catalogue.idleUntil(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.img_cover)).getDrawable() != null);

        grid.scrollBy(0, 10000);
        Catalogue.idleUntil(() -> grid.getAdapter().getItemCount() == 8);
        // With all 8 loaded, scrolling to the end again must only show the end message and add
        // nothing.
        grid.scrollBy(0, 10000);
        Catalogue.idleUntil(() -> "No More Items Available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, grid.getAdapter().getItemCount());

        // Position 7 is the last movie of the second page, so the tap proves appended rows are
        // wired like the first ones.
        Intent intent = Catalogue.tap(grid, 7, R.id.movie_view);
        assertEquals(MovieReview.class.getName(), intent.getComponent().getClassName());
        assertEquals("Star Ferry", intent.getStringExtra("Title"));
        assertEquals("star-ferry", intent.getStringExtra("slug"));
    }

    @Test
    public void seriesShowTotalLabelsAndOpenSeriesReview() throws Exception {
        MainActivity activity = Catalogue.launch();
        RecyclerView grid = Catalogue.openTab(activity, R.id.navigation_series, R.id.seriesview);
        assertEquals("Total Series ::8", ((TextView) activity.findViewById(R.id.serieshelder)).getText().toString());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Blue Academy", text(grid, 0, R.id.series_tv_name));
        assertEquals("FACEBOOK", text(grid, 0, R.id.series_label));
        assertEquals("EN", text(grid, 0, R.id.sub_series_deli));
        assertEquals("DATA", text(grid, 1, R.id.series_label));
        assertEquals("MM", text(grid, 1, R.id.sub_series_deli));

        Intent intent = Catalogue.tap(grid, 0, R.id.series);
        assertEquals(SeriesReview.class.getName(), intent.getComponent().getClassName());
        assertEquals("Blue Academy", intent.getStringExtra("Title"));
        // The subtitle is passed on as its raw value, not the displayed text.
        assertEquals("0", intent.getStringExtra("Subtitle"));
    }

    /** Lets the main looper run for the given time, so that answers which come in the meantime arrive. */
    private static void settle(long millis) throws InterruptedException {
        // Uses idleUntil with a time condition, so the main looper keeps running for the whole
        // wait instead of the thread just sleeping.
        long until = System.currentTimeMillis() + millis;
        Catalogue.idleUntil(() -> System.currentTimeMillis() > until);
    }

    /** More scroll steps at a list's end than it has pages left: one page at a time, one end message. */
    @Test
    public void eachTabAsksForOnePageAtATimeAndStopsAtTheEnd() throws Exception {
        // Pairs of tab id and the id of the list that tab's fragment shows.
        int[][] tabs = {{R.id.navigation_home, R.id.pata}, {R.id.navigation_movies, R.id.recyclerView}, {R.id.navigation_series, R.id.seriesview}};
        for (int[] tab : tabs) {
            // Tapping Home after launch replaces the launch-time Home fragment with a new one, so
            // each round starts from a first page.
            MainActivity activity = Catalogue.launch();
            RecyclerView list = Catalogue.openTab(activity, tab[0], tab[1]);
            // The tab fragment implements View.OnScrollChangeListener, so calling it directly
            // fires scroll events without moving the list.
            View.OnScrollChangeListener fragment = (View.OnScrollChangeListener) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // The toast count carries over from earlier rounds in this test, so only the
            // difference is checked.
            int toasts = ShadowToast.shownToastCount();
            list.scrollBy(0, 10000);
            // Three events at the end while the next page is still in flight must lead to a single
            // request.
            for (int step = 0; step < 3; step++) {
                fragment.onScrollChange(list, 0, 0, 0, 0);
            }
            Catalogue.idleUntil(() -> list.getAdapter().getItemCount() == 8);
            // Gives any extra request time to come back, so a duplicate page would show up in the
            // count.
            settle(200);
            list.scrollBy(0, 10000);
            for (int step = 0; step < 3; step++) {
                fragment.onScrollChange(list, 0, 0, 0, 0);
            }
            // After the last page, three more end events must produce exactly one end message and
            // no new rows.
            settle(1000);
            assertEquals(8, list.getAdapter().getItemCount());
            assertEquals(1, ShadowToast.shownToastCount() - toasts);
        }
    }

    /** Each tab is left while its first page is on its way to a server that then hangs up. */
    @Test
    public void aPageThatFailsAfterItsTabIsLeftIsDropped() throws Exception {
        MainActivity activity = Catalogue.launch();
        // Lets Home's launch-time requests finish before the proxy is pointed at the hanging
        // socket.
        settle(1000);
        // Saved so the finally block can point the proxy back at the catalogue server for later
        // tabs and tests.
        String port = System.getProperty("http.proxyPort");
        for (int tab : new int[] {R.id.navigation_home, R.id.navigation_movies, R.id.navigation_series}) {
            // Port 0 picks a free port; the socket accepts the tab's request but never answers it.
            try (ServerSocket hangingUp = new ServerSocket(0)) {
                // Bounds accept, so a tab that never sends its request fails the test instead of
                // blocking it.
                hangingUp.setSoTimeout(10000);
                System.setProperty("http.proxyPort", String.valueOf(hangingUp.getLocalPort()));
                activity.findViewById(tab).performClick();
                shadowOf(getMainLooper()).idle();
                // Blocks until the tab's first page request connects, which guarantees the request
                // is in flight.
                Socket request = hangingUp.accept();
                // Switching to About replaces the tab's fragment before its request has failed.
                activity.findViewById(R.id.navigation_about).performClick();
                shadowOf(getMainLooper()).idle();
                // Closing without an answer makes the request fail after its fragment has already
                // been removed.
                request.close();
            } finally {
                System.setProperty("http.proxyPort", port);
            }
            // Lets the error callback run; the test passes only if nothing it does throws.
            settle(500);
        }
    }
}
