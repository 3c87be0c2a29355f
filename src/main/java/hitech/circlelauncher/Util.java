/*
 * Holds static helpers that the launcher's screens call, most of them reading or writing static
 * fields kept on Launcher and AppConstant. Music playback runs through them: LoadAllTracks queries
 * the media store off the UI thread and swaps the result into Launcher.songsInfoList on the UI
 * thread. It then wires list and side-bar listeners, and setSongsData starts seekUpdater, which
 * reposts itself on Launcher.songHandler every 300 ms while a player exists. App tiles are stored
 * as strings of '|'-separated entries, each a package or 'activity##package', and openApp, setIcon
 * and the name lookups parse that form. Other helpers keep ad and rating-prompt counters in shared
 * preferences, query device status, and build drawables, animations and date strings.
 */
package hitech.circlelauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import hitech.circlelauncher.appslistview.AppInfo;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.dialogs.AppNotFoundDialog;
import hitech.circlelauncher.dialogs.AppRaterDialog;
import hitech.circlelauncher.fragments.HomeFragment;
import hitech.circlelauncher.musicplayer.RoundImage;
import hitech.circlelauncher.musicplayer.SideBar;
import hitech.circlelauncher.musicplayer.SongListAdapter;
import hitech.circlelauncher.musicplayer.SongsInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Every member is static, including the nested task, the runnable and the comparator, so callers
 * use the class without an instance and share the state it touches on Launcher.
 */
public class Util {

    /**
     * Returns version code of this application
     *
     * @param context Application context
     * @return version code, 0 when not found
     */
    static int getVersionCode(Context context){
        // The version is looked up by the fixed package string, not by context.getPackageName(),
        // so the lookup and its 0 fallback depend on that string matching the installed package.
        int cvCode = 0;
        try {
            cvCode = context.getPackageManager()
                    .getPackageInfo("hitech.circlelauncher", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return cvCode;
    }

   /**
    * Counts calls in the ADS_COUNT_VALUE_KEY preference and tries an interstitial on every fifth
    * one. After displayInterstitial resets the count to 1, calls store 2, 3, 4 and 5, and the next
    * call tries again.
    */
   static void maybeShowAds(Context context) {
       // SHOW_ADDS defaults to false, so nothing is counted or shown until that preference is set
       // true elsewhere.
       if (Launcher.sharedPreferences.getBoolean("SHOW_ADDS", false)) {
           int currentValue = Launcher.sharedPreferences.getInt("ADS_COUNT_VALUE_KEY",
                   5);
           // The count defaults to 5, so the first call with ads enabled goes straight to this
           // branch. The count is reset only when an ad actually shows, so while none is loaded it
           // stays at 5 and every call requests and checks again.
           if (currentValue >= 5) {
               if (Launcher.interstitial == null)
                   createInterstitialAd(context);
               requestNewInterstitial();
               displayInterstitial();
           } else {
               // Below the threshold only the counter moves. No ad is created or requested here.
               currentValue++;
               Launcher.sharedPreferences.edit().putInt(
                       "ADS_COUNT_VALUE_KEY", currentValue).apply();
           }
       }
   }

    /**
     * To create Interstitial ads
     *
     * @param context Application context
     */
    static void createInterstitialAd(final Context context) {
        // Create the interstitial.
        Launcher.interstitial = new InterstitialAd(context);
        Launcher.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // A new ad is requested as soon as the shown one closes, so the next display attempt can
        // find one already loaded.
        Launcher.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadInterstitialAd();
            }

        });
    }

    /**
     * load Interstitial ads
     */
    static void reloadInterstitialAd() {
        // Requires Launcher.interstitial to exist. requestNewInterstitial dereferences it without
        // a null check.
        requestNewInterstitial();
    }

    /**
     * Creates the interstitial when there is none yet, then requests an ad for it
     *
     * @param context Application context
     */
    static void loadInterstitialAd(Context context) {
        // Creating on demand covers callers that run before any interstitial was built.
        if (Launcher.interstitial == null)
            createInterstitialAd(context);
        reloadInterstitialAd();
    }

    /**
     * Builds a default request with no targeting and starts a load on the shared interstitial.
     * Callers must have created it first.
     */
    private static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Launcher.interstitial.loadAd(adRequest);
    }

    /**
     * Shows only an ad the interstitial already reports as loaded. When it is not ready, the call
     * does nothing and the ad counter is left as it was.
     */
    private static void displayInterstitial() {
        if (Launcher.interstitial.isLoaded()) {
            Launcher.interstitial.show();
            // Resetting to 1 restarts the five-call cycle counted in maybeShowAds.
            Launcher.sharedPreferences.edit().putInt("ADS_COUNT_VALUE_KEY",
                    1).apply();
        }
    }

    /**
     * Run loadAllSong task in background<br>
     * Get cursor from media store for matching audio and fetch required<br>
     * information of an audio<br>
     * Add them to Launcher.songsInfoList
     */
    public static class LoadAllTracks extends AsyncTask<Void, Void, Void> {
        // The query fills this list off the UI thread. The shown list, which the adapter reads, is
        // only replaced with it in onPostExecute, on the UI thread.
        private final ArrayList<SongsInfo> loadedSongs = new ArrayList<>();

        /**
         * Runs on a worker thread and touches no views. It reads all columns of every external
         * audio row, ordered by title, and builds one SongsInfo per row into loadedSongs.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Only the external volume is queried, so audio on internal storage is not listed.
            Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // The content provider
            ContentResolver contentResolver = Launcher.launcherCtx.getContentResolver();
            // Making query from content provider
            Cursor cursor = contentResolver.query(uri, null, null, null,
                    MediaStore.Audio.Media.TITLE + " ASC");
            // A null cursor leaves loadedSongs empty, so onPostExecute clears the shown list and
            // takes the no-songs branch.
            if (cursor != null) {

                // moveToFirst is false for an empty result, which skips the loop but still reaches
                // close below.
                if (cursor.moveToFirst()) {
                    // Column indexes are resolved once, since they are the same for every row of
                    // this cursor.
                    int titleColumn = cursor
                            .getColumnIndex(MediaStore.Audio.Media.TITLE);
                    int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                    int artistColumn = cursor
                            .getColumnIndex(MediaStore.Audio.Media.ARTIST);
                    int durationColumn = cursor
                            .getColumnIndex(MediaStore.Audio.Media.DURATION);
                    int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    int albumNameColumn = cursor
                            .getColumnIndex(MediaStore.Audio.Media.ALBUM);
                    int albumIdColumn = cursor
                            .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                    // add songs to list
                    do {
                        long songId = cursor.getLong(idColumn);
                        String songTitle = cursor.getString(titleColumn);
                        String artistName = cursor.getString(artistColumn);
                        String songDur = cursor.getString(durationColumn);
                        String songPath = cursor.getString(pathColumn);
                        String songAlbumName = cursor.getString(albumNameColumn);
                        long songAlbumId = cursor.getLong(albumIdColumn);

                        // Derives the side-bar letter from the title's first character. 'beat'
                        // gives 'B', '1999' gives '1', and a null or empty title keeps the default
                        // 'Z'.
                        String sortString = "Z";
                        if (songTitle != null && songTitle.length() >= 2)
                            sortString = songTitle.substring(0, 1).toUpperCase();
                        else if (songTitle != null && songTitle.length() == 1)
                            sortString = songTitle.toUpperCase();
                        SongsInfo songsInfo = new SongsInfo();
                        songsInfo.setSongId(songId);
                        songsInfo.setAlbumID(songAlbumId);
                        songsInfo.setSongName(songTitle);
                        songsInfo.setArtistName(artistName);
                        songsInfo.setSongDur(songDur);
                        songsInfo.setSongPath(songPath);
                        songsInfo.setAlbumName(songAlbumName);
                        // Only a single unaccented Latin capital passes. '1' from '1999', or 'É'
                        // from an accented title, falls into the '#' group.
                        if (sortString.matches("[A-Z]"))
                            songsInfo.setSortLetters(sortString.toUpperCase());
                        else
                            songsInfo.setSortLetters("#");
                        // Rows are added in the query's title order, which the sort-letter
                        // sections rely on.
                        loadedSongs.add(songsInfo);

                    } while (cursor.moveToNext());

                }
                // The cursor is closed only on the non-null path, after all rows have been copied
                // out.
                cursor.close();
            }
            return null;
        }

        /**
         * Runs on the UI thread after the query. It publishes the songs, shows either the list or
         * the no-songs text, restores the selected song, and attaches click and side-bar
         * listeners.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clearing and refilling keeps the same list object, so an adapter already holding
            // Launcher.songsInfoList sees the new rows on notifyDataSetChanged.
            Launcher.songsInfoList.clear();
            Launcher.songsInfoList.addAll(loadedSongs);
            if (Launcher.songListAdapter != null)
                Launcher.songListAdapter.notifyDataSetChanged();
            if (Launcher.songListView != null)
                Launcher.songListView.setVisibility(View.VISIBLE);
            // With at least one song, the list and side bar show, the empty text hides, and a
            // fresh adapter is bound over the shared list.
            if (Launcher.songsInfoList.size() > 0 && Launcher.songListView != null) {
                Launcher.noSongTv.setVisibility(View.GONE);
                Launcher.songListView.setVisibility(View.VISIBLE);
                Launcher.sideBar.setVisibility(View.VISIBLE);
                // The new adapter replaces any earlier one, so the side-bar listener below uses
                // this adapter's sections.
                Launcher.songListAdapter = new SongListAdapter(
                        Launcher.songsInfoList, Launcher.launcherCtx);
                Launcher.songListView.setAdapter(Launcher.songListAdapter);

                // The saved index is kept only if it still fits the reloaded list. An index of 12
                // with 10 songs now found falls to the else branch and becomes 0.
                if (Launcher.selectedSongIndex < Launcher.songsInfoList.size()) {
                    setSongsData(Launcher.selectedSongIndex,
                            Launcher.songsInfoList);
                    Launcher.sharedPreferences.edit().putInt(AppConstant.SONG_INDEX,
                            Launcher.selectedSongIndex).apply();
                    SetImageInView(Launcher.songsInfoList.get(Launcher.selectedSongIndex)
                            .getAlbumID());
                } else {
                    // Resetting to 0 and persisting it keeps SONG_INDEX in range for later reads.
                    Launcher.selectedSongIndex = 0;
                    setSongsData(Launcher.selectedSongIndex,
                            Launcher.songsInfoList);
                    Launcher.sharedPreferences.edit().putInt(AppConstant.SONG_INDEX,
                            Launcher.selectedSongIndex).apply();
                    SetImageInView(Launcher.songsInfoList.get(Launcher.selectedSongIndex)
                            .getAlbumID());
                }
            } else if (Launcher.noSongTv != null
                    && Launcher.sideBar != null) {
                // With no songs, the list stays visible but empty, the no-songs text shows and the
                // side bar hides. This runs only when the list, text and side bar views all exist.
                if (Launcher.songListView != null) {
                    Launcher.songListView.setVisibility(View.VISIBLE);
                    Launcher.noSongTv.setVisibility(View.VISIBLE);
                    Launcher.sideBar.setVisibility(View.GONE);
                }
            }

            // The listener is set on every load, replacing the previous one, so repeated loads do
            // not stack handlers.
            if (Launcher.songListView != null) {
                // Clicking on a item
                Launcher.songListView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View v,
                                                    int position, long id) {
                                // Zeroed first because playSongs seeks to Launcher.seekBarPos
                                // after starting, and a position left from the previous song would
                                // carry into the new one.
                                Launcher.seekBarPos = 0;
                                Launcher.selectedSongIndex = position;
                                Launcher.sharedPreferences.edit().putInt(AppConstant.SONG_INDEX, position)
                                        .apply();
                                playSongs(Launcher.selectedSongIndex, Launcher.songsInfoList);
                                Launcher.allListBackLay.setVisibility(View.GONE);
                                Launcher.playPauseIV.setImageResource(R.drawable.pause_white);
                            }
                        });
            }

            // Following code make Index bar functional...
            if (Launcher.songListView != null && Launcher.sideBar != null) {
                Launcher.sideBar
                        .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                            // The side bar reports the touched letter as a string. Only its first
                            // character is used as the section key.
                            @Override
                            public void onTouchingLetterChanged(String s) {
                                // This char hold a selected index
                                char alphaIndex = s.charAt(0);
                                // Calling a method to get a section of list...
                                // ie which having similar first letter like
                                // everything
                                // starts with 'A' is in one group.
                                int section = Launcher.songListAdapter
                                        .getPositionForSection(alphaIndex);
                                // getPositionForSection returns -1 when no song has that letter,
                                // and the list is then left where it is.
                                if (section != -1) {
                                    Launcher.songListView.setSelection(section);
                                }
                            }

                        });
            }

        }
    }

    /**
     * Shows a song without starting it: name and artist go to the views and preferences, album art
     * and play or pause icon are set, and progress is zeroed before seek updates start. The index
     * must lie within the list; only IllegalArgumentException is caught here.
     */
    private static void setSongsData(final int songIndex,
                                     final ArrayList<SongsInfo> songListWithProperID) {
        if (null != songListWithProperID) {
            try {
                Launcher.songNameTv.setText(songListWithProperID.get(songIndex).getSongName());
                Launcher.singerNameTv.setText(songListWithProperID.get(songIndex).getArtistName());
                Launcher.sharedPreferences.edit().putString(AppConstant.TEMP_SONG_NAME,
                        songListWithProperID.get(songIndex).getSongName()).apply();
                Launcher.sharedPreferences.edit().putString(AppConstant.TEMP_ARTIST_NAME,
                        songListWithProperID.get(songIndex).getArtistName()).apply();
                // Album art is read from Launcher.songsInfoList at the same index, so callers pass
                // that list as songListWithProperID.
                SetImageInView(Launcher.songsInfoList.get(songIndex).getAlbumID());
                if (Launcher.mMediaPlayer != null && Launcher.mMediaPlayer.isPlaying()) {
                    Launcher.playPauseIV.setImageResource(R.drawable.pause_white);
                } else {
                    Launcher.playPauseIV.setImageResource(R.drawable.play);
                }
                // Progress runs from 0 to 100 as a percentage, the scale getProgressPercentage
                // produces.
                Launcher.songProgressBar.setProgress(0);
                Launcher.songProgressBar.setMax(100);
                // Start seek update
                startSeekBarUpdates();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues seekUpdater once after 100 ms, and each run then reposts itself. Each call to this
     * method queues one more run of the same runnable.
     */
    static void startSeekBarUpdates() {
        if (Launcher.mMediaPlayer != null) {
            Launcher.songHandler.postDelayed(seekUpdater, 100);
        }
    }

    /**
     * Shared ticker that mirrors player position into Launcher.seekBarPos, the time labels, the
     * progress bar and the SEEK_TIMER preference. lastPosition and duration live in the runnable,
     * so they carry over between ticks and across song changes.
     */
    static Runnable seekUpdater = new Runnable() {

        // Last known playback position in milliseconds. It is kept while paused so the display
        // does not jump to 0.
        long lastPosition = 0;
        long duration = 0;
        public void run() {
            // When the player is null the run does nothing and does not repost, which ends the
            // ticking chain.
            if (Launcher.mMediaPlayer != null) {
                // A position outside 0..duration, for example one left from a longer previous
                // song, is reset to 0 before use.
                if (lastPosition < 0 || lastPosition > Launcher.mMediaPlayer
                        .getDuration()){
                    lastPosition = 0;
                }

                duration = Launcher.mMediaPlayer.getDuration();
                // While playing, the position follows the player. While paused, it normally keeps
                // its last value.
                if (Launcher.mMediaPlayer.isPlaying()) {
                    lastPosition = Launcher.mMediaPlayer.getCurrentPosition();
                } else if (Launcher.selectedSongIndex == 0
                        && Launcher.sharedPreferences.getBoolean(AppConstant.ONE_ROUND,
                        false)) {
                    lastPosition = 0;
                    Launcher.sharedPreferences.edit().putBoolean(AppConstant.ONE_ROUND,
                            false).apply();
                }
                // IS_SEEK_BAR_TOUCHED defaults to true, so a paused player's position is read once
                // and the flag is cleared. A seek made while paused then shows on the next tick.
                if (!Launcher.mMediaPlayer.isPlaying()
                        && Launcher.sharedPreferences.getBoolean(
                        AppConstant.IS_SEEK_BAR_TOUCHED, true)) {
                    lastPosition = Launcher.mMediaPlayer.getCurrentPosition();
                    Launcher.sharedPreferences.edit().putBoolean(
                                    AppConstant.IS_SEEK_BAR_TOUCHED, false)
                            .apply();
                }
                // Reset position when the song has reached its end
                if (this.duration == this.lastPosition) {
                    // A position equal to the duration, such as 180000 of 180000 ms, counts as
                    // finished and shows 0.
                    Launcher.seekBarPos = 0;
                } else {
                    Launcher.seekBarPos = this.lastPosition;
                }
                //time total
                Launcher.songDurTv.setText(milliSecondsToTimer(this.duration));
                //time playback
                Launcher.startTimeTv.setText(milliSecondsToTimer(Launcher.seekBarPos));

                // Updating progress bar
                int progress = getProgressPercentage(Launcher.seekBarPos,
                        Launcher.mMediaPlayer);
                // The same percentage is persisted under SEEK_TIMER on every tick.
                Launcher.songProgressBar.setProgress(progress);
                Launcher.sharedPreferences.edit().putInt(AppConstant.SEEK_TIMER,
                        progress).apply();

                // Rebuilds the volume view in slot 0 of HomeFragment.musicMiddle on every tick.
                // Its width for a 1080 px screen is 1080 − 108 − 972/5 = 1080 − 108 − 194 = 778
                // px, with integer division at each step.
                if (HomeFragment.musicMiddle != null
                        && HomeFragment.musicMiddle.getChildAt(0) != null) {
                    HomeFragment.musicMiddle.removeViewAt(0);
                    HomeFragment.musicMiddle.addView(HomeFragment.volumeUpdate(Launcher.launcherCtx,
                            Launcher.themeColor, Launcher.screenWidth
                                    - Launcher.screenWidth / 10
                                    - (Launcher.screenWidth - Launcher.screenWidth / 10) / 5),
                            0);
                }
                // Running this again after 300 milliseconds
                Launcher.songHandler.postDelayed(this, 300);
            }
        }
    };


    /**
     * Returning correct time for particular handled mili seconds
     */
    public static String milliSecondsToTimer(long milliSeconds) {
        // Formats as [h:]m:ss. Minutes are not zero-padded and hours appear only when nonzero:
        // 65000 ms gives '1:05', and 3725000 ms gives 1 h, 2 min and 5 s, or '1:2:05'.
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        // Minutes come from the remainder after whole hours, so they stay in 0..59 even for long
        // tracks.
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Adding hours if any
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            // Only seconds get a leading zero: 5 seconds gives '05' and 42 gives '42'.
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Set album-art image, or the default image when none is found
     */
    private static void SetImageInView(long albumId) {
        // Loads album art from the media store's album-art URI for albumId and shows it rounded. A
        // missing file, a null bitmap or any other exception falls back to the music_node1
        // drawable, so the image view always gets some content.
        try {
            android.net.Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");

            Uri trackUri = ContentUris.withAppendedId(sArtworkUri,
                    albumId);

            android.graphics.Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeStream(Launcher.launcherCtx.getContentResolver()
                    .openInputStream(trackUri));

            // decodeStream returns null when the stream holds no decodable image, which is handled
            // like missing art.
            if (null != bitmap) {
                Launcher.roundedImage = new RoundImage(bitmap);
                Launcher.albumImage.setImageDrawable(Launcher.roundedImage);
            } else {
                Launcher.albumImage.setImageResource(R.drawable.music_node1);
            }
        } catch (FileNotFoundException exception) {
            Launcher.albumImage.setImageResource(R.drawable.music_node1);
        } catch (Exception e) {
            Launcher.albumImage.setImageResource(R.drawable.music_node1);
        }

    }

    /**
     * Plays the selected song from the saved seek position and shows its<br>
     * song-title, artist name and album-art image
     */
    public static void playSongs(int selectSongIndex,
                                 ArrayList<SongsInfo> playList) {
        // Starts the chosen song at Launcher.seekBarPos and shows its title, artist and art. The
        // choice is stored under SONG_INDEX along with IS_PLAY_SONG_COMPLETED. A null playList
        // makes the call a no-op, and media errors are printed and not rethrown.
        if (null != playList) {
            try {
                String currentPlayedSongPath = playList.get(
                        selectSongIndex).getSongPath();
                // A song with no path is replaced by the first song, played from the start, and
                // index 0 is what gets stored.
                if (null == currentPlayedSongPath) {
                    // Selected song is not having song path then play first song from start
                    selectSongIndex = 0;
                    Launcher.seekBarPos = 0;
                    currentPlayedSongPath = playList.get(0)
                            .getSongPath();
                }
                // reset returns the shared player to its idle state, which setDataSource requires
                // when a source was set before.
                Launcher.mMediaPlayer.reset();
                // get datasource and prepare mediaplayer
                Launcher.mMediaPlayer
                        .setDataSource(currentPlayedSongPath);
                // prepare is synchronous, so it blocks the calling thread while the file is
                // opened.
                Launcher.mMediaPlayer.prepare();
                Launcher.mMediaPlayer.start();
                // Seeking after start resumes at the saved position. The click handler zeroes it
                // beforehand, so new picks start at 0.
                Launcher.mMediaPlayer.seekTo((int) Launcher.seekBarPos);
                Launcher.playPauseIV.setImageResource(R.drawable.pause_white);
                // Art is read from Launcher.songsInfoList, so playList is expected to be that same
                // list.
                SetImageInView(Launcher.songsInfoList.get(
                        selectSongIndex).getAlbumID());
                // Setting a related song-title
                Launcher.songNameTv.setText(playList
                        .get(selectSongIndex).getSongName());

                // Setting a related song-title
                Launcher.songNameTv.setText(playList
                        .get(selectSongIndex).getSongName());

                Launcher.singerNameTv.setText(playList.get(
                        selectSongIndex).getArtistName());

                // Set song name and artist name in sharedPreferences
                Launcher.sharedPreferences.edit().putString(AppConstant.TEMP_SONG_NAME,
                        playList.get(selectSongIndex).getSongName()).apply();
                Launcher.sharedPreferences.edit()
                        .putString(AppConstant.TEMP_ARTIST_NAME,
                                playList.get(selectSongIndex).getArtistName())
                        .apply();
                // Setting song index into SharedPreferences
                Launcher.sharedPreferences.edit().putInt(AppConstant.SONG_INDEX,
                        selectSongIndex).apply();
                // IS_PLAY_SONG_COMPLETED is set true here on every successful start.
                Launcher.sharedPreferences.edit().putBoolean(
                        AppConstant.IS_PLAY_SONG_COMPLETED, true).apply();
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the seek position and pauses the playing song
     */
    public static void pauseSongs(Context context) {
        // Stores the current position as an int under SEEK_TIMER before pausing, then stops any
        // running animation on the album image.
        Launcher.sharedPreferences.edit().putInt(AppConstant.SEEK_TIMER,
                (int) Launcher.seekBarPos).apply();
        Launcher.mMediaPlayer.pause();
        Launcher.albumImage.clearAnimation();
    }

    /**
     * Should be called when we need to preparing a to be selected and to be<br>
     * autoplay song-title, album-art image name and enabling progress for seek
     */
    static void prepareSong(final int selectSongIndex,
                            final ArrayList<SongsInfo> playList) {
        // After selecting song setting selected song name in view
        if (null != playList) {
            // Loads a song and leaves it paused at 0 with the play icon shown, so the next play
            // starts it from the beginning. Like playSongs it falls back to the first song when
            // the path is null, and stores the index and names in preferences.
            try {
                String currentPlayedSongPath = playList.get(
                        selectSongIndex).getSongPath();
                // This branch handles a missing path by preparing song 0. Index 0, not
                // selectSongIndex, is what gets stored.
                if (null == currentPlayedSongPath) {
                    // Selected song is not having song path then
                    // Truncate song time to int
                    Launcher.seekBarPos = (int) Launcher.seekBarPos;
                    // Play first song
                    currentPlayedSongPath = playList.get(0)
                            .getSongPath();

                    // Same idle, set source, prepare sequence as playSongs. The player must not be
                    // null.
                    Launcher.mMediaPlayer.reset();
                    // get datasource and prepare mediaplayer
                    Launcher.mMediaPlayer
                            .setDataSource(currentPlayedSongPath);
                    Launcher.mMediaPlayer.prepare();
                    // Starts, seeks to 0 and then pauses, which leaves the player in a paused
                    // state ready for start.
                    Launcher.mMediaPlayer.start();
                    Launcher.mMediaPlayer.seekTo(0);
                    Launcher.mMediaPlayer.pause();
                    try {
                        SetImageInView(Launcher.songsInfoList.get(
                                0).getAlbumID());

                    } catch (Exception exception) {
                        Launcher.albumImage
                                .setImageResource(R.drawable.music_node1);
                    }
                    Launcher.playPauseIV.setImageResource(R.drawable.play);
                    // Setting a related song-title
                    Launcher.songNameTv.setText(playList.get(0)
                            .getSongName());

                    // Setting a related song-title
                    Launcher.songNameTv.setText(playList.get(0)
                            .getSongName());

                    Launcher.singerNameTv.setText(playList.get(0)
                            .getArtistName());
                    // Set song name and artist name in sharedPreferences
                    Launcher.sharedPreferences.edit().putString(AppConstant.TEMP_SONG_NAME,
                            playList.get(0).getSongName()).apply();
                    Launcher.sharedPreferences.edit()
                            .putString(AppConstant.TEMP_ARTIST_NAME,
                                    playList.get(0).getArtistName())
                            .apply();
                    // Setting song index into SharedPreferences
                    Launcher.sharedPreferences.edit().putInt(AppConstant.SONG_INDEX,
                            0).apply();
                    Launcher.sharedPreferences.edit().putBoolean(
                            AppConstant.IS_PLAY_SONG_COMPLETED, true).apply();
                } else {
                    // Selected song is having song path then
                    Launcher.mMediaPlayer.reset();
                    // get datasource and prepare mediaplayer
                    Launcher.mMediaPlayer
                            .setDataSource(currentPlayedSongPath);
                    // Prepared synchronously as in the fallback branch.
                    Launcher.mMediaPlayer.prepare();
                    Launcher.mMediaPlayer.start();
                    Launcher.mMediaPlayer.seekTo(0);
                    // Making song pause when it is prepared

                    Launcher.mMediaPlayer.pause();
                    // A failure to show art here is caught locally, so the title and preference
                    // updates below still run.
                    try {
                        SetImageInView(Launcher.songsInfoList.get(
                                selectSongIndex).getAlbumID());
                    } catch (Exception exception) {
                        Launcher.albumImage
                                .setImageResource(R.drawable.music_node1);
                    }
                    Launcher.playPauseIV.setImageResource(R.drawable.play);
                    // Setting a related song-title
                    Launcher.songNameTv.setText(playList
                            .get(selectSongIndex).getSongName());

                    // Setting a related song-title
                    Launcher.songNameTv.setText(playList
                            .get(selectSongIndex).getSongName());

                    Launcher.singerNameTv.setText(playList.get(
                            selectSongIndex).getArtistName());

                    // Set song name and artist name in sharedPreferences
                    Launcher.sharedPreferences.edit().putString(AppConstant.TEMP_SONG_NAME,
                            playList.get(selectSongIndex).getSongName()).apply();
                    Launcher.sharedPreferences.edit()
                            .putString(AppConstant.TEMP_ARTIST_NAME,
                                    playList.get(selectSongIndex).getArtistName())
                            .apply();
                    // Setting song index into SharedPreferences
                    Launcher.sharedPreferences.edit().putInt(AppConstant.SONG_INDEX,
                            selectSongIndex).apply();
                    Launcher.sharedPreferences.edit().putBoolean(
                            AppConstant.IS_PLAY_SONG_COMPLETED, true).apply();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calculate and returning a percentage after getting progress...
     */
    private static int getProgressPercentage(long currentDuration,
                                             MediaPlayer mMediaPlayer) {
        // Computes the play position as a whole-number percent of the track. Both values are cut
        // to whole seconds first, so 95400 of 240000 ms becomes 95/240 = 39.58, returned as 39.
        Double percentage = (double) 0;

        long totalDuration = mMediaPlayer.getDuration();

        // Convert milliseconds to seconds
        currentDuration = (int) (currentDuration / 1000);
        // A track under one second gives a total of 0. Position 0 then yields NaN, which intValue
        // turns into 0, and a larger position yields Infinity, which becomes Integer.MAX_VALUE.
        totalDuration = (int) (totalDuration / 1000);

        // Calculate percentage
        percentage = (((double) currentDuration) / totalDuration) * 100;

        // Return percentage
        return percentage.intValue();
    }


    /**
     * Inverse of getProgressPercentage, producing whole seconds in milliseconds. For 50% of a
     * 245700 ms track: the duration is cut to 245 s, 50% of that is 122.5, truncated to 122, and
     * the result is 122000.
     */
    static int getMsFromPercentage(int progress) {
        double percent = progress;
        // getDuration returns an int, so this division is integer division before the value
        // becomes a double.
        double milliPoint = Launcher.mMediaPlayer.getDuration() / 1000;
        return ((int) ((percent / 100) * milliPoint)) * 1000;
    }

    /**
     * Resolves the explicit package and activity pair and returns that activity's label. It
     * returns null when nothing resolves or no label loads, and the caller then falls back to the
     * application label.
     */
    private static String getAppNameFromActivityAndPkgName(Context context,
                                                           String pkgName, String act) {
        Intent newIntent = new Intent();
        ComponentName componentName = new ComponentName(
                pkgName, act);
        newIntent.setComponent(componentName);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(
                newIntent, 0);
        if (null == resolveInfo) {
            return null;
        } else {
            CharSequence appName = resolveInfo
                    .loadLabel(context.getPackageManager());
            if (null != appName)
                return String.valueOf(appName);
        }
        return null;
    }

    /**
     * Get application name with the help of package name from the installed
     * application list
     *
     * @param packageName eg :- Whatsapp packageName is com.whatsapp
     * @return Application Name
     */
    public static String getAppName(String packageName, Context context) {
        // Returns the application label, or 'Unknown' when the package is not installed.
        String fullAppLongText = "Unknown";
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(packageName, 0);
            fullAppLongText = pm.getApplicationLabel(applicationInfo).toString();
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return fullAppLongText;
    }

    //get app name from package name
    private static String getAppNameWithOnlyPkgName(Context context,
                                                   String packageName) {
        // Returns the application label, or an empty string when the package lookup fails.
        String appName = "";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        if (ai != null) {
            appName = (String) packageManager.getApplicationLabel(ai);
        }
        return appName;
    }

    /**
     * Capitalises the first letter of each space-separated word and appends a space after every
     * word, so 'hello world' becomes 'Hello World ' with a trailing space.
     */
    public static StringBuilder firstLtrCap(String input) {
        String[] words = input.split(" ");
        StringBuilder name = new StringBuilder();
        for (String ins : words) {
            // Each word needs at least one character. An empty input or a double space yields an
            // empty word, and substring(0, 1) then throws.
            String res = ins.substring(0, 1)
                    .toUpperCase() + ins.substring(1);
            name.append(res


            ).append(" ");
        }
        return name;
    }

    /**
     * Check activity is installed or not *
     */
    private static boolean isActivityExisted(Context context, String className,
                                             String packageName) {
        // True when the explicit component resolves to an activity the package manager knows.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(packageName, className);
        intent.setComponent(comp);
        return context.getPackageManager().resolveActivity(intent,
                0) != null;
    }

    /**
     * Check package is installed or not *
     */
    private static boolean isPackageExisted(String targetPackage, Context context) {
        // True when package info can be read for the name. Any NameNotFoundException counts as not
        // installed.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage,
                    PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the alarm list on KitKat and later, and the set-alarm screen on older versions. If no
     * activity handles the intent, nothing is started.
     */
    public static void openClockActivity(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
        }
    }


    /**
     * Size is applied in raw pixels, not scaled units. With isCustomTypeFaceRequired and a null
     * Launcher.typeface, the view keeps its current typeface.
     */
    public static void setFontSizeCondensed(TextView textView, int size,
                                            boolean isCustomTypeFaceRequired) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        try {
            if (isCustomTypeFaceRequired) {
                if (null != Launcher.typeface)
                    textView.setTypeface(Launcher.typeface);
            } else {
                textView.setTypeface(Typeface.create(
                        "sans-serif-condensed", Typeface.NORMAL));
            }
        } catch (Exception e) {
            textView.setTypeface(Typeface.create(
                    "sans-serif-condensed", Typeface.NORMAL));
        }
    }

    /**
     * Uses the given typeface with style when present, otherwise sans-serif in that style. Size is
     * in pixels, and an exception in either branch falls back to sans-serif.
     */
    public static void setFontSize(TextView textView, int size,
                                   Typeface typeFace, int style) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        try {
            if (null != typeFace)
                textView.setTypeface(typeFace, style);
            else
                textView.setTypeface(Typeface.create(
                        "sans-serif", style));
        } catch (Exception e) {
            textView.setTypeface(Typeface.create(
                    "sans-serif", style));
        }
    }

    /**
     * Chooses an icon from a '|'-separated entry list. The first entry that has a mapping in
     * Launcher.packageIconMap wins. With no mapping, the first entry is used directly, by activity
     * when it holds '##' and by name otherwise.
     */
    public static void setIcon(Context context, ImageView imageView,
                       String pkg) {
        String[] splitPkg = pkg.split("\\|");
        String eachName = "";
        if (null != splitPkg) {
            for (int j = 0; j < splitPkg.length; j++) {
                // With 'a.b|c.d' and only 'c.d' mapped to 'x.y', the second entry wins and the
                // icon comes from the name 'x.y'.
                if (null != Launcher.packageIconMap.get(splitPkg[j])) {
                    eachName = Launcher.packageIconMap.get(splitPkg[j]);
                    setIconForName(context, imageView, eachName);
                    break;
                }
            }
        }
        // eachName stays empty only when no entry had a mapping, so the fallback runs only then,
        // or when a mapping is itself an empty string.
        if (eachName.isEmpty()) {
            if (splitPkg[0].contains("##")) {
                setIconFromSingleActivityAndPackage(context, imageView, splitPkg[0]);
            } else
                setIconForName(context, imageView, splitPkg[0]);
        }
    }

    /**
     * Expects 'activity##package' with text on both sides. Index 0 is the activity class and index
     * 1 the package. A bundled drawable named after the mapped package is preferred, and the
     * resolved activity's icon is the fallback.
     */
    private static void setIconFromSingleActivityAndPackage(Context context,
                                                            ImageView imageView, String pkg) {
        String[] pakgActivity = pkg.split("##");
        // The package's mapped name is used when one exists, otherwise the package itself.
        String classNamePkg = (Launcher.packageIconMap
                .get(pakgActivity[1]) == null ? pakgActivity[1]
                : Launcher.packageIconMap.get(pakgActivity[1]));
        // Turns a package into a drawable resource name: 'com.example.app' becomes
        // '@drawable/com_example_app'.
        classNamePkg = classNamePkg.toLowerCase().replace(".", "_");
        String imageViewLocationString = "@drawable/" + classNamePkg;
        int imageViewLocation = context.getResources().getIdentifier(
                imageViewLocationString, null, context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists in this app, which switches to the
        // installed activity's icon or arrow_back.
        if (0 == imageViewLocation) {
            Intent newIntent = new Intent();
            ComponentName componentName = new ComponentName(
                    pakgActivity[1], pakgActivity[0]);
            newIntent.setComponent(componentName);
            ResolveInfo resolveInfo = context.getPackageManager()
                    .resolveActivity(newIntent, 0);
            if (null != resolveInfo) {
                Drawable icon = resolveInfo
                        .loadIcon(context.getPackageManager());
                if (null != icon)
                    imageView.setImageDrawable(icon);
                else
                    imageView.setImageResource(R.drawable.arrow_back);
            } else {
                imageView.setImageResource(R.drawable.arrow_back);
            }
        } else {
            imageView.setImageResource(imageViewLocation);
        }
    }

    /**
     * Looks for a bundled drawable named after eachName, then for the installed app icon of the
     * matching package, and ends with arrow_back_white.
     */
    private static void setIconForName(Context context, ImageView imageView,
                                       String eachName) {
        // Dots become underscores to form a resource name, so 'com.example.app' looks up
        // com_example_app.
        eachName = eachName.toLowerCase().replace(".", "_");
        String imageViewLocationString = "@drawable/" + eachName;
        int imageViewLocation = context.getResources().getIdentifier(
                imageViewLocationString, null, context.getPackageName());
        if (0 == imageViewLocation) {
            try {
                PackageManager packageManager = context
                        .getPackageManager();
                // The reverse swap also turns underscores that were in the original name into
                // dots: 'my_app.pkg' goes to 'my_app_pkg' and back as 'my.app.pkg'.
                eachName = eachName.toLowerCase().replace("_", ".");
                Drawable appIcon = packageManager
                        .getApplicationIcon(eachName);
                imageView.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                imageView.setImageResource(R.drawable.arrow_back_white);
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(imageViewLocation);
        }
    }

    /**
     * On Lollipop and later, lets content lay out behind the status and navigation bars while the
     * navigation bar is drawn opaque black. Older versions are left unchanged.
     */
    public static void setScreenSize(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Get the activity window
            Window window = activity.getWindow();
            // These flags are ORed into the window's current attributes, so flags already set
            // there are kept.
            int flags = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.getAttributes().systemUiVisibility |= flags;

            window.clearFlags(
                    (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            | (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            // Translucent bars must be cleared and this flag added for setNavigationBarColor to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Fully opaque black, with alpha ff.
            window.setNavigationBarColor(0xff000000);
        }
    }

    /**
     * Total size in bytes of the external storage volume, as block count times block size. It is 0
     * when storage is not mounted and 3 when StatFs throws IllegalArgumentException.
     */
    public static long getTotalLongExternalMemorySize() {
        if (externalMemoryAvailable()) {
            long totalBlocks;
            long blockSize;
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
            } catch (IllegalArgumentException e) {
                return 3;
            }
            // Both factors are longs before multiplying, so volumes larger than an int can hold do
            // not overflow.
            return totalBlocks * blockSize;
        } else {
            return 0;
        }
    }


    /**
     * Same computation as the total size but with blocks available to the app, and the same 0 and
     * 3 returns.
     */
    public static long getAvailableMemorySizeInLong() {

        if (externalMemoryAvailable()) {
            long availableBlocks;
            long blockSize;
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            } catch (IllegalArgumentException e) {
                return 3;
            }
            return availableBlocks * blockSize;
        } else {
            return 0;
        }
    }

    /**
     * Only MEDIA_MOUNTED counts. A read-only mount gives false.
     */
    private static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Formats a byte count with base-1024 units and up to one decimal. 1536000 bytes gives 1536000
     * / 1048576 = 1.46, shown as '1.5 MB'.
     */
    @NonNull
    public static String getFileSize(long size) {
        // Zero and negative sizes return '0' with no unit, which also keeps log10 away from values
        // it cannot handle.
        if (size <= 0)
            return "0";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Picks the unit as floor(log base 1024 of size). Sizes of 1024^5 bytes or more give index
        // 5, beyond the units array.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * True whenever the system reports an active network. Its connected state is not examined.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Openning a profile app to get battery info like how much battery left and
     * which apps are taking battery from device
     */
    public static void openBatteryActivity(Context context) {
        // Opens the system battery-usage screen only when some activity handles that intent.
        // Otherwise the call does nothing.
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }


    /**
     * Returns the battery charge as a percentage from 0 to 100, or 50 when the context, the
     * battery intent or its extras are missing.
     */
    public static float getBatteryLevel(Context context) {
        if (context == null) {
            return 50;
        }

        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without leaving a receiver registered.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        if (null != batteryIntent) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL,
                    -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE,
                    -1);

            // Fall back to 50 when level or scale is missing
            if (level == -1 || scale == -1) {
                return 50.0f;
            }

            // Level over scale: 45 of 100, or 90 of 200, both give 45.0.
            return ((float) level / (float) scale) * 100.0f;
        } else {
            // Error
            return 50.0f;
        }
    }

    /**
     * True when the status is charging or the device is plugged into USB or AC. A full battery on
     * another power source, such as wireless, is not counted.
     */
    public static boolean isBatteryCharging(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));

        // A missing intent makes both status and plug 0, which matches none of the constants, so
        // the result is false.
        int status = (null != intent) ? intent.getIntExtra(
                BatteryManager.EXTRA_STATUS, -1) : 0;

        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

        // How are we charging?
        int chargePlug = (null != intent) ? intent.getIntExtra(
                BatteryManager.EXTRA_PLUGGED, -1) : 0;

        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        return isCharging || usbCharge || acCharge;
    }

    /**
     * Unlike isBatteryCharging, this treats a full battery as charging and ignores the plug type.
     * It queries through the application context and logs any exception, returning false.
     */
    public static boolean isCharging(Context context) {
        boolean charging = false;

        try {
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS,
                        0);
                charging = (status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL);

            }

        } catch (Exception e) {
            Log.e("ContentValues", "Exception occurred while isCharging: " + e);
        }
        return charging;
    }


    /**
     * True only in the enabled state. Enabling, disabling, unknown, or a failed service lookup or
     * cast all give false.
     */
    public static boolean getWifiStatus(Context context) {
        try {
            Object wifiService = context
                    .getSystemService(Context.WIFI_SERVICE);

            int wifiState = ((WifiManager) wifiService).getWifiState();
            return WifiManager.WIFI_STATE_ENABLED == wifiState;
        } catch (Exception x) {
            // Wifi service may be unavailable
        }
        return false;
    }

    /**
     * Reads the airplane-mode key through Settings.System and treats any nonzero value as on.
     * getAirplaneModeStatus performs the same check.
     */
    public static boolean getStatusOfAirplaneMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Returns the name of the registered network operator from the telephony service.
     */
    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    public static boolean getAirplaneModeStatus(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Calls getMobileDataEnabled on the connectivity manager by reflection. Any failure to find,
     * open or invoke it leaves the result false.
     */
    public static boolean isMobileDataEnable(Context context) {
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            // getDeclaredMethod finds only methods declared on the exact runtime class, not
            // inherited ones.
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }

    /**
     * Only the network location provider is checked. A device with only GPS enabled gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return false;
        }
        return true;
    }

    /**
     * Starts an app in one of two modes named by openType and returns true once the start call
     * succeeded. Any other openType, a missing launch intent or a failed start returns false.
     */
    public static boolean launchApp(Context context, PackageManager packageManager, String activityName, String packageName, String openType) {
        if ("OPEN_FOR_PACKAGE".equals(openType)) {
            Intent launchIntent = packageManager.getLaunchIntentForPackage(
                    packageName);
            if (launchIntent != null) {
                try {
                    // The package path adds FLAG_ACTIVITY_NEW_TASK, so it can start from a
                    // non-activity context. The activity path below does not add it.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                            packageName, 0);
                    // Marks in the shared AppConstant flag that an app was launched by package.
                    AppConstant.isRatingPromptShown = true;
                    return true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("OPEN_FOR_ACTIVITY".equals(openType)) {
            // Explicit component launch with no flags. Any exception is printed and reported as
            // false.
            Intent newIntent = new Intent();
            ComponentName componentName = new ComponentName(
                    packageName,
                    activityName);
            newIntent.setComponent(componentName);
            try {
                context.startActivity(newIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Open an Application on device with the help of package name
     *
     * @param caseActivityOnlyHavingAtTheRate "|" separated packages or "activity##package" entries
     */
    public static void openApp(final Context context,
                               final String caseActivityOnlyHavingAtTheRate) {
        // Opens the first app that resolves from a '|'-separated list. Activity entries are tried
        // first, then the packages inside those entries, then plain packages, and the not-found
        // dialog appears when all fail.
        String[] splitPkg = caseActivityOnlyHavingAtTheRate
                .split("\\|");
        boolean isAppFound = false;
        // A single entry skips the list passes. 'act##pkg' tries the activity, then pkg's launch
        // intent, then the dialog, while a plain package goes straight to openAppBasedOnPkg.
        if (null != splitPkg && splitPkg.length == 1) {
            // Here it is assumed that only one app is need to open no matter for which launch
            if (splitPkg[0].contains("##")) {
                if (!openAppBasedOnActivity(context, splitPkg[0])) {
                    if (!tryToOpenAppForPkg(context, splitPkg[0], true)) {
                        // Not found any app with this list
                        showAppNotFoundDialog(context, caseActivityOnlyHavingAtTheRate);
                    }
                }
            } else
                openAppBasedOnPkg(context, splitPkg[0]);
        } else if (splitPkg.length > 1) {
            // The first entry whose activity resolves is launched and ends the search. Plain
            // package entries never resolve here, since they lack '##'.
            for (int j = 0; j < splitPkg.length; j++) {
                if (openAppBasedOnActivity(context, splitPkg[j])) {
                    isAppFound = true;
                    break;
                }
            }
            if (!isAppFound) {
                // This pass is the package fallback. It runs only after no listed activity could
                // be resolved. Plain package entries are tried last, and the not-found dialog
                // shows when none of them is installed either.
                if (!tryToOpenAppForPkg(context, caseActivityOnlyHavingAtTheRate, false)) {
                    // With 'com.a.Main##com.a|com.b', where Main does not resolve and com.a is
                    // missing, this step finds com.b installed and launches it.
                    openAppBasedOnPkg(context, caseActivityOnlyHavingAtTheRate);
                }
            }
        }
    }

    /**
     * Opens the system settings page of the given package, or the
     * application list when that page is not available
     */
    public static void openApplicationInfo(Context context, String packageName) {
        // Opens the system details screen for the package. If no activity handles it, the general
        // application list opens instead, and a failure there is not caught.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries no package data, so it shows the list of all apps.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    /**
     * Requires AppConstant.launcherActivityDialogLayout to be set with a RelativeLayout as its
     * first child. That child's content is replaced by the dialog view, then the container is
     * shown.
     */
    private static void showAppNotFoundDialog(final Context context, String list) {
        RelativeLayout launcherActivityRelDialog = (RelativeLayout) AppConstant.launcherActivityDialogLayout
                .getChildAt(0);
        launcherActivityRelDialog.removeAllViews();
        launcherActivityRelDialog
                .addView(AppNotFoundDialog.getAppNotFoundDialogView(
                        context, Launcher.screenWidth, list,
                        Launcher.themeColor,
                        Launcher.typeface));
        AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With several entries, the first installed one is launched. With one entry, or none
     * installed, the whole string is passed on, so 'x|y' with neither present shows the dialog for
     * 'x|y'.
     */
    private static void openAppBasedOnPkg(final Context context,
                                          final String caseActivityOnlyHavingAtTheRate) {
        String[] splitPkg = caseActivityOnlyHavingAtTheRate
                .split("\\|");
        String pkgName = caseActivityOnlyHavingAtTheRate;
        if (splitPkg.length > 1) {
            for (int j = 0; j < splitPkg.length; j++) {
                if (isPackageExisted(splitPkg[j], context)) {
                    pkgName = splitPkg[j];
                    break;
                }
            }
        }
        // The dialog appears only when launchApp reports that no start happened.
        if (!launchApp(context, context.getPackageManager(), null, pkgName, "OPEN_FOR_PACKAGE"))
            showAppNotFoundDialog(context, pkgName);
    }

    /**
     * With isCallFromActivity, expects exactly 'activity##package' and launches that package's
     * main activity when the package is installed. Otherwise it splits the list and tries each
     * entry that way. True means an installed package was found and a launch was attempted.
     */
    private static boolean tryToOpenAppForPkg(final Context context, String list, boolean isCallFromActivity) {
        if (isCallFromActivity) {
            String[] packagePlusActivity = list.split("##");
            // Plain entries split into one part and are skipped, which is why openApp tries them
            // separately afterwards.
            if (packagePlusActivity.length == 2) {
                if (isPackageExisted(packagePlusActivity[1], context)) {
                    launchApp(context, context.getPackageManager(), null, packagePlusActivity[1], "OPEN_FOR_PACKAGE");
                    return true;
                }
            }
        } else {
            String[] splitPkg = list
                    .split("\\|");
            for (int j = 0; j < splitPkg.length; j++) {
                if (tryToOpenAppForPkg(context, splitPkg[j], true))
                    return true;
            }
        }
        return false;
    }

    /**
     * True when the activity named in 'activity##package' resolves and a launch was attempted.
     * Malformed entries and unresolvable activities give false.
     */
    private static boolean openAppBasedOnActivity(
            final Context context, final String caseActivityHavingAtTheRate) {
        String[] packagePlusActivity = caseActivityHavingAtTheRate
                .split("##");
        if (packagePlusActivity.length == 2) {
            if (isActivityExisted(context, packagePlusActivity[0],
                    packagePlusActivity[1])) {
                launchApp(context, context.getPackageManager(), packagePlusActivity[0], packagePlusActivity[1], "OPEN_FOR_ACTIVITY");
                return true;
            }
        }
        return false;
    }

    /**
     * Set App Name and packageName and TILE Count into View
     *
     * @return void
     */
    private static void setImageText(final Context context, RelativeLayout eachLayout,
                              String appName, String appPackageName,
                              int appTileCount) {
        // Expects a tile laid out with child 0 as a RelativeLayout whose first child is the icon
        // ImageView, and child 1 as the label TextView.
        if (null != eachLayout) {
            setIcon(context, (ImageView) (((RelativeLayout) eachLayout
                            .getChildAt(0)).getChildAt(0)),
                    appPackageName);
            TextView textView = (TextView) eachLayout.getChildAt(1);
            textView.setText(appName);
            // Tags are keyed by string resource ids, so the same keys read them back, as
            // setBindAppInView does with TILE_NUM.
            eachLayout.setTag(R.string.APP_NAME, appName);
            eachLayout.setTag(R.string.APP_PACKAGE_NAME, appPackageName);
            eachLayout.setTag(R.string.TILE_NUM, appTileCount);
        }
    }

    /**
     * Set App Name and packageName and TILE Count into Tag
     *
     * @return void
     */
    public static void setTags(RelativeLayout eachLayout, String appName,
                               String appPackageName, int appTileCount) {
        // null for either string, or -1 for the tile count, leaves that tag as it was, so callers
        // can update one tag at a time.
        if (null != appName)
            eachLayout.setTag(R.string.APP_NAME, appName);
        if (null != appPackageName)
            eachLayout.setTag(R.string.APP_PACKAGE_NAME, appPackageName);
        if (-1 != appTileCount)
            eachLayout.setTag(R.string.TILE_NUM, appTileCount);
    }


    /**
     * Hide keyboard when clicked from outside of editbox in that activity
     */
    public static void hideKeyboard(Activity activity) {
        // Hides the soft keyboard for the focused view of the activity.
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        // With nothing focused, a new unattached view is used so that getWindowToken can be called
        // without a null check.
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Scales from 1.5× down to normal size over 200 ms around the center of the parent, not of the
     * view.
     */
    public static void zoomInLayout(View layoutEntry) {
        Animation zoomInAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT,
                0.5f);
        zoomInAnim.setDuration(200);
        layoutEntry.startAnimation(zoomInAnim);
    }

    /**
     * Shrinks to half size around the view's own center over 200 ms. Because fillAfter is not set,
     * the view returns to full size when the animation ends.
     */
    public static void zoomOutLayout(View layoutEntry) {
        Animation zoomOutAnim = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        zoomOutAnim.setDuration(200);
        layoutEntry.startAnimation(zoomOutAnim);
    }

    /**
     * Returns 0 to maxValue − 1. maxValue must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    public static int getRandomNumber(int maxValue) {
        return new Random().nextInt((maxValue));

    }

    /**
     * Shrinks to 90% over 400 ms with the pivot at the absolute point (1, 1) px, which is next to
     * the view's top-left corner, so the view contracts toward that corner.
     */
    public static void zoomOutLayout(Context context, View layoutEntry) {
        Animation zoomOutAnim = new ScaleAnimation(1.0f, .9f, 1.0f, .9f,
                Animation.ABSOLUTE, 1.0f, Animation.ABSOLUTE,
                1.0f);
        zoomOutAnim.setDuration(400);
        zoomOutAnim.setRepeatMode(0);
        layoutEntry.startAnimation(zoomOutAnim);
    }

    /**
     * Same scale as the one-argument zoomInLayout, but pivots on the view's own center and lasts
     * 500 ms.
     */
    public static void zoomInLayout(Context context, View layoutEntry) {
        Animation zoomInAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        zoomInAnim.setDuration(500);
        layoutEntry.startAnimation(zoomInAnim);
    }

    /**
     * Shows a snackbar with a dismiss action. color must be six hex digits, since 'BF' is prefixed
     * as alpha: 'FF0000' becomes #BFFF0000, about 75% opaque red.
     */
    public static void showSnackBar(View view, String message, int time, String color) {
        final Snackbar snackbar = Snackbar.make(view, message, time);
        snackbar.setActionTextColor(Color.WHITE);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor((Color.parseColor("#BF" + color)));
        // The button label is read through Launcher.launcherCtx, so that context must already be
        // set.
        snackbar.setAction(Launcher.launcherCtx.getResources().getString(
                        R.string.dismiss),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
        snackbar.show();
    }

    /**
     * Lists every launchable activity as an AppInfo, drops the ones stored as hidden, and returns
     * the rest sorted by display name. An app with several launcher activities appears once per
     * activity.
     */
    public static ArrayList<AppInfo> getAllApp(Context context) {
        // The hidden list is read through Launcher.launcherActivityCtx, not the context parameter,
        // so that field must be set before this runs.
        DatabaseConn databaseConn = new DatabaseConn(Launcher.launcherActivityCtx);
        databaseConn.open();
        ArrayList<String> hiddenAppList = databaseConn.getAllHiddenApp();
        databaseConn.close();
        final PackageManager pm = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> availableApps = pm.queryIntentActivities(mainIntent, 0);
        final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        boolean wasHidden;
        for (final ResolveInfo resolveInfo : availableApps) {
            try {
                wasHidden = false;
                final ApplicationInfo applicationInfo = pm.getApplicationInfo(
                        resolveInfo.activityInfo.packageName,
                        PackageManager.GET_META_DATA);
                // loadAppActivityName must run before the hidden check, which builds
                // 'activity##package' from it.
                AppInfo appInfo = new AppInfo(context, applicationInfo, resolveInfo);
                appInfo.loadLabel();
                appInfo.loadAppActivityName();
                // Unlabeled entries get a long run of late letters as their name, so they sort
                // after normal names.
                if (!appInfo.getLabel().isEmpty() && !appInfo.getLabel().equals("")) {
                    appInfo.setDefaultAppName(appInfo.getLabel());
                } else {
                    appInfo.setDefaultAppName(
                            "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                }
                // With no hidden entries, each app is added without the comparison loop.
                if(hiddenAppList.size() <=0){
                    apps.add(appInfo);
                    continue;
                }
                // A hidden entry matches only the exact 'activity##package' form of this AppInfo,
                // so hiding one activity leaves the app's other launcher activities listed.
                for (int i = 0; i < hiddenAppList.size(); i++) {
                    if (hiddenAppList.get(i).equals(appInfo.getAppActivityName() + "##"
                            + appInfo.getApplicationPackageName())) {
                        wasHidden = true;
                    }
                }
                if (wasHidden) continue;
                apps.add(appInfo);
            } catch (final PackageManager.NameNotFoundException e) {
                // A package removed between the intent query and this lookup is skipped.
                continue;
            }

        }
        // Sort apps by name
        Collections.sort(apps, ALPHA_COMPARATOR);
        // Sorted by ALPHA_COMPARATOR, so the order follows the device locale's collation, not raw
        // character codes.
        return apps;
    }

    /**
     * Orders AppInfo by default app name using a Collator created for the default locale when this
     * class loads.
     */
    private static final Comparator<AppInfo> ALPHA_COMPARATOR = new Comparator<AppInfo>() {
        private final Collator sCollator = Collator.getInstance();

        @Override
        public int compare(AppInfo object1, AppInfo object2) {
            return sCollator.compare(object1.getDefaultAppName(), object2.getDefaultAppName());
        }
    };

    /**
     * Binds the chosen app to the tile in AppConstant.SELECTED_VIEW: the icon, label and tags are
     * updated, then the database row for that tile is updated and Launcher.appsList is reloaded.
     */
    public static void setBindAppInView(Context context, String appName,
                                        String appPackageName) {
        if (null != AppConstant.SELECTED_VIEW) {
            // The tile must carry an Integer under TILE_NUM, as setImageText and setTags store it.
            int appTileCount = (Integer) AppConstant.SELECTED_VIEW
                    .getTag(R.string.TILE_NUM);
            setImageText(context, (RelativeLayout) AppConstant.SELECTED_VIEW,
                    appName, appPackageName, appTileCount);
            // The database is opened with the given context for this write, unlike getAllApp.
            DatabaseConn databaseConn = new DatabaseConn(context);
            databaseConn.open();
            databaseConn.updateSavedAppsInfo(appTileCount, appName,
                    appPackageName);
            Launcher.appsList = databaseConn
                    .getAllSavedApps();
            databaseConn.close();
        }
        // Cleared in every case, so each selection binds at most once.
        AppConstant.SELECTED_VIEW = null;
    }

    /**
     * Set shape for overlay with given color
     *
     * @param view            overlay itself
     * @param color           color with which we want to fill shape of overlay
     * @param strokeColor     Border color
     * @param strokeDimension Border width
     */
    public static void setGradientOvalTV(View view, String color, String strokeColor, int strokeDimension) {

        // color and strokeColor are hex without '#', as RRGGBB or AARRGGBB. Any other form makes
        // parseColor throw.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(Color.parseColor("#" + color));
        gd.setStroke(strokeDimension, Color.parseColor("#" + strokeColor));
        // Jelly Bean and later use setBackground; older versions use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(gd);
        } else {
            view.setBackgroundDrawable(gd);
        }

    }

    /**
     * Set shape for overlay with given color
     *
     * @param viewGroup       overlay itself
     * @param color           color with which we want to fill shape of overlay
     * @param strokeColor     Border color
     * @param strokeDimension Border width
     */
    public static void setGradientOval(ViewGroup viewGroup, String color, String strokeColor, int strokeDimension) {

        // Same oval as setGradientOvalTV, for a ViewGroup. It uses setBackgroundDrawable on every
        // version.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(Color.parseColor("#" + color));
        gd.setStroke(strokeDimension, Color.parseColor("#" + strokeColor));
        viewGroup.setBackgroundDrawable(gd);


    }

    /**
     * Set shape for overlay with given color
     *
     * @param viewGroup       overlay itself
     * @param color           color with which we want to fill shape of overlay
     * @param strokeColor     Border color
     * @param strokeDimension Border width
     */
    public static void setGradientRectangle(ViewGroup viewGroup, String color, String strokeColor, int strokeDimension, int cornerRadius) {
        // Rectangle version with rounded corners. cornerRadius is in pixels, and the color strings
        // follow the same rule as the ovals.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#" + color));
        gd.setStroke(strokeDimension, Color.parseColor("#" + strokeColor));
        gd.setCornerRadius(cornerRadius);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            viewGroup.setBackground(gd);
        } else {
            viewGroup.setBackgroundDrawable(gd);
        }
    }

    /**
     * Set shape for overlay with given color
     *
     * @param view            overlay itself
     * @param color           color with which we want to fill shape of overlay
     * @param strokeColor     Border color
     * @param strokeDimension : provide how much border will be there
     * @param cornerRadius    : corner radius dimension which we want to apply
     */
    public static void setGradientRectangleTV(View view, String color, String strokeColor, int strokeDimension, int cornerRadius) {
        // Same rounded rectangle as setGradientRectangle, applied to any View.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#" + color));
        gd.setStroke(strokeDimension, Color.parseColor("#" + strokeColor));
        gd.setCornerRadius(cornerRadius);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(gd);
        } else {
            view.setBackgroundDrawable(gd);
        }
    }

    /**
     * Returns the label of the first installed app named in the list, or caseActivityOnly
     * unchanged when none is found.
     */
    public static String getAppNameFromPkgName(Context context, String packageOrActivityListSplitted, String caseActivityOnly) {
        String[] pakgActivity = null;
        String[] splitted = packageOrActivityListSplitted.split("\\|");
        if (null != splitted) {
            for (int j = 0; j < splitted.length; j++) {
                // For 'act##pkg' with pkg installed, the activity label is used, or the
                // application label when the activity has none.
                if (null != splitted[j] && splitted[j].contains("##")) {
                    pakgActivity = splitted[j]
                            .split("##");
                    if (isPackageExisted(pakgActivity[1], context)) {
                        // Generating App name from activity and package name
                        String appNameFromActivityAndPKgName = getAppNameFromActivityAndPkgName(
                                context, pakgActivity[1], pakgActivity[0]);
                        if (null != appNameFromActivityAndPKgName) {
                            caseActivityOnly = appNameFromActivityAndPKgName;
                        } else {
                            // Generate app name from package name only
                            caseActivityOnly = getAppNameWithOnlyPkgName(context, pakgActivity[1]);
                        }
                        break;
                    }
                } else {
                    // For a plain entry, the whole input string is tested as a package and the
                    // loop stops. A single entry such as 'com.b' therefore yields that app's
                    // label.
                    if (isPackageExisted(packageOrActivityListSplitted, context)) {
                        // Generate app name from package name only
                        caseActivityOnly = getAppNameWithOnlyPkgName(context, packageOrActivityListSplitted);
                    }
                    break;
                }
            }
        }
        return caseActivityOnly;
    }

    /**
     * Returns the installed package named by the list, following the same entry rules as
     * getAppNameFromPkgName, or the fixed default string when none is found.
     */
    public static String getPackageNameFromStr(Context context, String caseActivityOnly) {
        String packageName = "com.android.setting";
        String[] pakgActivity;
        String[] splitted = caseActivityOnly.split("\\|");
        if (null != splitted) {
            for (int j = 0; j < splitted.length; j++) {
                if (null != splitted[j] && splitted[j].contains("##")) {
                    pakgActivity = splitted[j]
                            .split("##");
                    if (isPackageExisted(pakgActivity[1], context)) {
                        packageName = pakgActivity[1];
                        if(null == packageName)
                            packageName = "com.android.setting";
                        break;
                    }
                } else {
                    // As in getAppNameFromPkgName, a plain entry tests the whole input string as a
                    // package and then stops the loop.
                    if (isPackageExisted(caseActivityOnly, context)) {
                        packageName = caseActivityOnly;
                    }
                    break;
                }
            }
        }
        return packageName;
    }

    /**
     * Applies the LANGUAGE_CODE preference to the app's default locale and to the activity's
     * resources. When the preference is unset, nothing changes.
     */
    public static void applyLanguage(Activity baseActivity,
                                     SharedPreferences sharedPreferences) {
        String languageToLoad;
        if (!sharedPreferences.getString("LANGUAGE_CODE",
                "NOT_FOUND").equals("NOT_FOUND")) {
            languageToLoad = sharedPreferences.getString(
                    "LANGUAGE_CODE", "NOT_FOUND"); // Selected
            // Language
            // Code
            Locale locale = new Locale(languageToLoad);
            // Two codes are mapped to the Chinese script locales. Any other code is used as a
            // plain language tag, such as 'fr' or 'de'.
            if (languageToLoad.equals("zh-rTW"))
                locale = Locale.TRADITIONAL_CHINESE;
            else if (languageToLoad.equals("zh-rCN"))
                locale = Locale.SIMPLIFIED_CHINESE;
            else
                locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            baseActivity.getResources().updateConfiguration(config,
                    baseActivity.getResources().getDisplayMetrics());
        }
    }

    /**
     * Check whether rating is already done or not and when yes then in how
     * much time we show rating dialog next time
     */
    static void showAppRater(final Context context, String packageName) {
        // Check rating already done or not
        if (!Launcher.sharedPreferences.getBoolean("IS_RATING_DONE", false)) {
            // Counts calls toward a target before showing the rating dialog. With defaults 1 and
            // 9, calls 1 to 8 store 2 to 9, and the ninth call shows it. After the reset to 0, the
            // tenth call after that shows it again.
            int mRunningIndex = Launcher.sharedPreferences.getInt("APP_RATER_RUNNING_INDEX", 1);
            int mTargetIndex = Launcher.sharedPreferences.getInt("APP_RATER_TARGET_INDEX",
                    9);
            // checking that if value already found
            if (mRunningIndex >= mTargetIndex) {

                // Target reached, so reset running index and set the next target
                updateAppRaterCount(0, 4, Launcher.sharedPreferences);
                // Uses the same shared dialog container as showAppNotFoundDialog.
                RelativeLayout launcherActivityRelDialog = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                launcherActivityRelDialog.removeAllViews();
                launcherActivityRelDialog
                        .addView(AppRaterDialog.getRateDialog(
                                context, Launcher.sharedPreferences, Launcher.screenWidth, packageName,
                                Launcher.typeface));
                AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
            } else {
                // Below the target only the running index moves.
                updateAppRaterCount(mRunningIndex + 1, 0,
                        Launcher.sharedPreferences);
            }
        }
    }

    /**
     * Updating rating count and target according to type
     *
     * @param runningIndex Current index of rating
     * @param type         0 stores the running index, 3 marks rating as done,
     *                     1, 2 and 4 reset the running index with a new target
     */

    public static void updateAppRaterCount(int runningIndex, int type, SharedPreferences sharedPreferences) {
        // Types 1 and 4 have the same effect. Type 2 spaces prompts further apart, and any other
        // type changes nothing.
        if (type == 0) {
            sharedPreferences.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        } else if (type == 1) {
            // Target 9 after a reset to 0 means nine counted calls, with the prompt on the tenth.
            sharedPreferences.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            sharedPreferences.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (type == 2) {
            // Target 15 means fifteen counted calls before the next prompt.
            sharedPreferences.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
            sharedPreferences.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (type == 3) {
            // Once this is set, showAppRater stops counting and never shows the dialog again.
            sharedPreferences.edit().putBoolean("IS_RATING_DONE", true).apply();
        } else if (type == 4) {
            sharedPreferences.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            sharedPreferences.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
    }

    public static int getMinTemp(int bottomTemp) {
        Random r = new Random();
        // Random low from bottomTemp − 7 to bottomTemp − 2: 20 gives 13 to 18.
        return bottomTemp - 2 - r.nextInt(6);
    }

    public static int getMaxTemp(int topTemp) {
        Random r = new Random();
        // Random high from topTemp + 3 to topTemp + 8: 20 gives 23 to 28.
        return topTemp + 3 + r.nextInt(6);
    }

    public static int convertCtoF(int cTemp) {
        // Integer Celsius to Fahrenheit, multiplied before dividing, with truncation toward zero.
        // 21 gives 189 / 5 = 37 + 32 = 69, and −7 gives −63 / 5 = −12 + 32 = 20.
        return (9 * cTemp) / 5 + 32;
    }

    public static String getTodayDay() {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        // The weekday is always in English, while the other date helpers follow the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        return sdf.format(d.getTime());
    }

    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        // Two-digit day of month, so the 5th gives '05'.
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        return sdf.format(d.getTime());

    }

    /**
     * Full month name in the device locale.
     */
    public static String getMonth() {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        return sdf.format(d.getTime());
    }

    /**
     * Four-digit current year.
     */
    public static String getYear() {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        return sdf.format(d.getTime());

    }

    /**
     * Short weekday name offset from today: −1 for yesterday, 1 for tomorrow. Calendar.add carries
     * across month and year boundaries.
     */
    public static String getDay(int dayFromToday) {
        SimpleDateFormat simpleDateFormat = null;
        Calendar calendar;
        Date date;
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayFromToday);
        date = calendar.getTime();
        simpleDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * A zero Launcher.screenWidth means it has not been set, so the display metrics are read
     * instead.
     */
    public static int getScreenWidth(Context context) {
        if (Launcher.screenWidth == 0)
            return context.getResources().getDisplayMetrics().widthPixels;
        return Launcher.screenWidth;
    }

    /**
     * Returns the screen height
     */
    public static int getScreenHeight(Context context) {
        // Same fallback as getScreenWidth, using the display height.
        if (Launcher.screenHeight == 0)
            return context.getResources().getDisplayMetrics().heightPixels;
        return Launcher.screenHeight;
    }

    /**
     * Returns the border width, derived from screen width when not set
     */
    public static int getBorderWidth(Context context) {
        // Derived as one sixtieth of the width when unset: 1080 px gives 18 px.
        if (Launcher.border == 0)
            return getScreenWidth(context) / 60;
        return Launcher.border;
    }

    /**
     * Gets shared preference instance specific to this application
     *
     * @param context Application context
     * @return SharedPreferences instance
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // Returns Launcher.sharedPreferences when set, otherwise the private file named after the
        // app package. The fallback is not stored back into Launcher.
        if (Launcher.sharedPreferences == null)
            return context.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
        return Launcher.sharedPreferences;
    }

    /**
     * Returns the theme color, read from shared preference when not loaded yet
     *
     * @param context Application context
     * @return Theme color hex name
     */
    public static String getThemeColor(Context context) {
        // Falls back to the THEME_COLOR preference, defaulting to '00FF00', a six-digit hex string
        // without '#' as the drawable helpers expect.
        if (Launcher.themeColor == null)
            return getSharedPreferences(
                    context).getString("THEME_COLOR", "00FF00");
        return Launcher.themeColor;
    }

    /**
     * Get information about status bar height, to correctly move views which are
     * at the top of the screen to the position below it.
     *
     * @param context Application context
     * @return Height of status bar.
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension in pixels.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, and the height is then 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds an oval filled with the theme color fading from bottom to top. The alpha prefixes 73,
     * 4D, 26 and 1A are about 45%, 30%, 15% and 10% opacity, and color must be six hex digits.
     */
    public static GradientDrawable getGradientTrans(String color) {
        // constantColorTrans
        GradientDrawable gDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                Color.parseColor("#73" + color),
                Color.parseColor("#4D" + color),
                Color.parseColor("#26" + color),
                Color.parseColor("#1A" + color)});

        gDrawable.setShape(GradientDrawable.OVAL);
        // A 5 px fully transparent stroke adds width to the outline without drawing a visible
        // border.
        gDrawable.setStroke(5, 0x00000000);
        return gDrawable;

    }
    /**
     * Returns the digital typeface when enabled in preferences, else sans-serif
     *
     * @param context Application context
     * @return Typeface
     */
    public static Typeface getTypeface(Context context,
                                       SharedPreferences sharedPreferences) {
        // The IS_FONT_DIGITAL preference chooses the bundled digital font; otherwise plain
        // sans-serif is returned. createFromAsset builds a new Typeface on every call, so callers
        // keep the result.
        if (sharedPreferences
                .getBoolean("IS_FONT_DIGITAL", false))
            return Typeface.createFromAsset(context.getAssets(),
                    "fonts/digital-7.ttf");
        else
            return Typeface.create("sans-serif", Typeface.NORMAL);
    }

}
