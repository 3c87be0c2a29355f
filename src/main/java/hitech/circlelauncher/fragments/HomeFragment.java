/*
 * Builds in code the launcher's home page. It has a circular centre that cycles between three
 * faces (clock and battery, weather, music), each with its own bottom panel, plus app shortcuts,
 * border frames, two side arrows and a full-screen song list overlay. onCreateView first fills the
 * shared static fields (sizes, preferences, typeface, theme colour, audio service) and then calls
 * the static builders; they read those statics and store the views they create in static fields of
 * this class and of Launcher, where later handlers find and replace them by child index. A
 * self-posting Runnable polls every 3 s while the page is shown, rebuilding the battery face when
 * the level changes and the date views and weather when the saved date differs. The side arrows
 * swap faces through animation(), whose end callback flips visibility, so each tap acts on the
 * state the previous swap left.
 */
package hitech.circlelauncher.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.MyListener;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.clockandcalender.AnalogClockView;
import hitech.circlelauncher.customviews.AppIcon;
import hitech.circlelauncher.customviews.BaseView;
import hitech.circlelauncher.customviews.BatteryTView;
import hitech.circlelauncher.customviews.BottomView;
import hitech.circlelauncher.customviews.DayView;
import hitech.circlelauncher.customviews.HomeMiddle;
import hitech.circlelauncher.customviews.MusicMiddle;
import hitech.circlelauncher.customviews.SideBorderView;
import hitech.circlelauncher.customviews.TopBorderView;
import hitech.circlelauncher.customviews.WeatherBottom;
import hitech.circlelauncher.customviews.WeatherMiddle;
import hitech.circlelauncher.database.DefaultApps;
import hitech.circlelauncher.dialogs.SettingsDialog;
import hitech.circlelauncher.musicplayer.SideBar;
import hitech.circlelauncher.weatheractivity.WeatherActivity;

/**
 * Almost all state here is static, so every instance and every static builder share one set of
 * views. Building the view again overwrites those fields, and handlers created earlier then act on
 * the newest views.
 */
public class HomeFragment extends Fragment {

    /**
     * Screen size in pixels, read from Util in onCreateView. Most dimensions are integer fractions
     * of screenWidth: 1080 gives a 972-pixel circle (width - width / 10).
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Unit for padding and offsets, screenWidth / 60: 18 at a width of 1080. The worked numbers
     * below use 1080 by 1920 and 18.
     */
    public static int borderWidth;
    public static Typeface typeface;
    /**
     * Context of the container the view was created in. updateTask skips all its checks while this
     * is null and only reschedules itself.
     */
    static Context context;
    public static SharedPreferences preferences;
    /**
     * Holds the three centre faces at fixed indices: 0 battery and clock, 1 weather, 2 music,
     * followed by the two arrows. updateTask and setWeatherData replace children by these indices,
     * so adding a view before them would make those swaps hit the wrong face.
     */
    public static RelativeLayout baseView;
    /**
     * Home bottom panel. Child 0 is the weekday strip that updateTask swaps when the date changes.
     */
    public static RelativeLayout homebtmBase;
    public static RelativeLayout homeMiddle;
    public static ImageView batteryimageView;

    public static RelativeLayout weatherBtmBase;
    /**
     * Weather face at index 1 of baseView. setWeatherData replaces it, and with it tempTV.
     */
    public static RelativeLayout weatherMiddle;
    public static TextView tempTV;
    public static TextView locationTV;
    public static TextView conditionTV;

    /**
     * Music bottom panel. It starts hidden and is shown by the arrows, or by musicMiddle when no
     * other face is visible.
     */
    public static RelativeLayout musicBtmBase;
    public static RelativeLayout musicMiddle;

    public static TextView monthTV;
    public static TextView dateTV;
    /**
     * The seven weekday views. addDayLayout reassigns all of them each time the strip is rebuilt.
     */
    public static DayView day1, day2, day3, day4, day5, day6, day7;
    public static RelativeLayout layout;
    public static TranslateAnimation animMapHRLine;
    public static TranslateAnimation animation;
    /**
     * The zoom_out animations that baseLayout starts on the three faces, one instance per face.
     */
    public static Animation animation1, animation2, animation3;
    /**
     * Screen-sized root view returned by onCreateView.
     */
    public static RelativeLayout fragmentOneBase;
    /**
     * Battery level last drawn. updateTask compares it by exact float equality to decide whether
     * to rebuild the face.
     */
    static float batteryLevel;

    /**
     * Theme colour as hex digits without '#'. Callers prepend '#', and addAlbumImage also prepends
     * an alpha byte, so the value must be six digits for Color.parseColor to accept every result.
     */
    private static String themeColor;
    /**
     * Runs updateTask. The pending delayed post is the only thing that keeps the polling loop
     * going.
     */
    static Handler handler = new Handler();
    /**
     * Set in onCreateView. The volume buttons check it for null before adjusting the volume.
     */
    static AudioManager audioManager = null;
    /**
     * One polling pass. It rebuilds only what changed since the last pass, then schedules the next
     * pass.
     */
    private static Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (context != null && themeColor != null) {
                // When the level changes, child 0 of baseView is swapped for a new battery face.
                // The face is built at the same width baseLayout uses (972 at 1080). The new level
                // is then recorded so the next pass compares against it.
                if (batteryLevel != Util.getBatteryLevel(context)) {
                    // getChildAt(0) returns null only when baseView has no children, so the swap
                    // waits until the faces have been added.
                    if (baseView != null && baseView.getChildAt(0) != null) {
                        baseView.removeViewAt(0);
                        baseView.addView(HomeFragment.batteryUpdate(context, themeColor, (screenWidth - screenWidth / 10), borderWidth), 0);
                    }
                    batteryLevel = Util.getBatteryLevel(context);

                }
                // When no date has been saved yet, the default 32 is used for the comparison, so
                // any other date counts as a change.
                if (preferences.getInt(AppConstant.SAVED_DATE, 32) != Integer.valueOf(Util.getTodayDate())) {
                    // The new date is saved before the views are refreshed, so the refresh happens
                    // once per change and not on every pass.
                    preferences.edit().putInt(AppConstant.SAVED_DATE, Integer.valueOf(Util.getTodayDate())).apply();
                    if (monthTV != null) {
                        monthTV.setText(Util.getMonth());
                    }
                    if (dateTV != null) {
                        dateTV.setText(Util.getTodayDate());
                    }
                    // The rebuilt strip goes back at index 0. That keeps the month and date views
                    // at indices 1 and 2, where homeBottom put them.
                    if (homebtmBase != null && homebtmBase.getChildAt(0) != null) {
                        homebtmBase.removeViewAt(0);
                        homebtmBase.addView(addDayLayout(screenWidth - screenWidth / 10, screenWidth / 5, themeColor, context, borderWidth), 0);
                    }
                    // tempTV exists only after weatherMiddle has run. setWeatherData needs it,
                    // together with the weather bottom labels built before it.
                    if (HomeFragment.tempTV != null) {
                        setWeatherData();
                    }

                }
            }
            // The task reschedules itself. setUserVisibleHint(false) and onPause remove the
            // pending post, which ends the loop.
            handler.postDelayed(updateTask, 3000);
        }
    };

    /**
     * Builds the round album frame for the music face. The frame is width * 1.2 and the image
     * width * 0.75 (integer division), so width 360 gives 432 and 270. The image is stored in
     * Launcher.albumImage so that the play button can clear its animation on pause.
     */
    private static RelativeLayout addAlbumImage(final Context context, int width, final String themeColor, int borderWidth) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width + width / 5), (width + width / 5));
        relativeLayout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Prefixing 4D forms an #AARRGGBB colour: the theme colour at alpha 0x4D, about 30%
        // opacity.
        relativeLayout.setBackgroundColor(Color.parseColor("#" + "4D" + HomeFragment.themeColor));
        Util.setGradientOval(relativeLayout, "000000", themeColor, borderWidth / 3);

        Launcher.albumImage = new ImageView(context);
        params = new RelativeLayout.LayoutParams((width - width / 4), (width - width / 4));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.albumImage.setLayoutParams(params);
        Launcher.albumImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Launcher.albumImage.setAdjustViewBounds(true);
        Launcher.albumImage.setImageResource(R.drawable.music_node1);
        relativeLayout.addView(Launcher.albumImage);

        return relativeLayout;
    }

    /**
     * Builds the next-track button at (posX, posY): a width / 8 square (135 at 1080) holding a
     * width / 12 icon stored in Launcher.nextIV. From API 23 on, a tap without read-storage
     * permission only requests it through the launcher activity, so the user has to tap again
     * after granting it.
     */
    private static RelativeLayout addNextBtn(final Context context, int width, int posX, int posY, final SharedPreferences preferences, int borderWidth, final String themeColor, final Animation animation) {
        RelativeLayout rl = new AppIcon(context, themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width / 8), (width / 8));
        rl.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.setX(posX);
        rl.setY(posY);
        rl.setBackgroundColor(Color.TRANSPARENT);

        Launcher.nextIV = new ImageView(context);
        params = new RelativeLayout.LayoutParams((width / 12), (width / 12));
        Launcher.nextIV.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.nextIV.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);

        Launcher.nextIV.setImageResource(R.drawable.next);
        rl.addView(Launcher.nextIV);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                Launcher.PERMISSION_CODE);

                    } else {
                        nextFunction();
                    }
                } else {
                    nextFunction();
                }
            }

            // Chooses the next track. With shuffle on and a non-empty list it picks a random
            // index; otherwise it takes the next index and wraps to 0 after the last one. With
            // three songs, index 1 plays 2 and index 2 plays 0. An empty list only shows a toast.
            private void nextFunction() {
                if (preferences.getBoolean(AppConstant.IS_SHUFFLE_ON, false) && Launcher.songsInfoList.size() > 0) {
                    int rand = Util.getRandomNumber(Launcher.songsInfoList.size());
                    // A result outside 0..size leaves the player untouched. Otherwise the index is
                    // stored, and the bounds test below decides whether it is played.
                    if (rand > Launcher.songsInfoList.size() || rand < 0) {
                        return;
                    }
                    Launcher.selectedSongIndex = rand;
                    // Every track change in this class sets seekBarPos to 0 before Util.playSongs
                    // is called.
                    Launcher.seekBarPos = 0;
                    if (Launcher.songsInfoList.size() > 0 && Launcher.selectedSongIndex >= 0 && Launcher.selectedSongIndex < Launcher.songsInfoList.size()) {
                        Util.playSongs(Launcher.selectedSongIndex, Launcher.songsInfoList);
                        Launcher.playPauseIV.setImageResource(R.drawable.pause_white);
                    }
                } else if ((Launcher.selectedSongIndex + 1) < Launcher.songsInfoList.size()) {

                    Launcher.selectedSongIndex++;
                    Launcher.seekBarPos = 0;
                    if (Launcher.songsInfoList.size() > 0 && Launcher.selectedSongIndex >= 0) {
                        Util.playSongs(Launcher.selectedSongIndex, Launcher.songsInfoList);
                        // The shared ScaleAnimation grows both labels across over 300 ms to mark
                        // the new track.
                        Launcher.songNameTv.startAnimation(animation);
                        Launcher.singerNameTv.startAnimation(animation);

                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play_next), Toast.LENGTH_SHORT).show();
                    }
                    Launcher.playPauseIV.setImageResource(R.drawable.pause_white);

                } else {
                    if (Launcher.songsInfoList.size() > 0) {
                        Launcher.selectedSongIndex = 0;
                        Launcher.seekBarPos = 0;
                        preferences.edit().putInt(AppConstant.SONG_INDEX, Launcher.selectedSongIndex).apply();
                        Util.playSongs(Launcher.selectedSongIndex, Launcher.songsInfoList);
                        Launcher.songNameTv.startAnimation(animation);
                        Launcher.singerNameTv.startAnimation(animation);

                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play_next), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return rl;
    }

    /**
     * Builds the round playlist button centred in the music face, width * 2 / 10 on a side (108
     * when width is 540). A tap shows Launcher.allListBackLay. That overlay is assigned in
     * createListViewLayout, which onCreateView calls before the view is returned, so it is set
     * before any tap. Without permission the tap only requests it.
     */
    private static RelativeLayout addPlayListBtn(int width, final Context context, int borderWidth) {
        int w = width * 2 / 10;
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        rl.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Util.setGradientOval(rl, "000000", themeColor, borderWidth / 4);

        ImageView imageView = new ImageView(context);
        params = new RelativeLayout.LayoutParams((w), (w));
        imageView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setPadding(borderWidth / 2, borderWidth / 2, borderWidth / 2, borderWidth / 2);
        imageView.setImageResource(R.drawable.playlist);
        rl.addView(imageView);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                Launcher.PERMISSION_CODE);

                    } else {
                        Launcher.allListBackLay.setVisibility(View.VISIBLE);
                    }
                } else {
                    Launcher.allListBackLay.setVisibility(View.VISIBLE);
                }

            }
        });
        return rl;
    }

    /**
     * Builds the play/pause button: 2 * width / 7 square (154 when width is 540), centred
     * horizontally at the bottom of its parent and lifted by posY. Its image,
     * Launcher.playPauseIV, is also switched by the previous and next buttons, so it shows the
     * pause icon after any of them starts a track.
     */
    private static RelativeLayout addPlayPauseBtn(final Context context, int width, int posY, int borderWidth) {
        RelativeLayout rl = new AppIcon(context, themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((2 * width / 7), (2 * width / 7));
        rl.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.setY(posY);
        rl.setBackgroundColor(Color.TRANSPARENT);

        Launcher.playPauseIV = new ImageView(context);
        params = new RelativeLayout.LayoutParams((2 * width / 7), (2 * width / 7));
        Launcher.playPauseIV.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.playPauseIV.setPadding(2 * borderWidth, 2 * borderWidth, 2 * borderWidth, 2 * borderWidth);
        Launcher.playPauseIV.setImageResource(R.drawable.play);
        rl.addView(Launcher.playPauseIV);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                Launcher.PERMISSION_CODE);

                    } else {
                        playFunction();
                    }
                } else {
                    playFunction();
                }
            }

            // Decides from the player's own state, not from the icon. While playing, it pauses,
            // shows the play icon and clears the album image animation. Otherwise it plays
            // selectedSongIndex when the list is non-empty and the index is not negative, and
            // shows a toast when not. Launcher.mMediaPlayer must exist before the first tap.
            private void playFunction() {
                if (Launcher.mMediaPlayer.isPlaying()) {
                    Util.pauseSongs(context);
                    Launcher.playPauseIV.setImageResource(R.drawable.play);
                    Launcher.albumImage.clearAnimation();
                } else {
                    if (Launcher.songsInfoList.size() > 0 && Launcher.selectedSongIndex >= 0) {
                        Util.playSongs(Launcher.selectedSongIndex, Launcher.songsInfoList);
                        Launcher.playPauseIV.setImageResource(R.drawable.pause_white);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return rl;
    }

    /**
     * Builds the previous-track button with the same sizes and permission handling as the next
     * button. Its icon is stored in Launcher.previousIV.
     */
    private static RelativeLayout addPreviousBtn(final Context context, int width, int posX, int posY, final SharedPreferences preferences, int borderWidth, final String themeColor, final Animation animation) {
        RelativeLayout rl = new AppIcon(context, themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width / 8), (width / 8));
        rl.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.setBackgroundColor(Color.TRANSPARENT);
        rl.setX(posX);
        rl.setY(posY);

        Launcher.previousIV = new ImageView(context);
        params = new RelativeLayout.LayoutParams((width / 12), (width / 12));
        Launcher.previousIV.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.previousIV.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);

        Launcher.previousIV.setImageResource(R.drawable.previous);
        rl.addView(Launcher.previousIV);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                Launcher.PERMISSION_CODE);

                    } else {
                        previousFunction();
                    }
                } else {
                    previousFunction();
                }
            }

            // Works like nextFunction but never wraps: index 2 plays 1, and index 0 shows the
            // no-previous toast. Every track it starts, shuffled or not, is also saved under
            // SONG_INDEX.
            private void previousFunction() {
                if (preferences.getBoolean(AppConstant.IS_SHUFFLE_ON, false) && Launcher.songsInfoList.size() > 0) {
                    int rand = Util.getRandomNumber(Launcher.songsInfoList.size());
                    if (rand > Launcher.songsInfoList.size() || rand < 0) {
                        return;
                    }
                    Launcher.selectedSongIndex = rand;
                    Launcher.seekBarPos = 0;
                    if (Launcher.songsInfoList.size() > 0 && Launcher.selectedSongIndex >= 0 && Launcher.selectedSongIndex < Launcher.songsInfoList.size()) {
                        Util.playSongs(Launcher.selectedSongIndex, Launcher.songsInfoList);
                        preferences.edit().putInt(AppConstant.SONG_INDEX, Launcher.selectedSongIndex).apply();
                        Launcher.playPauseIV.setImageResource(R.drawable.pause_white);
                    }
                } else if ((Launcher.selectedSongIndex - 1) >= 0) {
                    if (Launcher.songsInfoList.size() > 0) {
                        Launcher.selectedSongIndex--;
                        Launcher.seekBarPos = 0;
                        preferences.edit().putInt(AppConstant.SONG_INDEX, Launcher.selectedSongIndex).apply();
                        Util.playSongs(Launcher.selectedSongIndex, Launcher.songsInfoList);
                        Launcher.songNameTv.startAnimation(animation);
                        Launcher.singerNameTv.startAnimation(animation);
                        Launcher.playPauseIV.setImageResource(R.drawable.pause_white);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_previous_song_to_play), Toast.LENGTH_SHORT).show();
                }

            }
        });
        return rl;
    }

    /**
     * Builds the repeat toggle, 2 * width / 8 square (135 when width is 540). The stored
     * IS_REPEAT_ON flag is its only state. The tint is set from the flag at build time, and each
     * tap reads it, flips it and retints: theme colour means on, white means off.
     */
    private static RelativeLayout addRepeatBtn(final Context context, int width, int posX, int posY, final SharedPreferences preferences, int borderWidth, final String themeColor) {
        int w = 2 * width / 8;
        RelativeLayout rl = new AppIcon(context, HomeFragment.themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        rl.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.setX(posX);
        rl.setY(posY);
        rl.setBackgroundColor(Color.TRANSPARENT);

        final ImageView imageView = new ImageView(context);
        params = new RelativeLayout.LayoutParams(w, w);
        imageView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setPadding(2 * borderWidth, 2 * borderWidth, 2 * borderWidth, 2 * borderWidth);
        imageView.setImageResource(R.drawable.repeate_image);
        rl.addView(imageView);

        if (preferences.getBoolean(AppConstant.IS_REPEAT_ON, false)) {
            imageView.setColorFilter(Color.parseColor("#" + themeColor));
        } else {
            imageView.setColorFilter(Color.WHITE);
        }

        // The listener is on the image. The image fills the whole w by w frame, so the frame needs
        // no listener of its own.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getBoolean(AppConstant.IS_REPEAT_ON, false)) {
                    imageView.setColorFilter(Color.WHITE);
                    preferences.edit().putBoolean(AppConstant.IS_REPEAT_ON, false).apply();
                } else {
                    imageView.setColorFilter(Color.parseColor("#" + themeColor));
                    preferences.edit().putBoolean(AppConstant.IS_REPEAT_ON, true).apply();

                }
            }
        });
        return rl;
    }

    /**
     * Same toggle pattern for IS_SHUFFLE_ON, which the next and previous buttons read to pick a
     * random track. ALIGN_PARENT_RIGHT places the view at the right edge. setX runs before the
     * first layout, while the view's left is still 0, so posX acts as an offset from that edge:
     * -36 at 1080 moves it 36 pixels inward.
     */
    private static RelativeLayout addShuffleBtn(final Context context, int width, int posX, int posY, final SharedPreferences preferences, int borderWidth, final String themeColor) {
        int w = 2 * width / 8;
        RelativeLayout rl = new AppIcon(context, HomeFragment.themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        rl.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.setX(posX);
        rl.setY(posY);
        rl.setBackgroundColor(Color.TRANSPARENT);

        final ImageView imageView = new ImageView(context);
        params = new RelativeLayout.LayoutParams(w, w);
        imageView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setPadding(2 * borderWidth, 2 * borderWidth, 2 * borderWidth, 2 * borderWidth);
        imageView.setImageResource(R.drawable.shuffel_image);
        rl.addView(imageView);

        if (preferences.getBoolean(AppConstant.IS_SHUFFLE_ON, false)) {
            imageView.setColorFilter(Color.parseColor("#" + themeColor));
        } else {
            imageView.setColorFilter(Color.WHITE);
        }
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getBoolean(AppConstant.IS_SHUFFLE_ON, false)) {
                    imageView.setColorFilter(Color.WHITE);
                    preferences.edit().putBoolean(AppConstant.IS_SHUFFLE_ON, false).apply();
                } else {
                    imageView.setColorFilter(Color.parseColor("#" + themeColor));
                    preferences.edit().putBoolean(AppConstant.IS_SHUFFLE_ON, true).apply();

                }
            }
        });
        return rl;
    }

    /**
     * Builds the minus button with its top-left corner at the given point, volumeWidth * 2 / 10
     * square. A tap lowers the volume through AudioManager with the feedback sound, but only while
     * the media player is playing and the audio service was obtained.
     */
    private static RelativeLayout addVolumeDecreaseBtn(Context context, int volumeWidth, float decreasePos_x, float decreasePos_y, int borderWidth) {
        int w = volumeWidth * 2 / 10;
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        rl.setLayoutParams(params);
        rl.setX(decreasePos_x);
        rl.setY(decreasePos_y);
        rl.setBackgroundColor(Color.TRANSPARENT);

        ImageView imageView = new ImageView(context);
        params = new RelativeLayout.LayoutParams((w), (w));
        imageView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setPadding(3 * borderWidth / 2, 3 * borderWidth / 2, 3 * borderWidth / 2, 3 * borderWidth / 2);
        imageView.setImageResource(R.drawable.minus_white);
        rl.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onClick(View v) {
                if (Launcher.mMediaPlayer.isPlaying() && audioManager != null) {
                    audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                }

            }
        });
        return rl;
    }

    /**
     * Plus button, built the same way as the minus button. It raises the volume under the same two
     * conditions.
     */
    private static RelativeLayout addVolumeIncreaseBtn(Context context, int volumeWidth, float increasePos_x, float increasePos_y, int borderWidth) {
        int w = volumeWidth * 2 / 10;
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        rl.setLayoutParams(params);
        rl.setX(increasePos_x);
        rl.setY(increasePos_y);
        rl.setBackgroundColor(Color.TRANSPARENT);

        ImageView imageView = new ImageView(context);
        params = new RelativeLayout.LayoutParams(w, w);
        imageView.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setPadding(3 * borderWidth / 2, 3 * borderWidth / 2, 3 * borderWidth / 2, 3 * borderWidth / 2);
        imageView.setImageResource(R.drawable.plus_white);
        rl.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onClick(View v) {
                if (Launcher.mMediaPlayer.isPlaying() && audioManager != null) {
                    audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                }
            }
        });
        return rl;
    }

    /**
     * Swaps panels: viewFadeOut shrinks to 0 on both axes over 200 ms, then it and otherView are
     * hidden, and viewFadeIn is shown and grown to scale 1. A panel that was faded out keeps scale
     * 0 while hidden, so the next scale-in grows it from nothing.
     */
    public static void animation(final View viewFadeOut, final View viewFadeIn, final View otherView) {
        ObjectAnimator scale_out_x = ObjectAnimator.ofFloat(viewFadeOut, "scaleX", 0f);
        scale_out_x.setDuration(200);
        scale_out_x.setInterpolator(new LinearInterpolator());
        ObjectAnimator scale_out_y = ObjectAnimator.ofFloat(viewFadeOut, "scaleY", 0f);
        scale_out_y.setDuration(200);
        scale_out_y.setInterpolator(new LinearInterpolator());
        final ObjectAnimator scale_in_x = ObjectAnimator.ofFloat(viewFadeIn, "scaleX", 1.0f);
        scale_in_x.setDuration(200);
        scale_in_x.setInterpolator(new LinearInterpolator());
        final ObjectAnimator scale_in_y = ObjectAnimator.ofFloat(viewFadeIn, "scaleY", 1.0f);
        scale_in_y.setDuration(200);
        scale_in_y.setInterpolator(new LinearInterpolator());
        // These replace the linear interpolators on the x animators only; the y animators stay
        // linear. Each pair runs for the same 200 ms, so both axes still finish together.
        scale_out_x.setInterpolator(new DecelerateInterpolator());
        scale_in_x.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the x scale-out has a listener. The y scale-out starts at the same moment with the
        // same duration, so its end is not awaited separately.
        scale_out_x.addListener(new AnimatorListenerAdapter() {
            @Override
            @SuppressWarnings("deprecation")
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewFadeOut.setVisibility(View.GONE);
                // otherView is hidden as well, so exactly one face is visible after the swap,
                // whatever state the faces were in.
                otherView.setVisibility(View.GONE);
                // The incoming face becomes visible before it scales up, so its growth from scale
                // 0 is on screen.
                viewFadeIn.setVisibility(View.VISIBLE);
                scale_in_x.start();
                scale_in_y.start();
            }
        });

        scale_out_x.start();
        scale_out_y.start();
    }

    /**
     * Builds the bottom strip with four shortcuts and the centred Apps label, taken from the first
     * four entries of Launcher.appsList; fewer than four entries throws IndexOutOfBoundsException.
     * At 1080 (border 18, maxWidth 972), the outer icons are 153 wide at x 18 and 801, y 18. The
     * inner icons are 135 wide at x 243 and 576, y 27, so the inner pair sits slightly lower.
     */
    private RelativeLayout appsMenu(Context context, int width, int border, String color, Typeface typeface) {
        int iconTextWidth = width / 8 + border;
        int maxWidth = width - width / 10;
        RelativeLayout appsRV = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, width / 4);
        appsRV.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appsRV.setBackgroundColor(Color.TRANSPARENT);


        DefaultApps defaultApps = Launcher.appsList.get(0);
        appsRV.addView(getIconView(context, iconTextWidth, border, border, defaultApps, border / 2, color));

        defaultApps = Launcher.appsList.get(1);
        appsRV.addView(getIconView(context, iconTextWidth - border, maxWidth / 4, 3 * border / 2, defaultApps, border / 2, color));

        defaultApps = Launcher.appsList.get(2);
        appsRV.addView(getIconView(context, iconTextWidth - border, maxWidth - maxWidth / 4 - iconTextWidth, 3 * border / 2, defaultApps, border / 2, color));


        defaultApps = Launcher.appsList.get(3);
        appsRV.addView(getIconView(context, iconTextWidth, maxWidth - border - iconTextWidth, border, defaultApps, border / 2, color));

        TextView appTV = new TextView(context);
        // The Apps label is width / 7 square (154 at 1080), centred in the strip, so it spans 409
        // to 563, between the inner icons that end at 378 and start at 576.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 7, width / 7);
        appTV.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appTV.setBackgroundColor(Color.TRANSPARENT);
        appTV.setTextColor(Color.WHITE);
        appTV.setText(context.getResources().getString(R.string.apps));
        appTV.setMaxLines(1);
        appTV.setEllipsize(TextUtils.TruncateAt.END);
        appTV.setGravity(Gravity.CENTER);
        Util.setFontSize(appTV, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        appsRV.addView(appTV);
        // Tapping Apps moves Launcher.mPager to page 0.
        appTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Launcher.mPager.setCurrentItem(0);
            }
        });
        return appsRV;
    }

    /**
     * Builds the circle that holds the three centre faces: baseWidth square (972 at 1080), moved
     * down by height / 23. The order of the adds fixes the indices 0, 1 and 2 that updateTask and
     * setWeatherData rely on.
     */
    public static RelativeLayout baseLayout(Context context, int width, int height, int borderWidth, String themeColor, Typeface typeface) {
        int baseWidth = width - width / 10;
        baseView = new BaseView(context, themeColor);
        RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams((baseWidth), (baseWidth));
        HomeFragment.baseView.setLayoutParams(baseParams);
        baseParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        HomeFragment.baseView.setY(height / 23);
        HomeFragment.baseView.setBackgroundColor(Color.TRANSPARENT);

        // The battery face is built first. batteryUpdate's visibility check needs weatherMiddle
        // and musicMiddle; while they are still null it is skipped and the home face keeps its
        // default visibility.
        baseView.addView(batteryUpdate(context, themeColor, (baseWidth), borderWidth), 0);
        baseView.addView(weatherMiddle(context, width, borderWidth, themeColor, (baseWidth), typeface), 1);
        baseView.addView(musicMiddle(context, width, borderWidth, themeColor, (baseWidth)), 2);

        // Each face gets its own loaded zoom_out animation, started as soon as the faces are in
        // place.
        animation1 = AnimationUtils.loadAnimation(HomeFragment.context, R.anim.zoom_out);
        HomeFragment.homeMiddle.startAnimation(animation1);
        animation1.setInterpolator(new LinearInterpolator());

        animation2 = AnimationUtils.loadAnimation(HomeFragment.context, R.anim.zoom_out);
        HomeFragment.musicMiddle.startAnimation(animation2);
        animation2.setInterpolator(new LinearInterpolator());

        animation3 = AnimationUtils.loadAnimation(HomeFragment.context, R.anim.zoom_out);
        HomeFragment.weatherMiddle.startAnimation(animation3);
        animation3.setInterpolator(new LinearInterpolator());

        return baseView;
    }

    /**
     * Builds the home face: a HomeMiddle four fifths of middleWidth square (778 for 972), holding
     * a battery icon, an analog clock and an upside-down tab with the level as a whole percentage.
     * It reassigns homeMiddle, so after updateTask swaps the face, the arrows and visibility
     * checks act on the new one.
     */
    public static RelativeLayout batteryUpdate(final Context context, String themeColor, int middleWidth, int borderWidth) {
        int w = middleWidth - middleWidth / 5;
        homeMiddle = new HomeMiddle(context, themeColor, Util.getBatteryLevel(context));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        homeMiddle.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        homeMiddle.setBackgroundColor(Color.TRANSPARENT);
        // On a rebuild the face stays hidden while weather or music is shown. The check needs both
        // of those faces, and in that case homebtmBase must already exist too.
        if (weatherMiddle != null && musicMiddle != null) {
            if (weatherMiddle.getVisibility() == View.VISIBLE || musicMiddle.getVisibility() == View.VISIBLE) {
                homeMiddle.setVisibility(View.GONE);
                homebtmBase.setVisibility(View.GONE);

            } else {
                homeMiddle.setVisibility(View.VISIBLE);
                homebtmBase.setVisibility(View.VISIBLE);

            }
        }

        HomeFragment.batteryimageView = new ImageView(context);
        // The battery icon is w / 7 square (111 for w 778), centred horizontally and placed 5
        // border widths below the top.
        RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(w / 7, w / 7);
        HomeFragment.batteryimageView.setLayoutParams(batteryParams);
        batteryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        batteryimageView.setBackgroundColor(Color.TRANSPARENT);
        batteryimageView.setY(5 * borderWidth);
        HomeFragment.homeMiddle.addView(HomeFragment.batteryimageView);
        // The charging or plain image is chosen only at build time. updateTask rebuilds only when
        // the level changes, so a plug-in at the same level does not change the icon.
        if (Util.isBatteryCharging(context)) {
            batteryimageView.setImageResource(R.drawable.charging_battery);
        } else {
            batteryimageView.setImageResource(R.drawable.battery);
        }
        batteryimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openBatteryActivity(context);

            }
        });

        // The clock is middleWidth / 3 square (324 for 972), centred in the face. Its tap goes to
        // Util.openClockActivity; the battery icon and the percentage text go to
        // Util.openBatteryActivity.
        RelativeLayout clockBackgroundIV = new AnalogClockView(context, themeColor);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(middleWidth / 3, middleWidth / 3);
        clockBackgroundIV.setLayoutParams(clockParams);
        clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockBackgroundIV.setBackgroundColor(Color.TRANSPARENT);
        HomeFragment.homeMiddle.addView(clockBackgroundIV);
        clockBackgroundIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openClockActivity(context);
            }
        });


        // Both the tab and its text are rotated 180 degrees, so the tab shape is flipped while the
        // text, turned twice, reads upright.
        RelativeLayout tView = new BatteryTView(context, themeColor);
        RelativeLayout.LayoutParams tviewParams = new RelativeLayout.LayoutParams((middleWidth / 5), middleWidth / 7 + borderWidth / 2);
        tView.setLayoutParams(tviewParams);
        tviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tviewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tView.setBackgroundColor(Color.TRANSPARENT);
        tView.setRotation(180);
        HomeFragment.homeMiddle.addView(tView);

        TextView batteryTv = new TextView(context);
        RelativeLayout.LayoutParams batterytvParams = new RelativeLayout.LayoutParams((middleWidth / 6), middleWidth / 6);
        batteryTv.setLayoutParams(batterytvParams);
        batterytvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        batteryTv.setTextColor(Color.WHITE);
        batteryTv.setGravity(Gravity.CENTER);
        batteryTv.setPadding(0, 0, 0, borderWidth);
        // The float level is truncated by the cast, so 57.9 shows as 57%.
        batteryTv.setText((int) (Util.getBatteryLevel(context)) + "%");
        Util.setFontSize(batteryTv, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);

        batteryTv.setRotation(180);
        tView.addView(batteryTv);

        batteryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openBatteryActivity(context);

            }
        });
        return HomeFragment.homeMiddle;
    }

    /**
     * Builds the full-screen white song-list overlay, hidden until the playlist button shows it. A
     * themed All songs header, screenWidth / 10 tall, sits above a row with the ListView and a
     * SideBar screenWidth / 10 wide. The empty-list message and the letter bubble are centred on
     * top and start hidden. All these views are stored in Launcher statics.
     */
    private RelativeLayout createListViewLayout(Context context, int screenWidth, String themeColor, int borderWidth) {
        Launcher.allListBackLay = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Launcher.allListBackLay.setLayoutParams(params);
        Launcher.allListBackLay.setVisibility(View.GONE);
        Launcher.allListBackLay.setBackgroundColor(Color.WHITE);

        // Swallows touches so they do not reach the views behind the list
        Launcher.allListBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });

        LinearLayout mainLay = new LinearLayout(context);
        LinearLayout.LayoutParams mainlayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLay.setLayoutParams(mainlayParam);
        mainLay.setOrientation(LinearLayout.VERTICAL);
        Launcher.allListBackLay.addView(mainLay);

        LinearLayout allListsLay = new LinearLayout(context);
        // Zero height with weight 1 gives this column all the height of mainLay.
        allListsLay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        allListsLay.setOrientation(LinearLayout.VERTICAL);
        mainLay.addView(allListsLay);

        TextView allSongsTv = new TextView(context);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 10);
        allSongsTv.setLayoutParams(lparam);
        allSongsTv.setBackgroundColor(Color.parseColor("#" + themeColor));
        allSongsTv.setText(context.getResources().getString(R.string.all_Songs));
        allSongsTv.setTextColor(Color.WHITE);
        allSongsTv.setGravity(Gravity.CENTER);
        allListsLay.addView(allSongsTv, 0);
        Util.setFontSize(allSongsTv, AppConstant.FONT_SIZE20, typeface, Typeface.BOLD);

        LinearLayout listLay = new LinearLayout(context);
        // Inside allListsLay the header has a fixed height, and this row, with weight 1, takes the
        // rest.
        listLay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        listLay.setBackgroundColor(Color.LTGRAY);
        listLay.setOrientation(LinearLayout.HORIZONTAL);
        listLay.setBackgroundColor(Color.TRANSPARENT);
        allListsLay.addView(listLay);

        Launcher.songListView = new ListView(context);
        // Zero width with weight 1 lets the list take all width the fixed-width SideBar leaves.
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        Launcher.songListView.setLayoutParams(listViewParams);
        Launcher.songListView.setVerticalScrollBarEnabled(false);
        listLay.addView(Launcher.songListView, 0);

        Launcher.sideBar = new SideBar(context);
        LinearLayout.LayoutParams navigationParams = new LinearLayout.LayoutParams(screenWidth / 10, LinearLayout.LayoutParams.MATCH_PARENT);
        Launcher.sideBar.setLayoutParams(navigationParams);

        listLay.addView(Launcher.sideBar, 1);

        Launcher.noSongTv = new TextView(context);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.noSongTv.setLayoutParams(layoutParam);
        Launcher.noSongTv.setVisibility(View.GONE);
        Launcher.noSongTv.setText(context.getResources().getString(R.string.no_song_in_the_list));
        Util.setFontSize(Launcher.noSongTv, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        Launcher.noSongTv.setTextColor(Color.BLACK);
        Launcher.allListBackLay.addView(Launcher.noSongTv);

        Launcher.alphabetTextView = new TextView(context);
        layoutParam = new RelativeLayout.LayoutParams((screenWidth / 6), (screenWidth / 6));
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.alphabetTextView.setLayoutParams(layoutParam);
        Launcher.alphabetTextView.setVisibility(View.GONE);
        // Starts hidden, with A as placeholder text.
        Launcher.alphabetTextView.setText("A");
        Launcher.alphabetTextView.setGravity(Gravity.CENTER);
        Util.setFontSize(Launcher.alphabetTextView, AppConstant.FONT_SIZE16, typeface, Typeface.BOLD);
        Launcher.alphabetTextView.setTextColor(Color.WHITE);
        Launcher.allListBackLay.addView(Launcher.alphabetTextView);
        Util.setGradientRectangleTV(Launcher.alphabetTextView, "000000", themeColor, borderWidth / 3, 15);

        // Restores the saved song index and seek position, both defaulting to 0, so the player
        // buttons start from the last saved track.
        Launcher.selectedSongIndex = preferences.getInt(AppConstant.SONG_INDEX, 0);
        Launcher.seekBarPos = preferences.getInt(AppConstant.SEEK_TIMER, 0);
        return Launcher.allListBackLay;
    }

    /**
     * Builds one shortcut at (posX, posY): an AppIcon frame holding the app's icon, loaded by
     * package name with 5 * border padding, and a label whose text colour is transparent, so the
     * name is set but not seen. The name, package and tile number go into the view's tags through
     * Util.setTags, and MyListener handles both click and long click.
     */
    private static RelativeLayout getIconView(final Context context, int iconWidth, int posX, int posY, DefaultApps defaultApps, int border, String themeColor) {

        RelativeLayout iconLayout = new RelativeLayout(context);
        iconLayout.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconWidth));
        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        iconLayout.setX(posX);
        iconLayout.setY(posY);

        RelativeLayout layout = new AppIcon(context, themeColor);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconWidth));
        layout.setBackgroundColor(Color.TRANSPARENT);
        iconLayout.addView(layout);
        ImageView appIcon = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        appIcon.setLayoutParams(params);
        appIcon.setPadding(5 * border, 5 * border, 5 * border, 5 * border);
        appIcon.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(appIcon);
        Util.setIcon(context, appIcon, defaultApps.getPackageName());

        TextView appName = new TextView(context);
        appName.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth - iconWidth / 3 - 3 * border / 2, iconWidth - 5 * border / 2));
        appName.setTextColor(Color.TRANSPARENT);
        appName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        Util.setFontSize(appName, AppConstant.FONT_SIZE30, typeface, Typeface.NORMAL);
        appName.setText(defaultApps.getAppName());
        iconLayout.addView(appName);

        Util.setTags(iconLayout, defaultApps.getAppName(), defaultApps.getPackageName(), defaultApps.getTileNo());
        iconLayout.setOnClickListener(new MyListener());
        iconLayout.setOnLongClickListener(new MyListener());
        return iconLayout;
    }

    /**
     * Builds the progress row, centred in its parent and moved down by screenHeight / 10: elapsed
     * time, Launcher.songProgressBar and duration, with both times starting at 00:00. The progress
     * bar is not created here, only added at index 1, so it must have no parent when this runs.
     */
    public static RelativeLayout getSeekBar(int screenHeight, Context context, int screenWidth, Typeface typeface, int borderWidth) {

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screenWidth - borderWidth), (screenHeight / 18));
        relativeLayout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.setY(screenHeight / 10);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout mainSeekbarLay = new LinearLayout(context);
        LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams((screenWidth - borderWidth), ViewGroup.LayoutParams.MATCH_PARENT);
        mainSeekbarLay.setLayoutParams(parameters);
        mainSeekbarLay.setOrientation(LinearLayout.HORIZONTAL);
        mainSeekbarLay.setGravity(Gravity.CENTER);
        relativeLayout.addView(mainSeekbarLay);

        Launcher.startTimeTv = new TextView(context);
        parameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Launcher.startTimeTv.setLayoutParams(parameters);
        Launcher.startTimeTv.setGravity(Gravity.CENTER);
        Launcher.startTimeTv.setText("00:00");
        Util.setFontSize(Launcher.startTimeTv, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        Launcher.startTimeTv.setTextColor(Color.WHITE);
        mainSeekbarLay.addView(Launcher.startTimeTv, 0);
        mainSeekbarLay.addView(Launcher.songProgressBar, 1);

        Launcher.songDurTv = new TextView(context);
        parameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Launcher.songDurTv.setLayoutParams(parameters);
        Launcher.songDurTv.setGravity(Gravity.CENTER);
        Launcher.songDurTv.setText("00:00");
        Util.setFontSize(Launcher.songDurTv, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        Launcher.songDurTv.setTextColor(Color.WHITE);
        mainSeekbarLay.addView(Launcher.songDurTv, 2);

        return relativeLayout;
    }

    /**
     * Builds the settings button, screenWidth / 8 square, centred horizontally at posY. A tap
     * clears the first child of AppConstant.launcherActivityDialogLayout, which must be a
     * RelativeLayout, puts a new settings view in it and then shows the dialog layout.
     */
    public static RelativeLayout getSettingIconView(final Context context, final int screenWidth, final int screenHeight, int posY, final String themeColor, int borderWidth) {
        RelativeLayout layout = new AppIcon(context, themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screenWidth / 8), (screenWidth / 8));
        layout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setY(posY);
        int padding = 2 * borderWidth;
        ImageView appIcon = new ImageView(context);
        params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        appIcon.setLayoutParams(params);
        appIcon.setBackgroundColor(Color.TRANSPARENT);
        appIcon.setPadding(padding, padding, padding, padding);
        layout.addView(appIcon);
        appIcon.setImageResource(R.drawable.settings);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout cl = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                cl.removeAllViews();
                cl.addView(SettingsDialog.getSettingsDialogView(context, screenWidth, screenHeight, preferences, themeColor, typeface, Launcher.launcherActivityCtx));
                AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
            }
        });
        return layout;
    }

    /**
     * Builds the home bottom panel, baseWidth by width / 2 (972 by 540 at 1080). After all adds
     * its children are the weekday strip at index 0, month at 1, date at 2, then the settings
     * button and the BottomView frame. monthTV and dateTV are kept in statics so updateTask can
     * refresh their text.
     */
    public static RelativeLayout homeBottom(Context context, int width, int height, int borderWidth, String themeColor) {
        int baseWidth = width - width / 10;
        int baseHeight = width / 2;
        homebtmBase = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(baseWidth, baseHeight);
        HomeFragment.homebtmBase.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        HomeFragment.homebtmBase.setBackgroundColor(Color.TRANSPARENT);
        // setY runs before the first layout, while the view's top is still 0, so it acts as a
        // translation from the laid-out position: the panel is bottom-aligned and then raised by
        // width / 5 (216 at 1080).
        HomeFragment.homebtmBase.setY(-width / 5);

        HomeFragment.homebtmBase.addView(addDayLayout(baseWidth, width / 5, themeColor, context, borderWidth), 0);
        HomeFragment.homebtmBase.addView(getSettingIconView(context, width, height, 2 * borderWidth, themeColor, borderWidth));

        RelativeLayout outerLayout = new BottomView(context, themeColor);
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(baseWidth, width / 5);
        outerLayout.setLayoutParams(outerParams);
        outerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        outerLayout.setBackgroundColor(Color.TRANSPARENT);
        HomeFragment.homebtmBase.addView(outerLayout);

        HomeFragment.monthTV = new TextView(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((width / 3), width / 10);
        HomeFragment.monthTV.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        HomeFragment.monthTV.setTextColor(Color.WHITE);
        HomeFragment.monthTV.setGravity(Gravity.CENTER);
        // Puts the month text just above the strip: 540 - 216 - 18 = 306 at 1080.
        monthTV.setY(baseHeight - width / 5 - borderWidth);
        HomeFragment.monthTV.setText(Util.getMonth());
        HomeFragment.monthTV.setEllipsize(TextUtils.TruncateAt.END);
        HomeFragment.monthTV.setMaxLines(1);
        Util.setFontSize(monthTV, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);
        HomeFragment.homebtmBase.addView(HomeFragment.monthTV, 1);

        // A tap passes Util.openApp a '|'-separated list of 'activity##package' entries to open a
        // calendar. From API 23 on, it first needs READ_CALENDAR and, without it, only requests
        // it. An ActivityNotFoundException is caught and ignored, so the tap then does nothing.
        monthTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            Util.openApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");

                        } else {
                            ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                                    new String[]{Manifest.permission.READ_CALENDAR},
                                    Launcher.PERMISSION_CODE);
                        }
                    } else {
                        Util.openApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        HomeFragment.dateTV = new TextView(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 8, width / 8);
        HomeFragment.dateTV.setLayoutParams(params2);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        HomeFragment.dateTV.setTextColor(Color.WHITE);
        HomeFragment.dateTV.setGravity(Gravity.CENTER);
        HomeFragment.dateTV.setText(String.valueOf(Util.getTodayDate()));
        HomeFragment.dateTV.setMinLines(1);
        HomeFragment.dateTV.setEllipsize(TextUtils.TruncateAt.END);
        HomeFragment.dateTV.setBackgroundColor(Color.TRANSPARENT);
        Util.setFontSize(HomeFragment.dateTV, AppConstant.FONT_SIZE12, typeface, Typeface.NORMAL);
        HomeFragment.homebtmBase.addView(HomeFragment.dateTV, 2);
        // The date takes the same calendar action as the month label.
        HomeFragment.dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            Util.openApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                        } else {
                            ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                                    new String[]{Manifest.permission.READ_CALENDAR},
                                    Launcher.PERMISSION_CODE);
                        }
                    } else {
                        Util.openApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        return HomeFragment.homebtmBase;
    }

    /**
     * Creates the fragment with val in its arguments. onCreate reads it back into pageValue,
     * defaulting to 1 when there are no arguments.
     */
    public static HomeFragment init(int val) {
        HomeFragment fragment = new HomeFragment();

        // Supply val input as an argument.
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the music bottom panel, hidden at first, baseWidth by width and raised by width / 5.
     * At 1080, the previous button spans x 230 to 365, play/pause 409 to 563 and next 607 to 742,
     * which leaves two equal 44-pixel gaps. A single ScaleAnimation instance is shared by the
     * previous and next buttons.
     */
    public static RelativeLayout musicBottom(final Context context, int width, int height, int borderWidth, String themeColor) {
        int baseWidth = width - width / 10;
        musicBtmBase = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(baseWidth, width);
        musicBtmBase.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        musicBtmBase.setBackgroundColor(Color.TRANSPARENT);
        musicBtmBase.setY(-width / 5);
        musicBtmBase.setVisibility(View.GONE);

        RelativeLayout outerLay = new BottomView(context, themeColor);
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(baseWidth, width / 5);
        outerLay.setLayoutParams(outerParams);
        outerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        outerLay.setBackgroundColor(Color.TRANSPARENT);
        musicBtmBase.addView(outerLay);

        // Passing width / 2 makes the button 2 * 540 / 7 = 154 at 1080, lifted 4 border widths
        // above the bottom.
        musicBtmBase.addView(addPlayPauseBtn(context, width / 2, -4 * borderWidth, borderWidth));

        Animation animation = new ScaleAnimation(
                0.0f, 1.0f,//Start and end values for the X axis scaling
                1.0f, 1.0f,//Start and end values for the Y axis scaling
                0.0f, 1.0f);//Pivot point of X and Y scaling
        animation.setDuration(300);

        musicBtmBase.addView(addPreviousBtn(HomeFragment.context, width, baseWidth / 2 - baseWidth / 8 - width / 8, -5 * borderWidth, preferences, borderWidth, themeColor, animation));

        musicBtmBase.addView(addNextBtn(HomeFragment.context, width, baseWidth / 2 + baseWidth / 8, -5 * borderWidth, preferences, borderWidth, themeColor, animation));

        // The toggles also get width / 2, so each is 135 square. Repeat sits 54 in from the left
        // and shuffle 36 in from the right, both 144 above the bottom.
        musicBtmBase.addView(addRepeatBtn(HomeFragment.context, width / 2, 3 * borderWidth, -8 * borderWidth, preferences, borderWidth, themeColor));
        musicBtmBase.addView(addShuffleBtn(HomeFragment.context, width / 2, (-2) * borderWidth, -8 * borderWidth, preferences, borderWidth, themeColor));

        // songProgressBar may still sit in a row from an earlier build. Clearing that row detaches
        // it, because a view that has a parent cannot be added again. Both branches then build the
        // row the same way.
        if (Launcher.songProgressBar.getParent() != null) {
            ((LinearLayout) Launcher.songProgressBar.getParent()).removeAllViews();
            musicBtmBase.addView(getSeekBar(height, HomeFragment.context, (baseWidth), typeface, borderWidth));
        } else {
            musicBtmBase.addView(getSeekBar(height, HomeFragment.context, (baseWidth), typeface, borderWidth));
        }
        musicBtmBase.addView(musicSingerLay(HomeFragment.context, width, height, borderWidth));
        return musicBtmBase;
    }

    /**
     * Builds the music face, the same size as the other faces. It holds the MusicMiddle volume
     * view at index 0, the album frame, the playlist button, and the two volume buttons placed on
     * a ring of radius w / 2 - 4 * borderWidth.
     */
    public static RelativeLayout musicMiddle(final Context context, final int width, final int borderWidth, final String themeColor, final int middleWidth) {
        int w = middleWidth - middleWidth / 5;
        musicMiddle = new RelativeLayout(context);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        musicMiddle.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicMiddle.setBackgroundColor(Color.TRANSPARENT);
        // Shown only when neither other face is visible; it then also shows its bottom panel and
        // hides the home one. In baseLayout both other faces exist by this point, so the music
        // face starts hidden whenever the home face is visible.
        if (homeMiddle != null && weatherMiddle != null) {
            if (homeMiddle.getVisibility() == View.VISIBLE || weatherMiddle.getVisibility() == View.VISIBLE) {
                musicMiddle.setVisibility(View.GONE);
            } else {
                musicMiddle.setVisibility(View.VISIBLE);
                musicBtmBase.setVisibility(View.VISIBLE);
                homebtmBase.setVisibility(View.GONE);
            }
        }
        musicMiddle.addView(volumeUpdate(context, themeColor, w), 0);
        musicMiddle.addView(addAlbumImage(HomeFragment.context, width / 3, themeColor, borderWidth));
        musicMiddle.addView(addPlayListBtn(width / 2, HomeFragment.context, borderWidth));

        float decreasePos_x = 0.0f;
        float increasePos_x = 0.0f;
        float roundPos_x = 0;

        float decreasePos_y = 0.0f;
        float increasePos_y = 0.0f;
        float roundPos_y = 0;

        // Volume buttons sit on the ring at 310 and 215 degrees
        double angle = 310 * (Math.PI / 180.0);
        double angle2 = 215 * (Math.PI / 180.0);

        // w / 2 is an integer division made before the conversion to float.
        float widthPos = w / 2;
        float heightPos = w / 2;

        // At 1080, w is 778, the centre 389 and the radius 389 - 72 = 317. At 310 degrees this
        // gives about (592.8, 146.2), which setX and setY use as the plus button's top-left
        // corner.
        roundPos_y = heightPos + (float) Math.sin(angle) * (w / 2 - 4 * borderWidth);
        roundPos_x = widthPos + (float) Math.cos(angle) * (w / 2 - 4 * borderWidth);
        increasePos_x = roundPos_x;
        increasePos_y = roundPos_y;
        musicMiddle.addView(addVolumeIncreaseBtn(context, width / 2, increasePos_x, increasePos_y, borderWidth));


        // At 215 degrees the ring point is about (129.3, 207.2). The minus button is then moved up
        // and left by 3 and 5 border widths, to about (75.3, 117.2).
        roundPos_y = heightPos + (float) Math.sin(angle2) * (w / 2 - 4 * borderWidth);
        roundPos_x = widthPos + (float) Math.cos(angle2) * (w / 2 - 4 * borderWidth);
        decreasePos_x = roundPos_x - 3 * borderWidth;
        decreasePos_y = roundPos_y - 5 * borderWidth;

        musicMiddle.addView(addVolumeDecreaseBtn(context, width / 2, decreasePos_x, decreasePos_y, borderWidth));

        return musicMiddle;
    }

    /**
     * Builds two stacked single-line labels centred in the panel. Each is width / 2 + 4 *
     * borderWidth wide (612 at 1080) and height / 16 tall, with the singer row moved down by one
     * row. They start with the unknown-song and unknown-singer strings and are stored in Launcher,
     * where the track buttons animate them.
     */
    private static RelativeLayout musicSingerLay(final Context context, int width, int height, final int borderWidth) {
        RelativeLayout singerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width / 2 + 4 * borderWidth), height / 8);
        singerLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        singerLayout.setBackgroundColor(Color.TRANSPARENT);

        Launcher.songNameTv = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams((width / 2 + 4 * borderWidth), (height / 16));
        Launcher.songNameTv.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Launcher.songNameTv.setPadding(borderWidth / 2, borderWidth / 2, borderWidth / 2, borderWidth / 2);
        Launcher.songNameTv.setText(context.getResources().getString(R.string.song_Unknown));
        Launcher.songNameTv.setMarqueeRepeatLimit(5000);
        Launcher.songNameTv.setSingleLine(true);
        Launcher.songNameTv.setSelected(true);
        Launcher.songNameTv.setMaxLines(1);
        Launcher.songNameTv.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.songNameTv.setMaxLines(1);
        Launcher.songNameTv.setGravity(Gravity.CENTER);
        Launcher.songNameTv.setTextColor(Color.WHITE);
        Util.setFontSize(Launcher.songNameTv, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);
        singerLayout.addView(Launcher.songNameTv);

        Launcher.singerNameTv = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams((width / 2 + 4 * borderWidth), (height / 16));
        Launcher.singerNameTv.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Launcher.singerNameTv.setPadding(borderWidth / 2, borderWidth / 2, borderWidth / 2, borderWidth / 2);
        Launcher.singerNameTv.setText(context.getResources().getString(R.string.singer_Unknown));
        Launcher.singerNameTv.setMarqueeRepeatLimit(5000);
        Launcher.singerNameTv.setSingleLine(true);
        Launcher.singerNameTv.setSelected(true);
        Launcher.singerNameTv.setMaxLines(1);
        Launcher.singerNameTv.setTextColor(Color.WHITE);
        Launcher.singerNameTv.setY(height / 16);
        Launcher.singerNameTv.setMaxLines(1);
        Launcher.singerNameTv.setGravity(Gravity.CENTER);
        Launcher.singerNameTv.setEllipsize(TextUtils.TruncateAt.END);
        Util.setFontSize(Launcher.singerNameTv, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);
        singerLayout.addView(Launcher.singerNameTv);

        return singerLayout;
    }

    /**
     * Refreshes the weather display from stored preferences: city and condition text, the next
     * four day names, and the temperatures for the face and the four stored day ranges. Both
     * weather views are rebuilt first. That matters because weatherMiddle creates a new tempTV, so
     * setting the text afterwards puts it on the view now on screen. locationTV, conditionTV and
     * preferences must already exist, so this can run only after weatherBottom.
     */
    public static void setWeatherData() {

        String unit = preferences.getString(AppConstant.TEMP_UNIT, AppConstant.DEF_TEMP_UNIT);
        String city = preferences.getString(AppConstant.TEMP_CITY, AppConstant.DEF_TEMP_CITY);
        String condition = preferences.getString(AppConstant.TEMP_CONDITION, AppConstant.DEF_TEMP_CONDITION);
        int current = preferences.getInt(AppConstant.TEMP_CURRENT, AppConstant.DEF_TEMP_CURRENT);
        preferences.getInt(AppConstant.TEMP_MIN, AppConstant.DEF_TEMP_MIN);
        preferences.getInt(AppConstant.TEMP_MAX, AppConstant.DEF_TEMP_MAX);

        locationTV.setText(city);
        conditionTV.setText(condition);

        // The day names are stored before the rebuild below, which passes the same preferences to
        // the new WeatherBottom.
        preferences.edit().putString(AppConstant.oneDay, Util.getDay(1)).apply();
        preferences.edit().putString(AppConstant.twoDay, Util.getDay(2)).apply();
        preferences.edit().putString(AppConstant.threeDay, Util.getDay(3)).apply();
        preferences.edit().putString(AppConstant.fourDay, Util.getDay(4)).apply();

        // The weather face is replaced at index 1, the slot baseLayout gave it, with the same size
        // arguments as in baseLayout.
        if (HomeFragment.baseView != null) {
            HomeFragment.baseView.removeViewAt(1);
            baseView.addView(HomeFragment.weatherMiddle(context, screenWidth, borderWidth, themeColor, (screenWidth - screenWidth / 10), typeface), 1);
        }
        if (HomeFragment.weatherBtmBase != null) {
            HomeFragment.weatherBtmBase.removeViewAt(0);
            HomeFragment.weatherBtmBase.addView(HomeFragment.weatherBtmUpdate(context, screenWidth, themeColor, (screenWidth - screenWidth / 10)), 0);
        }


        // The stored current value is taken as Celsius. With unit C (in either case) it is shown
        // as is; otherwise every value goes through Util.convertCtoF first. All four day entries
        // get the same range derived from the current value, written as min, a dash, max, then the
        // degree sign and unit.
        if ("C".equalsIgnoreCase(unit)) {
            tempTV.setText("" + current + "°" + unit);
            preferences.edit().putString(AppConstant.WEATHER_DEGREE, "" + current).apply();


            preferences.edit().putString(AppConstant.Day1_Temp, "" + Util.getMinTemp(current) + " - " + Util.getMaxTemp(current) + "°" + unit).apply();
            preferences.edit().putString(AppConstant.Day2_Temp, "" + Util.getMinTemp(current) + " - " + Util.getMaxTemp(current) + "°" + unit).apply();
            preferences.edit().putString(AppConstant.Day3_Temp, "" + Util.getMinTemp(current) + " - " + Util.getMaxTemp(current) + "°" + unit).apply();
            preferences.edit().putString(AppConstant.Day4_Temp, "" + Util.getMinTemp(current) + " - " + Util.getMaxTemp(current) + "°" + unit).apply();

        } else {
            tempTV.setText("" + Util.convertCtoF(current) + "°" + unit);
            preferences.edit().putString(AppConstant.WEATHER_DEGREE, "" + Util.convertCtoF(current)).apply();


            preferences.edit().putString(AppConstant.Day1_Temp, "" + Util.convertCtoF(Util.getMinTemp(current)) + " - " + Util.convertCtoF(Util.getMaxTemp(current)) + "°" + unit).apply();
            preferences.edit().putString(AppConstant.Day2_Temp, "" + Util.convertCtoF(Util.getMinTemp(current)) + " - " + Util.convertCtoF(Util.getMaxTemp(current)) + "°" + unit).apply();
            preferences.edit().putString(AppConstant.Day3_Temp, "" + Util.convertCtoF(Util.getMinTemp(current)) + " - " + Util.convertCtoF(Util.getMaxTemp(current)) + "°" + unit).apply();
            preferences.edit().putString(AppConstant.Day4_Temp, "" + Util.convertCtoF(Util.getMinTemp(current)) + " - " + Util.convertCtoF(Util.getMaxTemp(current)) + "°" + unit).apply();

        }
    }

    /**
     * Wraps MusicMiddle, built with the shared audioManager and typeface, as a w by w view.
     * musicMiddle adds it at index 0 so the other controls draw above it.
     */
    public static RelativeLayout volumeUpdate(final Context context, String themeColor, int w) {
        RelativeLayout volumeView = new MusicMiddle(context, themeColor, audioManager, typeface);
        volumeView.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
        volumeView.setBackgroundColor(Color.TRANSPARENT);
        return volumeView;
    }

    /**
     * Builds the weather bottom panel, hidden at first. The WeatherBottom view sits at index 0,
     * where setWeatherData replaces it, and the location and condition labels are centred and
     * moved down by 2 * borderWidth and height / 20. Tapping either label, like tapping the
     * temperature on the face, opens WeatherActivity.
     */
    public static RelativeLayout weatherBottom(Context context, int width, int height, int borderWidth, String themeColor) {
        int baseWidth = width - width / 10;
        weatherBtmBase = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((baseWidth), width);
        HomeFragment.weatherBtmBase.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        HomeFragment.weatherBtmBase.setBackgroundColor(Color.TRANSPARENT);
        HomeFragment.weatherBtmBase.setY(-width / 5);
        HomeFragment.weatherBtmBase.setVisibility(View.GONE);

        HomeFragment.weatherBtmBase.addView(weatherBtmUpdate(context, width, themeColor, (baseWidth)), 0);

        locationTV = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(baseWidth - 2 * borderWidth, height / 15);
        HomeFragment.locationTV.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        HomeFragment.locationTV.setTextColor(Color.WHITE);
        HomeFragment.locationTV.setEllipsize(TextUtils.TruncateAt.END);
        HomeFragment.locationTV.setMaxLines(1);
        HomeFragment.locationTV.setY(2 * borderWidth);
        HomeFragment.locationTV.setGravity(Gravity.CENTER);

        Util.setFontSize(locationTV, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);
        HomeFragment.weatherBtmBase.addView(HomeFragment.locationTV);

        locationTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WeatherActivity.class));
            }
        });

        HomeFragment.conditionTV = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(baseWidth - baseWidth / 3, height / 15);
        HomeFragment.conditionTV.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        HomeFragment.conditionTV.setBackgroundColor(Color.TRANSPARENT);
        HomeFragment.conditionTV.setGravity(Gravity.CENTER);
        HomeFragment.conditionTV.setTextColor(Color.WHITE);
        HomeFragment.conditionTV.setEllipsize(TextUtils.TruncateAt.END);
        HomeFragment.conditionTV.setMaxLines(1);
        HomeFragment.conditionTV.setY(height / 20);
        Util.setFontSize(conditionTV, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);
        HomeFragment.weatherBtmBase.addView(HomeFragment.conditionTV);

        HomeFragment.conditionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WeatherActivity.class));
            }
        });

        return HomeFragment.weatherBtmBase;
    }

    /**
     * Creates the bottom-aligned WeatherBottom, w wide and width / 2 tall, from the shared
     * preferences and typeface.
     */
    private static RelativeLayout weatherBtmUpdate(final Context context, int width, String themeColor, int w) {
        RelativeLayout layout = new WeatherBottom(context, themeColor, preferences, typeface);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((w), width / 2);
        layout.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.setBackgroundColor(Color.TRANSPARENT);

        return layout;
    }

    /**
     * Builds the weather face and its round temperature label, width / 8 square (135 at 1080) and
     * centred. A new tempTV is assigned on every build, so its text must be set after the build.
     */
    public static RelativeLayout weatherMiddle(final Context context, final int width, final int borderWidth, final String themeColor, final int middleWidth, Typeface typeface) {
        int w = middleWidth - middleWidth / 5;
        weatherMiddle = new WeatherMiddle(context, themeColor, typeface);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        weatherMiddle.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherMiddle.setBackgroundColor(Color.TRANSPARENT);
        // Same visibility rule as the other faces. musicMiddle can still be null when baseLayout
        // calls this; the check is then skipped and the face keeps its default visibility.
        if (homeMiddle != null && musicMiddle != null) {
            if (homeMiddle.getVisibility() == View.VISIBLE || musicMiddle.getVisibility() == View.VISIBLE) {
                weatherMiddle.setVisibility(View.GONE);
            } else {
                weatherMiddle.setVisibility(View.VISIBLE);
                weatherBtmBase.setVisibility(View.VISIBLE);
                homebtmBase.setVisibility(View.GONE);
            }
        }

        tempTV = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width / 8), (width / 8));
        HomeFragment.tempTV.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        HomeFragment.tempTV.setGravity(Gravity.CENTER);
        HomeFragment.tempTV.setTextColor(Color.WHITE);
        HomeFragment.tempTV.setMaxLines(1);
        HomeFragment.tempTV.setEllipsize(TextUtils.TruncateAt.END);
        Util.setFontSize(tempTV, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);
        Util.setGradientOvalTV(tempTV, "000000", themeColor, borderWidth / 6);
        weatherMiddle.addView(HomeFragment.tempTV);
        HomeFragment.tempTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WeatherActivity.class));
            }
        });
        return weatherMiddle;
    }

    /**
     * Builds the left arrow inside baseView: a width / 3 by width / 5 box (360 by 216 at 1080).
     * Only the larger second image has a listener. Each tap moves one step around the cycle home,
     * weather, music, home.
     */
    public RelativeLayout leftSideArrow(Context context, int screenWidth, int arrowWidth, int borderWidth, String themeColor) {
        RelativeLayout arrowBase = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWidth / 3), screenWidth / 5);
        arrowBase.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, 4 * borderWidth);
        arrowBase.setBackgroundColor(Color.TRANSPARENT);
        arrowBase.setRotation(-90);
        // The -90 degree rotation turns the up-pointing images to the left. setX then moves the
        // box 8 border widths (144 at 1080) past the left edge of baseView.
        arrowBase.setX(-8 * borderWidth);

        ImageView arrowIV = new ImageView(context);
        arrowIV.setImageResource(R.drawable.arrow_up);
        arrowIV.setLayoutParams(new RelativeLayout.LayoutParams((arrowWidth / 2), (arrowWidth / 2)));
        arrowIV.setBackgroundColor(Color.TRANSPARENT);
        arrowIV.setColorFilter(Color.parseColor("#" + themeColor));
        // With arrowWidth 120 in a 360 by 216 box, the small arrow is 60 square at (150, 156),
        // centred at x 180. The tappable arrow is 96 by 156 at (132, 81), on the same centre line.
        arrowIV.setX(screenWidth / 6 - arrowWidth / 4);
        arrowIV.setY(screenWidth / 5 - arrowWidth / 2);
        arrowBase.addView(arrowIV);

        ImageView arrowIV2 = new ImageView(context);
        arrowIV2.setImageResource(R.drawable.arrow_up);
        arrowIV2.setLayoutParams(new RelativeLayout.LayoutParams((arrowWidth / 2 + 2 * borderWidth), (arrowWidth + 2 * borderWidth)));
        arrowIV2.setBackgroundColor(Color.TRANSPARENT);
        arrowIV2.setColorFilter(Color.parseColor("#" + themeColor));
        arrowIV2.setX(screenWidth / 6 - arrowWidth / 4 - borderWidth);
        arrowIV2.setY(screenWidth / 5 - screenWidth / 8);
        arrowBase.addView(arrowIV2);

        arrowIV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility changes only when the 200 ms scale-out ends. So once one branch
                // starts its animation, the later checks still find their faces hidden and do not
                // run, and one tap moves one step. The bottom panels switch at once.
                if (homeMiddle != null && musicMiddle != null && weatherMiddle != null) {
                    if (homeMiddle.getVisibility() == View.VISIBLE) {
                        animation(homeMiddle, weatherMiddle, musicMiddle);
                        weatherBtmBase.setVisibility(View.VISIBLE);
                        homebtmBase.setVisibility(View.GONE);
                        musicBtmBase.setVisibility(View.GONE);
                    }
                    if (weatherMiddle.getVisibility() == View.VISIBLE) {
                        animation(weatherMiddle, musicMiddle, homeMiddle);
                        weatherBtmBase.setVisibility(View.GONE);
                        homebtmBase.setVisibility(View.GONE);
                        musicBtmBase.setVisibility(View.VISIBLE);
                    }
                    if (musicMiddle.getVisibility() == View.VISIBLE) {
                        animation(musicMiddle, homeMiddle, weatherMiddle);
                        weatherBtmBase.setVisibility(View.GONE);
                        homebtmBase.setVisibility(View.VISIBLE);
                        musicBtmBase.setVisibility(View.GONE);
                    }
                }
            }
        });
        return arrowBase;
    }

    /**
     * Bundle handed to onCreate, kept as it was given.
     */
    Bundle savedState;
    int pageValue;

    /**
     * Adds SideBorderView strips width / 20 wide and height - height / 8 tall (54 by 1680 at 1080
     * by 1920). One goes on the left edge and one, aligned right, on the right edge.
     */
    private void leftAndRightBorder(Context context, int width, int height, RelativeLayout parentLayout, String themeColor) {
        RelativeLayout frameLayout = new SideBorderView(context, themeColor);
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(width / 20, height - height / 8));
        // height/23 is computed as an int (83 at 1920), matching the Y of baseView.
        float topOffset = height / 23;
        frameLayout.setY(topOffset);
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(frameLayout);

        RelativeLayout.LayoutParams frLayPa = new RelativeLayout.LayoutParams((width / 20), (height - height / 8));
        RelativeLayout frameLayout2 = new SideBorderView(context, themeColor);
        frLayPa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        frameLayout2.setLayoutParams(frLayPa);
        frameLayout2.setY(topOffset);
        frameLayout2.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(frameLayout2);

    }

    /**
     * Adds TopBorderView strips, full width and height / 20 tall (96 at 1920), at the top and the
     * bottom. The bottom strip is rotated 180 degrees to mirror the top one.
     */
    private void topAndBottomBorder(Context context, int width, int height, RelativeLayout parentLayout, String themeColor) {
        RelativeLayout frameLayout = new TopBorderView(context, themeColor);
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, (height / 20)));
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(frameLayout);


        RelativeLayout frameLayout2 = new TopBorderView(context, themeColor);
        RelativeLayout.LayoutParams frLayPa = new RelativeLayout.LayoutParams(width, (height / 20));
        frameLayout2.setLayoutParams(frLayPa);
        frLayPa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        frameLayout2.setRotation(180);
        frameLayout2.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(frameLayout2);


    }


    /**
     * Starts Util.LoadAllTracks once the activity exists. From API 23 (the first level above
     * LOLLIPOP_MR1) it does so only when read-storage permission is already granted; below that it
     * always does.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new Util.LoadAllTracks().execute();
            }
        } else {
            new Util.LoadAllTracks().execute();
        }
    }

    /**
     * Keeps the saved state and reads the page value from the arguments set by init, or 1 when
     * there are none.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        pageValue = getArguments() != null ? getArguments().getInt("val") : 1;
    }


    /**
     * Fills the shared statics before any builder runs, because the builders read typeface,
     * preferences, themeColor and audioManager from them and not only from their parameters.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = container != null ? container.getContext() : null;

        preferences = Util.getSharedPreferences(HomeFragment.context);

        screenWidth = Util.getScreenWidth(HomeFragment.context);
        screenHeight = Util.getScreenHeight(HomeFragment.context);
        borderWidth = HomeFragment.screenWidth / 60;
        typeface = Util.getTypeface(HomeFragment.context, preferences);
        // THEME_COLOR defaults to 00FF00, in the six-digit form that themeColor needs.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        audioManager = (android.media.AudioManager) HomeFragment.context.getSystemService(Context.AUDIO_SERVICE);

        preferences.edit().putBoolean(AppConstant.IS_PLAY_SONG_COMPLETED, false).apply();

        // Starting level for updateTask's comparison, so the first pass rebuilds nothing unless
        // the level has moved.
        batteryLevel = Util.getBatteryLevel(HomeFragment.context);

        HomeFragment.fragmentOneBase = new RelativeLayout(HomeFragment.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(HomeFragment.screenWidth, screenHeight);
        fragmentOneBase.setLayoutParams(params);
        fragmentOneBase.setBackgroundColor(Color.TRANSPARENT);
        // The bottom panels go in before baseLayout, so the circle draws above them. The face
        // builders' visibility checks also call setVisibility on homebtmBase and the other bottom
        // panels, so those panels must exist first.
        fragmentOneBase.addView(homeBottom(HomeFragment.context, HomeFragment.screenWidth, screenHeight, borderWidth, themeColor));
        fragmentOneBase.addView(weatherBottom(HomeFragment.context, HomeFragment.screenWidth, screenHeight, borderWidth, themeColor));
        fragmentOneBase.addView(musicBottom(HomeFragment.context, HomeFragment.screenWidth, screenHeight, borderWidth, themeColor));
        fragmentOneBase.addView(baseLayout(HomeFragment.context, HomeFragment.screenWidth, screenHeight, borderWidth, themeColor, typeface));

        // The borders are added after the circle and draw above it; the shortcut strip is added
        // after them and draws above those.
        topAndBottomBorder(HomeFragment.context, HomeFragment.screenWidth, screenHeight, fragmentOneBase, themeColor);
        leftAndRightBorder(HomeFragment.context, HomeFragment.screenWidth, screenHeight, fragmentOneBase, themeColor);
        fragmentOneBase.addView(appsMenu(HomeFragment.context, HomeFragment.screenWidth, borderWidth, themeColor, typeface));

        // The arrows go into baseView after the three faces, which keeps the faces at indices 0 to
        // 2.
        HomeFragment.baseView.addView(leftSideArrow(HomeFragment.context, HomeFragment.screenWidth, (HomeFragment.screenWidth / 9), borderWidth, themeColor));

        HomeFragment.baseView.addView(rightSideArrow(HomeFragment.context, HomeFragment.screenWidth, (HomeFragment.screenWidth / 9), borderWidth, themeColor));
        // The list overlay is added last, so when visible it covers every other view in the page.
        fragmentOneBase.addView(createListViewLayout(context, screenWidth, themeColor, borderWidth));

        // Weather is filled only now, when tempTV, locationTV, conditionTV, baseView and
        // weatherBtmBase all exist.
        HomeFragment.setWeatherData();

        return fragmentOneBase;
    }

    @Override
    public void onResume() {
        super.onResume();
        // IS_WEATHER_CHANGED is cleared before the refresh, so one change causes one refresh.
        if (preferences.getBoolean(AppConstant.IS_WEATHER_CHANGED, false)) {
            preferences.edit().putBoolean(AppConstant.IS_WEATHER_CHANGED, false).apply();
            HomeFragment.setWeatherData();
        }
        // Polling stopped in onPause starts again while the page is the one shown.
        if (getUserVisibleHint()) {
            handler.removeCallbacks(updateTask);
            updateTask.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(updateTask);
    }

    /**
     * Builds the weekday strip, width by height and bottom-aligned; tapping it opens the calendar
     * like the month label. The seven DayView squares, width / 10 each, follow an arc. At 1080
     * (width 972, border 18) x runs 36, 169, 302, 435, 568, 701, 834 and y runs 0, 36, 63, 72, 63,
     * 36, 0, so the middle day sits lowest.
     */
    public static RelativeLayout addDayLayout(int width, int height, String themeColor, Context context, int borderWidth) {
        HomeFragment.layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (height));
        HomeFragment.layout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            Util.openApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");

                        } else {
                            ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                                    new String[]{Manifest.permission.READ_CALENDAR},
                                    Launcher.PERMISSION_CODE);
                        }
                    } else {
                        Util.openApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        HomeFragment.day1 = new DayView(context, themeColor, "sunday", typeface);
        // One LayoutParams object is shared by all seven views, so a change to its size applies to
        // every day at once.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 10, width / 10);
        day1.setLayoutParams(layoutParams);
        day1.setX(2 * borderWidth);
        day1.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(day1);

        day2 = new DayView(context, themeColor, "monday", typeface);
        day2.setLayoutParams(layoutParams);
        day2.setX(width / 10 + 4 * borderWidth);
        day2.setY(2 * borderWidth);
        day2.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(day2);

        day3 = new DayView(context, themeColor, "tuesday", typeface);
        day3.setLayoutParams(layoutParams);
        day3.setX(2 * (width / 10) + 6 * borderWidth);
        day3.setY(7 * borderWidth / 2);
        day3.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(day3);

        day4 = new DayView(context, themeColor, "wednesday", typeface);
        day4.setLayoutParams(layoutParams);
        day4.setX(3 * (width / 10) + 8 * borderWidth);
        day4.setY(4 * borderWidth);
        day4.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(day4);

        day5 = new DayView(context, themeColor, "thursday", typeface);
        day5.setLayoutParams(layoutParams);
        day5.setBackgroundColor(Color.TRANSPARENT);
        day5.setX(4 * (width / 10) + 10 * borderWidth);
        day5.setY(7 * borderWidth / 2);
        layout.addView(day5);

        day6 = new DayView(context, themeColor, "friday", typeface);
        day6.setLayoutParams(layoutParams);
        day6.setBackgroundColor(Color.TRANSPARENT);
        day6.setX(5 * (width / 10) + 12 * borderWidth);
        day6.setY(2 * borderWidth);
        layout.addView(day6);

        day7 = new DayView(context, themeColor, "Saturday", typeface);
        day7.setLayoutParams(layoutParams);
        day7.setBackgroundColor(Color.TRANSPARENT);
        day7.setX(6 * (width / 10) + 14 * borderWidth);
        layout.addView(day7);

        return layout;
    }

    /**
     * Mirror of leftSideArrow. The box is rotated 90 degrees so the images point right and is
     * placed at screenWidth - screenWidth / 5 - 6 * borderWidth (756 at 1080). Taps step the faces
     * the other way, home, music, weather, home, with the same one-step-per-tap behaviour.
     */
    public RelativeLayout rightSideArrow(Context context, int screenWidth, int arrowWidth, int borderWidth, String themeColor) {
        RelativeLayout arrowBase = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWidth / 3), (screenWidth / 5));
        arrowBase.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, 4 * borderWidth);
        arrowBase.setBackgroundColor(Color.TRANSPARENT);
        arrowBase.setRotation(90);
        arrowBase.setX(screenWidth - (screenWidth / 5) - 6 * borderWidth);

        ImageView arrowIV = new ImageView(context);
        arrowIV.setImageResource(R.drawable.arrow_up);
        arrowIV.setLayoutParams(new RelativeLayout.LayoutParams((arrowWidth / 2), (arrowWidth / 2)));
        arrowIV.setBackgroundColor(Color.TRANSPARENT);
        arrowIV.setColorFilter(Color.parseColor("#" + themeColor));
        arrowIV.setX(screenWidth / 6 - arrowWidth / 4);
        arrowIV.setY(screenWidth / 5 - arrowWidth / 2);
        arrowBase.addView(arrowIV);

        ImageView arrowIV2 = new ImageView(context);
        arrowIV2.setImageResource(R.drawable.arrow_up);
        arrowIV2.setLayoutParams(new RelativeLayout.LayoutParams((arrowWidth / 2 + 2 * borderWidth), (arrowWidth + 2 * borderWidth)));
        arrowIV2.setBackgroundColor(Color.TRANSPARENT);
        arrowIV2.setColorFilter(Color.parseColor("#" + themeColor));
        arrowIV2.setX(screenWidth / 6 - arrowWidth / 4 - borderWidth);
        arrowIV2.setY(screenWidth / 5 - (screenWidth / 8));
        arrowBase.addView(arrowIV2);

        arrowIV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeMiddle != null && musicMiddle != null && weatherMiddle != null) {
                    if (homeMiddle.getVisibility() == View.VISIBLE) {
                        animation(homeMiddle, musicMiddle, weatherMiddle);
                        weatherBtmBase.setVisibility(View.GONE);
                        homebtmBase.setVisibility(View.GONE);
                        musicBtmBase.setVisibility(View.VISIBLE);
                    }
                    if (musicMiddle.getVisibility() == View.VISIBLE) {
                        animation(musicMiddle, weatherMiddle, homeMiddle);
                        weatherBtmBase.setVisibility(View.VISIBLE);
                        homebtmBase.setVisibility(View.GONE);
                        musicBtmBase.setVisibility(View.GONE);
                    }
                    if (weatherMiddle.getVisibility() == View.VISIBLE) {
                        animation(weatherMiddle, homeMiddle, musicMiddle);
                        weatherBtmBase.setVisibility(View.GONE);
                        homebtmBase.setVisibility(View.VISIBLE);
                        musicBtmBase.setVisibility(View.GONE);
                    }
                }
            }
        });
        return arrowBase;
    }

    /**
     * Ties polling to page visibility: becoming visible starts the loop and becoming hidden stops
     * it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Calling run() directly does one pass immediately, and that pass then posts the next
            // one 3 s later. A pending post is removed first, so only one loop runs.
            handler.removeCallbacks(updateTask);
            updateTask.run();
        } else {
            handler.removeCallbacks(updateTask);
        }
    }
}
