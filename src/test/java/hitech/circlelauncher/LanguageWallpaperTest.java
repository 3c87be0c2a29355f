/*
 * Checks the two settings screens after which the launcher comes back as a new instance: the
 * language list and the wallpaper picker. Each test keeps an ActivityController for the launcher,
 * opens the screen from the settings dialog, picks an entry and checks the saved preference. It
 * then pauses and resumes the controller and reads the new instance from
 * Launcher.launcherActivityCtx.
 */
package hitech.circlelauncher;

import static hitech.circlelauncher.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hitech.circlelauncher.customviews.fixedview.WallPaperView;
import hitech.circlelauncher.otheractivity.BackGroundWallpaper;
import hitech.circlelauncher.otheractivity.LanguageActivity;

/**
 * Jobs 18 and 19: the language and the wallpaper chosen from the settings dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageWallpaperTest {

    /** The launcher comes back to the front after the other screen closed. */
    private static Launcher returnTo(ActivityController<Launcher> controller) {
        // Pausing then resuming runs the launcher's resume handling. The short idle lets posted
        // work finish, and the static context is then read for whatever instance is current.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return (Launcher) Launcher.launcherActivityCtx;
    }

    // Job 18: a chosen language is saved and applied, and the launcher recreates in it.
    @Test
    public void choosingALanguageSavesAppliesAndRecreatesTheLauncher() {
        // A controller is kept, not just the activity, so the same launcher can be paused and
        // resumed later.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        Launcher launcher = controller.get();
        LanguageActivity language = open(LanguageActivity.class, openFromSettings(launcher, R.string.language));
        ListView list = language.findViewById(R.id.listViewLanguage);
        // Row 4 of the list is expected to save the language code fr.
        shadowOf(list).performItemClick(4);
        idle();

        // The choices are read from the preferences file named after the package, in private mode
        // (0).
        SharedPreferences prefs = launcher.getSharedPreferences("hitech.circlelauncher", 0);
        assertEquals("fr", prefs.getString("LANGUAGE_CODE", null));
        assertEquals("français (French)", prefs.getString("LANGUAGE_NAME", null));
        assertEquals(language.getString(R.string.languageset), ShadowToast.getTextOfLatestToast());
        assertTrue(language.isFinishing());

        Launcher recreated = returnTo(controller);
        assertNotSame(launcher, recreated);
        assertEquals("fr", recreated.getResources().getConfiguration().locale.getLanguage());
        // The IS_LANGUAGE_CHANGED flag must be cleared after the recreate. The default true makes
        // a missing key fail.
        assertFalse(prefs.getBoolean("IS_LANGUAGE_CHANGED", true));
    }

    // Job 19: fifteen distinct previews; the chosen one is saved and the launcher redraws with it.
    @Test
    public void choosingAWallpaperSavesItAndTheLauncherRedrawsWithIt() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        Launcher launcher = controller.get();
        BackGroundWallpaper picker = open(BackGroundWallpaper.class, openFromSettings(launcher, R.string.background));
        List<View> previews = new ArrayList<>();
        find(picker.getWindow().getDecorView(), v -> v instanceof WallPaperView, previews);
        // Each preview is drawn, and all 105 pairs of the 15 are compared, so no two wallpapers
        // may render the same.
        assertEquals(15, previews.size());
        List<Bitmap> drawn = new ArrayList<>();
        for (View preview : previews)
            drawn.add(draw(preview));
        for (int i = 0; i < drawn.size(); i++)
            for (int j = i + 1; j < drawn.size(); j++)
                assertFalse("previews " + (i + 1) + " and " + (j + 1) + " differ", drawn.get(i).sameAs(drawn.get(j)));

        tap(previews.get(10));
        // The stored number is one-based: the preview at index 10 saves 11. The default 0 makes a
        // missing write fail.
        assertEquals(11, launcher.getSharedPreferences("hitech.circlelauncher", 0).getInt(AppConstant.SELECTED_WALLPAPER, 0));
        assertTrue(picker.isFinishing());

        Launcher recreated = returnTo(controller);
        assertNotSame(launcher, recreated);
        // A WallPaperView built with number 11 and laid out at the wall's size is the reference.
        // The redrawn wall must match it pixel for pixel.
        WallPaperView expected = new WallPaperView(recreated, 11);
        View wall = Launcher.mainBackGroundWall;
        expected.layout(0, 0, wall.getWidth(), wall.getHeight());
        assertTrue(draw(expected).sameAs(draw(wall)));
    }
}
