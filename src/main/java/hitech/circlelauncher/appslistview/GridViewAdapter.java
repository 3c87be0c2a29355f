/*
 * Lays out sections of apps as a flat list in which each section takes one header position
 * followed by rows of up to four icon cells. getCount rebuilds sectionRowsCount from
 * appsBySection. The position helpers then walk the same key order, subtracting each section's
 * header-plus-rows span until the position falls inside one, so getView depends on getCount having
 * run against the current map. Row views are built once with four cells and rebound on reuse. Each
 * cell carries a ButtonViewHolder tag that the click handlers read to open the app or show the app
 * dialog.
 */
package hitech.circlelauncher.appslistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.AllAppsHeaderView;
import hitech.circlelauncher.customviews.AppIcon;
import hitech.circlelauncher.dialogs.AppListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class GridViewAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Width in pixels that the caller gives for a whole row; cell size and name text padding
     * derive from it.
     */
    private int listItemRowWidth = -1;
    private int gridItemSize = -1;
    private int numberOfChildrenInRow = -1;
    private HashMap<String, ArrayList<AppInfo>> appsBySection = null;
    /**
     * Rows per section, filled only by getCount; the helpers look sections up here, so getCount
     * must have run after any change to appsBySection.
     */
    private LinkedHashMap<String, Integer> sectionRowsCount = new LinkedHashMap<String, Integer>();
    private Context mContext = null;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ROW = 1;
    private int reduceWidth = 0;
    private OnGridItemClickListener listener = null;
    private String themeColor;

    public GridViewAdapter(Context context, HashMap<String, ArrayList<AppInfo>> appsBySection, int listItemRowSize, String themeColor) {
        super();
        this.appsBySection = appsBySection;
        listItemRowWidth = listItemRowSize;
        numberOfChildrenInRow = 4;
        this.themeColor = themeColor;
        mContext = context;
        // Converts 45 density-independent units to pixels using the horizontal dpi; for example,
        // an xdpi of 320 gives 90 pixels.
        reduceWidth = Math.round(context.getResources().getDisplayMetrics().xdpi / 160f * 45);
        // With a row width of 1080 and reduceWidth 90, each cell is 270 - 22 = 248 pixels, since
        // both divisions are integer.
        gridItemSize = listItemRowWidth / 4 - reduceWidth / 4;
    }

    /**
     * Tag attached to each cell's icon. position is the app's index within its section, and appKey
     * and label stay null for cells beyond the section's apps.
     */
    public static class ButtonViewHolder {
        View rowView;
        int position;
        String label;
        String appKey;
        String sectionName;
    }

    public interface OnGridItemClickListener {
        public void onGridItemClicked(String sectionName, int row, View rowView);
    }

    /**
     * Each section spans rows + 1 positions, its header plus its rows. Example: sections of 6 and
     * 3 apps give spans 3 and 2. Index 2 equals 3 - 1, so it is the first section's last row.
     * Index 4 becomes 1 after subtracting 3 and equals the second span minus 1.
     */
    private boolean isLastRowInSection(int index) {
        boolean rv = false;
        int i = index;
        for (String sectionName : appsBySection.keySet()) {
            int rows = sectionRowsCount.get(sectionName);
            rows++;
            if (i == (rows - 1)) {
                rv = true;
                break;
            }
            else {
                i -= rows;
            }
        }
        return rv;
    }

    /**
     * True only when the index lands exactly on the start of a section's span; once past that
     * start, the remainder goes negative and never matches again.
     */
    private boolean isSectionHeader(int index) {
        int i = index;
        for (String sectionName : appsBySection.keySet()) {
            int rows = sectionRowsCount.get(sectionName);
            rows++;
            if (i == 0)
                return true;
            else {
                i -= rows;
            }
        }
        return false;
    }

    /**
     * Returns the row index counted from 0 after the header, or -1 for a header position. Example:
     * with spans 3 and 2, index 3 reduces to 0 and gives -1, while index 4 gives 0.
     */
    private int positionInSection(int index) {
        int i = index;
        for (String sectionName : appsBySection.keySet()) {
            int rows = sectionRowsCount.get(sectionName);
            rows++;
            if (i < rows)
                return (i - 1);
            else {
                i -= rows;
            }
        }
        return -1;
    }

    /**
     * Uses the same span walk as positionInSection and returns the section's name, or null past
     * the last section.
     */
    private String whichSection(int index) {
        int i = index;
        for (String sectionName : appsBySection.keySet()) {
            int rows = sectionRowsCount.get(sectionName);
            rows++;
            if (i < rows)
                return sectionName;
            else {
                i -= rows;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        int numRows = 0;
        sectionRowsCount.clear();
        numRows += appsBySection.size();
        for (String sectionName : appsBySection.keySet()) {
            ArrayList<AppInfo> arr = appsBySection.get(sectionName);
            // Ceiling division: 6 apps in rows of 4 give 1 full row plus 1 for the remainder, so 2
            // rows. The size() term above adds each section's header.
            int rows = arr.size() / numberOfChildrenInRow;
            if ((arr.size() % numberOfChildrenInRow) != 0) {
                rows++;
            }
            numRows += rows;
            sectionRowsCount.put(sectionName, rows);
        }
        return numRows;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by position; getView finds the data through the section
        // helpers.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeader(position))
            return VIEW_TYPE_HEADER;
        return VIEW_TYPE_ROW;
    }

    @Override
    public int getViewTypeCount() {
        return 2;   // NOTE!  Must be one more than the top VIEW_TYPE
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        boolean isSectionHeader = isSectionHeader(position);
        // A recycled view already matches this position's type because getItemViewType separates
        // headers from rows, so only a new view needs building.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isSectionHeader) {
                v = new AllAppsHeaderView(mContext, themeColor);
                // The header width subtracts the same reduceWidth margin as the rows; its height
                // is a tenth of the screen width.
                v.setLayoutParams(new AbsListView.LayoutParams(Launcher.screenWidth - reduceWidth, Launcher.screenWidth / 10));
                v.setBackgroundColor(Color.TRANSPARENT);
            } else {
                v = vi.inflate(R.layout.list_row, null);
                LinearLayout rowView = (LinearLayout) v.findViewById(R.id.row_item);
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(Launcher.screenWidth - reduceWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                llParams.setMargins(0, Launcher.border, 0, Launcher.border * 2);
                rowView.setLayoutParams(llParams);
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                rowView.setGravity(Gravity.CENTER);

                // Builds four cells with a zero-size spacer after each but the last, giving seven
                // children whose even indices are cells. Each cell holds an AppIcon at child 0,
                // with the ImageView inside it, and the name TextView at child 1. The bind loop
                // below depends on this layout.
                for (int j = 0; j < numberOfChildrenInRow; j++) {
                    int appItemSize = Launcher.screenWidth / 5;
                    RelativeLayout iconContainer = new RelativeLayout(mContext);
                    RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(appItemSize, appItemSize);
                    iconContainer.setLayoutParams(containerLayoutParams);
                    iconContainer.setBackgroundColor(Color.TRANSPARENT);
                    AppIcon appIcon = new AppIcon(mContext, themeColor);
                    RelativeLayout.LayoutParams iconBackgroundParams = new RelativeLayout.LayoutParams(appItemSize - appItemSize / 3, appItemSize - appItemSize / 3);
                    iconBackgroundParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    appIcon.setLayoutParams(iconBackgroundParams);
                    appIcon.setY(appItemSize / 15);
                    appIcon.setBackgroundColor(Color.TRANSPARENT);
                    iconContainer.addView(appIcon);
                    ImageView iconImage = new ImageView(mContext);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(appItemSize - appItemSize / 3, appItemSize - appItemSize / 3);
                    imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    iconImage.setLayoutParams(imageParams);
                    iconImage.setPadding(Launcher.border * 2, Launcher.border * 2, Launcher.border * 2, Launcher.border * 2);
                    iconImage.setBackgroundColor(Color.TRANSPARENT);
                    appIcon.addView(iconImage);
                    TextView appNameText = new TextView(mContext);
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(AppIcon.LayoutParams.MATCH_PARENT, AppIcon.LayoutParams.WRAP_CONTENT);
                    textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    appNameText.setLayoutParams(textParams);
                    appNameText.setTextColor(Color.WHITE);
                    appNameText.setMaxLines(1);
                    appNameText.setEllipsize(TextUtils.TruncateAt.END);
                    appNameText.setGravity(Gravity.CENTER);
                    appNameText.setPadding(listItemRowWidth / 60, 0, listItemRowWidth / 60, 0);
                    Util.setFontSize(appNameText, AppConstant.FONT_SIZE25, Launcher.typeface, Typeface.NORMAL);
                    iconContainer.addView(appNameText);
                    rowView.addView(iconContainer, new LinearLayout.LayoutParams(gridItemSize, gridItemSize));
                    if (j < numberOfChildrenInRow - 1) {
                        View space = new RelativeLayout(mContext);
                        int spaceSize = 0;
                        RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(spaceSize, spaceSize);
                        rowView.addView(space, spaceParams);
                    }
                }
            }
        }
        String sectionName = whichSection(position);
        if (isSectionHeader) {
            // This cast requires AllAppsHeaderView to be a TextView.
            TextView headerView = (TextView) v;
            headerView.setGravity(Gravity.CENTER);
            headerView.setText(sectionName);
            headerView.setTextColor(Color.WHITE);
        } else {
            LinearLayout rowView = (LinearLayout) v.findViewById(R.id.row_item);
            boolean lastRow = isLastRowInSection(position);
            int posInSection = positionInSection(position);
            ArrayList<AppInfo> sectionApps = appsBySection.get(sectionName);
            // Index of this row's first app within the section; for example, row 1 starts at app
            // 4.
            int pos = numberOfChildrenInRow * (posInSection);
            for (int i = 0; i < (numberOfChildrenInRow * 2 - 1); i++) {
                RelativeLayout child = (RelativeLayout) rowView.getChildAt(i);
                // Visibility is reset on every bind because a recycled row may have had trailing
                // cells hidden by the last-row step below.
                child.setVisibility(View.VISIBLE);
                if (i % 2 == 0) {
                    // Cells past the section's apps keep the label and icon of the recycled view;
                    // they occur only in a last row, which is hidden afterwards.
                    if (sectionApps.size() > pos) {
                        String label = sectionApps.get(pos).getLabel();
                        ((TextView) child.getChildAt(1)).setText(label);
                    }
                    ViewGroup appIconViewGroup = (ViewGroup) child.getChildAt(0);
                    ImageView appIcon = (ImageView) appIconViewGroup.getChildAt(0);
                    if (sectionApps.size() > pos) {
                        // The key joins the activity name and the package with "##"; the same
                        // string becomes appKey, which Util.openApp receives.
                        Util.setIcon(parent.getContext(), appIcon, sectionApps.get(pos).getAppActivityName() + "##" + sectionApps.get(pos).getApplicationPackageName());
                    }
                    ButtonViewHolder holder = new ButtonViewHolder();
                    holder.sectionName = sectionName;
                    holder.position = pos;
                    holder.rowView = child;
                    if (sectionApps.size() > pos) {
                        holder.appKey = sectionApps.get(pos).getAppActivityName() + "##" + sectionApps.get(pos).getApplicationPackageName();
                        holder.label = sectionApps.get(pos).getLabel();
                    }
                    appIcon.setTag(holder);
                    appIcon.setOnClickListener(this);
                    appIcon.setOnLongClickListener(this);
                    pos++;
                }
            }
            if (lastRow) {
                // Example: 6 apps leave 2 in the last row. Hiding starts at child 2 + 1 = 3, the
                // spacer after the second cell, so children 3 to 6 are hidden. A remainder of 0
                // means the last row is full and nothing is hidden.
                int itemsInLastRow = (appsBySection.get(sectionName).size() % numberOfChildrenInRow);
                if (itemsInLastRow > 0) {
                    for (int i = itemsInLastRow + (itemsInLastRow - 1); i < rowView.getChildCount(); i++) {
                        RelativeLayout child = (RelativeLayout) rowView.getChildAt(i);
                        child.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        // No list position is enabled, so taps are handled only by the per-cell icon listeners set
        // in getView.
        return false;
    }

    @Override
    public void onClick(View v) {
        ButtonViewHolder holder = (ButtonViewHolder) v.getTag();
        if (null != listener) {
            // Passes the app's index within its section as the row argument.
            listener.onGridItemClicked(holder.sectionName, holder.position, holder.rowView);
        }
        // Cells without an app have no appKey, so tapping them only notifies the listener.
        if(holder.appKey != null) {
            Util.openApp(mContext, holder.appKey);
        }
    }


    @Override
    public boolean onLongClick(View v) {
        ButtonViewHolder holder = (ButtonViewHolder) v.getTag();
        if (null != listener) {
            listener.onGridItemClicked(holder.sectionName, holder.position, holder.rowView);
        }

        // Replaces the contents of the first child of the shared dialog layout with a new app
        // dialog for this cell, then makes the layout visible.
        RelativeLayout layout = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
        layout.removeAllViews();
        layout.addView(AppListDialog.getAppListDialogView(Launcher.launcherCtx, Launcher.screenWidth, holder.label, holder.appKey, themeColor, Launcher.sharedPreferences, Launcher.typeface));
        AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);

        // Returning true consumes the long press, so onClick does not also fire for it.
        return true;
    }
}
