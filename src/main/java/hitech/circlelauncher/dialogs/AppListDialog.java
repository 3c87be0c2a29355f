/*
 * Builds a square dialog view with a title and three stacked buttons: uninstall, hide and app
 * info. The ids string is split on "##", and its second part is used as the package name for the
 * uninstall and info actions. The hide action instead stores the whole ids string through
 * DatabaseConn and then rebuilds the all-apps list. Each button does its action and then hides the
 * shared AppConstant.launcherActivityDialogLayout if it is set, so the caller must host the
 * returned layout inside that container.
 */
package hitech.circlelauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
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
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.fragments.PageFragmentAllApps;

public class AppListDialog {

	/**
	 * All sizes come from dHeight. For example, dHeight 800 gives sideMargin 20 and wh = 800 - 120
	 * = 680, so the dialog is a 680x680 square.
	 */
	public static RelativeLayout getAppListDialogView(final Context context, int dHeight, String title, final String ids, String dialogStyle, final SharedPreferences preferences, Typeface typeface) {
		int sideMargin = dHeight / 40;

		int wh = dHeight - (sideMargin * 6);
		final RelativeLayout dialogLayout = new DialogView(context, dialogStyle);
		dialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(wh, wh));
		dialogLayout.setBackgroundColor(Color.TRANSPARENT);
		// Splitting on "##" turns "label##com.pkg" into {"label", "com.pkg"}, so parts[1] is the
		// package that the uninstall and info clicks act on.
		final String[] parts = ids.split("##");

		TextView tvTitle = new TextView(context);
		// The title is wh - 8*sideMargin wide and starts at 4*sideMargin, which centres it
		// horizontally. With wh 680 it is 520 wide and 97 tall, at y = 61.
		tvTitle.setLayoutParams(new RelativeLayout.LayoutParams((wh - sideMargin * 8), (wh / 7)));
		tvTitle.setText(title);
		tvTitle.setX(sideMargin * 4);
		tvTitle.setY(wh / 11);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);
		tvTitle.setMaxLines(1);
		tvTitle.setGravity(Gravity.CENTER);
		dialogLayout.addView(tvTitle);
		tvTitle.setPadding(10, 0, 10, 0);
		Util.setFontSize(tvTitle, AppConstant.FONT_SIZE20, typeface, Typeface.NORMAL);
		Util.setGradientRectangleTV(tvTitle, "00000000", dialogStyle, sideMargin / 4, Color.TRANSPARENT);

		// top is half the dialog side, and the button width iHeight adds wh/8 to it. With wh 680
		// that is 85 + 340 = 425, and the button height iHeight/6 + vMargin is 70 + 10 = 80.
		int top = wh / 2;
		int iHeight = wh / 8 + top;
		int vMargin = sideMargin / 2;

		RelativeLayout rl = new DialogButtonView(context, dialogStyle);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(iHeight, iHeight / 6 + vMargin));
		rl.setBackgroundColor(Color.TRANSPARENT);
		// Setting x to top - iHeight/2 centres the button: 340 - 212 = 128. The y value works out
		// to 340 - 70 - 10 - 20 = 240, so this is the upper button.
		rl.setX((top - (iHeight / 2)));
		rl.setY(top - iHeight / 6 - vMargin - sideMargin);
		dialogLayout.addView(rl);

		TextView tvApp = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		tvApp.setLayoutParams(params);
		tvApp.setText(context.getResources().getString(R.string.uninstallApp));
		tvApp.setPadding(sideMargin, 0, sideMargin, 0);
		tvApp.setTextColor(Color.WHITE);
		tvApp.setGravity(Gravity.CENTER);
		rl.addView(tvApp);
		tvApp.setEllipsize(TextUtils.TruncateAt.END);
		tvApp.setMaxLines(1);
		Util.setFontSize(tvApp, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);

		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String packageName = parts[1];
				Intent uninstallIntent;
				// A package: URI is what ACTION_UNINSTALL_PACKAGE expects; that action exists from
				// API level 14, which is why the SDK check is made.
				Uri packageUri = Uri.parse("package:" + packageName);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
				else
					uninstallIntent = null;

				context.startActivity(uninstallIntent);
				// The preference is written right after the uninstaller is launched, before the
				// user has confirmed or cancelled the uninstall.
				preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
				if (AppConstant.launcherActivityDialogLayout != null)
					AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
			}
		});

		RelativeLayout rl1 = new DialogButtonView(context, dialogStyle);
		rl1.setLayoutParams(new RelativeLayout.LayoutParams(iHeight, iHeight / 6 + vMargin));
		rl1.setBackgroundColor(Color.TRANSPARENT);
		dialogLayout.addView(rl1);
		rl1.setX((top - (iHeight / 2)));
		// The middle button sits at 340 + 80*3/4 - 20 = 380, leaving a 60-pixel gap below the
		// uninstall button, which spans 240 to 320.
		rl1.setY(top + ((iHeight / 6 + vMargin) * 3 / 4) - sideMargin);

		TextView tvHide = new TextView(context);
		params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		tvHide.setLayoutParams(params);
		tvHide.setText(context.getResources().getString(R.string.hideApp));
		tvHide.setPadding(sideMargin, 0, sideMargin, 0);
		tvHide.setTextColor(Color.WHITE);
		tvHide.setGravity(Gravity.CENTER);
		tvHide.setEllipsize(TextUtils.TruncateAt.END);
		tvHide.setMaxLines(1);
		rl1.addView(tvHide);
		Util.setFontSize(tvHide, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);

		rl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The connection is opened, used once and closed inside the click. The full ids
				// string, not just the package, is what gets recorded.
				DatabaseConn dbConn = new DatabaseConn(context);
				dbConn.open();
				dbConn.insertAppToLock(ids);
				dbConn.close();
				// The hidden flag is set before changeListType rebuilds the list from the
				// preferences.
				AppConstant.IS_APP_HIDDEN = true;
				PageFragmentAllApps.changeListType(context, preferences);
				Toast.makeText(context, context.getResources().getString(R.string.appHided), Toast.LENGTH_SHORT).show();
				if (AppConstant.launcherActivityDialogLayout != null)
					AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
			}
		});

		RelativeLayout rl2 = new DialogButtonView(context, dialogStyle);
		rl2.setLayoutParams(new RelativeLayout.LayoutParams(iHeight, iHeight / 6 + vMargin));
		rl2.setBackgroundColor(Color.TRANSPARENT);
		dialogLayout.addView(rl2);
		rl2.setX((top - (iHeight / 2)));
		// The bottom button sits at 340 + 80*5/2 - 20 = 520, below the hide button, which spans
		// 380 to 460.
		rl2.setY(top + ((iHeight / 6 + vMargin) * 5 / 2) - sideMargin);

		TextView tvDetails = new TextView(context);
		params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		tvDetails.setLayoutParams(params);
		tvDetails.setPadding(sideMargin, 0, sideMargin, 0);
		tvDetails.setText(context.getResources().getString(R.string.appInfo));
		tvDetails.setTextColor(Color.WHITE);
		tvDetails.setGravity(Gravity.CENTER);
		tvDetails.setEllipsize(TextUtils.TruncateAt.END);
		tvDetails.setMaxLines(1);
		rl2.addView(tvDetails);
		Util.setFontSize(tvDetails, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);

		rl2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard skips the settings screen when ids had no "##" part, but the dialog is
				// still hidden.
				if (parts.length > 1)
					startApplicationDetailsActivity(parts[1], context);
				if (AppConstant.launcherActivityDialogLayout != null)
					AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
			}
		});

		return dialogLayout;
	}

	/**
	 * Opens the system App info screen for packageName through ACTION_APPLICATION_DETAILS_SETTINGS
	 * with a "package:" data URI.
	 */
	private static void startApplicationDetailsActivity(String packageName, Context context) {
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		String uri = "package:" + packageName;
		intent.setData(Uri.parse(uri));
		context.startActivity(intent);
	}
}
