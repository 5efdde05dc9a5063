package unnamed;

import android.content.Intent;
import android.view.View;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.AutoRandomLocationActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MockLocationProvider;

/**
 * The random screen's Start/Stop. Start marks the service start as pending, so the next tick
 * starts it at that tick's place; Stop drops a start still pending, or else sends the service
 * its stop command. Without mock permission the setup wizard opens.
 */
public final class MockButtonClickListener implements View.OnClickListener {
    public final AutoRandomLocationActivity activity;

    public MockButtonClickListener(AutoRandomLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isMockLocationEnabled()) {
            activity.startActivityForResult(new Intent(activity, StepperWizardLight.class), 1);
        } else if (!AutoRandomLocationActivity.isMock) {
            activity.serviceStartPending = true;
            AutoRandomLocationActivity.isMock = true;
            activity.mockButton.setText("Stop");
            activity.locationText.setBackgroundResource(R.drawable.bg_back_stop);
            activity.mockButton.setBackgroundResource(R.drawable.bg_stop);
            activity.preference(true);
        } else {
            AutoRandomLocationActivity.isMock = false;
            activity.mockButton.setText("Start");
            activity.locationText.setBackgroundResource(R.drawable.bg_back_start);
            activity.mockButton.setBackgroundResource(R.drawable.bg_start);
            activity.preference(false);
            if (activity.serviceStartPending) {
                activity.serviceStartPending = false;
            } else {
                activity.startService(new Intent(activity, MockLocationProvider.class).setAction("StopService"));
            }
        }
    }
}
