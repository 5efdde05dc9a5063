/*
 * Brings MainActivity's screen in line with device state when run: if the GPS provider is off it
 * shows a toast and opens the location settings screen. It then reads the "mock" flag from the
 * given preferences into MainActivity.isMock and sets the mock button, play/pause fab and location
 * label to match.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;

public final class ResumeStateRunnable implements Runnable {
    public final MainActivity.MainActivityHelper helper;
    public final SharedPreferences preferences;

    @Override
    public final void run() {

        LocationManager locationManager = (LocationManager) helper.activity.getSystemService(Context.LOCATION_SERVICE);
        // The settings screen is opened but the method continues, so the views are still synced
        // below.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(helper.activity.getApplicationContext(), "Please turn on GPS",Toast.LENGTH_LONG).show();
            helper.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }

        if(preferences != null) {
            // With no "mock" key, or null preferences, neither isMock nor the views change, so
            // they keep whatever state they had.
            if(preferences.contains("mock")){
                MainActivity.isMock = preferences.getBoolean("mock", false);
                Log.e("MARKER","mock on resume "+MainActivity.isMock);
                // true shows Stop, the pause icon and the stop backgrounds; false shows Start, the
                // play icon and the start backgrounds.
                if(MainActivity.isMock){
                    helper.activity.btnmock.setText("Stop");
                    helper.activity.fab.setImageResource(R.drawable.pause);
                    helper.activity.txtlocationname.setBackgroundResource(R.drawable.bg_back_stop);
                    helper.activity.btnmock.setBackgroundResource(R.drawable.bg_stop);
                }else{
                    helper.activity.btnmock.setText("Start");
                    helper.activity.fab.setImageResource(R.drawable.play_button);
                    helper.activity.txtlocationname.setBackgroundResource(R.drawable.bg_back_start);
                    helper.activity.btnmock.setBackgroundResource(R.drawable.bg_start);
                }
            }
        }
    }

    public ResumeStateRunnable(MainActivity.MainActivityHelper mainActivityHelper, SharedPreferences sharedPreferences) {
        this.helper = mainActivityHelper;
        this.preferences = sharedPreferences;
    }
}
