package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MapsActivity;

/**
 * MapsActivity's interstitial: the exit dialog once it is dismissed or fails to show; the field
 * cleared once it shows, so it is not shown twice.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final MapsActivity activity;

    public AdDismissCallback(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.showExitDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.showExitDialog();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }
}
