/*
 * Lists places in two RecyclerViews and shows an adaptive banner ad. The horizontal list gets
 * everything loadAll(null) returns. The vertical list starts from loadAllVericalData; each edit of
 * the search box replaces verticalPlaces with searchData results for non-empty text, or with the
 * full vertical data when cleared, and builds a new adapter around it.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.database.DatabaseAccess;

import unnamed.AdInitListener;

public class FamousPlaceActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    /**
     * Both place lists start empty and are later replaced, not filled, by database results.
     */
    public ArrayList<ModelClass> allPlaces = new ArrayList<>();
    public FrameLayout adContainer;
    public AdView adView;
    public RecyclerView horizontalRecycler, verticalRecycler;
    public EditText searchEdit;
    public ArrayList<ModelClass> verticalPlaces = new ArrayList<>();
    public VerticalRecyclerAdapter verticalAdapter;

    /**
     * A new adapter is built each time because verticalPlaces is swapped for a new list rather
     * than changed in place; verticalRecycler must already be found.
     */
    public final void setVerticalAdapter() {
        verticalAdapter = new VerticalRecyclerAdapter(verticalPlaces, FamousPlaceActivity.this);
        verticalRecycler.setLayoutManager(new LinearLayoutManager(FamousPlaceActivity.this));
        verticalRecycler.setAdapter(verticalAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_place);

        horizontalRecycler = findViewById(R.id.rvHorizontal);
        verticalRecycler = findViewById(R.id.rvVertical);
        searchEdit = findViewById(R.id.edtSearch);

        databaseAccess = new DatabaseAccess(getApplicationContext());
        allPlaces = databaseAccess.loadAll(null);


        adContainer = findViewById(R.id.fmAdaptive);

        MobileAds.initialize(this, new AdInitListener());


        // The banner view is made in code and put into the fmAdaptive container; its ad size must
        // be set before loadAd, which is why the steps below set the size first and then load.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adBanner));
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        HorizontalRecyclerAdapter adapter = new HorizontalRecyclerAdapter(allPlaces, FamousPlaceActivity.this);


        // Horizontal and not reversed.
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.setAdapter(adapter);


        verticalPlaces = databaseAccess.loadAllVericalData();
        setVerticalAdapter();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters through searchData; clearing the box restores the full
                // vertical list.
                if (s.length() != 0) {
                    verticalPlaces = databaseAccess.searchData(s.toString());
                    setVerticalAdapter();
                } else {
                    verticalPlaces = databaseAccess.loadAllVericalData();
                    setVerticalAdapter();
                }

            }
        });
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner:
     * 1080 px at density 2.75 gives 392.7, truncated to 392. The SDK then picks a banner height
     * that suits that width and the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
