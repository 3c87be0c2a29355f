/*
 * Builds the theme chooser: a themed box with a title, three rows of four round swatches, and a
 * button that opens the AmbilWarna colour picker. Every choice ends in setThemeColor, which saves
 * six hex digits with no leading '#' under THEME_COLOR and then recreates the activity.
 * getColorsDialogView takes a Context for building views and an Activity for the recreate call.
 * The strings that paint the swatches and the strings that each click handler saves are written
 * separately, so the two must be kept in step.
 */
package hitech.circlelauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.DialogButtonView;
import hitech.circlelauncher.customviews.DialogView;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Package-private, so only classes in the dialogs package can build this view.
 */
class ColorsDialog {

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the new value can already be read when recreate() rebuilds the activity. Callers pass the
     * digits without a '#'.
     */
    static void setThemeColor(SharedPreferences sharedPreferences, Activity context, String color){
        sharedPreferences.edit().putString("THEME_COLOR", color).apply();
        context.recreate();
    }

    // colors to create Theme Dialog view
    static RelativeLayout getColorsDialogView(final Context context, final SharedPreferences sharedPreferences,
                                              final Activity activity,int screenWidth,String theme_color, Typeface appTypeface){
        // For screenWidth 1080: padding is 27, layoutWidth is 918 and layoutHeightTop is 1080 - 54
        // = 1026, so this box is taller than it is wide, unlike the square bind dialog.
        final int padding = screenWidth/40;
        final int layoutWidth = screenWidth - (6*padding);
        final int layoutHeightTop = screenWidth - (padding+padding);

        RelativeLayout colorsLayout = new DialogView(context, theme_color);
        colorsLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeightTop));
        colorsLayout.setBackgroundColor(Color.TRANSPARENT);

        // For layoutWidth 918, buttonWidth is 459 + 91 = 550, the width of the more-colours button
        // built below.
        final int buttonWidth = (layoutWidth/2) + (layoutWidth/10);
        final int buttonHeight = buttonWidth/7;

        // A vertical column that stacks the three swatch rows and the more-colours button. Its y
        // is a quarter of the height (256 for 1026), so the stack starts below the title.
        LinearLayout colorsTopLayout = new LinearLayout(context);
        colorsTopLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeightTop));
        colorsTopLayout.setBackgroundColor(Color.TRANSPARENT);
        colorsTopLayout.setOrientation(LinearLayout.VERTICAL);
        colorsLayout.addView(colorsTopLayout);
        colorsTopLayout.setX(0);
        colorsTopLayout.setY(layoutHeightTop/4);

        TextView titleTV = new TextView(context);
        // In the 918 by 1026 example the title is 702 by 146 at x 108 and y 93, the same inset
        // rule the bind dialog uses for its label.
        titleTV.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth-padding*8, layoutHeightTop/7));
        titleTV.setText(context.getResources().getString(R.string.themes));
        titleTV.setX(padding*4);
        titleTV.setY(layoutHeightTop/11);
        titleTV.setTextColor(Color.WHITE);
        titleTV.setEllipsize(TextUtils.TruncateAt.END);
        titleTV.setMaxLines(1);
        titleTV.setGravity(Gravity.CENTER);
        colorsLayout.addView(titleTV);
        Util.setFontSize(titleTV, AppConstant.FONT_SIZE20, appTypeface, Typeface.NORMAL);
        Util.setGradientRectangleTV(titleTV, "00000000",theme_color, padding/4, 0);

        // color widget
        final int widgetWidth = (layoutWidth-(padding*8))/5;
        final int widgetHeight =  widgetWidth;
        final int widgetMargin = widgetWidth/9;

        // LinearLayout 1
        LinearLayout colorLayoutTop1 = new LinearLayout(context);
        // One params object, 648 wide with a top margin of one padding, is shared by all three
        // rows. Changing it later changes every row.
        LinearLayout.LayoutParams colorLayoutTopParams1 = new LinearLayout.LayoutParams(layoutWidth-(padding*10), ViewGroup.LayoutParams.WRAP_CONTENT);
        colorLayoutTopParams1.setMargins(0, padding, 0,0);
        colorLayoutTop1.setLayoutParams(colorLayoutTopParams1);
        // setX runs before layout, while the row's left edge is still 0, so it acts as a 135-pixel
        // shift from the column's left.
        colorLayoutTop1.setX(padding*5);
        colorLayoutTop1.setOrientation(LinearLayout.HORIZONTAL);
        colorsTopLayout.addView(colorLayoutTop1);
        colorLayoutTop1.setGravity(Gravity.CENTER);

        TextView widgetTV1 = new TextView(context);
        // This one params instance is reused by all twelve swatches, which keeps their size and
        // margins equal. Give a swatch its own params before changing only that one.
        LinearLayout.LayoutParams widgetTVParams1 = new LinearLayout.LayoutParams(widgetWidth, widgetHeight);
        widgetTVParams1.setMargins(widgetMargin,widgetMargin,widgetMargin,widgetMargin);
        widgetTV1.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV1, "FF0000","FFFFFF", 0);
        colorLayoutTop1.addView(widgetTV1);

        TextView widgetTV2 = new TextView(context);
        widgetTV2.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV2, "FFCD02","FFFFFF", 0);
        colorLayoutTop1.addView(widgetTV2);

        TextView widgetTV3 = new TextView(context);
        widgetTV3.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV3, "0BD318","FFFFFF", 0);
        colorLayoutTop1.addView(widgetTV3);

        TextView widgetTV4 = new TextView(context);
        widgetTV4.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV4, "87cefa","FFFFFF", 0);
        colorLayoutTop1.addView(widgetTV4);

        // LinearLayout 2
        LinearLayout colorLayoutTop2 = new LinearLayout(context);
        colorLayoutTop2.setLayoutParams(colorLayoutTopParams1);
        colorLayoutTop2.setX(padding*5);
        colorLayoutTop2.setOrientation(LinearLayout.HORIZONTAL);
        colorsTopLayout.addView(colorLayoutTop2);
        colorLayoutTop2.setGravity(Gravity.CENTER);

        TextView widgetTV5 = new TextView(context);
        widgetTV5.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV5, "01FDD7","FFFFFF", 0);
        colorLayoutTop2.addView(widgetTV5);

        TextView widgetTV6 = new TextView(context);
        widgetTV6.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV6, "FF2D55","FFFFFF", 0);
        colorLayoutTop2.addView(widgetTV6);

        TextView widgetTV7 = new TextView(context);
        widgetTV7.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV7, "C86EDF","FFFFFF", 0);
        colorLayoutTop2.addView(widgetTV7);

        TextView widgetTV8 = new TextView(context);
        widgetTV8.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV8, "808000","FFFFFF", 0);
        colorLayoutTop2.addView(widgetTV8);

        // LinearLayout 3
        LinearLayout colorLayoutTop3 = new LinearLayout(context);
        colorLayoutTop3.setLayoutParams(colorLayoutTopParams1);
        colorLayoutTop3.setX(padding*5);
        colorLayoutTop3.setOrientation(LinearLayout.HORIZONTAL);
        colorsTopLayout.addView(colorLayoutTop3);
        colorLayoutTop3.setGravity(Gravity.CENTER);

        TextView widgetTV9 = new TextView(context);
        widgetTV9.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV9, "008080","FFFFFF", 0);
        colorLayoutTop3.addView(widgetTV9);

        TextView widgetTV10 = new TextView(context);
        widgetTV10.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV10, "A04000","FFFFFF", 0);
        colorLayoutTop3.addView(widgetTV10);

        TextView widgetTV11 = new TextView(context);
        widgetTV11.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV11, "E4DDCA","FFFFFF", 0);
        colorLayoutTop3.addView(widgetTV11);

        TextView widgetTV12 = new TextView(context);
        widgetTV12.setLayoutParams(widgetTVParams1);
        Util.setGradientOvalTV(widgetTV12, "EF4DB6","FFFFFF", 0);
        colorLayoutTop3.addView(widgetTV12);

        // Added to the column after the third row, so it is laid out beneath the swatches.
        RelativeLayout otherColorsLayout = new DialogButtonView(context, theme_color);
        otherColorsLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        otherColorsLayout.setBackgroundColor(Color.TRANSPARENT);
        otherColorsLayout.setX((layoutWidth / 2) - (buttonWidth / 2));
        // Set before layout, while the view's top is still 0, so the 15 pixels become a downward
        // shift from where the button sits under the rows.
        otherColorsLayout.setY(15.0f);
        colorsTopLayout.addView(otherColorsLayout);

        TextView otherColorsTV = new TextView(context);
        RelativeLayout.LayoutParams otherColorsTVParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherColorsTVParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        otherColorsTV.setLayoutParams(otherColorsTVParams);
        otherColorsTV.setText(context.getResources().getString(R.string.moreColors));
        otherColorsTV.setTextColor(Color.WHITE);
        otherColorsTV.setGravity(Gravity.CENTER);
        otherColorsTV.setPadding(10, 10, 10, 10);
        otherColorsLayout.addView(otherColorsTV);
        Util.setFontSize(otherColorsTV, AppConstant.FONT_SIZE25, appTypeface, Typeface.NORMAL);

        otherColorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // open colorPicker dialog
                AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(context, 0xFF00FF00, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // color is the color selected by the user.
                        String hex_value = String.format("#%06X", (0xFFFFFF & color));

                        // set theme color
                        setThemeColor(sharedPreferences, activity, hex_value.substring(1));
                    }

                    // Cancelling saves nothing and does not recreate the activity.
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }
                });
                ambilWarnaDialog.show();
            }
        });


        // set onClick listener to items
        widgetTV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "FF0000");

            }
        });

        // Like every swatch handler, this writes the preference and recreates the activity in one
        // step, so the choice takes effect as soon as it is tapped.
        widgetTV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "FFCD02");
            }
        });
        widgetTV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "0BD318");
            }
        });
        widgetTV4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "87CEFA");
            }
        });
        widgetTV5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "01FDD7");
            }
        });
        widgetTV6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "FF2D55");
            }
        });
        widgetTV7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "C86EDF");
            }
        });
        widgetTV8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "808000");
            }
        });

        // The third-row handlers follow the same pattern as the first two rows.
        widgetTV9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "008080");
            }
        });
        widgetTV10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "A04000");
            }
        });
        widgetTV11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "E4DDCA");
            }
        });
        widgetTV12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThemeColor(sharedPreferences, activity, "EF4DB6");
            }
        });


        // Only the outer box is returned; the title and the column of swatches are its children.
        return colorsLayout;
    }
}
