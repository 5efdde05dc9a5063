/*
 * Receives the result of an interstitial load for MapsActivity and stores it in that activity's
 * interstitialAd field. AdDismissCallback later sets the same field to null once the ad shows.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MapsActivity;

/**
 * Keeps a loaded interstitial in MapsActivity's field, and clears it when loading fails.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MapsActivity activity;

    public AdLoadCallback(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load leaves the field null, so no ad from an earlier load stays in it.
        activity.interstitialAd = null;
    }
}
