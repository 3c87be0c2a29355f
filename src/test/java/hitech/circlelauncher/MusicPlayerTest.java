/*
 * Tests the home page's music player against a fake MediaStore audio table and Robolectric's
 * shadow media player. Songs answers every query with one row per letter from A to last.
 * songsFromMediaStore registers it under the media authority and gives each file a 10-second
 * length, so playback can be moved on with idleFor. Before each test the letter range is reset to
 * A–Z, async tasks run inline, the static player is cleared and storage read permission is
 * granted. The tests drive the list, side index, buttons and seek bar, and check the result
 * through Launcher.selectedSongIndex and the title label.
 */
package hitech.circlelauncher;

import static hitech.circlelauncher.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import hitech.circlelauncher.fragments.HomeFragment;

/**
 * Job 7: the music player on the home page, fed by a MediaStore stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /** MediaStore's audio table: one song per letter, "A song" to "Z song" or fewer, 10 s each. */
    public static class Songs extends ContentProvider {
        /**
         * The last letter, included. It is static so the provider instance that Robolectric
         * creates sees the test's value. One test lowers it to A for a single song.
         */
        static char last = 'Z';

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows come out in A-to-Z order whatever sort is asked for, so a song's index is its
            // letter minus A. The id and album id are the letter's char code (M gives 77). The
            // duration is the string 10000 ms, and the path matches the one songsFromMediaStore
            // registers.
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID});
            for (char c = 'A'; c <= last; c++)
                songs.addRow(new Object[]{(int) c, c + " song", c + " singer", "10000", "/music/" + c + ".mp3", c + " album", (int) c});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void freshPlayerWithStoragePermission() {
        // Reset because last is static and an earlier test may have lowered it.
        Songs.last = 'Z';
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared so each test builds its own player rather than reusing one from an earlier test.
        Launcher.mMediaPlayer = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Moves the main looper's clock on by that many milliseconds, running the delayed progress
     * updates and song ends that fall due.
     */
    static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void songsFromMediaStore() {
        // MediaStore URIs use the authority media, so the launcher's audio queries reach Songs.
        Robolectric.setupContentProvider(Songs.class, "media");
        for (char c = 'A'; c <= 'Z'; c++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + c + ".mp3"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Robolectric's player cannot answer getDuration() before it has a song (a device's answers 0).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            try {
                shadow.setDataSource(DataSource.toDataSource("/music/A.mp3"));
            } catch (IOException e) {
                // The listener cannot throw a checked exception, so an IOException fails the test
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    static void assertPlaying(String song) {
        // The index check ties the title to the list position; M song is index 12.
        assertTrue(Launcher.mMediaPlayer.isPlaying());
        assertEquals(song, Launcher.songNameTv.getText().toString());
        assertEquals(song.charAt(0) - 'A', Launcher.selectedSongIndex);
    }

    static void touch(View view, int action, float y) {
        // A touch at x 1 and the given y, with down time 0 and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, y, 0));
    }

    // Job 7: the playlist, the side index, play/pause, next/previous, seek, repeat, shuffle, song end.
    @Test
    public void musicPlayerPlaysTheMediaStoreSongs() {
        songsFromMediaStore();
        Launcher launcher = start();
        // The player asks only for READ_EXTERNAL_STORAGE, which Android 13 on grants an app that
        // targets SDK 32 or lower.
        assertTrue(launcher.getApplicationInfo().targetSdkVersion <= 32);
        assertEquals("A song", Launcher.songNameTv.getText().toString());

        // Child 2 of the music panel opens the full song list.
        HomeFragment.musicMiddle.getChildAt(2).performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, Launcher.allListBackLay.getVisibility());
        assertEquals(26, Launcher.songListView.getCount());
        // A second load keeps the shown list whole until its own songs are in.
        ShadowPausedAsyncTask.overrideExecutor(task -> {});
        // With the executor dropping the task, this load never gets its songs, so the list must
        // still show all 26.
        new Util.LoadAllTracks().execute();
        assertEquals(26, Launcher.songListView.getAdapter().getCount());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new Util.LoadAllTracks().execute();
        idleFor(100);
        assertEquals(26, Launcher.songListView.getAdapter().getCount());
        // The bar is treated as 27 equal slots; y at 13.5/27 of its height is the middle of
        // zero-based slot 13, which is expected to show M.
        touch(Launcher.sideBar, MotionEvent.ACTION_DOWN, Launcher.sideBar.getHeight() * 13.5f / 27);
        assertEquals("M", Launcher.alphabetTextView.getText().toString());
        idleFor(100);
        // M is the 13th song, at position 12, so the jump puts it first in view.
        assertEquals(12, Launcher.songListView.getFirstVisiblePosition());
        touch(Launcher.sideBar, MotionEvent.ACTION_UP, 0);
        assertEquals(View.GONE, Launcher.alphabetTextView.getVisibility());
        // Position 12 is clicked, with the first visible child as the view, which after the jump
        // holds M.
        Launcher.songListView.performItemClick(Launcher.songListView.getChildAt(0), 12, 12);
        assertEquals(View.GONE, Launcher.allListBackLay.getVisibility());
        assertPlaying("M song");

        ViewGroup buttons = HomeFragment.musicBtmBase;
        // In musicBtmBase, child 1 is play/pause, 2 previous, 3 next. Child 4 holds repeat as its
        // first child, and 5 is shuffle.
        buttons.getChildAt(1).performClick();
        assertFalse(Launcher.mMediaPlayer.isPlaying());
        buttons.getChildAt(1).performClick();
        assertPlaying("M song");
        buttons.getChildAt(3).performClick();
        assertPlaying("N song");
        buttons.getChildAt(2).performClick();
        assertPlaying("M song");

        // 50 on the seek bar of a 10-second song is expected to seek to 5 s. After the update runs
        // the time label reads 0:05. Five more seconds end M, and N starts.
        Launcher.songProgressBar.setProgress(50);
        launcher.onStopTrackingTouch(Launcher.songProgressBar);
        idleFor(300);
        assertEquals("0:05", Launcher.startTimeTv.getText().toString());
        idleFor(5000);
        assertPlaying("N song");

        ((ViewGroup) buttons.getChildAt(4)).getChildAt(0).performClick();
        // Repeat is saved as a preference. With it on, 10.1 s passes the end of N, and N plays
        // again instead of O.
        assertTrue(Launcher.sharedPreferences.getBoolean(AppConstant.IS_REPEAT_ON, false));
        idleFor(10100);
        assertPlaying("N song");
        ((ViewGroup) buttons.getChildAt(4)).getChildAt(0).performClick();
        assertFalse(Launcher.sharedPreferences.getBoolean(AppConstant.IS_REPEAT_ON, true));

        buttons.getChildAt(5).performClick();
        // Shuffle is stored as a preference and toggled off by a second click.
        assertTrue(Launcher.sharedPreferences.getBoolean(AppConstant.IS_SHUFFLE_ON, false));
        buttons.getChildAt(5).performClick();
        assertFalse(Launcher.sharedPreferences.getBoolean(AppConstant.IS_SHUFFLE_ON, true));
    }

    // Job 7: with shuffle on, a finished song is followed by another, even when the list holds one song.
    @Test
    public void shuffleGoesOnWithASingleSong() {
        // Only A song exists. With shuffle on, the end of the song must still lead to a song,
        // which can only be A.
        Songs.last = 'A';
        songsFromMediaStore();
        start();
        HomeFragment.musicBtmBase.getChildAt(5).performClick();
        HomeFragment.musicBtmBase.getChildAt(1).performClick();
        assertPlaying("A song");
        // 10.1 s passes the 10-second length, so the end-of-song handling runs.
        idleFor(10100);
        assertPlaying("A song");
    }

    // Job 7: with no songs in MediaStore, play says there is no song to play.
    @Test
    public void playWithNoSongsSaysSo() {
        // Songs is not registered in this test, so the audio query returns no songs.
        start();
        HomeFragment.musicBtmBase.getChildAt(1).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_song_to_play), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Launcher.noSongTv.getVisibility());
    }
}
