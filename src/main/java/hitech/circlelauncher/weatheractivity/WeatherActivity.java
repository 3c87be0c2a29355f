/*
 * Shows a full-screen weather panel built mostly in code: a city row, a large temperature, the
 * condition and a min–max line, then three tappable rows for refresh, change city and temperature
 * unit. Cached weather lives in SharedPreferences in Celsius; onCreate reads it, converts to
 * Fahrenheit only for display, and keeps the views in static fields so the static helpers and the
 * getWeather task can rewrite them later. getWeather fetches JSON off the UI thread, and
 * onPostExecute passes the text to onRefreshBtnWeatherData, which rewrites cache and views, or to
 * setDialogData, which fills the change-city dialog and keeps the JSON in pendingCityData. Those
 * helpers null-check the views because they may run before onCreate has built them.
 */
package hitech.circlelauncher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends AppCompatActivity {
    /**
     * Last weather JSON whose city name parsed in setDialogData; starts as an empty string and is
     * only ever overwritten, never cleared here.
     */
    static String pendingCityData = "";
    /**
     * Assigned in onCreate and then read by every click handler, so handlers must not run before
     * onCreate.
     */
    static SharedPreferences appPreferences;
    /**
     * Set to this in onCreate; onBackPressed finishes the activity through this reference.
     */
    public static Activity weatherActivityCtx;
    /**
     * Overlay shown by getWeather.onPreExecute and hidden in onPostExecute; onBackPressed also
     * hides it before anything else.
     */
    static RelativeLayout progressBarLayout;
    /**
     * Same instance as weatherActivityCtx, used where a Context is needed to build views and read
     * resources.
     */
    public static Context weatherCtx;

    /**
     * Created in onCreate and null until then; static helpers update them from outside the
     * activity instance.
     */
    public static TextView tempTV, conditionTV, maxMinTV, locationTV, dateTimeTV, lastRefreshTV,
            currentCityTV, currentUnitTV;
    /**
     * Row containers kept static alongside the text views they hold.
     */
    public static LinearLayout weatherLocationTVLayout, lastRefreshLayout, currentCityLayout, currentUnitLayout;
    /**
     * Hex colour without a leading '#'; each use prefixes "#" or "#80", the latter adding half
     * alpha for divider lines.
     */
    public static String themeColor;
    /**
     * Chosen once in onCreate from IS_FONT_DIGITAL and reused for every text view and for the
     * dialogs built later.
     */
    public static Typeface typeface;

    /**
     * Gives each of the three views a card-flip effect: scaleX shrinks from 1 to 0 in 100 ms, and
     * only when that ends does a second animator grow it back from 0 to 1 in another 100 ms. The
     * three views flip in parallel, so the whole effect lasts about 200 ms; callers use it to
     * signal that the displayed values were just set or confirmed.
     */
    public static void flipAnimation(final View tempTV, final View conditionTV, final View maxMinTV) {
        final ObjectAnimator tempOA1 = ObjectAnimator.ofFloat(tempTV, "scaleX" , 1f, 0f);
        final ObjectAnimator tempOA2 = ObjectAnimator.ofFloat(tempTV, "scaleX" , 0f, 1f);
        tempOA1.setInterpolator(new DecelerateInterpolator());
        tempOA1.setDuration(100);
        tempOA2.setDuration(100);
        tempOA2.setInterpolator(new AccelerateDecelerateInterpolator());
        // Chaining through onAnimationEnd makes the grow step wait for the shrink step; starting
        // both at once would let them fight over scaleX.
        tempOA1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tempOA2.start();
            }
        });
        tempOA1.start();


        final ObjectAnimator conditionOA1 = ObjectAnimator.ofFloat(conditionTV, "scaleX" , 1f, 0f);
        final ObjectAnimator conditionOA2 = ObjectAnimator.ofFloat(conditionTV, "scaleX" , 0f, 1f);
        conditionOA1.setInterpolator(new DecelerateInterpolator());
        conditionOA1.setDuration(100);
        conditionOA2.setDuration(100);
        conditionOA2.setInterpolator(new AccelerateDecelerateInterpolator());
        conditionOA1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                conditionOA2.start();
            }
        });
        conditionOA1.start();



        final ObjectAnimator maxMinOA1 = ObjectAnimator.ofFloat(maxMinTV, "scaleX" , 1f, 0f);
        final ObjectAnimator maxMinOA2 = ObjectAnimator.ofFloat(maxMinTV, "scaleX" , 0f, 1f);
        maxMinOA1.setInterpolator(new DecelerateInterpolator());
        maxMinOA1.setDuration(100);
        maxMinOA2.setDuration(100);
        maxMinOA2.setInterpolator(new AccelerateDecelerateInterpolator());
        maxMinOA1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                maxMinOA2.start();
            }
        });
        maxMinOA1.start();

    }

    /**
     * Stores the dialog overlay in AppConstant so the dialog rows and onBackPressed share one
     * reference. Tapping the overlay dismisses it, and it starts hidden. Must run after
     * setContentView, since findViewById needs the inflated layout.
     */
    private void initializeDialogLayout() {
        AppConstant.weatherActivityDialogLayout = findViewById(R.id.weatherActivityDialogLayout);
        AppConstant.weatherActivityDialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
            }
        });
        AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes one layer at a time: a visible progress overlay first, then a visible dialog,
     * and only when neither is showing does it finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (progressBarLayout != null && progressBarLayout.getVisibility() == View.VISIBLE) {
            progressBarLayout.setVisibility(View.GONE);
        }
        else if (AppConstant.weatherActivityDialogLayout != null && AppConstant.weatherActivityDialogLayout.getVisibility() == View.VISIBLE) {
            AppConstant.weatherActivityDialogLayout.setVisibility(View.GONE);
        }
        else {
            weatherActivityCtx.finish();
        }
    }

    // True when the last network call is more than two hours old
    public static boolean isTimeLimitOver(SharedPreferences aSharePreference) {
        // If nothing is stored yet the default text is used; when either string fails to parse,
        // the catch returns true so a refresh still goes ahead.
        String aTempLastApiCallTime = aSharePreference.getString(AppConstant.TEMP_LAST_NETW_CALL_TIME, AppConstant.DEF_TEMP_LAST_REFRESH_TIME);
        int aDateCompareResult;
        try {
            SimpleDateFormat aDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            Calendar aCal = Calendar.getInstance();
            // Moves the clock back two hours; Calendar.HOUR subtraction crosses midnight and AM/PM
            // correctly.
            aCal.add(Calendar.HOUR, -2);
            Date aTwoHrsAgoTime = aCal.getTime();
            // Formatting and reparsing cuts the time to whole seconds in the same pattern as the
            // stored text, so both sides of the comparison carry the same precision.
            String aTempTimeText = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(aTwoHrsAgoTime);
            Date date1 = aDateFormat.parse(aTempTimeText);
            Date date2 = aDateFormat.parse(aTempLastApiCallTime);
            // Example: now 3:15:00 PM gives 1:15:00 PM; a last call at 1:00:00 PM is earlier,
            // compareTo is positive and the result is true. A last call at 2:00:00 PM, or exactly
            // 1:15:00 PM, gives a negative or zero result and false.
            aDateCompareResult = date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        return aDateCompareResult > 0;
    }


    /**
     * Applies a refresh response: an empty string, which is how getWeather signals no network or a
     * failed request, changes nothing. City, condition and temperature are read from name,
     * weather[0].main and main.temp before any write, so a JSONException from a missing key leaves
     * the stored cache untouched.
     */
    private static void onRefreshBtnWeatherData(SharedPreferences aSharePreference, String aJsonOutput) {
        if (!aJsonOutput.equals("")) {
            try {
                JSONObject jsonObj = new JSONObject(aJsonOutput);
                String aCityName = jsonObj.get("name").toString();
                JSONArray weather = jsonObj.getJSONArray("weather");
                JSONObject weatherObj = (JSONObject) weather.get(0);
                String aTempCondition = weatherObj.get("main").toString();
                JSONObject mainObj = (JSONObject) jsonObj.get("main");
                // getInt truncates a decimal reading, so 21.7 is stored as 21.
                int aTempCurrentTemp = mainObj.getInt("temp");
                // Min and max are derived from the current reading by Util rather than read from
                // the response.
                int aTempMinTemp = Util.getMinTemp(aTempCurrentTemp);
                int aTempMaxTemp = Util.getMaxTemp(aTempCurrentTemp);
                Calendar aCal = Calendar.getInstance();
                Date aCurrDate = aCal.getTime();
                String aTempTimeText = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(aCurrDate.getTime());

                // Each apply updates the in-memory preferences at once and writes to disk later,
                // which is why the reads just below already see the new values.
                aSharePreference.edit().putString(AppConstant.TEMP_CITY, aCityName).apply();
                aSharePreference.edit().putString(AppConstant.TEMP_CONDITION, aTempCondition).apply();
                aSharePreference.edit().putInt(AppConstant.TEMP_CURRENT, aTempCurrentTemp).apply();
                aSharePreference.edit().putInt(AppConstant.TEMP_MIN, aTempMinTemp).apply();
                aSharePreference.edit().putInt(AppConstant.TEMP_MAX, aTempMaxTemp).apply();
                // Network-call time and refresh time are both set to now; isTimeLimitOver reads
                // the network-call time, so the next two hours of taps skip the fetch.
                aSharePreference.edit().putString(AppConstant.TEMP_LAST_NETW_CALL_TIME, aTempTimeText).apply();
                aSharePreference.edit().putString(AppConstant.TEMP_LAST_REFRESH_TIME, aTempTimeText).apply();
                // Flags the cached weather as changed for other readers of the same preferences.
                aSharePreference.edit().putBoolean(AppConstant.IS_WEATHER_CHANGED, true).apply();

                int aReturnTempMin = aSharePreference.getInt(AppConstant.TEMP_MIN, aTempMinTemp);
                int aReturnTempMax = aSharePreference.getInt(AppConstant.TEMP_MAX, aTempMaxTemp);

                // The cache is written even when the views are null, so a refresh that finishes
                // after the activity is gone still updates stored data.
                if (dateTimeTV != null && tempTV != null && conditionTV != null && maxMinTV != null) {
                    String aTempUnit = aSharePreference.getString(AppConstant.TEMP_UNIT, AppConstant.DEF_TEMP_UNIT);
                    // Stored values stay in Celsius; conversion applies only to the displayed
                    // copies, and any unit other than F, in either case, is shown unconverted.
                    if ("F".equalsIgnoreCase(aTempUnit)) {
                        aTempCurrentTemp = Util.convertCtoF(aTempCurrentTemp);
                        aReturnTempMin = Util.convertCtoF(aReturnTempMin);
                        aReturnTempMax = Util.convertCtoF(aReturnTempMax);
                    }
                    // The degree sign and the stored unit letter follow the number, so 21 with
                    // unit C reads "21°C".
                    tempTV.setText(aTempCurrentTemp + "\u00B0" + aTempUnit);
                    conditionTV.setText(aTempCondition);
                    // Renders as "min - max°unit", for example 18 and 24 in Celsius give "18 -
                    // 24°C".
                    maxMinTV.setText(aReturnTempMin + " - " + aReturnTempMax + "\u00B0" + aTempUnit);
                    dateTimeTV.setText(aSharePreference.getString(AppConstant.TEMP_LAST_REFRESH_TIME, AppConstant.DEF_TEMP_LAST_REFRESH_TIME));
                }
                flipAnimation(tempTV, conditionTV, maxMinTV);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses and stores exactly as onRefreshBtnWeatherData does, then also writes the new city
     * name into the location header and the change-city row. Views are updated only when all six
     * are non-null, and min and max come from the local values rather than being read back from
     * preferences.
     */
    public static void onYesBtnWeatherData(SharedPreferences aSharePreference, String aJsonOutput) {
        if (!aJsonOutput.equals("")) {
            try {
                JSONObject jsonObj = new JSONObject(aJsonOutput);
                String aCityName = jsonObj.get("name").toString();
                JSONArray weather = jsonObj.getJSONArray("weather");
                JSONObject weatherObj = (JSONObject) weather.get(0);
                String aTempCondition = weatherObj.get("main").toString();
                JSONObject mainObj = (JSONObject) jsonObj.get("main");
                int aTempCurrentTemp = mainObj.getInt("temp");
                int aTempMinTemp = Util.getMinTemp(aTempCurrentTemp);
                int aTempMaxTemp = Util.getMaxTemp(aTempCurrentTemp);
                Calendar aCal = Calendar.getInstance();
                Date aCurrDate = aCal.getTime();
                String aTempTimeText = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(aCurrDate.getTime());

                aSharePreference.edit().putString(AppConstant.TEMP_CITY, aCityName).apply();
                aSharePreference.edit().putString(AppConstant.TEMP_CONDITION, aTempCondition).apply();
                aSharePreference.edit().putInt(AppConstant.TEMP_CURRENT, aTempCurrentTemp).apply();
                aSharePreference.edit().putInt(AppConstant.TEMP_MIN, aTempMinTemp).apply();
                aSharePreference.edit().putInt(AppConstant.TEMP_MAX, aTempMaxTemp).apply();
                aSharePreference.edit().putString(AppConstant.TEMP_LAST_NETW_CALL_TIME, aTempTimeText).apply();
                aSharePreference.edit().putString(AppConstant.TEMP_LAST_REFRESH_TIME, aTempTimeText).apply();
                aSharePreference.edit().putBoolean(AppConstant.IS_WEATHER_CHANGED, true).apply();
                if (dateTimeTV != null && tempTV != null && conditionTV != null && maxMinTV != null && locationTV != null && currentCityTV != null) {
                    String aTempUnit = aSharePreference.getString(AppConstant.TEMP_UNIT, AppConstant.DEF_TEMP_UNIT);
                    if ("F".equalsIgnoreCase(aTempUnit)) {
                        aTempCurrentTemp = Util.convertCtoF(aTempCurrentTemp);
                        aTempMinTemp = Util.convertCtoF(aTempMinTemp);
                        aTempMaxTemp = Util.convertCtoF(aTempMaxTemp);
                    }
                    tempTV.setText(aTempCurrentTemp + "\u00B0" + aTempUnit);
                    locationTV.setText(aCityName);
                    currentCityTV.setText(aCityName);
                    conditionTV.setText(aTempCondition);
                    maxMinTV.setText(aTempMinTemp + " - " + aTempMaxTemp + "\u00B0" + aTempUnit);
                    dateTimeTV.setText(aSharePreference.getString(AppConstant.TEMP_LAST_REFRESH_TIME, AppConstant.DEF_TEMP_LAST_REFRESH_TIME));
                }
                flipAnimation(tempTV, conditionTV, maxMinTV);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the change-city dialog from a lookup result by writing to ChangeCityDialog's static
     * views, so the dialog must already have been built by buildCityDialog. A JSON with a name
     * shows "- City," with the confirmation prompt and buttons and keeps the JSON in
     * pendingCityData; an empty string shows the not-found message with clear controls. JSON
     * without a name throws, is caught, and leaves the dialog as it was.
     */
    public static void setDialogData(final Context context, String aWeatherString) {
        if (!aWeatherString.equals("")) {
            try {
                JSONObject jsonObj = new JSONObject(aWeatherString);
                String aCityName = jsonObj.get("name").toString();
                ChangeCityDialog.temperatureText.setText("- " + aCityName + ",");
                ChangeCityDialog.descriptionText.setText(context.getResources().getString(R.string.is_this_correct));
                ChangeCityDialog.confirmButtonsLayout.setVisibility(View.VISIBLE);

                ChangeCityDialog.checkButtonText.setVisibility(View.GONE);
                WeatherActivity.pendingCityData = aWeatherString;
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            ChangeCityDialog.temperatureText.setText(context.getResources().getString(R.string.unableToFindCity));
            ChangeCityDialog.descriptionText.setText("");
            ChangeCityDialog.checkButtonText.setVisibility(View.GONE);
            ChangeCityDialog.clearButtonText.setVisibility(View.VISIBLE);
            ChangeCityDialog.clearCityLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-renders the temperature lines from the cached Celsius values under the current unit
     * without any network call. Here only C, in either case, is shown unconverted; every other
     * stored unit is converted.
     */
    public static void updateWeatherUnit(SharedPreferences aSharePreference) {
        String aTempUnit = aSharePreference.getString(AppConstant.TEMP_UNIT, AppConstant.DEF_TEMP_UNIT);
        int aTempCurrentTemp = aSharePreference.getInt(AppConstant.TEMP_CURRENT, AppConstant.DEF_TEMP_CURRENT);
        int aReturnTempMin = aSharePreference.getInt(AppConstant.TEMP_MIN, AppConstant.DEF_TEMP_MIN);
        int aReturnTempMax = aSharePreference.getInt(AppConstant.TEMP_MAX, AppConstant.DEF_TEMP_MAX);
        if (tempTV != null && maxMinTV != null) {
            if ("C".equalsIgnoreCase(aTempUnit)) {
                tempTV.setText(aTempCurrentTemp + "\u00B0" + aTempUnit);
                maxMinTV.setText(aReturnTempMin + " - " + aReturnTempMax + "\u00B0" + aTempUnit);
            } else {
                aTempCurrentTemp = Util.convertCtoF(aTempCurrentTemp);
                aReturnTempMin = Util.convertCtoF(aReturnTempMin);
                aReturnTempMax = Util.convertCtoF(aReturnTempMax);
                tempTV.setText(aTempCurrentTemp + "\u00B0" + aTempUnit);
                maxMinTV.setText(aReturnTempMin + " - " + aReturnTempMax + "\u00B0" + aTempUnit);
            }
        }
        // Flips even when the text views are null; callers are expected to run this while the
        // activity is built.
        flipAnimation(tempTV, conditionTV, maxMinTV);
    }

    /**
     * Builds almost the whole screen in code on top of activity_weather: sizes come from the
     * display, values from the preference cache, and each tappable row gets its own listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay first
        // after super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weather);
        RelativeLayout.LayoutParams textParam;

        weatherCtx = this;
        weatherActivityCtx = this;
        int aDisplayWidth = getResources().getDisplayMetrics().widthPixels;
        // One margin unit is a fortieth of the screen width, for example 27 px on a 1080 px wide
        // screen.
        int aMargin = aDisplayWidth / 40;

        // Same preferences file that getWeather and the static helpers receive, so all of them see
        // one cache.
        appPreferences = weatherCtx.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
        Util.applyLanguage(weatherActivityCtx, appPreferences);
        initializeDialogLayout();

        themeColor = appPreferences.getString("THEME_COLOR", "00FF00");
        // Usable height excludes the status bar, so the vertical positions below are fractions of
        // the visible area.
        int aDisplayHeight = getResources().getDisplayMetrics().heightPixels - Util.getStatusBarHeight(weatherCtx);

        if (appPreferences.getBoolean("IS_FONT_DIGITAL", false)) {
            typeface = Typeface.createFromAsset(weatherCtx.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar colouring needs API 21 or higher; older devices keep their default.
            getWindow().setStatusBarColor(Color.parseColor("#" + "000000"));
        }

        String cityName = appPreferences.getString(AppConstant.TEMP_CITY, AppConstant.DEF_TEMP_CITY);
        String weatherCondition = appPreferences.getString(AppConstant.TEMP_CONDITION, AppConstant.DEF_TEMP_CONDITION);
        String weatherUnit = appPreferences.getString(AppConstant.TEMP_UNIT, AppConstant.DEF_TEMP_UNIT);
        int aCurrTemp = appPreferences.getInt(AppConstant.TEMP_CURRENT, AppConstant.DEF_TEMP_CURRENT);

        final RelativeLayout mainLayout = findViewById(R.id.weatherBackground);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        progressBarLayout = findViewById(R.id.weatherProgBarLay);
        // An empty listener still makes the overlay clickable, so taps while loading are consumed
        // instead of reaching the rows underneath.
        progressBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // City header row, W/14 tall and placed 3 margin units from the top; on a 1080 px screen
        // that is 77 px tall at y 81.
        weatherLocationTVLayout = new LinearLayout(weatherCtx);
        LinearLayout.LayoutParams locationLP = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, aDisplayWidth / 14);
        weatherLocationTVLayout.setLayoutParams(locationLP);
        weatherLocationTVLayout.setGravity(Gravity.CENTER);
        weatherLocationTVLayout.setOrientation(LinearLayout.HORIZONTAL);
        weatherLocationTVLayout.setY(aMargin * 3);
        mainLayout.addView(weatherLocationTVLayout);

        ImageView locationIcon = new ImageView(weatherCtx);
        locationIcon.setLayoutParams(new RelativeLayout.LayoutParams(aDisplayWidth / 14, aDisplayWidth / 14));
        locationIcon.setImageResource(R.drawable.location);
        weatherLocationTVLayout.addView(locationIcon);

        locationTV = new TextView(weatherCtx);
        LinearLayout.LayoutParams locationTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        locationTV.setLayoutParams(locationTextParam);
        locationTV.setGravity(Gravity.CENTER);
        locationTV.setText(cityName);
        locationTV.setTextColor(Color.parseColor("#" + "FFFFFF"));
        Util.setFontSize(locationTV, aDisplayWidth / 22, typeface, Typeface.NORMAL);
        weatherLocationTVLayout.addView(locationTV);

        // Vertical stack by absolute y: with a visible height of 1800 and width 1080, the
        // temperature sits at y 300 with height 360, the condition at 660, and the min–max line at
        // 660 + 77 = 737.
        tempTV = new TextView(weatherCtx);
        textParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, aDisplayHeight / 5);
        tempTV.setLayoutParams(textParam);
        // Celsius is shown as stored; any other unit converts the cached Celsius reading first.
        if ("C".equalsIgnoreCase(weatherUnit)) {
            tempTV.setText(aCurrTemp + "\u00B0" + weatherUnit);
        }
        else {
            int aTempConvCurrTemp = Util.convertCtoF(aCurrTemp);
            tempTV.setText(aTempConvCurrTemp + "\u00B0" + weatherUnit);
        }
        tempTV.setGravity(Gravity.CENTER);
        tempTV.setTextColor(Color.parseColor("#" + themeColor));
        tempTV.setY(aDisplayHeight / 6);
        Util.setFontSize(tempTV, aDisplayWidth / 4, typeface, Typeface.NORMAL);
        mainLayout.addView(tempTV);

        conditionTV = new TextView(weatherCtx);
        LinearLayout.LayoutParams conditionParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aDisplayWidth / 14);
        conditionTV.setLayoutParams(conditionParam);
        conditionTV.setText(weatherCondition);
        conditionTV.setGravity(Gravity.CENTER);
        conditionTV.setTextColor(Color.parseColor("#" + themeColor));
        conditionTV.setY((aDisplayHeight / 6) + (aDisplayHeight / 5));
        Util.setFontSize(conditionTV, aDisplayWidth / 22, typeface, Typeface.NORMAL);
        mainLayout.addView(conditionTV);

        int aReturnTempMin = appPreferences.getInt(AppConstant.TEMP_MIN, AppConstant.DEF_TEMP_MIN);
        int aReturnTempMax = appPreferences.getInt(AppConstant.TEMP_MAX, AppConstant.DEF_TEMP_MAX);

        maxMinTV = new TextView(weatherCtx);
        textParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, aDisplayWidth / 14);
        maxMinTV.setLayoutParams(textParam);
        // Same unit rule as the temperature line, applied to the cached min and max.
        if ("C".equalsIgnoreCase(weatherUnit))
            maxMinTV.setText(aReturnTempMin + " - " + aReturnTempMax + "\u00B0" + weatherUnit);
        else {
            aReturnTempMin = Util.convertCtoF(aReturnTempMin);
            aReturnTempMax = Util.convertCtoF(aReturnTempMax);
            maxMinTV.setText(aReturnTempMin + " - " + aReturnTempMax + "\u00B0" + weatherUnit);
        }
        maxMinTV.setGravity(Gravity.CENTER);
        maxMinTV.setTextColor(Color.parseColor("#" + themeColor));
        maxMinTV.setY((aDisplayHeight / 6) + (aDisplayHeight / 5) + (aDisplayWidth / 14));
        Util.setFontSize(maxMinTV, aDisplayWidth / 24, typeface, Typeface.NORMAL);
        mainLayout.addView(maxMinTV);

        // Options block takes the bottom third, lifted by H/40: with H 1800 it is 600 tall at y
        // 1800 − 600 − 45 = 1155.
        int aOptionsHeight = aDisplayHeight / 3;
        LinearLayout optionsLayout = new LinearLayout(weatherCtx);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aOptionsHeight);
        optionsLayout.setLayoutParams(layoutParam);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.setY(aDisplayHeight - aOptionsHeight - aDisplayHeight / 40);
        optionsLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(optionsLayout);

        // Thin divider, W/200 high (5 px at 1080 wide), drawn in the theme colour at half alpha;
        // one precedes each of the three rows.
        LinearLayout optionsBaseLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(aDisplayWidth - aMargin * 4, aDisplayWidth / 200);
        optionsBaseLayout.setLayoutParams(layoutParam);
        optionsBaseLayout.setBackgroundColor(Color.parseColor("#80" + themeColor));
        optionsBaseLayout.setGravity(Gravity.CENTER);
        optionsLayout.addView(optionsBaseLayout);

        LinearLayout refreshLayout = new LinearLayout(weatherCtx);
        // Each row is a third of the block minus the divider, 600/3 − 5 = 195 px, so three rows
        // and three dividers fill it.
        layoutParam = new LinearLayout.LayoutParams(aDisplayWidth - aMargin * 4, (aOptionsHeight / 3) - aDisplayWidth / 200);
        refreshLayout.setLayoutParams(layoutParam);
        refreshLayout.setGravity(Gravity.CENTER);
        refreshLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.addView(refreshLayout);

        // Slides the row in from one full width to the right; the start offsets 50, 100 and 150 ms
        // stagger the three rows.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(100);
        animation.setStartOffset(50);
        refreshLayout.startAnimation(animation);

        // Fetches only when connected and the last network call is over two hours old; otherwise
        // it just stamps the current time as the refresh time and flips the cached values, which
        // limits how often the service is called.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isNetworkConnected(weatherCtx)) {
                    if (isTimeLimitOver(appPreferences)) {
                        String cityName = appPreferences.getString(AppConstant.TEMP_CITY, AppConstant.DEF_TEMP_CITY);
                        // refreshMain true and showCityDialog false route the result to
                        // onRefreshBtnWeatherData only; the stored city is the query.
                        new getWeather(weatherCtx, appPreferences, true, false).execute(cityName);
                    } else {
                        Calendar aCal = Calendar.getInstance();
                        Date aCurrDate = aCal.getTime();
                        String aTempTimeText = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(aCurrDate);
                        appPreferences.edit().putString(AppConstant.TEMP_LAST_REFRESH_TIME, aTempTimeText).apply();
                        dateTimeTV.setText(aTempTimeText);
                        flipAnimation(tempTV, conditionTV, maxMinTV);
                    }
                } else {
                    String aMessage = weatherCtx.getResources().getString(R.string.connectToInternet);
                    // Snack bar on API 22 or higher, a toast on older versions; the same fallback
                    // is used by all three rows.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Util.showSnackBar(mainLayout, aMessage, Toast.LENGTH_SHORT, themeColor);
                    }
                    else {
                        Toast.makeText(weatherCtx, aMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        TextView refreshBtnText = new TextView(weatherCtx);
        // Label height base: with an options height of 600 this is 197, split 3/5 for the title
        // (118 px) and 2/5 for the small status line (78 px).
        int aOptionsTextHeight = (aOptionsHeight / 3) - 3;
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aOptionsTextHeight * 3 / 5);
        refreshBtnText.setLayoutParams(layoutParam);
        refreshBtnText.setText(weatherCtx.getResources().getString(R.string.refresh));
        refreshBtnText.setTextColor(Color.parseColor("#" + "FFFFFF"));
        refreshBtnText.setPadding(20, 0, 0, 0);
        refreshBtnText.setGravity(Gravity.BOTTOM);
        Util.setFontSize(refreshBtnText, aDisplayWidth / 16, typeface, Typeface.NORMAL);
        refreshLayout.addView(refreshBtnText);

        lastRefreshLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aOptionsTextHeight * 2 / 5);
        lastRefreshLayout.setLayoutParams(layoutParam);
        lastRefreshLayout.setOrientation(LinearLayout.HORIZONTAL);
        refreshLayout.addView(lastRefreshLayout);

        lastRefreshTV = new TextView(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(25, 0, 0, 0);
        lastRefreshTV.setLayoutParams(layoutParam);
        lastRefreshTV.setText(weatherCtx.getResources().getString(R.string.lastRefresh));
        lastRefreshTV.setTextColor(Color.parseColor("#66" + "FFFFFF"));
        lastRefreshTV.setGravity(Gravity.CENTER_VERTICAL);
        Util.setFontSize(lastRefreshTV, aDisplayWidth / 30, typeface, Typeface.NORMAL);
        lastRefreshLayout.addView(lastRefreshTV);

        // Shows the stored refresh time text as saved, in the dd-MM-yyyy hh:mm:ss aa pattern used
        // when writing it.
        String aTempLastRefreshTime = appPreferences.getString(AppConstant.TEMP_LAST_REFRESH_TIME, AppConstant.DEF_TEMP_LAST_REFRESH_TIME);
        dateTimeTV = new TextView(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(10, 0, 0, 0);
        dateTimeTV.setLayoutParams(layoutParam);
        dateTimeTV.setText(aTempLastRefreshTime);
        dateTimeTV.setTextColor(Color.parseColor("#66" + "FFFFFF"));
        dateTimeTV.setGravity(Gravity.CENTER_VERTICAL);
        Util.setFontSize(dateTimeTV, aDisplayWidth / 30, typeface, Typeface.NORMAL);
        lastRefreshLayout.addView(dateTimeTV);

        LinearLayout changeCityBaseLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(aDisplayWidth - aMargin * 4, aDisplayWidth / 200);
        changeCityBaseLayout.setLayoutParams(layoutParam);
        changeCityBaseLayout.setBackgroundColor(Color.parseColor("#80" + themeColor));
        changeCityBaseLayout.setGravity(Gravity.CENTER);
        optionsLayout.addView(changeCityBaseLayout);

        LinearLayout changeCityLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(aDisplayWidth - aMargin * 4, (aOptionsHeight / 3) - aDisplayWidth / 200);
        changeCityLayout.setLayoutParams(layoutParam);
        changeCityLayout.setGravity(Gravity.CENTER);
        optionsLayout.addView(changeCityLayout);
        changeCityLayout.setOrientation(LinearLayout.VERTICAL);


        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(100);
        animation.setStartOffset(100);
        changeCityLayout.startAnimation(animation);
        changeCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isNetworkConnected(weatherCtx)) {
                    // The overlay's first child holds the dialog; clearing it first keeps only one
                    // dialog inside at a time before the city dialog is added and shown.
                    RelativeLayout dialogLayout = (RelativeLayout) AppConstant.weatherActivityDialogLayout.getChildAt(0);
                    dialogLayout.removeAllViews();
                    dialogLayout.addView(ChangeCityDialog.buildCityDialog(weatherCtx, aDisplayWidth, themeColor, typeface, appPreferences));
                    AppConstant.weatherActivityDialogLayout.setVisibility(View.VISIBLE);
                } else {
                    String aMessage = weatherCtx.getResources().getString(R.string.connectToInternet);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Util.showSnackBar(mainLayout, aMessage, Toast.LENGTH_SHORT, themeColor);
                    }
                    else {
                        Toast.makeText(weatherCtx, aMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        TextView changeCityBtnText = new TextView(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aOptionsTextHeight * 3 / 5);
        changeCityBtnText.setLayoutParams(layoutParam);
        changeCityBtnText.setText(weatherCtx.getResources().getString(R.string.changeCity));
        changeCityBtnText.setTextColor(Color.parseColor("#" + "FFFFFF"));
        changeCityBtnText.setPadding(20, 0, 0, 0);
        changeCityBtnText.setGravity(Gravity.BOTTOM);
        Util.setFontSize(changeCityBtnText, aDisplayWidth / 16, typeface, Typeface.NORMAL);
        changeCityLayout.addView(changeCityBtnText);

        currentCityLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aOptionsTextHeight * 2 / 5);
        currentCityLayout.setLayoutParams(layoutParam);
        currentCityLayout.setOrientation(LinearLayout.HORIZONTAL);
        changeCityLayout.addView(currentCityLayout);

        currentCityTV = new TextView(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(25, 0, 0, 0);
        currentCityTV.setLayoutParams(layoutParam);
        currentCityTV.setText(cityName);
        currentCityTV.setTextColor(Color.parseColor("#66" + "FFFFFF"));
        currentCityTV.setGravity(Gravity.CENTER_VERTICAL);
        Util.setFontSize(currentCityTV, aDisplayWidth / 30, typeface, Typeface.NORMAL);
        currentCityLayout.addView(currentCityTV);

        LinearLayout tempUnitBaseLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(aDisplayWidth - aMargin * 4, aDisplayWidth / 200);
        tempUnitBaseLayout.setLayoutParams(layoutParam);
        tempUnitBaseLayout.setBackgroundColor(Color.parseColor("#80" + themeColor));
        tempUnitBaseLayout.setGravity(Gravity.CENTER);
        optionsLayout.addView(tempUnitBaseLayout);

        LinearLayout tempUnitLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(aDisplayWidth - aMargin * 4, (aOptionsHeight / 3) - aDisplayWidth / 200);
        tempUnitLayout.setLayoutParams(layoutParam);
        tempUnitLayout.setGravity(Gravity.CENTER);
        tempUnitLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.addView(tempUnitLayout);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(100);
        animation.setStartOffset(150);
        tempUnitLayout.startAnimation(animation);
        // Same flow as the change-city row, but fills the container with the unit dialog; it also
        // requires a connection before opening.
        tempUnitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isNetworkConnected(weatherCtx)) {
                    RelativeLayout dialogLayout = (RelativeLayout) AppConstant.weatherActivityDialogLayout.getChildAt(0);
                    dialogLayout.removeAllViews();
                    dialogLayout.addView(ChangeTempUnitDialog.buildUnitDialog(weatherCtx, aDisplayWidth, themeColor, typeface));
                    AppConstant.weatherActivityDialogLayout.setVisibility(View.VISIBLE);
                } else {
                    String aMessage = weatherCtx.getResources().getString(R.string.connectToInternet);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Util.showSnackBar(mainLayout, aMessage, Toast.LENGTH_SHORT, themeColor);
                    }
                    else {
                        Toast.makeText(weatherCtx, aMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        TextView tempUnitBtnText = new TextView(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aOptionsTextHeight * 3 / 5);
        tempUnitBtnText.setLayoutParams(layoutParam);
        tempUnitBtnText.setText(weatherCtx.getResources().getString(R.string.tempUnit));
        tempUnitBtnText.setTextColor(Color.parseColor("#" + "FFFFFF"));
        tempUnitBtnText.setEllipsize(TextUtils.TruncateAt.END);
        tempUnitBtnText.setMaxLines(1);
        tempUnitBtnText.setPadding(20, 0, 0, 0);
        tempUnitBtnText.setGravity(Gravity.BOTTOM);
        Util.setFontSize(tempUnitBtnText, aDisplayWidth / 16, typeface, Typeface.NORMAL);
        tempUnitLayout.addView(tempUnitBtnText);

        currentUnitLayout = new LinearLayout(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aOptionsTextHeight * 2 / 5);
        currentUnitLayout.setLayoutParams(layoutParam);
        currentUnitLayout.setOrientation(LinearLayout.HORIZONTAL);
        tempUnitLayout.addView(currentUnitLayout);

        currentUnitTV = new TextView(weatherCtx);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(25, 0, 0, 0);
        currentUnitTV.setLayoutParams(layoutParam);
        // Exact, case-sensitive match on "C"; any other stored unit shows the Fahrenheit label.
        if ("C".equals(appPreferences.getString(AppConstant.TEMP_UNIT, AppConstant.DEF_TEMP_UNIT))) {
            currentUnitTV.setText(weatherCtx.getResources().getString(R.string.celsius));
        }
        else {
            currentUnitTV.setText(weatherCtx.getResources().getString(R.string.fahrenheit));
        }
        currentUnitTV.setTextColor(Color.parseColor("#66" + "FFFFFF"));
        currentUnitTV.setGravity(Gravity.CENTER_VERTICAL);
        Util.setFontSize(currentUnitTV, aDisplayWidth / 30, typeface, Typeface.NORMAL);
        currentUnitLayout.addView(currentUnitTV);

        // Flips the freshly built values once so opening the screen plays the same effect as a
        // refresh.
        flipAnimation(tempTV, conditionTV, maxMinTV);
        Util.setScreenSize(weatherActivityCtx);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.applyLanguage(weatherActivityCtx, appPreferences);
    }

    /**
     * Background fetch for one city name passed to execute. The two flags choose where
     * onPostExecute sends the response, and both may be set, in which case the refresh runs before
     * the dialog update.
     */
    public static class getWeather extends AsyncTask<String, String, String> {
        @SuppressLint("StaticFieldLeak")
        Context context;
        boolean refreshMain;
        boolean showCityDialog;
        SharedPreferences preferences;

        public getWeather(Context aContext, SharedPreferences aSharePreference, boolean aRefreshMain, boolean aShowCityDialog) {
            context = aContext;
            preferences = aSharePreference;
            refreshMain = aRefreshMain;
            showCityDialog = aShowCityDialog;
        }

        @Override
        protected String doInBackground(String... strings) {
            String aJsonStr = "";
            if (Util.isNetworkConnected(context)) {
                try {
                    // strings[0] is the city name, URL-encoded, so "New York" becomes "New+York".
                    // units=metric makes the service return Celsius, and every stored temperature
                    // in this class assumes Celsius. The system property "weather.address"
                    // points the request at another server, such as the stand-in in stubs/weather.
                    String url = System.getProperty("weather.address", "http://api.openweathermap.org") + "/data/2.5/weather?q=" + URLEncoder.encode(strings[0], "UTF-8") + "&units=metric&APPID=" + AppConstant.WEATHER_API_KEY;
                    URL requestUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
                    conn.connect();
                    InputStream stream = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                    StringBuffer stringBuffer = new StringBuffer();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // Lines are rejoined with newlines, so the returned text is the whole
                        // body, which JSONObject parses regardless of the added line breaks.
                        stringBuffer.append(line + "\n");
                    }
                    aJsonStr = stringBuffer.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return aJsonStr;
        }

        @Override
        protected void onPreExecute() {
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(String aString) {
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }
            if (refreshMain) {
                onRefreshBtnWeatherData(preferences, aString);
            }
            if (showCityDialog) {
                setDialogData(context, aString);
            }
        }
    }
}
