/*
 * Drives the famous-places screen under Robolectric and checks what its two lists show and where
 * their taps lead. Each test starts from a reset TestDevice and a freshly set-up activity. The
 * helper texts forces a layout pass so the RecyclerViews bind their rows, and row uses those texts
 * to find one row a test can click. Clicks are followed into FlagSearchActivity and MainActivity
 * by building each one from the intent the click started. The last test checks that
 * DisplayAllPlacesLocationActivity lays out an empty root.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.DisplayAllPlacesLocationActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.FlagSearchActivity;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class FamousPlaceActivityTest {
    private FamousPlaceActivity activity;

    @Before
    public void setUp() {
        // Reset comes before the build, so the screen starts from TestDevice's default state and
        // not from one a previous test left behind.
        TestDevice.reset();
        activity = Robolectric.buildActivity(FamousPlaceActivity.class).setup().get();
        // Lets work the screen posted to the main looper while being created run before any test
        // reads its lists.
        idle(100);
    }

    /** The texts of one view id in the rows a list shows. */
    private static List<String> texts(RecyclerView list, int id) {
        // Idling first applies pending adapter changes, such as a filter started by setText,
        // before the rows are counted.
        idle(100);
        // A RecyclerView with no size binds no rows, so it is measured and laid out by hand; the
        // 5000 px height must fit every row, because getChildCount below sees only laid-out rows
        // and would undercount a longer list.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The cast assumes the id names a TextView in every row; a row without it makes
            // findViewById return null and throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int id, String text) {
        // indexOf takes the first match, so with duplicate texts the first row wins; it gives -1
        // when the text is absent, which the assertion reports using the sought text.
        int index = texts(list, id).indexOf(text);
        assertTrue(text, index >= 0);
        // The child index matches the text index because texts just laid the list out and nothing
        // changed in between.
        return list.getChildAt(index);
    }

    @Test
    public void showsOneFlaggedCountryPerCodeAndThePlaces() {
        List<String> countries = texts(activity.horizontalRecycler, R.id.txtName);
        // The set comparison ignores order, and the size check of 5 then rules out a repeated
        // country that the set alone would hide.
        assertEquals(new HashSet<>(List.of("France", "Italy", "United States", "Japan", "United Kingdom")),
                new HashSet<>(countries));
        assertEquals(5, countries.size());
        ImageView flag = row(activity.horizontalRecycler, R.id.txtName, "Japan").findViewById(R.id.cvFlag);
        // getCreatedFromResId shows which drawable resource the flag was loaded from.
        assertEquals(R.drawable.jp, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals(13, texts(activity.verticalRecycler, R.id.txtPlaceName).size());
    }

    @Test
    public void theSearchBoxFiltersByPlaceNameAndAnEmptyBoxRestoresTheList() {
        activity.searchEdit.setText("Tower");
        // The substring "Tower" matches exactly these three place names.
        assertEquals(new HashSet<>(List.of("Eiffel Tower", "Leaning Tower of Pisa", "Tokyo Tower")),
                new HashSet<>(texts(activity.verticalRecycler, R.id.txtPlaceName)));
        activity.searchEdit.setText("Atlantis");
        assertEquals(0, texts(activity.verticalRecycler, R.id.txtPlaceName).size());
        // An empty box brings back all 13 places instead of matching none.
        activity.searchEdit.setText("");
        assertEquals(13, texts(activity.verticalRecycler, R.id.txtPlaceName).size());
    }

    @Test
    public void aCountryOpensItsPlacesWithABackArrow() {
        row(activity.horizontalRecycler, R.id.txtName, "Italy").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlagSearchActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the started intent carries its extras, so the country screen sees exactly
        // what the Italy click sent.
        FlagSearchActivity country = Robolectric.buildActivity(FlagSearchActivity.class, intent).setup().get();
        assertEquals("Italy", country.txtCountryName.getText().toString());
        assertEquals(new HashSet<>(List.of("Colosseum", "Leaning Tower of Pisa", "Trevi Fountain")),
                new HashSet<>(texts(country.rvListItem, R.id.txtPlaceName)));
        country.ivBack.performClick();
        assertTrue(country.isFinishing());
    }

    @Test
    public void aPlaceOpensTheCustomLocationScreenAtIt() {
        // The click goes to the btnFLocation button inside the row, not to the row itself.
        row(activity.verticalRecycler, R.id.txtPlaceName, "Tokyo Tower").findViewById(R.id.btnFLocation).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // Location is granted before MainActivity is built, and idle(2000) waits past its delayed
        // map load, so the pin is in place before it is read.
        TestDevice.grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(2000);
        assertEquals(new LatLng(35.6586, 139.7454), main.map.getMarkers().get(0).getPosition());
        assertEquals("35.6586", main.tv_lat.getText().toString());
        assertEquals("139.7454", main.tv_lon.getText().toString());
    }

    @Test
    public void theAllPlacesScreenIsEmpty() {
        DisplayAllPlacesLocationActivity empty = Robolectric.buildActivity(DisplayAllPlacesLocationActivity.class).setup().get();
        FrameLayout content = empty.findViewById(android.R.id.content);
        // The content frame's first child is the layout root; a child count of zero means the
        // screen lays out nothing.
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
