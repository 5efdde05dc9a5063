// Stand-in for the Google Maps client: the map's on-screen controls, which a renderer would draw.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
