/*
 * Shows the installed apps grouped under first-letter headers, as either a plain list or a grid of
 * four apps per row, so the user can pick one to bind. onCreate sizes and styles the views, then
 * starts one of two AsyncTasks chosen by the LIST_SELECTED_TYPE preference. Each task loads the
 * apps in the background, then on the UI thread builds the header and row data, the alphabet
 * entries and the sections map from letter to adapter position, installs an adapter and calls
 * updateList. Search typing and side-index drags use sections to jump to a letter. All shared
 * state is static, so the static methods only work after onCreate has set preferences, bindAppCtx
 * and appListView.
 */
package hitech.circlelauncher.bindappactivity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.appslistview.AppInfo;
import hitech.circlelauncher.appslistview.ListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class BindAppActivity extends ListActivity {
    public static int borderWidth;
    static TextView sideIndexLabel;
    static LinearLayout alphabetSideIndex;

    public static SharedPreferences preferences;

    public static Activity bindAppActivityCtx;
    public static Context bindAppCtx;
    /**
     * Grid mode only: upper-case letter to the number of adapter rows its section takes, header
     * row included; iteration order follows insertion.
     */
    private static LinkedHashMap<String, Integer> sectionRowsCount;
    private static int indexListSize;
    private static BindAppListViewAdapter adapter = new BindAppListViewAdapter();
    /**
     * Each entry is {upper-case letter, index of its header in the flat rows list, index of its
     * last row in that list}, in the order sections were met.
     */
    private static List<Object[]> alphabet = new ArrayList<Object[]>();
    /**
     * Upper-case letter to the adapter position of that letter's section, used by both search and
     * side-index jumps.
     */
    private static HashMap<String, Integer> sections = new HashMap<String, Integer>();
    private static int sideIndexHeight;
    private static float sideIndexY;
    private static float sideIndexX;
    private static ListView appListView;
    private static LinearLayout progressBarLayout;
    public static int screenWidth;
    public static int screenHeight;
    public static String themeColor;
    public static Typeface typeface;
    public static ArrayList<AppInfo> appInfos;
    private static Set<String> alphabetCheckerSet = new LinkedHashSet<>();

    private static ImageView searchIV;
    private static LinearLayout searchViewLayout;
    private static ImageView closeIv;
    public static EditText searchEt;
    private static LinearLayout searchLayout;

    public static RelativeLayout mainLayPageTwo;

    /**
     * Grid mode only: upper-case letter to the apps under it, in load order; the grid adapter is
     * built from this map.
     */
    static HashMap<String, ArrayList<AppInfo>> appsBySection;
    static BindAppGridViewAdapter gridAdapter;
    private GestureDetector mGestureDetector;

    /**
     * Rebuilds the whole view, for example after apps were installed or removed. It swaps in fresh
     * maps before starting a task, because the grid task adds to appsBySection and
     * sectionRowsCount rather than clearing them. Requires onCreate to have run, since preferences
     * and bindAppCtx are only set there.
     */
    public static void changeListType() {
        alphabetCheckerSet = new HashSet<>();
        appsBySection = new LinkedHashMap<>();
        sectionRowsCount = new LinkedHashMap<>();

        if (preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            new LoadAllApplicationsInGridTask(bindAppCtx).execute();
        } else {
            new LoadAllApplicationsInListTask(bindAppCtx).execute();
        }
    }

    /**
     * Turns the accumulated vertical drag offset into an alphabet entry. With sideIndexHeight 520
     * and 26 entries each entry covers 20 px, so sideIndexY 130 gives 6.5, truncated to entry 6.
     * That entry's letter is then looked up in sections to scroll the list and label the index
     * box. Offsets outside the entries do nothing.
     */
    private static void displayListItem() {

        // compute number of pixels for every side index item
        double pixelPerIndexItem = (double) sideIndexHeight
                / indexListSize;

        // compute the item index for given event position belongs to

        double sideHeight = sideIndexY / pixelPerIndexItem;
        int itemPosition = (int) sideHeight;

        if (itemPosition >= 0 && itemPosition < alphabet.size()) {
            Object[] data = alphabet.get(itemPosition);
            int position = sections.get(data[0]);
            appListView.setSelection(position);
            sideIndexLabel.setText(String.valueOf(data[0]));
        }
    }

    /**
     * Only the first typed character matters: "fi" becomes "F", and the list scrolls to F's
     * section if one exists; an unknown letter leaves the list where it is. Clearing the text
     * scrolls back to the top. The loop over keys amounts to a containsKey check.
     */
    public static void displaySearchListItem(String searchChars) {
        if (!searchChars.equals("")) {
            int position;
            String firstLetterSearched = searchChars.substring(0, 1).toUpperCase();
            for (String listLetter : sections.keySet()) {
                if (listLetter.equals(firstLetterSearched)) {
                    position = sections.get(firstLetterSearched);
                    appListView.setSelection(position);
                    break;
                }
            }
        } else {
            appListView.setSelection(0);
        }
    }

    /**
     * Called at the end of each load. When no section was built it returns before styling, leaving
     * both backgrounds as they were.
     */
    private static void updateList() {
        alphabetCheckerSet.clear();
        indexListSize = alphabet.size();

        if (indexListSize < 1) {
            return;
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.TRANSPARENT); // Changes this drawbale to use a single color instead of a gradient
        gd.setStroke(5, Color.parseColor("#FFFFFF"));
        gd.setCornerRadius(25);

        searchViewLayout.setBackgroundDrawable(gd);

        GradientDrawable sideIndexBackground = new GradientDrawable();
        sideIndexBackground.setShape(GradientDrawable.RECTANGLE);
        sideIndexBackground.setStroke(0, Color.parseColor("#FFFFFF"));
        // THEME_COLOR is stored without '#', so it is prefixed here; Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid hex color.
        sideIndexBackground.setColor(Color.parseColor("#" + themeColor)); // Changes this drawbale to use a single color instead of a gradient
        sideIndexBackground.setCornerRadius(25);

        alphabetSideIndex.setBackgroundDrawable(sideIndexBackground);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindapp);

        // Both static references must be set before a task starts, because doInBackground reads
        // bindAppCtx.
        bindAppCtx = this;
        bindAppActivityCtx = this;

        preferences = bindAppCtx.getSharedPreferences("hitech.circlelauncher", Activity.MODE_PRIVATE);

        Util.applyLanguage(bindAppActivityCtx, preferences);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // For example a 1080 px wide screen gives an 18 px border unit.
        borderWidth = screenWidth / 60;

        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        if (preferences.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(bindAppCtx.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));
        }

        mainLayPageTwo = (RelativeLayout) findViewById(R.id.mainLayFragTwo);

        // The search bar is a seventh of the screen width (154 px on a 1080 px screen), and its
        // icons are half that height.
        int searchLayoutHeight = screenWidth / 7;
        searchLayout = (LinearLayout) findViewById(R.id.searchLay);
        searchLayout.getLayoutParams().height = searchLayoutHeight;

        searchViewLayout = (LinearLayout) findViewById(R.id.searchViewBack);
        searchIV = (ImageView) findViewById(R.id.searchIv);

        searchIV.getLayoutParams().width = searchLayoutHeight / 2;
        searchIV.getLayoutParams().height = searchLayoutHeight / 2;

        searchEt = (EditText) findViewById(R.id.bindappsearchEt);
        searchEt.setPadding(0, 0, borderWidth * 2, 0);
        Util.setFontSize(searchEt, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);

        // closeIv is only assigned further down, but this callback only runs on later text
        // changes, by which point it is set.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (sections != null && s != null) {
                    displaySearchListItem(s.toString());

                }

                // The clear button is shown only while there is text.
                if (s != null && s.toString().isEmpty()) {
                    closeIv.setVisibility(View.GONE);
                } else {
                    closeIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeIv = (ImageView) findViewById(R.id.imageViewClose);

        closeIv.getLayoutParams().width = searchLayoutHeight / 2;
        closeIv.getLayoutParams().height = searchLayoutHeight / 2;

        // Emptying the text here also fires the watcher above, which scrolls the list back to the
        // top.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeIv.setVisibility(View.GONE);
                searchEt.setText("");
            }
        });


        alphabetSideIndex = (LinearLayout) findViewById(R.id.alphabetSideIndex);
        // The letter box is a square one sixth of the screen width, centred over the list.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        alphabetSideIndex.setLayoutParams(params);

        sideIndexLabel = (TextView) findViewById(R.id.alphabetSideIndexTextView);

        Util.setFontSize(sideIndexLabel, AppConstant.FONT_SIZE16, typeface, Typeface.BOLD);

        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLay);

        // Fresh collections are needed before the first load because the grid task only adds to
        // them.
        alphabetCheckerSet = new HashSet<>();
        appsBySection = new LinkedHashMap<>();
        sectionRowsCount = new LinkedHashMap<>();

        if (preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            new LoadAllApplicationsInGridTask(bindAppCtx).execute();
        } else {
            new LoadAllApplicationsInListTask(bindAppCtx).execute();
        }

        // onDown returns true so the detector goes on to report scroll events for the same
        // gesture.
        mGestureDetector = new GestureDetector(bindAppCtx, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {

                // The scroll distance is the old position minus the new one, so subtracting it
                // makes the offsets follow the finger. Negative offsets are ignored rather than
                // clamped.
                sideIndexX = sideIndexX - distanceX;
                sideIndexY = sideIndexY - distanceY;
                if (sideIndexX >= 0 && sideIndexY >= 0) {
                    displayListItem();
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        appListView = getListView();
        appListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                getListView().setBackgroundColor(Color.parseColor("#00000000"));

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the letter box.
                if (alphabetSideIndex != null) {
                    alphabetSideIndex.setVisibility(View.INVISIBLE);
                }
            }
        });

        Util.setScreenSize(bindAppActivityCtx);
    }

    /**
     * Builds section headers and item rows for BindAppListViewAdapter. Unlike the grid task it
     * does not show the progress bar before loading.
     */
    private static class LoadAllApplicationsInListTask extends AsyncTask<String, Void, String> {
        Context context;

        public LoadAllApplicationsInListTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background load, so stale index data from an
            // earlier load cannot mix with the new one.
            alphabet.clear();
            sections.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            // appInfos is written here off the UI thread and read in onPostExecute, which the
            // AsyncTask runs after this returns.
            appInfos = Util.getAllApp(bindAppCtx);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Walks the apps once, starting a section whenever the upper-cased first character
            // changes. Example with labels Alpha, apple, Beta, 3D: header A at row 0 and items at
            // 1 and 2; at Beta the entry {A,0,2} is closed and i becomes 3, so header B sits at
            // row 3 with its item at 4; 3D maps to "#", closing {B,3,4} and putting header # at
            // row 5; the final entry after the loop is {#,5,6}.
            List<BindAppListViewAdapter.Row> rows = new ArrayList<BindAppListViewAdapter.Row>();
            String previousLetter = null;
            int i = 0;

            Pattern pattern = Pattern.compile("[0-9]");

            for (AppInfo info : appInfos) {
                String letter;
                // An empty label is grouped under ".".
                if (!info.getLabel().isEmpty()) {

                    letter = info.getLabel().substring(0, 1);

                } else {
                    letter = ".";
                }

                // previousLetter is kept in its original case and upper-cased here, so "a" and "A"
                // count as the same section.
                if (previousLetter != null) {
                    previousLetter = previousLetter.toUpperCase();
                }

                if (pattern.matcher(letter).matches()) {
                    letter = "#";
                }

                if (previousLetter != null && !letter.toUpperCase().equals(previousLetter)) {
                    Object[] entry = new Object[3];
                    entry[0] = previousLetter.toUpperCase(Locale.UK);
                    entry[1] = i;
                    entry[2] = rows.size() - 1;

                    alphabet.add(entry);

                    // This reduces to rows.size(), the index where the next header row will be
                    // added.
                    i = i + (rows.size() - 1) + 1 - i;
                }

                // Also true on the first app, because nothing equals a null previousLetter. A
                // letter that appears again later starts a new section and overwrites its earlier
                // position in sections.
                if (!letter.toUpperCase().equals(previousLetter)) {

                    // The header keeps the case of the first app in the group, while the sections
                    // key is upper-cased.
                    rows.add(new BindAppListViewAdapter.Section(letter));

                    sections.put(letter.toUpperCase(), i);
                }

                rows.add(new BindAppListViewAdapter.Item(info));

                previousLetter = letter;
            }

            // Closes the last open section; with no apps no entry is added and updateList returns
            // early.
            if (previousLetter != null) {
                Object[] entry = new Object[3];
                entry[0] = previousLetter.toUpperCase(Locale.UK);
                entry[1] = i;
                entry[2] = rows.size() - 1;

                alphabet.add(entry);
            }

            if (progressBarLayout != null)
                progressBarLayout.setVisibility(View.GONE);

            adapter.setRows(rows);
            appListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            updateList();
        }
    }

    /**
     * Builds the same letter grouping as the list task, but feeds appsBySection to
     * BindAppGridViewAdapter and derives section positions from grid row counts.
     */
    private static class LoadAllApplicationsInGridTask extends AsyncTask<String, Void, String> {
        Context context;

        public LoadAllApplicationsInGridTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            alphabet.clear();
            sections.clear();

            if (progressBarLayout != null)
                progressBarLayout.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            appInfos = Util.getAllApp(bindAppCtx);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            List<Object> rows = new ArrayList<Object>();

            String previousLetter = null;
            int i = 0;

            ArrayList<AppInfo> appInSection = null;

            Pattern pattern = Pattern.compile("[0-9]");


            for (int j = 0; j < appInfos.size(); j++) {
                AppInfo info = appInfos.get(j);
                String letter;
                if (!info.getLabel().isEmpty()) {
                    letter = info.getLabel().substring(0, 1);
                } else {
                    letter = ".";
                }

                if (previousLetter != null) {
                    previousLetter = previousLetter.toUpperCase();
                }

                // Any single digit is grouped under "#".
                if (pattern.matcher(letter).matches()) {
                    letter = "#";
                }

                // Entries record indices in this flat rows list, not grid adapter positions;
                // sections is filled separately below.
                if (previousLetter != null && !letter.toUpperCase().equals(previousLetter)) {
                    Object[] entry = new Object[3];
                    entry[0] = previousLetter.toUpperCase(Locale.UK);
                    entry[1] = i;
                    entry[2] = rows.size() - 1;

                    alphabet.add(entry);

                    i = i + (rows.size() - 1) + 1 - i;
                }

                // A new list is created only when the letter changes, so appInSection is never
                // null when used. If a letter appears again after another letter, its new list
                // replaces the earlier one in appsBySection.
                if (!letter.toUpperCase().equals(previousLetter)) {
                    rows.add(new ListViewAdapter.Section(letter));

                    appInSection = new ArrayList<>();
                }

                appInSection.add(info);

                // Putting the same list again on every app of the group keeps the first insertion
                // position in the LinkedHashMap, so section order follows load order.
                appsBySection.put(letter.toUpperCase(), appInSection);

                rows.add(new ListViewAdapter.Item(info));

                previousLetter = letter;
            }

            if (previousLetter != null) {
                Object[] entry = new Object[3];
                entry[0] = previousLetter.toUpperCase(Locale.UK);
                entry[1] = i;
                entry[2] = rows.size() - 1;

                alphabet.add(entry);
            }

            int rowsCount;

            // one header row per section plus one grid row per four apps
            for (String keys : appsBySection.keySet()) {
                int count = appsBySection.get(keys).size();
                rowsCount = count / 4;
                if (count % 4 != 0) {
                    rowsCount++;
                }

                sectionRowsCount.put(keys, rowsCount + 1);
            }

            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(Color.parseColor("#" + themeColor)); // Changes this drawbale to use a single color instead of a gradient
            gd.setStroke(screenWidth / 160, Color.WHITE);

            if (progressBarLayout != null)
                progressBarLayout.setVisibility(View.GONE);

            // The grid gets nine tenths of the screen width, for example 972 px on a 1080 px
            // screen.
            gridAdapter = new BindAppGridViewAdapter(bindAppCtx, appsBySection, screenWidth - (screenWidth / 10), themeColor);
            appListView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();

            // Positions are running totals of the row counts: if A takes 4 rows and B 2, then A
            // maps to 0, B to 4 and the next letter to 6. This requires sectionRowsCount to
            // iterate in the same order the adapter lays out appsBySection.
            int startIndex = 0;
            for (String letterR : sectionRowsCount.keySet()) {
                sections.put(letterR, startIndex);
                startIndex = startIndex + sectionRowsCount.get(letterR);
            }

            updateList();

        }
    }

    /**
     * The app name and the activity-and-package string are read from view tags set by the
     * adapters. The selection is passed to Util.setBindAppInView, then the launcher's dialog
     * layout is hidden, this screen closes and a confirmation toast is shown.
     */
    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {
        try {
            Util.setBindAppInView(bindAppCtx, String.valueOf(v.getTag(R.string.ALL_APP_APP_NAME)), String.valueOf(v.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)));

            if (AppConstant.launcherActivityDialogLayout != null) {
                AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }

            bindAppActivityCtx.finish();

            Toast.makeText(bindAppCtx, v.getTag(R.string.ALL_APP_APP_NAME) + " " + bindAppCtx.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            bindAppActivityCtx.finish();

            if (AppConstant.launcherActivityDialogLayout != null) {
                AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Util.applyLanguage(bindAppActivityCtx, preferences);

        // The flag is cleared before reloading, so each reported package change triggers only one
        // rebuild.
        if (preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();

            changeListType();
        }
    }
}
