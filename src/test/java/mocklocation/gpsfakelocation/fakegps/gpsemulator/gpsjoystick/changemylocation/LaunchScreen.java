/*
 * Builds the named activity through create, start, resume and visible, then lets the main looper
 * run for two seconds. It then walks the window's view tree depth-first. A header line with the
 * class's simple name comes first, followed by the non-empty text of each visible TextView.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The start command (see README): Robolectric plays the device, opens the launcher activity named
 * by -Dscreen (default MainActivity) and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("screen", "MainActivity");
        String pkg = BuildConfig.APPLICATION_ID;
        Class<?> type;
        // The class is looked up in the fakegps subpackage first and directly under the
        // application package second. This lets names such as StepperWizardLight resolve too.
        try {
            type = Class.forName(pkg + ".fakegps." + name);
        } catch (ClassNotFoundException e) {
            type = Class.forName(pkg + "." + name);
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
        TestDevice.idle(2000);
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped along with all of its children, since they cannot show
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
