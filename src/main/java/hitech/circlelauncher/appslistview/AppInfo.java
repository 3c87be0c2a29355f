/*
 * Wraps one launchable activity by pairing its ApplicationInfo with the ResolveInfo that found it,
 * and fills in on demand the display data the adapters read. The activity name, label and icon
 * start null and stay so until loadAppActivityName, loadLabel and loadIcon run. Label and icon
 * loading both check whether the APK at sourceDir still exists and record the result in mMounted.
 * When it is missing they fall back to the package name or the system default app icon.
 */
package hitech.circlelauncher.appslistview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.io.File;

public class AppInfo {

    private String appActivityName = null;
    private boolean flag;
    private final ApplicationInfo mInfo;
    private final File mApkFile;
    private String mAppLabel;
    private Drawable mIcon;
    private String mExtraInfo;
    /**
     * mMounted starts false, so loadLabel reloads on every call until it sees the APK present.
     */
    private boolean mMounted, isSelected;
    private final Context mContext;
    private final ResolveInfo rInfo;
    private String defaultAppName;

    public AppInfo(Context context, ApplicationInfo info, ResolveInfo rInfo) {
        mContext = context;
        mInfo = info;
        this.rInfo = rInfo;
        mApkFile = new File(info.sourceDir);
    }

    public String getAppActivityName() {
        return appActivityName;
    }

    public ApplicationInfo getAppInfo() {
        return mInfo;
    }

    public String getApplicationPackageName() {
        return getAppInfo().packageName;
    }

    public String getDefaultAppName() {
        return defaultAppName;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getLabel() {
        return mAppLabel;
    }

    public boolean isFlag() {
        return flag;
    }

    public void loadAppActivityName() {
        appActivityName = rInfo.activityInfo.name;
    }

    /**
     * Example: a first call with the APK present loads the icon but leaves mMounted false. A
     * second call then takes the !mMounted branch, reloads the icon and sets mMounted true.
     */
    public void loadIcon() {
        if (mIcon == null) {
            if (mApkFile.exists()) {
                mIcon = rInfo.activityInfo.loadIcon(mContext.getPackageManager());
            } else {
                mMounted = false;
                mIcon = mContext.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
            }
        } else if (!mMounted) {
            // If the app wasn't mounted but is now mounted, reload
            // its icon.
            if (mApkFile.exists()) {
                mMounted = true;
                mIcon = rInfo.activityInfo.loadIcon(mContext.getPackageManager());
            }
        }
    }

    public void loadLabel() {
        // Reloads when nothing has been loaded yet or the APK was last seen missing, so an app
        // whose storage comes back later gets its real label.
        if ((mAppLabel == null && mExtraInfo == null) || !mMounted) {
            if (!mApkFile.exists()) {
                mMounted = false;
                mAppLabel = mInfo.packageName;
            } else {
                mMounted = true;
                mAppLabel = rInfo.activityInfo.loadLabel(mContext.getPackageManager()).toString();
            }
        }
    }

    public void setDefaultAppName(String defaultAppName) {
        this.defaultAppName = defaultAppName;
    }

    public void setFlag(boolean bool) {
        flag = bool;
    }

    public void setIsSelected(boolean bool) {
        isSelected = bool;
    }
}
