// Plain stand-in for the RevMob ad SDK's listener types, which no registry serves.
package rm.com.android.sdk;

public interface RmListener {

    interface Cache {
        void onRmAdReceived();

        void onRmAdNotReceived(String msg);
    }

    interface Show {
        void onRmAdDisplayed();

        void onRmAdFailed(String msg);

        void onRmAdDismissed();

        void onRmAdClicked();
    }
}
