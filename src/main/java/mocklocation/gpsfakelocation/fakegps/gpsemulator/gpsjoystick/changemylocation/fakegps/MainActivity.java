/*
 * Shows a map where the user picks a point (from intent extras, a GpsService fix, a saved point, a
 * map tap or a geocoder search) and starts or stops the MockLocationProvider service with it.
 * onCreate binds views and wires the listeners. onResume runs ResumeStateRunnable, then after 1000
 * ms runs MapLoadTask, which may restart the service and requests the map so onMapReady can place
 * the marker, pulse circle and tap listener. State is shared through currentLatLng, the static
 * isMock flag and the "mydata" preferences ("mock", "lat", "longi"), which preference writes and
 * onMapReady and MapLoadTask read. A back press shows a loaded interstitial before the exit
 * dialog.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transition.MaterialContainerTransform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;

import unnamed.AdInitListener;
import unnamed.InterstitialLoadCallback;
import unnamed.ImageClickListener;
import unnamed.ViewClickListener;
import unnamed.ClearSearchAnimListener;

public class MainActivity extends AppCompatActivity {
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    /**
     * 10000 ms between updates; the fastest rate is derived as half of it, 10000 / 2 = 5000 ms;
     * createLocationRequest uses both.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Static, so every instance of this activity sees the same value. isMock is true from a start
     * press until a stop press, and while it is true, searches and map taps do not move the
     * marker. issearch only guards the search icon's two branches and is reset to false at the end
     * of each click.
     */
    public static boolean isMock, issearch = false;
    @BindView(R.id.search_opened_view)
    public RelativeLayout searchOpenedView;
    public GoogleMap map;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    public MockLocationProvider mockGPS;
    public Marker marker;
    public List<Address> addressList;
    @BindView(R.id.txt)
    public TextView txt;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public SupportMapFragment mapFragment;
    @BindView(R.id.img)
    public ImageView img;

    @BindView(R.id.cvMain)
    public CardView cvMain;
    @BindView(R.id.rl1)
    public RelativeLayout rl1;
    @BindView(R.id.rl2)
    public RelativeLayout rl2;
    @BindView(R.id.txtlocationname)
    public TextView txtlocationname;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.contact_card)
    public LinearLayout contact_card;
    @BindView(R.id.content_main)
    public RelativeLayout contentMain;
    @BindView(R.id.imgclear)
    public ImageView imgclear;
    @BindView(R.id.imgsearch)
    public ImageView imgsearch;
    @BindView(R.id.cardsearch)
    public CardView cardsearch;
    @BindView(R.id.edtsearch)
    public EditText edtsearch;
    @BindView(R.id.llSatelite)
    public LinearLayout llSatelite;
    @BindView(R.id.llHybrid)
    public LinearLayout llHybrid;
    @BindView(R.id.llRoadMap)
    public LinearLayout llRoadMap;
    @BindView(R.id.llTerrin)
    public LinearLayout llTerrin;
    @BindView(R.id.btnsatellite)
    public ImageView btnsatellite;
    @BindView(R.id.btnhybrid)
    public ImageView btnhybrid;
    @BindView(R.id.btnroadmap)
    public ImageView btnroadmap;
    @BindView(R.id.btnterrain)
    public ImageView btnterrain;
    @BindView(R.id.txtSatelite)
    public TextView txtSatelite;
    @BindView(R.id.txtHybrid)
    public TextView txtHybrid;
    @BindView(R.id.txtRoadMap)
    public TextView txtRoadMap;
    @BindView(R.id.txtTerrine)
    public TextView txtTerrine;
    @BindView(R.id.btnmock)
    public Button btnmock;
    /**
     * The point sent to the service as the "lat" and "long" extras and saved by preference; map
     * taps, searches and onMapReady replace it.
     */
    public LatLng currentLatLng;
    /**
     * lat and lon hold the last chosen coordinates; onMapReady treats 0.0 in either one as "no
     * value" and falls back to the saved point.
     */
    public double lat = 0.0;
    public double lon = 0.0;
    public ImageView fab;
    /**
     * The "isFrom" intent extra; onMapReady reads coordinates from the intent only when it is
     * "Flag" or "Maps".
     */
    public String sourceFlag;
    @BindView(R.id.btnview)
    public FloatingActionButton btnview;

    @BindView(R.id.back_drop)
    public View back_drop;
    /**
     * Null means there is no ad to show, so showAdThenExit goes straight to the exit dialog; it is
     * cleared once an ad has been shown.
     */
    public InterstitialAd mInterstitialAd;
    public boolean rotate = false;
    // location last updated time
    public String mLastUpdateTime;
    public Button mStartUpdatesButton;
    public Button mStopUpdatesButton;
    public LatLng searchedLatLng;

    public LocationRequest mLocationRequest;

    public Boolean mRequestingLocationUpdates = false;

    //static fields for checking network and GPS status
    public static boolean isNetworkLocationEnabled;
    public static boolean isGpsEnabled;
    /**
     * Returns the more precise of the last known GPS and network fixes, or null when neither
     * exists. It also returns null when GPS is on but neither location permission is granted. The
     * permission check runs only when GPS is enabled, and the network fix is read only when that
     * provider is on. Each call overwrites the two static provider flags.
     */
    public static Location getLocationWithCheckNetworkAndGPS1(Context mContext) {
        LocationManager lm = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);
        Location locationGps = null;
        Location locationNetwork = null;
        isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkLocationEnabled =
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsEnabled) {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        locationGps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (isNetworkLocationEnabled) {
            locationNetwork = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (locationGps != null && locationNetwork != null) {
            // getAccuracy is a radius in meters, so the larger value is the less precise fix. For
            // example, GPS 20 and network 50 returns the GPS fix, and GPS 80 and network 30
            // returns the network fix. On a tie the GPS fix wins.
            if (locationGps.getAccuracy() > locationNetwork.getAccuracy()) {
                return locationNetwork;
            } else {
                return locationGps;
            }
        } else {
            if (locationGps != null) {
                return locationGps;
            }
            if (locationNetwork != null) {
                return locationNetwork;
            }
        }
        return null;
    }


    /**
     * Builds a high-accuracy request with a 10000 ms interval and a 5000 ms fastest interval, and
     * keeps it in mLocationRequest.
     */
    public void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Created in onCreate with the default locale. Both the search icon and setupdata call it on
     * the main thread, so each lookup blocks the UI until it returns.
     */
    public Geocoder geocoder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any @BindView field is read; every listener below uses those fields.
        ButterKnife.bind(this);
        // fab is not bound by ButterKnife, so it is looked up by hand and has to be set before its
        // click listener is attached below.
        fab = findViewById(R.id.fab);
        MobileAds.initialize(this, new AdInitListener());
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load result goes to InterstitialLoadCallback, which receives this activity.
        InterstitialAd.load(this, getString(R.string.interad), adRequest,
                new InterstitialLoadCallback(this));


        // Read once here; onMapReady uses it later to choose where the starting coordinates come
        // from.
        sourceFlag = getIntent().getStringExtra("isFrom");
        geocoder = new Geocoder(this, Locale.getDefault());
        setSupportActionBar(findViewById(R.id.toolbar));
        tv_lat = findViewById(R.id.tv_lat);
        tv_lon = findViewById(R.id.tv_lon);
        // onMapReady needs a location permission; the resume after the answer loads the map again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }

        // The white background set later in onCreate replaces this green one.
        cvMain.setBackgroundResource(R.drawable.cv_green_bg);
        //search
        imgclear.setOnClickListener(v -> {
            issearch = true;
            edtsearch.setHint("Search Place");
            edtsearch.setText("");
            issearch = false;
            int cx = searchOpenedView.getWidth();
            int cy = searchOpenedView.getHeight();
            // The radius is half the larger side. For example, a 1000 x 200 panel gives
            // finalRadius 500. The centre is the icon's midpoint: left 900 and right 980 give x =
            // 940.
            int finalRadius = Math.max(cx, cy) / 2;
            int x = (imgsearch.getLeft() + imgsearch.getRight()) / 2;
            int y = (imgsearch.getTop() + imgsearch.getBottom()) / 2;
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(searchOpenedView,
                            x,
                            y,
                            finalRadius,
                            0);

            anim.setDuration(300);
            anim.start();
            anim.addListener(new ClearSearchAnimListener(this, anim));

        });
        // On the first press (issearch false), the panel is revealed from the icon's centre and
        // the current text is geocoded in the same click. Both branches take the first geocoder
        // hit, replace the single marker and move the camera there. Both reset issearch to false
        // when they finish.
        imgsearch.setOnClickListener(v -> {
            if (!issearch) {
                issearch = true;
                searchOpenedView.setVisibility(View.VISIBLE);
                int cx = searchOpenedView.getWidth();
                int cy = searchOpenedView.getHeight();
                int finalRadius = Math.max(cx, cy) / 2;
                int x = (imgsearch.getLeft() + imgsearch.getRight()) / 2;
                int y = (imgsearch.getTop() + imgsearch.getBottom()) / 2;
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(searchOpenedView,
                                x,
                                y,
                                0,
                                finalRadius);

                anim.setDuration(300);
                anim.start();


                // Blank or whitespace-only text only shows a centred toast; no lookup is made.
                if (edtsearch.getText().toString().trim().isEmpty()) {
                    Toast toast = Toast.makeText(MainActivity.this, "Enter Search Text", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (!isMock) {
                    String name = edtsearch.getText().toString();
                    Log.e("TAG", "get name" + name);
                    List<Address> addressList = null;
                    if ((name != null) || (!name.equals(""))) {
                        try {
                            // Asks for at most one result. An IOException leaves addressList null,
                            // which falls through to the "Please enter valid place." toast.
                            addressList = geocoder.getFromLocationName(name, 1);
                        } catch (IOException e) {
                            e.printStackTrace();//Prints the stack trace
                        }

                        if (addressList != null && addressList.size() != 0) {
                            Address address = addressList.get(0);
                            // searchedLatLng also becomes currentLatLng, so the next start press
                            // sends the searched point.
                            searchedLatLng = new LatLng(address.getLatitude(), address.getLongitude());
                            currentLatLng = searchedLatLng;
                            // Only one marker is kept on the map; the old one is removed before
                            // the new one is added.
                            if (marker != null) {
                                marker.remove();
                            }
                            marker = map.addMarker(new MarkerOptions()
                                    .position(searchedLatLng)
                                    .title(" I am Here")
                                    .visible(true));
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(searchedLatLng, 10.2f));
                            // Fills txtlocationname with the reverse-geocoded address of the found
                            // point.
                            setupdata(searchedLatLng);
                        } else {
                            Toast.makeText(MainActivity.this, "Please enter valid place.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(MainActivity.this, "Stop Mock Location", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                issearch = false;
            } else {
                issearch = true;
                if (edtsearch.getText().toString().trim().isEmpty()) {
                    Toast toast = Toast.makeText(MainActivity.this, "Enter Search Text", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (!isMock) {
                    Toast.makeText(this, "Clicked", Toast.LENGTH_SHORT).show();
                    String name = edtsearch.getText().toString();
                    Log.e("TAG", "get name" + name);
                    List<Address> addressList = null;
                    if ((name != null) || (!name.equals(""))) {
                        try {
                            addressList = geocoder.getFromLocationName(name, 1);
                        } catch (IOException e) {
                            e.printStackTrace();//Prints the stack trace
                        }
                        if (addressList != null && addressList.size() != 0) {
                            Address address = addressList.get(0);
                            LatLng place = new LatLng(address.getLatitude(), address.getLongitude());
                            currentLatLng = place;
                            setupdata(place);
                            if (marker != null) {
                                marker.remove();
                            }
                            marker = map.addMarker(new MarkerOptions()
                                    .position(place)
                                    .title(name)
                                    .visible(true));
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 10.2f));
                        } else {
                            Toast.makeText(MainActivity.this, "Please enter valid place.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(MainActivity.this, "Stop Mock Location", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                issearch = false;
            }
        });

        cvMain.setBackgroundResource(R.drawable.cv_white_bg);

        // Each of the four map-type tiles follows the same pattern: its own tile gets
        // round_corner_bg with white text and icon tint, and the other three get
        // white_round_corner_bg with black. The map type then changes on the map that onMapReady
        // stored.
        llSatelite.setOnClickListener(v -> {
            llHybrid.setBackgroundResource(R.drawable.white_round_corner_bg);
            llRoadMap.setBackgroundResource(R.drawable.white_round_corner_bg);
            llTerrin.setBackgroundResource(R.drawable.white_round_corner_bg);
            llSatelite.setBackgroundResource(R.drawable.round_corner_bg);
            txtSatelite.setTextColor(Color.WHITE);
            txtHybrid.setTextColor(Color.BLACK);
            txtRoadMap.setTextColor(Color.BLACK);
            txtTerrine.setTextColor(Color.BLACK);
            // Set for Imageview for Image color to black and white according to its background color
            btnsatellite.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
            btnhybrid.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnroadmap.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnterrain.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));

            // MAP_TYPE_SATELLITE shows imagery without road labels.
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        });

        llHybrid.setOnClickListener(v -> {
            llHybrid.setBackgroundResource(R.drawable.round_corner_bg);
            llRoadMap.setBackgroundResource(R.drawable.white_round_corner_bg);
            llTerrin.setBackgroundResource(R.drawable.white_round_corner_bg);
            llSatelite.setBackgroundResource(R.drawable.white_round_corner_bg);
            txtSatelite.setTextColor(Color.BLACK);
            txtHybrid.setTextColor(Color.WHITE);
            txtRoadMap.setTextColor(Color.BLACK);
            txtTerrine.setTextColor(Color.BLACK);
            btnsatellite.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnhybrid.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
            btnroadmap.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnterrain.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));

            // MAP_TYPE_HYBRID shows imagery with road labels.
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        });


        llTerrin.setOnClickListener(v -> {
            llHybrid.setBackgroundResource(R.drawable.white_round_corner_bg);
            llRoadMap.setBackgroundResource(R.drawable.white_round_corner_bg);
            llTerrin.setBackgroundResource(R.drawable.round_corner_bg);
            llSatelite.setBackgroundResource(R.drawable.white_round_corner_bg);
            txtSatelite.setTextColor(Color.BLACK);
            txtHybrid.setTextColor(Color.BLACK);
            txtRoadMap.setTextColor(Color.BLACK);
            txtTerrine.setTextColor(Color.WHITE);
            btnsatellite.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnhybrid.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnroadmap.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnterrain.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));

            // MAP_TYPE_TERRAIN shows relief.
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        });


        llRoadMap.setOnClickListener(v -> {
            llHybrid.setBackgroundResource(R.drawable.white_round_corner_bg);
            llRoadMap.setBackgroundResource(R.drawable.round_corner_bg);
            llTerrin.setBackgroundResource(R.drawable.white_round_corner_bg);
            llSatelite.setBackgroundResource(R.drawable.white_round_corner_bg);
            txtSatelite.setTextColor(Color.BLACK);
            txtHybrid.setTextColor(Color.BLACK);
            txtRoadMap.setTextColor(Color.WHITE);
            txtTerrine.setTextColor(Color.BLACK);
            btnsatellite.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnhybrid.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            btnroadmap.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
            btnterrain.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));

            // MAP_TYPE_NORMAL is the plain road map.
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        });
        // Three states. If mock locations are not allowed for this app, StepperWizardLight opens
        // with request code 1. If not mocking, the service starts with currentLatLng. If mocking,
        // it stops. The new state is saved via preference so MapLoadTask can restart the service
        // on a later resume.
        fab.setOnClickListener(v -> {
            if ((!isMockLocationEnabled())) {
                startActivityForResult(new Intent(this, StepperWizardLight.class), 1);
            } else if (!isMock) {
                // Needs currentLatLng, which onMapReady, a map tap or a search sets; until then the
                // press does nothing. The service receives it as the "lat" and "long" extras.
                if (currentLatLng == null) {
                    return;
                }
                Intent intent = new Intent(this, MockLocationProvider.class);
                intent.putExtra("lat", currentLatLng.latitude);
                intent.putExtra("long", currentLatLng.longitude);
                // From API 26 (O) a background start needs startForegroundService; older versions
                // use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent.setAction("StartService"));
                } else {
                    startService(intent.setAction("StartService"));
                }
                // isMock is set only after the start intent is sent, so a null currentLatLng
                // returns early and leaves the state unchanged.
                isMock = true;
                fab.setImageResource(R.drawable.pause);
                preference(isMock);
            } else {
                isMock = false;
                fab.setImageResource(R.drawable.play_button);
                preference(isMock);
                // The stop intent carries no coordinates; only its "StopService" action matters.
                startService(new Intent(this, MockLocationProvider.class).setAction("StopService"));
            }
        });
        // Same three-state logic as the fab and the same static isMock. Each control updates only
        // its own visuals, so after a press on one, the other's icon or label is not changed here.
        btnmock.setOnClickListener(v -> {
            if ((!isMockLocationEnabled())) {
                startActivityForResult(new Intent(this, StepperWizardLight.class), 1);
            } else if (!isMock) {
                // Same guard as the fab: no point yet means the press does nothing.
                if (currentLatLng == null) {
                    return;
                }
                Intent intent = new Intent(this, MockLocationProvider.class);
                intent.putExtra("lat", currentLatLng.latitude);
                intent.putExtra("long", currentLatLng.longitude);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent.setAction("StartService"));
                } else {
                    startService(intent.setAction("StartService"));
                }
                isMock = true;
                btnmock.setText("Stop");
                // bg_back_stop and bg_stop mark the running state on the label and button; the
                // stop branch below restores the start drawables.
                txtlocationname.setBackgroundResource(R.drawable.bg_back_stop);
                btnmock.setBackgroundResource(R.drawable.bg_stop);
                preference(isMock);
            } else {
                isMock = false;
                btnmock.setText("Start");
                txtlocationname.setBackgroundResource(R.drawable.bg_back_start);
                btnmock.setBackgroundResource(R.drawable.bg_start);
                preference(isMock);
                startService(new Intent(this, MockLocationProvider.class).setAction("StopService"));
            }
        });

        // Both listeners receive this activity.
        img.setOnClickListener(new ImageClickListener(this));
        btnview.setOnClickListener(new ViewClickListener(this));

        btnview.setVisibility(View.VISIBLE);


    }

    /**
     * Wires the toolbar SearchView. A submitted query goes to searchPlace with one result, and
     * returning true marks the submit as handled. Text changes return false, so the default
     * handling applies.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              @Override
                                              public boolean onQueryTextSubmit(String query) {
                                                  searchPlace(query, 1);
                                                  return true;
                                              }

                                              @Override
                                              public boolean onQueryTextChange(String newText) {
                                                  return false;
                                              }
                                          }
        );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The search item expands its action view itself, so its selection is consumed here
            // without further work.
            case R.id.action_search:
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes "mock" every time. "lat" and "longi" are written only when currentLatLng is set;
     * otherwise the previous values stay. They are stored as strings because onMapReady parses
     * them back with Double.parseDouble. apply() writes asynchronously.
     */
    public void preference(Boolean val) {
        SharedPreferences preferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("mock", val);
        Log.e("MARKER", "put preference mock" + val);
        if (currentLatLng != null) {
            Log.e("MARKER", "preference currentLatLng" + currentLatLng.latitude);
            editor.putString("lat", String.valueOf(currentLatLng.latitude));
            editor.putString("longi", String.valueOf(currentLatLng.longitude));
        }
        editor.apply();
    }

    /**
     * Animates instead of jumping, and resets the bearing to 0 so north is up.
     */
    public void moveTo(LatLng latLng, float zoom) {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(zoom).bearing(0).build()));
    }

    /**
     * Geocodes the text with a fresh Geocoder. Exactly one hit animates the camera there at zoom
     * 10.5. Zero hits show the place_not_found toast. More hits build a "select location" dialog
     * and an array of labels made by joining each address's lines with ", ". The menu passes
     * maxResults 1, so from there at most one hit arrives. An IOException is only logged.
     */
    public void searchPlace(String theLocation, int maxResults) {
        try {
            final Geocoder geocoder = new Geocoder(this.getBaseContext(), Locale.getDefault());
            addressList = geocoder.getFromLocationName(theLocation, maxResults);
            if (addressList != null) {
                if (addressList.size() == 1) {
                    moveTo(new LatLng(addressList.get(0).getLatitude(), addressList.get(0).getLongitude()), 10.5f);

                }
                if (addressList.size() > 1) {
                    AppCompatDialog dialog = new AppCompatDialog(this);
                    dialog.setTitle(getString(R.string.select_location));

                    ListView mList = new ListView(this);
                    String[] data = new String[addressList.size()];
                    for (int i = 0; i < addressList.size(); i++) {
                        for (int j = 0; j < addressList.get(i).getMaxAddressLineIndex(); j++) {
                            if (j > 0) {
                                data[i] += ", " + addressList.get(i).getAddressLine(j);
                            } else {
                                data[i] = addressList.get(i).getAddressLine(j);
                            }
                        }
                    }
                } else if (addressList.size() == 0) {
                    Toast.makeText(this, getString(R.string.place_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reverse-geocodes one address and shows "addressLine0,locality,featureName" in
     * txtlocationname, skipping null parts. For example, "1 Main St", "Springfield" and a null
     * feature give "1 Main St,Springfield,". An empty result, including the empty list left after
     * an IOException, throws IndexOutOfBoundsException at get(0), which the catch turns into
     * "Unknown". A null point changes nothing.
     */
    public void setupdata(LatLng lm) {
        if (lm != null) {
            double lat = lm.latitude;
            double lon = lm.longitude;
            List<Address> address = new ArrayList<>();
            try {
                address = geocoder.getFromLocation(lat, lon, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (address != null) {
                    if (address.get(0) != null) {
                        if (address.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            if (address.get(0).getAddressLine(0) != null) {
                                sb.append(address.get(0).getAddressLine(0)).append(",");
                            }
                            if (address.get(0).getLocality() != null) {
                                sb.append(address.get(0).getLocality()).append(",");
                            }
                            if (address.get(0).getFeatureName() != null) {
                                sb.append(address.get(0).getFeatureName());
                            }
                            txtlocationname.setText(sb.toString());
                        } else {
                            txtlocationname.setText("Unknown");
                        }
                    } else {
                        txtlocationname.setText("Unknown");
                    }
                } else {
                    txtlocationname.setText("Unknown");
                }
            } catch (IndexOutOfBoundsException e) {
                txtlocationname.setText("Unknown");
                System.out.println("e===" + e.getMessage());
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns false unless developer options are on. Below API 23 (M) it reads the
     * ALLOW_MOCK_LOCATION setting, where anything but "0" counts as allowed. From M on, it asks
     * AppOpsManager whether OPSTR_MOCK_LOCATION is MODE_ALLOWED for this uid. Any exception also
     * returns false.
     */
    public boolean isMockLocationEnabled() {
        boolean isMockLocation = false;
        try {
            //if marshmallow
            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                if (currentApiVersion < Build.VERSION_CODES.M)
                    isMockLocation = !Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
                else {
                    AppOpsManager opsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                    // checkOp throws SecurityException when the package name does not belong to
                    // the calling uid; the catch turns that into false.
                    isMockLocation = (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), "mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation") == AppOpsManager.MODE_ALLOWED);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return isMockLocation;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends gps's location updates; the next resume's onMapReady registers a new one.
        if (gps != null) {
            gps.locationManager.removeUpdates(gps);
        }
    }

    @Override
    public void onBackPressed() {

        // Both steps run on the same press: a visible contact card is animated away, and the ad
        // and exit flow starts anyway. super is not called, so the activity closes only through
        // the dialog's "Yes".
        if (contact_card != null && contact_card.getVisibility() == View.VISIBLE) {
            animateToContactCard(contact_card);
        }
        showAdThenExit();
    }

    /**
     * Shows a loaded interstitial, then opens the exit dialog when the ad is dismissed or fails to
     * show. Without a loaded ad the dialog opens directly.
     */
    public final void showAdThenExit() {
        // Show the ad if it is loaded, otherwise ask for exit directly
        if (mInterstitialAd != null) {

            mInterstitialAd.show(this);
            // Both the dismissed and the failed-to-show callbacks lead to showExitDialog, so the
            // dialog follows the ad either way.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    showExitDialog();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    showExitDialog();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null;
                }
            });

        } else {
            showExitDialog();
        }

    }

    /**
     * "Yes" finishes the activity; "No" has no listener and only dismisses the dialog.
     */
    public final void showExitDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Activity")
                .setMessage("Are you sure you want to close this activity?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }

                }).setNegativeButton("No", null).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs synchronously on the main thread with the "mydata" preferences before the map
        // reload is scheduled.
        new ResumeStateRunnable(new MainActivityHelper(this), getSharedPreferences("mydata", Context.MODE_PRIVATE)).run();
        // Handler() binds to the main looper here, so the task starts from the main thread 1000 ms
        // after each resume, and the map is requested again every time.
        new Handler().postDelayed(
                () -> new MapLoadTask().execute(""), 1000);
    }

    /**
     * Returns early on API 23+ when neither location permission is granted.
     */
    public void startLocationUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
    }

    /**
     * The single circle drawn under the marker; drawPulseCircle removes it before drawing a new
     * one.
     */
    public Circle accuracyCircle;

    /**
     * Stores the map first, so the map-type tiles work even without permission. Everything else
     * needs fine or coarse location. The order is: pick coordinates, fall back to the saved point
     * when either is 0.0, then draw the marker, pulse and address for currentLatLng, and finally
     * install the tap listener.
     */
    public void onMapReady(GoogleMap map) {
        this.map = map;


        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            // Removes the old GpsService's updates before replacing it, so only one instance stays
            // registered.
            if (gps != null) {
                gps.locationManager.removeUpdates(gps);
            }
            gps = new GpsService(MainActivity.this);

            // "Flag" and "Maps" carry the coordinates as doubles that default to 0.
            if ("Flag".equals(sourceFlag)) {
                lat = getIntent().getDoubleExtra("lat", 0);
                lon = getIntent().getDoubleExtra("lon", 0);
                System.out.println("lat long===" + lat + "       " + lon);
            } else if ("Maps".equals(sourceFlag)) {
                lat = getIntent().getDoubleExtra("lat", 0);
                lon = getIntent().getDoubleExtra("lon", 0);
                System.out.println("lat1===" + lat);
                System.out.println("lon1===" + lon);
            } else {
                // When canGetLocation is false, lat and lon keep their previous values, which may
                // still be 0.0 and so trigger the saved-point fallback below.
                if (gps.canGetLocation()) {
                    Log.e("MARKER", "latitude" + gps.getLatitude());
                    lat = gps.getLatitude();
                    lon = gps.getLongitude();
                    tv_lat.setText("" + lat);
                    tv_lon.setText("" + lon);
                } else {
                    Log.e("MARKER", "showSettingsAlert");
                }
            }

            if (lat == 0.0 || lon == 0.0) {
                Log.e("MARKER", "lat==0.0 ");
                // getString returns "2.8" when the key is absent, so on a first run with no fix
                // the point is (2.8, 2.8). Stored values come from preference as decimal strings.
                double latitude = Double.parseDouble(Objects.requireNonNull(getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("lat", "2.8")));
                double longitude = Double.parseDouble(Objects.requireNonNull(getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("longi", "2.8")));
                LatLng lm = new LatLng(latitude, longitude);
                Log.e("MARKER", "on map lm.latitude" + lm.latitude);
                lat = lm.latitude;
                lon = lm.longitude;
            }
            // currentLatLng is rebuilt here from lat and lon, whichever source supplied them.
            currentLatLng = new LatLng(lat, lon);
            Log.e("MARKER", "on map currentLatLng " + currentLatLng.latitude);

            map.setMyLocationEnabled(true);
            if (isMock) {
                Log.e("MARKER", "isMock " + isMock);
                Log.e("MARKER", "befor currentLatLng.latitude!=0.0 " + currentLatLng.latitude);
                if (currentLatLng != null) {
                    // Draws only when at least one coordinate is non-zero. The marker, camera at
                    // zoom 10.2, pulse circle, coordinate labels and address label are all
                    // refreshed for the same point.
                    if (currentLatLng.latitude != 0.0 || currentLatLng.longitude != 0.0) {
                        Log.e("MARKER", "currentLatLng.latitude!=0.0 in" + currentLatLng.latitude);
                        LatLng point = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
                        if (marker != null) {
                            marker.remove();
                        }
                        marker = map.addMarker(new MarkerOptions()
                                .position(point)
                                .title(" I am Here")
                                .visible(true));
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 10.2f));
                        setupPulseAnimator();
                        drawPulseCircle(point);
                        tv_lat.setText("" + lat);
                        tv_lon.setText("" + lon);
                        setupdata(point);
                    }
                } else {
                    double latitude = Double.parseDouble(Objects.requireNonNull(getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("lat", "2.8")));
                    double longitude = Double.parseDouble(Objects.requireNonNull(getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("longi", "2.8")));
                    LatLng lm = new LatLng(latitude, longitude);
                    if (marker != null) {
                        marker.remove();
                    }
                    lat = lm.latitude;
                    lon = lm.longitude;
                    Log.e("MARKER", "lm2" + lm.latitude);
                    marker = map.addMarker(new MarkerOptions()
                            .position(lm)
                            .title(" I am Here")
                            .visible(true));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(lm, 10.2f));
                    setupPulseAnimator();
                    drawPulseCircle(lm);
                    tv_lat.setText("" + lat);
                    tv_lon.setText("" + lon);
                    setupdata(lm);
                }
            } else {
                if (currentLatLng != null) {
                    if (currentLatLng.latitude != 0.0 || currentLatLng.longitude != 0.0) {
                        LatLng point = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
                        Log.e("MARKER", "map loaded currentLatLng" + currentLatLng.latitude);
                        if (marker != null) {
                            marker.remove();
                        }
                        marker = map.addMarker(new MarkerOptions()
                                .position(point)
                                .title(" I am Here")
                                .visible(true));
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 10.2f));
                        setupPulseAnimator();
                        drawPulseCircle(point);
                        tv_lat.setText("" + lat);
                        tv_lon.setText("" + lon);
                        setupdata(point);
                    }
                } else {
                    double latitude = Double.parseDouble(Objects.requireNonNull(getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("lat", "2.8")));
                    double longitude = Double.parseDouble(Objects.requireNonNull(getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("longi", "2.8")));
                    LatLng lm = new LatLng(latitude, longitude);
                    if (marker != null) {
                        marker.remove();
                    }
                    currentLatLng = lm;
                    lat = lm.latitude;
                    lon = lm.longitude;
                    Log.e("MARKER", "map loaded lm2" + lm.latitude);
                    marker = map.addMarker(new MarkerOptions()
                            .position(lm)
                            .title(" I am Here")
                            .visible(true));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(lm, 10.2f));
                    setupPulseAnimator();
                    drawPulseCircle(lm);
                    tv_lat.setText("" + lat);
                    tv_lon.setText("" + lon);
                    setupdata(lm);
                }
            }
            // The tap is stored in currentLatLng, lat and lon before the isMock check. While
            // mocking, the marker stays where it is, but preference saves the tapped point to
            // "lat" and "longi".
            map.setOnMapClickListener(latLng -> {
                Log.e("MARKER", "on map currentlatlong" + currentLatLng + "Clicked" + latLng);
                currentLatLng = latLng;
                lat = latLng.latitude;
                lon = latLng.longitude;
                if (!isMock) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Hides the blue my-location dot so only the chosen marker shows.
                        map.setMyLocationEnabled(false);
                        if (marker != null) {
                            marker.remove();
                        }
                        marker = map.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(" I am Here")
                                .visible(true));
                        tv_lat.setText("" + lat);
                        tv_lon.setText("" + lon);
                        setupdata(latLng);
                        // Keeps the same zoom (10.2) as the other placements, then restarts the
                        // pulse around the tapped point.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.2f));
                        setupPulseAnimator();
                        drawPulseCircle(latLng);
                    }

                } else {
                    preference(isMock);
                    Toast toast = Toast.makeText(MainActivity.this, "Stop Mock Location", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            });
        }
    }

    public TextView tv_lat;
    public TextView tv_lon;

    public GpsService gps;

    public ValueAnimator pulseAnimator;

    /**
     * The red, green and blue parts of fillColor, kept so the pulse can rebuild the fill with a
     * changing alpha.
     */
    public int rgbColor[];
    @ColorInt
    public int fillColor;

    /**
     * Must run before drawPulseCircle, which reads pulseAnimator, fillColor and rgbColor. The
     * radius goes from 0 to 2^5.8 * 160 ≈ 55.7 * 160 ≈ 8914 meters over 1000 ms, after a 2000 ms
     * start delay. Each call creates a new animator.
     */
    public final void setupPulseAnimator() {
        fillColor = ContextCompat.getColor(this, android.R.color.holo_red_dark);
        rgbColor = new int[]{Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)};

        pulseAnimator = ValueAnimator.ofFloat(0, (float) Math.pow(2, 5.8f) * 160);
        pulseAnimator.setStartDelay(2000);
        pulseAnimator.setDuration(1000);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Starts a new pulse at the point: a 15 m circle that grows to the animator's end radius while
     * fading, then repeats. Clearing the listeners before end() keeps the old end listener from
     * restarting the pulse. A null point only clears the old circle.
     */
    public final void drawPulseCircle(LatLng point) {

        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.removeAllListeners();
            pulseAnimator.end();
        }

        if (point != null) {
            accuracyCircle = map.addCircle(new CircleOptions()
                    .center(point)
                    .strokeColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
                    .radius(15)
                    .strokeWidth(1f)
                    .fillColor(fillColor));

            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (accuracyCircle == null) {
                        return;
                    }
                    // Alpha is 128 * (1 - fraction), so it goes from 128 at the start to 64
                    // halfway and 0 at the end. The radius follows the animated value in meters,
                    // so it is about 4457 m at fraction 0.5.
                    accuracyCircle.setFillColor(Color.argb((int)(128 * (1 - animation.getAnimatedFraction())), rgbColor[0], rgbColor[1], rgbColor[2]));
                    accuracyCircle.setRadius((float) animation.getAnimatedValue());
                }
            });

            pulseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restarting from the end listener makes the pulse loop: a 2000 ms pause, then
                    // a 1000 ms grow and fade, repeated until drawPulseCircle clears the
                    // listeners.
                    pulseAnimator.setStartDelay(2000);
                    pulseAnimator.start();
                }
            });
            pulseAnimator.start();
        }
    }

    /**
     * doInBackground runs off the main thread, so every UI call is posted with runOnUiThread. The
     * others are empty, and the task returns null.
     */
    public final class MapLoadTask extends AsyncTask<String, String, String> {

        @Override
        public final void onPreExecute() {

        }

        @Override
        public final String doInBackground(String... params) {
            final SharedPreferences preferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);
            boolean mock = preferences.getBoolean("mock", false);
            runOnUiThread(() -> {
                // Restarts the service on resume only when the saved "mock" flag is true and mock
                // locations are still allowed. This start intent carries no "lat" or "long"
                // extras.
                if (mock && isMockLocationEnabled()) {
                    startService(new Intent(MainActivity.this, MockLocationProvider.class).setAction("StartService"));
                }
            });

            mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            // Receives this activity wrapped in MainActivityHelper, posted before the maps
            // initializer runs.
            runOnUiThread(new MapReadyRunnable(new MainActivityHelper(MainActivity.this)));
            try {
                MapsInitializer.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                // getMapAsync calls onMapReady on the main thread once the map is ready.
                fragment.getMapAsync(MainActivity.this::onMapReady);
            });

            return null;
        }

        @Override
        public final void onProgressUpdate(String... values) {
        }

        @Override
        public final void onPostExecute(String result) {
        }

    }

    /**
     * Runs a 500 ms container transform from the given view to contact_card, drawn inside
     * contentMain. The visibility change comes after beginDelayedTransition so the transition
     * captures and animates it. From onBackPressed the view is contact_card itself.
     */
    public final void animateToContactCard(View view) {
        MaterialContainerTransform materialContainerTransform = new MaterialContainerTransform();
        materialContainerTransform.setTransitionDirection(MaterialContainerTransform.TRANSITION_DIRECTION_ENTER);
        materialContainerTransform.setDrawingViewId(contentMain.getId());
        materialContainerTransform.setDuration(500);
        materialContainerTransform.setStartView(view);
        materialContainerTransform.setEndView(contact_card);
        materialContainerTransform.addListener(new TransitionEndListener());
        materialContainerTransform.addTarget(view);
        TransitionManager.beginDelayedTransition(contentMain, materialContainerTransform);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets the view to visible, opaque and unshifted so it always animates from a known state.
     * Over 300 ms it slides down by its own height and fades out, then becomes GONE.
     */
    public static void showOut(final View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setTranslationY(0);
        view.animate()
                .setDuration(300)
                .translationY(view.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0f)
                .start();
    }

    /**
     * Starts one height below and transparent, then slides up and fades in over 400 ms; the view
     * stays visible.
     */
    public static void showIn(View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.setTranslationY(v.getHeight());
        v.animate()
                .setDuration(400)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1f)
                .start();
    }

    /**
     * Rotates to 135 degrees when rotate is true and back to 0 otherwise, over 400 ms. It returns
     * the argument unchanged so the caller can store the new state.
     */
    public static boolean rotateFab(final View v, boolean rotate) {
        v.animate().setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                }).rotation(rotate ? 135f : 0f);
        return rotate;
    }

    /**
     * Puts the view in the same hidden state that showIn starts from. Before layout, getHeight is
     * 0, so the offset is 0 too.
     */
    public static void initShowOut(View v) {
        v.setVisibility(View.GONE);
        v.setTranslationY(v.getHeight());
        v.setAlpha(0f);
    }

    /**
     * Hands the activity to ResumeStateRunnable and MapReadyRunnable.
     */
    public static final class MainActivityHelper {
        /**
         * Set once in the constructor; the runnables reach the activity through it.
         */
        public final MainActivity activity;

        public MainActivityHelper(MainActivity activity) {
            this.activity = activity;
        }
    }
}
