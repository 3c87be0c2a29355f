/*
 * Builds a small menu for choosing how the all-apps page lays out its entries. A full-size
 * backdrop closes the shared dialog container when tapped, and a white panel on it holds a grid
 * row and a list row. Tapping a row saves GRID_TYPE or LIST_TYPE under LIST_SELECTED_TYPE, hides
 * the container, and calls PageFragmentAllApps.changeListType with the same preferences. A tick
 * appears beside whichever type is saved, and grid is the default when nothing is stored yet.
 */
package hitech.circlelauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.fragments.PageFragmentAllApps;

/**
 * Holds one static factory method and keeps no state.
 */
public class ListSettingDialog {

    /**
     * dialogWidth and dialogHeight size the backdrop, and every other size is a fraction of them.
     * For 1080 by 1920: padding is 27, the panel is 540 wide at x 540 and y 192, the rows are 160
     * tall, the tick boxes are 72 and the tick images are 54.
     */
    public static RelativeLayout getSettingDialogView(final Context context, int dialogWidth, int dialogHeight, final SharedPreferences sharedPreferences, Typeface appTypeface){
        final int padding = dialogWidth/40;

        // dialog box layout
        RelativeLayout dialogBoxLayout = new RelativeLayout(context);
        dialogBoxLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, dialogHeight));
        // Taps that miss the panel land on the backdrop and close the menu.
        // AppConstant.launcherActivityDialogLayout must already be set when this happens, as it is
        // used directly here.
        dialogBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        });

        // list_setting Layout
        LinearLayout listSettingLayout = new LinearLayout(context);
        listSettingLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth/2, LinearLayout.LayoutParams.WRAP_CONTENT));
        listSettingLayout.setOrientation(LinearLayout.VERTICAL);
        listSettingLayout.setBackgroundColor(Color.WHITE);
        // Starting at half the width puts the half-width panel against the right edge of the
        // backdrop.
        listSettingLayout.setX(dialogWidth/2);
        listSettingLayout.setY(dialogHeight/10);
        Util.setGradientRectangle(listSettingLayout, "FFFFFF", "FFFFFF", 0, 20);
        dialogBoxLayout.addView(listSettingLayout);

        // grid view layout
        LinearLayout gridViewLayout = new LinearLayout(context);
        gridViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dialogHeight/12));
        listSettingLayout.addView(gridViewLayout);
        gridViewLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridViewLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView gridViewTV = new TextView(context);
        LinearLayout.LayoutParams paramsTVOfGrid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dialogHeight/12);
        // Weight 1 lets the text take whatever width the tick box leaves in the row.
        paramsTVOfGrid.weight = 1;
        gridViewTV.setLayoutParams(paramsTVOfGrid);
        gridViewTV.setText(context.getResources().getString(R.string.gridView));
        gridViewTV.setTextColor(Color.DKGRAY);
        gridViewTV.setEllipsize(TextUtils.TruncateAt.END);
        gridViewTV.setMaxLines(1);
        gridViewTV.setGravity(Gravity.CENTER);
        Util.setFontSize(gridViewTV, AppConstant.FONT_SIZE22, appTypeface, Typeface.NORMAL);
        gridViewLayout.addView(gridViewTV);

        gridViewTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // set LIST_SELECTED_TYPE preferences and make dialog box layout gone
                sharedPreferences.edit().putString("LIST_SELECTED_TYPE", "GRID_TYPE").apply();
                AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                PageFragmentAllApps.changeListType(context, sharedPreferences);
            }
        });

        RelativeLayout gridViewRoundLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams paramsRoundOfGrid = new LinearLayout.LayoutParams(dialogWidth/15, dialogWidth/15);
        // The grid tick box gets a 10-pixel top margin that the list tick box lacks, and each
        // keeps one padding on its right.
        paramsRoundOfGrid.setMargins(0, 10, padding, 0);
        gridViewRoundLayout.setLayoutParams(paramsRoundOfGrid);
        gridViewRoundLayout.setGravity(Gravity.CENTER);
        gridViewLayout.addView(gridViewRoundLayout);
        Util.setGradientRectangle(gridViewRoundLayout,"FFFFFF", "FFFFFF", 1, 0);

        ImageView roundImageofGrid = new ImageView(context);
        roundImageofGrid.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth/20, dialogWidth/20));
        roundImageofGrid.setImageResource(R.drawable.right_black);
        gridViewRoundLayout.addView(roundImageofGrid);

        // list view layout
        LinearLayout listViewLayout = new LinearLayout(context);
        listViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dialogHeight/12));
        listSettingLayout.addView(listViewLayout);
        listViewLayout.setOrientation(LinearLayout.HORIZONTAL);
        listViewLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView listViewTV = new TextView(context);
        LinearLayout.LayoutParams paramsTVOfList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dialogHeight/12);
        paramsTVOfList.weight = 1;
        listViewTV.setLayoutParams(paramsTVOfList);
        // These margins are set after setLayoutParams but still take effect, because the view
        // keeps this same params object and reads it at layout time.
        paramsTVOfList.setMargins(5, 5, 5, 5);
        listViewTV.setText(context.getResources().getString(R.string.listView));
        listViewTV.setTextColor(Color.DKGRAY);
        listViewTV.setGravity(Gravity.CENTER);
        listViewTV.setEllipsize(TextUtils.TruncateAt.END);
        listViewTV.setMaxLines(1);
        listViewTV.setPadding(0,20,10,10);
        Util.setFontSize(listViewTV, AppConstant.FONT_SIZE22, appTypeface, Typeface.NORMAL);
        listViewLayout.addView(listViewTV);

        listViewTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // set LIST_SELECTED_TYPE preferences and make dialog box layout gone
                sharedPreferences.edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
                AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                PageFragmentAllApps.changeListType(context, sharedPreferences);
            }
        });

        RelativeLayout listViewRoundLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams paramsRoundOfList = new LinearLayout.LayoutParams(dialogWidth/15, dialogWidth/15);
        paramsRoundOfList.setMargins(0, 0, padding, 0);
        listViewRoundLayout.setLayoutParams(paramsRoundOfList);
        listViewRoundLayout.setGravity(Gravity.CENTER);
        listViewLayout.addView(listViewRoundLayout);

        // show the mark next to the selected type
        if(sharedPreferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            gridViewRoundLayout.setVisibility(View.VISIBLE);
            listViewRoundLayout.setVisibility(View.INVISIBLE);
        }else{
            gridViewRoundLayout.setVisibility(View.INVISIBLE);
            listViewRoundLayout.setVisibility(View.VISIBLE);
        }
        Util.setGradientOval(listViewRoundLayout,"00FFFFFF", "FFFFFF", 5);

        ImageView roundImageOfList = new ImageView(context);
        roundImageOfList.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth/20, dialogWidth/20));
        roundImageOfList.setImageResource(R.drawable.right_black);
        listViewRoundLayout.addView(roundImageOfList);

        // The caller places this backdrop inside its dialog container, and the panel and both rows
        // are children of it.
        return dialogBoxLayout;
    }
}
