/*
 * Drives AutoRandomLocationActivity on Robolectric's clock, where the screen cycles through its
 * ten places one per tick. Each tick shows one marker, centres the camera and writes the place's
 * geocoded address. After the first tick, each further 10 s of clock moves the screen on by one
 * place. The tests check several rules. Start only marks a service start as pending, so
 * StartService goes out at the next tick with that tick's coordinates. Stop sends StopService, or
 * nothing while the start is still pending. Closing the screen ends the ticks. The remaining tests
 * cover the wizard without mock permission, the stored flag's effect on the button, and the close
 * dialog on Back.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.app;
import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.idle;
import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class AutoRandomLocationActivityTest {
    /**
     * Kept so that a test can drive the lifecycle past resume, as the closing test does.
     */
    private ActivityController<AutoRandomLocationActivity> controller;
    private AutoRandomLocationActivity activity;

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    /** Opens the screen, gives each of its places an address, and waits for the first tick. */
    private void open() {
        controller = Robolectric.buildActivity(AutoRandomLocationActivity.class).setup();
        activity = controller.get();
        // Places are registered after setup but before the idle, so the geocoder already knows
        // them when the first tick looks up its address.
        for (ModelClass p : activity.locations) {
            place(p.getPlace_name(), "At " + p.getPlace_name(), p.getCountry_name(), p.getLatitude(), p.getLongitude());
        }
        // 1100 ms is enough for the first tick, after which location 0 is on show.
        idle(1100);
    }

    private void assertShows(ModelClass place) {
        List<Marker> markers = activity.map.getMarkers();
        // Exactly one marker, so each tick replaces the previous pin rather than adding one.
        assertEquals(1, markers.size());
        LatLng point = new LatLng(place.getLatitude(), place.getLongitude());
        assertEquals(point, markers.get(0).getPosition());
        assertEquals(point, activity.map.getCameraPosition().target);
        // The text joins address line, locality and feature name with commas. For example, a place
        // P in country C reads "At P,C,P".
        assertEquals("At " + place.getPlace_name() + "," + place.getCountry_name() + "," + place.getPlace_name(),
                activity.locationText.getText().toString());
    }

    @Test
    public void eachTickShowsTheNextPlaceAndAPendingStartReachesTheServiceThere() {
        TestDevice.allowMockLocations();
        open();
        assertEquals(10, activity.locations.size());
        assertShows(activity.locations.get(0));

        activity.mockButton.performClick();
        assertEquals("Stop", activity.mockButton.getText().toString());
        assertTrue(app().getSharedPreferences("mydata", Context.MODE_PRIVATE).getBoolean("mock", false));
        // No service is started yet, because the start waits for the next tick.
        assertNull(shadowOf(app()).getNextStartedService());
        idle(10000);
        assertShows(activity.locations.get(1));
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals("StartService", start.getAction());
        // The start carries location 1's coordinates, the place of the tick it fires at, not
        // location 0 that was on show at the click.
        assertEquals(activity.locations.get(1).getLatitude(), start.getDoubleExtra("lat", 0), 0);
        assertEquals(activity.locations.get(1).getLongitude(), start.getDoubleExtra("long", 0), 0);

        activity.mockButton.performClick();
        assertEquals("Start", activity.mockButton.getText().toString());
        // The start was already sent, so Stop now sends StopService.
        assertEquals("StopService", shadowOf(app()).getNextStartedService().getAction());

        // Ticks continue after Stop and wrap around: tick 10 shows 10 % 10 = 0, the first place
        // again.
        for (int tick = 2; tick <= 10; tick++) {
            idle(10000);
            assertShows(activity.locations.get(tick % 10));
        }
    }

    @Test
    public void stopBeforeThePendingStartSendsNoCommandThenOrAtTheNextTick() {
        TestDevice.allowMockLocations();
        open();
        activity.mockButton.performClick();
        // The second click lands before any tick, so the pending start is simply dropped.
        activity.mockButton.performClick();
        assertEquals("Start", activity.mockButton.getText().toString());
        assertNull(shadowOf(app()).getNextStartedService());
        idle(10000);
        assertShows(activity.locations.get(1));
        // No command at the tick either, and the button still reads Start.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals("Start", activity.mockButton.getText().toString());
    }

    @Test
    public void theTickerStopsWhenTheScreenIsClosed() {
        TestDevice.allowMockLocations();
        open();
        activity.mockButton.performClick();
        // Closing while a start is pending: after destroy, 20 s of clock bring neither a new place
        // nor a service start.
        controller.pause().stop().destroy();
        idle(20000);
        assertShows(activity.locations.get(0));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void startWithoutMockPermissionOpensTheSetupWizard() {
        open();
        // With developer options off, Start opens the wizard, and the button keeps its Start look.
        activity.mockButton.performClick();
        assertEquals(StepperWizardLight.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Start", activity.mockButton.getText().toString());
    }

    @Test
    public void opensWithTheLookOfTheStoredFlag() {
        // commit writes synchronously, so the flag is stored before setup reads it.
        app().getSharedPreferences("mydata", Context.MODE_PRIVATE).edit().putBoolean("mock", true).commit();
        open();
        assertEquals("Stop", activity.mockButton.getText().toString());
    }

    @Test
    public void backShowsTheCloseDialogWithNoAdAndYesFinishes() {
        open();
        // With no interstitial held, Back shows the close dialog directly, and answering Yes
        // finishes the activity.
        activity.onBackPressed();
        TestDevice.answerYes();
        assertTrue(activity.isFinishing());
    }
}
