/*
 * Robolectric tests of the All apps page of Launcher: sort order, search, the side index, the grid
 * or list choice, the long-press dialog, the ad counter and the reload after a package change.
 * Each test installs the same ten apps and starts the launcher on the first page, then reads the
 * page through static fields of PageFragmentAllApps and the launcher's dialog overlay. AsyncTasks
 * run inline on the test thread, so app loading has finished before each assertion.
 */
package hitech.circlelauncher;

import static hitech.circlelauncher.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hitech.circlelauncher.appslistview.AppInfo;
import hitech.circlelauncher.appslistview.GridViewAdapter;
import hitech.circlelauncher.appslistview.ListViewAdapter;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.fragments.PageFragmentAllApps;

@RunWith(RobolectricTestRunner.class)
public class AllAppsTest {

    /**
     * Mixed case and out of order: "apple" sorting before "Banana" shows the sort ignores case,
     * and "Zebra", listed first here, must end last.
     */
    private static final String[] APPS = {"Zebra", "apple", "Banana", "Cherry", "Date", "Elder", "Fig", "Grape", "Honey", "Ice"};

    private static ActivityController<Launcher> start() {
        // Runs each AsyncTask body on the calling thread at once, so apps load synchronously.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (String label : APPS)
            install(label, "com.example." + label.toLowerCase());
        // setup takes the activity through create, start and resume, so the All apps page is
        // built.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        // The tests find the All apps list on page 0.
        Launcher.mPager.setCurrentItem(0);
        idle();
        return controller;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
    }

    private static List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Reads the fragment's static list in its current order, so the result reflects the last
        // load.
        for (AppInfo info : PageFragmentAllApps.appInfos)
            labels.add(info.getLabel());
        return labels;
    }

    private static View gridIcon(ListView list, String label) {
        // Typing the first letter brings the app's row into view; text then finds the label, and
        // the icon is child 0 of the label cell's first child.
        PageFragmentAllApps.searchEt.setText(label.substring(0, 1));
        idle();
        ViewGroup cell = (ViewGroup) text(list, label).getParent();
        return ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
    }

    private static View dialog() {
        return AppConstant.launcherActivityDialogLayout;
    }

    // Job 10: grid is sorted; search and the side index jump to a letter; tapping an app starts it.
    @Test
    public void gridIsSortedSearchAndIndexJumpAndTapStartsTheApp() {
        Launcher launcher = start().get();
        ListView list = launcher.findViewById(android.R.id.list);
        assertTrue(list.getAdapter() instanceof GridViewAdapter);
        // The launcher's own entry, "Circle Launcher", is listed with the installed apps.
        assertEquals(Arrays.asList("apple", "Banana", "Cherry", "Circle Launcher", "Date", "Elder", "Fig", "Grape", "Honey", "Ice", "Zebra"), labels());

        PageFragmentAllApps.searchEt.setText("g");
        idle();
        // In the grid a typed letter scrolls to that letter's section, whose header is then the
        // first visible child.
        assertEquals("G", ((TextView) list.getChildAt(0)).getText().toString());

        View letterF = text(PageFragmentAllApps.sideIndex, "F");
        long now = SystemClock.uptimeMillis();
        // A down event at the vertical centre of the "F" label, with x at 0.
        PageFragmentAllApps.sideIndex.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, letterF.getTop() + letterF.getHeight() / 2f, 0));
        idle();
        assertEquals("F", ((TextView) list.getChildAt(0)).getText().toString());
        // The same letter also shows in the launcher's floating letter view.
        assertEquals("F", ((TextView) launcher.findViewById(R.id.alphabetSideIndexTextView)).getText().toString());

        gridIcon(list, "Grape").performClick();
        assertEquals(new ComponentName("com.example.grape", "com.example.grape.Main"), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    // Job 10: the settings menu switches to the list, which is kept after a restart; search filters it.
    @Test
    public void listChosenInSettingsIsKeptFiltersAndTapStartsTheApp() {
        Launcher launcher = start().get();
        // Opens the settings menu in the launcher overlay, where the list option is tapped.
        launcher.findViewById(R.id.settingBgLay).performClick();
        idle();
        tap(dialog(), launcher.getString(R.string.listView));
        // The choice is stored as "LIST_TYPE" under LIST_SELECTED_TYPE, and the menu closes.
        assertEquals("LIST_TYPE", prefs().getString("LIST_SELECTED_TYPE", null));
        assertEquals(View.GONE, dialog().getVisibility());

        // A fresh Launcher reads the same preferences, so a ListViewAdapter here shows the choice
        // persisted.
        Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        Launcher.mPager.setCurrentItem(0);
        idle();
        ListView list = restarted.findViewById(android.R.id.list);
        assertTrue(list.getAdapter() instanceof ListViewAdapter);

        PageFragmentAllApps.searchEt.setText("RA");
        idle();
        // "RA" matches case-insensitively inside labels: only "Grape" and "Zebra" contain it, and
        // they stay in sorted order.
        assertEquals(2, list.getCount());
        assertEquals("Grape", list.getChildAt(0).getTag(R.string.ALL_APP_APP_NAME));
        assertEquals("Zebra", list.getChildAt(1).getTag(R.string.ALL_APP_APP_NAME));

        // Position 1 is Zebra, so its activity must be the one started.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(new ComponentName("com.example.zebra", "com.example.zebra.Main"), shadowOf(restarted).getNextStartedActivity().getComponent());

        // After the search is cleared, the side index jumps to the letter's section again.
        tap(PageFragmentAllApps.closeIv);
        // Closing the search restores the full list, so index jumps work on sections again.
        View letterB = text(PageFragmentAllApps.sideIndex, "B");
        long now = SystemClock.uptimeMillis();
        PageFragmentAllApps.sideIndex.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, letterB.getTop() + letterB.getHeight() / 2f, 0));
        idle();
        assertEquals("Banana", list.getChildAt(1).getTag(R.string.ALL_APP_APP_NAME));
        assertEquals("B", ((TextView) list.getChildAt(0).findViewById(R.id.sectionTextView)).getText().toString());
    }

    // Job 11: long-press → Uninstall (list reloads on return), Hide, App info.
    @Test
    public void longPressDialogUninstallsHidesAndOpensAppInfo() {
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        ListView list = launcher.findViewById(android.R.id.list);

        // The long press opens the app dialog in the same overlay as the settings menu.
        gridIcon(list, "Grape").performLongClick();
        idle();
        assertEquals(View.VISIBLE, dialog().getVisibility());
        tap(dialog(), launcher.getString(R.string.uninstallApp));
        Intent uninstall = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.grape"), uninstall.getData());
        // Removes the package so that the pause and resume below reload a list without it.
        shadowOf(launcher.getPackageManager()).deletePackage("com.example.grape");
        controller.pause().resume();
        idle();
        assertFalse(labels().contains("Grape"));

        gridIcon(list, "Fig").performLongClick();
        idle();
        tap(dialog(), launcher.getString(R.string.hideApp));
        assertFalse(labels().contains("Fig"));
        assertEquals(launcher.getString(R.string.appHided), ShadowToast.getTextOfLatestToast());
        DatabaseConn db = new DatabaseConn(launcher).open();
        // A hidden app is stored as one row, "<activity class>##<package>".
        assertEquals(Arrays.asList("com.example.fig.Main##com.example.fig"), db.getAllHiddenApp());
        db.close();

        gridIcon(list, "Date").performLongClick();
        idle();
        tap(dialog(), launcher.getString(R.string.appInfo));
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:com.example.date"), info.getData());
        // The overlay closes after the App info choice.
        assertEquals(View.GONE, dialog().getVisibility());
    }

    // Job 12: with ads on, the banner and interstitial run against the stand-in, nothing shows, the counter advances.
    @Test
    public void adsShowNothingAndTheCounterAdvancesOnResume() {
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        // On first start SHOW_ADDS is true and the counter begins at -3; each resume adds one,
        // giving -2.
        assertTrue(prefs().getBoolean("SHOW_ADDS", false));
        assertEquals(-3, prefs().getInt("ADS_COUNT_VALUE_KEY", 0));
        controller.pause().resume();
        assertEquals(-2, prefs().getInt("ADS_COUNT_VALUE_KEY", 0));
        // The banner container has no children, the interstitial is not loaded and no activity is
        // started.
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.adsViewAllApps)).getChildCount());
        assertFalse(Launcher.interstitial.isLoaded());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    // Job 22: the running launcher hears a package being added and All apps reloads on resume.
    @Test
    public void packageAddedSetsTheFlagAndAllAppsReloadsOnResume() {
        ActivityController<Launcher> controller = start();
        // Installed after the first load, so Kiwi can appear only through the reload that the
        // broadcast flag triggers.
        install("Kiwi", "com.example.kiwi");
        controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.kiwi")));
        idle();
        assertTrue(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        controller.pause().resume();
        idle();
        assertTrue(labels().contains("Kiwi"));
        // The resume consumes the flag, resetting it to false.
        assertFalse(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", true));
    }
}
