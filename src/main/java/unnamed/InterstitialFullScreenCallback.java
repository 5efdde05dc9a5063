package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.AutoRandomLocationActivity;

/**
 * AutoRandomLocationActivity's interstitial: the close dialog once it is dismissed or fails to
 * show; the field cleared once it shows, so it is not shown twice.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AutoRandomLocationActivity activity;

    public InterstitialFullScreenCallback(AutoRandomLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.showCloseDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.showCloseDialog();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }
}
