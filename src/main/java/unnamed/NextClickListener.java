package unnamed;

import android.view.View;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;

/**
 * Next: turns to the next page; past the last one the wizard closes.
 */
public final class NextClickListener implements View.OnClickListener {
    public final StepperWizardLight activity;

    public NextClickListener(StepperWizardLight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int next = activity.viewPager.getCurrentItem() + 1;
        if (next < activity.titles.length) {
            activity.viewPager.setCurrentItem(next);
        } else {
            activity.finish();
        }
    }
}
