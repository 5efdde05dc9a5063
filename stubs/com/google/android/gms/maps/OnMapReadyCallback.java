// Stand-in for the Google Maps client (a renderer backed by the device's Play services, which
// Robolectric lacks): what SupportMapFragment hands a map to.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
