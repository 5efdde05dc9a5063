/*
 * Click handler whose toggle state lives in MainActivity's rotate field rather than in the
 * listener, so it carries over from one click to the next.
 */
package unnamed;

import android.view.View;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MainActivity;

/**
 * btnview: turns the button and shows the map-type card with its backdrop, or hides both.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flipped value goes into rotateFab, and its return is stored back. For example, false
        // becomes true, the card animates in and the backdrop becomes visible.
        activity.rotate = MainActivity.rotateFab(v, !activity.rotate);
        if (activity.rotate) {
            MainActivity.showIn(activity.contact_card);
            activity.back_drop.setVisibility(View.VISIBLE);
        } else {
            MainActivity.showOut(activity.contact_card);
            activity.back_drop.setVisibility(View.GONE);
        }
    }
}
