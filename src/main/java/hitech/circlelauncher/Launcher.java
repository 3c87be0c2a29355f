/*
 * Builds the launcher's main screen and keeps its shared state in static fields that the
 * fragments, the helper `Util` and the dialogs read and write directly. Static initializers fill
 * `packageIconMap` from several category lists before the class is first used. `onCreate` loads
 * preferences, the saved apps and the music-player state, and sets up a four-page `ViewPager` that
 * opens on the home page. Lifecycle callbacks register and unregister a broadcast receiver and a
 * home-button watcher, and `onResume` acts on flags that other screens set in preferences. Song
 * completion, seek-bar drags and permission results drive the built-in music player.
 */
package hitech.circlelauncher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import hitech.circlelauncher.appslistview.AppInfo;
import hitech.circlelauncher.customviews.fixedview.WallPaperView;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.database.DefaultApps;
import hitech.circlelauncher.fragments.HomeFragment;
import hitech.circlelauncher.fragments.NotesFragment;
import hitech.circlelauncher.fragments.PageFragmentAllApps;
import hitech.circlelauncher.fragments.QuotesFragment;
import hitech.circlelauncher.homepressed.HomeWatcher;
import hitech.circlelauncher.homepressed.OnHomePressedListener;
import hitech.circlelauncher.musicplayer.RoundImage;
import hitech.circlelauncher.musicplayer.SideBar;
import hitech.circlelauncher.musicplayer.SongListAdapter;
import hitech.circlelauncher.musicplayer.SongsInfo;
import hitech.circlelauncher.notes.NotesAddDialog;
import hitech.circlelauncher.notes.NotesInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Is both the song-completion listener of the shared `MediaPlayer` and the change listener of the
 * shared seek bar, so playback and seeking events end up in the callbacks below.
 */
public class Launcher extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set to this instance in `onCreate` and reused by helpers that need an `Activity`, such as
     * the permission request in `onStopTrackingTouch`.
     */
    public static Activity launcherActivityCtx;

    public static WallPaperView mainBackGroundWall;

    /**
     * Spacing unit equal to one sixtieth of the screen width, computed in `onCreate`.
     */
    public static int border;

    /**
     * One request code serves both the storage and the calendar permission requests, so
     * `onRequestPermissionsResult` tells them apart by permission name rather than by code.
     */
    public static int PERMISSION_CODE = 23;


    /**
     * Static so the home-button listener and other classes can move the pager back to the home
     * page at index 1.
     */
    public static ViewPager mPager;

    public static int screenWidth;

    public static int count;

    /**
     * Filled from the database by `getAppListFromDB` on every `onCreate`.
     */
    public static List<DefaultApps> appsList;

    public static SharedPreferences sharedPreferences;

    public static Typeface typeface;

    /**
     * Index into `songsInfoList` of the current track, restored from preferences in `onCreate` and
     * stored back each time `onCompletion` moves to another track.
     */
    public static int selectedSongIndex = 0;

    /**
     * Playback position to resume from. `onCompletion` sets it to 0 when a new track starts and
     * reloads it from preferences when it only prepares a paused track.
     */
    public static long seekBarPos = 0;


    /**
     * Created again in every `onStart` and stopped in `onStop`, so it listens only while the
     * activity is visible.
     */
    HomeWatcher homeWatcher;

    public static int screenHeight;

    public static BroadcastReceiver broadcastReceiver;

    public static RelativeLayout allListBackLay;

    public static InterstitialAd interstitial;

    public static TextView alphabetTextView;

    public static ArrayList<AppInfo> musicPlayersList;


    public static String themeColor;

    public static TextView songNameTv;
    public static TextView singerNameTv;
    public static TextView startTimeTv;
    public static TextView songDurTv;
    public static TextView noSongTv;
    public static ImageView albumImage;
    public static ImageView previousIV;
    public static ImageView playPauseIV;
    public static ImageView nextIV;
    public static RoundImage roundedImage;
    public static SeekBar songProgressBar;
    static SongListAdapter songListAdapter;

    /**
     * Created when the class is initialized and used to post and cancel `Util.seekUpdater`, the
     * periodic seek-bar refresh.
     */
    public static Handler songHandler = new Handler();

    public static SideBar sideBar;
    public static ArrayList<SongsInfo> songsInfoList;

    public static ListView songListView;

    /**
     * Created in `onCreate` only while it is null, so because it is static the same player, and
     * the track it holds, outlives a `recreate()` of the activity.
     */
    public static MediaPlayer mMediaPlayer;

    /**
     * Maps a launch key, either "activity##package" or a bare package name, to an icon category
     * name. The static blocks below fill it in order, and a later `put` overwrites an earlier one
     * for the same key.
     */
    public static Map<String, String> packageIconMap = new HashMap<>();

    /**
     * Entries are separated by "|", and each entry joins an activity class name and its package
     * with "##". The whole entry becomes one map key.
     */
    public static final String PHONE = "com.android.dialer.DialtactsActivity##com.samsung.android.phone|" +
            "com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|" +
            "com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|" +
            "com.android.dialer.DialtactsActivity##com.android.dialer|" +
            "com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|" +
            "com.android.dialer.TwelveKeyDialer##com.android.dialer|" +
            "com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|" +
            "com.android.dialer.DialtactsActivity##com.android.contacts";


    static {
        // The regex "\\|" splits on a literal bar. For example
        // "com.android.dialer.DialtactsActivity##com.android.dialer" becomes one key mapped to
        // "phone".
        String packages[] = PHONE.split("\\|");

        for (String app : packages) {
            packageIconMap.put(app, "phone");
        }

        // Bare package names are added as well, so a lookup that has only the package still finds
        // the category.
        packageIconMap.put("com.samsung.android.phone", "phone");
        packageIconMap.put("com.android.contacts", "phone");
        packageIconMap.put("com.android.dialer", "phone");
        packageIconMap.put("com.lewa.PIM", "phone");
        packageIconMap.put("com.samsung.android.contacts", "phone");
    }

    /**
     * Only the full activity##package keys are added for contacts. Bare packages such as
     * "com.android.contacts" keep the "phone" value set above.
     */
    public static final String CONTACT = "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|" +
            "com.android.contacts.activities.PeopleActivity##com.android.contacts|" +
            "com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|" +
            "com.android.contacts.activities.PeopleActivity##com.android.dialer|" +
            "com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|" +
            "com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM";

    static {
        String[] packages = CONTACT.split("\\|");

        for (String app : packages) {
            packageIconMap.put(app, "contacts");
        }
    }

    /**
     * Messaging keys follow the same "activity##package|..." format and end up mapped to
     * "messaging".
     */
    public static final String MESSAGING = "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|" +
            "com.android.mms.ui.MmsTabActivity##com.android.mms|" +
            "com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|" +
            "com.android.mms.ui.ConversationList##com.android.mms|" +
            "com.android.mms.ui.ConversationList##com.android.dialer|" +
            "com.android.mms.ui.BootActivity##com.android.mms|" +
            "com.android.contacts.activities.MessageActivity##com.lewa.PIM|" +
            "com.android.mms.ui.ConversationComposer##com.android.mms";

    static {
        String[] packages = MESSAGING.split("\\|");

        for (String app : packages) {
            packageIconMap.put(app, "messaging");
        }
        packageIconMap.put("com.samsung.android.messaging", "messaging");
        packageIconMap.put("com.android.mms", "messaging");
        packageIconMap.put("com.android.messaging", "messaging");

    }

    public static final String CALCULATOR = "com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|" +
            "com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|" +
            "com.android.calculator2.Calculator##com.android.calculator2|" +
            "com.oneplus.calculator.Calculator##com.oneplus.calculator|" +
            "com.android.bbkcalculator.Calculator##com.android.bbkcalculator|" +
            "com.android.calculator2.Calculator##com.google.android.calculator";

    static {
        String[] packages = CALCULATOR.split("\\|");

        for (String app : packages) {
            packageIconMap.put(app, "calculator");
        }
        packageIconMap.put("com.sec.android.app.popupcalculator", "calculator");
        packageIconMap.put("com.miui.calculator", "calculator");
        packageIconMap.put("com.android.calculator2", "calculator");
        packageIconMap.put("com.oneplus.calculator", "calculator");
        packageIconMap.put("com.android.bbkcalculator", "calculator");
        packageIconMap.put("com.google.android.calculator", "calculator");

    }

    /**
     * The camera block adds bare keys "com.android.gallery3d" and "com.lewa.gallery3d" as
     * "camera". The gallery block runs later in textual order and maps both to "gallery", so the
     * gallery values are the ones that remain.
     */
    public static final String CAMERA = "com.sec.android.app.camera.Camera##com.sec.android.app.camera|" +
            "com.android.camera.CameraLauncher##org.cyanogenmod.snap|" +
            "com.android.camera.CameraLauncher##com.android.camera2|" +
            "com.android.camera.Camera##com.android.camera|" +
            "com.android.camera.CameraLauncher##com.cyngn.cameranext|" +
            "com.oneplus.camera.OPCameraActivity##com.oneplus.camera|" +
            "com.huawei.camera##com.huawei.camera|" +
            "com.android.camera.CameraActivity##com.android.camera|" +
            "com.motorola.camera.Camera##com.motorola.camera|" +
            "com.oppo.camera.Camera##com.oppo.camera|" +
            "com.android.camera.CameraLauncher##com.lewa.gallery3d|" +
            "com.android.camera.CameraLauncher##com.android.gallery3d";


    static {
        String[] packages = CAMERA.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "camera");
        }
        packageIconMap.put("com.sec.android.app.camera", "camera");
        packageIconMap.put("com.android.camera", "camera");
        packageIconMap.put("com.cyngn.cameranext", "camera");
        packageIconMap.put("com.oneplus.camera", "camera");
        packageIconMap.put("com.huawei.camera", "camera");
        packageIconMap.put("com.android.gallery3d", "camera");
        packageIconMap.put("com.lewa.gallery3d", "camera");
        packageIconMap.put("com.motorola.camera", "camera");
    }

    public static final String CALANDER = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
            "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|" +
            "com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
            "com.android.calendar.AllInOneActivity##com.google.android.calendar|" +
            "com.android.calendar.AllInOneActivity##com.android.calendar|" +
            "com.bbk.calendar.Launcher##com.bbk.calendar";

    static {
        String[] packages = CALANDER.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "calendar");
        }
        packageIconMap.put("com.samsung.android.calendar", "calendar");
        packageIconMap.put("com.android.calendar", "calendar");
        packageIconMap.put("com.boxer.calendar", "calendar");
        packageIconMap.put("com.google.android.calendar", "calendar");
        packageIconMap.put("com.bbk.calendar", "calendar");
    }

    public static final String CLOCK = "com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|" +
            "com.android.deskclock.DeskClockTabActivity##com.android.deskclock|" +
            "com.android.deskclock.DeskClock##com.android.deskclock|" +
            "com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|" +
            "com.android.deskclock.AlarmsMainActivity##com.android.deskclock|" +
            "com.android.BBKClock.Timer##com.android.BBKClock|" +
            "com.android.deskclock.DeskClockMainActivity##com.android.deskclock|" +
            "com.android.deskclock.DeskClock##com.google.android.deskclock";


    static {
        String[] packages = CLOCK.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "clock");
        }
        packageIconMap.put("com.sec.android.app.clockpackage", "clock");
        packageIconMap.put("com.android.deskclock", "clock");
        packageIconMap.put("com.oneplus.deskclock", "clock");
        packageIconMap.put("com.android.BBKClock", "clock");
        packageIconMap.put("com.google.android.deskclock", "clock");
    }

    public static final String MUSIC = "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|" +
            "com.miui.player.ui.MusicBrowserActivity##com.miui.player|" +
            "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|" +
            "net.oneplus.music.activity.Launcher##net.oneplus.music|" +
            "com.android.mediacenter.PageActivity##com.android.mediacenter|" +
            "com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|" +
            "com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|" +
            "com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio";


    static {
        String[] packages = MUSIC.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "music");
        }
        packageIconMap.put("com.google.android.music", "music");
        packageIconMap.put("com.miui.player", "music");
        packageIconMap.put("net.oneplus.music", "music");
        packageIconMap.put("com.android.mediacenter", "music");
        packageIconMap.put("com.android.bbkmusic", "music");
        packageIconMap.put("com.lewa.player", "music");
        packageIconMap.put("com.sec.android.mimage.sstudio", "music");
    }

    /**
     * Each activity##package entry and each bare package listed after the split is mapped to
     * "gallery".
     */
    public static final String GALLERY = "com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|" +
            "com.miui.gallery.activity.HomePageActivity##com.miui.gallery|" +
            "com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|" +
            "com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|" +
            "com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|" +
            "com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|" +
            "com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|" +
            "com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|" +
            "com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2";

    static {
        String[] packages = GALLERY.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "gallery");
        }
        packageIconMap.put("com.sec.android.gallery3d", "gallery");
        packageIconMap.put("com.miui.gallery", "gallery");
        packageIconMap.put("com.cyngn.gallerynext", "gallery");
        packageIconMap.put("com.oneplus.gallery", "gallery");
        // This `put` replaces the "camera" value that the camera block stored for the same
        // package.
        packageIconMap.put("com.android.gallery3d", "gallery");
        packageIconMap.put("com.vivo.gallery", "gallery");
        packageIconMap.put("com.lewa.gallery3d", "gallery");
        packageIconMap.put("com.motorola.MotGallery2", "gallery");


    }

    /**
     * All five settings entries share one package, so the single bare-package `put` below covers
     * them all.
     */
    public static final String SETTINGS = "com.android.settings.Settings##com.android.settings|" +
            "com.android.settings.MainSettings##com.android.settings|" +
            "com.android.settings.SettingsActivity##com.android.settings|" +
            "com.android.settings.LewaSettings##com.android.settings|" +
            "com.android.settings.GridSettings##com.android.settings";

    static {
        String[] packages = SETTINGS.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "settings");
        }
        packageIconMap.put("com.android.settings", "settings");
    }

    public static final String MAIL = "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|" +
            "com.android.email.activity.Welcome##com.android.email|" +
            "com.boxer.email.activity.Welcome##com.boxer.email|" +
            "com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|" +
            "com.vivo.email.activity.Welcome##com.vivo.email";

    static {
        String[] packages = MAIL.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "mail");
        }
        packageIconMap.put("com.samsung.android.email.provider", "mail");
        packageIconMap.put("com.android.email", "mail");
        packageIconMap.put("com.boxer.email", "mail");
        packageIconMap.put("com.google.android.gm", "mail");
        packageIconMap.put("com.vivo.email", "mail");
    }

    /**
     * Every listed entry maps to "browser". Only three of the packages also get bare-package keys.
     */
    public static final String BROWSER = "com.android.browser.BrowserActivity##com.android.browser|" +
            "com.android.browser.BrowserLauncher##com.cyngn.browser|" +
            "com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|" +
            "com.google.android.apps.chrome.Main##com.android.browser|" +
            "com.vivo.browser.BrowserActivity##com.vivo.browser";

    static {
        String[] packages = BROWSER.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "browser");
        }
        packageIconMap.put("com.android.browser", "browser");
        packageIconMap.put("com.cyngn.browser", "browser");
        packageIconMap.put("com.vivo.browser", "browser");
    }

    public static final String FILE_MANAGER = "com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|" +
            "com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|" +
            "com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|" +
            "com.android.documentsui.LauncherActivity##com.android.documentsui|" +
            "com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|" +
            "com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|" +
            "com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|" +
            "com.android.filemanager.FileManagerActivity##com.android.filemanager|" +
            "com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|" +
            "com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|" +
            "com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles";

    static {
        String[] packages = FILE_MANAGER.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "file_manager");
        }
        packageIconMap.put("com.sec.android.app.myfiles", "file_manager");
        packageIconMap.put("com.android.fileexplorer", "file_manager");
        packageIconMap.put("com.cyanogenmod.filemanager", "file_manager");
        packageIconMap.put("com.android.documentsui", "file_manager");
        packageIconMap.put("com.oneplus.filemanager", "file_manager");
        packageIconMap.put("com.huawei.hidisk", "file_manager");
        packageIconMap.put("com.mediatek.filemanager", "file_manager");
        packageIconMap.put("com.android.filemanager", "file_manager");
        packageIconMap.put("com.lewa.filemanager", "file_manager");
        packageIconMap.put("com.nimblesoft.filemanager", "file_manager");
    }

    public static final String DOWNLOADS = "com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|" +
            "com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui";

    static {
        String[] packages = DOWNLOADS.split("\\|");
        for (String app : packages) {
            packageIconMap.put(app, "downloads");
        }
        packageIconMap.put("com.android.providers.downloads.ui", "downloads");
        packageIconMap.put("com.lewa.providers.downloads.ui", "downloads");
    }

    static {
        // These two keys use underscores instead of dots, so only a lookup string written in that
        // exact form finds them.
        packageIconMap.put("com_uc_browser_en", "uc_browser");
        packageIconMap.put("com_ucmobile_intl", "uc_browser");
    }

    static {
        // Lifts every StrictMode thread check on the thread that initializes this class, normally
        // the main thread, so disk and network work there is not reported. The database reads in
        // `onCreate` and `onBackPressed` run on that thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * Stores the overlay in `AppConstant` so other classes can show it, makes a tap on it hide it
     * again, and starts it hidden. `onBackPressed` checks its visibility to decide whether Back
     * closes a dialog.
     */
    private void initializeDialogLayout() {
        AppConstant.launcherActivityDialogLayout = (RelativeLayout) findViewById(R.id.launcherActivityDialogLayout);
        AppConstant.launcherActivityDialogLayout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        });
        AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
    }

    /**
     * Same setup for the settings overlay. `onBackPressed` hides this one before it touches the
     * outer dialog layout.
     */
    private void initializeSettingsDialogLayout() {
        AppConstant.settingsDialogLayout = (RelativeLayout) findViewById(R.id.settingsDialogLayout);
        AppConstant.settingsDialogLayout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstant.settingsDialogLayout.setVisibility(View.GONE);
            }
        });
        AppConstant.settingsDialogLayout.setVisibility(View.GONE);
    }


    /**
     * Provides the four pages in fixed order: 0 all apps, 1 home, 2 quotes, 3 notes. Page 1 is the
     * one the activity opens on and returns to.
     */
    public static class MyAdapter extends FragmentStatePagerAdapter {

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Returning `POSITION_NONE` makes the pager treat every page as changed whenever the
         * adapter is notified, so all fragments are built again instead of being reused.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        private MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // Must match the cases in `getItem`. With 4 pages, positions 0 to 3 are the only ones
            // the pager asks for.
            return 4;
        }


        /**
         * Each page comes from its fragment's static `init`, which receives the position.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return PageFragmentAllApps.init(position);
                case 1:
                    return HomeFragment.init(position);
                case 2:
                    return QuotesFragment.init(position);
                case 3:
                    return NotesFragment.init(position);
                default:
                    // Not reached while `getCount` returns 4, and falls back to the home page.
                    return HomeFragment.init(position);
            }
        }
    }

    MyAdapter pagerAdapter;

    /**
     * Writes the `SHOW_ADDS` preference, reads it back, and then initializes Mobile Ads with the
     * app id from resources before asking `Util` to load an interstitial.
     */
    private void configureAds() {
        sharedPreferences.edit().putBoolean("SHOW_ADDS", true).apply();
        boolean showRequestAds = sharedPreferences.getBoolean("SHOW_ADDS", false);

        if (showRequestAds) {
            MobileAds.initialize(Launcher.this, Launcher.this.getString(R.string.ads_app_id));
            Util.loadInterstitialAd(launcherCtx);
        }
    }

    /**
     * Opens the database, reads every saved app into the static `appsList`, and closes the
     * connection before returning.
     */
    private void getAppListFromDB() {
        DatabaseConn db_con = new DatabaseConn(launcherCtx);
        db_con.open();
        appsList = db_con.getAllSavedApps();
        db_con.close();
    }

    /**
     * Application context handle shared through the static field. It is set to this activity in
     * `onCreate`.
     */
    public static Context launcherCtx;


    /**
     * Order matters here. The contexts and preferences are set before anything reads them,
     * first-run defaults are written before the theme, font and song state are read, and the pager
     * and wallpaper views are found after `setContentView`.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);
        launcherCtx = this;
        launcherActivityCtx = this;
        // Every preference read and write in this class goes through this private file.
        sharedPreferences = launcherCtx.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Integer division, so a 1080-pixel-wide screen gives a border of 18 and a 1079-pixel one
        // gives 17.
        border = screenWidth / 60;

        // Runs before any view is inflated by the pager, so fragment text uses the chosen
        // language.
        Util.applyLanguage(launcherActivityCtx, sharedPreferences);

        configureAds();
        getAppListFromDB();

        // Runs on the first launch and whenever the installed version code is higher than the
        // stored one. For example, a stored 1 and an installed 3 runs the block and stores 3, so
        // the next launch skips it.
        if (sharedPreferences.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) || Util.getVersionCode(this) > sharedPreferences.getInt("APP_STORE_VERSION_CODE", 1)) {

            // These writes also happen after every version upgrade, so saved choices such as theme
            // color, digital font, shuffle and repeat go back to the values written here.
            sharedPreferences.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            sharedPreferences.edit().putInt("ADS_COUNT_VALUE_KEY", -4).apply();
            sharedPreferences.edit().putBoolean("IS_RATING_DONE", false).apply();
            sharedPreferences.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            sharedPreferences.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            sharedPreferences.edit().putInt("APP_STORE_VERSION_CODE", Util.getVersionCode(this)).apply();
            sharedPreferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            sharedPreferences.edit().putBoolean("IS_FONT_DIGITAL", false).apply();
            sharedPreferences.edit().putBoolean(AppConstant.IS_SHUFFLE_ON, false).apply();
            sharedPreferences.edit().putBoolean(AppConstant.IS_REPEAT_ON, false).apply();
            sharedPreferences.edit().putString("THEME_COLOR", "FFCD02").apply();
        }

        // Read after the defaults block, so on a first run it already holds the value just
        // written.
        themeColor = sharedPreferences.getString("THEME_COLOR", "FFCD02");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        // The `true` default is never used, because the defaults block writes this key on the
        // first run before this read.
        if (sharedPreferences.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(Launcher.launcherCtx.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }

        songsInfoList = new ArrayList<>();


        // Restores the track index and seek position from the last session. The int seek value is
        // widened into the `long` field.
        selectedSongIndex = sharedPreferences.getInt(AppConstant.SONG_INDEX, 0);
        seekBarPos = sharedPreferences.getInt(AppConstant.SEEK_TIMER, 0);


        // Attaching `this` as the completion listener only when the player is created means a
        // recreated activity keeps the listener registered by the first instance.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
        }

        // The seek bar is inflated from its own layout and is not attached here. Other classes
        // reach it through the static `songProgressBar`.
        LayoutInflater seekbarinflater = (LayoutInflater) Launcher.launcherCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = null;
        if (seekbarinflater != null) {
            layout = seekbarinflater.inflate(R.layout.seekbar_layout, null);
        }
        SeekBar s = null;
        if (layout != null) {
            s = layout.findViewById(R.id.songProgressBar);
        }
        songProgressBar = s;

        // A weight of 1 lets the bar fill the remaining width in whichever `LinearLayout` later
        // adds it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        songProgressBar.setLayoutParams(params);
        songProgressBar.setOnSeekBarChangeListener(this);
        songProgressBar.setProgress(0);
        // Progress is a percentage from 0 to 100, and `onStopTrackingTouch` turns it into
        // milliseconds through `Util.getMsFromPercentage`.
        songProgressBar.setMax(100);

        mPager = findViewById(R.id.pager);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPager.setLayoutParams(params1);
        pagerAdapter = new MyAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);

        // Opens on the home page rather than the all-apps page at index 0.
        mPager.setCurrentItem(1);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // On every page change the alphabet index is hidden unless the new page is 1, the
            // all-apps overlay is closed, and the three home panels replay their animations. Each
            // step checks for null because those statics belong to fragments that may not have
            // been built yet.
            @Override
            public void onPageSelected(int i) {
                if (i != 1 && PageFragmentAllApps.alphabetSlidingIndex != null)
                    PageFragmentAllApps.alphabetSlidingIndex.setVisibility(View.GONE);

                if (allListBackLay != null)
                    allListBackLay.setVisibility(View.GONE);

                if (HomeFragment.homeMiddle != null && HomeFragment.animation1 != null)
                    HomeFragment.homeMiddle.startAnimation(HomeFragment.animation1);
                if (HomeFragment.musicMiddle != null && HomeFragment.animation2 != null)
                    HomeFragment.musicMiddle.startAnimation(HomeFragment.animation2);
                if (HomeFragment.weatherMiddle != null && HomeFragment.animation3 != null)
                    HomeFragment.weatherMiddle.startAnimation(HomeFragment.animation3);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mainBackGroundWall = findViewById(R.id.mainBackGround);
        // The saved wallpaper index, or 7 when none is stored, is drawn together with the theme
        // color.
        int wallIndex = sharedPreferences.getInt(AppConstant.SELECTED_WALLPAPER, 7);

        mainBackGroundWall.setWallPaper(wallIndex, themeColor);

        // The receiver listens for connectivity changes and for package installs and full
        // removals. The filter also requires the "package" data scheme.
        Launcher.broadcastReceiver = new AppListner();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        filter.addDataScheme("package");
        if (Launcher.broadcastReceiver != null) {
            Launcher.launcherCtx.registerReceiver(Launcher.broadcastReceiver, filter);
            // This flag records that the receiver is registered. The unregister in onDestroy checks
            // it and then clears it, because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            AppConstant.isReceiverRegistered = true;
        }

        // These run after `setContentView`, because they look up views in the activity layout.
        initializeDialogLayout();
        initializeSettingsDialogLayout();
        Util.setScreenSize(launcherActivityCtx);

    }


    /**
     * Unregisters only when the flag set in `onCreate` is still true, so a second destroy does not
     * unregister twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConstant.isReceiverRegistered) {
            Launcher.launcherCtx.unregisterReceiver(Launcher.broadcastReceiver);
            AppConstant.isReceiverRegistered = false;
        }
    }

    /**
     * Passing 0 for both animations turns off the transition when leaving. `onStart` does the same
     * when the activity returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Posts `recreate()` to a `Handler` created on the current thread with a 1 ms delay, so the
     * recreate runs after the current callback, such as `onResume`, has returned.
     */
    private void recreateActivity() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                recreate();
            }
        }, 1);
    }

    /**
     * Chooses the next action when a track ends. Repeat is checked before shuffle, so with both on
     * the same track plays again.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // When this preference is false the track is not advanced. The player is only prepared
        // again at the saved position if it has stopped.
        if (sharedPreferences.getBoolean(AppConstant.IS_PLAY_SONG_COMPLETED, false)) {

            // Repeat replays `selectedSongIndex` from position 0 after checking that it is still
            // within the list.
            if (sharedPreferences.getBoolean(AppConstant.IS_REPEAT_ON, false)) {
                if (selectedSongIndex < songsInfoList.size()) {
                    seekBarPos = 0;
                    sharedPreferences.edit().putInt(AppConstant.SONG_INDEX, selectedSongIndex).apply();
                    Util.playSongs(selectedSongIndex, songsInfoList);
                }
            } else if (sharedPreferences.getBoolean(AppConstant.IS_SHUFFLE_ON, false)) {
                // Any random index, 0 included, is played, and the index is checked against the
                // list size before use.
                int s = Util.getRandomNumber(songsInfoList.size());
                if (s >= 0) {
                    selectedSongIndex = s;
                    seekBarPos = 0;
                    if (songsInfoList.size() > 0 && selectedSongIndex < songsInfoList.size()) {
                        Util.playSongs(selectedSongIndex, songsInfoList);

                        sharedPreferences.edit().putInt(AppConstant.SONG_INDEX, selectedSongIndex).apply();

                        playPauseIV.setImageResource(R.drawable.pause_white);
                    }
                }

            } else {
                // Plain sequential play. With 5 tracks, finishing index 2 plays index 3. Finishing
                // index 4 gives 5, which is not below 5, so the else branch wraps around.
                selectedSongIndex++;
                if (selectedSongIndex < songsInfoList.size()) {
                    seekBarPos = 0;
                    sharedPreferences.edit().putInt(AppConstant.SONG_INDEX, selectedSongIndex).apply();
                    Util.playSongs(selectedSongIndex, songsInfoList);
                } else {
                    // At the end of the list playback does not restart. The first track is only
                    // prepared, the bar is reset, and `ONE_ROUND` records that a full pass has
                    // finished.
                    selectedSongIndex = 0;
                    seekBarPos = 0;
                    songProgressBar.setProgress(0);

                    if (songsInfoList.size() > 0)
                        Util.prepareSong(selectedSongIndex, songsInfoList);

                    sharedPreferences.edit().putInt(AppConstant.SONG_INDEX, selectedSongIndex).apply();

                    sharedPreferences.edit().putBoolean(AppConstant.ONE_ROUND, true).apply();

                }
            }
        } else if (!mMediaPlayer.isPlaying()) {
            // Prepares the current track again at the seek position saved in preferences, so a
            // later play resumes from there.
            seekBarPos = sharedPreferences.getInt(AppConstant.SEEK_TIMER, 0);
            if (selectedSongIndex < songsInfoList.size()) {
                sharedPreferences.edit().putInt(AppConstant.SONG_INDEX, selectedSongIndex).apply();
                Util.prepareSong(selectedSongIndex, songsInfoList);
            }

        }
    }


    /**
     * Back closes the topmost layer first, in this order: the all-apps overlay, the settings
     * overlay, the dialog layout (saving a note in progress), a non-home page, and finally the
     * music or weather panel on the home page.
     */
    @Override
    public void onBackPressed() {

        if (allListBackLay != null && allListBackLay.getVisibility() == View.VISIBLE) {
            allListBackLay.setVisibility(View.GONE);
        } else if (AppConstant.launcherActivityDialogLayout != null && AppConstant.launcherActivityDialogLayout.getVisibility() == View.VISIBLE) {
            // The settings overlay sits inside the dialog layout case, so one Back press hides
            // only the settings overlay and leaves the outer dialog open.
            if (AppConstant.settingsDialogLayout != null && AppConstant.settingsDialogLayout.getVisibility() == View.VISIBLE) {
                AppConstant.settingsDialogLayout.setVisibility(View.GONE);
            } else {
                // A new note is saved only if its body is non-empty, and an empty title becomes
                // "No Title". With an empty body nothing is saved and the create flag stays set,
                // but the dialog below is still hidden.
                if (AppConstant.IS_NOTE_CREATE) {
                    String NotesBody = NotesAddDialog.desEt.getText().toString();
                    String NotesTitle = NotesAddDialog.titleEt.getText().toString();

                    if (!NotesBody.equals("")) {
                        if (NotesTitle.equals("")) {
                            NotesTitle = "No Title";
                        }
                        DatabaseConn db_con = new DatabaseConn(launcherCtx);

                        db_con.open();
                        // Id -1 is passed for a new note, while the update branch passes the
                        // stored `LAY_POSTION` value.
                        db_con.saveNotes(-1, NotesTitle, NotesBody.replace("'", "\'"));
                        if (NotesFragment.allNotes != null)
                            NotesFragment.allNotes.clear();
                        NotesFragment.allNotes = db_con.getAllNotes();
                        db_con.close();
                        NotesAddDialog.desEt.setText("");
                        NotesAddDialog.titleEt.setText("");

                        // Once the notes have been read into `allNotes`, the edit fields are
                        // cleared and the list is reloaded by this task.
                        new NotesFragment.LoadAllNotesInList().execute();
                        AppConstant.IS_NOTE_CREATE = false;
                    }
                } else if (AppConstant.IS_NOTE_UPDATE) {
                    String Notestitle = NotesAddDialog.titleEt.getText().toString();
                    String NotesBody = NotesAddDialog.desEt.getText().toString();
                    if (!NotesBody.equals("")) {
                        if (Notestitle.equals("")) {
                            Notestitle = "No Title";
                        }
                        // Which note to overwrite comes from preferences rather than from the
                        // dialog.
                        int position = sharedPreferences.getInt(AppConstant.LAY_POSTION, 0);
                        DatabaseConn db_con = new DatabaseConn(launcherCtx);

                        db_con.open();
                        db_con.saveNotes(position, Notestitle, NotesBody);
                        NotesFragment.allNotes.clear();

                        NotesFragment.allNotes = db_con.getAllNotes();

                        db_con.close();
                        NotesAddDialog.desEt.setText("");
                        NotesAddDialog.titleEt.setText("");

                        new NotesFragment.LoadAllNotesInList().execute();
                        AppConstant.IS_NOTE_UPDATE = false;
                    }
                }
                // Hidden in both cases, whether or not a note was saved.
                AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        } else {
            // Away from home, Back returns to page 1. On page 1 it swaps a visible music or
            // weather panel back to the home panel and its bottom bar.
            if (mPager.getCurrentItem() != 1) {
                mPager.setCurrentItem(1);
            } else {
                // Calls `HomeFragment.animation` with the visible panel first, followed by the
                // home panel and the other side panel, and then shows only the home bottom base.
                if (HomeFragment.musicMiddle.getVisibility() == View.VISIBLE) {

                    HomeFragment.animation(HomeFragment.musicMiddle, HomeFragment.homeMiddle, HomeFragment.weatherMiddle);

                    HomeFragment.homebtmBase.setVisibility(View.VISIBLE);
                    HomeFragment.weatherBtmBase.setVisibility(View.GONE);
                    HomeFragment.musicBtmBase.setVisibility(View.GONE);
                }
                if (HomeFragment.weatherMiddle.getVisibility() == View.VISIBLE) {
                    HomeFragment.animation(HomeFragment.weatherMiddle, HomeFragment.homeMiddle, HomeFragment.musicMiddle);
                    HomeFragment.homebtmBase.setVisibility(View.VISIBLE);
                    HomeFragment.weatherBtmBase.setVisibility(View.GONE);
                    HomeFragment.musicBtmBase.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    protected void onStart() {

        super.onStart();
        // A new watcher is built on each start because `onStop` stops the previous one.
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // A home press while this launcher is visible jumps back to the home page, and
                // does nothing when already there.
                if (Launcher.mPager != null) {
                    if (Launcher.mPager.getCurrentItem() != 1) {
                        Launcher.mPager.setCurrentItem(1);
                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
            }
        });

        homeWatcher.startWatch();

        overridePendingTransition(0, 0);
    }

    /**
     * Cancels the periodic seek-bar updates while the user drags, so they do not move the thumb
     * under the finger. `onStopTrackingTouch` restarts them.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (songsInfoList.size() > 0) {
            songHandler.removeCallbacks(Util.seekUpdater);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        homeWatcher.stopWatch();
    }

    /**
     * On Android 6.0 and later, seeking needs the storage permission. Without it, the permission
     * is requested and bar updates stay off until `onRequestPermissionsResult` runs.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Launcher.launcherCtx, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(Launcher.launcherActivityCtx,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Launcher.PERMISSION_CODE);
                if (songsInfoList.size() > 0)
                    songHandler.removeCallbacks(Util.seekUpdater);
            } else {
                if (songsInfoList.size() > 0) {
                    songHandler.removeCallbacks(Util.seekUpdater);
                    // The 0–100 progress is turned into a millisecond position in the current
                    // track, and `IS_SEEK_BAR_TOUCHED` records that the user moved it.
                    int seekPos = Util.getMsFromPercentage(seekBar.getProgress());
                    mMediaPlayer.seekTo(seekPos);
                    sharedPreferences.edit().putBoolean(AppConstant.IS_SEEK_BAR_TOUCHED, true).apply();
                    //Update seekbar
                    if (songsInfoList.size() > 0)
                        Util.startSeekBarUpdates();
                }
            }
        } else {
            // Below Android 6.0 storage permission is granted at install time, so the seek happens
            // without a check.
            songHandler.removeCallbacks(Util.seekUpdater);
            int seekPos = Util.getMsFromPercentage(seekBar.getProgress());
            mMediaPlayer.seekTo(seekPos);
            sharedPreferences.edit().putBoolean(AppConstant.IS_SEEK_BAR_TOUCHED, true).apply();
            //Update seekbar
            if (songsInfoList.size() > 0)
                Util.startSeekBarUpdates();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Both storage and calendar requests arrive here with `PERMISSION_CODE`. Each returned
     * permission is matched by name against its result at the same index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODE) {
            for (int index = 0; index < permissions.length; index++) {
                switch (permissions[index]) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            // Granting storage loads the track list in the background and resets
                            // the bar to 0.
                            new Util.LoadAllTracks().execute();
                            songProgressBar.setProgress(0);
                        } else {
                            songProgressBar.setProgress(0);
                            // On denial the song list and side bar are hidden and the no-songs
                            // text is shown, but only when all three views exist.
                            if (noSongTv != null && sideBar != null && songListView != null) {
                                songListView.setVisibility(View.GONE);
                                noSongTv.setVisibility(View.VISIBLE);
                                sideBar.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Granting calendar access opens the first calendar app from the `CALANDER`
                    // list that `Util.openApp` can launch.
                    case Manifest.permission.READ_CALENDAR:
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            Util.openApp(launcherCtx, CALANDER);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Each return to the launcher reapplies the language, lets the ads and app-rater helpers
     * decide whether to show, and acts on flags set elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Util.applyLanguage(launcherActivityCtx, sharedPreferences);

        Util.maybeShowAds(launcherCtx);

        Util.showAppRater(Launcher.launcherCtx, themeColor);

        // The flag is cleared before the delayed recreate, so the new instance's `onResume` does
        // not recreate again.
        if (AppConstant.isWallpaperChanged) {
            AppConstant.isWallpaperChanged = false;
            this.recreateActivity();
        }

        // Set when apps are installed or removed. It is cleared first and the all-apps list is
        // then rebuilt in its current display type.
        boolean isPackageAddedRemoved = sharedPreferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false);
        if (isPackageAddedRemoved) {
            sharedPreferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            PageFragmentAllApps.changeListType(launcherCtx, sharedPreferences);
        }
        boolean isLanguageChanged = sharedPreferences.getBoolean("IS_LANGUAGE_CHANGED", false);
        if (isLanguageChanged) {
            sharedPreferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            this.recreateActivity();
        }
    }

}
