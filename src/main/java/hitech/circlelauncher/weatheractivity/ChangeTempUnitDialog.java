/*
 * Builds the temperature-unit dialog in code: a titled DialogView holding a radio group with
 * Celsius and Fahrenheit buttons. The button that starts checked comes from the TEMP_UNIT
 * preference in WeatherActivity.appPreferences, where any value other than "C" counts as
 * Fahrenheit. When Util.isNetworkConnected reports a connection, checking either button stores the
 * unit, sets IS_WEATHER_CHANGED, calls WeatherActivity.updateWeatherUnit and hides
 * AppConstant.weatherActivityDialogLayout. Offline, it shows a toast and hides the container
 * without saving. WeatherActivity.appPreferences and currentUnitTV must already be set when the
 * dialog is built and used.
 */
package hitech.circlelauncher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.DialogView;

class ChangeTempUnitDialog {
/**
 * Written by whichever radio listener runs, just before it is saved to preferences.
 */
private static String unit;

/**
 * The RestrictedApi suppression covers the AppCompat setSupportButtonTintList calls at the end.
 * For width 1080: leftMar 27, layWidth 918, layHeight 918*4/5 = 734 after truncation.
 */
@SuppressLint("RestrictedApi")
static RelativeLayout buildUnitDialog(final Context context, int width, final String circleColor,
                                      Typeface typeface) {
    int leftMar = width / 40;
    int layWidth = width - (leftMar * 6);
    int layHeight = (layWidth * 4) / 5;

    RelativeLayout mainLay = new RelativeLayout(context);
    mainLay.setLayoutParams(new RelativeLayout.LayoutParams(
            layWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

    RelativeLayout dialogLay = new DialogView(context, circleColor);
    dialogLay.setLayoutParams(new RelativeLayout.LayoutParams(
            layWidth, layHeight));
    dialogLay.setBackgroundColor(Color.BLACK);

    mainLay.addView(dialogLay);

    RelativeLayout layout = new RelativeLayout(context);
    layout.setLayoutParams(new RelativeLayout.LayoutParams(
            layWidth - (leftMar * 8), (layHeight / 5)));
    layout.setBackgroundColor(Color.TRANSPARENT);
    layout.setX(leftMar * 4);
    // For width 1080 the title box is 702 wide and 734/5 = 146 tall, placed 108 from the left and
    // 734/11 = 66 down.
    layout.setY(layHeight / 11);
    Util.setGradientRectangle(layout, "00000000", circleColor, leftMar / 4, 0);
    dialogLay.addView(layout);
    TextView title = new TextView(context);
    title.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, layWidth / 6));
    title.setText(context.getResources().getString(R.string.changeUnit));
    title.setGravity(Gravity.CENTER);
    title.setTextColor(Color.WHITE);
    title.setEllipsize(TextUtils.TruncateAt.END);
    title.setMaxLines(1);
    Util.setFontSize(title, AppConstant.FONT_SIZE14, typeface, Typeface.NORMAL);
    layout.addView(title);
    final RadioGroup radioGroup = new RadioGroup(context);
    radioGroup.setLayoutParams(new RadioGroup.LayoutParams(
            layWidth - (leftMar * 6), ViewGroup.LayoutParams.WRAP_CONTENT));
    // For width 1080 the group starts 27*9/2 = 121 from the left and 367 - 54 = 313 down.
    radioGroup.setX(leftMar * 9 / 2);
    radioGroup.setY((layHeight / 2) - (leftMar * 2));
    dialogLay.addView(radioGroup);
    AppCompatRadioButton radioButtonCelsius = new AppCompatRadioButton(context);
    radioButtonCelsius.setLayoutParams(new RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        radioButtonCelsius.setButtonTintList(ColorStateList.valueOf(Color.WHITE));//setting the tint
    }
    // Both buttons test the same preference with default "C", so exactly one starts checked. This
    // happens before the listeners are attached, so building the dialog saves nothing.
    if ("C".equals(WeatherActivity.appPreferences.getString(AppConstant.TEMP_UNIT, "C"))) {
        radioButtonCelsius.setChecked(true);
    } else {
        radioButtonCelsius.setChecked(false);
    }
    radioButtonCelsius.setText(context.getResources().getString(R.string.celsius));
    radioButtonCelsius.setTextColor(Color.WHITE);
    Util.setFontSize(radioButtonCelsius, AppConstant.FONT_SIZE18, typeface, Typeface.NORMAL);
    radioGroup.addView(radioButtonCelsius);
    AppCompatRadioButton radioButtonFahrenheit = new AppCompatRadioButton(context);
    LinearLayout.LayoutParams linearLayoutParams = new RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
    // A fixed 20-pixel top margin that does not scale with width.
    linearLayoutParams.setMargins(0, 20, 0, 0);
    radioButtonFahrenheit.setLayoutParams(linearLayoutParams);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        radioButtonFahrenheit.setButtonTintList(ColorStateList.valueOf(Color.WHITE));//setting the tint
    }
    if ("C".equals(WeatherActivity.appPreferences.getString(AppConstant.TEMP_UNIT, "C"))) {
        radioButtonFahrenheit.setChecked(false);
    } else {
        radioButtonFahrenheit.setChecked(true);
    }
    radioButtonFahrenheit.setText(context.getResources().getString(R.string.fahrenheit));
    radioButtonFahrenheit.setTextColor(Color.WHITE);
    Util.setFontSize(radioButtonFahrenheit, AppConstant.FONT_SIZE18, typeface, Typeface.NORMAL);
    radioGroup.addView(radioButtonFahrenheit);
    // Checking one button makes the group uncheck the other, so both listeners run on a single
    // tap. Each derives the unit from its own state, so both write the same value: tapping
    // Fahrenheit gives "F" from it and "F" again from the unchecked Celsius.
    radioButtonCelsius.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (Util.isNetworkConnected(context)) {
                if (compoundButton.isChecked()) {
                    unit = "C";
                } else {
                    unit = "F";
                }
                WeatherActivity.currentUnitTV.setText(context.getResources().getString(R.string.celsius));
                // apply updates the in-memory preferences at once, so updateWeatherUnit already
                // sees the new unit and flag before anything reaches disk.
                WeatherActivity.appPreferences.edit().putString(AppConstant.TEMP_UNIT, unit).apply();
                WeatherActivity.appPreferences.edit().putBoolean(AppConstant.IS_WEATHER_CHANGED, true).apply();
                WeatherActivity.updateWeatherUnit(WeatherActivity.appPreferences);
                AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
                AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
            }
        }
    });
    radioButtonFahrenheit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (Util.isNetworkConnected(context)) {
                if (compoundButton.isChecked()) {
                    unit = "F";
                } else {
                    unit = "C";
                }
                WeatherActivity.currentUnitTV.setText(context.getResources().getString(R.string.fahrenheit));
                WeatherActivity.appPreferences.edit().putString(AppConstant.TEMP_UNIT, unit).apply();
                WeatherActivity.appPreferences.edit().putBoolean(AppConstant.IS_WEATHER_CHANGED, true).apply();
                WeatherActivity.updateWeatherUnit(WeatherActivity.appPreferences);
                AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
                AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
            }
        }
    });
    // The tint depends on enabled state: circleColor (hex without '#') when disabled, white when
    // enabled.
    ColorStateList colorStateList = new ColorStateList(
            new int[][]{
                    new int[]{-android.R.attr.state_enabled},  //disabled
                    new int[]{android.R.attr.state_enabled} //enabled
            },
            new int[]{
                    Color.parseColor("#" + circleColor),  //disabled
                    Color.WHITE  //enabled

            }
    );

    radioButtonFahrenheit.setSupportButtonTintList(colorStateList);
    radioButtonCelsius.setSupportButtonTintList(colorStateList);

    // Returns mainLay, whose only child is dialogLay.
    return mainLay;
}
}
