package my.anime.world.mm;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import catalogue.CatalogueServer;

/**
 * Starts the catalogue stand-in once and points the JVM's HTTP proxy at it, so the app's own URLs
 * reach it; idles the main looper while the app waits for its answers.
 */
final class Catalogue {

    private static CatalogueServer server;

    /**
     * Runs once per JVM. Later launches reuse the server and the proxy properties, which tests
     * read back and briefly change.
     */
    private static void start() throws Exception {
        if (server == null) {
            server = new CatalogueServer();
            // The app's URLs name outside hosts. Sending plain HTTP through this proxy makes every
            // request reach the local server without touching the app.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    /** Starts the app as its launcher does, with the stand-in serving it. */
    static MainActivity launch() throws Exception {
        start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom navigation tab and waits for the list with the given id to fill. */
    static RecyclerView openTab(MainActivity activity, int tabId, int listId) throws InterruptedException {
        activity.findViewById(tabId).performClick();
        // Runs the fragment transaction so that the tab's views exist before they are looked up.
        shadowOf(getMainLooper()).idle();
        idleUntil(() -> activity.findViewById(listId) != null);
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the view with the given id in a list row and returns the intent that the tap started. */
    static Intent tap(RecyclerView list, int position, int viewId) {
        // The row must be laid out, since findViewHolderForAdapterPosition gives null for rows off
        // screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        return nextStarted();
    }

    /** The intent of the activity that the app started last, taken off the queue. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls for up to 10000 ms of wall time. Each round advances the paused main looper by 20 ms,
     * so queued responses are delivered, and sleeps 20 ms, so network threads can progress.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app's answer did not arrive");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
