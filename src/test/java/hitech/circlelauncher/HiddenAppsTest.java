/*
 * Robolectric tests of the hidden apps list, its PIN lock and the forgotten-PIN reset. Each step
 * opens the activity that the previous one last started, so every assertion also checks which
 * screen came next. Static fields of the activities and fragments (the locked list, the set-up
 * pager, the question view) are read directly. PIN, question, answer and the set-up flag live in
 * the "hitech.circlelauncher" preferences, which some tests seed directly.
 */
package hitech.circlelauncher;

import static hitech.circlelauncher.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import hitech.circlelauncher.appslistview.AppInfo;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.hiddenapps.activities.ConfigureActivity;
import hitech.circlelauncher.hiddenapps.activities.HiddenAppsActivity;
import hitech.circlelauncher.hiddenapps.activities.LockScreenActivity;
import hitech.circlelauncher.hiddenapps.activities.ResetPassword;
import hitech.circlelauncher.hiddenapps.activities.ResetPasswordLockScreen;
import hitech.circlelauncher.hiddenapps.fragment.SecurityQuesAnswerPage;

/**
 * Jobs 15-17: the hidden apps list, its PIN lock and the forgotten-PIN reset.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {

    private static final String PKG = "com.example.fakenotes";
    /**
     * The activity that the test expects to be started for this package, and the class half of its
     * hidden-app row.
     */
    private static final String CLS = PKG + ".Main";

    /**
     * Builds the next screen from the intent that from most recently started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /**
     * Taps the keypad keys one by one, each found by its digit label.
     */
    private static void pin(Activity activity, String digits) {
        for (char digit : digits.toCharArray())
            tap(text(activity, String.valueOf(digit)));
    }

    /**
     * Asks Util.getAllApp directly, so the result reflects what a reload would list now rather
     * than the fragment's cached list.
     */
    private static boolean inAllApps(Launcher launcher) {
        boolean listed = false;
        for (AppInfo app : Util.getAllApp(launcher))
            listed |= PKG.equals(app.getApplicationPackageName());
        return listed;
    }

    // Job 15: a hidden app is listed, opens on tap, and unhiding deletes its row and returns it to All apps.
    @Test
    public void hiddenAppIsListedOpensAndUnhidesBackToAllApps() {
        install("Fake Notes", PKG);
        Launcher launcher = start();
        DatabaseConn db = new DatabaseConn(launcher).open();
        // A row whose package is not installed, to check such entries still show and can be
        // unhidden.
        db.insertAppToLock("com.example.gone.Main##com.example.gone");
        db.insertAppToLock(CLS + "##" + PKG);
        db.close();
        // The hidden row alone keeps an installed app out of All apps.
        assertFalse(inAllApps(launcher));

        HiddenAppsActivity hidden = open(HiddenAppsActivity.class, openFromSettings(launcher, R.string.hiddenApps));
        ListView list = HiddenAppsActivity.lockedAppListView;
        // An entry whose app is no longer installed shows its package and can be unhidden.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.example.gone", ((TextView) list.getChildAt(1).findViewById(R.id.appfolder_name_tv)).getText().toString());
        tap(list.getChildAt(1).findViewById(R.id.lock_unlock_img));
        // Unhiding removes the row from the list at once.
        assertEquals(1, list.getAdapter().getCount());
        tap(text(hidden, "Fake Notes"));
        assertEquals(new ComponentName(PKG, CLS), shadowOf(hidden).getNextStartedActivity().getComponent());

        tap(list.getChildAt(0).findViewById(R.id.lock_unlock_img));
        db = new DatabaseConn(launcher).open();
        assertTrue(db.getAllHiddenApp().isEmpty());
        db.close();
        // Unhiding sets the same reload flag as a package broadcast, so All apps picks the app up
        // on its next resume.
        assertTrue(launcher.getSharedPreferences("hitech.circlelauncher", 0).getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        assertTrue(inAllApps(launcher));
    }

    // Job 16: set-up refuses a PIN mismatch, no question and an empty answer; the lock then guards the list until removed.
    @Test
    public void passwordSetUpLocksHiddenAppsUntilRemoved() {
        Launcher launcher = start();
        SharedPreferences prefs = launcher.getSharedPreferences("hitech.circlelauncher", 0);
        HiddenAppsActivity hidden = open(HiddenAppsActivity.class, openFromSettings(launcher, R.string.hiddenApps));
        // With no PIN set, the hidden list opens without starting the lock screen.
        assertNull(shadowOf(hidden).getNextStartedActivity());
        tap(hidden.findViewById(R.id.setPassIv));
        tap(text(hidden, hidden.getString(R.string.setPass)));
        ConfigureActivity configure = next(hidden, ConfigureActivity.class);

        pin(configure, "1234");
        pin(configure, "1243");
        // The confirmation 1243 differs from 1234, so set-up stays on the PIN page.
        assertEquals(configure.getString(R.string.passDoesNotMatch), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ConfigureActivity.mPager.getCurrentItem());
        pin(configure, "1234");
        // A single re-entry of 1234 advances, so the first PIN was kept and only the confirmation
        // was retried.
        assertEquals(1, ConfigureActivity.mPager.getCurrentItem());

        tap(text(configure, configure.getString(R.string.next)));
        // Next with no question chosen is refused and the pager stays on page 1.
        assertEquals(configure.getString(R.string.pleaseSelectQue), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ConfigureActivity.mPager.getCurrentItem());
        tap(configure.findViewById(R.id.radio3));
        tap(text(configure, configure.getString(R.string.next)));
        assertEquals(2, ConfigureActivity.mPager.getCurrentItem());

        // The answer page is reached through the parent of its static question view.
        View answerPage = (View) SecurityQuesAnswerPage.questionTv.getParent();
        tap(answerPage.findViewById(R.id.doneBtn));
        assertEquals(configure.getString(R.string.plsProvideAnswer), ShadowToast.getTextOfLatestToast());
        // An empty answer is refused and the set-up flag stays unset.
        assertFalse(prefs.getBoolean("IS_CONFIGURATION_DONE", false));
        ((EditText) answerPage.findViewById(R.id.editTextAnswer)).setText("Rex");
        tap(answerPage.findViewById(R.id.doneBtn));
        assertTrue(prefs.getBoolean("IS_CONFIGURATION_DONE", false));
        // A non-empty answer completes set-up and finishes ConfigureActivity.
        assertTrue(configure.isFinishing());

        hidden = open(HiddenAppsActivity.class, openFromSettings(launcher, R.string.hiddenApps));
        // Once set up, opening the hidden list starts the lock screen first.
        LockScreenActivity lock = next(hidden, LockScreenActivity.class);
        pin(lock, "4321");
        assertEquals(lock.getString(R.string.wrongPass), ShadowToast.getTextOfLatestToast());
        // A wrong PIN shows a toast and keeps the lock screen open.
        assertFalse(lock.isFinishing());
        pin(lock, "1234");
        assertTrue(lock.isFinishing());

        tap(hidden.findViewById(R.id.setPassIv));
        tap(text(hidden, hidden.getString(R.string.removePass)));
        // After the PIN is removed, the list again opens with nothing started.
        assertEquals(hidden.getString(R.string.passRemoved), ShadowToast.getTextOfLatestToast());
        hidden = open(HiddenAppsActivity.class, openFromSettings(launcher, R.string.hiddenApps));
        assertNull(shadowOf(hidden).getNextStartedActivity());
    }

    // Job 16: a second set-up in the same run still refuses to go on without a question chosen.
    @Test
    public void aSecondSetUpStillAsksForAQuestion() {
        Launcher launcher = start();
        for (int round = 0; round < 2; round++) {
            HiddenAppsActivity hidden = open(HiddenAppsActivity.class, openFromSettings(launcher, R.string.hiddenApps));
            tap(hidden.findViewById(R.id.setPassIv));
            tap(text(hidden, hidden.getString(R.string.setPass)));
            ConfigureActivity configure = next(hidden, ConfigureActivity.class);
            pin(configure, "1234");
            pin(configure, "1234");
            // Only round 0 picks a question; round 1 shows the earlier pick is not carried into a
            // new set-up, even though the pager is static.
            if (round == 0)
                tap(configure.findViewById(R.id.radio3));
            tap(text(configure, configure.getString(R.string.next)));
            assertEquals(round == 0 ? 2 : 1, ConfigureActivity.mPager.getCurrentItem());
        }
        assertEquals(launcher.getString(R.string.pleaseSelectQue), ShadowToast.getTextOfLatestToast());
    }

    // Job 17: forgot PIN checks the saved answer, then a new PIN entered twice replaces the old one on the lock.
    @Test
    public void forgotPasswordResetsThePinAfterTheRightAnswer() {
        Launcher launcher = start();
        // Seeds a finished set-up directly, so the test starts at the lock screen.
        launcher.getSharedPreferences("hitech.circlelauncher", 0).edit().putString("SAVED_PASSWORD", "1234")
                .putString("SAVED_SECURITY_QUE", "What city were you born in?").putString("SAVED_SECURITY_ANS", "Rex")
                .putBoolean("IS_CONFIGURATION_DONE", true).apply();
        HiddenAppsActivity hidden = open(HiddenAppsActivity.class, openFromSettings(launcher, R.string.hiddenApps));
        LockScreenActivity lock = next(hidden, LockScreenActivity.class);
        tap(text(lock, lock.getString(R.string.forgotPass)));
        ResetPassword reset = next(lock, ResetPassword.class);
        assertEquals("What city were you born in?", ((TextView) reset.findViewById(R.id.textView4)).getText().toString());

        EditText answer = reset.findViewById(R.id.editText);
        answer.setText("Max");
        tap(reset.findViewById(R.id.doneBtn));
        assertEquals(reset.getString(R.string.answerDoesnotMAtch), ShadowToast.getTextOfLatestToast());
        TextView hint = reset.findViewById(R.id.hintTv);
        tap(hint);
        // The hint appends the first letter of the saved answer, "Rex", after a space.
        assertEquals(reset.getString(R.string.answerHint) + " R", hint.getText().toString());
        // A wrong answer starts no screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
        // "rex" is accepted against the saved "Rex", so the answer check ignores case.
        answer.setText("rex");
        tap(reset.findViewById(R.id.doneBtn));
        ResetPasswordLockScreen newPin = next(reset, ResetPasswordLockScreen.class);
        pin(newPin, "5678");
        pin(newPin, "5678");
        // Saving the new PIN closes the reset screen, the lock screen and the new PIN screen
        // together.
        assertTrue(newPin.isFinishing() && reset.isFinishing() && lock.isFinishing());

        hidden = open(HiddenAppsActivity.class, openFromSettings(launcher, R.string.hiddenApps));
        lock = next(hidden, LockScreenActivity.class);
        pin(lock, "1234");
        // The old PIN no longer unlocks; only 5678 does.
        assertEquals(lock.getString(R.string.wrongPass), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        pin(lock, "5678");
        assertTrue(lock.isFinishing());
    }
}
