/*
 * Builds a full-screen add or edit note panel in code and wires its save, menu and delete buttons
 * to DatabaseConn and the static list in NotesFragment. getNotesAddDialog sets the global create
 * and update flags, builds the delete bar, then calls getEditNotesView for the header, title and
 * description fields. The created views go into public static fields, so each call replaces the
 * views that listeners and other classes reach. After saving or deleting, the handlers reload
 * NotesFragment.allNotes from the database, start LoadAllNotesInList and hide
 * AppConstant.launcherActivityDialogLayout.
 */
package hitech.circlelauncher.notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.fragments.NotesFragment;

public class NotesAddDialog {
    public static EditText titleEt;
    public static EditText desEt;
    public static ImageView addNoteIV;
    public static RelativeLayout deleteBackLay;
    public static ImageView deleteOpIv;

    /**
     * Mode 0 adds a note and any other mode updates one. The edit-only setup in getEditNotesView
     * runs only for mode 1. noteId is the database id of the note and pos is its index in
     * NotesFragment.allNotes.
     */
    public static RelativeLayout getNotesAddDialog(final Context context, final int width, final int height, String themeColor,
                                                   Typeface typeFace, SharedPreferences preferences, final int pos, final int mode, final int noteId) {
        // Width 720 gives a padding of 18 and, later, a halfPadding of 9.
        int padding = width / 40;
        // mode 0 == add note, otherwise update note
        if (mode == 0) {
            AppConstant.IS_NOTE_CREATE = true;
            AppConstant.IS_NOTE_UPDATE = false;
        } else {
            AppConstant.IS_NOTE_UPDATE = true;
            AppConstant.IS_NOTE_CREATE = false;
            // Only the edit path stores noteId, under the LAY_POSTION preference key.
            preferences.edit().putInt(AppConstant.LAY_POSTION, noteId).apply();
        }

        RelativeLayout baseLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams baseLayoutParam = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        baseLayout.setLayoutParams(baseLayoutParam);

        // Fixed width by height black panel. The base layout wraps it so the panel sets the
        // overall height.
        RelativeLayout backgroundlayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams backgroundlayoutParam = new RelativeLayout.LayoutParams(width, height);
        backgroundlayout.setLayoutParams(backgroundlayoutParam);
        backgroundlayout.setBackgroundColor(Color.BLACK);
        baseLayout.addView(backgroundlayout);

        // Hidden at first, and shown by the menu toggle only in mode 1. It must be assigned before
        // getEditNotesView, whose delete listener is attached to this static field.
        deleteBackLay = new RelativeLayout(context);
        deleteBackLay.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 / 8, height / 10));
        deleteBackLay.setBackgroundColor(Color.TRANSPARENT);
        deleteBackLay.setVisibility(View.GONE);
        backgroundlayout.addView(deleteBackLay);

        TextView deleteTv = new TextView(context);
        // Bar width minus padding on each side: 720 gives 270 - 36 = 234.
        RelativeLayout.LayoutParams deleteTParam = new RelativeLayout.LayoutParams((width * 3 / 8) - 2 * padding, height / 10);
        deleteTv.setLayoutParams(deleteTParam);
        deleteTParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteTv.setGravity(Gravity.CENTER);
        deleteTv.setText(context.getResources().getString(R.string.delete));
        deleteTv.setTextColor(Color.WHITE);
        Util.setFontSize(deleteTv, AppConstant.FONT_SIZE18, typeFace, Typeface.BOLD);
        deleteBackLay.addView(deleteTv);

        LinearLayout mainLayout = getEditNotesView(context, width, height, themeColor, typeFace, padding, pos, mode, noteId);
        backgroundlayout.addView(mainLayout);
        return baseLayout;
    }

    private static LinearLayout getEditNotesView(final Context context, final int width, final int height, String themeColor,
                                                 Typeface typeFace, int padding, final int pos, final int mode, final int noteId) {
        LinearLayout mainLay = new LinearLayout(context);
        LinearLayout.LayoutParams mainLayParam = new LinearLayout.LayoutParams(width, height);
        mainLay.setLayoutParams(mainLayParam);
        mainLay.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleTopLay = new RelativeLayout(context);
        titleTopLay.setLayoutParams(new LinearLayout.LayoutParams(width, height / 10));
        mainLay.addView(titleTopLay);

        TextView launcherNameTv = new TextView(context);
        launcherNameTv.setLayoutParams(new LinearLayout.LayoutParams(width / 2, height / 10));
        launcherNameTv.setGravity(Gravity.CENTER_VERTICAL);
        launcherNameTv.setEllipsize(TextUtils.TruncateAt.END);
        launcherNameTv.setMaxLines(1);
        launcherNameTv.setText(context.getResources().getString(R.string.add_notes));
        launcherNameTv.setTextColor(Color.WHITE);
        Util.setFontSize(launcherNameTv, AppConstant.FONT_SIZE12, typeFace, Typeface.BOLD);
        titleTopLay.addView(launcherNameTv);

        int halfPadding = padding / 2;
        addNoteIV = new ImageView(context);
        // Right-aligned square slot of width / 7 by height / 10, e.g. 102 by 128 on a 720x1280
        // panel.
        RelativeLayout.LayoutParams addNotesIVParam = new RelativeLayout.LayoutParams(width / 7, height / 10);
        addNoteIV.setLayoutParams(addNotesIVParam);
        addNotesIVParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addNoteIV.setPadding(halfPadding, halfPadding, halfPadding, halfPadding);
        addNoteIV.setImageResource(R.drawable.right_check);
        titleTopLay.addView(addNoteIV);

        deleteOpIv = new ImageView(context);
        RelativeLayout.LayoutParams deleteIVParam = new RelativeLayout.LayoutParams(width / 7, height / 10);
        deleteOpIv.setLayoutParams(deleteIVParam);
        // Set before layout while left is still 0, so the icon sits at width - width / 7, e.g. 618
        // for width 720.
        deleteOpIv.setX(width - width / 7);
        deleteOpIv.setColorFilter(Color.WHITE);
        deleteOpIv.setPadding(halfPadding, halfPadding, halfPadding, halfPadding);
        deleteOpIv.setImageResource(R.drawable.dots_setting);
        deleteOpIv.setVisibility(View.GONE);
        titleTopLay.addView(deleteOpIv);

        if (mode == 1) {
            deleteOpIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AppConstant.isDeleteInVisible is global, so the toggle state carries over
                    // between dialogs. Hiding only moves the bar to x = width, past the right
                    // edge, and leaves it VISIBLE.
                    if (AppConstant.isDeleteInVisible) {
                        // Puts the bar at the right half, e.g. x = 360 for width 720, covering up
                        // to 630.
                        deleteBackLay.setX(width / 2);
                        deleteBackLay.setVisibility(View.VISIBLE);
                        addNoteIV.setVisibility(View.GONE);
                        AppConstant.isDeleteInVisible = false;
                    } else {
                        deleteBackLay.setX(width);
                        addNoteIV.setVisibility(View.VISIBLE);
                        AppConstant.isDeleteInVisible = true;
                    }
                }
            });

            deleteBackLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotesInfo notesInfo = NotesFragment.allNotes.get(pos);

                    DatabaseConn dbInstance = new DatabaseConn(context);
                    dbInstance.open();
                    // Deletes by database id, while pos indexes the cached list. The local removal
                    // is then thrown away by the fresh read below.
                    dbInstance.deleteNotes(noteId);
                    if (NotesFragment.allNotes.size() > 0)
                        NotesFragment.allNotes.remove(pos);
                    NotesFragment.allNotes.clear();
                    NotesFragment.allNotes = dbInstance.getAllNotes();
                    dbInstance.close();

                    // Only after deleting the first row and when no notes remain does the fragment
                    // switch to its empty add-note layout.
                    if (pos == 0) {
                        if (NotesFragment.allNotes != null && NotesFragment.allNotes.size() == 0) {
                            NotesFragment.notesListView.setVisibility(View.GONE);
                            NotesFragment.addNoteLayout.setVisibility(View.VISIBLE);
                            NotesFragment.notesIvBase.setVisibility(View.GONE);
                            deleteBackLay.setVisibility(View.GONE);
                        }
                    }
                    new NotesFragment.LoadAllNotesInList().execute();
                    // The note is gone, so Back must no longer save it (Launcher.onBackPressed).
                    AppConstant.IS_NOTE_UPDATE = false;
                    if (AppConstant.launcherActivityDialogLayout != null)
                        AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
            });
        }
        titleEt = new EditText(context);
        // Height is width / 8 - halfPadding, e.g. 90 - 9 = 81 for width 720.
        LinearLayout.LayoutParams editNametextParm = new LinearLayout.LayoutParams(width, width / 8 - halfPadding);
        titleEt.setLayoutParams(editNametextParm);
        titleEt.setHint(context.getResources().getString(R.string.title) + "...");
        titleEt.setPadding(padding, padding, padding, padding);
        titleEt.setHintTextColor(Color.LTGRAY);
        titleEt.setGravity(Gravity.START);
        titleEt.setBackgroundColor(Color.TRANSPARENT);
        titleEt.setTextColor(Color.WHITE);
        // Adds 10 dp of line spacing, then scales the line height by 0.8.
        titleEt.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()), 0.8f);
        mainLay.addView(titleEt);

        GradientDrawable titleshape = new GradientDrawable();
        titleshape.setShape(GradientDrawable.RECTANGLE);
        titleshape.setColor(Color.TRANSPARENT);
        titleshape.setStroke(padding / 8, Color.parseColor("#" + themeColor));
        titleEt.setBackgroundDrawable(titleshape);

        desEt = new EditText(context);
        // Fills the height left after the header, the title (counted as width / 8) and three
        // paddings, e.g. 1280 - (128 + 90 + 54) = 1008.
        LinearLayout.LayoutParams editdestextParm = new LinearLayout.LayoutParams(width, height - ((height / 10) + (width / 8) + 3 * padding));
        desEt.setLayoutParams(editdestextParm);
        desEt.setHint(context.getResources().getString(R.string.description) + "...");
        desEt.setPadding(padding, 0, padding, 0);
        // Set before layout, so it becomes a halfPadding translation that leaves a small gap under
        // the title.
        desEt.setY(halfPadding);
        desEt.setHintTextColor(Color.LTGRAY);
        desEt.setGravity(Gravity.START);
        desEt.setBackgroundColor(Color.TRANSPARENT);
        desEt.setTextColor(Color.WHITE);
        desEt.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()), 0.8f);
        mainLay.addView(desEt);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.TRANSPARENT);
        shape.setStroke(padding / 8, Color.parseColor("#" + themeColor));
        desEt.setBackgroundDrawable(shape);

        if (mode == 1) {
            // pos must be a valid index into NotesFragment.allNotes when the dialog opens in mode
            // 1.
            String titlename = NotesFragment.allNotes.get(pos).getTitleStr();
            String desname = NotesFragment.allNotes.get(pos).getDescStr();
            titleEt.setText(titlename);
            desEt.setText(desname);
            deleteOpIv.setVisibility(View.VISIBLE);
            // Set before layout while left is 0, so it becomes a translation of -width / 6. The
            // right-aligned check icon lands left of the menu icon, e.g. 618 - 120 = 498.
            addNoteIV.setX(-(width / 6));
        }

        addNoteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before any check, so it closes even when the save is
                // refused.
                Util.hideKeyboard(Launcher.launcherActivityCtx);
                if (mode == 1) {
                    String desname = desEt.getText().toString();
                    String titlename = titleEt.getText().toString();

                    // Only an empty description is refused, so whitespace alone still saves. An
                    // empty title is stored as "No Title".
                    if (!desname.equals("")) {
                        if (titlename.equals("")) {
                            titlename = "No Title";
                        }
                        DatabaseConn dbInstance = new DatabaseConn(context);
                        dbInstance.open();
                        // The edit path saves under noteId. The add path below passes -1 instead.
                        dbInstance.saveNotes(noteId, titlename, desname);

                        // Replaces the cached list with a fresh database read and clears both
                        // fields, so the shared static editors start empty next time.
                        NotesFragment.allNotes.clear();
                        NotesFragment.allNotes = dbInstance.getAllNotes();
                        dbInstance.close();

                        desEt.setText("");
                        titleEt.setText("");
                        new NotesFragment.LoadAllNotesInList().execute();
                        AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.please_write), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String desname = desEt.getText().toString();
                    String titlename = titleEt.getText().toString();

                    if (!desname.equals("")) {
                        if (titlename.equals("")) {
                            titlename = "No Title";
                        }
                        DatabaseConn dbInstance = new DatabaseConn(context);
                        dbInstance.open();
                        dbInstance.saveNotes(-1, titlename, desname.replace("'", "'"));
                        // On the add path the list may not have been loaded yet, so it is
                        // null-checked before clearing.
                        if (NotesFragment.allNotes != null)
                            NotesFragment.allNotes.clear();
                        NotesFragment.allNotes = dbInstance.getAllNotes();
                        dbInstance.close();
                        desEt.setText("");
                        titleEt.setText("");
                        new NotesFragment.LoadAllNotesInList().execute();
                        AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.please_write), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return mainLay;
    }
}
