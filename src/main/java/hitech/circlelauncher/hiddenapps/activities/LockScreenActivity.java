/*
 * Asks for a four-digit PIN before the user can continue. onCreate builds the prompt, four masked
 * digit slots and a keypad entirely in code, sizing each part from the screen's pixel dimensions.
 * Each digit tile calls setPassWord, which fills the first empty slot. Once the fourth slot is
 * filled, setPassWord compares the digits with the PIN stored under SAVED_PASSWORD: a match
 * finishes the activity, and a mismatch clears every slot. A slot's "_" text is the only record of
 * whether it is empty, so setPassWord and the clear tile both test it. The static context, theme
 * colour and typeface must be set in onCreate before any tile is built, because getNumberTile
 * reads them.
 */
package hitech.circlelauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;

/**
 * A correct PIN takes effect only by finishing this activity. No result is set for the caller.
 */
public class LockScreenActivity extends Activity
{
    /**
     * Static so that getNumberTile and the click listeners can reach it. Each onCreate reassigns
     * it, so it always refers to the most recently created lock screen.
     */
    public static Context lockScreenCtx;

    /**
     * Raw pixel sizes read in onCreate. borderWidth is one sixtieth of the width, e.g. 1080 / 60 =
     * 18 px.
     */
    public static int screenWidth, screenHeight,borderWidth;
    /**
     * Derived from the screen size in onCreate before any view is built. The worked numbers are
     * given where they are computed.
     */
    int buttonSize,pinBoxWidth,tileWidth,tileHeight,pinSpacing,layoutMargin;
    static Activity lockActivity;
    /**
     * Hex colour stored without "#". Every use prepends "#" before Color.parseColor, so the stored
     * value must be 6 or 8 hex digits.
     */
    public static  String themeColor;
    public static Typeface typeface;
    SharedPreferences prefs;
    TextView passPrompt,firstDigit, secondDigit, thirdDigit, fourthDigit;
    /**
     * The real digits for each slot; the TextViews only show "*". They are joined in slot order
     * and compared as one string, so "0" counts like any other digit.
     */
    String firstDigitValue = "", secondDigitValue = "", thirdDigitValue = "", fourthDigitValue = "", extraText = "";
    //===============================================================================================================
    private LinearLayout getNumberTile(LinearLayout mLin, String txt, int width, int height)
    {
        // Builds one keypad key: a 5 px padded container of width by height, added to mLin,
        // holding a same-sized TextView with a white label on the theme colour. The container is
        // returned so the caller attaches the click listener to the whole tile. It reads
        // lockScreenCtx, typeface and themeColor, so these must already be set.
        LinearLayout mLin1 = new LinearLayout(lockScreenCtx);
        mLin1.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mLin1.setGravity(Gravity.CENTER);
        mLin1.setOrientation(LinearLayout.VERTICAL);
        mLin1.setPadding(5,5,5,5);
        // Added before the caller sets a listener, so the order of the calls fixes the
        // left-to-right order in the row, e.g. 1, 2, 3.
        mLin.addView(mLin1);
        TextView tv1 = new TextView(lockScreenCtx);
        tv1.setLayoutParams(new LinearLayout.LayoutParams(width,height));
        tv1.setText(txt);
        tv1.setGravity(Gravity.CENTER);
        Util.setFontSize(tv1, AppConstant.FONT_SIZE16, typeface, Typeface.NORMAL);
        tv1.setTextColor(Color.WHITE);
        tv1.setBackgroundColor(Color.parseColor("#" + themeColor));
        mLin1.addView(tv1);
        return mLin1;
    }
    private void test_passed()
    {
        // Success path: closing this screen is the only effect of a correct PIN.
        finish();
    }
    //===============================================================================================================
    private void setPassWord(String digit) {
        // Scans the slots left to right and fills the first one still showing "_", storing the
        // real digit and showing "*". If all four slots already show "*", no branch runs and the
        // digit is dropped.
        if (firstDigit.getText().toString().equalsIgnoreCase("_")) {
            firstDigitValue = digit;
            firstDigit.setText("*");
        } else if (secondDigit.getText().toString().equalsIgnoreCase("_")) {
            secondDigitValue = digit;
            secondDigit.setText("*");
        } else if (thirdDigit.getText().toString().equalsIgnoreCase("_")) {
            thirdDigitValue = digit;
            thirdDigit.setText("*");
        } else if (fourthDigit.getText().toString().equalsIgnoreCase("_")) {
            fourthDigitValue = digit;
            fourthDigit.setText("*");
        }
        // Runs after every digit but acts only once the fourth slot is filled. Success and failure
        // both leave the slots ready for the next step.
        if (!fourthDigit.getText().toString().equalsIgnoreCase("_")) {
            // Example: pressing 1, 2, 3, 4 builds "1234". With no PIN saved, the default "0000" is
            // expected, so only 0, 0, 0, 0 would pass.
            String enteredPassWord = firstDigitValue + secondDigitValue + thirdDigitValue + fourthDigitValue;
            String savedPass = prefs.getString("SAVED_PASSWORD", "0000");
            if (savedPass.equals(enteredPassWord)) {
                test_passed();
            } else {
                // On a wrong PIN, both the stored digits and the displayed slots are reset, so the
                // next press starts again at the first slot.
                firstDigitValue = "";
                secondDigitValue = "";
                thirdDigitValue = "";
                fourthDigitValue = "";
                firstDigit.setText("_");
                secondDigit.setText("_");
                thirdDigit.setText("_");
                fourthDigit.setText("_");
                Toast.makeText(getApplicationContext(), lockScreenCtx.getResources().getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
            }
        }
    }
    //===============================================================================================================
    private void doVibration() {
        // Vibrates for 100 ms. Any exception from getting or using the vibrator is printed and
        // swallowed, so the key press still completes without haptic feedback.
        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //===============================================================================================================
    @Override
    public void onBackPressed()
    {
        // Back closes the activity held in HiddenAppsActivity.hiddenAppsActivityCtx as well as
        // this one, so backing out of the lock screen does not return to that activity.
        HiddenAppsActivity.hiddenAppsActivityCtx.finish();
        finish();
    }
    //===============================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lock_activity);
        // Both statics must be assigned here, before any code below creates views with
        // lockScreenCtx.
        lockScreenCtx = this;
        lockActivity = this;
        // Same preferences file as ResetPassword, so the PIN, theme colour and font setting are
        // shared between the two screens.
        prefs = lockScreenCtx.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
        // Applied before any string resource is read below, so the prompt and labels use the
        // chosen language.
        Util.applyLanguage(lockActivity, prefs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        borderWidth = screenWidth / 60;
        // Falls back to "00FF00" when no theme colour has been saved.
        themeColor = prefs.getString("THEME_COLOR","00FF00");

        //typeface
        if (prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(lockScreenCtx.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        /* for status bar Color*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        //=====================================
        buttonSize = (screenWidth / 5) + 20;
        pinSpacing = (screenWidth / 30);
        layoutMargin = (screenWidth / 10);
        pinBoxWidth = (screenWidth / 6);
        tileWidth = screenWidth/3;
        // The four keypad rows share half the screen height: (1920 / 2) / 4 = 240 px each.
        tileHeight = (screenHeight/2) / 4;
        //============================================================================================================
        TextView textViewApp = (TextView) findViewById(R.id.textViewApp);
        Util.setFontSize(textViewApp, AppConstant.FONT_SIZE22, typeface, Typeface.NORMAL);
        ImageView imgLocked = (ImageView) findViewById(R.id.iVloclApp);
        imgLocked.setImageResource(R.drawable.open_key);
        //======================================================First Layout at top===================================
        LinearLayout nextLayResetUI = (LinearLayout) findViewById(R.id.nextLayResetUI);
        // Keypad container: 960 + 108 = 1068 px tall on a 1920 px screen, which leaves 108 px
        // beyond the four 240 px rows.
        LinearLayout.LayoutParams mParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) + layoutMargin);
        mParams1.setMargins(0, 0, 0, 0);
        nextLayResetUI.setLayoutParams(mParams1);
        //==============================================================================================================
        LinearLayout subLayout1 = (LinearLayout) findViewById(R.id.subLayout1);
        // PIN area: 960 - 108 = 852 px. Together with the 1068 px keypad container this adds up to
        // the full 1920 px height.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) - layoutMargin);
        mParams.setMargins(0, 0, 0, 0);
        subLayout1.setLayoutParams(mParams);
        //===============================================================================================================
        LinearLayout imgBackLay = (LinearLayout) findViewById(R.id.imgBackLay);
        // Ring drawn as an oval outline 10 px wide in the theme colour.
        GradientDrawable shapeBg = new GradientDrawable();
        shapeBg.setStroke(10, Color.parseColor("#"+themeColor));
        shapeBg.setShape(GradientDrawable.OVAL);
        shapeBg.setCornerRadius(10);
        imgBackLay.setBackgroundDrawable(shapeBg);
        //===============================================================================================================
        passPrompt = new TextView(lockScreenCtx);
        LinearLayout.LayoutParams mParamsPrompt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParamsPrompt.setMargins(0, 0, 0, 0);
        passPrompt.setLayoutParams(mParamsPrompt);
        passPrompt.setGravity(Gravity.CENTER);
        passPrompt.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(passPrompt, AppConstant.FONT_SIZE23, typeface, Typeface.NORMAL);
        passPrompt.setText(lockScreenCtx.getResources().getString(R.string.pleaseEnterPass));
        // Puts half the pin spacing (18 px on a 1080 px screen) between the prompt and the PIN
        // box.
        passPrompt.setPadding(0, 0, 0, pinSpacing/2);
        subLayout1.addView(passPrompt);
        //===============================================================================================================
        //*Password boxes*
        LinearLayout passWordLay = new LinearLayout(lockScreenCtx);
        // PIN box size: width 1080 - 90 = 990 px, height 90 + 30 = 120 px on a 1080 px screen.
        LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(screenWidth - (pinBoxWidth/2), (pinBoxWidth/2)+(pinBoxWidth/6));
        mParams2.setMargins(0, 0, 0, 0);
        passWordLay.setLayoutParams(mParams2);
        passWordLay.setGravity(Gravity.CENTER);
        passWordLay.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable shapeBg1 = new GradientDrawable();
        shapeBg1.setStroke(2, Color.parseColor("#"+themeColor));
        shapeBg1.setShape(GradientDrawable.RECTANGLE);
        shapeBg1.setCornerRadius(10);
        passWordLay.setBackgroundDrawable(shapeBg1);
        subLayout1.addView(passWordLay);
        //===============================================================================================================
        firstDigit = new TextView(lockScreenCtx);
        LinearLayout.LayoutParams mParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstDigit.setLayoutParams(mParams3);
        firstDigit.setGravity(Gravity.CENTER);
        firstDigit.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(firstDigit, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        firstDigit.setText("_");
        passWordLay.addView(firstDigit);
        //===============================================================================================================
        secondDigit = new TextView(lockScreenCtx);
        LinearLayout.LayoutParams mParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins appear on both sides of the second slot and only on the right of the third. This
        // puts one pinSpacing (36 px) between each adjacent pair of the four slots.
        mParams4.setMargins(pinSpacing, 0, pinSpacing, 0);
        secondDigit.setLayoutParams(mParams4);
        secondDigit.setGravity(Gravity.CENTER);
        secondDigit.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(secondDigit, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        secondDigit.setText("_");
        passWordLay.addView(secondDigit);
        //===============================================================================================================
        thirdDigit = new TextView(lockScreenCtx);
        LinearLayout.LayoutParams mParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams5.setMargins(0, 0, pinSpacing, 0);
        thirdDigit.setLayoutParams(mParams5);
        thirdDigit.setGravity(Gravity.CENTER);
        thirdDigit.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(thirdDigit, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        thirdDigit.setText("_");
        passWordLay.addView(thirdDigit);
        //===============================================================================================================
        fourthDigit = new TextView(lockScreenCtx);
        LinearLayout.LayoutParams mParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams6.setMargins(0, 0, 0, 0);
        fourthDigit.setLayoutParams(mParams6);
        fourthDigit.setGravity(Gravity.CENTER);
        fourthDigit.setTextColor(Color.parseColor("#"+themeColor));
        Util.setFontSize(fourthDigit, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        fourthDigit.setText("_");
        passWordLay.addView(fourthDigit);
        //===============================================================================================================
        TextView forgotPass = new TextView(lockScreenCtx);
        LinearLayout.LayoutParams mParamsForgotPass = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParamsForgotPass.setMargins(0, 0, 0, 0);
        forgotPass.setLayoutParams(mParamsForgotPass);
        // Spans the full screen width, so right gravity puts the link against the right edge.
        forgotPass.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        forgotPass.setText(lockScreenCtx.getResources().getString(R.string.forgotPass));
        Util.setFontSize(forgotPass, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        // Padding of one sixtieth of the width, e.g. 18 px on a 1080 px screen.
        int sp2 = screenWidth/60;
        forgotPass.setPadding(sp2, sp2, sp2, sp2);
        forgotPass.setTextColor(Color.parseColor("#FFFFFF"));
        subLayout1.addView(forgotPass);
        forgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ResetPassword opens on top. This lock screen stays underneath and is shown again
                // when that screen finishes.
                lockScreenCtx.startActivity(new Intent(LockScreenActivity.this, ResetPassword.class));
            }
        });
        //===============================================================================================================
        //*second layout 2 layout for showing numbers*
        //===============================================================================================================
        //first row
        LinearLayout parentLay3 = new LinearLayout(lockScreenCtx);
        // Each keypad row is screenWidth by tileHeight and is added to nextLayResetUI in
        // top-to-bottom order: 1-3, 4-6, 7-9, then 0 and clear.
        parentLay3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,tileHeight));
        parentLay3.setGravity(Gravity.CENTER);
        parentLay3.setOrientation(LinearLayout.HORIZONTAL);
        nextLayResetUI.addView(parentLay3);

        // Each digit tile calls setPassWord first, then vibrates and animates. If that digit
        // completes a correct PIN, finish() has already been requested but the feedback still
        // runs.
        LinearLayout mLin = getNumberTile(parentLay3,"1",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("1");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });

        mLin = getNumberTile(parentLay3,"2",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("2");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });

        mLin = getNumberTile(parentLay3,"3",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("3");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });
        //===============================================================================================================
        //second row
        LinearLayout parentLay4 = new LinearLayout(lockScreenCtx);
        parentLay4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,tileHeight));
        parentLay4.setGravity(Gravity.CENTER);
        parentLay4.setOrientation(LinearLayout.HORIZONTAL);
        nextLayResetUI.addView(parentLay4);

        mLin = getNumberTile(parentLay4,"4",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("4");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });

        mLin = getNumberTile(parentLay4,"5",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("5");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });

        mLin = getNumberTile(parentLay4,"6",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("6");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });
        //===============================================================================================================
        //third row
        LinearLayout parentLay5 = new LinearLayout(lockScreenCtx);
        parentLay5.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,tileHeight));
        parentLay5.setOrientation(LinearLayout.HORIZONTAL);
        parentLay5.setGravity(Gravity.CENTER);
        nextLayResetUI.addView(parentLay5);

        mLin  = getNumberTile(parentLay5,"7",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("7");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });

        mLin = getNumberTile(parentLay5,"8",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("8");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });

        mLin = getNumberTile(parentLay5,"9",tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassWord("9");
                doVibration();
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
            }
        });
        //===============================================================================================================
        //fourth
        LinearLayout parentLay6 = new LinearLayout(lockScreenCtx);
        parentLay6.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,tileHeight));
        parentLay6.setGravity(Gravity.CENTER);
        parentLay6.setOrientation(LinearLayout.HORIZONTAL);
        nextLayResetUI.addView(parentLay6);
        //===============================================================================================================
        mLin = getNumberTile(parentLay6,"0",tileWidth * 2,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setPassWord("0");
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
                doVibration();
            }
        });
        //===============================================================================================================
        mLin = getNumberTile(parentLay6,lockScreenCtx.getResources().getString(R.string.clr),tileWidth,tileHeight);
        mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(lockScreenCtx, R.anim.image_click));
                doVibration();
                // Scans right to left and resets the last filled slot's display to "_". The stored
                // digit is left in place, but setPassWord overwrites it because it fills the first
                // "_" slot. Example: after 1, 2, 3, clear blanks the third slot; pressing 9
                // refills it, so the entry continues as 1, 2, 9.
                if (!fourthDigit.getText().toString().equalsIgnoreCase("_")) {
                    fourthDigit.setText("_");
                } else if (!thirdDigit.getText().toString().equalsIgnoreCase("_")) {
                    thirdDigit.setText("_");
                } else if (!secondDigit.getText().toString().equalsIgnoreCase("_")) {
                    secondDigit.setText("_");
                } else if (!firstDigit.getText().toString().equalsIgnoreCase("_")) {
                    firstDigit.setText("_");
                }
            }
        });
        //===============================================================================================================
        Util.setScreenSize(lockActivity);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Reapplies the language each time the screen returns to the foreground, e.g. when coming
        // back from ResetPassword.
        Util.applyLanguage(lockActivity, prefs);
    }
}
