/*
 * Hosts the password setup flow as three fixed pages in a NonSwipableViewPager: set password,
 * choose security question and answer it. onCreate stores the activity, pager and typeface in
 * static fields for use by other classes, applies the saved language, picks the digital or
 * sans-serif font, goes full screen and builds the pager on page 0. While the pager scrolls onto
 * the answer page, that page's questionTv is filled from the SAVED_SECURITY_QUE preference.
 */
package hitech.circlelauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.hiddenapps.NonSwipableViewPager;
import hitech.circlelauncher.hiddenapps.fragment.SecurityQuesAnswerPage;
import hitech.circlelauncher.hiddenapps.fragment.SecurityQuestionPage;
import hitech.circlelauncher.hiddenapps.fragment.SetPassWordPage;

import java.util.ArrayList;

public class ConfigureActivity extends FragmentActivity {

    public static Context configureCtx;
    public static Activity configureActivityCtx;
    public static ViewPager mPager;
    int pageCount = 2;
    public static Typeface typeface;
    SharedPreferences prefs;

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // add the three configuration pages
        adapter.addFragment(SetPassWordPage.init(0), "zero");
        adapter.addFragment(SecurityQuestionPage.init(1), "One");
        adapter.addFragment(SecurityQuesAnswerPage.init(2), "Two");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their titles in two parallel lists indexed by page position; getItem and
     * getCount read the fragment list.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentListTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentListTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureCtx = this;
        configureActivityCtx = this;
        // Uses the same preferences file as HiddenAppsActivity, so the password flags and saved
        // question are shared between them.
        prefs = configureCtx.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
        Util.applyLanguage(configureActivityCtx, prefs);
        // An unset preference defaults to true, so the digital asset font is used until the user
        // chooses otherwise.
        if (prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(ConfigureActivity.configureCtx.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }

        // Android requires window features to be requested before setContentView, which comes a
        // few lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.configuration_activity);

        // The cast requires configure_pager to be declared in the layout as a
        // NonSwipableViewPager.
        mPager = (NonSwipableViewPager) findViewById(R.id.configure_pager);
        setupViewPager(mPager);
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the first visible page index; while the answer page shows, its label is
                // refreshed with the saved question, or "None" when none is saved.
                if (position == 2) {
                    String questionName = prefs.getString("SAVED_SECURITY_QUE", "None");
                    // Writes into a static view of SecurityQuesAnswerPage, so that page must
                    // already have created its views when index 2 scrolls into view.
                    SecurityQuesAnswerPage.questionTv.setText(questionName);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Util.setScreenSize(configureActivityCtx);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the language on every resume so a change made elsewhere takes effect when the
        // user returns.
        Util.applyLanguage(configureActivityCtx, prefs);
    }

}
