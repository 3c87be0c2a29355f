/*
 * Builds the launcher's settings panel entirely in code and returns it as one view tree.
 * getSettingsDialogView sizes everything from the dialog width, stacks a header, a divider and a
 * scroll view, then calls the private add* helpers in a fixed order. Each helper appends one row,
 * separated by a thin line, and attaches a click listener that opens a screen, swaps the panel's
 * content or hands off to another app. The helpers are called with the dialog width in their
 * height parameter, so every row is width / 7 tall. The static wallpaperView is replaced on each
 * build, so it always points at the most recently built panel's wallpaper label.
 */
package hitech.circlelauncher.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.DialogView;
import hitech.circlelauncher.hiddenapps.activities.HiddenAppsActivity;
import hitech.circlelauncher.otheractivity.BackGroundWallpaper;
import hitech.circlelauncher.otheractivity.LanguageActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SettingsDialog {

    /**
     * Label showing the selected wallpaper number; it is reassigned each time addBackgroundLayWall
     * runs, so earlier panels lose their reference.
     */
    static TextView wallpaperView;
    /**
     * Appends the theme-colour row, which is a label plus a small colour chip in one horizontal
     * layout. Tapping it replaces the panel's content with the colours view. With a size argument
     * of 800 and padding 20, the row is 114 px tall, the label is 680 - 80 - 80 = 520 px wide and
     * the chip is 80 x 40.
     */
    private static void addThemeTVLayout(Activity activity, final  Context context, final int settingsDialogHeight, final SharedPreferences preferences, final String selectedColor, final Typeface font, final int padding, final int linLayWidth, LinearLayout settingsDialogContentLayout) {
        LinearLayout themeLay = new LinearLayout(context);
        LinearLayout.LayoutParams themeLayParas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        themeLay.setLayoutParams(themeLayParas);
        themeLay.setGravity(Gravity.CENTER);
        themeLay.setOrientation(LinearLayout.HORIZONTAL);
        settingsDialogContentLayout.addView(themeLay);
        themeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the first child of the shared settings container as a RelativeLayout and
                // clears it, so the colours view replaces the settings content in the same
                // container instead of opening a second dialog.
                RelativeLayout settingsDialogRelLay = (RelativeLayout) AppConstant.settingsDialogLayout.getChildAt(0);
                settingsDialogRelLay.removeAllViews();
                // selectedColor and font are the values captured when this panel was built, not
                // re-read at click time.
                View dialogView = ColorsDialog.getColorsDialogView(context,preferences, activity, settingsDialogHeight, selectedColor, font);
                settingsDialogRelLay.addView(dialogView);
                AppConstant.settingsDialogLayout.setVisibility(View.VISIBLE);
            }
        });
        //Making TV
        final TextView themeTv = new TextView(context);
        // The label's width leaves room for the padding and for the chip, which is
        // settingsDialogHeight / 10 wide, so the two children fit side by side in the row.
        LinearLayout.LayoutParams themeTvParams = new LinearLayout.LayoutParams(linLayWidth - padding * 4 - settingsDialogHeight / 10, LayoutParams.MATCH_PARENT);
        themeTv.setLayoutParams(themeTvParams);
        themeTv.setText(context.getResources().getString(R.string.themeColor));
        themeTv.setTextColor(Color.WHITE);
        themeTv.setGravity(Gravity.CENTER_VERTICAL);
        themeTv.setEllipsize(TextUtils.TruncateAt.END);
        themeTv.setMaxLines(1);
        Util.setFontSize(themeTv, settingsDialogHeight / 20, font, Typeface.NORMAL);
        themeLay.addView(themeTv);

        //Making theme color view
        final RelativeLayout themeColorCirView = new RelativeLayout(context);
        RelativeLayout.LayoutParams themeColorParams = new RelativeLayout.LayoutParams(settingsDialogHeight / 10, settingsDialogHeight / 20);
        themeColorCirView.setLayoutParams(themeColorParams);
        themeColorCirView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // selectedColor must be a hex string without a leading '#', since '#' is prefixed here;
        // Color.parseColor throws IllegalArgumentException for any other form.
        themeColorCirView.setBackgroundColor(Color.parseColor("#" + selectedColor));
        // Util.setGradientRectangle is called right after the plain background colour is set, so
        // what it applies is the chip's final look.
        Util.setGradientRectangle(themeColorCirView, selectedColor, "26FFFFFF", 3, 25);
        themeLay.addView(themeColorCirView);
    }

    /**
     * Builds, but does not attach, the "make default launcher" row: a red title over a dimmed
     * one-line message. The caller adds it only when another app is the default home. Unlike the
     * other helpers it returns the layout.
     */
    private static LinearLayout addMakeDefaultLauncherTvLayout(final Context context, final int settingsDialogHeight, final Typeface font, final int padding) {
        //Make Default Launcher
        LinearLayout makeDefaultLauncherRelLay = new LinearLayout(context);
        LinearLayout.LayoutParams makeDefLaunLayParas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        // Side margins equal to padding inset this row like the other rows. The theme row has no
        // margins and instead fills the whole width.
        makeDefLaunLayParas.setMargins(padding, 0, padding, 0);
        makeDefaultLauncherRelLay.setLayoutParams(makeDefLaunLayParas);
        makeDefaultLauncherRelLay.setGravity(Gravity.CENTER_VERTICAL);
        makeDefaultLauncherRelLay.setOrientation(LinearLayout.VERTICAL);
        makeDefaultLauncherRelLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // ACTION_HOME_SETTINGS exists only from API 21, so older devices fall back to the
                // general settings screen.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    intent = new Intent(Settings.ACTION_HOME_SETTINGS);//21
                } else {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                }
                // Nothing here catches ActivityNotFoundException, so a device without a matching
                // settings screen would throw from this click.
                context.startActivity(intent);
            }
        });


        //Making TV
        final TextView makeDefaultTv = new TextView(context);
        // Title and description split the row height 3:2. With a row of 114, the title gets 114 *
        // 3 / 5 = 68 and the description 114 * 2 / 5 = 45. The integer division can leave a pixel
        // or so unused.
        LinearLayout.LayoutParams makeDefaultParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7 * 3 / 5);
        makeDefaultTv.setLayoutParams(makeDefaultParams);
        makeDefaultTv.setText(context.getResources().getString(R.string.make_default_launcher));
        makeDefaultTv.setTextColor(Color.RED);
        makeDefaultTv.setGravity(Gravity.BOTTOM);
        makeDefaultTv.setEllipsize(TextUtils.TruncateAt.END);
        makeDefaultTv.setMaxLines(1);
        Util.setFontSize(makeDefaultTv, AppConstant.FONT_SIZE20, font, Typeface.NORMAL);
        makeDefaultLauncherRelLay.addView(makeDefaultTv);

        //Making Description
        final TextView makeDefaultDescrTv = new TextView(context);
        LinearLayout.LayoutParams makeDefaultDescrParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7 * 2 / 5);
        makeDefaultDescrTv.setLayoutParams(makeDefaultDescrParams);
        makeDefaultDescrTv.setText(context.getResources().getString(R.string.make_default_msg1));
        makeDefaultDescrTv.setEllipsize(TextUtils.TruncateAt.END);
        makeDefaultDescrTv.setMaxLines(1);
        makeDefaultDescrTv.setTextColor(Color.parseColor("#66FFFFFF"));
        makeDefaultDescrTv.setGravity(Gravity.CENTER_VERTICAL);
        Util.setFontSize(makeDefaultDescrTv, AppConstant.FONT_SIZE30, font, Typeface.NORMAL);
        makeDefaultLauncherRelLay.addView(makeDefaultDescrTv);
        return makeDefaultLauncherRelLay;
    }


    /**
     * Appends the hidden-apps row as a single TextView. Its click opens HiddenAppsActivity.
     */
    private static void addHiddenAppTvLayout(final Context context, final int settingsDialogHeight, final Typeface font, final int padding, LinearLayout settingsDialogContentLayout) {
        //Hidden TV
        final TextView hiddenAppTv = new TextView(context);
        LinearLayout.LayoutParams hiddenAppTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        hiddenAppTvParams.setMargins(padding, 0, padding, 0);
        hiddenAppTv.setLayoutParams(hiddenAppTvParams);
        hiddenAppTv.setText(context.getResources().getString(R.string.hiddenApps));
        hiddenAppTv.setTextColor(Color.WHITE);
        hiddenAppTv.setGravity(Gravity.CENTER_VERTICAL);
        hiddenAppTv.setEllipsize(TextUtils.TruncateAt.END);
        hiddenAppTv.setMaxLines(1);
        Util.setFontSize(hiddenAppTv, AppConstant.FONT_SIZE20, font, Typeface.NORMAL);
        settingsDialogContentLayout.addView(hiddenAppTv);
        hiddenAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Show App select from here
                Intent intent = new Intent(context, HiddenAppsActivity.class);
                context.startActivity(intent);
                // The launcher's overlay dialog is hidden only if it exists. The null check keeps
                // this click working when the settings panel is shown without that overlay.
                if (AppConstant.launcherActivityDialogLayout != null)
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the language row with the same 3:2 title and description split as the
     * default-launcher row. Its click opens LanguageActivity.
     */
    private static void addLanguageTvLayout(final Context context, final int settingsDialogHeight, SharedPreferences preferences, final Typeface font, final int padding, LinearLayout settingsDialogContentLayout) {
        //LANGUAGE
        LinearLayout languageRelLay = new LinearLayout(context);
        LinearLayout.LayoutParams languageRelLayParas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        languageRelLayParas.setMargins(padding, 0, padding, 0);
        languageRelLay.setLayoutParams(languageRelLayParas);
        languageRelLay.setGravity(Gravity.CENTER_VERTICAL);
        languageRelLay.setOrientation(LinearLayout.VERTICAL);
        languageRelLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LanguageActivity.class);
                context.startActivity(intent);
            }
        });
        settingsDialogContentLayout.addView(languageRelLay);

        //Making TV
        final TextView languageTv = new TextView(context);
        LinearLayout.LayoutParams languageTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7 * 3 / 5);
        languageTv.setLayoutParams(languageTvParams);
        languageTv.setText(context.getResources().getString(R.string.language));
        languageTv.setTextColor(Color.WHITE);
        languageTv.setGravity(Gravity.BOTTOM);
        languageTv.setEllipsize(TextUtils.TruncateAt.END);
        languageTv.setMaxLines(1);
        Util.setFontSize(languageTv, AppConstant.FONT_SIZE20, font, Typeface.NORMAL);
        languageRelLay.addView(languageTv);

        //Making Description
        final TextView languageDescrTv = new TextView(context);
        LinearLayout.LayoutParams languageDescrParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7 * 2 / 5);
        languageDescrTv.setLayoutParams(languageDescrParams);
        // The subtitle shows the stored "LANGUAGE_NAME" preference, or "English" if none is saved.
        // It is read once here, so a later change shows only after the panel is rebuilt.
        languageDescrTv.setText(preferences.getString("LANGUAGE_NAME", "English"));
        languageDescrTv.setTextColor(Color.parseColor("#66FFFFFF"));
        languageDescrTv.setGravity(Gravity.CENTER_VERTICAL);
        Util.setFontSize(languageDescrTv, AppConstant.FONT_SIZE30, font, Typeface.NORMAL);
        languageRelLay.addView(languageDescrTv);
    }



    /**
     * Appends the background row: a vertical column holding the "Background" title and the current
     * wallpaper label. Its click opens BackGroundWallpaper. linLayWidth is passed in but not used
     * inside.
     */
    private static void addBackgroundLayWall(final Context context, final int settingsDialogHeight, SharedPreferences preferences,final Typeface font, final int padding,final int linLayWidth,LinearLayout settingsDialogContentLayout) {
        //Background
        LinearLayout backgroundRelLay = new LinearLayout(context);
        LinearLayout.LayoutParams backgroundRelLayParas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        backgroundRelLayParas.setMargins(padding, 0, padding, 0);
        backgroundRelLay.setLayoutParams(backgroundRelLayParas);
        backgroundRelLay.setGravity(Gravity.CENTER_VERTICAL);
        backgroundRelLay.setOrientation(LinearLayout.HORIZONTAL);

        backgroundRelLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BackGroundWallpaper.class);
                context.startActivity(intent);
            }
        });

        settingsDialogContentLayout.addView(backgroundRelLay);

        //Making vertical layout for title and wallpaper
        final LinearLayout backgroundContentLay = new LinearLayout(context);
        // The inner column repeats the full row height so its title and wallpaper line can use the
        // 3:2 split within it.
        backgroundContentLay.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7));
        backgroundContentLay.setGravity(Gravity.CENTER_VERTICAL);
        backgroundContentLay.setOrientation(LinearLayout.VERTICAL);
        backgroundRelLay.addView(backgroundContentLay);

        //Making TV
        final TextView backgroundTv = new TextView(context);
        LinearLayout.LayoutParams backgroundTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7 * 3 / 5);
        backgroundTv.setLayoutParams(backgroundTvParams);
        backgroundTv.setText(context.getResources().getString(R.string.background));
        backgroundTv.setTextColor(Color.WHITE);
        backgroundTv.setGravity(Gravity.BOTTOM);
        backgroundTv.setEllipsize(TextUtils.TruncateAt.END);
        backgroundTv.setMaxLines(1);
        // The font size here is settingsDialogHeight / 20 and the wallpaper line below uses / 30.
        // These sizes scale with the dialog, while most other rows use fixed AppConstant sizes.
        Util.setFontSize(backgroundTv, settingsDialogHeight / 20, font, Typeface.NORMAL);
        backgroundContentLay.addView(backgroundTv);

        //Making Layout for Wallpaper
        final LinearLayout wallpaperLay = new LinearLayout(context);
        wallpaperLay.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7 * 2 / 5));
        wallpaperLay.setOrientation(LinearLayout.HORIZONTAL);
        backgroundContentLay.addView(wallpaperLay);

        //Making Wallpaper TV
        wallpaperView = new TextView(context);

        LinearLayout.LayoutParams wallpaperParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        wallpaperView.setLayoutParams(wallpaperParams);
        // Text is the localized word followed by the SELECTED_WALLPAPER preference, which defaults
        // to 4 when unset, for example "Wallpaper 4".
        wallpaperView.setText(context.getResources().getString(R.string.wallpaper) + " " + preferences.getInt(AppConstant.SELECTED_WALLPAPER, 4));
        wallpaperView.setTextColor(Color.parseColor("#66FFFFFF"));
        wallpaperView.setGravity(Gravity.TOP);
        wallpaperView.setEllipsize(TextUtils.TruncateAt.END);
        wallpaperView.setMaxLines(1);
        Util.setFontSize(wallpaperView, settingsDialogHeight / 30, font, Typeface.NORMAL);
        wallpaperLay.addView(wallpaperView);
    }





    /**
     * Appends the rate row. Its click opens the app's store page with ACTION_VIEW.
     */
    private static void addRateNowTvLayout(final Context context, final int settingsDialogHeight, final Typeface font, final int padding, LinearLayout settingsDialogContentLayout) {
        //Rate Us
        final TextView rateNowTv = new TextView(context);
        LinearLayout.LayoutParams rateNowTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        rateNowTvParams.setMargins(padding, 0, padding, 0);
        rateNowTv.setLayoutParams(rateNowTvParams);
        rateNowTv.setText(context.getResources().getString(R.string.rateUs));
        rateNowTv.setTextColor(Color.WHITE);
        rateNowTv.setGravity(Gravity.CENTER_VERTICAL);
        rateNowTv.setEllipsize(TextUtils.TruncateAt.END);
        rateNowTv.setMaxLines(1);
        Util.setFontSize(rateNowTv, AppConstant.FONT_SIZE20, font, Typeface.NORMAL);
        settingsDialogContentLayout.addView(rateNowTv);
        rateNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=hitech.circlelauncher"));
                    context.startActivity(i);
                } catch (ActivityNotFoundException ane) {
                    ane.printStackTrace();
                }
            }
        });
    }


    /**
     * Appends the share row. Its click sends a fixed plain-text message with the store link
     * through the system chooser, then hides the launcher overlay if there is one.
     */
    private static void addShareTvLayout(final Context context,final int settingsDialogHeight,final Typeface font,final  int padding,LinearLayout settingsDialogContentLayout) {
        //Share
        final TextView shareTv = new TextView(context);
        LinearLayout.LayoutParams shareTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        shareTvParams.setMargins(padding, 0, padding, 0);
        shareTv.setLayoutParams(shareTvParams);
        shareTv.setText(context.getResources().getString(R.string.share));
        shareTv.setTextColor(Color.WHITE);
        shareTv.setGravity(Gravity.CENTER_VERTICAL);
        shareTv.setEllipsize(TextUtils.TruncateAt.END);
        shareTv.setMaxLines(1);
        Util.setFontSize(shareTv, AppConstant.FONT_SIZE20, font, Typeface.NORMAL);
        settingsDialogContentLayout.addView(shareTv);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Give a new style to your phone https://play.google.com/store/apps/details?id=hitech.circlelauncher";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this launcher");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Wrapping the intent in createChooser makes the system always show the app picker
                // instead of reusing a remembered default.
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                if (AppConstant.launcherActivityDialogLayout != null)
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the feedback row. Its click starts an email draft with a localized subject and body.
     */
    private static void addFeedBackTvLayout(final Context context, final int settingsDialogHeight,final Typeface font,final  int padding,LinearLayout settingsDialogContentLayout) {
        //Feedback
        final TextView feedbackTv = new TextView(context);
        LinearLayout.LayoutParams feedbackTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        feedbackTvParams.setMargins(padding, 0, padding, 0);
        feedbackTv.setLayoutParams(feedbackTvParams);
        feedbackTv.setText(context.getResources().getString(R.string.feedback));
        feedbackTv.setTextColor(Color.WHITE);
        feedbackTv.setGravity(Gravity.CENTER_VERTICAL);
        feedbackTv.setEllipsize(TextUtils.TruncateAt.END);
        feedbackTv.setMaxLines(1);
        Util.setFontSize(feedbackTv, AppConstant.FONT_SIZE20, font, Typeface.NORMAL);
        settingsDialogContentLayout.addView(feedbackTv);
        feedbackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_SENDTO with a mailto: data URI limits matching apps to email clients.
                    // The subject is built as "<feedback>: <app_name>" from string resources.
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    String subject = context.getResources().getString(R.string.feedback) + ": " + context.getResources().getString(R.string.app_name);
                    i.putExtra(Intent.EXTRA_SUBJECT, subject);
                    i.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
                    i.setData(Uri.parse("mailto:feedback@mail.example"));
                    context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.feedback)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.no_default_app_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Appends the privacy-policy row. Its click opens a web page with ACTION_VIEW, and any failure
     * is only printed.
     */
    private static void addPrivacyTvLayout(final Context context, final int settingsDialogHeight, final Typeface font, final  int padding,LinearLayout settingsDialogContentLayout) {
        //Privacy Policy
        final TextView privacyTv = new TextView(context);
        LinearLayout.LayoutParams privacyTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, settingsDialogHeight / 7);
        privacyTvParams.setMargins(padding, 0, padding, 0);
        privacyTv.setLayoutParams(privacyTvParams);
        privacyTv.setText(context.getResources().getString(R.string.privacy_policy));
        privacyTv.setTextColor(Color.WHITE);
        privacyTv.setGravity(Gravity.CENTER_VERTICAL);
        privacyTv.setEllipsize(TextUtils.TruncateAt.END);
        privacyTv.setMaxLines(1);
        Util.setFontSize(privacyTv, AppConstant.FONT_SIZE20, font, Typeface.NORMAL);
        settingsDialogContentLayout.addView(privacyTv);
        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://textuploader.com/1duxk/raw"));
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Creates a 1-px divider tinted white at low alpha. Its width is settingsDialogWidth - 6 *
     * padding, the same value as linLayWidth. The caller adds one before every row except the
     * first.
     */
    private static LinearLayout creatingHorizontalLine(final Context context, final int settingsDialogWidth, final int padding) {
        LinearLayout.LayoutParams horiLineParas = new LinearLayout.LayoutParams(settingsDialogWidth - padding * 6, 1);
        LinearLayout horiLine = new LinearLayout(context);
        horiLine.setLayoutParams(horiLineParas);
        horiLine.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        horiLine.setGravity(Gravity.CENTER);
        return horiLine;
    }

    /**
     * Entry point that builds the whole settings panel and returns its root RelativeLayout for the
     * caller to place. Every size is derived from the width and height arguments. Rows are added
     * in a fixed order: default-launcher (conditional), theme, background, hidden apps, language,
     * share, rate, feedback, privacy.
     */
    public static RelativeLayout getSettingsDialogView(final Context context, final int settingsDialogWidth, final int settingsDialogHeight, final SharedPreferences preferences, final String selectedColor, final Typeface font, final Activity activity) {
        //Culculatiing Sizes
        final int padding = settingsDialogWidth / 40;
        final int linLayWidth = settingsDialogWidth - padding * 6;
        final int scrollViewHeight = settingsDialogHeight - settingsDialogHeight / 7;

        //Main Composed Layout
        RelativeLayout settingsDialogRelLay = new DialogView(context, selectedColor);
        LayoutParams settingsdialogRelLayParas = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        settingsDialogRelLay.setLayoutParams(settingsdialogRelLayParas);
        settingsDialogRelLay.setGravity(Gravity.CENTER);
        settingsdialogRelLayParas.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A plain black background is set on the DialogView root; what else DialogView draws with
        // selectedColor happens in its own code.
        settingsDialogRelLay.setBackgroundColor(Color.BLACK);//BLACK

        //Making Settings Content Layout
        LinearLayout settingsDialogContentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams settingsDialogContentLayoutParas = new LinearLayout.LayoutParams(linLayWidth, scrollViewHeight);
        settingsDialogContentLayout.setLayoutParams(settingsDialogContentLayoutParas);
        // Margins are set after setLayoutParams. This still takes effect because the view keeps
        // the same params object and reads the margins at layout time.
        settingsDialogContentLayoutParas.setMargins(0, 0, 0, padding);
        settingsDialogContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        settingsDialogContentLayout.setOrientation(LinearLayout.VERTICAL);
        settingsDialogRelLay.addView(settingsDialogContentLayout);

        //Setting Header

        final RelativeLayout headerLay = new RelativeLayout(context);
        // The header box is half the width by a sixth of it, for example 400 x 133 for a width of
        // 800. setY then pushes it down by 4 * padding (80 px) without changing the layout's
        // measured positions.
        RelativeLayout.LayoutParams headerLayParams = new RelativeLayout.LayoutParams(settingsDialogWidth / 2, settingsDialogWidth / 6);
        headerLay.setLayoutParams(headerLayParams);
        headerLay.setBackgroundColor(Color.TRANSPARENT);
        headerLay.setY(padding * 4);
        settingsDialogContentLayout.addView(headerLay);
        // Util.setGradientRectangle gets the starting colour "000000", selectedColor, and a size
        // of padding / 4 as arguments.
        Util.setGradientRectangle(headerLay, "000000", selectedColor, padding / 4, 0);
        //Making title view
        final TextView titleTv = new TextView(context);
        LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(settingsDialogWidth / 2, settingsDialogWidth / 6);
        titleTv.setLayoutParams(titleTvParams);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setText(context.getResources().getString(R.string.settings));
        titleTv.setTextColor(Color.WHITE);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setMaxLines(1);
        Util.setFontSize(titleTv, AppConstant.FONT_SIZE14, font, Typeface.NORMAL);
        headerLay.addView(titleTv);

        LinearLayout lineLay = new LinearLayout(context);
        lineLay.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        lineLay.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        lineLay.setGravity(Gravity.CENTER);
        settingsDialogContentLayout.addView(lineLay);

        //Making ScrollView for settings items
        final ScrollView scrollView = new ScrollView(context);
        // The scroll area is 2 * padding narrower than the content column and three quarters of
        // scrollViewHeight tall, for example 640 x 450. This leaves room for the header and the 5
        // * padding top margin.
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(linLayWidth - padding * 2, scrollViewHeight - scrollViewHeight / 4);
        scrollViewParams.setMargins(0, padding * 5, padding / 4, 0);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setVerticalScrollBarEnabled(true);

        // setScrollBarSize is available only from API 16, so older devices keep the default
        // scrollbar thickness.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            scrollView.setScrollBarSize(padding / 4);
        }
        try {
            // Replace the scroll bar thumb drawable through reflection
            Field f = View.class.getDeclaredField("mScrollCache");
            f.setAccessible(true);
            Object scrollabilityCache = f.get(scrollView); //returns ScrollabilityCache instance

            Field cf = scrollabilityCache.getClass().getDeclaredField("scrollBar");
            cf.setAccessible(true);
            Object scrollBarDrawable = cf.get(scrollabilityCache); //returns ScrollBarDrawable instance

            Method verticalThumbMethod = scrollBarDrawable.getClass().getDeclaredMethod("setVerticalThumbDrawable", new Class[]{Drawable.class});
            verticalThumbMethod.setAccessible(true);
            verticalThumbMethod.invoke(scrollBarDrawable, new Object[]{context.getResources().getDrawable(R.drawable.scroll_bar)});

        } catch (Exception e) {
            e.printStackTrace();
        }

        settingsDialogContentLayout.addView(scrollView);

        //Making View for settings items
        final LinearLayout settingsItemsLayout = new LinearLayout(context);
        // The items column matches the scroll view's width and wraps its height, so the scroll
        // view scrolls only when the rows are taller than 450 px in the example.
        settingsItemsLayout.setLayoutParams(new LinearLayout.LayoutParams(linLayWidth - padding * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        settingsItemsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        settingsItemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(settingsItemsLayout);

        //Checking if its a default launcher or not
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        // resolveActivity's result is dereferenced without a null check, so this step relies on
        // the device returning some home activity.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName = resolveInfo.activityInfo.packageName;
        if (!context.getApplicationContext().getPackageName().equals(packageName)) {
            // settingsDialogWidth is passed as the height argument, so this row and every row
            // below are width / 7 tall, for example 114 px for a width of 800.
            View makeDefaultLauncherRelLay = addMakeDefaultLauncherTvLayout(context, settingsDialogWidth, font, padding);
            settingsItemsLayout.addView(makeDefaultLauncherRelLay);
            LinearLayout line = creatingHorizontalLine(context, settingsDialogWidth, padding);
            settingsItemsLayout.addView(line);
        }
        // The theme row is the only one passed the Activity, because its click builds the colours
        // view with it.
        addThemeTVLayout(activity, context, settingsDialogWidth, preferences, selectedColor, font, padding, linLayWidth, settingsItemsLayout);
        LinearLayout line1 = creatingHorizontalLine(context, settingsDialogWidth, padding);
        settingsItemsLayout.addView(line1);
        addBackgroundLayWall(context, settingsDialogWidth, preferences, font, padding,linLayWidth, settingsItemsLayout);
        LinearLayout line2 = creatingHorizontalLine(context, settingsDialogWidth, padding);
        settingsItemsLayout.addView(line2);
        addHiddenAppTvLayout(context, settingsDialogWidth, font, padding, settingsItemsLayout);

        LinearLayout line3 = creatingHorizontalLine(context, settingsDialogWidth, padding);
        settingsItemsLayout.addView(line3);
        addLanguageTvLayout(context, settingsDialogWidth, preferences, font, padding, settingsItemsLayout);

        LinearLayout line4 = creatingHorizontalLine(context, settingsDialogWidth, padding);
        settingsItemsLayout.addView(line4);
        addShareTvLayout(context, settingsDialogWidth, font, padding, settingsItemsLayout);

        LinearLayout line5 = creatingHorizontalLine(context, settingsDialogWidth, padding);
        settingsItemsLayout.addView(line5);
        addRateNowTvLayout(context, settingsDialogWidth, font, padding, settingsItemsLayout);

        LinearLayout line6 = creatingHorizontalLine(context, settingsDialogWidth, padding);
        settingsItemsLayout.addView(line6);
        addFeedBackTvLayout(context, settingsDialogWidth, font, padding, settingsItemsLayout);

        LinearLayout line7 = creatingHorizontalLine(context, settingsDialogWidth, padding);
        settingsItemsLayout.addView(line7);
        addPrivacyTvLayout(context, settingsDialogWidth, font, padding, settingsItemsLayout);

        // Only the root is returned. The click listeners keep their own references to context,
        // preferences and the shared AppConstant layouts.
        return settingsDialogRelLay;
    }
}
