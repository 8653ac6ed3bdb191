// Plain stand-in for the StartApp ad SDK, which no registry serves: shows no ad.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    public static void disableSplash() {
    }
}
