/*
 * A PIN keypad built in code: onCreateView lays out a four-slot display and ten digit tiles plus a
 * clear tile, and every digit tap goes through the static setPassWord. That method fills the first
 * slot still showing "_". When the fourth slot fills, the first entry is kept and the slots are
 * emptied for a second entry. The second and later entries are compared with the first until one
 * matches. Views, context, preferences and entered digits live in static fields shared by every
 * instance, so setPassWord only works once onCreateView has filled them. The slot texts themselves
 * are the record of how many digits have been entered.
 */
package hitech.circlelauncher.hiddenapps.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.hiddenapps.activities.ConfigureActivity;
import hitech.circlelauncher.hiddenapps.activities.ResetPasswordLockScreen;

/**
 * Page that takes a 4-digit PIN twice and, when both entries match, stores it under
 * "SAVED_PASSWORD" and moves the ConfigureActivity pager to item 1, or, in a reset, closes the
 * reset screens.
 */
public class SetPassWordPage extends Fragment {

    public SetPassWordPage() {
    }

    /**
     * Set in onCreate from the "val" argument, or 1 when the fragment has no arguments.
     */
    int pageValue = 1;
    /**
     * Static so that the static setPassWord can reach them; every instance shares them, so the
     * page whose onCreateView ran last owns the slot views and context.
     */
    static SharedPreferences preferences;
    /**
     * Each slot shows "_" when empty and "*" when filled; setPassWord and the clear tile read this
     * text to find the next position.
     */
    static TextView slot1View, slot2View, slot3View, slot4View, titleView;
    static Context activityContext;
    static boolean isFirstEntry;
    /**
     * Digits are kept as one-character strings so they can be joined into the PIN; firstPassword
     * holds the first complete entry.
     */
    static String digit1 = "", digit2 = "", digit3 = "", digit4 = "", firstPassword;
    /**
     * Hex digits without a leading '#', which is added each time it is passed to Color.parseColor.
     */
    static String themeColor;
    static int screenWidth, screenHeight;
    Bundle savedState;
    /**
     * Pixel sizes derived from the screen size in onCreateView.
     */
    int iconSize, boxWidth, smallMargin,spacing,tileWidth,tileHeight;

    /**
     * Vibrates for 100 ms on each tap unless the "IS_APP_VIB" preference is false; it is true when
     * absent.
     */
    private void doVibration() {
        try {
            if (preferences.getBoolean("IS_APP_VIB", true)) {
                Vibrator v = (Vibrator) activityContext.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 100 milliseconds
                v.vibrate(100);
            }
        } catch (Exception e) {
            // Any failure here is only printed, so the click handler still goes on to play its tap
            // animation.
            e.printStackTrace();
        }
    }

    /**
     * Builds one keypad tile: a tileWidth by tileHeight container with 5-pixel padding, appended
     * to the given row, holding a centred white label on a theme-coloured background. The
     * container is returned so the caller can attach the click listener to the whole tile.
     */
    private LinearLayout getNumberTile(LinearLayout layoutLL, String value, int tileWidth, int tileHeight) {
        LinearLayout parentLayout = new LinearLayout(activityContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tileWidth, tileHeight);
        parentLayout.setLayoutParams(layoutParams);
        parentLayout.setGravity(Gravity.CENTER);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setPadding(5, 5, 5, 5);
        layoutLL.addView(parentLayout);
        //Label of the tile
        TextView mTv = new TextView(activityContext);
        // The label is sized the same as its tile rather than wrapping its text.
        layoutParams = new LinearLayout.LayoutParams(tileWidth, tileHeight);
        mTv.setLayoutParams(layoutParams);
        mTv.setText(value);
        mTv.setGravity(Gravity.CENTER);
        Util.setFontSize(mTv, AppConstant.FONT_SIZE16, ConfigureActivity.typeface, Typeface.NORMAL);
        mTv.setTextColor(Color.WHITE);
        // Throws IllegalArgumentException if the stored theme colour is not valid hex.
        mTv.setBackgroundColor(Color.parseColor("#" + themeColor));
        parentLayout.addView(mTv);
        return parentLayout;
    }

    /**
     * Factory that stores val in the fragment arguments, which the framework keeps across
     * recreation, for onCreate to read back.
     */
    public static SetPassWordPage init(int val) {
        SetPassWordPage fragment = new SetPassWordPage();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Because this flag is static, creating any instance restarts the two-step entry; the old
        // firstPassword is overwritten before it is read again.
        isFirstEntry = true;
        pageValue = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Must come first: every view below and the static setPassWord use this context.
        activityContext = getActivity();
        View layout = inflater.inflate(R.layout.set_password_layout, container, false);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For a 1080-pixel-wide screen this gives iconSize 236, smallMargin 36, spacing 108,
        // boxWidth 180 and tileWidth 360; integer division drops fractions.
        iconSize = screenWidth /5 + 20;
        smallMargin = screenWidth / 30;
        spacing = screenWidth / 10;
        boxWidth = screenWidth / 6;
        tileWidth=screenWidth/3;
        // One eighth of the screen height, for example 240 on a 1920-pixel screen; each keypad row
        // uses the same height.
        tileHeight=screenHeight/8;
        preferences = activityContext.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);
        // Falls back to "00FF00" when no theme has been saved.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        RelativeLayout mainLayout = layout.findViewById(R.id.app_Icon_IV_Layout);
        Util.setGradientOval(mainLayout, "000000", themeColor, screenWidth / 100);
        ImageView mImage = new ImageView(activityContext);

        TextView mTv = layout.findViewById(R.id.app_Name_TV);
        Util.setFontSize(mTv, AppConstant.FONT_SIZE14, ConfigureActivity.typeface, Typeface.NORMAL);

        LinearLayout mainVerticalLayout = layout.findViewById(R.id.nextLayoutUI);

        LinearLayout titleLL = new LinearLayout(activityContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Half the spacing goes below the title block, separating it from the keypad.
        lp.setMargins(0, 0, 0, spacing/2);
        titleLL.setLayoutParams(lp);
        titleLL.setGravity(Gravity.CENTER);
        titleLL.setOrientation(LinearLayout.VERTICAL);
        mainVerticalLayout.addView(titleLL);

        titleView = new TextView(activityContext);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(lp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#" + themeColor));
        Util.setFontSize(titleView, AppConstant.FONT_SIZE22, ConfigureActivity.typeface, Typeface.NORMAL);
        titleView.setPadding(10, 10, 10, 10);
        // The title starts as the set prompt; setPassWord switches it to the enter-again prompt
        // after the first four digits.
        titleView.setText(activityContext.getResources().getString(R.string.setPassword));
        titleLL.addView(titleView);

        //PassWord Box Layout============================================================================
        LinearLayout passWordLL = new LinearLayout(getContext());
        // The box is one boxWidth narrower than the screen and boxWidth/2 + boxWidth/3 tall, for
        // example 900 by 90 + 60 = 150 on a 1080-pixel screen.
        lp = new LinearLayout.LayoutParams(screenWidth - boxWidth, boxWidth / 2 + boxWidth / 3);
        lp.setMargins(0, spacing / 2, 0, 0);
        passWordLL.setLayoutParams(lp);
        passWordLL.setGravity(Gravity.CENTER);
        passWordLL.setOrientation(LinearLayout.HORIZONTAL);
        Util.setGradientRectangle(passWordLL, "00000000", themeColor, 2, 7);
        titleLL.addView(passWordLL);

        slot1View = new TextView(activityContext);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        slot1View.setLayoutParams(lp);
        slot1View.setGravity(Gravity.CENTER);
        slot1View.setTextColor(Color.parseColor("#" + themeColor));
        Util.setFontSize(slot1View, AppConstant.FONT_SIZE20, ConfigureActivity.typeface, Typeface.NORMAL);
        // Every slot starts as "_", meaning empty, which is what setPassWord looks for.
        slot1View.setText("_");
        passWordLL.addView(slot1View);

        slot2View = new TextView(activityContext);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the second and third slots carry side margins, spacing the four characters by
        // smallMargin.
        lp.setMargins(smallMargin, 0, smallMargin, 0);
        slot2View.setLayoutParams(lp);
        slot2View.setGravity(Gravity.CENTER);
        slot2View.setTextColor(Color.parseColor("#" + themeColor));
        Util.setFontSize(slot2View, AppConstant.FONT_SIZE20, ConfigureActivity.typeface, Typeface.NORMAL);
        slot2View.setText("_");
        passWordLL.addView(slot2View);

        slot3View = new TextView(activityContext);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, smallMargin, 0);
        slot3View.setLayoutParams(lp);
        slot3View.setGravity(Gravity.CENTER);
        slot3View.setTextColor(Color.parseColor("#" + themeColor));
        Util.setFontSize(slot3View, AppConstant.FONT_SIZE20, ConfigureActivity.typeface, Typeface.NORMAL);
        slot3View.setText("_");
        passWordLL.addView(slot3View);

        slot4View = new TextView(activityContext);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        slot4View.setLayoutParams(lp);
        slot4View.setGravity(Gravity.CENTER);
        slot4View.setTextColor(Color.parseColor("#" + themeColor));
        Util.setFontSize(slot4View, AppConstant.FONT_SIZE20, ConfigureActivity.typeface, Typeface.NORMAL);
        slot4View.setText("_");
        passWordLL.addView(slot4View);

        // Tile Layout ==========================================================================================//
        LinearLayout tile1ll = new LinearLayout(getContext());
        // Each row spans the full screen width, and its three tiles of a third each fill it.
        tile1ll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight/8));
        tile1ll.setGravity(Gravity.CENTER);
        tile1ll.setOrientation(LinearLayout.HORIZONTAL);
        mainVerticalLayout.addView(tile1ll);

        final LinearLayout firstNumberll = getNumberTile(tile1ll, "1",tileWidth,tileHeight);
        firstNumberll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The digit is recorded before the vibration and animation, so a completing tap
                // has already saved or reset the entry when these run.
                setPassWord("1");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        final LinearLayout secondNumberLL = getNumberTile(tile1ll, "2",tileWidth,tileHeight);
        secondNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("2");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        final LinearLayout thirdNumberLL = getNumberTile(tile1ll, "3",tileWidth,tileHeight);
        thirdNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("3");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        // Tile Layout ==========================================================================================//
        LinearLayout tile2ll = new LinearLayout(getContext());
        tile2ll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight/8));
        tile2ll.setGravity(Gravity.CENTER);
        tile2ll.setOrientation(LinearLayout.HORIZONTAL);
        mainVerticalLayout.addView(tile2ll);

        final LinearLayout fourNumberLL = getNumberTile(tile2ll, "4",tileWidth,tileHeight);
        fourNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("4");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        final LinearLayout fiveNumberLL = getNumberTile(tile2ll, "5",tileWidth,tileHeight);
        fiveNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("5");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        final LinearLayout sixNumberLL = getNumberTile(tile2ll, "6",tileWidth,tileHeight);
        sixNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("6");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        // Tile Layout ==========================================================================================//
        LinearLayout tile3ll = new LinearLayout(getContext());
        tile3ll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight/8));
        tile3ll.setOrientation(LinearLayout.HORIZONTAL);
        tile3ll.setGravity(Gravity.CENTER);
        mainVerticalLayout.addView(tile3ll);

        final LinearLayout sevenNumberLL = getNumberTile(tile3ll, "7",tileWidth,tileHeight);
        sevenNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("7");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        final LinearLayout eightNumberLL = getNumberTile(tile3ll, "8",tileWidth,tileHeight);
        eightNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("8");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        final LinearLayout nineNumberLL = getNumberTile(tile3ll, "9",tileWidth,tileHeight);
        nineNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("9");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        // Tile Layout ==========================================================================================//
        LinearLayout tile4ll = new LinearLayout(getContext());
        tile4ll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight/8));
        tile4ll.setGravity(Gravity.CENTER);
        tile4ll.setOrientation(LinearLayout.HORIZONTAL);
        mainVerticalLayout.addView(tile4ll);

        // The zero tile is two tiles wide so that, with the clear tile, the last row also fills
        // the screen width.
        final LinearLayout zeroNumberLL = getNumberTile(tile4ll, "0",(tileWidth*2),tileHeight);
        zeroNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPassWord("0");
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
            }
        });

        // The clear tile enters no digit; it only steps the display back.
        final LinearLayout clrNumberLL = getNumberTile(tile4ll, activityContext.getResources().
                getString(R.string.clr),tileWidth,tileHeight);
        clrNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doVibration();
                view.startAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.image_click));
                // Empties the last filled slot, checking from the fourth back to the first, and
                // does nothing when all four are empty. The digit fields are left as they are; the
                // next tap fills that slot again and overwrites its digit, so clearing slot 3 and
                // tapping 7 sets digit3 to "7".
                if (!slot4View.getText().toString().equalsIgnoreCase("_")) {
                    slot4View.setText("_");
                } else if (!slot3View.getText().toString().equalsIgnoreCase("_")) {
                    slot3View.setText("_");
                } else if (!slot2View.getText().toString().equalsIgnoreCase("_")) {
                    slot2View.setText("_");
                } else if (!slot1View.getText().toString().equalsIgnoreCase("_")) {
                    slot1View.setText("_");
                }
            }
        });

        return layout;
    }

    /**
     * Called by every digit tile. It places the digit in the first empty slot, then, once all four
     * slots are filled, either stores the first entry or checks the second against it. A fifth tap
     * cannot happen, because a full display is always emptied in the same call that filled it,
     * except after a match.
     */
    private static void setPassWord(String value) {

        // The checks run in slot order, so a slot is filled only when every slot before it is
        // already filled.
        if (slot1View.getText().toString().equalsIgnoreCase("_")) {
            digit1 = value;
            slot1View.setText("*");
        } else if (slot2View.getText().toString().equalsIgnoreCase("_")) {
            digit2 = value;
            slot2View.setText("*");
        } else if (slot3View.getText().toString().equalsIgnoreCase("_")) {
            digit3 = value;
            slot3View.setText("*");
        } else if (slot4View.getText().toString().equalsIgnoreCase("_")) {
            digit4 = value;
            slot4View.setText("*");
        }

        // Checked after filling, so it is true only on the tap that filled the fourth slot.
        if (!slot4View.getText().toString().equalsIgnoreCase("_")) {
            // For taps 1, 9, 0, 4 the digits join to "1904".
            String enteredPassword = digit1 + digit2 + digit3 + digit4;

            // First complete entry: remember it, blank the digits and slots, and ask for the PIN
            // again.
            if (isFirstEntry) {
                firstPassword = enteredPassword;
                digit1 = "";
                digit2 = "";
                digit3 = "";
                digit4 = "";
                slot1View.setText("_");
                slot2View.setText("_");
                slot3View.setText("_");
                slot4View.setText("_");
                titleView.setText(activityContext.getResources().getString(R.string.enterAgain));
                // From here on every complete entry is compared with firstPassword until one
                // matches.
                isFirstEntry = false;
            } else {
                // firstPassword is always set by the time this branch runs, because reaching it
                // requires a completed first entry.
                if (firstPassword.equals(enteredPassword)) {
                    Toast.makeText(activityContext, activityContext.getResources().getString(R.string.passSet), Toast.LENGTH_SHORT).show();
                    // apply() updates the preferences in memory at once and writes them to disk in
                    // the background.
                    preferences.edit().putString("SAVED_PASSWORD", enteredPassword).apply();
                    // A reset ends here; in the set-up, page index 1 of the pager is the next step
                    // after the PIN has been set.
                    if (activityContext instanceof ResetPasswordLockScreen)
                        ((ResetPasswordLockScreen) activityContext).closeResetChain();
                    else
                        ConfigureActivity.mPager.setCurrentItem(1);
                } else {
                    // On a mismatch the entry is cleared but isFirstEntry stays false, so the next
                    // four digits are checked against the same first PIN rather than starting
                    // over.
                    digit1 = "";
                    digit2 = "";
                    digit3 = "";
                    digit4 = "";
                    slot1View.setText("_");
                    slot2View.setText("_");
                    slot3View.setText("_");
                    slot4View.setText("_");
                    // The emptied slots are shown in gray to mark the rejected attempt.
                    slot1View.setTextColor(Color.GRAY);
                    slot2View.setTextColor(Color.GRAY);
                    slot3View.setTextColor(Color.GRAY);
                    slot4View.setTextColor(Color.GRAY);
                    Toast.makeText(activityContext, activityContext.getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
