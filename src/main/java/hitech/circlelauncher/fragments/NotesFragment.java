/*
 * Builds a launcher page that shows saved notes inside a themed border frame and switches between
 * an empty-state prompt and a note list. onCreateView reads the screen size and theme colour, adds
 * the border strips and title, and builds the heading add button (getHeadingLayout) and the
 * empty-state area (getMiddleLayout). It then loads every note from the database into the static
 * allNotes list. On each resume, LoadAllNotesInList picks which views are visible from the size of
 * allNotes. Views and sizes are kept in static fields, so the static task works on whatever the
 * latest onCreateView built. Both add buttons put a NotesAddDialog into the launcher's shared
 * dialog layout and show it.
 */
package hitech.circlelauncher.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.AppIcon;
import hitech.circlelauncher.customviews.SideBorderView;
import hitech.circlelauncher.customviews.TopBorderView;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.notes.NotesAddDialog;
import hitech.circlelauncher.notes.NotesInfo;
import hitech.circlelauncher.notes.NotesListAdapter;

import java.util.ArrayList;

public class NotesFragment extends Fragment {

    /**
     * These static fields are shared by every instance, and each onCreateView call overwrites
     * them.
     */
    public static int screenHeight;
    public static int borderWidth;
    public static int screenWidth;
    public static String themeColor;
    public static Typeface typeface;
    public static RelativeLayout addNoteLayout, topView;
    public static TextView noNotesTV;
    public static ArrayList<NotesInfo> allNotes;
    static Context appContext;
    public static RelativeLayout notesIvBase;
    public static ImageView addNotesIV;
    public static ListView notesListView;
    static View rootView;
    Bundle savedState;
    SharedPreferences preferences;
    /**
     * Holds the "val" argument passed to init, or 1 when the fragment has no arguments.
     */
    int value;
    public static ImageView notesIV;

    /**
     * Adds two SideBorderView strips, each screenWidth/20 wide and screenHeight minus
     * screenHeight/8 tall, moved down by screenHeight/23 so they begin under the top strip; for
     * example, 1080x1920 gives 54 x 1680 strips at y=83. The second strip is aligned to the right
     * edge.
     */
    private void leftAndRightBorder(Context context, int screenWidth, int screenHeight, RelativeLayout layout, String theme_color) {
        SideBorderView view1 = new SideBorderView(context, theme_color);
        view1.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 20, screenHeight - screenHeight / 8));
        view1.setY((float) (screenHeight / 23));
        view1.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(view1);
        SideBorderView view2 = new SideBorderView(context, theme_color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 20, screenHeight - screenHeight / 8);
        view2.setLayoutParams(params);
        // The rule is added after setLayoutParams but still takes effect, because the view keeps
        // this same params object and reads it at layout time.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view2.setY((float) (screenHeight / 23));
        view2.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(view2);
    }

    /**
     * Factory method that stores val in the arguments bundle; onCreate reads it back.
     */
    public static NotesFragment init(int val) {
        NotesFragment truitonFrag = new NotesFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        truitonFrag.setArguments(args);
        return truitonFrag;
    }

    /**
     * Adds two full-width strips of height screenHeight/20 (96 px on a 1920 px screen): one at the
     * top, and one pinned to the bottom.
     */
    private void topAndBottomBorder(Context context, int screenWidth, int screenHeight, RelativeLayout layout, String theme_color) {
        TopBorderView view1 = new TopBorderView(context, theme_color);
        view1.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 20));
        view1.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(view1);
        TopBorderView view2 = new TopBorderView(context, theme_color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 20);
        view2.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Turning the bottom strip 180 degrees makes it draw as a mirror image of the top strip.
        view2.setRotation(180);
        view2.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(view2);
    }

    /**
     * Relies on rootView already being inflated, so it is only called from onCreateView. It sizes
     * the heading to screenHeight/10 and adds an add-note button of screenWidth/11 square in the
     * bottom-right corner, moved left by four border widths; with a width of 1080, borderWidth is
     * 18, so the button is 98 px and shifted by -72 px.
     */
    public void getHeadingLayout(final Context context, final int screenWidth, final int screenHeight, int borderWidth, final String theme_color) {
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.headingBLayout);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight - screenHeight / 10));
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout headingLayout = (RelativeLayout) rootView.findViewById(R.id.headingLayout);
        headingLayout.getLayoutParams().height = screenHeight / 10;
        notesIvBase = new AppIcon(context, theme_color);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 11, screenWidth / 11);
        notesIvBase.setLayoutParams(layoutParams);
        notesIvBase.setX((float) (-borderWidth * 4));
        // Starts hidden; LoadAllNotesInList shows it only when notes exist, and the centred prompt
        // stands in for it otherwise.
        notesIvBase.setVisibility(View.GONE);
        notesIvBase.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        notesIvBase.setBackgroundColor(Color.TRANSPARENT);
        headingLayout.addView(notesIvBase);
        notesIV = new ImageView(context);
        RelativeLayout.LayoutParams imageViewLayoutParam = new RelativeLayout.LayoutParams(screenWidth / 13, screenWidth / 13);
        notesIV.setLayoutParams(imageViewLayoutParam);
        imageViewLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        notesIV.setImageResource(R.drawable.plus_white);
        notesIvBase.addView(notesIV);
        final ArrayList<NotesInfo> allNotes = new ArrayList<NotesInfo>();
        // Replaces whatever the first child of the launcher dialog layout holds with a fresh
        // add-note dialog, then makes the dialog layout visible.
        notesIV.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final RelativeLayout popupView = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                popupView.removeAllViews();
                popupView.addView(NotesAddDialog.getNotesAddDialog(context, screenWidth, screenHeight, theme_color, typeface, preferences, 0, 0, 0));
                AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Default for when the fragment was made without init and has no arguments.
        value = 1;
        if (this.getArguments() != null) {
            value = this.getArguments().getInt("val");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.notes_list_layout, container, false);
        // The context comes from the container, so these setup calls depend on the fragment being
        // attached to a parent view.
        appContext = container != null ? container.getContext() : null;
        preferences = Util.getSharedPreferences(appContext);
        screenWidth = Util.getScreenWidth(appContext);
        screenHeight = Util.getScreenHeight(appContext);
        // One sixtieth of the width (18 px at 1080); used below as padding and offset unit.
        borderWidth = screenWidth / 60;
        // "00FF00" is used when no theme colour has been saved; the value is passed to every
        // border and icon view.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        allNotes = new ArrayList<>();
        RelativeLayout notesLayout = (RelativeLayout) rootView.findViewById(R.id.notesLayout);
        notesLayout.setBackgroundColor(Color.TRANSPARENT);
        topAndBottomBorder(appContext, screenWidth, screenHeight, notesLayout, themeColor);
        leftAndRightBorder(appContext, screenWidth, screenHeight, notesLayout, themeColor);
        TextView titleTv = new TextView(appContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 22);
        titleTv.setLayoutParams(params);
        // The title sits at the top and is centred across the width.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleTv.setMaxLines(1);
        // Vertical padding of a quarter border width keeps the text inside its screenHeight/22
        // height.
        titleTv.setPadding(0, borderWidth / 4, 0, borderWidth / 4);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setText(appContext.getResources().getString(R.string.notes));
        titleTv.setTextColor(Color.WHITE);
        titleTv.setGravity(Gravity.CENTER);
        Util.setFontSize(titleTv, AppConstant.FONT_SIZE20, typeface, Typeface.BOLD);
        notesLayout.addView(titleTv);
        // An empty transparent strip, screenWidth/3 tall, pinned to the bottom of notesLayout.
        RelativeLayout inputLayoutP = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams inputParamsP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth / 3);
        inputLayoutP.setLayoutParams(inputParamsP);
        inputParamsP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inputLayoutP.setBackgroundColor(Color.TRANSPARENT);
        notesLayout.addView(inputLayoutP);
        // These calls create the static views that LoadAllNotesInList shows and hides, so they
        // must run before onResume starts the task.
        getHeadingLayout(appContext, screenWidth, screenHeight, borderWidth, themeColor);
        getMiddleLayout(appContext, screenWidth, screenHeight, themeColor);
        // Reads all notes synchronously on the calling thread; the connection is opened and closed
        // around the single query, and the result replaces the empty list made above.
        DatabaseConn databaseConn = new DatabaseConn(appContext);
        databaseConn.open();
        allNotes = databaseConn.getAllNotes();
        databaseConn.close();
        return rootView;
    }

    @Override
    public void onResume() {
        // Each resume runs a new task. onResume does not query the database, so the task shows
        // whatever allNotes holds at that moment.
        super.onResume();
        LoadAllNotesInList listTask = new LoadAllNotesInList();
        listTask.execute();
    }

    /**
     * Builds the empty-state area. One part is a centred box of half the width by screenHeight/7,
     * holding an "add notes" label and a plus button. The other is a full-width strip of
     * screenWidth/4 at the top holding an empty image layout. The box is sized from the static
     * screen fields, which hold the same values as the parameters when called from onCreateView.
     */
    public void getMiddleLayout(final Context context, final int screenWidth, final int screenHeight, final String theme_color) {
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.downLayout);
        addNoteLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NotesFragment.screenWidth / 2, NotesFragment.screenHeight / 7);
        addNoteLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addNoteLayout.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(addNoteLayout);

        topView = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4);
        topView.setLayoutParams(layoutParams2);
        topView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(topView);

        RelativeLayout imgLayout = new RelativeLayout(context);
        imgLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4));
        imgLayout.setBackgroundColor(Color.TRANSPARENT);
        topView.addView(imgLayout);

        noNotesTV = new TextView(context);
        RelativeLayout.LayoutParams noNotesLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        noNotesTV.setLayoutParams(noNotesLayoutParam);
        noNotesLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        noNotesLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        noNotesTV.setMaxLines(1);
        noNotesTV.setEllipsize(TextUtils.TruncateAt.END);
        noNotesTV.setText(context.getResources().getString(R.string.add_notes));
        noNotesTV.setTextColor(Color.WHITE);
        Util.setFontSize(noNotesTV, AppConstant.FONT_SIZE16, typeface, Typeface.BOLD);
        addNoteLayout.addView(noNotesTV);

        RelativeLayout addNotesLayoutIcon = new AppIcon(context, theme_color);
        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
        addNotesLayoutIcon.setLayoutParams(layoutParam2);
        addNotesLayoutIcon.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        // Moving the icon down by one border width keeps it clear of the label pinned to the top
        // of the same box.
        addNotesLayoutIcon.setY((float) (borderWidth));
        layoutParam2.addRule(RelativeLayout.CENTER_IN_PARENT);
        addNotesLayoutIcon.setBackgroundColor(Color.TRANSPARENT);
        addNoteLayout.addView(addNotesLayoutIcon);

        addNotesIV = new ImageView(context);
        RelativeLayout.LayoutParams addNotesImageParam = new RelativeLayout.LayoutParams(screenWidth / 13, screenWidth / 13);
        addNotesIV.setLayoutParams(addNotesImageParam);
        addNotesImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addNotesIV.setImageResource(R.drawable.plus_white);
        addNotesLayoutIcon.addView(addNotesIV);
        // Opens the same add-note dialog as the heading button, through the launcher's shared
        // dialog layout.
        addNotesIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final RelativeLayout popupView = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                popupView.removeAllViews();
                popupView.addView(NotesAddDialog.getNotesAddDialog(context, screenWidth, screenHeight, theme_color, typeface, preferences, 0, 0,0));
                AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
            }
        });

        notesListView = (ListView) rootView.findViewById(R.id.notesList);
        // The list stays hidden until the task finds at least one note.
        notesListView.setVisibility(View.GONE);
    }

    /**
     * A static task that reads only the static fields; doInBackground does nothing, so all of its
     * work happens in onPostExecute on the main thread.
     */
    public static class LoadAllNotesInList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // With one or more notes, it attaches a new NotesListAdapter over allNotes, shows
                // the list and the heading add button, and hides the centred prompt and top strip.
                // With zero notes, it shows the reverse set of views.
                if (allNotes.size() > 0) {
                    BaseAdapter notesListAdapter = new NotesListAdapter(allNotes, appContext);
                    notesListAdapter.notifyDataSetChanged();
                    notesListView.setAdapter(notesListAdapter);
                    notesListView.setVisibility(View.VISIBLE);
                    addNoteLayout.setVisibility(View.GONE);
                    notesIvBase.setVisibility(View.VISIBLE);
                    topView.setVisibility(View.GONE);
                } else {
                    notesListView.setVisibility(View.GONE);
                    addNoteLayout.setVisibility(View.VISIBLE);
                    notesIvBase.setVisibility(View.GONE);
                    topView.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {
                notesListView.setVisibility(View.GONE);
                addNoteLayout.setVisibility(View.VISIBLE);
                notesIvBase.setVisibility(View.GONE);
                topView.setVisibility(View.VISIBLE);
            }
        }
    }
}
