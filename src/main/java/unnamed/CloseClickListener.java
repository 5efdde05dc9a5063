/*
 * Click handler that finishes StepperWizardLight on any page, without first checking the
 * mock-location setting.
 */
package unnamed;

import android.view.View;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;

/**
 * Close: closes the wizard.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final StepperWizardLight activity;

    public CloseClickListener(StepperWizardLight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
