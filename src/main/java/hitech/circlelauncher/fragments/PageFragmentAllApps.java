/*
 * Shows the launcher's installed apps on one page, either as a list with section headers or as a
 * grid grouped by first letter, with an alphabet side index and a search field. Loading runs in
 * one of two AsyncTasks chosen by the LIST_SELECTED_TYPE preference. The background step fills
 * appInfos. The UI-thread step groups consecutive apps by first character, builds the alphabet and
 * sections tables, sets the adapter and then calls updateList to draw the side index. Views,
 * adapters and tables are static fields, so the loaders, the side index handlers and the search
 * listener all read and write the same state. The loaders use views that onActivityCreated binds,
 * so a reload needs those views bound first.
 */
package hitech.circlelauncher.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.appslistview.AppInfo;
import hitech.circlelauncher.appslistview.GridViewAdapter;
import hitech.circlelauncher.appslistview.ListViewAdapter;
import hitech.circlelauncher.dialogs.AppListDialog;
import hitech.circlelauncher.dialogs.ListSettingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class PageFragmentAllApps extends ListFragment {
    /**
     * Single list-mode adapter reused across loads; filterList swaps its rows between the filtered
     * rows and the sectioned rows.
     */
    private static ListViewAdapter adapter = new ListViewAdapter();
    private static ListView      appListView;
    /**
     * Apps returned by Util.getAllApp on the last load. Grouping and search walk it in the order
     * it comes back, so sections depend on that order.
     */
    public static  ArrayList<AppInfo> appInfos;
    // The list mode's rows with their section headers, as loaded.
    private static List<ListViewAdapter.Row> sectionedRows;
    /**
     * Number of alphabet entries at the last updateList. displayListItem divides the side index
     * height by it, not by the number of letters actually drawn.
     */
    private static int                       indexListSize;
    public static  ImageView                 closeIv, searchIV;
    public static  RelativeLayout            mainLayPageTwo;
    public static  LinearLayout              alphabetSlidingIndex;
    public static  LinearLayout              sideIndex, searchViewLayout;
    static         GridViewAdapter           gridAdapter;
    /**
     * One entry per run of same-letter apps, stored as {letter, first row, last row}.
     * displayListItem reads only the letter and looks its position up in sections.
     */
    private static List<Object[]>            alphabet             = new ArrayList<>();
    /**
     * Maps an upper-case section letter to the adapter position to scroll to. In list mode this is
     * the index of the section's header row; in grid mode it is the summed row counts of the
     * sections before it.
     */
    private static HashMap<String, Integer>  sections             = new HashMap<>();
    /**
     * Grid mode: maps an upper-case letter to that section's apps, in insertion order;
     * GridViewAdapter receives this map.
     */
    static         HashMap<String, ArrayList<AppInfo>> appsBySection;
    public static  TextView                  tmpTV;
    /**
     * Letters already drawn in the side index, so a letter that appears in more than one alphabet
     * entry is drawn once.
     */
    private static Set<String>               alphabetCheckerSet   = new LinkedHashSet<>();
    static         TextView                  sectionLabel;
    /**
     * Grid mode: the number of rows each section takes, header included; createSectionMaps fills
     * it.
     */
    private static LinkedHashMap<String, Integer> sectionRowsCount;
    private static int                            sideIndexHeight;
    /**
     * Last touch position inside the side index; the gesture detector moves Y by the scroll
     * distance between events.
     */
    private static float                          sideIndexX, sideIndexY;
    int pageNumber, contentWidth;
    /**
     * Context of the container the view was inflated into, set in onCreateView; it is null if
     * there was no container.
     */
    public static Context    launcherCtx;
    public static LinearLayout  progressBarLayout;
    public static LinearLayout  searchLayout;
    public static EditText      searchEt;
    Bundle savedState;
    View   rootView;
    private GestureDetector     mGestureDetector;

    /**
     * Reloads the app list in the mode stored under LIST_SELECTED_TYPE, defaulting to grid. The
     * grid tables are replaced with empty ones first, because the grid loader only adds to
     * appsBySection and sectionRowsCount.
     */
    public static void changeListType(Context context, SharedPreferences sharedPreferences) {
        alphabetCheckerSet = new HashSet<>();
        appsBySection = new LinkedHashMap<>();
        sectionRowsCount = new LinkedHashMap<>();
        if (Launcher.sharedPreferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE")
                .equals("GRID_TYPE"))
            new LoadAllApplicationsInGridTask(context).execute();
        else new LoadAllApplicationsInListTask(context).execute();
    }

    /**
     * Maps the last touch Y in the side index to an alphabet entry and scrolls there. Each entry
     * gets height / indexListSize pixels: with a 540 px index and 27 entries that is 20 px, so Y =
     * 105 selects entry 5. A position past the last entry is ignored. The bubble label shows the
     * selected entry's letter.
     */
    public static void displayListItem() {
        sideIndexHeight = sideIndex.getHeight();
        double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;
        int itemPosition = (int) (sideIndexY / pixelPerIndexItem);
        if (itemPosition < alphabet.size()) {
            Object[] entry   = alphabet.get(itemPosition);
            Integer  listPos = sections.get(entry[0]);
            appListView.setSelection(listPos);
            sectionLabel.setText(String.valueOf(entry[0]));
        }
    }

    /**
     * Matching is a case-insensitive substring test. The filtered rows contain items only, with no
     * section headers, so an empty query shows the loaded, sectioned rows again, which the side
     * index counts.
     */
    private void filterList(String query) {
        final List<ListViewAdapter.Row> filteredList = new ArrayList<>();
        for (AppInfo res : appInfos) {
            if (res.getLabel().toLowerCase().contains(query.toLowerCase()))
                filteredList.add(new ListViewAdapter.Item(res));
        }
        adapter.setRows(query.isEmpty() ? sectionedRows : filteredList);
        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Factory that stores val in the arguments. onCreate reads it back as pageNumber, using 1 when
     * there are no arguments.
     */
    public static PageFragmentAllApps init(int val) {
        PageFragmentAllApps fragment = new PageFragmentAllApps();
        Bundle                  args     = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the side index from alphabet. When the entries do not fit at 20 px each, the count
     * is halved until they do, and then every delta-th entry is drawn. For example, a 400 px index
     * holds 20, so 27 entries halve to 13, delta is 27 / 13 = 2 in integer division, and entries
     * 1, 3, ..., 27 give 14 letters. Before layout the height is 0, so the count halves down to 0
     * and delta falls back to 1, drawing every entry.
     */
    public static void updateList(Context context) {
        sideIndex.removeAllViews();
        alphabetCheckerSet.clear();
        indexListSize = alphabet.size();
        // No entries means nothing to draw, so this returns before the touch listener is set.
        if (indexListSize < 1) {
            return;
        }
        int indexMaxSize = (int) Math.floor(sideIndex.getHeight() / 20);
        int tmpIndexListSize = indexListSize;
        while (tmpIndexListSize > indexMaxSize) {
            tmpIndexListSize = tmpIndexListSize / 2;
        }
        double delta = tmpIndexListSize > 0 ? indexListSize / tmpIndexListSize : 1;
        Util.setGradientRectangle(searchViewLayout, "00000000", "FFFFFF", 5, 15);
        Util.setGradientOval(alphabetSlidingIndex, Launcher.themeColor, "FFFFFF", 0);
        // i is 1-based and a double, so the entry read is alphabet[(int) i - 1].
        for (double i = 1; i <= indexListSize; i = i + delta) {
            Object[] tmpIndexItem = alphabet.get((int) i - 1);
            String   tmpLetter    = tmpIndexItem[0].toString();
            // add returns false for a letter that is already drawn, which skips duplicates.
            if (alphabetCheckerSet.add(tmpLetter)) {
                tmpTV = new TextView(context);
                tmpTV.setText(tmpLetter);
                tmpTV.setGravity(Gravity.CENTER);
                Util.setFontSize(tmpTV, AppConstant.FONT_SIZE30, Launcher.typeface, Typeface.BOLD);
                tmpTV.setTextColor(Color.parseColor("#FFFFFF"));
                // Weight 1 makes every letter share the index height equally.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                tmpTV.setLayoutParams(lp);
                sideIndex.addView(tmpTV);
            }
        }
        sideIndexHeight = sideIndex.getHeight();
        // On touch, this shows the centred letter bubble, scrolls to the entry under the finger
        // and records INDEX_TOUCHED; the list's scroll listener sets that flag back to false.
        // Returning false leaves the event to the view's own handling.
        sideIndex.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // now you know coordinates of touch
                sideIndexX = event.getX();
                sideIndexY = event.getY();
                alphabetSlidingIndex.setVisibility(View.VISIBLE);
                // and can display the matching item of the app list
                displayListItem();
                Launcher.sharedPreferences.edit().putBoolean("INDEX_TOUCHED", true).apply();
                return false;
            }
        });
        sideIndex.performClick();
    }

    /**
     * Grid-mode search: jumps to the section named by the query's first character in upper case,
     * so "maps" goes to M. A character with no section, such as a digit whose apps sit under #,
     * leaves the position unchanged. An empty query returns to the top.
     */
    public void displaySearchListItem(String query) {
        if (!query.equals("")) {
            String s = query.substring(0, 1).toUpperCase();
            for (final String ss : sections.keySet()) {
                if (ss.equals(s)) {
                    Integer listPos = sections.get(query.substring(0, 1).toUpperCase());
                    appListView.setSelection(listPos);
                    break;
                }
            }
        } else {
            appListView.setSelection(0);
        }
    }

    /**
     * Binds the views into the static fields, sizes them from the screen width, starts the first
     * load and wires the search, side index, settings and list listeners. On a 1080 px screen the
     * search bar is 154 px high, its icons 77 px, the settings strip 108 px wide and the letter
     * bubble 180 px square.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainLayPageTwo = rootView.findViewById(R.id.mainLayFragTwo);
        alphabetSlidingIndex = rootView.findViewById(R.id.alphabetSideIndex);
        sectionLabel = rootView.findViewById(R.id.alphabetSideIndexTextView);
        Util.setFontSize(sectionLabel, AppConstant.FONT_SIZE16, Launcher.typeface, Typeface.NORMAL);

        // The banner loads only when SHOW_ADDS is set; otherwise its container is hidden.
        if (Launcher.sharedPreferences.getBoolean("SHOW_ADDS", false)) {
            AdView mAdView = rootView.findViewById(R.id.adsViewAllApps);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else rootView.findViewById(R.id.advLayout).setVisibility(View.GONE);

        appListView = getListView();
        searchLayout = rootView.findViewById(R.id.allAppsSearchLay);
        searchEt = rootView.findViewById(R.id.bindappsearchEt);
        searchEt.setPadding(0, 0, Launcher.border * 2, 0);
        ImageView settingIv = rootView.findViewById(R.id.settingIv);
        settingIv.setX(Launcher.border * 3 / 4);
        Util.setFontSize(searchEt, AppConstant.FONT_SIZE20, Launcher.typeface, Typeface.NORMAL);
        sideIndex = rootView.findViewById(R.id.sideIndex);
        closeIv = rootView.findViewById(R.id.imageViewClose);
        searchIV = rootView.findViewById(R.id.searchIv);
        progressBarLayout = rootView.findViewById(R.id.progressBarLay);
        searchViewLayout = rootView.findViewById(R.id.searchViewBack);
        LinearLayout settingBgLay = rootView.findViewById(R.id.settingBgLay);
        searchViewLayout.setBackgroundColor(Color.TRANSPARENT);
        settingBgLay.getLayoutParams().width = Launcher.screenWidth / 10;
        RelativeLayout.LayoutParams rlp = new RelativeLayout
                .LayoutParams(Launcher.screenWidth / 6, Launcher.screenWidth / 6);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        alphabetSlidingIndex.setLayoutParams(rlp);
        settingBgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialogs go into the first child of the launcher's shared dialog layout,
                // replacing whatever it held, and the layout is then shown.
                RelativeLayout dialogLayoutChildView = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                dialogLayoutChildView.removeAllViews();
                dialogLayoutChildView.addView(ListSettingDialog
                        .getSettingDialogView(launcherCtx, Launcher.screenWidth, Launcher.screenHeight, Launcher.sharedPreferences, Launcher.typeface));
                AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
            }
        });
        contentWidth = Launcher.screenWidth - Launcher.screenWidth / 8;
        searchLayout.getLayoutParams().height = Launcher.screenWidth / 7;
        searchIV.getLayoutParams().width = searchIV.getLayoutParams().height = Launcher.screenWidth / 7 / 2;
        closeIv.getLayoutParams().width = closeIv.getLayoutParams().height = Launcher.screenWidth / 7 / 2;
        // Same reset and mode choice as changeListType, run with this fragment's context.
        alphabetCheckerSet = new HashSet<>();
        appsBySection = new LinkedHashMap<>();
        sectionRowsCount = new LinkedHashMap<>();
        if (Launcher.sharedPreferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE")
                .equals("GRID_TYPE"))
            new LoadAllApplicationsInGridTask(launcherCtx).execute();
        else new LoadAllApplicationsInListTask(launcherCtx).execute();
        mGestureDetector = new GestureDetector(launcherCtx, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports the finger's movement since the last event, so subtracting
                // distanceY keeps sideIndexY following the finger. Negative values are skipped
                // before the lookup.
                sideIndexX = sideIndexX;
                sideIndexY = sideIndexY - distanceY;
                if (sideIndexX >= 0 && sideIndexY >= 0) {
                    displayListItem();
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        // Root touches hide the letter bubble when the finger lifts and feed the gesture detector.
        // Returning true consumes every event.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction())
                    alphabetSlidingIndex.setVisibility(View.GONE);
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if (alphabetSlidingIndex == v)
                        alphabetSlidingIndex.setVisibility(View.VISIBLE);
                if (MotionEvent.ACTION_POINTER_UP == event.getAction())
                    if (alphabetSlidingIndex != null)
                        alphabetSlidingIndex.setVisibility(View.GONE);

                if (mGestureDetector.onTouchEvent(event));

                return true;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Grid mode jumps to the first letter's section. List mode filters the rows and
                // hides the side index while the query is non-empty, because filtered rows have no
                // sections to index.
                if (Launcher.sharedPreferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE")
                        .equals("GRID_TYPE")) {
                    if (sections != null && s != null)
                        displaySearchListItem(s.toString());
                    if (s != null && s.toString().isEmpty()) {
                        closeIv.setVisibility(View.GONE);
                    } else closeIv.setVisibility(View.VISIBLE);
                } else {
                    if (adapter != null && appInfos != null) {
                        filterList(s.toString());
                        sideIndex.setVisibility(View.GONE);
                    }
                    if (s != null && s.toString().isEmpty()) {
                        closeIv.setVisibility(View.GONE);
                        sideIndex.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.VISIBLE);
                        sideIndex.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty query, which restores the
                // full list or the top position.
                closeIv.setVisibility(View.GONE);
                searchEt.setText("");
            }
        });
        appListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A long press opens the per-app dialog, passing the app name and the
                // activity/package string stored as tags on the row view.
                RelativeLayout dialogLayoutChildView = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                dialogLayoutChildView.removeAllViews();
                dialogLayoutChildView.addView(AppListDialog
                        .getAppListDialogView(launcherCtx, Launcher.screenWidth, String.valueOf(arg1.getTag(R.string.ALL_APP_APP_NAME)), String.valueOf(arg1.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)), Launcher.themeColor, Launcher.sharedPreferences, Launcher.typeface));
                AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
                return true;
            }
        });
        appListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the bubble and clears INDEX_TOUCHED, ending a side
                // index touch.
                if (alphabetSlidingIndex != null)
                    alphabetSlidingIndex.setVisibility(View.INVISIBLE);
                Launcher.sharedPreferences.edit().putBoolean("INDEX_TOUCHED", false).apply();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback and keeps the list background transparent.
                getListView().setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        pageNumber = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.allapps_fragment, container, false);
        // Stored statically so that the static loaders and the dialogs can use it.
        launcherCtx = container != null ? container.getContext() : null;
        return rootView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row view carries the activity and package string as a tag, and Util.openApp starts
        // the app from it.
        Util.openApp(launcherCtx, String.valueOf(v.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)));
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one package change causes one reload.
        if (Launcher.sharedPreferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            Launcher.sharedPreferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            changeListType(launcherCtx, Launcher.sharedPreferences);
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    /**
     * List-mode loader. The background step fills appInfos, and onPostExecute, on the UI thread,
     * builds header and item rows for the adapter. Unlike the grid loader, it hides the progress
     * bar at the end but does not show it first.
     */
    public static class LoadAllApplicationsInListTask extends AsyncTask<String, Void, String> {
        Context context;

        public LoadAllApplicationsInListTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            appInfos = Util.getAllApp(context);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Clears the tables on the UI thread before loading, because onPostExecute only
            // appends to them.
            alphabet.clear();
            sections.clear();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            // Groups consecutive apps by first character, putting digits under # and empty labels
            // under a dot, and compares in upper case so "apple" and "Amazon" share a section. For
            // Apple, Amazon, Bing: header A goes at 0, items at 1 and 2, alphabet gets {A, 0, 2},
            // header B goes at 3, and sections maps A to 0 and B to 3. A letter that returns after
            // another letter starts a new section and overwrites its sections entry.
            List<ListViewAdapter.Row> rows             = new ArrayList<>();
            String                    start            = null;
            Pattern                   p                = Pattern.compile("[0-9]");
            int                       numberOfElements = 0;
            for (AppInfo info : appInfos) {
                String section = (!info.getLabel().isEmpty()) ? info.getLabel().substring(0, 1) : ".";
                // start holds the previous section as it was found, so it is upper-cased here for
                // the comparisons below.
                if (start != null)
                    start = start.toUpperCase();
                if (p.matcher(section).matches())
                    section = "#";
                if (start != null && !section.toUpperCase().equals(start)) {
                    //when this condition is true it means that we have found the beginning of a new section and we should
                    //save the previous section's range in the alphabet list
                    //Section ends on the last row added so far, which belongs to the previous section
                    int               sectionStart = numberOfElements;
                    int               sectionEnd   = rows.size() - 1;
                    Object[]          letter       = new Object[]{start.toUpperCase(Locale.UK), sectionStart, sectionEnd};
                    PageFragmentAllApps.alphabet.add(letter);
                    numberOfElements = sectionEnd + 1;
                }
                if (!section.toUpperCase().equals(start)) {
                    //when this condition is true it means that we are at the beginning of new section
                    rows.add(new ListViewAdapter.Section(section));
                    sections.put(section.toUpperCase(), numberOfElements);
                }
                rows.add(new ListViewAdapter.Item(info));
                start = section;
            }
            //add last letter to alphabet
            if (start != null) {
                int      sectionStart  = numberOfElements;
                int      sectionEnd    = rows.size() - 1;
                Object[] letter        = new Object[]{start.toUpperCase(Locale.UK), sectionStart, sectionEnd};
                alphabet.add(letter);
            }
            if (progressBarLayout != null)
                progressBarLayout.setVisibility(View.GONE);
            adapter.setRows(rows);
            // Kept so that filterList can restore the full sectioned rows when the query is
            // cleared.
            sectionedRows = rows;
            appListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The side index is rebuilt after the adapter is set, from the alphabet built above.
            updateList(context);
        }
    }

    /**
     * Grid-mode loader. It groups apps by letter like the list loader, but the adapter is built
     * from appsBySection, and sections holds grid row offsets rather than row indexes.
     */
    public static class LoadAllApplicationsInGridTask extends AsyncTask<String, Void, String> {
        @SuppressLint("StaticFieldLeak")
        Context context;

        public LoadAllApplicationsInGridTask(Context context) {
            this.context = context;
        }

        // Each section takes one header row plus one row per four apps
        private void createSectionMaps() {
            // The row count rounds up: 9 apps give 9 / 4 = 2 plus 1 for the remainder, then 1 more
            // for the header, so 4 rows.
            for (String sectionName : appsBySection.keySet()) {
                int noOfApps   = appsBySection.get(sectionName).size();
                int rowsNeeded = noOfApps / 4;
                if (noOfApps % 4 != 0)
                    rowsNeeded++;
                sectionRowsCount.put(sectionName, (rowsNeeded + 1));
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            appInfos = Util.getAllApp(context);
            return null;
        }

        @Override
        protected void onPreExecute() {
            alphabet.clear();
            sections.clear();
            // Shows the progress bar while loading; onPostExecute hides it.
            if (progressBarLayout != null)
                progressBarLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        /**
         * Builds the same letter runs as the list loader and appends each app to its section's
         * list in appsBySection under the upper-case letter. dataRow mirrors the list-mode rows
         * only to give alphabet its start and end indexes.
         */
        @Override
        protected void onPostExecute(String result) {
            List<Object>                 dataRow     = new ArrayList<>();
            String                       start       = null;
            ArrayList<AppInfo>           sectionApps = null;
            Pattern                      p           = Pattern.compile("[0-9]");
            int                          arrayIndex  = 0;
            for (AppInfo info : appInfos) {
                String section = (!info.getLabel().isEmpty())
                        ? info.getLabel().substring(0, 1)
                        : ".";
                if (start != null)
                    start = start.toUpperCase();

                if (p.matcher(section).matches())
                    section = "#";
                if (start != null && !section.toUpperCase().equals(start)) {
                    //when this condition is true it means that we have found the beginning of a new section and we should
                    //save the previous section's range in the alphabet list
                    //Section ends on the last row added so far, which belongs to the previous section
                    int          sectionStart = arrayIndex;
                    int          sectionEnd   = dataRow.size() - 1;
                    Object[]     letter       = new Object[]{start.toUpperCase(Locale.UK), sectionStart, sectionEnd};
                    alphabet.add(letter);
                    arrayIndex = sectionEnd + 1;
                }
                if (!section.toUpperCase().equals(start)) {
                    //when this condition is true it means that we are at the beginning of new section
                    dataRow.add(new ListViewAdapter.Section(section));
                    // A new list starts at each section break. A put with an existing key replaces
                    // that letter's earlier list.
                    sectionApps = new ArrayList<>();
                }
                sectionApps.add(info);
                appsBySection.put(section.toUpperCase(), sectionApps);
                dataRow.add(new ListViewAdapter.Item(info));
                start = section;
            }
            //add last letter to alphabet
            if (start != null) {
                int      sectionStart = arrayIndex;
                int      sectionEnd   = dataRow.size() - 1;
                Object[] letter       = new Object[]{start.toUpperCase(Locale.UK), sectionStart, sectionEnd};
                alphabet.add(letter);
            }
            // The row counts must exist before sections can be filled below.
            createSectionMaps();
            if (progressBarLayout != null)
                progressBarLayout.setVisibility(View.GONE);
            // The grid is given the screen width minus a tenth, together with the theme colour.
            gridAdapter = new GridViewAdapter(context, appsBySection, (Launcher.screenWidth - Launcher.screenWidth / 10), Launcher.themeColor);
            appListView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
            // sections gets each section's first grid row by summing the rows before it. For
            // example, A with 5 apps (3 rows) maps to 0, B with 4 apps (2 rows) maps to 3, and the
            // next section starts at 5.
            int sum = 0;
            for (final String ss : sectionRowsCount.keySet()) {
                sections.put(ss, sum);
                sum = sum + sectionRowsCount.get(ss);
            }
            updateList(context);
        }
    }
}
