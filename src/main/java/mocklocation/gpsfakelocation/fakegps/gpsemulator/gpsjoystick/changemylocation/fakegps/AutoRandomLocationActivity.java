/*
 * Shows the places returned by loadRandomTen one after another on a Google map and can hand the
 * current one to MockLocationProvider. Once the map is ready, a Handler tick runs after one second
 * and then every ten seconds. Each tick reads the place at count, starts the service there if a
 * start is pending, replaces the single marker, reverse-geocodes the point into the label and
 * moves the camera. The on/off state lives in the "mock" key of the "mydata" preferences, mirrored
 * in the static isMock and in the button's text and colours. Back press shows a loaded
 * interstitial, or else a close prompt.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.database.DatabaseAccess;

import unnamed.AdInitListener;
import unnamed.InterstitialFullScreenCallback;
import unnamed.InterstitialLoadCallback;
import unnamed.MockButtonClickListener;

public class AutoRandomLocationActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Places cycled by the ticker; each tick reads entry count, so the list needs at least one
     * entry.
     */
    public ArrayList<ModelClass> locations;
    public Marker marker;
    public InterstitialAd interstitialAd;
    public LatLng currentLatLng;
    /**
     * Static, so it keeps the last value read from preferences across instances of this activity.
     */
    public static boolean isMock;
    // Used to check whether the service start is pending and should be started as soon as possible.
    public boolean serviceStartPending = false;
    public LatLng targetLatLng;
    public GoogleMap map;
    public Geocoder geocoder;
    public TextView locationText;
    public Button mockButton;
    public double latitude;
    public double longitude;
    /**
     * Index of the place the next tick shows.
     */
    public int count = 0;
    /**
     * Created while the activity is built on the main thread, so posted ticks run on the thread
     * where the map and views may be touched.
     */
    public Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // interstitialAd is non-null only once something has assigned a loaded ad; without one the
        // confirmation dialog is shown instead.
        if (interstitialAd != null) {
            interstitialAd.show(AutoRandomLocationActivity.this);
            interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));

        } else {
            showCloseDialog();
        }
    }

    /**
     * Yes finishes the activity; No passes a null listener, which only dismisses the dialog.
     */
    public final void showCloseDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Activity")
                .setMessage("Are you sure you want to close this activity?")
                .setPositiveButton("Yes", (dialog, which) -> finish())
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * True only when developer options are on and, before Android 6.0, the ALLOW_MOCK_LOCATION
     * setting is anything but "0", or from 6.0 on the mock-location app op is MODE_ALLOWED for
     * this process's uid and the given package name. Any exception, such as a missing setting
     * string, yields false.
     */
    public boolean isMockLocationEnabled() {
        boolean isMockLocation = false;
        try {
            if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    isMockLocation = !Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
                } else {
                    AppOpsManager opsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                    isMockLocation = opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), "mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation") == AppOpsManager.MODE_ALLOWED;

                }
            }
        } catch (Exception e) {
            isMockLocation = false;
        }
        return isMockLocation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_random_location);
        MobileAds.initialize(this, new AdInitListener());

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs in the background; the callback receives this activity.
        InterstitialAd.load(this, getString(R.string.interad), adRequest, new InterstitialLoadCallback(this));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady, which starts the ticker; nothing map-related runs
        // before that.
        mapFragment.getMapAsync(this);


        RelativeLayout rootView = findViewById(R.id.rl1);

        LinearLayout llMapCenterButtons = findViewById(R.id.ll2);

        locationText = findViewById(R.id.txtlocationname);
        mockButton = findViewById(R.id.btnmock);

        geocoder = new Geocoder(this, Locale.getDefault());
        LocationServices.getFusedLocationProviderClient(this);
        DatabaseAccess databaseAccess = new DatabaseAccess(getApplicationContext());
        // Read once here; the ticker walks this list.
        locations = databaseAccess.loadRandomTen();


        SharedPreferences sharedPreferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);

        if (sharedPreferences != null) {

            Log.e("TAG", "puttin if null" + isMock);
            // On first run this seeds "mock" as false; currentLatLng is still null here, so
            // preference writes only that key.
            if (!sharedPreferences.contains("mock")) {
                preference(false);
            }

            // apply updates the in-memory preferences at once, so this read already sees a freshly
            // seeded false.
            isMock = sharedPreferences.getBoolean("mock", false);

            System.out.println("isMock===" + isMock);
            // The stored state picks the look: "Stop" with the stop backgrounds while mocking,
            // "Start" with the start backgrounds otherwise.
            if (isMock) {
                mockButton.setText("Stop");
                locationText.setBackgroundResource(R.drawable.bg_back_stop);
                mockButton.setBackgroundResource(R.drawable.bg_stop);

            } else {
                mockButton.setText("Start");

                locationText.setBackgroundResource(R.drawable.bg_back_start);
                mockButton.setBackgroundResource(R.drawable.bg_start);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;

        map.getUiSettings().setZoomControlsEnabled(true);


        // The first tick comes one second after the map is ready, then one every ten seconds.
        int delay = 1000; // Delay for 1 sec.

        int period = 10000; // Repeat every 10 sec.

        handler.postDelayed(new Runnable() {
            public void run() {

                // count is the index of the place this tick shows; it then moves to the next and
                // goes back to 0 after the last place. This check always passes.
                if(count < 10) {
                    latitude = locations.get(count).getLatitude();
                    longitude = locations.get(count).getLongitude();
                    System.out.println("l1===" + latitude);
                    System.out.println("l2===" + longitude);
                    System.out.println("count===" + count);
                    currentLatLng = new LatLng(latitude, longitude);
                    targetLatLng = currentLatLng;
                    // A pending start is served by the next tick, which sends the service this
                    // tick's place and clears the flag so later ticks do not restart it. On
                    // Android 8.0 and later the foreground start is used, and the service must
                    // then call startForeground promptly.
                    if (serviceStartPending) {
                        Intent iStartService = new Intent(AutoRandomLocationActivity.this, MockLocationProvider.class);
                        iStartService.putExtra("lat", targetLatLng.latitude);
                        iStartService.putExtra("long", targetLatLng.longitude);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            startForegroundService(iStartService.setAction("StartService"));
                        } else {
                            startService(iStartService.setAction("StartService"));
                        }
                        serviceStartPending = false;


                    }
                    // Removing the previous marker keeps exactly one marker on the map.
                    if (marker != null) {
                        marker.remove();
                    }
                    marker = map.addMarker(new MarkerOptions().position(currentLatLng));

                    // The tag is a fresh copy of the place; an info window adapter such as
                    // CustomInfoWindowGoogleMap casts it back to ModelClass.
                    ModelClass modelClass = new ModelClass();
                    modelClass.setCountry_name(locations.get(count).getCountry_name());
                    modelClass.setLatitude(locations.get(count).getLatitude());
                    modelClass.setLongitude(locations.get(count).getLongitude());
                    modelClass.setPlace_name(locations.get(count).getPlace_name());
                    marker.setTag(modelClass);
                    // Reattached on every tick and handed this activity, whose currentLatLng and
                    // targetLatLng this tick has just updated.
                    mockButton.setOnClickListener(new MockButtonClickListener(AutoRandomLocationActivity.this));
                    // The reverse geocoding in setupdata runs synchronously on the main thread.
                    setupdata(currentLatLng);

                    // The zoom animates while moveCamera recentres at once.
                    map.animateCamera(CameraUpdateFactory.zoomTo(18));
                    map.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));

                    // Example with ten places: ticks at 1 s, 11 s, up to 91 s show entries 0 to 9.
                    // The increment then reaches 10 and resets count, so the tick at 101 s shows
                    // entry 0 again.
                    if (++count >= locations.size()) {
                        System.out.println("countt===" + count);
                        count = 0;
                    }

                }

                // Reposting itself keeps the ticker alive until onDestroy clears the handler.
                handler.postDelayed(this, period);
            }
        }, delay);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the ticker, so a closed screen no longer moves the map, geocodes or starts the service.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the flag, plus the shown place as strings under "lat" and "longi" once one exists;
     * apply writes to disk in the background.
     */
    public void preference(Boolean value) {
        SharedPreferences pref = getSharedPreferences("mydata", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("mock", value);
        Log.e("MARKER", "put preference mock" + value);
        if (currentLatLng != null) {
            Log.e("MARKER", "preference currentLatLng" + currentLatLng.latitude);
            editor.putString("lat", String.valueOf(currentLatLng.latitude));
            editor.putString("longi", String.valueOf(currentLatLng.longitude));
        }

        editor.apply();
    }

    /**
     * A null point leaves the label unchanged. Failed or empty lookups show "Unknown": an
     * IOException leaves the list empty, and get(0) on an empty list throws
     * IndexOutOfBoundsException, caught below, before the size check is reached.
     */
    public void setupdata(LatLng midLatLng) {
        if (midLatLng != null) {
            List<Address> locAddress = new ArrayList<>();
            String currentAddress = "";
            try {
                locAddress = geocoder.getFromLocation(midLatLng.latitude, midLatLng.longitude, 1);

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (null == locAddress) {
                    locationText.setText("Unknown");
                } else {
                    if (null == locAddress.get(0)) {
                        locationText.setText("Unknown");

                    } else {
                        if (locAddress.size() > 0) {
                            // Joins the parts with commas: address line L, locality C and feature
                            // F give "L,C,F"; a null locality gives "L,F", and a null feature name
                            // leaves a trailing comma, as in "L,C,".
                            StringBuilder stringBuilder = new StringBuilder();
                            if (null != locAddress.get(0).getAddressLine(0)) {
                                stringBuilder.append(locAddress.get(0).getAddressLine(0));
                                stringBuilder.append(",");

                            }
                            if (null != locAddress.get(0).getLocality()) {
                                stringBuilder.append(locAddress.get(0).getLocality());
                                stringBuilder.append(",");
                            }

                            if (null != locAddress.get(0).getFeatureName()) {
                                stringBuilder.append(locAddress.get(0).getFeatureName());
                            }
                            currentAddress = stringBuilder.toString();
                            locationText.setText(currentAddress);

                        } else {
                            locationText.setText("Unknown");
                        }

                    }

                }
            } catch (IndexOutOfBoundsException e) {
                locationText.setText("Unknown");
                System.out.println("e===" + e.getMessage());
                e.printStackTrace();
            }


        }

    }

}
