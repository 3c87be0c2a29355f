/*
 * Builds the delete-confirmation panel for one note as a view tree sized from the given screen
 * width, and wires up its two buttons. The caller puts the returned layout inside the shared
 * dialog overlay held in AppConstant and shows it. Yes deletes the note's database row by
 * seqNumber, reloads NotesFragment.allNotes from the database, starts the list reload task and
 * hides that overlay. No only hides it.
 */
package hitech.circlelauncher.notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.DialogButtonView;
import hitech.circlelauncher.customviews.DialogView;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.fragments.NotesFragment;

public class NotesDeleteDialog {
    /**
     * All sizes come from width. For width 1080, border is 27, dialogWidth is 810 and dialogHeight
     * is 607 after integer division, so the panel is a 4:3 box three quarters of the screen wide.
     */
    public static RelativeLayout getNotesRemoveDialog(final Context context, final int width, final String themeColor, Typeface typeface, final int position, final int seqNumber) {
        int border = width / 40;
        int dialogWidth = (width * 3) / 4;
        int dialogHeight = (dialogWidth * 3) / 4;

        RelativeLayout dialogLayout = new DialogView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        dialogLayout.setLayoutParams(layoutParams1);
        // The rule is added after setLayoutParams and still applies, because the view keeps this
        // same params object and reads its rules at the next layout pass.
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout textLayout = new RelativeLayout(context);
        // Message strip: at width 1080 it is 810 - 216 = 594 wide and 607 / 5 = 121 tall. It is
        // placed 108 from the left and 135 from the top, which leaves equal side margins of 108.
        RelativeLayout.LayoutParams textLayoutParam = new RelativeLayout.LayoutParams(dialogWidth - border * 8, dialogHeight / 5);
        textLayout.setLayoutParams(textLayoutParam);
        textLayout.setBackgroundColor(Color.TRANSPARENT);
        textLayout.setX(border * 4);
        textLayout.setY(border * 5);
        dialogLayout.addView(textLayout);
        Util.setGradientRectangle(textLayout, "00000000", themeColor, border / 4, 0);

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textLayoutParam2);
        textLayoutParam2.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setText(context.getResources().getString(R.string.delete_note));
        textView.setTextColor(Color.WHITE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        Util.setFontSize(textView, (dialogWidth) / 14, typeface, Typeface.NORMAL);
        textLayout.addView(textView);

        RelativeLayout buttonLayouts = new RelativeLayout(context);
        RelativeLayout.LayoutParams buttonLayoutParam = new RelativeLayout.LayoutParams(dialogWidth - border * 10, dialogHeight / 7);
        buttonLayouts.setLayoutParams(buttonLayoutParam);
        buttonLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonLayouts.setBackgroundColor(Color.TRANSPARENT);
        // The button row sits near the bottom: 607 * 3 / 4 = 455, minus 135 / 2 = 67, gives y =
        // 388. With height 607 / 7 = 86 it ends at 474, inside the 607-tall panel.
        buttonLayouts.setY((dialogHeight * 3) / 4 - (border * 5) / 2);
        dialogLayout.addView(buttonLayouts);

        RelativeLayout yesLayout = new DialogButtonView(context, themeColor);
        // Each button is (810 - 351) / 2 = 229 wide at width 1080. The two buttons, pinned to the
        // left and right edges of the 540-wide row, leave a gap of 82 between them.
        RelativeLayout.LayoutParams yesLayoutParam1 = new RelativeLayout.LayoutParams((dialogWidth - border * 13) / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesLayout.setLayoutParams(yesLayoutParam1);
        yesLayoutParam1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        yesLayout.setBackgroundColor(Color.TRANSPARENT);
        buttonLayouts.addView(yesLayout);

        TextView yesTextView = new TextView(context);
        RelativeLayout.LayoutParams yesTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesTextView.setLayoutParams(yesTextParams);
        yesTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        yesTextView.setText(context.getResources().getString(R.string.yes));
        yesTextView.setTextColor(Color.WHITE);
        yesTextView.setEllipsize(TextUtils.TruncateAt.END);
        yesTextView.setMaxLines(1);
        yesTextView.setGravity(Gravity.CENTER);
        Util.setFontSize(yesTextView, (width) / 22, typeface, Typeface.NORMAL);
        yesLayout.addView(yesTextView);

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is deleted by seqNumber, the note's stored key, while position only
                // indexes the in-memory list. The list is then replaced by a fresh read so that it
                // matches the database after the delete.
                DatabaseConn databaseConn = new DatabaseConn(context);
                databaseConn.open();
                databaseConn.deleteNotes(seqNumber);
                if (NotesFragment.allNotes.size() > 0) {
                    NotesFragment.allNotes.remove(position);
                }

                NotesFragment.allNotes.clear();
                NotesFragment.allNotes = databaseConn.getAllNotes();
                databaseConn.close();

                // Redraws the on-screen list from the allNotes just reloaded, then hides the
                // overlay. The null check covers an overlay that was never assigned.
                new NotesFragment.LoadAllNotesInList().execute();

                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
            }
        });


        RelativeLayout noLayout = new DialogButtonView(context, themeColor);
        RelativeLayout.LayoutParams noLayoutParam1 = new RelativeLayout.LayoutParams((dialogWidth - border * 13) / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        noLayout.setLayoutParams(noLayoutParam1);
        noLayoutParam1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        noLayout.setBackgroundColor(Color.TRANSPARENT);
        buttonLayouts.addView(noLayout);

        TextView noTextView = new TextView(context);
        RelativeLayout.LayoutParams noTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        noTextView.setLayoutParams(noTextParams);
        noTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noTextView.setText(context.getResources().getString(R.string.no));
        noTextView.setTextColor(Color.WHITE);
        noTextView.setEllipsize(TextUtils.TruncateAt.END);
        noTextView.setMaxLines(1);
        noTextView.setGravity(Gravity.CENTER);
        Util.setFontSize(noTextView, (width) / 22, typeface, Typeface.NORMAL);
        noLayout.addView(noTextView);

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leaves storage and the list untouched and only hides the overlay.
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
            }
        });

        return dialogLayout;
    }
}
