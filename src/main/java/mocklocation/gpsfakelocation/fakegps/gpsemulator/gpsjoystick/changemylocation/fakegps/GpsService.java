/*
 * Reads the device's position once, when constructed with a caller's Context rather than started
 * by the system. The constructor checks the GPS and network providers; if neither is on it shows a
 * toast and leaves locationAvailable false. Otherwise it sets the flag, registers this object for
 * updates from GPS, or from network when GPS is off, and seeds latitude and longitude from that
 * provider's last known fix. The listener callbacks are empty, so the getters return the fix
 * captured then. onCreate runs only when the system creates the service, and just raises the
 * static start flag.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.Toast;

public class GpsService extends Service implements LocationListener {
    /**
     * The caller's context, used for system services, toasts and dialogs in place of the service's
     * own.
     */
    public final Context mContext;
    public Location location;
    public double latitude;
    public double longitude;
    /**
     * True once either provider is enabled, even if no fix has been read yet.
     */
    public boolean locationAvailable = false;
    public boolean isGpsEnabled = false;
    public LocationManager locationManager;
    /**
     * Static, so it is true process-wide once any instance has gone through onCreate.
     */
    public static boolean start;


    /**
     * requestLocationUpdates with a listener needs a Looper on the calling thread; without one, or
     * on any other failure, the outer catch prints the error and the object keeps the values set
     * so far.
     */
    public GpsService(Context context) {
        this.mContext = context;
        try {
            locationManager = (LocationManager) this.mContext
                    .getSystemService(Context.LOCATION_SERVICE);
            isGpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            final boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGpsEnabled && !isNetworkEnabled) {
                Toast.makeText(this.mContext, "No Service Provider Available", Toast.LENGTH_SHORT).show();
            } else {
                this.locationAvailable = true;
                // First get location from GPS Provider
                if (isGpsEnabled) {
                    if (location == null) {
                        try {
                            // Asks for at most one update a minute and only after a move of ten
                            // metres. A missing location permission throws SecurityException,
                            // leaving location null and the coordinates at 0.0.
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    60000, 10, this);
                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                }
                            }
                        } catch (SecurityException se) {
                            se.printStackTrace();
                        }
                    }
                } else {
                    // The network provider is used only when GPS is off; a null last known fix
                    // leaves the coordinates at 0.0.
                    if (isNetworkEnabled) {
                        try {
                            locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER,
                                    60000, 10, this);
                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                            }
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        } catch (SecurityException se) {
                            se.printStackTrace();
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        start = true;
    }

    /**
     * Left empty, so new fixes are not stored; the parameter shadows the field.
     */
    public void onLocationChanged(Location location) {
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // Refreshes from the stored fix when there is one; otherwise returns the last stored
        // value, 0.0 if none was ever read.
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        return this.locationAvailable;
    }

    /**
     * Function to show settings alert dialog. Pressing the Yes button will
     * launch the location settings
     */
    public void showSettingsAlert() {
        // mContext must be able to host a dialog window, such as an Activity; No cancels the
        // dialog through CancelClickListener.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS Not Enabled");
        alertDialog.setMessage("Do you wants to turn On GPS");
        alertDialog.setPositiveButton("Yes",
                (dialog, which) -> {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mContext.startActivity(intent);
                });

        alertDialog.setNegativeButton("No", new CancelClickListener());
        alertDialog.show();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Keeps the default Service start behaviour; the start intent is not read.
        return super.onStartCommand(intent, flags, startId);

    }

}
