/*
 * Supplies one row view for each NotesInfo in the list it was given, recycling inflated rows
 * through a Holder kept in each view's tag. Each row is sized from Launcher.screenWidth and shows
 * the note's title above its description. Two handlers fill the shared dialog overlay from
 * AppConstant: a tap opens NotesAddDialog for that note, and a long press opens the delete
 * confirmation with the row's position and seqNumber.
 */
package hitech.circlelauncher.notes;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;

import java.util.ArrayList;

public class NotesListAdapter extends BaseAdapter {

    /**
     * This field is static and overwritten on every getView call, so it only ever holds the last
     * note bound. The handlers use the final local seqNumber instead.
     */
    private static NotesInfo notesInfo;
    private ArrayList<NotesInfo> arrayList;
    private Context context;


    public NotesListAdapter(ArrayList<NotesInfo> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public int getCount() {
        return (this.arrayList.size());
    }

    /**
     * Returns the position boxed as an Integer, not the NotesInfo, so callers that need the note
     * must read the list themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Read on every call. The default 00FF00, and any stored value, must be six hex digits,
        // because alpha digits are prefixed to it below and Color.parseColor throws on anything
        // else.
        final String themeColor = Util.getSharedPreferences(context).getString("THEME_COLOR", "00FF00");
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.notes_list_row_layout, null);
            holder = new Holder();
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.noteListRowLayout);
            // The 0x26-alpha tint is set only when a row is first inflated, and recycled rows keep
            // it. This line sits outside the try below, so a parse failure here is not caught
            // there.
            holder.rowLayout.setBackgroundColor(Color.parseColor("#26" + themeColor));
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.description);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        try {
            // View Params for All Views
            AbsListView.LayoutParams viewParam = new AbsListView.LayoutParams(Launcher.screenWidth - (Launcher.screenWidth / 10), Launcher.screenWidth / 6);
            holder.rowLayout.setLayoutParams(viewParam);
            holder.rowLayout.setX(Launcher.screenWidth / 20);
            Util.setGradientRectangle(holder.rowLayout, "40" + themeColor, "00000000", 0, 20);

            notesInfo = this.arrayList.get(position);
            final int seqNumber = notesInfo.getSeqNumber();
            String descriptionText = notesInfo.getDescStr();
            String titleText = notesInfo.getTitleStr();

            //Title Setting
            RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(Launcher.screenWidth - (Launcher.border * 2), Launcher.screenWidth / 12);
            holder.titleView.setLayoutParams(titleParam);
            holder.titleView.setText(titleText);
            holder.titleView.setTextColor(Color.parseColor("#80" + themeColor));
            holder.titleView.setGravity(Gravity.CENTER_VERTICAL);
            Util.setFontSize(holder.titleView, AppConstant.FONT_SIZE18, Launcher.typeface, Typeface.NORMAL);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            holder.titleView.setMaxLines(1);
            // The left padding is three times the right: 54 against 18 at width 1080.
            holder.titleView.setPadding((Launcher.screenWidth / 60) * 3, 0, Launcher.screenWidth / 60, 0);

            //description Setting
            RelativeLayout.LayoutParams descriptionParam = new RelativeLayout.LayoutParams(Launcher.screenWidth - (Launcher.border * 2), Launcher.screenWidth / 12);
            holder.descriptionView.setLayoutParams(descriptionParam);
            holder.descriptionView.setText(descriptionText);
            // Offset by one title height so the description sits directly below the title.
            holder.descriptionView.setY(Launcher.screenWidth / 12);
            holder.descriptionView.setTextColor(Color.WHITE);
            holder.descriptionView.setGravity(Gravity.CENTER_VERTICAL);
            Util.setFontSize(holder.descriptionView, (AppConstant.FONT_SIZE25), Launcher.typeface, Typeface.NORMAL);
            holder.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            holder.descriptionView.setMaxLines(1);
            holder.descriptionView.setPadding((Launcher.screenWidth / 60) * 3, 0, Launcher.screenWidth / 60, 0);


            holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The overlay's first child is the container the dialog goes into, and it is
                    // emptied first so only one dialog shows. Returning true consumes the long
                    // press, so the click handler below does not also run.
                    RelativeLayout mainLayout = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                    mainLayout.removeAllViews();
                    mainLayout.addView(NotesDeleteDialog.getNotesRemoveDialog(context, Launcher.screenWidth, themeColor, Launcher.typeface, position, seqNumber));
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
                    return true;
                }
            });

            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout mainLayout = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
                    mainLayout.removeAllViews();
                    // Passes the row's position, the constant 1 and the captured seqNumber to
                    // NotesAddDialog.
                    mainLayout.addView(NotesAddDialog.getNotesAddDialog(context, Launcher.screenWidth, Launcher.screenHeight, themeColor, Launcher.typeface, Launcher.sharedPreferences, position, 1, seqNumber));
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception ignored) {
        }

        return convertView;
    }

    static class Holder {
        TextView titleView;
        TextView descriptionView;
        RelativeLayout rowLayout;
    }
}
