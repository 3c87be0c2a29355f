/*
 * Builds a rating prompt with a message line, a "rate" line and a right-aligned column of three
 * buttons: rate, remind later and feedback. The rate and remind-later buttons both call
 * Util.updateAppRaterCount, with 3 and 1 respectively as the second argument, and then hide
 * AppConstant.launcherActivityDialogLayout. Feedback opens an email chooser and leaves the dialog
 * open. openRateApp is public, so the store link and counter update can also be triggered without
 * the dialog.
 */
package hitech.circlelauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.DialogButtonView;
import hitech.circlelauncher.customviews.DialogView;

public class AppRaterDialog {

    /**
     * All sizes come from width. For example, width 800 gives side_margin 20, wh 680 and vMargin
     * 5, and the dialog is a 680x680 square.
     */
    public static RelativeLayout getRateDialog(final Context context, final SharedPreferences preferences, int width, String dialogStyle, Typeface typeface) {
        int side_margin = width / 40;
        int wh = width - (side_margin * 6);
        int vMargin = side_margin / 4;

        RelativeLayout dialogLayout = new DialogView(context, dialogStyle);
        dialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(wh, wh));
        dialogLayout.setBackgroundColor(Color.TRANSPARENT);

        TextView tvHope = new TextView(context);
        // The message box is 680 - 60 = 620 wide and 113 tall, at (40, 40). It holds the hope
        // text, a space and the app name, in at most two lines.
        tvHope.setLayoutParams(new RelativeLayout.LayoutParams(wh - (side_margin * 3), wh / 6));
        // 10dp of extra spacing is added with a 0.7 multiplier, so the two lines sit tighter than
        // the 0.8 used for the next text.
        tvHope.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.7F);
        tvHope.setText(context.getResources().getString(R.string.hopeMsg) + " " + context.getResources().getString(R.string.app_name));
        tvHope.setY(side_margin * 2);
        tvHope.setX(side_margin * 2);
        tvHope.setTextColor(Color.WHITE);
        tvHope.setGravity(Gravity.START);
        tvHope.setEllipsize(TextUtils.TruncateAt.END);
        tvHope.setMaxLines(2);
        tvHope.setPadding(vMargin, vMargin, vMargin, vMargin);
        Util.setFontSize(tvHope, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
        dialogLayout.addView(tvHope);

        TextView tvRateApp = new TextView(context);
        tvRateApp.setLayoutParams(new RelativeLayout.LayoutParams((wh) - (side_margin * 6),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tvRateApp.setText(context.getResources().getString(R.string.rateApp));
        tvRateApp.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8F);
        Util.setFontSize(tvRateApp, AppConstant.FONT_SIZE30, typeface, Typeface.NORMAL);
        tvRateApp.setX((side_margin * 2));
        // The second text line starts a quarter of the way down, at 170, and is cut to one line
        // with an ellipsis.
        tvRateApp.setY(wh / 4);
        tvRateApp.setTextColor(Color.WHITE);
        tvRateApp.setEllipsize(TextUtils.TruncateAt.END);
        tvRateApp.setMaxLines(1);
        tvRateApp.setGravity(Gravity.START);
        tvRateApp.setPadding(vMargin, vMargin * 2, vMargin, vMargin);
        dialogLayout.addView(tvRateApp);

        LinearLayout linear0 = new LinearLayout(context);
        linear0.setLayoutParams(new LinearLayout.LayoutParams(wh - (side_margin * 10), LinearLayout.LayoutParams.WRAP_CONTENT));
        linear0.setOrientation(LinearLayout.VERTICAL);
        linear0.setX(side_margin * 7);
        // The button column is 480 wide, at x 140 and y = 340 - 80 = 260. Its RIGHT gravity pushes
        // the buttons to its right edge.
        linear0.setY((wh / 2) - (side_margin * 4));
        linear0.setGravity(Gravity.RIGHT);
        dialogLayout.addView(linear0);

        RelativeLayout rl1 = new DialogButtonView(context, dialogStyle);
        // Each button is (680 - 260) / 2 = 210 wide and 680 / 10 = 68 tall, with a 40-pixel top
        // margin that spaces the three vertically.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((wh) - (side_margin * 13)) / 2, wh / 10);
        layoutParams.setMargins(0, side_margin * 2, 0, 0);
        rl1.setLayoutParams(layoutParams);
        rl1.setGravity(Gravity.CENTER);
        rl1.setBackgroundColor(Color.TRANSPARENT);
        linear0.addView(rl1);
        // The label width comes from width, not from the button width: 400 - 133 = 267 for width
        // 800.
        int textViewWidth = (width / 2) - (width / 6);

        TextView tvRateUs = new TextView(context);
        tvRateUs.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvRateUs.setText(context.getResources().getString(R.string.rateUs));
        Util.setFontSize(tvRateUs, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        tvRateUs.setTextColor(Color.WHITE);
        tvRateUs.setGravity(Gravity.CENTER);
        tvRateUs.setEllipsize(TextUtils.TruncateAt.END);
        tvRateUs.setMaxLines(1);
        tvRateUs.setPadding(10, 10, 10, 10);
        rl1.addView(tvRateUs);

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRateApp(context, preferences);
                if (AppConstant.launcherActivityDialogLayout != null)
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        });

        RelativeLayout rl2 = new DialogButtonView(context, dialogStyle);
        layoutParams = new LinearLayout.LayoutParams(((wh) - (side_margin * 13)) / 2, wh / 10);
        layoutParams.setMargins(0, side_margin * 2, 0, 0);
        rl2.setLayoutParams(layoutParams);
        rl2.setGravity(Gravity.CENTER);
        rl2.setBackgroundColor(Color.TRANSPARENT);
        linear0.addView(rl2);

        TextView tvRemindLate = new TextView(context);
        tvRemindLate.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvRemindLate.setText(context.getResources().getString(R.string.remindLater));
        Util.setFontSize(tvRemindLate, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        tvRemindLate.setTextColor(Color.WHITE);
        tvRemindLate.setGravity(Gravity.CENTER);
        tvRemindLate.setEllipsize(TextUtils.TruncateAt.END);
        tvRemindLate.setMaxLines(1);
        tvRemindLate.setPadding(10, 10, 10, 10);
        rl2.addView(tvRemindLate);

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remind-later makes the same counter call as a successful rating, but with 1 as
                // the second argument instead of 3.
                Util.updateAppRaterCount(0, 1, preferences);
                if (AppConstant.launcherActivityDialogLayout != null)
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
            }
        });

        RelativeLayout rl3 = new DialogButtonView(context, dialogStyle);
        layoutParams = new LinearLayout.LayoutParams(((wh) - (side_margin * 13)) / 2, wh / 10);
        layoutParams.setMargins(0, side_margin * 2, 0, 0);
        rl3.setLayoutParams(layoutParams);
        rl3.setGravity(Gravity.CENTER);
        rl3.setBackgroundColor(Color.TRANSPARENT);
        linear0.addView(rl3);

        TextView tvFeedback = new TextView(context);
        tvFeedback.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvFeedback.setText(context.getResources().getString(R.string.feedback));
        Util.setFontSize(tvFeedback, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        tvFeedback.setTextColor(Color.WHITE);
        tvFeedback.setGravity(Gravity.CENTER);
        tvFeedback.setEllipsize(TextUtils.TruncateAt.END);
        tvFeedback.setMaxLines(1);
        tvFeedback.setPadding(10, 10, 10, 10);
        rl3.addView(tvFeedback);

        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a mailto: URI limits the handlers to email apps. The
                    // subject reads "feedback: app name" and the body starts with a prompt line.
                    // The chooser lets the user pick among the handlers.
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.feedback) + ": " + context.getResources().getString(R.string.app_name));
                    i.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
                    i.setData(Uri.parse("mailto:support@launcher.example"));
                    context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.feedback)));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A launch failure is reported with a short toast instead of crashing the
                    // click. The dialog stays open in both cases, because this button never hides
                    // the container.
                    Toast.makeText(context, context.getResources().getString(R.string.no_default_app_found), Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(wh,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.setPadding(0, 0, 0, 0);
        linear.setOrientation(LinearLayout.VERTICAL);

        dialogLayout.addView(linear);
        return dialogLayout;
    }

    /**
     * Opens the store listing for this launcher's own package. The counter update comes after
     * startActivity in the same try block, so if no app handles market: links the exception is
     * swallowed and the counter is left unchanged.
     */
    public static void openRateApp(Context context, SharedPreferences preferences) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=hitech.circlelauncher")));
            Util.updateAppRaterCount(0, 3, preferences);
        } catch (Exception ignored) {
        }
    }


}
