/*
 * Inflates serch_fragment and, each time its view is created, initialises the StartApp ad SDK with
 * an app ID and turns off its splash ad.
 */
package my.anime.world.mm.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import my.anime.world.mm.R;

public class SerchFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.serch_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including after a return to this fragment, and always
        // before disableSplash.
        StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
    }
    /**
     * Factory with no arguments, matching the other fragments' newInstance methods.
     */
    public static Fragment newInstance(){
        return new SerchFragment();

    }
}
