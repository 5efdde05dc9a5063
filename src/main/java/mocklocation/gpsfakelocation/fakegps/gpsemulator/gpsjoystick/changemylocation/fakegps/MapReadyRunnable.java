/*
 * When run, asks the activity's map fragment for its GoogleMap and hands the map to the activity's
 * onMapReady once it is ready.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyRunnable implements Runnable {
    public final MainActivity.MainActivityHelper helper;

    @Override
    public final void run() {
        // getMapAsync calls back on the main thread, so onMapReady may touch views.
        helper.activity.mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                helper.activity.onMapReady(googleMap);
            }
        });
    }


    public MapReadyRunnable(MainActivity.MainActivityHelper mainActivityHelper) {
        this.helper = mainActivityHelper;
    }
}
