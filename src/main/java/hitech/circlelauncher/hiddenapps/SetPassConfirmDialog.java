/*
 * Builds a small popup with a white background and black border whose one line of text offers
 * either to remove the password or to set one, depending on the IS_CONFIGURATION_DONE preference.
 * Tapping the text either clears that flag and overwrites SAVED_PASSWORD, or starts
 * ConfigureActivity. In both cases it then hides HiddenAppsActivity.hiddenAppDialogBack, so the
 * caller places the popup inside that container.
 */
package hitech.circlelauncher.hiddenapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.hiddenapps.activities.ConfigureActivity;
import hitech.circlelauncher.hiddenapps.activities.HiddenAppsActivity;

public class SetPassConfirmDialog {

    public static LinearLayout getPassConfirmDialog(final Context ctx, int msgWidth, final SharedPreferences prefs) {

        final LinearLayout confirmDialog = new LinearLayout(ctx);
        // The popup is half of msgWidth wide; HiddenAppsActivity passes the screen width, so the
        // popup covers half the screen.
        confirmDialog.setLayoutParams(new LinearLayout.LayoutParams(msgWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        confirmDialog.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable linearbackground = new GradientDrawable();
        linearbackground.setCornerRadius(0);
        linearbackground.setColor(Color.parseColor("#ffffff"));
        linearbackground.setStroke(4, Color.parseColor("#000000"));
        confirmDialog.setBackgroundDrawable(linearbackground);
        TextView confirmMessage = new TextView(ctx);
        confirmMessage.setLayoutParams(new LinearLayout.LayoutParams(msgWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The message is chosen once, when the popup is built; the click handler re-reads the
        // flag, so its action follows the preference at tap time.
        if (prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
            confirmMessage.setText(ctx.getResources().getString(R.string.removePass));
        } else {
            confirmMessage.setText(ctx.getResources().getString(R.string.setPass));
        }


        confirmMessage.setGravity(Gravity.CENTER);
        Util.setFontSize(confirmMessage, AppConstant.FONT_SIZE25, HiddenAppsActivity.typeface, Typeface.NORMAL);
        confirmMessage.setTextColor(Color.BLACK);
        confirmMessage.setPadding(AppConstant.FONT_SIZE25, AppConstant.FONT_SIZE25, AppConstant.FONT_SIZE25, AppConstant.FONT_SIZE25);

        confirmDialog.addView(confirmMessage);

        confirmMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
                    prefs.edit().putBoolean("IS_CONFIGURATION_DONE", false).apply();
                    // Saving the fixed string keeps SAVED_PASSWORD set after the flag is cleared.
                    prefs.edit().putString("SAVED_PASSWORD", "aaaaa").apply();
                    Toast.makeText(ctx, ctx.getResources().getString(R.string.passRemoved),
                            Toast.LENGTH_LONG).show();

                } else {
                    ctx.startActivity(new Intent(ctx, ConfigureActivity.class));

                }
                // Relies on HiddenAppsActivity.initializeMsgLayout having assigned this static
                // container; the popup closes after either action.
                HiddenAppsActivity.hiddenAppDialogBack.setVisibility(View.GONE);
            }
        });

        return confirmDialog;
    }
}
