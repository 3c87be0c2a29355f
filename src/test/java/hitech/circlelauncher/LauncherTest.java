/*
 * Starts the launcher and checks its first screen and its handling of the Home key and back. One
 * test collects APP_NAME tags from the whole window to get the seeded tile order, counts the
 * seeded quotes and looks for the theme colour in the drawn wallpaper. drawnIn is shared with
 * HomePageTest. The other test moves the pager and checks that the home broadcast and back presses
 * return it to page 1.
 */
package hitech.circlelauncher;

import static hitech.circlelauncher.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hitech.circlelauncher.database.DatabaseConn;

/**
 * Jobs 1 and 2: the start on the home page, and moving between pages with the keys.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    /**
     * Walks the tree depth-first, so names come in view order. A tagged view inside another tagged
     * view would add both names.
     */
    private static void tileNames(View view, List<String> names) {
        if (view.getTag(R.string.APP_NAME) != null)
            names.add((String) view.getTag(R.string.APP_NAME));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                tileNames(((ViewGroup) view).getChildAt(i), names);
    }

    @Test
    public void startsOnHomeWithSeededTilesQuotesAndThemedWallpaper() {
        Launcher launcher = start();
        // Page 1 of the pager is the home page.
        assertEquals(1, Launcher.mPager.getCurrentItem());

        List<String> names = new ArrayList<>();
        tileNames(launcher.getWindow().getDecorView(), names);
        assertEquals(Arrays.asList("Phone", "Gmail", "Messaging", "Twitter"), names);

        DatabaseConn db = new DatabaseConn(launcher).open();
        // The database is expected to hold 100 seeded quotes after start.
        assertEquals(100, db.getAllQuotes().size());
        db.close();

        assertTrue("wallpaper drawn in the theme colour", drawnIn(Launcher.mainBackGroundWall, Launcher.themeColor));
    }

    /** Whether the view, drawn, has a pixel of the colour (six hex digits). */
    static boolean drawnIn(View view, String colour) {
        // Scans every pixel, column by column, and stops at the first exact ARGB match. The parsed
        // colour has full alpha, so a partly transparent pixel never matches.
        Bitmap bitmap = draw(view);
        int wanted = Color.parseColor("#" + colour);
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == wanted)
                    return true;
        return false;
    }

    @Test
    public void homeKeyAndBackReturnToHomeAndBackClosesTheOpenLayerFirst() {
        Launcher launcher = start();
        Launcher.mPager.setCurrentItem(3);
        // Android sends ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey when Home is pressed. The
        // broadcast is delivered on the main looper, hence the idle before the check.
        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Launcher.mPager.getCurrentItem());

        Launcher.mPager.setCurrentItem(2);
        AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
        // The first back only hides the open dialog layer and leaves the page as it is. The second
        // returns to home.
        launcher.onBackPressed();
        assertEquals(View.GONE, AppConstant.launcherActivityDialogLayout.getVisibility());
        assertEquals(2, Launcher.mPager.getCurrentItem());
        launcher.onBackPressed();
        assertEquals(1, Launcher.mPager.getCurrentItem());
    }
}
