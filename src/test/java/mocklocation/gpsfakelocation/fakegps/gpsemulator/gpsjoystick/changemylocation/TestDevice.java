package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.AutoRandomLocationActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MainActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MapsActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.MockLocationProvider;

/**
 * The host's part in the tests: the device (its location manager, mock-location setting, last
 * fix and location permission) and the geocoding server. robolectric.properties installs the two
 * shadows for every test.
 */
public final class TestDevice {
    private TestDevice() {
    }

    /** The device's LocationManager, which reports what a test provider is given. */
    @Implements(LocationManager.class)
    public static class DeviceLocationManager extends ShadowLocationManager {
        public final Set<String> testProviders = new HashSet<>();

        @Implementation
        protected void addTestProvider(String provider, boolean requiresNetwork, boolean requiresSatellite,
                boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
                boolean supportsBearing, int powerUsage, int accuracy) {
            testProviders.add(provider);
        }

        @Implementation
        protected void removeTestProvider(String provider) {
            testProviders.remove(provider);
        }

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            if (!testProviders.contains(provider)) {
                throw new IllegalArgumentException("not a test provider: " + provider);
            }
            simulateLocation(provider, location);
        }
    }

    /** The geocoding server: knows the places a test registers, by name and by position. */
    @Implements(Geocoder.class)
    public static class GeocodingServer {
        private static final List<Address> places = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address place : places) {
                if (found.size() < maxResults && Math.abs(place.getLatitude() - latitude) < 1e-6
                        && Math.abs(place.getLongitude() - longitude) < 1e-6) {
                    found.add(place);
                }
            }
            return found;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address place : places) {
                if (found.size() < maxResults && place.getFeatureName().equalsIgnoreCase(name.trim())) {
                    found.add(place);
                }
            }
            return found;
        }
    }

    /** Registers a place with the geocoding server; its address reads "line,locality,name". */
    public static Address place(String name, String line, String locality, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setFeatureName(name);
        address.setAddressLine(0, line);
        address.setLocality(locality);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        GeocodingServer.places.add(address);
        return address;
    }

    /**
     * Fresh process state: the app's static flags; background tasks run at once, and animation
     * frames follow the test's clock (else the map's endless pulse keeps the clock from moving).
     */
    public static void reset() {
        GeocodingServer.places.clear();
        MainActivity.isMock = false;
        MainActivity.issearch = false;
        AutoRandomLocationActivity.isMock = false;
        MapsActivity.isMock = false;
        MockLocationProvider.start = false;
        MockLocationProvider.latitude = 0;
        MockLocationProvider.longitude = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the main thread run for this long, in steps of 100 ms as a device's clock moves. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The dialog on show is answered Yes. */
    public static void answerYes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Developer options on, so the app may mock (the device allows the app-op by default). */
    public static void allowMockLocations() {
        Settings.Secure.putInt(app().getContentResolver(), "development_settings_enabled", 1);
    }

    public static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static DeviceLocationManager locationManager() {
        return (DeviceLocationManager) shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The device's own last GPS fix. */
    public static void lastFix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
