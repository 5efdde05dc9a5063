/*
 * Fills a Google Maps info window from the ModelClass stored as a marker's tag. getInfoWindow
 * returns null so the map keeps its default frame and asks getInfoContents, which inflates
 * marker_info_layout_file and writes latitude, longitude, country and place name into its text
 * view.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    public Context context;

    public CustomInfoWindowGoogleMap(Context ctx) {
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // The context must be an Activity, or this cast throws; the layout is inflated without a
        // parent.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.marker_info_layout_file, null);

        TextView infoText = view.findViewById(R.id.txtInfo);
        Button btnSet = view.findViewById(R.id.btnSet);

        // Every marker shown with this adapter needs a ModelClass tag; with a null tag the getter
        // calls below throw.
        ModelClass currentMarkerData = (ModelClass) marker.getTag();

        infoText.setText("\n latitude" + " : " + currentMarkerData.getLatitude() + "\n longitude" + " : " + currentMarkerData.getLongitude()
                + "\n country" + " : " + currentMarkerData.getCountry_name() + "\n place name" + " : " + currentMarkerData.getPlace_name());


        return view;
    }
}
