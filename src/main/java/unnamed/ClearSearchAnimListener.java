/*
 * Animator listener that MainActivity hangs on the search panel's closing animation, so the panel
 * is removed only when that animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MainActivity;

/**
 * Hides the search panel once the closing reveal has ended.
 */
public final class ClearSearchAnimListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    public final Animator anim;

    public ClearSearchAnimListener(MainActivity activity, Animator anim) {
        this.activity = activity;
        this.anim = anim;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the panel also stops taking layout space. Waiting for the
        // end keeps the panel on screen while the animation plays.
        activity.searchOpenedView.setVisibility(View.GONE);
    }
}
