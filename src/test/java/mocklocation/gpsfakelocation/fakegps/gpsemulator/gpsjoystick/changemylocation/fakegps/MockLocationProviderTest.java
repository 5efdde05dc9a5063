/*
 * Runs MockLocationProvider directly through a ServiceController and reads the fed point back as
 * the last known GPS location. start sets the StartService action, delivers it and idles so the
 * service's update has run; point builds an intent carrying lat and long extras. The tests cover
 * replacing the point, stopping through the notification's action, redelivery after the service is
 * killed, a stop that arrives before any start, and a start with no extras.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.app;
import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.idle;
import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.locationManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class MockLocationProviderTest {
    private ServiceController<MockLocationProvider> service;

    @Before
    public void setUp() {
        TestDevice.reset();
        // Only create runs here; each test sends its own start or stop commands.
        service = Robolectric.buildService(MockLocationProvider.class).create();
    }

    private void start(Intent intent) {
        // The StartService action is set on the caller's intent, so any intent passed in becomes a
        // start.
        service.withIntent(intent.setAction("StartService")).startCommand(0, 1);
        idle(300);
    }

    private static Intent point(double latitude, double longitude) {
        return new Intent(app(), MockLocationProvider.class).putExtra("lat", latitude).putExtra("long", longitude);
    }

    private static Location gps() {
        return ((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    @Test
    public void feedsTheGivenPointToGpsUntilTheNotificationStopsIt() throws Exception {
        // The mock flag is set first so the test can see the stop clear it.
        app().getSharedPreferences("mydata", Context.MODE_PRIVATE).edit().putBoolean("mock", true).commit();
        start(point(48.8584, 2.2945));
        assertEquals(48.8584, gps().getLatitude(), 1e-9);
        assertEquals(2.2945, gps().getLongitude(), 1e-9);

        // A second start replaces the point without a stop in between.
        start(point(41.8902, 12.4922));
        assertEquals(41.8902, gps().getLatitude(), 1e-9);

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Stop", notification.actions[0].title.toString());
        // Sending the Stop action starts the service again with StopService; the main looper must
        // idle before that start appears in the queue.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent stop = shadowOf(app()).getNextStartedService();
        assertEquals("StopService", stop.getAction());
        // The stop is delivered by hand, because the application shadow only records the start.
        service.withIntent(stop).startCommand(0, 3);

        // Stopping removes the GPS test provider.
        assertFalse(locationManager().testProviders.contains(LocationManager.GPS_PROVIDER));
        assertFalse(app().getSharedPreferences("mydata", Context.MODE_PRIVATE).getBoolean("mock", true));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        long last = gps().getElapsedRealtimeNanos();
        idle(1000);
        // An unchanged timestamp after a further wait proves no more fixes are fed once the
        // service has stopped.
        assertEquals(last, gps().getElapsedRealtimeNanos());
    }

    @Test
    public void aStartFeedsThePointAtOnceAndIsRedeliveredIfTheServiceIsKilled() {
        Intent start = point(35.3606, 138.7274).setAction("StartService");
        // Called directly, onStartCommand must feed the point without any idle and ask to be
        // redelivered if killed.
        assertEquals(Service.START_REDELIVER_INTENT, service.get().onStartCommand(start, 0, 1));
        assertEquals(35.3606, gps().getLatitude(), 1e-9);
    }

    @Test
    public void aStopThatReachesTheServiceBeforeAnyStartEndsIt() {
        // A stop with no earlier start must still end the service, and no foreground notification
        // is ever posted.
        service.withIntent(new Intent(app(), MockLocationProvider.class).setAction("StopService")).startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
    }

    @Test
    public void aStartWithoutExtrasKeepsTheLastPoint() {
        start(point(35.3606, 138.7274));
        // A start with no lat or long extras keeps feeding the last point it was given.
        start(new Intent(app(), MockLocationProvider.class));
        assertEquals(35.3606, gps().getLatitude(), 1e-9);
        assertEquals(138.7274, gps().getLongitude(), 1e-9);
    }
}
