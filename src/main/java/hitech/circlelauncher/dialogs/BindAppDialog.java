/*
 * Builds the pop-up shown for one app: a themed square box with the app's label at the top and two
 * buttons below it. getBindAppDialogView works out every size from the screen width, resolves the
 * package name once, and returns the finished RelativeLayout for the caller to place. The first
 * button starts BindAppActivity. The second asks Util.launchApp about the package and then either
 * shows a not-found toast or opens its info page. Both click handlers hide the container held in
 * AppConstant.launcherActivityDialogLayout, so that field must point at the view holding this
 * dialog for it to close.
 */
package hitech.circlelauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.bindappactivity.BindAppActivity;
import hitech.circlelauncher.customviews.DialogButtonView;
import hitech.circlelauncher.customviews.DialogView;

/**
 * Holds only a static factory method and keeps no state of its own.
 */
public class BindAppDialog {

    // BindApp activity dialog box
    public static RelativeLayout getBindAppDialogView(final Context context, int screenWidth, final String theme_color, final String arrangeAppLabel, String arrangeAppName, Typeface appTypeface) {

        // With screenWidth 1080, padding is 27 and layoutWidth is 1080 - 162 = 918, so the dialog
        // is a 918 by 918 square.
        int padding = screenWidth/40;
        int layoutWidth = screenWidth - (6*padding);

        RelativeLayout bindAppLayout = new DialogView(context, theme_color);
        bindAppLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutWidth));
        bindAppLayout.setBackgroundColor(Color.TRANSPARENT);

        // Resolved once here, outside the listeners, so the info button's handler captures one
        // final package name instead of converting arrangeAppName on every tap.
        final String arrangeAppPkgName = Util.getPackageNameFromStr(context, arrangeAppName);

        // arrange app label
        TextView arrangeAppTV = new TextView(context);
        // Inset by four paddings on each side: for a width of 918 the label is 702 by 131, placed
        // at x 108 and y 83.
        arrangeAppTV.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth - padding*8, layoutWidth/7));
        arrangeAppTV.setText(arrangeAppLabel);
        arrangeAppTV.setX(padding*4);
        arrangeAppTV.setY(layoutWidth/11);
        arrangeAppTV.setTextColor(Color.WHITE);
        arrangeAppTV.setGravity(Gravity.CENTER);
        arrangeAppTV.setEllipsize(TextUtils.TruncateAt.END);
        arrangeAppTV.setMaxLines(1);
        arrangeAppTV.setPadding(10, 0, 10, 0);
        Util.setFontSize(arrangeAppTV, AppConstant.FONT_SIZE20, appTypeface, Typeface.NORMAL);
        bindAppLayout.addView(arrangeAppTV);
        Util.setGradientRectangleTV(arrangeAppTV, "00000000",theme_color, padding/4, 0);

        // For layoutWidth 918, buttonWidth = 114 + 459 = 573 and buttonHeight = 95 + 13 = 108;
        // both buttons use these sizes.
        int buttonWidth = layoutWidth/8 + layoutWidth/2;
        int buttonHeight = buttonWidth/6 + padding/2;

        // change app label
        RelativeLayout changeAppLayout = new DialogButtonView(context, theme_color);
        changeAppLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        changeAppLayout.setBackgroundColor(Color.TRANSPARENT);
        bindAppLayout.addView(changeAppLayout);
        // Centred across the box (459 - 286 = 173) and raised a twelfth of the width above the
        // middle, so y = 459 - 76 = 383.
        changeAppLayout.setX((layoutWidth/2) - (buttonWidth/2));
        changeAppLayout.setY((layoutWidth/2) - (layoutWidth/12));

        TextView changeAppTV = new TextView(context);
        // The text fills the whole button, so its centred gravity puts the words in the middle of
        // the button's box.
        RelativeLayout.LayoutParams changeAppTVParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        changeAppTVParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeAppTV.setLayoutParams(changeAppTVParams);
        changeAppTV.setText(context.getResources().getString(R.string.changeApp));
        changeAppTV.setTextColor(Color.WHITE);
        changeAppTV.setGravity(Gravity.CENTER);
        changeAppTV.setEllipsize(TextUtils.TruncateAt.END);
        changeAppTV.setMaxLines(1);
        changeAppLayout.addView(changeAppTV);
        Util.setFontSize(changeAppTV, AppConstant.FONT_SIZE25, appTypeface, Typeface.NORMAL);

        changeAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start BindAppActivity
                Intent intentBindApp = new Intent(context, BindAppActivity.class);
                context.startActivity(intentBindApp);

                // Disable dialog box
                RelativeLayout launcherActivityDialogLayout = AppConstant.launcherActivityDialogLayout;
                // The container is a static field that may not be set, and the check keeps the tap
                // from throwing after the activity has already been started.
                if (launcherActivityDialogLayout != null) {
                    launcherActivityDialogLayout.setVisibility(View.GONE);
                }
            }
        });

        // app info label
        RelativeLayout appInfoLayout = new DialogButtonView(context, theme_color);
        appInfoLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        appInfoLayout.setBackgroundColor(Color.TRANSPARENT);
        bindAppLayout.addView(appInfoLayout);
        appInfoLayout.setX((layoutWidth/2) - (buttonWidth/2));
        // One and a half button heights below the middle: 108 + 54 + 459 = 621, which leaves a gap
        // of 621 - (383 + 108) = 130 under the first button.
        appInfoLayout.setY(buttonHeight + buttonHeight/2 + (layoutWidth/2));

        TextView appInfoTV = new TextView(context);
        RelativeLayout.LayoutParams appInfoTVParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        appInfoTVParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfoTV.setLayoutParams(appInfoTVParams);
        appInfoTV.setText(context.getResources().getString(R.string.appInfo));
        appInfoTV.setTextColor(Color.WHITE);
        appInfoTV.setGravity(Gravity.CENTER);
        appInfoTV.setEllipsize(TextUtils.TruncateAt.END);
        appInfoTV.setMaxLines(1);
        appInfoLayout.addView(appInfoTV);
        Util.setFontSize(appInfoTV, AppConstant.FONT_SIZE25, appTypeface, Typeface.NORMAL);

        appInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean from Util.launchApp decides the next step: false shows the not-found
                // toast and skips the info page, true goes on to open it for the same package.
                if (!Util.launchApp(context, context.getPackageManager(), null,  arrangeAppPkgName,  "OPEN_FOR_PACKAGE")) {
                    Toast.makeText(context, context.getResources().getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
                }else{
                    // open app setting page
                    Util.openApplicationInfo(context, arrangeAppPkgName);
                }

                // Disable dialog box
                RelativeLayout launcherActivityDialogLayout = AppConstant.launcherActivityDialogLayout;
                // Reached on both branches above, so the dialog closes whether or not the package
                // was found.
                if (launcherActivityDialogLayout != null) {
                    launcherActivityDialogLayout.setVisibility(View.GONE);
                }
            }
        });

        return bindAppLayout;
    }
}
