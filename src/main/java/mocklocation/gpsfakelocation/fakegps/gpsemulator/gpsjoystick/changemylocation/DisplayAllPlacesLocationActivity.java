/*
 * Screen that only inflates its layout when created; it reads no intent data and sets up no views
 * or listeners of its own.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DisplayAllPlacesLocationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_display_all_places_location);
    }
}
