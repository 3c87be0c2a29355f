/*
 * Wraps one receiver for the close-system-dialogs broadcast and turns its "reason" extra into
 * calls on an OnHomePressedListener. The receiver is created only by setOnHomePressedListener, so
 * that call must come before startWatch; until then startWatch and stopWatch do nothing. The inner
 * receiver reads mListener when each broadcast arrives, so it always reports to the listener most
 * recently set.
 */
package hitech.circlelauncher.homepressed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hears the Home key through the system-dialogs broadcast: reason "homekey" is a press and
 * "recentapps" a long press. startWatch and stopWatch must be called in pairs.
 */
public class HomeWatcher {

    private final Context mContext;
    private final IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;

    /**
     * The same stored context both registers and unregisters the receiver, which Android needs for
     * the two calls to match.
     */
    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // Each call builds a new receiver object, replacing the previous one.
        mReceiver = new InnerReceiver();
    }

    public void startWatch() {
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so a stopWatch without a matching startWatch fails.
            mContext.unregisterReceiver(mReceiver);
        }
    }

    private class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Other closes of system dialogs can carry no reason; they are ignored, as is any
            // broadcast that arrives before a listener is set.
            if (reason == null || mListener == null) {
                return;
            }
            if (reason.equals("homekey")) {
                mListener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                mListener.onHomeLongPressed();
            }
        }
    }
}
