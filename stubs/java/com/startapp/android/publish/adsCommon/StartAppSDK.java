// Plain stand-in for the StartApp ad SDK, which no registry serves: does no ad or network work.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
