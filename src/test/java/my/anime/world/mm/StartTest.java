/*
 * Each test starts its own MainActivity. The first checks the bottom navigation's five titles in
 * order, that the first item is checked and that the fragment in frame_layout is HomeFragment. The
 * second clicks the Search and About items, waits for frame_layout to hold the matching fragment
 * and then reads the first text in that fragment's view.
 */
package my.anime.world.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import my.anime.world.mm.Fragment.HomeFragment;
import my.anime.world.mm.Fragment.SerchFragment;
import my.anime.world.mm.Fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsFiveTabsWithHomeFirst() throws Exception {
        MainActivity activity = Catalogue.launch();
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        String[] titles = {"Home", "Movies", "Series", "Search", "About"};
        // The size check runs first, so a missing item fails as a count mismatch rather than an
        // index error in the loop.
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        assertTrue(menu.getItem(0).isChecked());
        // No click has happened yet, so this is the fragment the activity shows at start.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
    }

    @Test
    public void searchAndAboutTabsShowTheirLayouts() throws Exception {
        MainActivity activity = Catalogue.launch();
        // The item's view is clicked by its menu id, and the fragment is read only once
        // idleUntil's condition holds.
        activity.findViewById(R.id.navigation_search).performClick();
        Catalogue.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof SerchFragment);
        assertEquals("Search", firstText(activity));
        activity.findViewById(R.id.navigation_about).performClick();
        Catalogue.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof SettingFragment);
        // Reading the expected text through getString keeps the check in step with the app_name
        // resource.
        assertEquals(activity.getString(R.string.app_name), firstText(activity));
    }

    /**
     * The fragment's root must be a ViewGroup whose child 0 is a TextView, or the casts throw
     * ClassCastException.
     */
    private static String firstText(MainActivity activity) {
        ViewGroup layout = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }
}
