/*
 * Shows a three-page instruction pager that helps the user allow mock locations for this app, with
 * a row of page dots and a Next button. Each page is filled from four parallel arrays (titles,
 * instructionTitles, descriptions and images) indexed by page position, so all four must stay the
 * same length. onCreate reads the developer-options flag once, draws the dots for page 0, attaches
 * the adapter and the page listener, and wires the buttons. Each page change redraws the dots and
 * swaps the button's text, colours and click listener. On the last page the button checks the
 * mock-location permission and then either closes the activity or opens system Settings.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.NextClickListener;
import unnamed.CloseClickListener;

public class StepperWizardLight extends AppCompatActivity {
    /**
     * Raw DEVELOPMENT_SETTINGS_ENABLED value, 1 when developer options are on and 0 by default
     * when the setting is unset. It is read only in onCreate and is not re-read later; the video
     * handlers compare it with 1 to pick which search to open.
     */
    public int developerOptionsEnabled;
    public ViewPager viewPager;
    public Button btnNext;
    /**
     * titles.length sets both the adapter's page count and the number of dots. The third title is
     * empty, so the video page shows no heading.
     */
    public String titles[] = {"Search MockLocation", "Select App", ""};
    public String instructionTitles[] = {"Image Instruction Step 1", "Image Instruction Step 2", "Video Intruction"};
    public String descriptions[] = {"\n Go to Settings \nSearch for Mock locations or \nSearch for Developer Option   ", "\nEnable(Turn On) Allow mock locations for this app. or \nEnable(Turn On) Developer options.(if not enabled)  \n\nYour Phone is ready for Fake location. Press Done.", "Click on the 'WATCH VIDEO' button for the Help. "};
    /**
     * Indexed by position like the other arrays; the third image is still assigned even though the
     * adapter hides the image view on that page.
     */
    public int images[] = {R.drawable.i1, R.drawable.i2, R.drawable.img_mock_location};
    /**
     * Assigned in a video click handler just before it is used, so it holds only the last search
     * that was opened.
     */
    public String videoUrl;
    public static final int DEFAULT_PAGE = 0;

    // Rebuilds the page indicator dots below the pager
    public final void addBottomDots(int currentPage) {
        // One dot per page; the current page's dot is drawn in the primary colour.
        ViewGroup dotsLayout = findViewById(R.id.layoutDots);
        ImageView[] dots = new ImageView[titles.length];
        // This runs on every page change, so clearing first stops each call from appending another
        // full row of dots.
        dotsLayout.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            dots[i] = new ImageView(this);
            // The 15 by 15 size and the 10 margins are raw pixels, not dp, so the dots look
            // smaller on denser screens.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            layoutParams.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(R.drawable.shape_circle);
            // Every dot starts gray. SRC_IN tints only the circle's opaque pixels, so the round
            // shape is kept.
            dots[i].setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_IN);
            dotsLayout.addView(dots[i]);
        }
        // currentPage must lie in 0..titles.length-1 or the array access throws; onCreate passes 0
        // and onPageSelected passes the pager position.
        dots[currentPage].setImageResource(R.drawable.shape_circle);
        dots[currentPage].setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Returns true only when developer options are on and mock locations are allowed. With
     * developer options off it returns false without checking the mock setting. On API 22 and
     * below, any stored value other than "0" counts as allowed; "1", for example, gives true. An
     * exception from any check is caught and yields false.
     */
    public boolean isMockLocationEnabled() {
        try {
            if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                // Before API 23 mock locations are a secure setting, afterwards an app op
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return !Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
                }
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                // The package string must match this app's own package, because the op is checked
                // against this process's uid.
                if (appOpsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), "mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation") == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached when developer options are off, when the app op is anything but MODE_ALLOWED
        // (for example MODE_DEFAULT), or when a check threw.
        return false;
    }

    /**
     * An inner class, so its pages can read the activity's arrays and developerOptionsEnabled and
     * can call startActivity directly. Every page inflates the same layout; only the texts and the
     * visibility of views change with position.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because PagerAdapter expects instantiateItem to add the page
            // itself and to return it as the page's key.
            View page = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_stepper_wizard, container, false);
            ((TextView) page.findViewById(R.id.title)).setText(titles[position]);
            // Pages 0 and 1 show their image. Page 2 hides the image and is the only page that
            // shows the watch-video row.
            if (position > 1) {
                page.findViewById(R.id.image).setVisibility(View.GONE);
            } else {
                page.findViewById(R.id.image).setVisibility(View.VISIBLE);
            }
            if (position == 2) {
                page.findViewById(R.id.llWathchVideo).setVisibility(View.VISIBLE);
            } else {
                page.findViewById(R.id.llWathchVideo).setVisibility(View.GONE);
            }
            // The row and the bt_watchvideo button get the same handler, so tapping either one
            // opens the same search.
            page.findViewById(R.id.llWathchVideo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With developer options already on, the search covers allowing mock
                    // locations; otherwise it covers turning developer options on.
                    if (developerOptionsEnabled == 1) {
                        videoUrl = "https://www.youtube.com/results?search_query=Allow+Mock+Location+on+Android";
                    } else {
                        videoUrl = "https://www.youtube.com/results?search_query=turn+on+developer+options+android";
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(videoUrl));
                    // ACTION_VIEW with a web URI lets the system choose the app; if no app can
                    // handle it, startActivity throws ActivityNotFoundException.
                    startActivity(intent);
                }
            });
            page.findViewById(R.id.bt_watchvideo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (developerOptionsEnabled == 1) {
                        videoUrl = "https://www.youtube.com/results?search_query=Allow+Mock+Location+on+Android";
                    } else {
                        videoUrl = "https://www.youtube.com/results?search_query=turn+on+developer+options+android";
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(videoUrl));
                    startActivity(intent);
                }
            });
            ((TextView) page.findViewById(R.id.txtInstructonTitle)).setText(instructionTitles[position]);
            ((TextView) page.findViewById(R.id.description)).setText(descriptions[position]);
            ((ImageView) page.findViewById(R.id.image)).setImageResource(images[position]);
            // destroyItem later removes this same view from the container.
            container.addView(page);
            return page;
        }

        @Override
        public int getCount() {
            // The page count follows titles.length, so adding a page means extending every
            // parallel array.
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This identity test works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because every key this adapter hands out is the inflated View.
            container.removeView((View) object);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
            // With three titles this is position 2, where the button turns into Got it with white
            // text.
            if (position == titles.length - 1) {
                btnNext.setText(getString(R.string.GOT_IT));
                btnNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnNext.setTextColor(Color.WHITE);
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity finishes only after the check passes; otherwise system
                        // Settings opens with request code 0, and tapping again after coming back
                        // repeats the check.
                        if (isMockLocationEnabled()) {
                            finish();
                        } else {
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                        }
                    }
                });
                // Returning here keeps the Next setup below from replacing the Got it listener.
                return;
            }
            btnNext.setText(getString(R.string.NEXT));
            btnNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            btnNext.setTextColor(getResources().getColor(R.color.white));
            // Puts the Next listener back when the user swipes back from the last page; otherwise
            // the Got it listener would remain attached.
            btnNext.setOnClickListener(new NextClickListener(StepperWizardLight.this));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stepper_wizard_light);
        // Read before the adapter is created so that the video handlers see the value; 0 is the
        // fallback when the setting is missing.
        this.developerOptionsEnabled = Settings.Secure.getInt(getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0);
        this.viewPager = findViewById(R.id.view_pager);
        this.btnNext = findViewById(R.id.btn_next);
        // The initial dots are drawn here because ViewPager does not call onPageSelected for the
        // first page when the adapter is set.
        addBottomDots(0);
        this.viewPager.setAdapter(new MyViewPagerAdapter());
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // This listener serves the pages before the last; onPageSelected swaps it for the Got it
        // listener on the last page and back on the others.
        this.btnNext.setOnClickListener(new NextClickListener(this));
        findViewById(R.id.bt_close).setOnClickListener(new CloseClickListener(this));
    }
}
