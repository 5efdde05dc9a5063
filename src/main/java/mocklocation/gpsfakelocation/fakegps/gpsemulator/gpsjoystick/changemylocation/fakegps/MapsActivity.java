/*
 * Shows stored places from the database as markers on a Google map and starts or stops a mock
 * location service when a marker's info window is tapped. onCreate loads the places and starts an
 * interstitial ad load. The map arrives later through onMapReady, which places the markers and
 * sets the listeners. An info-window tap first checks that mock locations are allowed on the
 * device. If they are not, it opens a setup wizard. Otherwise the static isMock flag chooses
 * between starting the service and opening MainActivity, or stopping the service. The flag is
 * saved to preferences.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.database.DatabaseAccess;

import unnamed.AdDismissCallback;
import unnamed.AdInitListener;
import unnamed.AdLoadCallback;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    public GoogleMap map;
    /**
     * Static, so it is shared by every instance: false means the next info-window tap starts
     * mocking, true means it stops it.
     */
    public static boolean isMock = false;
    //AdMob interstitial
    public InterstitialAd interstitialAd;
    public ArrayList<ModelClass> locations;
    /**
     * Used as the marker loop counter in onMapReady; after the loop it equals the number of
     * locations.
     */
    public int index;
    public final void showExitDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Activity")
                .setMessage("Are you sure you want to close this activity?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null).show();
    }

    public boolean isMockLocationEnabled() {
        boolean isMockLocation = false;
        try {
            // Developer options must be on (value 1); otherwise the result stays false without
            // checking mock permission.
            int devOptions = Settings.Secure.getInt(getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0);
            if (devOptions == 1) {
                //check whether mock location option is enabled or not
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Before Android M the secure setting string is read, and any value other than
                    // "0" counts as enabled.
                    isMockLocation = !Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
                } else {
                    AppOpsManager opsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                    // From Android M the app-op for this uid and package is checked, and only
                    // MODE_ALLOWED counts as enabled.
                    isMockLocation = (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), "mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation") == AppOpsManager.MODE_ALLOWED);
                }
            }
        } catch (Exception e) {
            // Any exception returns the value so far, which is still false because each branch
            // assigns only as its last step.
            return isMockLocation;
        }
        return isMockLocation;
    }

    @Override
    public void onBackPressed() {

        // With a loaded interstitial, back shows the ad and its dismiss callback takes over;
        // without one, the exit confirmation dialog is shown.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new AdDismissCallback(MapsActivity.this));
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Markers can only be added once the map is ready, so the place setup is done in
        // onMapReady, not here.
        mapFragment.getMapAsync(this);


        //Current Location
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locations = new ArrayList<>();

        //Database call
        DatabaseAccess databaseAccess = new DatabaseAccess(getApplicationContext());

        // The database result replaces the empty list, and onMapReady reads this list to place
        // markers.
        locations = databaseAccess.loadAll();
        System.out.println("size===" + locations.size());

        MobileAds.initialize(this, new AdInitListener());


        //Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad load is asynchronous; the result goes to AdLoadCallback, and interstitialAd stays
        // null until something sets it.
        InterstitialAd.load(this, getString(R.string.interad), adRequest, new AdLoadCallback(this));
    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Adds a marker for every stored location and sets the marker and info window listeners.
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.getUiSettings().setZoomControlsEnabled(true);


        //Choose multiple locations
        for (index = 0; index < locations.size(); index++) {

            double lat = locations.get(index).getLatitude();
            double lon = locations.get(index).getLongitude();

            LatLng latLng = new LatLng(lat, lon);

            Marker placeMarker = map.addMarker(new MarkerOptions().position(latLng));

            System.out.println("lat===" + lat);
            System.out.println("lon===" + lon);

            // A copy with the four needed fields is attached as the marker's tag, and the
            // info-window click reads the coordinates back from it.
            ModelClass modelClass = new ModelClass();
            modelClass.setCountry_name(locations.get(index).getCountry_name());
            modelClass.setLatitude(locations.get(index).getLatitude());
            modelClass.setLongitude(locations.get(index).getLongitude());
            modelClass.setPlace_name(locations.get(index).getPlace_name());

            placeMarker.setTag(modelClass);
            // Zoom level 18 is animated, then the camera jumps to this marker's position without
            // animation.
            map.animateCamera(CameraUpdateFactory.zoomTo(18));
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));


            CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(this);

            // Only the listener from the last pass stays, so it holds the last place's LatLng
            // whichever marker is tapped.
            map.setOnMarkerClickListener(new MarkerClickListener(latLng));

            map.setInfoWindowAdapter(customInfoWindow);

            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {

                    if (!isMockLocationEnabled()) {
                        // Without mock permission the setup wizard opens with request code 1, and
                        // no location is set.
                        startActivityForResult(new Intent(MapsActivity.this, StepperWizardLight.class), 1);
                    } else {
                        if (!isMock) {
                            Toast.makeText(MapsActivity.this, "Mock location successfully set", Toast.LENGTH_SHORT).show();

                            //passing values using intent on mainActivity
                            Intent intent = new Intent(MapsActivity.this, MainActivity.class);
                            ModelClass place = (ModelClass) marker.getTag();
                            // MainActivity gets the coordinates as "lat" and "lon" plus "isFrom"
                            // set to "Maps".
                            intent.putExtra("lat", place.getLatitude());
                            intent.putExtra("lon", place.getLongitude());

                            intent.putExtra("isFrom", "Maps");

                            System.out.println("lattt1===" + place.getLatitude());
                            System.out.println("longgg1===" + place.getLongitude());

                            Intent service = new Intent(MapsActivity.this, MockLocationProvider.class);
                            service.putExtra("lat", place.getLatitude());
                            // The service reads the longitude under "long", not "lon" as in the
                            // activity intent.
                            service.putExtra("long", place.getLongitude());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // From Android O a background start needs startForegroundService;
                                // earlier versions use startService.
                                startForegroundService(service.setAction("StartService"));
                            } else {
                                startService(service.setAction("StartService"));
                            }
                            // This saves the current isMock value, which is still false on this
                            // branch.
                            preference(isMock);
                            startActivity(intent);
                        } else {
                            // With mocking active, a tap turns it off, saves false and sends
                            // StopService to the service.
                            isMock = false;
                            preference(isMock);
                            startService(new Intent(MapsActivity.this, MockLocationProvider.class).setAction("StopService"));
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes the mock flag as boolean "mock" in the private "mydata" preferences; apply saves it
     * asynchronously.
     */
    public void preference(Boolean mock) {

        SharedPreferences sharedPreferences = getSharedPreferences("mydata",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();

        e.putBoolean("mock", mock);
        Log.e("MARKER", "put preference mock" + mock);
        e.apply();
    }

}
