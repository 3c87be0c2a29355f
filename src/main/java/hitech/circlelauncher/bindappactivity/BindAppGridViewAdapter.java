/*
 * Shows an app picker as a sectioned grid inside a list. Each list position is either a section
 * header or one row of four app cells. getCount fills sectionRowsCount with the row count of each
 * section, and the position helpers later read that map. The helpers walk the sections in key
 * order and turn a flat list position into a section, a header flag and a row index. getView
 * builds or reuses the header or row view and binds each cell to an app. A tap on a cell's icon
 * reaches onClick, which binds that app, hides the launcher dialog if it is shown and finishes
 * BindAppActivity.
 */
package hitech.circlelauncher.bindappactivity;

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
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.appslistview.AppInfo;
import hitech.circlelauncher.customviews.AllAppsHeaderView;
import hitech.circlelauncher.customviews.AppIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BindAppGridViewAdapter extends BaseAdapter implements View.OnClickListener{
	private Context mContext;
	
	
	/**
	 * These two values are the only ones getItemViewType returns, which matches the two types
	 * reported by getViewTypeCount.
	 */
	public static final int VIEW_TYPE_ROW = 1;
	public static final int VIEW_TYPE_HEADER = 0;
	
	private int listItemRowWidth = -1;
	private int gridItemSize = -1;

	private int numberOfChildrenInRow = -1;

	/**
	 * Sections appear on screen in this map's key iteration order. getCount and every position
	 * helper walk the keys in that same order, so the map must not change between getCount and the
	 * getView calls that follow.
	 */
	private HashMap<String, ArrayList<AppInfo>> appsBySection = null;

	private ArrayList<AppInfo> despValues;

	private String themeColor;

	/**
	 * Written on every getView call with the position being bound, so it holds the most recently
	 * bound position, not the one visible on screen.
	 */
	static int lastViewPosition;
	
	//minimum height according to devices..
	int unitSize = 0;

	/**
	 * No list position is selectable as a whole. Taps are handled only by the click listeners that
	 * getView puts on each icon.
	 */
	@Override
	public boolean isEnabled (int position) {
		return false; 
	}
	private static class ButtonViewHolder {
        String sectionName;
        String activityAndPackage;
        String appLabel;
        int itemIndex;
        View itemView;
    }
	/**
	 * Only getCount fills this map. The position helpers below call get(key).intValue(), so they
	 * fail if getCount has not run for the current appsBySection. They also assume the key
	 * iteration order has not changed since then.
	 */
	private LinkedHashMap<String, Integer> sectionRowsCount = new LinkedHashMap<String, Integer>();

	public BindAppGridViewAdapter(Context ctx, HashMap<String, ArrayList<AppInfo>> appsBySection, int listItemRowSize, String theme) {
		this.appsBySection = appsBySection;
		this.listItemRowWidth = listItemRowSize;
		// calculate sizes
		// four icons in a row
		numberOfChildrenInRow = 4;
		this.themeColor = theme;
		mContext = ctx;
		// The height scales with horizontal density. For example, an xdpi of 320 gives 320 / 160 *
		// 45 = 90.
		int minimumHeight = Math.round(ctx.getResources().getDisplayMetrics().xdpi / 160 * 45);
		unitSize = minimumHeight; //initially set to original size
		// Cell width and height. For example, a row width of 1080 gives 1080 / 4 = 270 pixels.
		gridItemSize = listItemRowWidth / numberOfChildrenInRow;
	}

	/**
	 * Each section takes rowCount + 1 positions, the extra one for its header. Example: section A
	 * has 6 apps (2 rows) and section B has 3 apps (1 row). Then positions 0 to 2 belong to A and
	 * 3 to 4 to B. Position 2 is the last row of A because 2 == 3 - 1.
	 */
	private boolean isLastRowInSection(int position) {
		int size = 0;
		for (Iterator<String> iterator = appsBySection.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			size = sectionRowsCount.get(key).intValue() + 1;// plus one for
															// header
			if (position == size - 1) {
				return true;
			}
			position = position - size;
		}
		return false;
	}

	/**
	 * return true if this is the section header
	 */
	private boolean isSectionHeader(int position) {
		int size = 0;
		for (Iterator<String> iterator = appsBySection.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			size = sectionRowsCount.get(key).intValue() + 1;// plus one for
															// header
			if (position == 0) {
				return true;
			}
			position = position - size;
		}
		return false;
	}

	/**
	 * Returns the row index within the section. In the A/B example, position 4 becomes 1 after A's
	 * 3 positions are subtracted, so it returns 0. A header position gives -1, and a position past
	 * the end also gives -1.
	 */
	private int positionInSection(int position) {
		int size = 0;
		for (Iterator<String> iterator = appsBySection.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			size = sectionRowsCount.get(key).intValue() + 1;// plus one for
															// header
			if (position < size) {
				return position - 1;// minus one for header
			}
			position = position - size;
		}
		return -1;
	}

	/**
	 * Returns null when the position lies beyond the last section's block.
	 */
	private String whichSection(int position) {
		int size = 0;
		for (Iterator<String> iterator = appsBySection.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			size = sectionRowsCount.get(key).intValue() + 1;// plus one for
															// header
			if (position < size) {
				return key;
			}
			position = position - size;
		}
		return null;
	}

	/**
	 * The count is one header per section plus the rows of each section. In the A/B example this
	 * is 2 + 2 + 1 = 5. The call also resets sectionRowsCount, which the position helpers depend
	 * on.
	 */
	@Override
	public int getCount() {
		sectionRowsCount.clear();
		int size = appsBySection.size();// number of rows
		for (Iterator<String> iterator = appsBySection.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			// The division plus the remainder check that follows is a ceiling. For example, 6 apps
			// give 6 / 4 = 1, and the remainder 2 adds a second row.
			int rowSize = appsBySection.get(key).size() / numberOfChildrenInRow;// each row contains numberOfChildrenInRow cells
			if (appsBySection.get(key).size() % numberOfChildrenInRow != 0) {
				rowSize++;// when remaining cell it's a new row
			}
			sectionRowsCount.put(key, rowSize);
			size = size + rowSize;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// header item case grid row case
		return 2; 
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ROW;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		lastViewPosition = position;
		boolean isSectionHeader = isSectionHeader(position);
		// A view is built only when none is recycled. getItemViewType keeps headers and rows in
		// separate pools, so a reused view already has the right structure.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (isSectionHeader) {
				v = new AllAppsHeaderView(mContext, themeColor);// this is the header item
				// The header spans the screen width and is one tenth of it in height.
				v.setLayoutParams(new AbsListView.LayoutParams(BindAppActivity.screenWidth, BindAppActivity.screenWidth / 10));
				v.setBackgroundColor(Color.TRANSPARENT);
			} else {
				// this is the grid row
				v = vi.inflate(R.layout.gridview_list_row, null);
				LinearLayout rowItem = (LinearLayout) v.findViewById(R.id.gridview_row_item);
				
				rowItem.setLayoutParams(new android.widget.LinearLayout.LayoutParams(BindAppActivity.screenWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				
				rowItem.setOrientation(LinearLayout.HORIZONTAL);
				rowItem.setGravity(Gravity.CENTER);
				// now need to add grid item here
				for (int i = 0; i < numberOfChildrenInRow; i++) {
					
					// Example: a screen width of 1080 gives a 216 cell. The icon background is 216
					// - 72 = 144, placed 14 down. The label sits at y 162 and the icon has a
					// padding of 27.
					int appIconWidth=BindAppActivity.screenWidth/5;
					
					RelativeLayout appIconLayout=new RelativeLayout(mContext);
					appIconLayout.setLayoutParams(new RelativeLayout.LayoutParams(appIconWidth,appIconWidth));
					
					
					
					RelativeLayout appIconBackground=new AppIcon(mContext,themeColor);
					RelativeLayout.LayoutParams backgroundParams=new RelativeLayout.LayoutParams(appIconWidth-(appIconWidth/3),appIconWidth-(appIconWidth/3));
					backgroundParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					appIconBackground.setLayoutParams(backgroundParams);
					appIconBackground.setY(appIconWidth/15);
					appIconBackground.setBackgroundColor(Color.TRANSPARENT);
					
					
					appIconLayout.addView(appIconBackground);
					
					ImageView appIcon=new ImageView(mContext);
					RelativeLayout.LayoutParams appIconParams=new RelativeLayout.LayoutParams(appIconWidth-(appIconWidth/3),appIconWidth-(appIconWidth/3));
					appIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					appIcon.setLayoutParams(appIconParams);
					
					appIcon.setPadding(appIconWidth/8, appIconWidth/8, appIconWidth/8, appIconWidth/8);
					
					appIconBackground.addView(appIcon);
					
					TextView appName = new TextView(mContext);
					appName.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					appName.setTextColor(Color.WHITE);
					appName.setMaxLines(1);
					appName.setEllipsize(TextUtils.TruncateAt.END);
					appName.setY(appIconWidth-(appIconWidth/4));
					
					appName.setGravity(Gravity.CENTER);
					appName.setPadding(listItemRowWidth/60,0,listItemRowWidth/60,0);
					Util.setFontSize(appName,AppConstant.FONT_SIZE25, BindAppActivity.typeface, Typeface.NORMAL);
					appIconLayout.addView(appName);
					
					rowItem.addView(appIconLayout, new android.widget.LinearLayout.LayoutParams(gridItemSize, gridItemSize));
					if (i < numberOfChildrenInRow - 1) {
						RelativeLayout divider = new RelativeLayout(mContext);
						// A zero-size divider takes no room but keeps the cells at even child
						// indices.
						divider.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
						rowItem.addView(divider);
					}
				}
			}
		}
		String section = whichSection(position);
		if (isSectionHeader) {
			((TextView) v).setGravity(Gravity.CENTER);
			((TextView) v).setText(section);
			((TextView) v).setTextColor(Color.WHITE);
		} else {
			LinearLayout rowItem = (LinearLayout) v.findViewById(R.id.gridview_row_item);
			boolean isLastRowOfSection = isLastRowInSection(position);
			int positionInSection = positionInSection(position);
			ArrayList<AppInfo> sectionApps = appsBySection.get(section);
			// The first app index for this row. Row 1 of a section starts at 4.
			int index = positionInSection * numberOfChildrenInRow;
			// children alternate between app cells (even) and dividers (odd)
			for (int i = 0; i < (numberOfChildrenInRow * 2) - 1; i++) {
				RelativeLayout appIconLayout = (RelativeLayout) rowItem.getChildAt(i);
				// Every child is made visible first, because a reused row may have had trailing
				// cells hidden as the last row of some section.
				appIconLayout.setVisibility(View.VISIBLE);
				if (i % 2 != 0) {
					continue;
				}
				// A cell past the end of the section's list keeps its earlier label and icon. The
				// last-row step below hides such cells.
				if (sectionApps.size() > index) {
					String appName = sectionApps.get(index).getLabel();
					TextView appTxt = (TextView) appIconLayout.getChildAt(1);
					appTxt.setText(appName);
				}
				ImageView appIcon=(ImageView) ((RelativeLayout) appIconLayout.getChildAt(0)).getChildAt(0);
				
				
				if (sectionApps.size() > index)
					Util.setIcon(parent.getContext(), appIcon, sectionApps.get(index).getAppActivityName() + "##" + sectionApps.get(index).getApplicationPackageName());

				// A fresh holder is made on each bind, so the icon's tag always describes the app
				// it now shows. Cells past the end keep null app fields.
				ButtonViewHolder h = new ButtonViewHolder();
	            h.sectionName = section;
	            h.itemIndex=index; 
	            h.itemView=appIconLayout;
	            if (sectionApps.size() > index) {
	            	h.activityAndPackage = sectionApps.get(index).getAppActivityName() + "##" + sectionApps.get(index).getApplicationPackageName();
	            	h.appLabel = sectionApps.get(index).getLabel();
				}
	            appIcon.setTag(h);
				
				appIcon.setOnClickListener(this);
				
				index++;
			}
			if (isLastRowOfSection) {
				// hide the unused cells of the last row
				int extras = appsBySection.get(section).size() % numberOfChildrenInRow;
				if (extras > 0) {
					for (int i = extras + (extras - 1); i < rowItem.getChildCount(); i++) {
						rowItem.getChildAt(i).setVisibility(View.INVISIBLE);
					}
				}
			}

		}

		return v;

	}
	
    /**
     * Binds the clicked app and closes the picker
     */
    @Override
    public void onClick(View v) {
    	// The holder comes from the icon tag set in getView.
    	try {
            
            ButtonViewHolder h = (ButtonViewHolder) v.getTag();
            
            // The label and the activity##package string are passed on so the chosen app can be
            // bound.
            Util.setBindAppInView(mContext, h.appLabel, h.activityAndPackage);
    		
    		// Hides main dialog layout if viewing from launcher activity
			if (AppConstant.launcherActivityDialogLayout != null) {
				AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
			}
			
            BindAppActivity.bindAppActivityCtx.finish();
            Toast.makeText(mContext, h.appLabel + " " + mContext.getResources().getString(R.string.changedAppMsg),Toast.LENGTH_SHORT).show();
    		
            } catch (Exception e) {
            	// If anything above fails, the picker is still closed and the launcher dialog is
            	// still hidden, but no toast is shown.
            	BindAppActivity.bindAppActivityCtx.finish();
            	// Hides main dialog layout if viewing from launcher activity
            	if (AppConstant.launcherActivityDialogLayout != null) {
        			AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
        		}
    		}
    }

}
