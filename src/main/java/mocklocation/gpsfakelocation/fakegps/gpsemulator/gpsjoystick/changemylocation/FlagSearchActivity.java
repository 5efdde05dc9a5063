/*
 * Shows the database rows for one country, named by the "countryName" intent extra, as a vertical
 * list under a title showing that name, with a banner ad. On creation it binds the views, starts
 * the ads SDK and loads an anchored adaptive banner sized to the screen width. It then queries
 * DatabaseAccess for the country and hands the result to a VerticalRecyclerAdapter. The back icon
 * triggers normal back navigation.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.database.DatabaseAccess;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.ModelClass;
import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.VerticalRecyclerAdapter;

import unnamed.AdInitListener;

public class FlagSearchActivity extends AppCompatActivity {

    @BindView(R.id.txtCountryName)
    public TextView txtCountryName;
    @BindView(R.id.rlToolbar)
    public RelativeLayout rlToolbar;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.rvListItem)
    public RecyclerView rvListItem;
    public String countryName;
    public DatabaseAccess databaseAccess;
    public VerticalRecyclerAdapter adapter;
    public ArrayList<ModelClass> flagList = new ArrayList<>();

    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flag_search);

        // Must run after setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null until this call.
        ButterKnife.bind(this);

        adContainer = findViewById(R.id.fmAdaptive);

        // The listener passed here is what the SDK calls once initialization finishes; the banner
        // is created and requested without waiting for it.
        MobileAds.initialize(this, new AdInitListener());
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adBanner));
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // banner width in dp
        int adWidth = (int) (widthPixels / density);
        // Example: a screen 1080 pixels wide at density 2.75 gives 392.7, truncated to 392 dp; the
        // SDK picks the height for the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        // create an object of DatabaseAccess
        databaseAccess = new DatabaseAccess(getApplicationContext());

        // If the intent has no such extra this is null, and that null is passed unchanged to the
        // query and the title.
        countryName = getIntent().getStringExtra("countryName");

        // Replaces the empty list from the field initializer with the query result before the
        // adapter is built.
        flagList = databaseAccess.loadAllDataFromCountry(countryName);

        txtCountryName.setText(countryName);

        adapter = new VerticalRecyclerAdapter(flagList, FlagSearchActivity.this);
        rvListItem.setLayoutManager(new LinearLayoutManager(FlagSearchActivity.this));
        rvListItem.setAdapter(adapter);

        // The back icon acts the same as the system back action.
        ivBack.setOnClickListener(v -> onBackPressed());


    }

}
