/*
 * Backs a list that mixes section headers and app rows, using Row objects supplied through
 * setRows. setRows must be called before the list queries the adapter, because getCount reads rows
 * directly. getItemViewType sorts each Row into item (0) or section (1), so recycled views come
 * back with the matching layout. getView then binds either an app's icon, label and tags or a
 * section's text. Item rows slide in from the right unless the INDEX_TOUCHED preference is set.
 */
package hitech.circlelauncher.appslistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {

    /**
     * Rows in display order; a position indexes straight into this list.
     */
    private List<Row> rows;

    /**
     * List rows can be one of the following:
     */
    public static abstract class Row {
    }

    /**
     * Item row. An item holds an AppInfo
     */
    public static final class Item extends Row {

        public final AppInfo appInfo;

        public Item(AppInfo appInfo) {
            this.appInfo = appInfo;
        }
    }

    /**
     * Section row. Used to separate between groups of items. A section has a single string
     */
    public static final class Section extends Row {

        public final String text;

        public Section(String text) {
            this.text = text;
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Row getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Section counts as an item, matching the Item cast in getView.
        return (getItem(position) instanceof Section) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // One type each for items and sections, so a row_section view is never handed back to bind
        // an item.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) { // Item
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_item, parent, false);
            }
            final Item item = (Item) getItem(position);
            // Animates only while INDEX_TOUCHED is not stored as true. The row starts one full
            // width of itself to the right and slides into place over 150 ms with no repeat.
            if(!Launcher.sharedPreferences.getBoolean("INDEX_TOUCHED", false)) {
                LinearLayout relLayout = ((LinearLayout) convertView.findViewById(R.id.llContainer));
                Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                slide.setDuration(150);
                slide.setRepeatCount(0);
                slide.setRepeatMode(0);
                relLayout.startAnimation(slide);
            }
            // The row is one seventh of the screen width high, and both icon containers are made
            // square at that same size.
            int appItemSize = Launcher.screenWidth / 7;
            LinearLayout listRow = (LinearLayout) convertView.findViewById(R.id.listrow);
            LinearLayout.LayoutParams listRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appItemSize);
            listRowLayoutParams.setMargins(Launcher.border, Launcher.border, Launcher.border, Launcher.border);
            listRow.setLayoutParams(listRowLayoutParams);
            listRow.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout iconBackgroundLayout = ((RelativeLayout) convertView.findViewById(R.id.allappsiconbackground));
            iconBackgroundLayout.getLayoutParams().width = appItemSize;
            iconBackgroundLayout.getLayoutParams().height = appItemSize;
            iconBackgroundLayout.setBackgroundColor(Color.TRANSPARENT);
            // A transparent layer filling the icon background container is added on every bind.
            RelativeLayout appIconBackground = new RelativeLayout(Launcher.launcherCtx);
            RelativeLayout.LayoutParams appIconBackgroundLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            appIconBackground.setLayoutParams(appIconBackgroundLayoutParams);
            appIconBackground.setBackgroundColor(Color.TRANSPARENT);
            iconBackgroundLayout.addView(appIconBackground);
            RelativeLayout rl = ((RelativeLayout) convertView.findViewById(R.id.allappsicon));
            rl.getLayoutParams().width = appItemSize;
            rl.getLayoutParams().height = appItemSize;
            rl.setPadding(Launcher.border * 2, Launcher.border * 2, Launcher.border * 2, Launcher.border * 2);
            rl.setBackgroundColor(Color.TRANSPARENT);
            ImageView iv = ((ImageView) convertView.findViewById(R.id.appIconImageView));
            // Uses the same "##"-joined activity and package key as the grid adapter, so
            // Util.setIcon resolves icons the same way in both views.
            Util.setIcon(Launcher.launcherCtx, iv, item.appInfo.getAppActivityName() + "##" + item.appInfo.getApplicationPackageName());
            TextView title = (TextView) convertView.findViewById(R.id.appNameTextView);
            Util.setFontSize(title, AppConstant.FONT_SIZE25, Launcher.typeface, Typeface.NORMAL);
            title.setTextColor(Color.parseColor("#FFFFFF"));
            title.setText(item.appInfo.getLabel());
            // Stores the app key and label on the row view under resource-id tag keys, so they can
            // be read back from the view alone.
            convertView.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, item.appInfo.getAppActivityName() + "##" + item.appInfo.getApplicationPackageName());
            convertView.setTag(R.string.ALL_APP_APP_NAME, item.appInfo.getLabel());
        } else { // Section
            // Section rows only need their text set; a recycled view here is already a row_section
            // layout.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_section, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.sectionTextView)).setText(((Section) getItem(position)).text);
        }
        return convertView;
    }

    /**
     * @param rows the rows to set
     */
    public void setRows(List<Row> rows) {
        // Replaces the rows without calling notifyDataSetChanged, so a caller that changes the
        // rows of a list already shown must notify it.
        this.rows = rows;
    }
}
