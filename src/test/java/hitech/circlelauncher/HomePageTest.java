/*
 * Drives the home page through Robolectric: each test starts the launcher, clicks tiles, arrows,
 * clock, calendar or settings rows, and checks the intents sent, the dialogs shown, the views
 * changed and the rows saved. The static helpers find a tile by its APP_NAME tag, make actions
 * resolve to fake activities, open the app picker from the launcher's dialog and read saved tiles
 * back from the database. The launcher keeps its pager, views and dialog layouts in static fields
 * such as Launcher.mPager and AppConstant.launcherActivityDialogLayout, so the helpers only work
 * after start() has built a launcher. Async tasks run on the calling thread, so background loads
 * are done before the checks.
 */
package hitech.circlelauncher;

import static hitech.circlelauncher.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hitech.circlelauncher.bindappactivity.BindAppActivity;
import hitech.circlelauncher.clockandcalender.AnalogClockView;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.fragments.HomeFragment;
import hitech.circlelauncher.hiddenapps.activities.HiddenAppsActivity;
import hitech.circlelauncher.otheractivity.BackGroundWallpaper;
import hitech.circlelauncher.otheractivity.LanguageActivity;

/**
 * Jobs 3 to 6 and 9: the home page's tiles, rebinding, battery/clock/calendar, centre panels and
 * the settings dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageTest {

    /**
     * Hands every AsyncTask to an executor that runs it on the calling thread, so doInBackground
     * for app lists and database work has run by the time the test reaches its next line.
     */
    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Registers a fake activity in a made-up package and makes an intent with just this action
     * resolve to it. The activity's class name is the action string itself, so the package manager
     * has a handler for the action.
     */
    static void handle(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = packages().addActivityIfNotPresent(new ComponentName("com.example.system", action));
        packages().addResolveInfoForIntent(new Intent(action), info);
    }

    /**
     * Walks the pager's view tree and returns the first view whose APP_NAME tag equals the name.
     * If no view carries the name, get(0) throws and the test fails. A rebind changes the tag, so
     * a tile is found by its current name, not its seeded one.
     */
    static View tile(String name) {
        List<View> found = new ArrayList<>();
        find(Launcher.mPager, v -> name.equals(v.getTag(R.string.APP_NAME)), found);
        return found.get(0);
    }

    // Job 3: a tile starts its app; a missing app gives the not-found dialog with Change/Install.
    @Test
    public void tileStartsItsAppOrShowsAppNotFound() {
        // Of the four seeded tiles, only this one's app is installed. The picker apps are
        // installed too, for the rebind at the end.
        install("Gmail", "com.google.android.gm");
        installPickerApps();
        Launcher launcher = start();

        // The intent returned by next is checked by its package, which shows the tile launched the
        // installed app.
        tile("Gmail").performClick();
        assertEquals("com.google.android.gm", next(launcher).getComponent().getPackageName());

        // This tile's app is not installed, so the click shows the shared not-found layout instead
        // of starting anything. Tapping Install sends a store URI for the tile's package and hides
        // the layout.
        tile("Twitter").performClick();
        View dialog = AppConstant.launcherActivityDialogLayout;
        assertEquals(View.VISIBLE, dialog.getVisibility());
        text(dialog, launcher.getString(R.string.application_not_found));
        tap(dialog, launcher.getString(R.string.installApp));
        assertEquals(Uri.parse("market://details?id=com.twitter.android"), next(launcher).getData());
        assertEquals(View.GONE, dialog.getVisibility());

        // The same layout serves every tile. Install now names the first tile's package, so the
        // dialog follows the tile clicked last.
        tile("Phone").performClick();
        tap(dialog, launcher.getString(R.string.installApp));
        assertEquals(Uri.parse("market://details?id=com.lw.win10dialer"), next(launcher).getData());

        // An earlier long press, dismissed, must not take the app that the tapped tile changes to.
        tile("Gmail").performLongClick();
        launcher.onBackPressed();
        // The reference is kept because the tile's APP_NAME tag changes after the pick, and
        // tile("Phone") would then find nothing.
        View phone = tile("Phone");
        phone.performClick();
        pickZulu(openPicker());
        assertEquals("Zulu", phone.getTag(R.string.APP_NAME));
        assertEquals("Gmail", tile("Gmail").getTag(R.string.APP_NAME));
        // Saved row 0 belongs to the first tile. The stored package text joins the activity class
        // and the package with ##.
        assertSavedTile(0, "Zulu", "com.example.zulu.Main##com.example.zulu");
    }

    /**
     * Installs eight apps for the picker. Each package is the lower-cased name after com.example.,
     * so Zulu becomes com.example.zulu, which the saved-row checks expect.
     */
    static void installPickerApps() {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Zulu"})
            install(name, "com.example." + name.toLowerCase());
    }

    /** Long-presses the tile, which selects it, and opens the picker from the bind dialog. */
    static BindAppActivity changeApp(View tile) {
        // performLongClick returns true only when a long-click handler consumed the press, so this
        // also proves the tile has one.
        assertTrue(tile.performLongClick());
        assertSame(tile, AppConstant.SELECTED_VIEW);
        return openPicker();
    }

    /** Taps the open dialog's Change app, opens the picker it starts and searches "z". */
    static BindAppActivity openPicker() {
        // The helper is static and the dialog belongs to the launcher, so the launcher is reached
        // through its static context.
        tap(AppConstant.launcherActivityDialogLayout, Launcher.launcherActivityCtx.getString(R.string.changeApp));
        Intent pick = next(Launcher.launcherActivityCtx);
        assertEquals(BindAppActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the intent the launcher sent, so whatever extras it carries
        // reach BindAppActivity.
        BindAppActivity picker = Robolectric.buildActivity(BindAppActivity.class, pick).setup().get();
        // Idling runs the work that setup posted before the search box is used. The idle after the
        // text change lets the filter reach the grid.
        idle();
        // The search narrows the grid so that pickZulu can find the Zulu cell among the views laid
        // out.
        BindAppActivity.searchEt.setText("z");
        idle();
        return picker;
    }

    /** Taps Zulu's icon in the picker's grid. */
    static void pickZulu(BindAppActivity picker) {
        // The cell is the parent of the Zulu label. The first child of its first child is taken as
        // the icon, so this depends on the order of children in the cell layout.
        ViewGroup cell = (ViewGroup) text(picker.getListView(), "Zulu").getParent();
        ((ViewGroup) cell.getChildAt(0)).getChildAt(0).performClick();
    }

    /**
     * Opens a new connection on the application and compares one saved row by index.
     * getAllSavedApps is called once per field, and the connection is closed at the end.
     */
    static void assertSavedTile(int index, String name, String app) {
        DatabaseConn db = new DatabaseConn(RuntimeEnvironment.getApplication()).open();
        assertEquals(name, db.getAllSavedApps().get(index).getAppName());
        assertEquals(app, db.getAllSavedApps().get(index).getPackageName());
        db.close();
    }

    // Job 4: long-press, Change app, pick an app in the grid; the tile and its row keep it; App info.
    @Test
    public void rebindTileThroughBindAppActivity() {
        installPickerApps();
        // The Zulu activity gets icon resource id 1, and that id in the zulu package resolves to
        // this drawable. The tile's icon can then be compared by identity.
        Drawable zuluIcon = new ColorDrawable(0xFF123456);
        packages().addActivityIfNotPresent(new ComponentName("com.example.zulu", "com.example.zulu.Main")).icon = 1;
        packages().addDrawableResolution("com.example.zulu", 1, zuluIcon);
        Launcher launcher = start();

        // This is the fourth seeded tile. The reference is held because its name tag changes.
        View twitter = tile("Twitter");
        BindAppActivity picker = changeApp(twitter);
        pickZulu(picker);

        // Picking an app finishes the picker and shows a toast of the app name followed by
        // changedAppMsg.
        assertTrue(picker.isFinishing());
        assertEquals("Zulu " + launcher.getString(R.string.changedAppMsg), ShadowToast.getTextOfLatestToast());
        // Child 1 of the tile is its label and child 0 holds the icon image. Both must show Zulu
        // after the rebind.
        assertEquals("Zulu", ((TextView) ((ViewGroup) twitter).getChildAt(1)).getText().toString());
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) twitter).getChildAt(0)).getChildAt(0);
        assertSame(zuluIcon, icon.getDrawable());

        // Row 3 is the fourth tile, the one just rebound.
        assertSavedTile(3, "Zulu", "com.example.zulu.Main##com.example.zulu");
        // A second start re-reads the tiles, so finding Zulu proves the change was stored. Its
        // TILE_NUM is 4, one more than row index 3.
        start();
        View zulu = tile("Zulu");
        assertEquals(4, zulu.getTag(R.string.TILE_NUM));

        zulu.performLongClick();
        // App info sends the application-details settings action with a package: URI built from
        // the tile's package.
        tap(AppConstant.launcherActivityDialogLayout, launcher.getString(R.string.appInfo));
        Intent info = next(Launcher.launcherActivityCtx);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:com.example.zulu"), info.getData());
    }

    // Job 4: in list mode a row of the picker binds the tile.
    @Test
    public void rebindTileFromThePickersList() {
        installPickerApps();
        start();
        // A package change before the picker resumes reloads it in the chosen list mode.
        Launcher.sharedPreferences.edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        View gmail = tile("Gmail");
        // Opening the picker after the flag is set shows list mode. There, the letter Z is a
        // section header with id sectionTextView.
        ListView list = changeApp(gmail).getListView();
        assertEquals(R.id.sectionTextView, text(list, "Z").getId());
        List<View> rows = new ArrayList<>();
        // Rows are found by the ALL_APP_APP_NAME tag and clicked through performItemClick at their
        // adapter position, the path a tap on a row takes.
        find(list, v -> "Zulu".equals(v.getTag(R.string.ALL_APP_APP_NAME)), rows);
        list.performItemClick(rows.get(0), list.getPositionForView(rows.get(0)), 0);

        assertEquals("Zulu", gmail.getTag(R.string.APP_NAME));
        // Row 1 is the second tile, the one long-pressed here.
        assertSavedTile(1, "Zulu", "com.example.zulu.Main##com.example.zulu");
    }

    // Job 5: battery, clock and calendar open power usage, alarms and (after READ_CALENDAR) the calendar.
    @Test
    public void batteryClockAndCalendarOpenTheirScreens() {
        // Each action gets a resolving activity. The calendar is registered by component because
        // the checks below compare the explicit component.
        handle(Intent.ACTION_POWER_USAGE_SUMMARY);
        handle(AlarmClock.ACTION_SHOW_ALARMS);
        ComponentName calendar = new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity");
        packages().addActivityIfNotPresent(calendar);
        Launcher launcher = start();

        // The battery icon, date labels and panels are static fields of HomeFragment, filled in
        // once the launcher has started.
        HomeFragment.batteryimageView.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, next(launcher).getAction());
        List<View> clock = new ArrayList<>();
        // The clock is found by its type under the home panel.
        find(HomeFragment.homeMiddle, v -> v instanceof AnalogClockView, clock);
        clock.get(0).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, next(launcher).getAction());

        // Without the permission, the first tap only requests READ_CALENDAR. The calendar opens
        // from onRequestPermissionsResult once the grant comes back with Launcher.PERMISSION_CODE.
        HomeFragment.monthTV.performClick();
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is recorded before the callback, so a permission check made inside it also
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        launcher.onRequestPermissionsResult(Launcher.PERMISSION_CODE, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(calendar, next(launcher).getComponent());
        // With the permission held, the date label opens the calendar straight away.
        HomeFragment.dateTV.performClick();
        assertEquals(calendar, next(launcher).getComponent());
    }

    /**
     * Asserts that only the panel with the given index, and its bottom bar, are visible: 0 home, 1
     * weather, 2 music. The message names the index that fails.
     */
    static void assertPanel(int shown) {
        View[] middles = {HomeFragment.homeMiddle, HomeFragment.weatherMiddle, HomeFragment.musicMiddle};
        View[] bottoms = {HomeFragment.homebtmBase, HomeFragment.weatherBtmBase, HomeFragment.musicBtmBase};
        for (int i = 0; i < 3; i++) {
            assertEquals("panel " + i, i == shown, middles[i].getVisibility() == View.VISIBLE);
            assertEquals("bottom " + i, i == shown, bottoms[i].getVisibility() == View.VISIBLE);
        }
    }

    // Job 6: the left arrow cycles home, weather, music; the right arrow goes the other way.
    @Test
    public void arrowsCycleHomeWeatherAndMusicPanels() {
        start();
        assertPanel(0);
        // Each row gives the arrow container's child index in baseView, then the panels expected
        // after each of three clicks. Index 3 goes 1, 2, 0 and index 4 goes 2, 1, 0. Three clicks
        // end on home, so the second arrow also starts from panel 0.
        for (int[] arrowAndPanels : new int[][]{{3, 1, 2, 0}, {4, 2, 1, 0}}) {
            // The clickable arrow is child 1 of its container.
            View arrow = ((ViewGroup) HomeFragment.baseView.getChildAt(arrowAndPanels[0])).getChildAt(1);
            for (int i = 1; i < 4; i++) {
                arrow.performClick();
                // Advancing the main looper by a second runs delayed work from the click before
                // the visibilities are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertPanel(arrowAndPanels[i]);
            }
        }
    }

    /**
     * Opens settings, taps Theme color and collects the swatches: every TextView with no text
     * under the settings layout. Any other empty TextView there would be counted as a swatch too.
     */
    static List<View> openColours() {
        tap(openSettings(), Launcher.launcherActivityCtx.getString(R.string.themeColor));
        assertEquals(View.VISIBLE, AppConstant.settingsDialogLayout.getVisibility());
        List<View> swatches = new ArrayList<>();
        find(AppConstant.settingsDialogLayout, v -> v instanceof TextView && ((TextView) v).length() == 0, swatches);
        return swatches;
    }

    /**
     * Idles so that posted updates run, then checks the colour in three places: the THEME_COLOR
     * preference, the static Launcher.themeColor, and at least one pixel of the drawn wallpaper.
     */
    static void assertTheme(String colour) {
        idle();
        assertEquals(colour, Launcher.sharedPreferences.getString("THEME_COLOR", null));
        assertEquals(colour, Launcher.themeColor);
        assertTrue(LauncherTest.drawnIn(Launcher.mainBackGroundWall, colour));
    }

    // Job 9: the settings rows send their intents; a swatch or the colour picker sets the theme.
    @Test
    public void settingsDialogOpensItsScreensAndSetsTheTheme() {
        // A second activity is registered for MAIN with category HOME, so home intents resolve.
        // The default-launcher row is then expected to send ACTION_HOME_SETTINGS.
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = packages().addActivityIfNotPresent(new ComponentName("com.example.home", "com.example.home.Home"));
        packages().addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), otherHome);
        Launcher launcher = start();
        View dialog = openSettings();

        tap(dialog, launcher.getString(R.string.make_default_launcher));
        assertEquals(Settings.ACTION_HOME_SETTINGS, next(launcher).getAction());
        tap(dialog, launcher.getString(R.string.background));
        assertEquals(BackGroundWallpaper.class.getName(), next(launcher).getComponent().getClassName());
        tap(dialog, launcher.getString(R.string.hiddenApps));
        assertEquals(HiddenAppsActivity.class.getName(), next(launcher).getComponent().getClassName());
        tap(dialog, launcher.getString(R.string.language));
        assertEquals(LanguageActivity.class.getName(), next(launcher).getComponent().getClassName());
        tap(dialog, launcher.getString(R.string.share));
        // Share and feedback wrap their intents in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent share = next(launcher).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is only checked to contain the app's store-details path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=hitech.circlelauncher"));
        tap(dialog, launcher.getString(R.string.rateUs));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=hitech.circlelauncher"), next(launcher).getData());
        tap(dialog, launcher.getString(R.string.feedback));
        assertEquals(Intent.ACTION_SENDTO, ((Intent) next(launcher).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap(dialog, launcher.getString(R.string.privacy_policy));
        assertEquals(Uri.parse("https://textuploader.com/1duxk/raw"), next(launcher).getData());

        List<View> swatches = openColours();
        assertEquals(12, swatches.size());
        // The expected value is the first swatch's background colour with alpha masked off,
        // printed as six upper-case hex digits. For example, 0xFF123456 gives 123456.
        String red = String.format("%06X", 0xFFFFFF & ((GradientDrawable) swatches.get(0).getBackground()).getColor().getDefaultColor());
        swatches.get(0).performClick();
        assertTheme(red);

        openColours();
        // More colors opens an AlertDialog. Pressing its positive button without changing anything
        // is expected to apply 00FF00.
        tap(AppConstant.settingsDialogLayout, Launcher.launcherActivityCtx.getString(R.string.moreColors));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTheme("00FF00");
    }
}
