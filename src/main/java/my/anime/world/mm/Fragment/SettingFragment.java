/*
 * Shows the about_fragment layout and nothing more: onViewCreated only calls the superclass, and
 * newInstance returns a new instance without arguments.
 */
package my.anime.world.mm.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import my.anime.world.mm.R;

public class SettingFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Sets no argument Bundle, so the fragment carries no state of its own.
     */
    public static Fragment newInstance() {
        return new SettingFragment();
    }


}
