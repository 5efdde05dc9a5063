/*
 * Drives the custom-location screen through its map, search, service and exit paths. setUp resets
 * the device, grants location, sets a last GPS fix and registers one named place at that fix,
 * which the address line and searches resolve against. open builds the activity through a kept
 * controller and waits for the map, and assertPinAt checks that the single marker, currentLatLng
 * and the two coordinate labels all agree. Services the screen starts are read back one at a time
 * from the application shadow through nextService. Tests that need mocking call allowMockLocations
 * before open; without it, Start opens the setup wizard instead.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.app;
import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.idle;
import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can pause and resume the same activity instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.grantLocation();
        // The fix and the place share coordinates, so the address at the opening pin resolves to
        // the Eiffel Tower entry.
        TestDevice.lastFix(48.8584, 2.2945);
        place("Eiffel Tower", "Champ de Mars", "Paris", 48.8584, 2.2945);
    }

    /** Opens the screen from the launcher and lets the map load (one second after the resume). */
    private void open(Intent intent) {
        // setup runs the whole launch sequence through resume, so the one-second map load is
        // already scheduled when idle starts.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // 2000 covers the one-second delay after resume with room to spare.
        idle(2000);
    }

    private void assertPinAt(double latitude, double longitude) {
        List<Marker> markers = activity.map.getMarkers();
        // Exactly one marker is required, so moving the pin must replace the old marker rather
        // than add another.
        assertEquals(1, markers.size());
        assertEquals(new LatLng(latitude, longitude), markers.get(0).getPosition());
        assertEquals(new LatLng(latitude, longitude), activity.currentLatLng);
        // The labels must match Java's default double-to-string form, so 48.8584 reads "48.8584"
        // and -0.1246 reads "-0.1246".
        assertEquals("" + latitude, activity.tv_lat.getText().toString());
        assertEquals("" + longitude, activity.tv_lon.getText().toString());
    }

    private Intent nextService() {
        // Each call takes the next started service off the queue and returns null when none is
        // left, so tests read starts and stops in the order they happened.
        return shadowOf(app()).getNextStartedService();
    }

    @Test
    public void opensFromTheLauncherAtTheDeviceFixWithPinPulseAndAddress() {
        open(new Intent());
        assertPinAt(48.8584, 2.2945);
        assertEquals(1, activity.map.getCircles().size());
        assertEquals(new LatLng(48.8584, 2.2945), activity.map.getCircles().get(0).getCenter());
        // The address joins street, city and name with commas and no spaces.
        assertEquals("Champ de Mars,Paris,Eiffel Tower", activity.txtlocationname.getText().toString());
        // The opening zoom must be exactly 10.2; the delta of 0 allows no rounding.
        assertEquals(10.2f, activity.map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void opensAtTheStoredPointWhenTheDeviceHasNoFix() {
        // With no GPS fix, the screen must fall back to the point stored in the mydata preferences
        // as the strings lat and longi.
        TestDevice.locationManager().setLastKnownLocation("gps", null);
        app().getSharedPreferences("mydata", Context.MODE_PRIVATE).edit()
                .putString("lat", "51.5007").putString("longi", "-0.1246").commit();
        open(new Intent());
        assertPinAt(51.5007, -0.1246);
        // No place is registered at the stored point, so the address line falls back to "Unknown".
        assertEquals("Unknown", activity.txtlocationname.getText().toString());
    }

    @Test
    public void asksForLocationAndLoadsTheMapOnTheResumeAfterTheAnswer() {
        // Both location permissions are denied, so the screen asks for them and places no pin.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open(new Intent());
        assertTrue(activity.map.getMarkers().isEmpty());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        TestDevice.grantLocation();
        // The test grants the permissions and cycles pause and resume without delivering any
        // permission result, so the map load has to come from the resume itself.
        controller.pause().resume();
        idle(2000);
        assertPinAt(48.8584, 2.2945);
    }

    @Test
    public void aTapOnTheMapMovesThePin() {
        // A second place is registered so the tapped point has an address to resolve.
        place("Colosseum", "Piazza del Colosseo", "Rome", 41.8902, 12.4922);
        open(new Intent());
        activity.map.tapMap(new LatLng(41.8902, 12.4922));
        assertPinAt(41.8902, 12.4922);
        assertEquals("Piazza del Colosseo,Rome,Colosseum", activity.txtlocationname.getText().toString());
    }

    @Test
    public void aTapWhileMockingIsRefused() {
        // Mocking is allowed first; otherwise btnmock would open the setup wizard and the refusal
        // below would not be tested.
        TestDevice.allowMockLocations();
        open(new Intent());
        activity.btnmock.performClick();
        activity.map.tapMap(new LatLng(41.8902, 12.4922));
        assertEquals("Stop Mock Location", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves the pin at the device fix.
        assertEquals(new LatLng(48.8584, 2.2945), activity.map.getMarkers().get(0).getPosition());

        // img, the recentre button, is refused the same way while mocking.
        activity.img.performClick();
        assertEquals("Stop Mock Location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchCardFindsAPlaceAndTheClearButtonClosesIt() {
        place("Colosseum", "Piazza del Colosseo", "Rome", 41.8902, 12.4922);
        open(new Intent());
        // The same button both opens the card and, once text is entered, runs the search.
        activity.imgsearch.performClick();
        assertEquals(View.VISIBLE, activity.searchOpenedView.getVisibility());
        activity.edtsearch.setText("Colosseum");
        activity.imgsearch.performClick();
        assertEquals(new LatLng(41.8902, 12.4922), activity.currentLatLng);
        // The search moves both the chosen point and the camera target.
        assertEquals(new LatLng(41.8902, 12.4922), activity.map.getCameraPosition().target);
        assertEquals("Piazza del Colosseo,Rome,Colosseum", activity.txtlocationname.getText().toString());

        activity.imgclear.performClick();
        // The wait lets the card's closing run to completion before its visibility is checked.
        idle(500);
        assertEquals("", activity.edtsearch.getText().toString());
        assertEquals(View.GONE, activity.searchOpenedView.getVisibility());
    }

    @Test
    public void theSearchCardRefusesEmptyAndUnknownText() {
        open(new Intent());
        // Whitespace-only text counts as empty, so it gets the empty-text message and not the
        // unknown-place one.
        activity.edtsearch.setText("   ");
        activity.imgsearch.performClick();
        assertEquals("Enter Search Text", ShadowToast.getTextOfLatestToast());
        activity.edtsearch.setText("Atlantis");
        activity.imgsearch.performClick();
        assertEquals("Please enter valid place.", ShadowToast.getTextOfLatestToast());
        // A failed search leaves the point at the device fix.
        assertEquals(new LatLng(48.8584, 2.2945), activity.currentLatLng);
    }

    @Test
    public void theToolbarSearchMovesTheMapToTheOneMatch() {
        place("Big Ben", "Westminster", "London", 51.5007, -0.1246);
        open(new Intent());
        SearchView searchView = (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, which is what runs the toolbar search.
        searchView.setQuery("Big Ben", true);
        assertEquals(new LatLng(51.5007, -0.1246), activity.map.getCameraPosition().target);
        // The toolbar search zooms to 10.5, not the 10.2 used on opening.
        assertEquals(10.5f, activity.map.getCameraPosition().zoom, 0f);

        searchView.setQuery("Atlantis", true);
        assertEquals("Place not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAndStopSendTheServiceThePointAndItsStopCommand() {
        TestDevice.allowMockLocations();
        open(new Intent());
        activity.btnmock.performClick();
        Intent start = nextService();
        assertEquals("StartService", start.getAction());
        // getDoubleExtra falls back to 0 when an extra is missing, so these checks fail if the
        // point is not sent.
        assertEquals(48.8584, start.getDoubleExtra("lat", 0), 0);
        assertEquals(2.2945, start.getDoubleExtra("long", 0), 0);
        assertEquals("Stop", activity.btnmock.getText().toString());
        // The mock flag is stored, so a later open can restore the running state.
        assertTrue(app().getSharedPreferences("mydata", Context.MODE_PRIVATE).getBoolean("mock", false));

        activity.btnmock.performClick();
        assertEquals("StopService", nextService().getAction());
        assertEquals("Start", activity.btnmock.getText().toString());
        // The default is true here, so reading false proves the stop actually wrote the flag.
        assertFalse(app().getSharedPreferences("mydata", Context.MODE_PRIVATE).getBoolean("mock", true));

        // fab toggles start and stop the same way btnmock does.
        activity.fab.performClick();
        assertEquals("StartService", nextService().getAction());
        activity.fab.performClick();
        assertEquals("StopService", nextService().getAction());
    }

    @Test
    public void startBeforeTheMapHasAPointSendsNothing() {
        TestDevice.allowMockLocations();
        // Built without open's idle, the map has not loaded and no point exists yet, so neither
        // button may start the service.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.btnmock.performClick();
        activity.fab.performClick();
        assertNull(nextService());
        assertEquals("Start", activity.btnmock.getText().toString());
    }

    @Test
    public void theDeviceLocationListenerIsReleasedOnPauseAndRenewedOnResume() {
        open(new Intent());
        // After a pause and resume there must be exactly one GPS listener again; a listener kept
        // across the pause would make the count 2.
        assertEquals(1, TestDevice.locationManager().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        controller.pause();
        assertTrue(TestDevice.locationManager().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        controller.resume();
        idle(2000);
        assertEquals(1, TestDevice.locationManager().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void startWithoutMockPermissionOpensTheSetupWizard() {
        open(new Intent());
        // Without mock permission, Start opens StepperWizardLight and leaves the label at Start.
        activity.btnmock.performClick();
        assertEquals(StepperWizardLight.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Start", activity.btnmock.getText().toString());
    }

    @Test
    public void eachTileSetsItsMapType() {
        open(new Intent());
        activity.llSatelite.performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, activity.map.getMapType());
        activity.llHybrid.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.map.getMapType());
        activity.llTerrin.performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, activity.map.getMapType());
        // Road map is checked last, after other types, so NORMAL must be set explicitly and not
        // merely left as the default.
        activity.llRoadMap.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, activity.map.getMapType());
    }

    @Test
    public void theViewButtonTogglesTheMapTypeCardAndImgRecentresOnTheDevice() {
        open(new Intent());
        activity.btnview.performClick();
        // The wait lets each card transition finish before visibility is read.
        idle(500);
        assertEquals(View.VISIBLE, activity.contact_card.getVisibility());
        assertEquals(View.VISIBLE, activity.back_drop.getVisibility());
        activity.btnview.performClick();
        idle(500);
        assertEquals(View.GONE, activity.contact_card.getVisibility());
        assertEquals(View.GONE, activity.back_drop.getVisibility());

        activity.map.tapMap(new LatLng(41.8902, 12.4922));
        // After a tap has moved the pin, img brings both the pin and the address back to the
        // device fix.
        activity.img.performClick();
        assertPinAt(48.8584, 2.2945);
        assertEquals("Champ de Mars,Paris,Eiffel Tower", activity.txtlocationname.getText().toString());
    }

    @Test
    public void theStoredFlagRestoresStopAndRestartsTheService() {
        TestDevice.allowMockLocations();
        // A stored mock flag makes open restore the static isMock flag and the Stop label, and
        // start the service again.
        app().getSharedPreferences("mydata", Context.MODE_PRIVATE).edit().putBoolean("mock", true).commit();
        open(new Intent());
        assertTrue(MainActivity.isMock);
        assertEquals("Stop", activity.btnmock.getText().toString());
        assertEquals("StartService", nextService().getAction());
    }

    @Test
    public void backShowsTheExitDialogWithNoAdAndYesFinishes() {
        open(new Intent());
        activity.onBackPressed();
        // With no loaded ad, back shows exactly one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TestDevice.answerYes();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAnAdThatFailsToShowStillOpensTheExitDialog() {
        open(new Intent());
        UnshownAd ad = new UnshownAd();
        // The ad is set by hand, since the InterstitialAd.load shown here always reports no fill.
        activity.mInterstitialAd = ad;
        activity.onBackPressed();
        // The failure is fired on the callback the screen registered, so the screen must register
        // one before or while showing; if it never does, callback stays null and this line throws.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "Failed to show."));
        TestDevice.answerYes();
        assertTrue(activity.isFinishing());
    }

    /** A loaded interstitial that the ad service then fails to show. */
    private static final class UnshownAd extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }
}
