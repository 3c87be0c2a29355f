/*
 * Builds the change-city dialog in code, sizing every part from the given screen width, and wires
 * up its controls. The user types a name and taps the check label. That hides the check button and
 * starts WeatherActivity.getWeather with the name. The yes label hands
 * WeatherActivity.pendingCityData to WeatherActivity.onYesBtnWeatherData and hides
 * AppConstant.weatherActivityDialogLayout. The no label, the clear label and edits made after a
 * check restore the check button and blank the result texts. The widgets live in static fields, so
 * buildCityDialog must run before any of them is read, and each call replaces them with new views.
 */
package hitech.circlelauncher.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.DialogButtonView;
import hitech.circlelauncher.customviews.DialogView;

class ChangeCityDialog {
/**
 * Public and static, so code outside this method can show or hide the check and clear buttons;
 * null until buildCityDialog has run.
 */
public static DialogButtonView checkCityLay;
public static DialogButtonView clearCityLay;
/**
 * Starts GONE. This method never makes it visible; it is only hidden again, by the no handler and
 * by the text watcher.
 */
static RelativeLayout confirmButtonsLayout;
/**
 * Created empty; the no handler and the text watcher blank both result texts again whenever they
 * reset the dialog.
 */
static TextView temperatureText;
static TextView descriptionText;
static TextView clearButtonText;
static TextView checkButtonText;
/**
 * Read by the check handler and emptied by the no and clear handlers, which in turn fires the text
 * watcher.
 */
private static EditText enterCityET;
/**
 * Overwritten on every tap of the check label, including taps on an empty field that are then
 * rejected.
 */
private static String cityName;

/**
 * Returns a root lay_width wide whose only child is a square DialogView. Children are placed by
 * X/Y translations computed from width rather than by layout rules. circleColor is a hex string
 * without '#', because it is parsed as '#' + circleColor. appPreferences is used only by the yes
 * handler; the check handler reads WeatherActivity.appPreferences instead.
 */
static RelativeLayout buildCityDialog(final Context context, int width, final String
        circleColor, Typeface typeface, final SharedPreferences appPreferences) {
// For width 1080: leftMar = 27 and lay_width = 1080 - 162 = 918.
int leftMar = width / 40;
int lay_width = width - (leftMar * 6);
RelativeLayout.LayoutParams lp, lp1;
RelativeLayout.LayoutParams layoutParams;
// Row height unit, in integer math: for lay_width 918 it is (459 + 114) / 7 = 81. The result and
// button rows below are stacked in multiples of it.
int heightOffset = ((lay_width / 2) + lay_width / 8) / 7;
RelativeLayout mainLay = new RelativeLayout(context);
mainLay.setLayoutParams(new RelativeLayout.LayoutParams(
        lay_width, RelativeLayout.LayoutParams.WRAP_CONTENT));
RelativeLayout dialogLay = new DialogView(context, circleColor);
dialogLay.setLayoutParams(new RelativeLayout.LayoutParams(
        lay_width, lay_width));
dialogLay.setBackgroundColor(Color.TRANSPARENT);

mainLay.addView(dialogLay);

RelativeLayout layout = new RelativeLayout(context);
layoutParams = new RelativeLayout.LayoutParams(
        lay_width - (leftMar * 5), lay_width / 6);
layout.setLayoutParams(layoutParams);
layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
layout.setBackgroundColor(Color.TRANSPARENT);
// The title box is lay_width/6 tall (153 for 918) and sits three margins (81) below the top.
layout.setY(leftMar * 3);
layout.setGravity(Gravity.CENTER);
dialogLay.addView(layout);

Util.setGradientRectangle(layout, "00000000", circleColor, leftMar / 4, 0);

TextView title = new TextView(context);
title.setText(context.getResources().getString(R.string.changeCity));
title.setGravity(Gravity.CENTER);
title.setTextColor(Color.WHITE);
title.setEllipsize(TextUtils.TruncateAt.END);
title.setMaxLines(1);
Util.setFontSize(title, AppConstant.FONT_SIZE14, typeface, Typeface.NORMAL);
layout.addView(title);

RelativeLayout enterCityLay = new RelativeLayout(context);
// For lay_width 918 the input box is 810 wide and 81*3/2 = 121 tall, shifted 54 to the right and
// 306 - 30 = 276 down.
enterCityLay.setLayoutParams(new RelativeLayout.LayoutParams(
        lay_width - (leftMar * 4), heightOffset * 3 / 2));
enterCityLay.setX(leftMar * 2);
enterCityLay.setY((lay_width / 3) - ((lay_width / 30)));
dialogLay.addView(enterCityLay);
enterCityLay.setBackgroundColor(Color.YELLOW);

// A rounded white outline with a transparent fill; setting it as the background replaces the
// yellow colour set just before.
GradientDrawable mDrawable = new GradientDrawable();
mDrawable.setShape(GradientDrawable.RECTANGLE);
mDrawable.setColor(Color.TRANSPARENT);
mDrawable.setStroke(leftMar / 4, Color.WHITE);
mDrawable.setCornerRadius(25f);

enterCityLay.setBackgroundDrawable(mDrawable);
enterCityET = new EditText(context);
lp = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
lp.addRule(RelativeLayout.CENTER_IN_PARENT);
enterCityET.setLayoutParams(lp);
enterCityET.setBackgroundColor(Color.TRANSPARENT);
enterCityET.setHint(context.getResources().getString(R.string.search));
enterCityET.setHintTextColor(Color.parseColor("#80FFFFFF"));
enterCityET.setInputType(InputType.TYPE_CLASS_TEXT);
enterCityET.setEllipsize(TextUtils.TruncateAt.END);
// Caps entry at 50 characters. TYPE_CLASS_TEXT without the multi-line flag keeps the field to a
// single line.
enterCityET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
enterCityET.setMaxLines(1);
enterCityET.setTextColor(Color.WHITE);
enterCityET.setGravity(Gravity.CENTER);
enterCityLay.addView(enterCityET);
Util.setFontSize(enterCityET, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);

RelativeLayout tempHighLay = new RelativeLayout(context);
tempHighLay.setLayoutParams(new RelativeLayout.LayoutParams(
        lay_width, heightOffset));
tempHighLay.setGravity(Gravity.CENTER);
// Result rows for lay_width 918: temperature at 459 - 54 = 405, description one row lower at 486,
// and buttons at 459 + 162 = 621.
tempHighLay.setY((lay_width / 2) - leftMar * 2);
dialogLay.addView(tempHighLay);

temperatureText = new TextView(context);
lp = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
lp.addRule(RelativeLayout.CENTER_IN_PARENT);
temperatureText.setLayoutParams(lp);
temperatureText.setText("");
temperatureText.setTextColor(Color.RED);
temperatureText.setGravity(Gravity.CENTER);
tempHighLay.addView(temperatureText);
Util.setFontSize(temperatureText, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);

RelativeLayout descriptionLay = new RelativeLayout(context);
descriptionLay.setLayoutParams(new RelativeLayout.LayoutParams(
        lay_width, heightOffset));
descriptionLay.setGravity(Gravity.CENTER);
descriptionLay.setY((lay_width / 2) - leftMar * 2 + heightOffset);
dialogLay.addView(descriptionLay);

descriptionText = new TextView(context);
lp = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
lp.addRule(RelativeLayout.CENTER_IN_PARENT);
descriptionText.setLayoutParams(lp);
descriptionText.setTextColor(Color.RED);
descriptionText.setGravity(Gravity.CENTER);
descriptionLay.addView(descriptionText);
Util.setFontSize(descriptionText, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
RelativeLayout weatherButtons = new RelativeLayout(context);
weatherButtons.setLayoutParams(new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, heightOffset));
weatherButtons.setGravity(Gravity.CENTER);
weatherButtons.setY((lay_width / 2) + heightOffset * 2);
dialogLay.addView(weatherButtons);
// The clear button starts GONE. Within this method it is only ever hidden, by the clear handler
// and by the watcher.
clearCityLay = new DialogButtonView(context, circleColor);
lp = new RelativeLayout.LayoutParams(
        lay_width / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
clearCityLay.setLayoutParams(lp);
clearCityLay.setBackgroundColor(Color.TRANSPARENT);
clearCityLay.setVisibility(View.GONE);
weatherButtons.addView(clearCityLay);
clearButtonText = new TextView(context);
RelativeLayout.LayoutParams clearTextLp = new RelativeLayout.LayoutParams(
        lay_width / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
clearButtonText.setLayoutParams(clearTextLp);
lp.addRule(RelativeLayout.CENTER_IN_PARENT);
clearButtonText.setText(context.getResources().getString(R.string.clear));
clearButtonText.setTextColor(Color.WHITE);
clearButtonText.setGravity(Gravity.CENTER);
clearButtonText.setEllipsize(TextUtils.TruncateAt.END);
clearButtonText.setMaxLines(1);

clearCityLay.addView(clearButtonText);
Util.setFontSize(clearButtonText, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);

GradientDrawable resetButtonDrawable = new GradientDrawable();
resetButtonDrawable.setShape(GradientDrawable.RECTANGLE);
resetButtonDrawable.setColor(Color.parseColor("#" + circleColor));
resetButtonDrawable.setStroke(0, Color.parseColor("#888888"));
resetButtonDrawable.setCornerRadius(25f);

// The check button is lay_width/3 by lay_width/7 (306 by 131) and visible at start. Here, as for
// the other buttons, the click listener sits on the label TextView rather than on the container.
checkCityLay = new DialogButtonView(context, circleColor);
checkCityLay.setLayoutParams(new RelativeLayout.LayoutParams(
        lay_width / 3, lay_width / 7));

checkCityLay.setBackgroundColor(Color.TRANSPARENT);

weatherButtons.addView(checkCityLay);
checkButtonText = new TextView(context);
lp1 = new RelativeLayout.LayoutParams(
        lay_width / 3 - leftMar, RelativeLayout.LayoutParams.MATCH_PARENT);
checkButtonText.setLayoutParams(lp1);
lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
checkButtonText.setText(context.getResources().getString(R.string.checkCity));
checkButtonText.setTextColor(Color.WHITE);
checkButtonText.setGravity(Gravity.CENTER);
checkButtonText.setMaxLines(1);
checkButtonText.setEllipsize(TextUtils.TruncateAt.END);

checkCityLay.addView(checkButtonText);
Util.setFontSize(checkButtonText, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);

GradientDrawable searchButtonDrawable = new GradientDrawable();
searchButtonDrawable.setShape(GradientDrawable.RECTANGLE);
searchButtonDrawable.setColor(Color.parseColor("#" + circleColor));
searchButtonDrawable.setStroke(0, Color.parseColor("#888888"));
searchButtonDrawable.setCornerRadius(25f);

// Yes/No confirmation row, hidden until needed
confirmButtonsLayout = new RelativeLayout(context);
RelativeLayout.LayoutParams confirmRowLp = new RelativeLayout.LayoutParams(
        lay_width, heightOffset);
confirmButtonsLayout.setLayoutParams(confirmRowLp);
confirmButtonsLayout.setGravity(Gravity.CENTER);
// Integer math runs left to right: 459 + 81*7/2 = 459 + 567/2 = 459 + 283 = 742 for lay_width 918.
confirmButtonsLayout.setY((lay_width / 2) + heightOffset * 7 / 2);
confirmButtonsLayout.setVisibility(View.GONE);
dialogLay.addView(confirmButtonsLayout);

DialogButtonView confirmYesButtonLay = new DialogButtonView(context, circleColor);
confirmYesButtonLay.setLayoutParams(new RelativeLayout.LayoutParams(lay_width / 3, RelativeLayout.LayoutParams.MATCH_PARENT));
// The row's gravity centres both buttons on the same spot. X offsets of -lay_width/5 and
// +lay_width/5 (-183 and 183 for 918, truncated toward zero) move them apart.
confirmYesButtonLay.setX(-lay_width / 5);
confirmYesButtonLay.setBackgroundColor(Color.TRANSPARENT);
confirmYesButtonLay.setGravity(Gravity.CENTER);
confirmButtonsLayout.addView(confirmYesButtonLay);

TextView yesButtonTextView = new TextView(context);
yesButtonTextView.setLayoutParams(new RelativeLayout.LayoutParams(lay_width / 3, RelativeLayout.LayoutParams.MATCH_PARENT));
yesButtonTextView.setText(context.getResources().getString(R.string.yes));
yesButtonTextView.setTextColor(Color.WHITE);
yesButtonTextView.setGravity(Gravity.CENTER);
yesButtonTextView.setMaxLines(1);
yesButtonTextView.setEllipsize(TextUtils.TruncateAt.END);
Util.setFontSize(yesButtonTextView, AppConstant.FONT_SIZE18, typeface, Typeface.NORMAL);
confirmYesButtonLay.addView(yesButtonTextView);

GradientDrawable yesButtonDrawableBg = new GradientDrawable();
yesButtonDrawableBg.setShape(GradientDrawable.RECTANGLE);
yesButtonDrawableBg.setColor(Color.parseColor("#" + circleColor));
yesButtonDrawableBg.setStroke(0, Color.parseColor("#888888"));
yesButtonDrawableBg.setCornerRadius(25f);
// Hands over WeatherActivity.pendingCityData rather than cityName, then hides the shared dialog
// container; this handler leaves the dialog's own fields as they are.
yesButtonTextView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        WeatherActivity.onYesBtnWeatherData(appPreferences, WeatherActivity.pendingCityData);
        AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
    }
});
DialogButtonView confirmNoButtonLay = new DialogButtonView(context, circleColor);
confirmNoButtonLay.setLayoutParams(new RelativeLayout.LayoutParams(lay_width / 3, RelativeLayout.LayoutParams.MATCH_PARENT));
confirmNoButtonLay.setBackgroundColor(Color.TRANSPARENT);
confirmNoButtonLay.setX(lay_width / 5);
confirmNoButtonLay.setGravity(Gravity.CENTER);

confirmButtonsLayout.addView(confirmNoButtonLay);
TextView noButtonTextView = new TextView(context);
noButtonTextView.setLayoutParams(new RelativeLayout.LayoutParams(lay_width / 3, RelativeLayout.LayoutParams.MATCH_PARENT));
noButtonTextView.setText(context.getResources().getString(R.string.no));
noButtonTextView.setTextColor(Color.WHITE);
noButtonTextView.setGravity(Gravity.CENTER);
noButtonTextView.setMaxLines(1);
noButtonTextView.setEllipsize(TextUtils.TruncateAt.END);
Util.setFontSize(noButtonTextView, AppConstant.FONT_SIZE18, typeface, Typeface.NORMAL);
confirmNoButtonLay.addView(noButtonTextView);

GradientDrawable noButtonDrawableBg = new GradientDrawable();
noButtonDrawableBg.setShape(GradientDrawable.RECTANGLE);
noButtonDrawableBg.setColor(Color.parseColor("#" + circleColor));
noButtonDrawableBg.setStroke(0, Color.parseColor("#888888"));
noButtonDrawableBg.setCornerRadius(25f);
// Discards the result. Emptying the text already fires the watcher below; the explicit resets that
// follow repeat its work, so the row and the check button come back either way.
noButtonTextView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        enterCityET.setText("");
        confirmButtonsLayout.setVisibility(View.GONE);
        checkButtonText.setVisibility(View.VISIBLE);
        checkCityLay.setVisibility(View.VISIBLE);
        descriptionText.setText("");
        temperatureText.setText("");
    }
});
// Only the exact empty string is rejected, so a name made only of spaces still starts a lookup.
// Hiding the check button first prevents another tap from starting a second lookup until a reset
// shows it again.
checkButtonText.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        cityName = enterCityET.getText().toString();
        if (!cityName.equals("")) {
            checkButtonText.setVisibility(View.GONE);
            checkCityLay.setVisibility(View.GONE);

            // Passes WeatherActivity's shared preferences along with the flags false and true, and
            // the typed name as the execute argument.
            new WeatherActivity.getWeather(context, WeatherActivity.appPreferences, false, true).execute(cityName);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
        }
    }
});
// Empties the field and returns to the pre-check state: clear hidden, check shown. The setText
// call also runs the watcher.
clearButtonText.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        enterCityET.setText("");
        clearCityLay.setVisibility(View.GONE);
        clearCityLay.setVisibility(View.GONE);
        checkCityLay.setVisibility(View.VISIBLE);
        checkButtonText.setVisibility(View.VISIBLE);

    }
});
enterCityET.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    // Acts only while the check button is hidden, that is, after a check. Any edit then drops the
    // result texts and the confirmation row and shows check again. Edits made while check is
    // visible change nothing here. Programmatic setText calls trigger this too.
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (checkCityLay.getVisibility() != View.VISIBLE) {
            confirmButtonsLayout.setVisibility(View.GONE);
            checkCityLay.setVisibility(View.VISIBLE);
            checkButtonText.setVisibility(View.VISIBLE);
            clearCityLay.setVisibility(View.GONE);
            descriptionText.setText("");
            temperatureText.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
});
// Callers attach mainLay; dialogLay is its only child.
return mainLay;

}
}
