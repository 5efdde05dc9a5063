/*
 * Robolectric tests of the three-page setup wizard and its buttons, run against the device
 * settings that TestDevice simulates. Each test starts from TestDevice.reset and opens a fresh
 * wizard. The pager's child order need not follow page order, so pages are found by their
 * instruction title. The tests cover several paths. One is Next through to Got it, which opens
 * system settings until mock locations are allowed. The others are stepping back from the last
 * page, Close, and the video link, whose search query depends on which setting is still off.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepperWizardLightTest {
    /**
     * Clears the app's static flags and the registered places, so that no test sees another's
     * leftovers.
     */
    @Before
    public void setUp() {
        TestDevice.reset();
    }

    private static StepperWizardLight open() {
        // setup() runs create, start, resume and visible. The 100 ms idle lets posted work, such
        // as the pager's first layout, finish.
        StepperWizardLight wizard = Robolectric.buildActivity(StepperWizardLight.class).setup().get();
        idle(100);
        return wizard;
    }

    /** The page of the pager that shows this page's title. */
    private static View page(StepperWizardLight wizard, int index) {
        // Idling first means a page change made just before has been laid out when the children
        // are searched.
        idle(100);
        for (int i = 0; i < wizard.viewPager.getChildCount(); i++) {
            View page = wizard.viewPager.getChildAt(i);
            TextView instruction = page.findViewById(R.id.txtInstructonTitle);
            if (instruction.getText().toString().equals(wizard.instructionTitles[index])) {
                return page;
            }
        }
        // No child currently held by the pager shows that page's title.
        throw new AssertionError("page " + index);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void nextTurnsThePagesToGotItWhichOpensSettingsUntilMockingIsAllowed() {
        StepperWizardLight wizard = open();
        assertEquals("Search MockLocation", text(page(wizard, 0), R.id.title));
        assertEquals("Next", wizard.btnNext.getText().toString());

        wizard.btnNext.performClick();
        assertEquals(1, wizard.viewPager.getCurrentItem());
        assertEquals("Select App", text(page(wizard, 1), R.id.title));
        wizard.btnNext.performClick();
        // On the last page (index 2), the image is hidden and the watch-video row is shown, and
        // the button reads Got it.
        View last = page(wizard, 2);
        assertEquals("Video Intruction", text(last, R.id.txtInstructonTitle));
        assertEquals(View.GONE, last.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.llWathchVideo).getVisibility());
        assertEquals("Got it", wizard.btnNext.getText().toString());

        // With mocking still off, Got it opens system settings and the wizard stays open. Once
        // allowMockLocations turns developer options on, the same click finishes it.
        wizard.btnNext.performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(wizard).getNextStartedActivity().getAction());
        assertFalse(wizard.isFinishing());
        TestDevice.allowMockLocations();
        wizard.btnNext.performClick();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void nextTurnsAPageAgainAfterGoingBackFromTheLastPage() {
        StepperWizardLight wizard = open();
        wizard.viewPager.setCurrentItem(2);
        idle(100);
        // Stepping back from page 2 to page 1 must restore the Next label. Next then only turns to
        // page 2, without starting settings or finishing.
        wizard.viewPager.setCurrentItem(1);
        idle(100);
        assertEquals("Next", wizard.btnNext.getText().toString());
        wizard.btnNext.performClick();
        assertEquals(2, wizard.viewPager.getCurrentItem());
        assertNull(shadowOf(wizard).getNextStartedActivity());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void closeClosesTheWizard() {
        StepperWizardLight wizard = open();
        // Close finishes the wizard even from the first page while mocking is still off.
        wizard.findViewById(R.id.bt_close).performClick();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void watchVideoSearchesForWhatIsStillToTurnOn() {
        StepperWizardLight wizard = open();
        wizard.viewPager.setCurrentItem(2);
        page(wizard, 2).findViewById(R.id.bt_watchvideo).performClick();
        // With developer options off, the query asks how to turn them on. After
        // allowMockLocations, a fresh wizard's query asks how to allow mock locations instead.
        assertEquals("https://www.youtube.com/results?search_query=turn+on+developer+options+android",
                shadowOf(wizard).getNextStartedActivity().getDataString());

        TestDevice.allowMockLocations();
        wizard = open();
        wizard.viewPager.setCurrentItem(2);
        // Here the whole llWathchVideo row is clicked instead of bt_watchvideo, and it starts the
        // same kind of search.
        page(wizard, 2).findViewById(R.id.llWathchVideo).performClick();
        assertEquals("https://www.youtube.com/results?search_query=Allow+Mock+Location+on+Android",
                shadowOf(wizard).getNextStartedActivity().getDataString());
    }
}
