/*
 * Shows each stored hidden-app entry as one list row and lets the user unhide or launch it.
 * getView splits each entry on "##" into a class name (first part) and a package name (second
 * part), resolves a label through the package manager, and wires taps on the lock icon or its text
 * to unlockApp and taps on the name or icon frame to Util.openApp. Row size, colour and typeface
 * come from static fields of HiddenAppsActivity, so that activity's onCreate must have run before
 * the list is drawn. unlockApp deletes the entry from both the database and the shared list, then
 * refreshes the rows or swaps in the empty-state text.
 */
package hitech.circlelauncher.hiddenapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.hiddenapps.activities.HiddenAppsActivity;

import java.util.ArrayList;

// adapter for the list of hidden apps
public class HiddenAppListAdapter extends BaseAdapter {
    Context context;
    // arraylist to store all hidden packages
    ArrayList<String> hiddenApps;

    // constructor
    public HiddenAppListAdapter(ArrayList<String> hiddenApps, Context context) {
        this.hiddenApps = hiddenApps;
        this.context = context;
    }


    @Override
    public int getCount() {
        return hiddenApps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the entry string; the code here
        // reads entries from hiddenApps directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;

        // Read on every row so a changed theme shows on redraw; the value is bare hex without '#',
        // which is prefixed where it is parsed below.
        final String themeColor = HiddenAppsActivity.preferences.getString("THEME_COLOR", "00FF00");
        // check if a view can be reused
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.listitem_folder_apps,
                    null);

            holder = new Holder();
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.listItemFolder);
            holder.appNameTv = (TextView) convertView
                    .findViewById(R.id.appfolder_name_tv);
            holder.appIcon = (ImageView) convertView
                    .findViewById(R.id.allappfolder_icon_iv);
            holder.lockUnlockTv = (TextView) convertView
                    .findViewById(R.id.tVLockUnlock);
            holder.itemFrame = (RelativeLayout) convertView
                    .findViewById(R.id.allappsFolderframe);
            holder.lockUnlockIcon = (ImageView) convertView
                    .findViewById(R.id.lock_unlock_img);
            // The holder is cached in the view's tag so recycled rows skip the findViewById
            // lookups in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        try {

            // For an entry "a.b.MainActivity##a.b", appDetails[0] is "a.b.MainActivity" and
            // appDetails[1] is "a.b"; an entry with no "##" throws at the index below, and the
            // catch leaves the row as inflated or recycled.
            String[] appDetails = hiddenApps.get(position).split("##");
            holder.appNameTv.setSingleLine(true);
            holder.appNameTv.setEllipsize(TextUtils.TruncateAt.END);
            Intent i = new Intent();
            i.setComponent(new ComponentName(appDetails[1], appDetails[0]));
            // resolveActivity returns null when the activity can no longer be resolved, for
            // example after the app was uninstalled. The row then shows the package name, and its
            // unhide and open taps still act on this entry.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(i, 0);
            final String label = resolveInfo == null ? appDetails[1]
                    : String.valueOf(resolveInfo.loadLabel(context.getPackageManager()));
            holder.appNameTv.setText(label);
            Util.setFontSize(holder.appNameTv, AppConstant.FONT_SIZE25, HiddenAppsActivity.typeface, Typeface.NORMAL);

            // The row's position is stored on both tap targets; unlockApp reads it back from
            // whichever view was tapped.
            holder.lockUnlockIcon.setTag(position);
            holder.lockUnlockTv.setTag(position);

            // apply effects
            holder.lockUnlockIcon.setColorFilter(Color.parseColor("#" + themeColor));
            holder.lockUnlockTv.setVisibility(View.VISIBLE);
            holder.lockUnlockTv.setTextColor(Color.parseColor("#" + themeColor));
            Util.setFontSize(holder.lockUnlockTv, AppConstant.FONT_SIZE30, HiddenAppsActivity.typeface, Typeface.NORMAL);
            holder.itemFrame.setBackgroundColor(Color.TRANSPARENT);

            // set item view width and height
            int height = (HiddenAppsActivity.screenWidth / 7);
            holder.itemFrame.getLayoutParams().width = height;
            holder.itemFrame.getLayoutParams().height = height;
            int padding = height / 4;
            holder.appIcon.setPadding(padding, padding, padding, padding);
            // The icon is looked up from the full entry string, not from the split parts.
            Util.setIcon(context, holder.appIcon, hiddenApps.get(position));
            holder.lockUnlockIcon.setOnClickListener(new View.OnClickListener() {
                // on click of lock icon unhide the app
                @Override
                public void onClick(View v) {
                    // The label resolved above is captured so the unhide toast names the app.
                    unlockApp(v, position, label);
                }
            });
            holder.lockUnlockTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unlockApp(v, position, label);
                }
            });
            holder.appNameTv.setOnClickListener(new View.OnClickListener() {
                // on click of text app opens

                @Override
                public void onClick(View v) {
                    Util.openApp(context, hiddenApps.get(position));
                }
            });
            holder.itemFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Util.openApp(context, hiddenApps.get(position));
                }
            });
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Order matters: the database row is removed first, using the entry at the tagged position,
     * and only then is the entry dropped from the list and notifyDataSetChanged called, so the
     * ListView redraws with later rows shifted up one position. A preference flag is set and a
     * toast shows the label with the appVisible string.
     */
    private void unlockApp(View v, int position, String label) {
        int positionToRemove = (int) v.getTag();
        DatabaseConn dbConn = new DatabaseConn(context);
        dbConn.open();
        dbConn.removeHideApp(hiddenApps.get(positionToRemove));
        dbConn.close();
        hiddenApps.remove(position);
        // notify change in data
        notifyDataSetChanged();
        // After removal a size of zero means the list held one entry, which could only be at
        // position 0, so this fires exactly when the last hidden app is unhidden.
        if (position == 0 && this.hiddenApps.size() == 0) {
            HiddenAppsActivity.lockedAppListView.setVisibility(View.GONE);
            HiddenAppsActivity.noHiddenAppTV.setVisibility(View.VISIBLE);
        }
        // Records that the set of hidden packages changed by setting the IS_PACKAGE_ADDED_REMOVED
        // preference to true.
        HiddenAppsActivity.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        Toast.makeText(context, label + " " + context.getResources().getString(R.string.appVisible), Toast.LENGTH_LONG).show();
    }

    /**
     * Caches the row's child views so getView binds recycled rows without searching the view tree.
     */
    static class Holder {
        LinearLayout itemLayout;
        TextView appNameTv, lockUnlockTv;
        ImageView appIcon, lockUnlockIcon;
        RelativeLayout itemFrame;
    }

}
