/*
 * Drives the launcher under Robolectric through its quotes page, notes page and rating prompt as a
 * user would, by clicking views and pressing Back. It then checks the shared preferences, the
 * notes database, toasts, the clipboard and started intents. Each test starts the activity through
 * start(page), which makes paused async tasks run inline and flushes the main looper, so work set
 * off by a click has finished before the next assertion. Views are reached through static fields
 * on the fragments and dialogs, and idle, tap and text come from Screen.
 */
package hitech.circlelauncher;

import static hitech.circlelauncher.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.fragments.NotesFragment;
import hitech.circlelauncher.fragments.QuotesFragment;
import hitech.circlelauncher.notes.NotesAddDialog;
import hitech.circlelauncher.notes.NotesInfo;

@RunWith(RobolectricTestRunner.class)
public class QuotesNotesTest {

    /**
     * Setting the executor to Runnable::run before the activity is built makes AsyncTask work run
     * on the calling thread. The looper is flushed after setup and again after the page switch so
     * the chosen page's fragment has its view and data.
     */
    private static ActivityController<Launcher> start(int page) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        Launcher.mPager.setCurrentItem(page);
        idle();
        return controller;
    }

    /**
     * Opens the preferences file named after the package in private mode, the file the app's
     * AppConstant keys are read back from in the assertions.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null if there is none;
     * callers hand the result straight to clickables, so a missing page fails with a
     * NullPointerException.
     */
    private static View page(Launcher launcher, Class<?> type) {
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return fragment.getView();
        return null;
    }

    /**
     * Walks the tree depth-first, adding a parent before its children and children in index order;
     * the quotes test picks previous, next, share and copy by this position, so reordering the
     * layout would swap them.
     */
    private static void clickables(View view, List<View> found) {
        if (view.hasOnClickListeners())
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                clickables(((ViewGroup) view).getChildAt(i), found);
    }

    /**
     * Opens a fresh connection per call and closes it after reading, and maps a null result to an
     * empty list so size checks read 0.
     */
    private static List<NotesInfo> notes(Context context) {
        DatabaseConn db = new DatabaseConn(context).open();
        List<NotesInfo> notes = db.getAllNotes();
        db.close();
        return notes == null ? new ArrayList<>() : notes;
    }

    /**
     * Reads back the resource id the author image's drawable was created from, which Robolectric
     * records only when the drawable came from a resource id.
     */
    private static int picture() {
        return shadowOf(QuotesFragment.authorImage.getDrawable()).getCreatedFromResId();
    }

    // Job 13: the day's quote with its author's picture, the next one on a new day; previous/next wrap around.
    @Test
    public void quoteOfTheDayAdvancesWrapsAroundSharesAndCopies() {
        ActivityController<Launcher> controller = start(1);
        Launcher launcher = controller.get();
        // Storing 0 as the saved date before page 2 comes into view makes the quotes page see a
        // new day and move to the next quote.
        prefs().edit().putInt(AppConstant.SAVED_DATE1, 0).apply();
        Launcher.mPager.setCurrentItem(2);
        idle();
        assertEquals("A. P. J. Abdul Kalam", QuotesFragment.authorName.getText().toString());
        assertEquals("We should not give up and we should not allow the problem to defeat us.", QuotesFragment.quote.getText().toString());
        assertEquals(R.drawable.apj, picture());

        List<View> buttons = new ArrayList<>();
        clickables(page(launcher, QuotesFragment.class), buttons);
        // The first four clickable views in traversal order are the quote page's buttons.
        View previous = buttons.get(0), next = buttons.get(1), share = buttons.get(2), copy = buttons.get(3);
        previous.performClick();
        assertEquals("Albert Einstein", QuotesFragment.authorName.getText().toString());
        assertEquals(R.drawable.albert_einstein, picture());
        previous.performClick();
        assertEquals("Benjamin Franklin", QuotesFragment.authorName.getText().toString());
        assertEquals("Either write something worth reading or do something worth writing.", QuotesFragment.quote.getText().toString());
        assertEquals(99, prefs().getInt(AppConstant.QUOTES_NO, -1));
        // Next from 99 wraps forward to 0, back to Einstein.
        next.performClick();
        assertEquals("Albert Einstein", QuotesFragment.authorName.getText().toString());
        assertEquals(0, prefs().getInt(AppConstant.QUOTES_NO, -1));

        share.performClick();
        // Share starts a chooser; the ACTION_SEND intent inside it carries the quote, " - " and
        // the author as its text.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(QuotesFragment.quote.getText() + " - Albert Einstein", send.getStringExtra(Intent.EXTRA_TEXT));

        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(QuotesFragment.quote.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(launcher.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        // A paused launcher leaves the quote alone; on resume a new day moves it on.
        controller.pause();
        // While paused the date is reset and four seconds pass; the date still reading 0 shows
        // nothing rewrote it while paused.
        prefs().edit().putInt(AppConstant.SAVED_DATE1, 0).apply();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, prefs().getInt(AppConstant.SAVED_DATE1, -1));
        // On resume the reset date counts as a new day, so the index moves from 0 (Einstein) to 1,
        // A. P. J. Abdul Kalam.
        controller.resume();
        idle();
        assertEquals("A. P. J. Abdul Kalam", QuotesFragment.authorName.getText().toString());
    }

    // Job 14: add a note, edit it, delete it by long-press and from the edit dialog (after which Back saves nothing).
    @Test
    public void notesAreAddedEditedAndDeletedBothWays() {
        Launcher launcher = start(3).get();
        // Each round opens the add dialog, fills title and text, saves, and flushes the looper so
        // the insert finishes before the next round.
        for (String title : new String[]{"Shopping", "Work"}) {
            NotesFragment.addNotesIV.performClick();
            NotesAddDialog.titleEt.setText(title);
            NotesAddDialog.desEt.setText(title + " text");
            NotesAddDialog.addNoteIV.performClick();
            idle();
        }
        assertEquals(2, notes(launcher).size());
        assertEquals(View.VISIBLE, NotesFragment.notesListView.getVisibility());

        // Tapping a row opens the dialog filled with that note; saving from it changes row 0 in
        // place, and row 0 is the first note added, Shopping.
        NotesFragment.notesListView.getChildAt(0).performClick();
        assertEquals("Shopping text", NotesAddDialog.desEt.getText().toString());
        NotesAddDialog.desEt.setText("Milk, bread");
        NotesAddDialog.addNoteIV.performClick();
        idle();
        assertEquals("Milk, bread", notes(launcher).get(0).getDescStr());

        // A long-press asks for confirmation in the launcher's shared dialog layout, and only Yes
        // deletes.
        NotesFragment.notesListView.getChildAt(0).performLongClick();
        tap(AppConstant.launcherActivityDialogLayout, launcher.getString(R.string.yes));
        assertEquals(1, notes(launcher).size());
        assertEquals("Work", notes(launcher).get(0).getTitleStr());

        NotesFragment.notesListView.getChildAt(0).performClick();
        // Deleting from the edit dialog takes two taps, the delete icon and then the layout it
        // reveals; the emptied list is hidden and the dialog closed.
        NotesAddDialog.deleteOpIv.performClick();
        NotesAddDialog.deleteBackLay.performClick();
        idle();
        assertEquals(0, notes(launcher).size());
        assertEquals(View.GONE, NotesFragment.notesListView.getVisibility());
        assertEquals(View.GONE, AppConstant.launcherActivityDialogLayout.getVisibility());

        // With the notes dialog gone, Back on the settings dialog must only close it and must not
        // write a note.
        Launcher.mPager.setCurrentItem(0);
        launcher.findViewById(R.id.settingBgLay).performClick();
        launcher.onBackPressed();
        assertEquals(View.GONE, AppConstant.launcherActivityDialogLayout.getVisibility());
        assertEquals(0, notes(launcher).size());
    }

    // Job 14: an empty text is refused with the please-write message; Back while adding or editing saves the note.
    @Test
    public void emptyTextIsRefusedAndBackSavesTheNote() {
        Launcher launcher = start(3).get();
        NotesFragment.addNotesIV.performClick();
        NotesAddDialog.titleEt.setText("Idea");
        // A title without text is refused with the please-write toast and nothing is stored.
        NotesAddDialog.addNoteIV.performClick();
        assertEquals(launcher.getString(R.string.please_write), ShadowToast.getTextOfLatestToast());
        assertEquals(0, notes(launcher).size());

        NotesAddDialog.desEt.setText("Write tests");
        // Back with text present saves the new note and closes the dialog.
        launcher.onBackPressed();
        idle();
        assertEquals(1, notes(launcher).size());
        assertEquals("Idea", notes(launcher).get(0).getTitleStr());
        assertEquals(View.GONE, AppConstant.launcherActivityDialogLayout.getVisibility());

        NotesFragment.notesListView.getChildAt(0).performClick();
        NotesAddDialog.desEt.setText("Write more tests");
        // Back while editing updates the existing note; the count stays at 1.
        launcher.onBackPressed();
        idle();
        assertEquals("Write more tests", notes(launcher).get(0).getDescStr());
        assertEquals(1, notes(launcher).size());
    }

    // Job 21: the rating prompt after enough resumes; Remind later, Feedback, and Rate us (then never again).
    @Test
    public void ratingPromptRemindsLaterSendsFeedbackAndRateUsEndsIt() {
        ActivityController<Launcher> controller = start(1);
        Launcher launcher = controller.get();
        View dialog = AppConstant.launcherActivityDialogLayout;
        String rateUs = launcher.getString(R.string.rateUs);
        // Seven pause/resume cycles after start leave the prompt hidden; the eighth shows it.
        for (int i = 0; i < 7; i++)
            controller.pause().resume();
        assertEquals(View.GONE, dialog.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // text fails with an IndexOutOfBoundsException unless the prompt holds the Rate us label.
        text(dialog, rateUs);

        tap(dialog, launcher.getString(R.string.remindLater));
        assertEquals(View.GONE, dialog.getVisibility());
        // After Remind later, ten more cycles bring the prompt back.
        for (int i = 0; i < 10; i++)
            controller.pause().resume();
        assertEquals(View.VISIBLE, dialog.getVisibility());

        // Feedback starts a chooser wrapping an ACTION_SENDTO mailto intent and leaves the prompt
        // open for the next tap.
        tap(dialog, launcher.getString(R.string.feedback));
        Intent mail = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Rate us opens the store page, sets IS_RATING_DONE and hides the prompt; twenty further
        // cycles neither show it nor start any activity.
        tap(dialog, rateUs);
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=hitech.circlelauncher"), store.getData());
        assertTrue(prefs().getBoolean("IS_RATING_DONE", false));
        assertEquals(View.GONE, dialog.getVisibility());
        for (int i = 0; i < 20; i++)
            controller.pause().resume();
        assertEquals(View.GONE, dialog.getVisibility());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
