package hitech.circlelauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher's run-time receiver. A package that is added or removed sets IS_PACKAGE_ADDED_REMOVED,
 * which the All apps page and BindAppActivity consume on their next resume to reload the apps.
 */
public class AppListner extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
            Util.getSharedPreferences(context).edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        }
    }
}
