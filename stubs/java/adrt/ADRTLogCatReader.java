// Plain stand-in for the IDE's log bridge, which no registry serves: does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

    public static void onContext(Context context, String ide) {
    }
}
