/*
 * Main screen of the hidden-apps feature: it loads the hidden entries from the database, sorts
 * them and shows them through HiddenAppListAdapter, or shows the empty-state text when there are
 * none. Preferences, screen size, typeface, list view, empty-state text and popup container are
 * static fields read by HiddenAppListAdapter and SetPassConfirmDialog, so those classes depend on
 * onCreate having run first. A header icon opens the set or remove password popup inside
 * hiddenAppDialogBack, which a backdrop tap or Back hides. When a password is configured,
 * LockScreenActivity is started on top during creation.
 */
package hitech.circlelauncher.hiddenapps.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.fixedview.WallPaperView;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.hiddenapps.HiddenAppListAdapter;
import hitech.circlelauncher.hiddenapps.SetPassConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;

/*
 * Activity that lists the hidden apps.
 */

public class HiddenAppsActivity extends Activity {

    public static SharedPreferences preferences;
    public static HiddenAppsActivity hiddenAppsActivityCtx;
    public static RelativeLayout hiddenAppDialogBack;
    Context context;
    public static HiddenAppListAdapter adapter;
    public static int screenWidth, screenHeight;
    public static String themeColor;
    public static Typeface typeface;
    public static ListView lockedAppListView;
    public static TextView noHiddenAppTV;

    public static WallPaperView hiddenAppBack;

    /**
     * Sets up the container that holds the popup: a tap on its backdrop hides it, and it starts
     * hidden so the list is visible first.
     */
    public void initializeMsgLayout() {

        hiddenAppDialogBack = (RelativeLayout) findViewById(R.id.dialogBackHiddenApp);

        hiddenAppDialogBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hiddenAppDialogBack.setVisibility(View.GONE);
            }
        });

        hiddenAppDialogBack.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // Back closes an open popup first; only a press with no popup showing leaves the activity.
        if (null != HiddenAppsActivity.hiddenAppDialogBack && HiddenAppsActivity.hiddenAppDialogBack.getVisibility() == View.VISIBLE) {
            HiddenAppsActivity.hiddenAppDialogBack.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hidden_app_layout);
        context = this;
        hiddenAppsActivityCtx = this;
        preferences = context.getSharedPreferences("hitech.circlelauncher",
                Context.MODE_PRIVATE);
        Util.applyLanguage(hiddenAppsActivityCtx, preferences);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Stored as bare hex; each use adds its own "#" or alpha prefix.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        if (preferences.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        LinearLayout headingLay = (LinearLayout) findViewById(R.id.headingLay);
        headingLay.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight / 10));
        headingLay.setGravity(Gravity.CENTER_VERTICAL);
        // Prefixing "#4D" gives an ARGB colour with alpha 0x4D (about 30% opacity), e.g.
        // "#4D00FF00" for the default theme.
        headingLay.setBackgroundColor(Color.parseColor("#4D" + themeColor));
        TextView hiddenAppTV = (TextView) findViewById(R.id.hiddenAppTV);
        // The title takes the width minus one twelfth, leaving exactly the twelfth given to
        // setPassIv below; on 1080 px that is 990 px plus 90 px.
        hiddenAppTV.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - ((screenWidth / 12)),
                screenHeight / 10));
        hiddenAppTV.setGravity(Gravity.CENTER_VERTICAL);
        Util.setFontSize(hiddenAppTV, AppConstant.FONT_SIZE12, typeface, Typeface.BOLD);

        ImageView setPassIv = (ImageView) findViewById(R.id.setPassIv);
        setPassIv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 12, screenHeight / 10));
        setPassIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap so its text reflects the current
                // IS_CONFIGURATION_DONE value.
                LinearLayout confirmDialog = SetPassConfirmDialog.getPassConfirmDialog(context, screenWidth, preferences);
                // For a 1080 px wide screen the popup sits at x = 540 and y = 180 and is 540 px
                // wide, so it fills the right half.
                confirmDialog.setX(screenWidth / 2);
                confirmDialog.setY(screenWidth / 6);
                // A popup left from an earlier tap, dismissed by the backdrop or Back, is
                // replaced rather than stacked.
                hiddenAppDialogBack.removeAllViews();
                hiddenAppDialogBack.addView(confirmDialog);
                hiddenAppDialogBack.setVisibility(View.VISIBLE);
            }
        });

        noHiddenAppTV = (TextView) findViewById(R.id.noHiddenAppTV);
        Util.setFontSize(noHiddenAppTV, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);

        lockedAppListView = (ListView) findViewById(R.id.listLockedApp);
        DatabaseConn dBconn = new DatabaseConn(context);
        dBconn.open();
        ArrayList<String> hiddenappList = dBconn.getAllHiddenApp();
        dBconn.close();
        // sort the hidden apps before displaying
        Collections.sort(hiddenappList);
        // The adapter is created only when there are entries; otherwise the empty-state text
        // replaces the list.
        if (hiddenappList.size() > 0) {
            adapter = new HiddenAppListAdapter(hiddenappList, context);
            lockedAppListView.setAdapter(adapter);
        } else {
            lockedAppListView.setVisibility(View.GONE);
            noHiddenAppTV.setVisibility(View.VISIBLE);
        }


        // The lock screen is started after the list is built, so it opens over this activity when
        // a password has been set.
        if (preferences.getBoolean("IS_CONFIGURATION_DONE", false)) {
            Intent i = new Intent(context, LockScreenActivity.class);
            startActivity(i);

        }

        hiddenAppBack = (WallPaperView) findViewById(R.id.hiddenAppBack);
        // Falls back to wallpaper index 4 when none has been saved.
        int selectedWallPaper = preferences.getInt(AppConstant.SELECTED_WALLPAPER, 4);
        hiddenAppBack.setWallPaper(selectedWallPaper, themeColor);

        // Called after the list setup; the popup container starts hidden and is used by the
        // setPassIv handler registered above.
        initializeMsgLayout();

        Util.setScreenSize(hiddenAppsActivityCtx);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.applyLanguage(hiddenAppsActivityCtx, preferences);
    }
}
