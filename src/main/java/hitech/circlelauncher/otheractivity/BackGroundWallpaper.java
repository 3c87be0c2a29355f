/*
 * Shows a scrollable grid of numbered wallpaper previews and records the one the user taps.
 * onCreate first fills the static fields with the preferences, screen size, margin, typeface and
 * theme color, and only then calls drawUI, because drawUI and every row builder read those fields.
 * drawUI builds a header and calls eight row builders, and each builder places its row at a fixed
 * vertical offset inside one tall RelativeLayout. Tapping a cell stores that cell's number under
 * AppConstant.SELECTED_WALLPAPER, sets AppConstant.isWallpaperChanged, hides
 * AppConstant.launcherActivityDialogLayout when it is set, and finishes the activity.
 */
package hitech.circlelauncher.otheractivity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.fixedview.WallPaperView;

/**
 * A plain Activity with no XML layout: the whole view tree is created in code, and its sizes are
 * fractions of the static screen values set in onCreate.
 */
public class BackGroundWallpaper extends Activity {


    /**
     * Passed to every Util.setFontSize call below; it is static and public, so it holds the value
     * from the most recent onCreate.
     */
    public static Typeface typeface;
    /**
     * appContext and hostActivity both point at this activity; being static, they keep referring
     * to the last created instance until the next onCreate replaces them.
     */
    static Context appContext;
    static Activity hostActivity;
    /**
     * Supplies the font, theme color and language, and is also where the click listeners write the
     * chosen wallpaper number.
     */
    static SharedPreferences preferences;
    /**
     * The width comes from Util and the height from the display metrics, both in pixels; every
     * row, column and preview size below is derived from these two.
     */
    public static int dialogWidth, dialogHeight;
    /**
     * Holds hex digits without the leading '#', which drawUI adds before parsing; defaults to
     * 00FF00 when the preference is absent.
     */
    public static String themeColor;
    /**
     * One thirtieth of the width, e.g. 1080 / 30 = 36 px, used for header padding and to shrink
     * and offset each preview.
     */
    public static int margin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        appContext = this;
        hostActivity = this;
        // The preferences must be loaded first, since the typeface, theme color and language
        // lookups below all read from them.
        preferences = Util.getSharedPreferences(appContext);
        dialogWidth = Util.getScreenWidth(appContext);
        dialogHeight = getResources().getDisplayMetrics().heightPixels;
        typeface = Util.getTypeface(appContext, preferences);
        // Integer division truncates, so a 1080 px width gives 36 and a 1079 px width gives 35.
        margin = dialogWidth / 30;
        // Stored as a String key; drawUI prefixes '#', so a stored 00FF00 is parsed as #00FF00.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        Util.applyLanguage(hostActivity, preferences);
        // setStatusBarColor exists only from API 21, hence the version check; on older devices the
        // status bar keeps its default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        // drawUI returns the root layout already sized to dialogWidth by dialogHeight; it reads
        // the fields assigned above, so it cannot move earlier.
        setContentView(drawUI());
        // Runs after setContentView, so it sees the activity with its content already attached.
        Util.setScreenSize(hostActivity);

    }

    /**
     * Applies the stored language again each time the activity returns to the foreground, using
     * the preferences object fetched in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.applyLanguage(hostActivity, preferences);
    }

    /**
     * Builds a white root, a ScrollView, one tall RelativeLayout inside it, a theme-colored
     * header, and eight rows of previews. The rows are not stacked by layout rules; each builder
     * positions its row with setY, so the order of the calls only affects drawing order, not
     * position.
     */
    private RelativeLayout drawUI() {
        RelativeLayout mainLayout = new RelativeLayout(appContext);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, dialogHeight));
        // Rows and columns are transparent, so this white shows through everywhere outside the
        // header and the black previews.
        mainLayout.setBackgroundColor(Color.WHITE);

        ScrollView scrollView = new ScrollView(appContext);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        mainLayout.addView(scrollView);


        // A ScrollView takes only one direct child, so the header and all rows go into this single
        // RelativeLayout.
        RelativeLayout scrollLayout = new RelativeLayout(appContext);
        // The height is fixed because rows are placed with setY, which works through translation
        // and is ignored when measuring; without it the ScrollView would have nothing to scroll.
        // For a 1080x1920 screen it is 7680 + 384 = 8064 px, and the last row ends at 180 + 6720 +
        // 960 = 7860 px.
        scrollLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, dialogHeight * 4 + dialogHeight / 5));
        scrollView.addView(scrollLayout);


        TextView set_wallpaper_txt = new TextView(appContext);
        RelativeLayout.LayoutParams set_wallpaper_lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // With a MATCH_PARENT width this rule does not move the view; the text is centered by
        // setGravity instead.
        set_wallpaper_lp.addRule(CENTER_HORIZONTAL);
        set_wallpaper_txt.setLayoutParams(set_wallpaper_lp);
        set_wallpaper_txt.setText(appContext.getResources().getString(R.string.setWallpaper));
        set_wallpaper_txt.setTextColor(Color.BLACK);
        set_wallpaper_txt.setGravity(Gravity.CENTER);
        // Padding is the margin value in raw pixels on all four sides, so the header height is the
        // text height plus two margins.
        set_wallpaper_txt.setPadding(margin, margin, margin, margin);
        // Color.parseColor throws IllegalArgumentException when the stored string is not 6 or 8
        // hex digits, and that exception would stop drawUI and so onCreate.
        set_wallpaper_txt.setBackgroundColor(Color.parseColor("#" + themeColor));
        scrollLayout.addView(set_wallpaper_txt);
        Util.setFontSize(set_wallpaper_txt, AppConstant.FONT_SIZE16, typeface, Typeface.NORMAL);


        // Each builder adds one row to scrollLayout. Rows 1 to 7 hold two cells numbered 2k-1 and
        // 2k, and row 8 holds wallpaper 15 alone.
        wallpaper1_2(scrollLayout);
        wallpaper3_4(scrollLayout);
        wallpaper5_6(scrollLayout);
        wallpaper7_8(scrollLayout);

        wallpaper9_10(scrollLayout);
        wallpaper11_12(scrollLayout);
        wallpaper13_14(scrollLayout);
        wallpaper15_16(scrollLayout);


        return mainLayout;
    }

    /**
     * Builds row 6 at y = dialogWidth/6 + dialogHeight*5/2, i.e. 180 + 4800 = 4980 px on a
     * 1080x1920 screen. Multiplying before dividing keeps the half pixel for odd heights: 1921*5/2
     * = 4802, where 5*(1921/2) would give 4800.
     */
    private void wallpaper11_12(@NonNull RelativeLayout scrollLayout) {
        //row 6
        LinearLayout firstRow = new LinearLayout(appContext);
        // Each row is full width and half a screen tall, so rows placed at half-height steps meet
        // without gaps or overlap.
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        // The row has no RelativeLayout rules, so its layout position is the top-left corner and
        // setX/setY set its translation directly.
        firstRow.setX(0);
        int rowY = dialogWidth / 6 + dialogHeight * 5 / 2;
        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        // CENTER gravity centers the columns as a group within the row; with two half-width
        // columns this only matters when the width is odd.
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 11
        LinearLayout column1 = new LinearLayout(appContext);
        // This object is shared by both columns of the row. For an odd width, two halves leave one
        // pixel that the row's gravity cannot split, so the columns start at x = 0.
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so any reader of the same preferences sees 11 immediately after this
                // listener finishes.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 11).apply();
                // A static flag for other code to pick up; this class only sets it and never
                // clears it.
                AppConstant.isWallpaperChanged = true;
                // The launcher dialog layout may be unset when this screen opens, so it is hidden
                // only when present.
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                // Closes the picker right after the choice is stored; nothing else in this class
                // runs after a selection.
                finish();
            }
        });

        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        // Setting margins after setLayoutParams still counts, because the view holds this same
        // object until it is added to column1.
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 11");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        // These padding values are raw pixels, not density-scaled units, so the label spacing
        // looks smaller on dense screens.
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // The number passed to WallPaperView matches the label text and the value stored on click;
        // all three must stay in step when a cell is added or renumbered.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 11);
        // The preview is two margins smaller in each direction than its column: 540 - 72 = 468 by
        // 960 - 72 = 888 px on a 1080x1920 screen.
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);


        LinearLayout column2 = new LinearLayout(appContext);
        // columnLp is reused here; LinearLayout converts a RelativeLayout.LayoutParams into its
        // own type when a view is added, so each column ends up with its own copy.
        column2.setLayoutParams(columnLp);
        column2.setGravity(Gravity.CENTER);
        column2.setBackgroundColor(Color.TRANSPARENT);
        column2.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column2);
        column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 12).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        //wallpaper 12
        TextView wallpaper_txt2 = new TextView(appContext);

        // Uses the same params object as wallpaper 11's label, so both labels get the same width,
        // height and top margin.
        wallpaper_txt2.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt2.setText(appContext.getResources().getString(R.string.wallpaper) + " 12");
        Util.setFontSize(wallpaper_txt2, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt2.setPadding(0, 10, 5, 5);
        wallpaper_txt2.setGravity(Gravity.CENTER);
        wallpaper_txt2.setTextColor(Color.BLACK);
        column2.addView(wallpaper_txt2);

        RelativeLayout wallpaper_layout2 = new WallPaperView(appContext, 12);

        // Uses the same params object as the left preview, so both previews in this row have
        // identical size and offset.
        wallpaper_layout2.setLayoutParams(wallPaperLp1);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout2.setBackgroundColor(Color.BLACK);
        column2.addView(wallpaper_layout2);
    }

    /**
     * Builds row 7 at y = dialogWidth/6 + dialogHeight*3, i.e. 180 + 5760 = 5940 px on a 1080x1920
     * screen, directly below row 6's bottom edge at 4980 + 960.
     */
    private void wallpaper13_14(@NonNull RelativeLayout scrollLayout) {
        //row 7
        LinearLayout firstRow = new LinearLayout(appContext);
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        firstRow.setX(0);
        int rowY = dialogWidth / 6 + dialogHeight * 3;
        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 13
        LinearLayout column1 = new LinearLayout(appContext);
        // Half the width and half the height per column, the same split as every other row, so the
        // grid stays two columns wide.
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 13; the other steps of the selection flow are the same as in every cell.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 13).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        // The label's top margin is one margin value, which together with the preview's own top
        // margin separates label and preview.
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 13");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // Built with 13 to match the label above and the stored value.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 13);
        // A new params object for this row; previews in different rows do not share sizing
        // objects.
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);


        LinearLayout column2 = new LinearLayout(appContext);
        column2.setLayoutParams(columnLp);
        column2.setGravity(Gravity.CENTER);
        column2.setBackgroundColor(Color.TRANSPARENT);
        column2.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column2);
        column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 14 for the right-hand cell of row 7.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 14).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        //wallpaper 14
        TextView wallpaper_txt2 = new TextView(appContext);

        // Shares wallpaper 13's label params, so a change to wallpaper_txt1Lp before the labels
        // are added affects both.
        wallpaper_txt2.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt2.setText(appContext.getResources().getString(R.string.wallpaper) + " 14");
        Util.setFontSize(wallpaper_txt2, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt2.setPadding(0, 10, 5, 5);
        wallpaper_txt2.setGravity(Gravity.CENTER);
        wallpaper_txt2.setTextColor(Color.BLACK);
        column2.addView(wallpaper_txt2);

        // Built with 14 to match the right cell's label and stored value.
        RelativeLayout wallpaper_layout2 = new WallPaperView(appContext, 14);

        wallpaper_layout2.setLayoutParams(wallPaperLp1);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout2.setBackgroundColor(Color.BLACK);
        column2.addView(wallpaper_layout2);
    }

    /**
     * Builds row 8, the last one, at y = dialogWidth/6 + dialogHeight*7/2, i.e. 6900 px on a
     * 1080x1920 screen. Only one cell, wallpaper 15, is created here, and because the row uses
     * CENTER gravity that single half-width column sits in the middle of the row, not on the left.
     */
    private void wallpaper15_16(@NonNull RelativeLayout scrollLayout) {
        //row 8
        LinearLayout firstRow = new LinearLayout(appContext);
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        firstRow.setX(0);
        // 1920*7/2 = 6720, plus 180 for the shared top offset.
        int rowY = dialogWidth / 6 + dialogHeight * 7 / 2;
        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 15
        LinearLayout column1 = new LinearLayout(appContext);
        // A single column of half the width; the other half of the row stays transparent, so the
        // white background shows on both sides.
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 15, the highest value any cell in this activity writes.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 15).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 15");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // Built with 15, matching the label and the stored number.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 15);
        // The same two-margin shrink as the other previews, so this lone preview has the same size
        // as the rest of the grid.
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);
    }

    /**
     * Builds row 1 at an offset of dialogWidth/6 from the top of scrollLayout (180 px for a 1080
     * px width); the header is added before it at the top. Every later row adds a multiple of
     * dialogHeight/2 to this same offset.
     */
    private void wallpaper1_2(@NonNull RelativeLayout scrollLayout) {
        //row 1
        LinearLayout firstRow = new LinearLayout(appContext);
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        firstRow.setX(0);
        // The first row's offset depends on the width, not the height, so on a wide screen the
        // header area grows with the width.
        int rowY = dialogWidth / 6;
        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 1
        LinearLayout column1 = new LinearLayout(appContext);
        // This object is shared with column2 below; the conversion LinearLayout performs on
        // addView gives each column its own copy.
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1, the lowest number any cell writes.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 1).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        // The label is the localized wallpaper string followed by a space and the number, e.g.
        // "Wallpaper 1" for an English string resource.
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 1");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // Built with 1 to match the label and the stored value.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 1);
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);


        LinearLayout column2 = new LinearLayout(appContext);
        column2.setLayoutParams(columnLp);
        column2.setGravity(Gravity.CENTER);
        column2.setBackgroundColor(Color.TRANSPARENT);
        column2.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column2);
        column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 2 for the right-hand cell of the first row.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 2).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        //wallpaper 2
        TextView wallpaper_txt2 = new TextView(appContext);

        // Shares wallpaper 1's label params, so both labels have the same size and margin.
        wallpaper_txt2.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt2.setText(appContext.getResources().getString(R.string.wallpaper) + " 2");
        Util.setFontSize(wallpaper_txt2, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt2.setPadding(0, 10, 5, 5);
        wallpaper_txt2.setGravity(Gravity.CENTER);
        wallpaper_txt2.setTextColor(Color.BLACK);
        column2.addView(wallpaper_txt2);

        // Built with 2 to match the right cell's label and stored value.
        RelativeLayout wallpaper_layout2 = new WallPaperView(appContext, 2);

        wallpaper_layout2.setLayoutParams(wallPaperLp1);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout2.setBackgroundColor(Color.BLACK);
        column2.addView(wallpaper_layout2);
    }

    /**
     * Builds row 2 at y = dialogWidth/6 + dialogHeight/2, i.e. 180 + 960 = 1140 px on a 1080x1920
     * screen, starting exactly where row 1 ends.
     */
    private void wallpaper3_4(@NonNull RelativeLayout scrollLayout) {
        //row 2
        LinearLayout firstRow = new LinearLayout(appContext);
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        firstRow.setX(0);
        int rowY = dialogWidth / 6 + dialogHeight / 2;
        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 3
        LinearLayout column1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 3 for the left cell of row 2.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 3).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 3");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // Built with 3, matching the label and the stored number.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 3);
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);


        LinearLayout column2 = new LinearLayout(appContext);
        column2.setLayoutParams(columnLp);
        column2.setGravity(Gravity.CENTER);
        column2.setBackgroundColor(Color.TRANSPARENT);
        column2.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column2);
        column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 4 for the right cell of row 2.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 4).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        //wallpaper 4
        TextView wallpaper_txt2 = new TextView(appContext);

        // Uses the same params object as wallpaper 3's label, so both labels in this row are sized
        // alike.
        wallpaper_txt2.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt2.setText(appContext.getResources().getString(R.string.wallpaper) + " 4");
        Util.setFontSize(wallpaper_txt2, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt2.setPadding(0, 10, 5, 5);
        wallpaper_txt2.setGravity(Gravity.CENTER);
        wallpaper_txt2.setTextColor(Color.BLACK);
        column2.addView(wallpaper_txt2);

        // Built with 4 to keep the preview, label and stored value in step.
        RelativeLayout wallpaper_layout2 = new WallPaperView(appContext, 4);

        wallpaper_layout2.setLayoutParams(wallPaperLp1);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout2.setBackgroundColor(Color.BLACK);
        column2.addView(wallpaper_layout2);
    }

    /**
     * Builds row 3 at y = dialogWidth/6 + dialogHeight, i.e. 180 + 1920 = 2100 px on a 1080x1920
     * screen, one full screen height below row 1.
     */
    private void wallpaper5_6(@NonNull RelativeLayout scrollLayout) {
        //row 3
        LinearLayout firstRow = new LinearLayout(appContext);
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        firstRow.setX(0);
        int rowY = dialogWidth / 6 + dialogHeight;

        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 5
        LinearLayout column1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 5 for the left cell of row 3.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 5).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 5");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // Built with 5 to match the label above and the stored value.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 5);
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);


        LinearLayout column2 = new LinearLayout(appContext);
        column2.setLayoutParams(columnLp);
        column2.setGravity(Gravity.CENTER);
        column2.setBackgroundColor(Color.TRANSPARENT);
        column2.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column2);
        column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 6 for the right cell of row 3.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 6).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        //wallpaper 6
        TextView wallpaper_txt2 = new TextView(appContext);

        wallpaper_txt2.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt2.setText(appContext.getResources().getString(R.string.wallpaper) + " 6");
        Util.setFontSize(wallpaper_txt2, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt2.setPadding(0, 10, 5, 5);
        wallpaper_txt2.setGravity(Gravity.CENTER);
        wallpaper_txt2.setTextColor(Color.BLACK);
        column2.addView(wallpaper_txt2);

        // Built with 6 to match the right cell's label and stored value.
        RelativeLayout wallpaper_layout2 = new WallPaperView(appContext, 6);

        // Shares the left preview's params, so both previews in row 3 have the same size.
        wallpaper_layout2.setLayoutParams(wallPaperLp1);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout2.setBackgroundColor(Color.BLACK);
        column2.addView(wallpaper_layout2);
    }

    /**
     * Builds row 4 at y = dialogWidth/6 + dialogHeight*3/2, i.e. 180 + 2880 = 3060 px on a
     * 1080x1920 screen.
     */
    private void wallpaper7_8(@NonNull RelativeLayout scrollLayout) {
        //row 4
        LinearLayout firstRow = new LinearLayout(appContext);
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        firstRow.setX(0);
        // As in row 6, multiplying before dividing keeps the half pixel for odd heights: 1921*3/2
        // = 2881.
        int rowY = dialogWidth / 6 + dialogHeight * 3 / 2;
        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 7
        LinearLayout column1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 7 for the left cell of row 4.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 7).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });
        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 7");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // Built with 7 to match the label and the stored value.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 7);
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);


        LinearLayout column2 = new LinearLayout(appContext);
        column2.setLayoutParams(columnLp);
        column2.setGravity(Gravity.CENTER);
        column2.setBackgroundColor(Color.TRANSPARENT);
        column2.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column2);
        column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 8 for the right cell of row 4.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 8).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        //wallpaper 8
        TextView wallpaper_txt2 = new TextView(appContext);

        wallpaper_txt2.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt2.setText(appContext.getResources().getString(R.string.wallpaper) + " 8");
        Util.setFontSize(wallpaper_txt2, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt2.setPadding(0, 10, 5, 5);
        wallpaper_txt2.setGravity(Gravity.CENTER);
        wallpaper_txt2.setTextColor(Color.BLACK);
        column2.addView(wallpaper_txt2);

        // Built with 8 to keep the preview, label and stored number in step.
        RelativeLayout wallpaper_layout2 = new WallPaperView(appContext, 8);

        wallpaper_layout2.setLayoutParams(wallPaperLp1);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout2.setBackgroundColor(Color.BLACK);
        column2.addView(wallpaper_layout2);
    }

    /**
     * Builds row 5 at y = dialogWidth/6 + dialogHeight*2, i.e. 180 + 3840 = 4020 px on a 1080x1920
     * screen, halfway down the grid.
     */
    private void wallpaper9_10(@NonNull RelativeLayout scrollLayout) {
        //row 5
        LinearLayout firstRow = new LinearLayout(appContext);
        RelativeLayout.LayoutParams firstRowLp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight / 2);
        firstRow.setLayoutParams(firstRowLp);
        firstRow.setX(0);
        int rowY = dialogWidth / 6 + dialogHeight * 2;
        firstRow.setY(rowY);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setBackgroundColor(Color.TRANSPARENT);
        firstRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(firstRow);

        //wallpaper 9
        LinearLayout column1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(dialogWidth / 2, dialogHeight / 2);
        column1.setLayoutParams(columnLp);
        column1.setGravity(Gravity.CENTER);
        column1.setBackgroundColor(Color.TRANSPARENT);
        column1.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column1);
        column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 9 for the left cell of row 5.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 9).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView wallpaper_txt1 = new TextView(appContext);
        RelativeLayout.LayoutParams wallpaper_txt1Lp = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        wallpaper_txt1.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        wallpaper_txt1.setText(appContext.getResources().getString(R.string.wallpaper) + " 9");
        Util.setFontSize(wallpaper_txt1, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt1.setPadding(0, 10, 5, 5);
        wallpaper_txt1.setGravity(Gravity.CENTER);
        wallpaper_txt1.setTextColor(Color.BLACK);
        column1.addView(wallpaper_txt1);

        // Built with 9 to match the label and the stored value.
        RelativeLayout wallpaper_layout1 = new WallPaperView(appContext, 9);
        RelativeLayout.LayoutParams wallPaperLp1 = new RelativeLayout.LayoutParams(dialogWidth / 2 - margin * 2, dialogHeight / 2 - margin * 2);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout1.setLayoutParams(wallPaperLp1);
        wallpaper_layout1.setBackgroundColor(Color.BLACK);
        column1.addView(wallpaper_layout1);


        LinearLayout column2 = new LinearLayout(appContext);
        column2.setLayoutParams(columnLp);
        column2.setGravity(Gravity.CENTER);
        column2.setBackgroundColor(Color.TRANSPARENT);
        column2.setOrientation(LinearLayout.VERTICAL);
        firstRow.addView(column2);
        column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 10 for the right cell of row 5.
                preferences.edit().putInt(AppConstant.SELECTED_WALLPAPER, 10).apply();
                AppConstant.isWallpaperChanged = true;
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
                finish();
            }
        });

        //wallpaper 10
        TextView wallpaper_txt2 = new TextView(appContext);

        wallpaper_txt2.setLayoutParams(wallpaper_txt1Lp);
        wallpaper_txt1Lp.setMargins(0, margin, 0, 0);
        // Concatenation gives a two-digit suffix here, e.g. "Wallpaper 10" for an English string
        // resource, which lengthens the label but not its height.
        wallpaper_txt2.setText(appContext.getResources().getString(R.string.wallpaper) + " 10");
        Util.setFontSize(wallpaper_txt2, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        wallpaper_txt2.setPadding(0, 10, 5, 5);
        wallpaper_txt2.setGravity(Gravity.CENTER);
        wallpaper_txt2.setTextColor(Color.BLACK);
        column2.addView(wallpaper_txt2);

        // Built with 10 to match the label and the stored number.
        RelativeLayout wallpaper_layout2 = new WallPaperView(appContext, 10);

        wallpaper_layout2.setLayoutParams(wallPaperLp1);
        wallPaperLp1.setMargins(0, margin, 0, 0);
        wallpaper_layout2.setBackgroundColor(Color.BLACK);
        // Each row builder ends by adding its last preview; the row itself was added to
        // scrollLayout at the start of the method.
        column2.addView(wallpaper_layout2);
    }
}
