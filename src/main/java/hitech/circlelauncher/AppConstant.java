package hitech.circlelauncher;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Shared state of the launcher: the overlay layouts and flags that the screens read directly,
 * the preference keys, the weather defaults and the pixel text sizes.
 */
public class AppConstant {

    /**
     * Pixel text sizes for Util.setFontSize (COMPLEX_UNIT_PX): size n is the screen width divided
     * by n, so a larger number gives smaller text. For example, 1080 px gives 54 for FONT_SIZE20.
     */
    private static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int FONT_SIZE10 = SCREEN_WIDTH / 10;
    public static int FONT_SIZE12 = SCREEN_WIDTH / 12;
    public static int FONT_SIZE14 = SCREEN_WIDTH / 14;
    public static int FONT_SIZE16 = SCREEN_WIDTH / 16;
    public static int FONT_SIZE18 = SCREEN_WIDTH / 18;
    public static int FONT_SIZE20 = SCREEN_WIDTH / 20;
    public static int FONT_SIZE22 = SCREEN_WIDTH / 22;
    public static int FONT_SIZE23 = SCREEN_WIDTH / 23;
    public static int FONT_SIZE25 = SCREEN_WIDTH / 25;
    public static int FONT_SIZE28 = SCREEN_WIDTH / 28;
    public static int FONT_SIZE30 = SCREEN_WIDTH / 30;

    // Overlay layouts; child 0 of each launcher overlay is the RelativeLayout a dialog goes in.
    public static RelativeLayout launcherActivityDialogLayout;
    public static RelativeLayout settingsDialogLayout;
    public static ViewGroup weatherActivityDialogLayout;

    // The home tile being rebound, set on its long press and cleared by Util.setBindAppInView.
    public static View SELECTED_VIEW;

    public static boolean IS_NOTE_CREATE = false;
    public static boolean IS_NOTE_UPDATE = false;
    public static boolean isDeleteInVisible = true;
    // True while Launcher's package and connectivity receiver is registered.
    public static boolean isReceiverRegistered = false;
    public static boolean isWallpaperChanged = false;
    public static boolean isRatingPromptShown = false;
    public static boolean IS_APP_HIDDEN = false;

    // Preference keys
    public static final String SONG_INDEX = "SONG_INDEX";
    public static final String SEEK_TIMER = "SEEK_TIMER";
    public static final String IS_SHUFFLE_ON = "IS_SHUFFLE_ON";
    public static final String IS_REPEAT_ON = "IS_REPEAT_ON";
    public static final String IS_PLAY_SONG_COMPLETED = "IS_PLAY_SONG_COMPLETED";
    public static final String IS_SEEK_BAR_TOUCHED = "IS_SEEK_BAR_TOUCHED";
    public static final String ONE_ROUND = "ONE_ROUND";
    public static final String TEMP_SONG_NAME = "TEMP_SONG_NAME";
    public static final String TEMP_ARTIST_NAME = "TEMP_ARTIST_NAME";
    public static final String LAY_POSTION = "LAY_POSTION";
    public static final String SELECTED_WALLPAPER = "SELECTED_WALLPAPER";
    public static final String SAVED_DATE = "SAVED_DATE";
    public static final String SAVED_DATE1 = "SAVED_DATE1";
    public static final String QUOTES_NO = "QUOTES_NO";
    public static final String IS_WEATHER_CHANGED = "IS_WEATHER_CHANGED";
    public static final String TEMP_CITY = "TEMP_CITY";
    public static final String TEMP_CONDITION = "TEMP_CONDITION";
    public static final String TEMP_CURRENT = "TEMP_CURRENT";
    public static final String TEMP_MIN = "TEMP_MIN";
    public static final String TEMP_MAX = "TEMP_MAX";
    public static final String TEMP_UNIT = "TEMP_UNIT";
    public static final String TEMP_LAST_NETW_CALL_TIME = "TEMP_LAST_NETW_CALL_TIME";
    public static final String TEMP_LAST_REFRESH_TIME = "TEMP_LAST_REFRESH_TIME";
    public static final String WEATHER_DEGREE = "WEATHER_DEGREE";
    public static final String Day1_Temp = "Day1_Temp";
    public static final String Day2_Temp = "Day2_Temp";
    public static final String Day3_Temp = "Day3_Temp";
    public static final String Day4_Temp = "Day4_Temp";
    public static final String oneDay = "oneDay";
    public static final String twoDay = "twoDay";
    public static final String threeDay = "threeDay";
    public static final String fourDay = "fourDay";

    // Weather shown before the first fetch; temperatures are Celsius.
    public static final String DEF_TEMP_CITY = "London";
    public static final String DEF_TEMP_CONDITION = "Clear";
    public static final int DEF_TEMP_CURRENT = 22;
    public static final int DEF_TEMP_MIN = 18;
    public static final int DEF_TEMP_MAX = 26;
    public static final String DEF_TEMP_UNIT = "C";
    // In the "dd-MM-yyyy hh:mm:ss aa" format that WeatherActivity parses.
    public static final String DEF_TEMP_LAST_REFRESH_TIME = "01-01-2000 12:00:00 AM";

    // The weather service's API key, sent after "&APPID=". No key is known here.
    public static String WEATHER_API_KEY = "0000000000000000";
}
