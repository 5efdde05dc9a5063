/*
 * Checks the map of famous places: each place becomes a marker tagged with its ModelClass, a
 * marker tap opens an info window with the place's details, and the info window leads to
 * MainActivity at that place or, without mock permission, to the setup wizard. marker finds a
 * marker by its tag's place name. Back shows the exit dialog, and answering yes finishes the
 * screen.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.StepperWizardLight;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    private MapsActivity activity;

    @Before
    public void setUp() {
        TestDevice.reset();
        activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        idle(100);
    }

    private Marker marker(String placeName) {
        for (Marker marker : activity.map.getMarkers()) {
            // The cast assumes every marker's tag is a ModelClass; a marker with any other tag, or
            // none, throws here.
            if (((ModelClass) marker.getTag()).getPlace_name().equals(placeName)) {
                return marker;
            }
        }
        // The error names the place that has no marker.
        throw new AssertionError(placeName);
    }

    @Test
    public void everyPlaceIsAMarkerWhoseInfoWindowOpensTheCustomLocationScreenAtIt() {
        // 13 markers, the same count as the famous-places list.
        assertEquals(13, activity.map.getMarkers().size());
        Marker eiffel = marker("Eiffel Tower");
        assertEquals(new LatLng(48.8584, 2.2945), eiffel.getPosition());

        activity.map.tapMarker(eiffel);
        TextView info = activity.map.getInfoWindow().findViewById(R.id.txtInfo);
        // The info text starts with a newline, and each field sits on its own line after a leading
        // space.
        assertEquals("\n latitude : 48.8584\n longitude : 2.2945\n country : France\n place name : Eiffel Tower",
                info.getText().toString());

        // Mocking is allowed before the info-window tap; otherwise the tap opens the wizard, as
        // the next test shows.
        TestDevice.allowMockLocations();
        activity.map.tapInfoWindow();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The isFrom extra tells MainActivity the request came from this screen.
        assertEquals("Maps", intent.getStringExtra("isFrom"));

        TestDevice.grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(2000);
        assertEquals(new LatLng(48.8584, 2.2945), main.map.getMarkers().get(0).getPosition());
        assertEquals("48.8584", main.tv_lat.getText().toString());
    }

    @Test
    public void theInfoWindowWithoutMockPermissionOpensTheSetupWizard() {
        // No allowMockLocations here, so the tap must open StepperWizardLight.
        activity.map.tapMarker(marker("Stonehenge"));
        activity.map.tapInfoWindow();
        assertEquals(StepperWizardLight.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitDialogWithNoAdAndYesFinishes() {
        activity.onBackPressed();
        TestDevice.answerYes();
        assertTrue(activity.isFinishing());
    }
}
