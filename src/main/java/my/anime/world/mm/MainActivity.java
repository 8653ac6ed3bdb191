/*
 * Hosts one fragment container under a bottom navigation bar. Each tab selection builds a
 * brand-new fragment through that tab's newInstance and replaces whatever the container holds, so
 * nothing a tab loaded survives switching away, even when the same tab is picked again. Fragment
 * changes are committed asynchronously, which is why the tests idle the main looper after a tap.
 */
package my.anime.world.mm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import my.anime.world.mm.Fragment.HomeFragment;
import my.anime.world.mm.Fragment.MovieFragment;
import my.anime.world.mm.Fragment.SerchFragment;
import my.anime.world.mm.Fragment.SeriesFragment;
import my.anime.world.mm.Fragment.SettingFragment;

/**
 * The start: a bottom navigation of five tabs, each replacing the container's fragment; Home is
 * shown first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new NavigationListener());
        // After a recreation the fragment manager restores the previous fragment itself; adding
        // Home again here would stack a second one.
        if (savedInstanceState == null) {
            showFragment(HomeFragment.newInstance());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes the current fragment, and commit only schedules the change, so it takes
        // effect on a later main-looper pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bar mark the item selected; the fall-through false below
            // leaves an unknown id unselected.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showFragment(HomeFragment.newInstance());
                    return true;
                case R.id.navigation_movies:
                    showFragment(MovieFragment.newInstance());
                    return true;
                case R.id.navigation_series:
                    showFragment(SeriesFragment.newInstance());
                    return true;
                case R.id.navigation_search:
                    showFragment(SerchFragment.newInstance());
                    return true;
                case R.id.navigation_about:
                    showFragment(SettingFragment.newInstance());
                    return true;
            }
            return false;
        }
    }
}
