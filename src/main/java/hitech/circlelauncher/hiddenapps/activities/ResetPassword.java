/*
 * Recovery screen for a forgotten PIN. It shows the saved security question and compares the typed
 * answer with the saved one, ignoring case. A correct answer opens ResetPasswordLockScreen on top
 * of this screen; a wrong one reveals the hint view and shows a toast. Tapping the hint shows the
 * first character of the saved answer, and tapping the back image closes the screen. It reads the
 * same preferences file, theme colour and font setting as the lock screen.
 */
package hitech.circlelauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;

public class ResetPassword extends Activity implements View.OnClickListener {
    public static int screenWidth,screenHeight;
    public static Activity resetPassActivityCtx;
    Context resetCtx;
    public static Typeface typeface;
    public static  String themeColor;
    SharedPreferences prefs;
    //TextView
    TextView hintView, doneView, questionView;
    EditText answerEdit;
    ImageView backImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        resetPassActivityCtx = this;
        resetCtx = this;
        // Same file as LockScreenActivity. The question and answer are read here under
        // SAVED_SECURITY_QUE and SAVED_SECURITY_ANS.
        prefs = getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
        Util.applyLanguage(resetPassActivityCtx,prefs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        themeColor = prefs.getString("THEME_COLOR","00FF00");
        //typeface
        if (prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(resetCtx.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
         /* for status bar Color*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        //views
        TextView getSecurityCode = (TextView) findViewById(R.id.textView);
        Util.setFontSize(getSecurityCode, AppConstant.FONT_SIZE10,typeface, Typeface.NORMAL);
        answerEdit = (EditText) findViewById(R.id.editText);
        Util.setFontSize(answerEdit, AppConstant.FONT_SIZE20,typeface, Typeface.NORMAL);
        Util.setGradientRectangleTV(answerEdit,"00000000",themeColor,2,10);
        questionView = (TextView) findViewById(R.id.textView4);
        doneView = (TextView) findViewById(R.id.doneBtn);
        Util.setGradientRectangleTV(doneView,"00000000",themeColor,2,10);
        // One listener serves the done button, back image and hint view; onClick tells them apart
        // by view id.
        doneView.setOnClickListener(this);
        Util.setFontSize(doneView, AppConstant.FONT_SIZE20,typeface, Typeface.NORMAL);
        backImage = (ImageView) findViewById(R.id.imageView);
        hintView = (TextView) findViewById(R.id.hintTv);
        hintView.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(hintView, AppConstant.FONT_SIZE20,typeface, Typeface.NORMAL);
        backImage.setOnClickListener(this);
        hintView.setOnClickListener(this);
        Util.setFontSize(hintView, AppConstant.FONT_SIZE20,typeface, Typeface.NORMAL);

        TextView textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(textView2, AppConstant.FONT_SIZE20,typeface, Typeface.NORMAL);
        TextView textView5 = (TextView) findViewById(R.id.textView5);
        textView5.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(textView5, AppConstant.FONT_SIZE20,typeface, Typeface.NORMAL);

        //set question
        String questionStr = prefs.getString("SAVED_SECURITY_QUE", "no question");
        questionView.setText(questionStr);
        Util.setGradientRectangleTV(questionView,"00000000",themeColor,2,10);
        Util.setFontSize(questionView, AppConstant.FONT_SIZE20,typeface, Typeface.NORMAL);
        Util.setScreenSize(resetPassActivityCtx);
    }
    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.imageView:
                finish();
                break;
            case R.id.hintTv:
                // Re-read on every tap, so a newly saved answer is used without recreating the
                // screen.
                String hintSet = prefs.getString("SAVED_SECURITY_ANS", "none");
                // Shows the localized hint label, a space, then the answer's first character. With
                // nothing saved, the default "none" yields "n".
                hintView.setText(getResources().getString(R.string.answerHint) + " " + hintSet.charAt(0));
                break;
            case R.id.doneBtn:
                String answer = prefs.getString("SAVED_SECURITY_ANS", "none");
                // Case-insensitive but untrimmed: "Paris" matches "paris", but a trailing space
                // makes it differ. This screen stays open underneath the one it starts.
                if (answer.equalsIgnoreCase(answerEdit.getText().toString())) {
                    Intent resetIntent = new Intent(ResetPassword.this, ResetPasswordLockScreen.class);
                    startActivity(resetIntent);
                } else {
                    // Reveals the hint view after a mismatch so the user can tap it for the first
                    // letter.
                    hintView.setVisibility(View.VISIBLE);
                    Toast.makeText(ResetPassword.this, getResources().getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Reapplies the language whenever the screen returns to the foreground, e.g. after
        // ResetPasswordLockScreen closes.
        Util.applyLanguage(resetPassActivityCtx,prefs);
    }
}
