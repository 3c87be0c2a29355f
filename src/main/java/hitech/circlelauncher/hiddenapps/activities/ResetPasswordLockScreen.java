package hitech.circlelauncher.hiddenapps.activities;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import hitech.circlelauncher.hiddenapps.fragment.SetPassWordPage;

/**
 * Opened by ResetPassword after a correct security answer. It shows the same PIN page as the
 * set-up, where the new PIN is entered twice and saved, then closes the reset chain so the hidden
 * apps list is shown.
 */
public class ResetPasswordLockScreen extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SetPassWordPage.init(0)).commit();
        }
    }

    /**
     * Called once the new PIN is saved: finishes the answer screen, the lock screen and this one.
     */
    public void closeResetChain() {
        if (ResetPassword.resetPassActivityCtx != null)
            ResetPassword.resetPassActivityCtx.finish();
        if (LockScreenActivity.lockActivity != null)
            LockScreenActivity.lockActivity.finish();
        finish();
    }
}
