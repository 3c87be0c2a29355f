package hitech.circlelauncher;

import android.view.View;
import android.widget.RelativeLayout;

import hitech.circlelauncher.dialogs.BindAppDialog;

/**
 * Click and long click of a home tile. The tile carries its app in the tags that Util.setTags
 * sets. Both select the tile for rebinding (the app-not-found dialog's Change App rebinds it too);
 * a click opens the app, a long click shows the bind dialog.
 */
public class MyListener implements View.OnClickListener, View.OnLongClickListener {

    @Override
    public void onClick(View v) {
        AppConstant.SELECTED_VIEW = v;
        Util.openApp(v.getContext(), (String) v.getTag(R.string.APP_PACKAGE_NAME));
    }

    @Override
    public boolean onLongClick(View v) {
        AppConstant.SELECTED_VIEW = v;
        RelativeLayout layout = (RelativeLayout) AppConstant.launcherActivityDialogLayout.getChildAt(0);
        layout.removeAllViews();
        layout.addView(BindAppDialog.getBindAppDialogView(v.getContext(), Launcher.screenWidth, Launcher.themeColor,
                (String) v.getTag(R.string.APP_NAME), (String) v.getTag(R.string.APP_PACKAGE_NAME), Launcher.typeface));
        AppConstant.launcherActivityDialogLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
