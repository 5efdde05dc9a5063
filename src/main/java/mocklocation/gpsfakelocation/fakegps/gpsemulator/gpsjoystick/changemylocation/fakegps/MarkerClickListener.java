/*
 * Logs the LatLng it was built with when any marker is tapped, not the tapped marker's own
 * position.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    public final LatLng latLng;

    public MarkerClickListener(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        System.out.println("markerLat===" + latLng.latitude);
        System.out.println("markerLon===" + latLng.longitude);
        // Returning false lets the map's default marker handling run, which centers the marker and
        // opens its info window.
        return false;
    }
}
