package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.NextClickListener;
import unnamed.CloseClickListener;

public class StepperWizardLight extends AppCompatActivity {
    public int developerOptionsEnabled;
    public ViewPager viewPager;
    public Button btnNext;
    public String titles[] = {"Search MockLocation", "Select App", ""};
    public String instructionTitles[] = {"Image Instruction Step 1", "Image Instruction Step 2", "Video Intruction"};
    public String descriptions[] = {"\n Go to Settings \nSearch for Mock locations or \nSearch for Developer Option   ", "\nEnable(Turn On) Allow mock locations for this app. or \nEnable(Turn On) Developer options.(if not enabled)  \n\nYour Phone is ready for Fake location. Press Done.", "Click on the 'WATCH VIDEO' button for the Help. "};
    public int images[] = {R.drawable.i1, R.drawable.i2, R.drawable.img_mock_location};
    public String videoUrl;
    public static final int DEFAULT_PAGE = 0;

    // Rebuilds the page indicator dots below the pager
    public final void addBottomDots(int i) {
        // One dot per page; the current page's dot is drawn in the primary colour.
        ViewGroup viewGroup = (LinearLayout) findViewById(R.id.layoutDots);
        ImageView[] imageViewArr = new ImageView[titles.length];
        viewGroup.removeAllViews();
        for (int i2 = 0; i2 < titles.length; i2++) {
            imageViewArr[i2] = new ImageView(this);
            // Sizes and margins are raw pixels, not dp: 15 by 15 px dots with 10 px on every side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            layoutParams.setMargins(10, 10, 10, 10);
            imageViewArr[i2].setLayoutParams(layoutParams);
            imageViewArr[i2].setImageResource(R.drawable.shape_circle);
            imageViewArr[i2].setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_IN);
            viewGroup.addView(imageViewArr[i2]);
        }
        imageViewArr[i].setImageResource(R.drawable.shape_circle);
        imageViewArr[i].setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Returns false when developer options are off, whatever the mock-location state. Any
     * exception while reading settings or app ops also yields false.
     */
    public boolean isMockLocationEnabled() {
        try {
            int i = Build.VERSION.SDK_INT;
            if (Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", 0) == 1) {
                // Before API 23 mock locations are a secure setting, afterwards an app op
                if (i < 23) {
                    return !Settings.Secure.getString(getContentResolver(), "mock_location").equals("0");
                }
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService("appops");
                // The package string must match this app's own package, because the op is checked
                // against this process's uid. A result of 0 is AppOpsManager.MODE_ALLOWED.
                if (appOpsManager.checkOp("android:mock_location", Process.myUid(), "mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation") == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Pages come from the parallel arrays titles, instructionTitles, descriptions and images,
     * indexed by page. All four need at least getCount() entries.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            View inflate = ((LayoutInflater) StepperWizardLight.this.getSystemService("layout_inflater")).inflate(R.layout.item_stepper_wizard, viewGroup, false);
            ((TextView) inflate.findViewById(R.id.title)).setText(StepperWizardLight.this.titles[i]);
            // Pages after the first two show no image. Page 2 instead shows the watch-video row.
            if (i > 1) {
                ((ImageView) inflate.findViewById(R.id.image)).setVisibility(View.GONE);
            } else {
                ((ImageView) inflate.findViewById(R.id.image)).setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                ((LinearLayout) inflate.findViewById(R.id.llWathchVideo)).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) inflate.findViewById(R.id.llWathchVideo)).setVisibility(View.GONE);
            }
            ((LinearLayout) inflate.findViewById(R.id.llWathchVideo)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StepperWizardLight stepperWizardLight = StepperWizardLight.this;
                    // Uses the value read once in onCreate, so changes made in settings meanwhile
                    // are not seen here.
                    if (stepperWizardLight.developerOptionsEnabled == 1) {
                        stepperWizardLight.videoUrl = "https://www.youtube.com/results?search_query=Allow+Mock+Location+on+Android";
                    } else {
                        stepperWizardLight.videoUrl = "https://www.youtube.com/results?search_query=turn+on+developer+options+android";
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(StepperWizardLight.this.videoUrl));
                    StepperWizardLight.this.startActivity(intent);
                }
            });
            ((Button) inflate.findViewById(R.id.bt_watchvideo)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StepperWizardLight stepperWizardLight = StepperWizardLight.this;
                    if (stepperWizardLight.developerOptionsEnabled == 1) {
                        stepperWizardLight.videoUrl = "https://www.youtube.com/results?search_query=Allow+Mock+Location+on+Android";
                    } else {
                        stepperWizardLight.videoUrl = "https://www.youtube.com/results?search_query=turn+on+developer+options+android";
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(StepperWizardLight.this.videoUrl));
                    StepperWizardLight.this.startActivity(intent);
                }
            });
            ((TextView) inflate.findViewById(R.id.txtInstructonTitle)).setText(StepperWizardLight.this.instructionTitles[i]);
            ((TextView) inflate.findViewById(R.id.description)).setText(StepperWizardLight.this.descriptions[i]);
            ((ImageView) inflate.findViewById(R.id.image)).setImageResource(StepperWizardLight.this.images[i]);
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public int getCount() {
            // The page count follows titles.length, so adding a page means extending every
            // parallel array.
            return StepperWizardLight.this.titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Works because instantiateItem returns the inflated view itself as the page key.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float f, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            StepperWizardLight.this.addBottomDots(i);
            StepperWizardLight stepperWizardLight = StepperWizardLight.this;
            // On the last page the button's listener is swapped. It closes the wizard once mock
            // locations are allowed, and otherwise opens system settings.
            if (i == stepperWizardLight.titles.length - 1) {
                stepperWizardLight.btnNext.setText(StepperWizardLight.this.getString(R.string.GOT_IT));
                StepperWizardLight stepperWizardLight2 = StepperWizardLight.this;
                stepperWizardLight2.btnNext.setBackgroundColor(stepperWizardLight2.getResources().getColor(R.color.colorPrimary));
                // -1 is 0xFFFFFFFF, opaque white.
                StepperWizardLight.this.btnNext.setTextColor(-1);
                StepperWizardLight.this.btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StepperWizardLight.this.isMockLocationEnabled()) {
                            StepperWizardLight.this.finish();
                        } else {
                            // The wizard stays open, so the user returns to it from settings and
                            // can press again.
                            StepperWizardLight.this.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                        }
                    }
                });
                return;
            }
            stepperWizardLight.btnNext.setText(StepperWizardLight.this.getString(R.string.NEXT));
            StepperWizardLight stepperWizardLight3 = StepperWizardLight.this;
            stepperWizardLight3.btnNext.setBackgroundColor(stepperWizardLight3.getResources().getColor(R.color.colorPrimary));
            StepperWizardLight stepperWizardLight4 = StepperWizardLight.this;
            stepperWizardLight4.btnNext.setTextColor(stepperWizardLight4.getResources().getColor(R.color.white));
            stepperWizardLight4.btnNext.setOnClickListener(new NextClickListener(stepperWizardLight4));
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stepper_wizard_light);
        // Read once per creation; 1 means developer options are on, and the default is 0.
        this.developerOptionsEnabled = Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", 0);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.btnNext = (Button) findViewById(R.id.btn_next);
        // Draws the first page's dots up front, since setting the adapter does not report page 0
        // as selected.
        addBottomDots(0);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        this.viewPager.setAdapter(myViewPagerAdapter);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // This listener serves the pages before the last; onPageSelected swaps it for the Got it
        // listener on the last page and back on the others.
        this.btnNext.setOnClickListener(new NextClickListener(this));
        ((ImageButton) findViewById(R.id.bt_close)).setOnClickListener(new CloseClickListener(this));
    }
}
