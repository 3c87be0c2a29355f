/*
 * Displays a flat list that mixes section headings and app rows. Each entry is a Row, either a
 * Section carrying heading text or an Item carrying an AppInfo. The caller supplies the list
 * through setRows. getView picks one of two layouts by entry type. For each app row it sizes the
 * row from the screen width, loads the icon and label, slides the row in, and tags the view with
 * the app's identity.
 */
package hitech.circlelauncher.bindappactivity;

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
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.appslistview.AppInfo;

import java.util.List;

/**
 * It Manages Custom View in List View
 */
public class BindAppListViewAdapter extends BaseAdapter {

    // Rows Collection is used for Displaying List
    private List<Row> rows;

    /**
     * Rows start out null, so setRows must run before the list asks for a count or an item.
     */
    public BindAppListViewAdapter() {
    }

    // This is used for setting Rows in List
    public void setRows(List<Row> rows) {
    	// The list is kept by reference, so later changes to it show up on the next getView or
    	// getCount.
    	this.rows = rows;
    }

    // List Item
    @Override
    public Row getItem(int position) {
        return rows.get(position);
    }

    // List Item Id
    @Override
    public long getItemId(int position) {
        return position;
    }

    // List Item Size
    @Override
    public int getCount() {
        return rows.size();
    }

    // Its Override From BaseAdapter
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // It Returns whether it is a Section item or Row Item
    @Override
    public int getItemViewType(int position) {
        // Section entries get type 1 and every other Row gets type 0. Reused views therefore
        // always come from a pool of the same layout.
        if (getItem(position) instanceof Section) {
            return 1;
        }
        return 0;
    }

    // This is Main Implementation
    // Method to Return View of The List
    // Views can be of Header Item or Row Item
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The passed view is reused when present. Otherwise the type's layout is inflated without
        // attaching it, so the ListView can place it.
        View v = null;

        // To Return View
        if (getItemViewType(position) == 0) {
            if (view != null) {
                v = view;
            } else {
                v = (LayoutInflater.from(parent.getContext())).inflate(R.layout.row_item,
                        parent, false);
            }
            Item item = (Item) getItem(position);
            TextView text = (TextView) v.findViewById(R.id.appNameTextView);
            Util.setFontSize(text, AppConstant.FONT_SIZE25, BindAppActivity.typeface, Typeface.NORMAL);
            
            LinearLayout llContainer =  (LinearLayout) v.findViewById(R.id.llContainer);
            //set animation while scrolling the list
            Animation slideInLeft = new TranslateAnimation(
            		Animation.RELATIVE_TO_SELF, 1.0f,
            		Animation.RELATIVE_TO_SELF, 0.0f,
            		Animation.RELATIVE_TO_SELF, 0.0f,
            		Animation.RELATIVE_TO_SELF, 0.0f
            		);  
            // The container starts one full width of itself to the right and slides to its place
            // in 150 ms. This replays every time a row is bound, including when a reused view is
            // bound again.
            slideInLeft.setDuration(150);
            slideInLeft.setRepeatCount(0);
            slideInLeft.setRepeatMode(0);
            llContainer.startAnimation(slideInLeft);
            //end animation
            
            
            int side = BindAppActivity.screenWidth/7; //row height and icon size
			
            // Row height is screenWidth / 7. For example, 1080 gives 154. The same value is used
            // as the icon box width and height below.
            LinearLayout appList = (LinearLayout) v.findViewById(R.id.listrow);
            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, side);
            layParams.setMargins(BindAppActivity.borderWidth, BindAppActivity.borderWidth, BindAppActivity.borderWidth, BindAppActivity.borderWidth);
            appList.setLayoutParams(layParams);
            appList.setBackgroundColor(Color.TRANSPARENT);

            RelativeLayout appBackground = (RelativeLayout) v.findViewById(R.id.allappsiconbackground);
			appBackground.getLayoutParams().width = side;
			appBackground.getLayoutParams().height = side;
			
			appBackground.setBackgroundColor(Color.TRANSPARENT);
			
			//Create dynamic relative layout as a transparent layer behind the icon
			RelativeLayout whiteRelative = new RelativeLayout(BindAppActivity.bindAppCtx);
			// The layer fills the icon background and is added on each bind of this row view.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            whiteRelative.setLayoutParams(lp);
            whiteRelative.setBackgroundColor(Color.TRANSPARENT);
            appBackground.addView(whiteRelative);			
			
			RelativeLayout ll = (RelativeLayout) v.findViewById(R.id.allappsicon);
			ll.getLayoutParams().width = side;
			ll.getLayoutParams().height = side;
			// For example, a border width of 3 gives an inner padding of 6 around the icon.
			int pad = 2 * BindAppActivity.borderWidth;
			 
			ll.setPadding(pad,pad,pad,pad);
			ll.setBackgroundColor(Color.TRANSPARENT);			
            
			final ImageView appIcon = (ImageView) v.findViewById(R.id.appIconImageView);
			
            // Icons are looked up by the activity name and package name joined with "##".
            Util.setIcon(BindAppActivity.bindAppCtx, appIcon, item.appInfo.getAppActivityName() + "##" + item.appInfo.getApplicationPackageName());
            
            //dynamically set
            text.setTextColor(Color.parseColor("#FFFFFF"));
            text.setText(item.appInfo.getLabel());
            // The view carries the app's identity under resource-id keys, so code that holds the
            // row view can tell which app it shows.
            v.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, item.appInfo.getAppActivityName()+"##"+item.appInfo.getApplicationPackageName());
            v.setTag(R.string.ALL_APP_APP_NAME, item.appInfo.getLabel());
        } else {
            if (view != null) {
                v = view;
            } else {
                // Section rows only set their heading text.
                v = (LayoutInflater.from(parent.getContext())).inflate(R.layout.listview_row_section,
                        parent, false);
            }
            ((TextView) v.findViewById(R.id.sectionTextView)).setText(((Section) getItem(position)).text);
        }
        return v;
    }

    /**
     * Class for Rows
     */
    public static abstract class Row {
    }

    /**
     * Class For Items
     */
    public static final class Item extends Row {
        /**
         * The app shown by this row.
         */
        public final AppInfo appInfo;

        public Item(AppInfo theData) {
        	appInfo = theData;
        }
    }

    /**
     * Class for Sections
     */
    public static final class Section extends Row {
        /**
         * The heading shown for this section.
         */
        public final String text;

        public Section(String text) {
            this.text = text;
        }
    }

}
