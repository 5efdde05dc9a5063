/*
 * Load callback that two screens share. Each constructor binds one activity and leaves the other
 * field null. Both load outcomes go through keep, which writes the loaded ad, or null on failure,
 * into the bound activity's field.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.AutoRandomLocationActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MainActivity;

/**
 * Keeps a loaded interstitial in its activity's field, and clears the field when loading fails.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity mainActivity;
    /**
     * Exactly one of the two fields is non-null, as chosen by the constructor. keep relies on this
     * to pick its target.
     */
    public final AutoRandomLocationActivity autoRandomActivity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.mainActivity = activity;
        this.autoRandomActivity = null;
    }

    public InterstitialLoadCallback(AutoRandomLocationActivity activity) {
        this.mainActivity = null;
        this.autoRandomActivity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        keep(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        keep(null);
    }

    /**
     * When mainActivity is null, autoRandomActivity is used without a check. The callback
     * therefore needs a non-null activity passed to whichever constructor built it.
     */
    private void keep(InterstitialAd interstitialAd) {
        if (mainActivity != null) {
            // MainActivity keeps its ad in mInterstitialAd, while AutoRandomLocationActivity uses
            // interstitialAd.
            mainActivity.mInterstitialAd = interstitialAd;
        } else {
            autoRandomActivity.interstitialAd = interstitialAd;
        }
    }
}
