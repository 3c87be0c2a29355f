package hitech.circlelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import hitech.circlelauncher.fragments.HomeFragment;

/**
 * What the tests do on the screen as a user would: start the launcher, find views by their text,
 * tap them, and install apps for the launcher to list.
 */
class Screen {

    static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return launcher;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs an app with a launcher activity PKG.Main labelled LABEL. */
    static void install(String label, String pkg) {
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = packages().addActivityIfNotPresent(app);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.sourceDir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addIntentFilterForActivity(app, filter);
    }

    static void find(View view, Predicate<View> wanted, List<View> found) {
        if (wanted.test(view))
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                find(((ViewGroup) view).getChildAt(i), wanted, found);
    }

    static TextView text(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        return (TextView) found.get(0);
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Taps the nearest view that listens for taps, from the text's view up. */
    static void tap(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Taps the view, or the nearest clickable one above it, which must be on screen. */
    static void tap(View view) {
        while (!view.isClickable())
            view = (View) view.getParent();
        assertTrue("tappable on screen", view.isShown() && view.getWidth() > 0);
        view.performClick();
        idle();
    }

    /** Builds the activity that the intent starts, which must be of this type. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the home page's settings tile; the settings dialog shows. */
    static View openSettings() {
        HomeFragment.homebtmBase.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, AppConstant.launcherActivityDialogLayout.getVisibility());
        return AppConstant.launcherActivityDialogLayout;
    }

    /** Opens the settings dialog, taps the row with this label and returns what it starts. */
    static Intent openFromSettings(Launcher launcher, int label) {
        tap(openSettings(), launcher.getString(label));
        return next(launcher);
    }
}
