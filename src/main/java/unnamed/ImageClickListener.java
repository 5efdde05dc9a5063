/*
 * Click handler for the my-location button. It reads the device's last fix through
 * MainActivity.getLocationWithCheckNetworkAndGPS1 and makes that point the activity's chosen
 * point. The point is written into currentLatLng, lat and lon, the single marker is replaced, and
 * the coordinate labels are updated. The point then goes to setupdata, the camera and the pulse
 * animation, in that order.
 */
package unnamed;

import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MainActivity;

/**
 * img: moves the pin to the device's own last fix, as a map tap does; refused while mocking.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While mocking is on, the chosen point may not move, so the click only shows a centred
        // toast.
        if (MainActivity.isMock) {
            Toast toast = Toast.makeText(activity, "Stop Mock Location", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        Location location = MainActivity.getLocationWithCheckNetworkAndGPS1(activity);
        // No fix yet, or the map is not ready: there is nowhere to move to.
        if (location == null || activity.map == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        activity.currentLatLng = latLng;
        activity.lat = latLng.latitude;
        activity.lon = latLng.longitude;
        // Removing the previous marker first keeps a single pin on the map. On first use marker is
        // still null, so there is nothing to remove.
        if (activity.marker != null) {
            activity.marker.remove();
        }
        activity.marker = activity.map.addMarker(new MarkerOptions()
                .position(latLng)
                .title(" I am Here")
                .visible(true));
        activity.tv_lat.setText("" + activity.lat);
        activity.tv_lon.setText("" + activity.lon);
        activity.setupdata(latLng);
        // moveCamera jumps with no animation. Zoom 10.2 frames the area around the fix.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.2f));
        // The pulse animator is set up before the circle is drawn at the new point.
        activity.setupPulseAnimator();
        activity.drawPulseCircle(latLng);
    }
}
