/*
 * Exercises the home page's weather panel and WeatherActivity under Robolectric with native
 * graphics, against a local HTTP server answering from cities.csv. The @Before method starts that
 * server on a free port before each test and publishes its address in the weather.address system
 * property. The @After method clears the property and stops the server. Tests seed shared
 * preferences, click views found by their label text, and poll the main looper with await until
 * results fetched on other threads reach the screen.
 */
package hitech.circlelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import hitech.circlelauncher.customviews.WeatherBottom;
import hitech.circlelauncher.fragments.HomeFragment;
import hitech.circlelauncher.weatheractivity.WeatherActivity;

/**
 * Jobs 8 and 20: the home page's weather panel, and the weather screen against the stand-in in
 * stubs/weather.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {

    private HttpServer server;
    private SharedPreferences prefs;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the OS pick a free port; the CSV path is resolved against the working
        // directory.
        server = weather.WeatherServer.start(0, Paths.get("stubs/weather/cities.csv"));
        // The real port is known only after binding, so the address is built from
        // server.getAddress(); clearing it in @After keeps it from leaking into later tests.
        System.setProperty("weather.address", "http://127.0.0.1:" + server.getAddress().getPort());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
    }

    @After
    public void stopStandIn() {
        System.clearProperty("weather.address");
        server.stop(0);
    }

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Depth-first search returning the first match; a null text matches any view of the type, and
     * a non-null text assumes the type is a TextView.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Clicks the labelled view if it is clickable, otherwise only its direct parent, one level up;
     * the label is the assertion message when nothing matches.
     */
    private static void click(View root, int text) {
        View view = find(root, TextView.class, s(text));
        assertNotNull(s(text), view);
        (view.isClickable() ? view : (View) view.getParent()).performClick();
    }

    /**
     * Polls up to 100 times with a 50 ms sleep and a looper flush, about five seconds, because the
     * HTTP reply arrives off the main thread; it fails if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Formats a past time as 12-hour clock with AM/PM in English, e.g. hoursAgo(3) is three hours
     * before now; the long literal keeps hours times 3,600,000 from overflowing an int.
     */
    private static String hoursAgo(int hours) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    /**
     * Lays the unattached view out at a fixed 540 by 300 so the two drawings compared below have
     * equal size.
     */
    private static Bitmap draw(View view) {
        view.layout(0, 0, 540, 300);
        Bitmap bitmap = Bitmap.createBitmap(540, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static WeatherActivity startWeatherScreen() {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Job 8: the weather panel shows the stored weather and four days; tapping it opens WeatherActivity.
    @Test
    public void weatherPanelShowsStoredWeatherAndOpensWeatherScreen() {
        // 20 is stored in Celsius with unit F, so the panel must show 20 × 9/5 + 32 = 68°F.
        prefs.edit().putString(AppConstant.TEMP_CITY, "Paris").putString(AppConstant.TEMP_CONDITION, "Rain")
                .putInt(AppConstant.TEMP_CURRENT, 20).putString(AppConstant.TEMP_UNIT, "F").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) HomeFragment.baseView.getChildAt(3)).getChildAt(1).performClick();
        // One second of looper time lets delayed steps after the panel tap run before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(HomeFragment.weatherMiddle.isShown() && HomeFragment.weatherBtmBase.isShown());
        assertEquals("68°F", HomeFragment.tempTV.getText().toString());
        assertEquals("Paris", HomeFragment.locationTV.getText().toString());
        assertEquals("Rain", HomeFragment.conditionTV.getText().toString());

        Bitmap days = draw(new WeatherBottom(launcher, Launcher.themeColor, prefs, HomeFragment.typeface));
        // Clearing fourDay and redrawing must change the picture, which shows the fourth day is
        // drawn from that key.
        prefs.edit().putString(AppConstant.fourDay, "").commit();
        assertFalse("fourth day drawn from fourDay", days.sameAs(draw(new WeatherBottom(launcher, Launcher.themeColor, prefs, HomeFragment.typeface))));

        HomeFragment.tempTV.performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 20: Refresh fetches only past two hours; a found city is confirmed and saved; the unit switches C/F.
    @Test
    public void weatherScreenRefreshesChangesCityAndSwitchesUnit() throws Exception {
        WeatherActivity activity = startWeatherScreen();
        View root = activity.getWindow().getDecorView();
        View overlay = activity.findViewById(R.id.weatherProgBarLay);
        ViewGroup dialog = AppConstant.weatherActivityDialogLayout;

        // With the last fetch one hour ago, Refresh does not fetch and the progress overlay stays
        // hidden; at three hours it shows and the fetch runs.
        prefs.edit().putString(AppConstant.TEMP_LAST_NETW_CALL_TIME, hoursAgo(1)).commit();
        click(root, R.string.refresh);
        assertEquals(View.GONE, overlay.getVisibility());
        prefs.edit().putString(AppConstant.TEMP_LAST_NETW_CALL_TIME, hoursAgo(3)).commit();
        click(root, R.string.refresh);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        await(() -> overlay.getVisibility() == View.GONE);
        assertEquals("London", prefs.getString(AppConstant.TEMP_CITY, null));
        assertEquals("Clouds", prefs.getString(AppConstant.TEMP_CONDITION, null));
        assertEquals(15, prefs.getInt(AppConstant.TEMP_CURRENT, 0));
        assertEquals("15°C", WeatherActivity.tempTV.getText().toString());

        click(root, R.string.changeCity);
        // The lowercase name still resolves because the server matches cities case-insensitively
        // and replies with "Paris".
        find(dialog, EditText.class, null).setText("paris");
        click(dialog, R.string.checkCity);
        await(() -> find(dialog, TextView.class, s(R.string.is_this_correct)) != null);
        // Only confirming with Yes saves the city and its condition and updates the screen.
        click(dialog, R.string.yes);
        assertEquals("Paris", prefs.getString(AppConstant.TEMP_CITY, null));
        assertEquals("Clear", prefs.getString(AppConstant.TEMP_CONDITION, null));
        assertEquals("Paris", WeatherActivity.locationTV.getText().toString());
        assertEquals("20°C", WeatherActivity.tempTV.getText().toString());

        click(root, R.string.tempUnit);
        // Switching to Fahrenheit turns 20°C into 20 × 9/5 + 32 = 68°F; switching back restores
        // 20°C.
        click(dialog, R.string.fahrenheit);
        assertEquals("F", prefs.getString(AppConstant.TEMP_UNIT, null));
        assertEquals("68°F", WeatherActivity.tempTV.getText().toString());
        assertEquals(s(R.string.fahrenheit), WeatherActivity.currentUnitTV.getText().toString());
        click(root, R.string.tempUnit);
        click(dialog, R.string.celsius);
        assertEquals("20°C", WeatherActivity.tempTV.getText().toString());
        assertEquals(s(R.string.celsius), WeatherActivity.currentUnitTV.getText().toString());
    }

    // Job 20: Change city refuses an empty name and reports a city the service does not know.
    @Test
    public void changeCityRefusesEmptyNameAndReportsUnknownCity() throws Exception {
        WeatherActivity activity = startWeatherScreen();
        ViewGroup dialog = AppConstant.weatherActivityDialogLayout;
        click(activity.getWindow().getDecorView(), R.string.changeCity);
        // An empty name is refused with a toast before any request.
        click(dialog, R.string.checkCity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s(R.string.enterCityName), ShadowToast.getTextOfLatestToast());

        find(dialog, EditText.class, null).setText("Atlantis");
        click(dialog, R.string.checkCity);
        // The server answers 404 for an unknown city, so the dialog reports it, hides Yes and
        // never writes TEMP_CITY.
        await(() -> find(dialog, TextView.class, s(R.string.unableToFindCity)) != null);
        assertFalse(find(dialog, TextView.class, s(R.string.yes)).isShown());
        assertFalse(prefs.contains(AppConstant.TEMP_CITY));
    }
}
