/*
 * Builds a dialog with a title, a message and two side-by-side buttons. One button opens
 * BindAppActivity; the other opens a market "details" link. The link's package starts as the ids
 * string itself. It is replaced by a suggested package when the ids string, or one of its
 * "|"-separated parts, has an icon name in Launcher.packageIconMap that the switch recognises.
 * Both buttons hide AppConstant.launcherActivityDialogLayout afterwards.
 */
package hitech.circlelauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.bindappactivity.BindAppActivity;
import hitech.circlelauncher.customviews.DialogButtonView;
import hitech.circlelauncher.customviews.DialogView;

public class AppNotFoundDialog {

	/**
	 * For dHeight 800, side_margin is 20, wh is 680 and height is 640, so the dialog is 680 wide
	 * by 640 tall and top is 320.
	 */
	public static RelativeLayout getAppNotFoundDialogView(final Context context, int dHeight, String ids, String dialogStyle, Typeface typeface) {
		int side_margin = dHeight / 40;
		int wh = dHeight - (side_margin * 6);
		int height = dHeight - (side_margin * 8);
		int top = height / 2;

		String packageName = ids;
		RelativeLayout dialogLayout = new DialogView(context, dialogStyle);
		dialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(dHeight - (side_margin * 6), dHeight - (side_margin * 8)));
		dialogLayout.setBackgroundColor(Color.TRANSPARENT);

		TextView tvTitle = new TextView(context);
		// The title width wh - 8*side_margin gives 520, its height height/7 gives 91, and its y
		// position height/11 gives 58.
		tvTitle.setLayoutParams(new LinearLayout.LayoutParams((wh) - (side_margin * 8), height / 7));
		tvTitle.setText(context.getResources().getString(R.string.application_not_found));
		tvTitle.setX(side_margin * 4);
		tvTitle.setY(height / 11);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);
		tvTitle.setMaxLines(1);
		tvTitle.setPadding(10, 0, 10, 0);
		Util.setFontSize(tvTitle, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
		dialogLayout.addView(tvTitle);
		Util.setGradientRectangleTV(tvTitle, "00000000", dialogStyle, side_margin / 4, Color.TRANSPARENT);

		TextView tvMessage = new TextView(context);
		tvMessage.setLayoutParams(new LinearLayout.LayoutParams((wh) - (side_margin * 10), LinearLayout.LayoutParams.WRAP_CONTENT));
		tvMessage.setText(context.getResources().getString(R.string.messageappnotfnd));
		// 10dp is converted to pixels and added between lines, while the 0.8 multiplier shrinks
		// the base line height.
		float lineSpacingExtra = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
		tvMessage.setLineSpacing(lineSpacingExtra, 0.8F);
		Util.setFontSize(tvMessage, AppConstant.FONT_SIZE30, typeface, Typeface.NORMAL);
		tvMessage.setX(side_margin * 5);
		// The message starts at 320 - 120 = 200 and is capped at five lines, with an ellipsis
		// after that.
		tvMessage.setY(top - (side_margin * 6));
		tvMessage.setTextColor(Color.WHITE);
		tvMessage.setEllipsize(TextUtils.TruncateAt.END);
		tvMessage.setMaxLines(5);
		tvMessage.setGravity(Gravity.START);
		tvMessage.setPadding(20, 15, 15, 15);
		dialogLayout.addView(tvMessage);

		LinearLayout linear = new LinearLayout(context);
		linear.setLayoutParams(new LinearLayout.LayoutParams(wh - (side_margin * 10), LinearLayout.LayoutParams.WRAP_CONTENT));
		linear.setOrientation(LinearLayout.HORIZONTAL);
		linear.setX(side_margin * 5);
		// The button row starts at 320 + 150 = 470 and is 480 wide, the same width and x position
		// as the message.
		linear.setY(top + (side_margin * 15 / 2));
		linear.setGravity(Gravity.CENTER);
		dialogLayout.addView(linear);

		RelativeLayout rl1 = new DialogButtonView(context, dialogStyle);
		// Each button is (680 - 260) / 2 = 210 wide. With a 20 margin on each inner side, the pair
		// takes 460 of the 480-wide row.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((wh - (side_margin * 13)) / 2), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, side_margin, 0);
		rl1.setLayoutParams(layoutParams);
		rl1.setGravity(Gravity.CENTER);
		rl1.setBackgroundColor(Color.TRANSPARENT);
		linear.addView(rl1);
		// The label width comes from dHeight, not from the button width: 400 - 133 = 267 for
		// dHeight 800.
		int textViewWidth = ((dHeight / 2) - (dHeight / 6));

		TextView tvChangeApp = new TextView(context);
		tvChangeApp.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		tvChangeApp.setText(R.string.changeApp);
		Util.setFontSize(tvChangeApp, AppConstant.FONT_SIZE30, typeface, Typeface.NORMAL);
		tvChangeApp.setTextColor(Color.WHITE);
		tvChangeApp.setGravity(Gravity.CENTER);
		tvChangeApp.setEllipsize(TextUtils.TruncateAt.END);
		tvChangeApp.setMaxLines(1);
		tvChangeApp.setPadding(10, 10, 10, 10);
		rl1.addView(tvChangeApp);

		rl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// BindAppActivity is started with no extras, and the dialog is hidden once it has
				// been launched.
				context.startActivity(new Intent(context, BindAppActivity.class));
				if (AppConstant.launcherActivityDialogLayout != null)
					AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
			}
		});

		RelativeLayout relativeLayout = new DialogButtonView(context, dialogStyle);
		layoutParams = new LinearLayout.LayoutParams(((wh - (side_margin * 13)) / 2), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(side_margin, 0, 0, 0);
		relativeLayout.setLayoutParams(layoutParams);
		relativeLayout.setGravity(Gravity.CENTER);
		relativeLayout.setBackgroundColor(Color.TRANSPARENT);
		linear.addView(relativeLayout);

		String iconName = "";
		// For "a##b|c##d" the parts "a##b" and then "c##d" are tried, and the first one present in
		// the map wins. The regex split needs "\\|" because a bare "|" means alternation. An ids
		// string with neither "|" nor "##" leaves iconName empty, so the default case keeps ids as
		// the package.
		if (ids.contains("|")) {
			for (String parts : ids.split("\\|"))
				if (Launcher.packageIconMap.containsKey(parts)) {
					iconName = Launcher.packageIconMap.get(parts);
					break;
				}
		} else if (!ids.contains("|") && ids.contains("##") && Launcher.packageIconMap.containsKey(ids)) {
			iconName = Launcher.packageIconMap.get(ids);
		}

		// Suggest a store app matching the icon type of the missing entry
		switch (iconName) {
			case "phone":
				packageName = "com.lw.win10dialer";
				break;
			case "contacts":
				packageName = "com.lw.idialer";
				break;
			case "messaging":
				packageName = "com.google.android.apps.messaging";
				break;
			case "calculator":
				packageName = "com.google.android.calculator";
				break;
			case "camera":
				packageName = "com.google.android.apps.photos.scanner";
				break;
			case "calendar":
				packageName = "com.google.android.calendar";
				break;
			case "clock":
				packageName = "com.google.android.deskclock";
				break;
			case "music":
				packageName = "com.lw.metro.player";
				break;
			// Three icon types share one suggested package.
			case "gallery":
			case "file_manager":
			case "downloads":
				packageName = "com.lw.filemanager";
				break;
			case "settings":
				packageName = "com.google.android.apps.enterprise.cpanel";
				break;
			case "mail":
				packageName = "com.google.android.gm";
				break;
			case "browser":
				packageName = "com.android.chrome";
				break;
			default:
				break;
		}

		TextView tvapp = new TextView(context);
		tvapp.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		tvapp.setText(context.getResources().getString(R.string.installApp));
		Util.setFontSize(tvapp, AppConstant.FONT_SIZE30, typeface, Typeface.NORMAL);
		tvapp.setTextColor(Color.WHITE);
		tvapp.setGravity(Gravity.CENTER);
		tvapp.setEllipsize(TextUtils.TruncateAt.END);
		tvapp.setMaxLines(1);
		tvapp.setPadding(10, 10, 10, 10);
		relativeLayout.addView(tvapp);

		// The anonymous listener can only capture an effectively final variable, so the switch
		// result is copied here.
		final String finalPackageName = packageName;
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// If nothing handles the market: URI, startActivity throws and the exception
					// is swallowed; the dialog is still hidden below.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + finalPackageName)));
				} catch (Exception ignore) {
				}
				// Unlike the other button, this one hides the container only when it is currently
				// visible.
				if (AppConstant.launcherActivityDialogLayout != null && AppConstant.launcherActivityDialogLayout.getVisibility() == View.VISIBLE)
					AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
			}
		});
		return dialogLayout;
	}

}
