/*
 * Builds, entirely in code, a themed page that shows one quote with its author's name and picture,
 * read from the app database, with buttons to step to the previous or next quote and to share or
 * copy it. The position of the shown quote lives in shared preferences under QUOTES_NO, and every
 * path that shows or uses a quote (the card, the arrow buttons, the share and copy icons and the
 * daily rotator) reads that key, so they all stay on the same entry. The views that show the quote
 * are static fields filled by getQuotesLayoutView, which lets the static runnable and the
 * listeners update them. onCreateView must load preferences and quotesList before building the
 * quote views, since those views index the list at once. One static Handler runs the rotator,
 * started from setUserVisibleHint or onResume and stopped from onPause or when the page is hidden.
 */
package hitech.circlelauncher.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.AppIcon;
import hitech.circlelauncher.customviews.SideBorderView;
import hitech.circlelauncher.customviews.TopBorderView;
import hitech.circlelauncher.database.DatabaseConn;
import hitech.circlelauncher.database.DefaultApps;

import java.util.List;

/**
 * Fragment whose whole view tree is created in code in onCreateView; the inflater it receives is
 * not used to build it.
 */
public class QuotesFragment extends Fragment {

    Bundle savedState;

    /**
     * Holds the "val" argument given to init, or 1 when the fragment has no arguments.
     */
    int fragmentValue;
    /**
     * Taken from the container in onCreateView; it is null when there is no container.
     */
    Context context;

    /**
     * Static so the static runnable and listeners can reach them; each onCreateView replaces them
     * with the newest views, so only the latest page is updated.
     */
    public static TextView authorName, quote;
    public static ImageView authorImage;
    /**
     * unitSize is one sixtieth of the screen width, for example 18 px on a 1080 px screen, and
     * serves as the padding unit for the builders below.
     */
    static int screenWidth, screenHeight, unitSize;
    public static Typeface typeface;
    /**
     * Hex colour without a leading "#"; every use prefixes "#" before Color.parseColor, so the
     * stored value must be six or eight hex digits.
     */
    static String themeColor;
    static SharedPreferences preferences;
    /**
     * Filled by getQuotesListFromDB; its indexes 0..size-1 are the values the rest of the class
     * stores under QUOTES_NO.
     */
    public static List<DefaultApps> quotesList;
    /**
     * Shared by all instances of the fragment, so removing callbacks in one instance also stops a
     * chain started by another.
     */
    private static Handler handler = new Handler();
    // Moves to the next quote when the day changes; re-checks every 3 seconds.
    private static Runnable quoteRotator = new Runnable() {
        @Override
        public void run() {
            // getInt returns 32 when no date is saved; any stored value that differs from today's
            // value counts as a new day. onCreateView stores today's value first, so the first run
            // on that day does not advance.
            if (preferences != null && (preferences.getInt(AppConstant.SAVED_DATE1, 32) != Integer.valueOf(Util.getTodayDate()))) {
                // The new date is stored before the views are checked, so if authorName is still
                // null the day is marked as seen and that day's quote does not advance.
                preferences.edit().putInt(AppConstant.SAVED_DATE1, Integer.valueOf(Util.getTodayDate())).apply();
                if (authorName != null) {
                    // The saved index, 0 when nothing is stored, is the quote currently on screen.
                    int index = preferences.getInt(AppConstant.QUOTES_NO, 0);
                    // Forward step with wrap-around: with 5 quotes, index 4 or any larger value
                    // goes to 0, while index 2 goes to 3.
                    if (index >= quotesList.size() - 1) {
                        authorName.setText(quotesList.get(0).getAuthorName());
                        quote.setText(quotesList.get(0).getQuote());
                        setAuthorImage(authorImage, quotesList.get(0).getAuthorName());
                        preferences.edit().putInt(AppConstant.QUOTES_NO, 0).apply();
                    } else {
                        authorName.setText(quotesList.get(index + 1).getAuthorName());
                        quote.setText(quotesList.get(index + 1).getQuote());
                        setAuthorImage(authorImage, quotesList.get(index + 1).getAuthorName());
                        preferences.edit().putInt(AppConstant.QUOTES_NO, index + 1).apply();
                    }
                }
            }
            // The runnable always reposts itself, changed or not. Only removeCallbacks in
            // setUserVisibleHint or onPause stops the loop.
            handler.postDelayed(quoteRotator, 3 * 1000);
        }
    };

    /**
     * Builds the left arrow button, which steps back one quote. The container is centred in the
     * parent, rotated -90 degrees, then shifted left by layoutHeight - padding and moved to y. On
     * a 1080x1920 screen imageSize is 135, layoutWidth 270, layoutHeight 192 and padding 18, so
     * the shift is -174 and y is 576.
     */
    private RelativeLayout getQuotesBtn(Context context, int imageSize, int layoutWidth, int layoutHeight, int y, int padding, String color) {

        RelativeLayout btnLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        btnLayout.setLayoutParams(btnLayoutParams);
        btnLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        btnLayout.setBackgroundColor(Color.TRANSPARENT);
        btnLayout.setX(-layoutHeight + padding);
        btnLayout.setY(y);
        btnLayout.setRotation(-90);

        ImageView downArrow = new ImageView(context);
        downArrow.setImageResource(R.drawable.arrow_up);
        // The small arrow's side is imageSize/2 + 2*padding, 67 + 36 = 103 in that example; it is
        // centred horizontally at x = 135 - 51 = 84 and placed near the bottom at y = 192 - 135 +
        // 22 = 79.
        downArrow.setLayoutParams(new RelativeLayout.LayoutParams((imageSize / 2) + 2 * padding, (imageSize / 2) + 2 * padding));
        downArrow.setBackgroundColor(Color.TRANSPARENT);
        downArrow.setColorFilter(Color.parseColor("#" + color));
        downArrow.setX((layoutWidth / 2) - ((imageSize / 2) + 2 * padding) / 2);
        downArrow.setY(layoutHeight - imageSize + padding * 5 / 4);
        btnLayout.addView(downArrow);

        // Larger arrow drawn from the same image and centred in the container; it has no click
        // listener of its own, as the listener below is set on the smaller arrow.
        ImageView arrowCircle = new ImageView(context);
        arrowCircle.setImageResource(R.drawable.arrow_up);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(imageSize + 2 * padding, imageSize + padding);
        arrowCircle.setLayoutParams(arrowParams);
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        arrowCircle.setBackgroundColor(Color.TRANSPARENT);
        arrowCircle.setColorFilter(Color.parseColor("#" + color));
        btnLayout.addView(arrowCircle);

        // Backward step with wrap-around: index 0 or below goes to the last quote, otherwise to
        // index - 1, so with 5 quotes 0 goes to 4 and 3 goes to 2. Text, picture and stored index
        // change together so share and copy act on the quote on screen.
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = preferences.getInt(AppConstant.QUOTES_NO, 0);
                if (index <= 0) {
                    authorName.setText(quotesList.get(quotesList.size() - 1).getAuthorName());
                    quote.setText(quotesList.get(quotesList.size() - 1).getQuote());
                    setAuthorImage(authorImage, quotesList.get(quotesList.size() - 1).getAuthorName());
                    preferences.edit().putInt(AppConstant.QUOTES_NO, quotesList.size() - 1).apply();
                } else {
                    authorName.setText(quotesList.get(index - 1).getAuthorName());
                    quote.setText(quotesList.get(index - 1).getQuote());
                    setAuthorImage(authorImage, quotesList.get(index - 1).getAuthorName());
                    preferences.edit().putInt(AppConstant.QUOTES_NO, index - 1).apply();
                }
            }
        });
        return btnLayout;
    }

    /**
     * Mirror of getQuotesBtn for the right side: rotated 90 degrees and shifted right by
     * layoutHeight - padding, 174 px in the 1080x1920 example, with the same inner sizes.
     */
    private RelativeLayout getQuotesBtn1(Context context, int imageSize, int layoutWidth, int layoutHeight, int y, int padding, String color) {

        RelativeLayout btnLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        btnLayout.setLayoutParams(btnLayoutParams);
        btnLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        btnLayout.setBackgroundColor(Color.TRANSPARENT);
        btnLayout.setX(layoutHeight - padding);
        btnLayout.setY(y);
        btnLayout.setRotation(90);

        ImageView downArrow = new ImageView(context);
        downArrow.setImageResource(R.drawable.arrow_up);
        downArrow.setLayoutParams(new RelativeLayout.LayoutParams((imageSize / 2) + 2 * padding, (imageSize / 2) + 2 * padding));
        downArrow.setBackgroundColor(Color.TRANSPARENT);
        downArrow.setColorFilter(Color.parseColor("#" + color));
        downArrow.setX((layoutWidth / 2) - ((imageSize / 2) + 2 * padding) / 2);
        downArrow.setY(layoutHeight - imageSize + padding * 5 / 4);
        btnLayout.addView(downArrow);

        ImageView arrowCircle = new ImageView(context);
        arrowCircle.setImageResource(R.drawable.arrow_up);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(imageSize + 2 * padding, imageSize + padding);
        arrowCircle.setLayoutParams(arrowParams);
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        arrowCircle.setBackgroundColor(Color.TRANSPARENT);
        arrowCircle.setColorFilter(Color.parseColor("#" + color));
        btnLayout.addView(arrowCircle);

        // Same forward wrap as the daily rotator, so a tap and a day change move through the list
        // in the same way.
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = preferences.getInt(AppConstant.QUOTES_NO, 0);
                if (index >= quotesList.size() - 1) {
                    authorName.setText(quotesList.get(0).getAuthorName());
                    quote.setText(quotesList.get(0).getQuote());
                    setAuthorImage(authorImage, quotesList.get(0).getAuthorName());
                    preferences.edit().putInt(AppConstant.QUOTES_NO, 0).apply();
                } else {
                    authorName.setText(quotesList.get(index + 1).getAuthorName());
                    quote.setText(quotesList.get(index + 1).getQuote());
                    setAuthorImage(authorImage, quotesList.get(index + 1).getAuthorName());
                    preferences.edit().putInt(AppConstant.QUOTES_NO, index + 1).apply();
                }
            }
        });
        return btnLayout;
    }

    /**
     * Builds the share icon. The height argument is used as the x offset and width as both sides,
     * and the icon sits at the parent's bottom, raised by the negative y, 108 px on a 1080 px wide
     * screen. The preferences parameter shadows the static field and is the one the listener
     * captures.
     */
    private static RelativeLayout addShareTvLayout(Context context, int width, int height, int y, int padding, String color, final SharedPreferences preferences) {
        RelativeLayout shareIcon = new AppIcon(context, color);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(width, width);
        shareIcon.setLayoutParams(textLayoutParams);
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shareIcon.setBackgroundColor(Color.TRANSPARENT);
        shareIcon.setX(height);
        shareIcon.setY(y);

        ImageView shareImage = new ImageView(context);
        shareImage.setImageResource(R.drawable.share);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, width);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareImage.setLayoutParams(imageParams);
        shareImage.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        shareImage.setBackgroundColor(Color.TRANSPARENT);
        shareIcon.addView(shareImage);

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read when the icon is tapped, so the shared text matches the quote
                // on screen; QUOTES_NO must be a valid index into quotesList.
                int index = preferences.getInt(AppConstant.QUOTES_NO, 0);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the quote, then " - ", then the author name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, quotesList.get(index).getQuote() + " - " + quotesList.get(index).getAuthorName());
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                // Hides the launcher's dialog layout, when one is set, as the chooser opens.
                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }
            }
        });
        return shareIcon;
    }

    /**
     * Builds the copy icon, laid out like the share icon but with half its inner padding, so the
     * copy image is drawn larger inside the same square.
     */
    private static RelativeLayout addCopyTvLayout(Context context, int width, int height, int y, int padding, String color, final SharedPreferences preferences) {
        RelativeLayout copyIcon = new AppIcon(context, color);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(width, width);
        copyIcon.setLayoutParams(textLayoutParams);
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        copyIcon.setBackgroundColor(Color.TRANSPARENT);
        copyIcon.setX(height);
        copyIcon.setY(y);

        ImageView copyImage = new ImageView(context);
        copyImage.setImageResource(R.drawable.copy);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, width);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        copyImage.setLayoutParams(imageParams);
        copyImage.setPadding(padding, padding, padding, padding);
        copyImage.setBackgroundColor(Color.TRANSPARENT);
        copyIcon.addView(copyImage);

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = preferences.getInt(AppConstant.QUOTES_NO, 0);
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the quote goes to the clipboard, without the author that sharing adds;
                // concatenating an empty string makes the value a String.
                ClipData clip = ClipData.newPlainText("message", quotesList.get(index).getQuote() + "");
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, context.getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
            }
        });
        return copyIcon;
    }

    /**
     * Builds the inner quote card from the index stored in QUOTES_NO and assigns the static
     * authorImage, quote and authorName fields that later steps update. Positions are fractions of
     * the card size: with a 945x1200 card the picture is 189 px square at y 120, the quote starts
     * at y 400 and the author name at y 1080.
     */
    private RelativeLayout getQuotesLayoutView(Context context, int width, int height, int padding, String color, Typeface typeface) {

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - padding, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        // The list must hold an entry at this index; onCreateView loads it just before this call.
        int index = preferences.getInt(AppConstant.QUOTES_NO, 0);

        authorImage = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width / 5, width / 5);
        authorImage.setLayoutParams(imageParams);
        setAuthorImage(authorImage, quotesList.get(index).getAuthorName());
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        authorImage.setY(height / 10);
        layout.addView(authorImage);

        quote = new TextView(context);
        // The quote width leaves four padding units, 873 px for a 945 px card with 18 px padding,
        // plus a right margin of one unit.
        RelativeLayout.LayoutParams qTextParams = new RelativeLayout.LayoutParams(width - 4 * padding, ViewGroup.LayoutParams.WRAP_CONTENT);
        qTextParams.setMargins(0, 0, padding, 0);
        quote.setLayoutParams(qTextParams);
        qTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        quote.setBackgroundColor(Color.TRANSPARENT);
        quote.setTextColor(Color.WHITE);
        quote.setGravity(Gravity.CENTER);
        Util.setFontSize(quote, AppConstant.FONT_SIZE16, typeface, Typeface.NORMAL);
        quote.setText(quotesList.get(index).getQuote());
        quote.setY(height / 3);
        layout.addView(quote);

        authorName = new TextView(context);
        RelativeLayout.LayoutParams authorNameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        authorName.setLayoutParams(authorNameParams);
        // The author name is right-aligned and placed one tenth of the card height above the
        // card's bottom.
        authorNameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authorName.setTextColor(Color.WHITE);
        Util.setFontSize(authorName, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
        authorName.setText(quotesList.get(index).getAuthorName());
        authorName.setY(height - height / 10);
        layout.addView(authorName);
        return layout;
    }

    /**
     * Replaces the static quotesList with every quote the database returns, opening and closing a
     * connection on each call.
     */
    private void getQuotesListFromDB(Context context) {
        DatabaseConn dbConnection = new DatabaseConn(context);
        dbConnection.open();
        quotesList = dbConnection.getAllQuotes();
        dbConnection.close();
    }

    /**
     * Factory that stores val in the arguments bundle, which Android keeps when it re-creates the
     * fragment, so onCreate can read it back.
     */
    public static QuotesFragment init(int val) {
        QuotesFragment truitonFrag = new QuotesFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        truitonFrag.setArguments(args);
        return truitonFrag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        fragmentValue = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = container != null ? container.getContext() : null;
        // Preferences, sizes, typeface and theme colour are loaded before any view is built,
        // because every builder below reads them.
        preferences = Util.getSharedPreferences(context);
        screenWidth = Util.getScreenWidth(context);
        screenHeight = Util.getScreenHeight(context);
        typeface = Util.getTypeface(context, preferences);
        unitSize = screenWidth / 60;
        // The theme colour defaults to "00FF00" when none is saved.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        // Stores today's date so the rotator, which compares against it, does not advance the
        // quote on the day the page is created.
        preferences.edit().putInt(AppConstant.SAVED_DATE1, Integer.valueOf(Util.getTodayDate())).apply();

        // The list must be loaded before getQuotesLayoutView, which indexes it immediately.
        getQuotesListFromDB(context);

        RelativeLayout bgLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgLayout.setLayoutParams(bgParams);
        bgLayout.setBackgroundColor(Color.TRANSPARENT);

        // Borders are added first, so the title, card and buttons added later are drawn above
        // them.
        topAndBottomBorder(context, screenWidth, screenHeight, bgLayout, themeColor);
        leftAndRightBorder(context, screenWidth, screenHeight, bgLayout, themeColor);

        TextView quotesTv = new TextView(context);
        RelativeLayout.LayoutParams quotesTvParams = new RelativeLayout.LayoutParams(screenWidth - screenWidth / 10, screenHeight / 10);
        quotesTv.setLayoutParams(quotesTvParams);
        quotesTvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        quotesTv.setGravity(Gravity.CENTER);
        quotesTv.setTextColor(Color.WHITE);
        Util.setFontSize(quotesTv, AppConstant.FONT_SIZE14, typeface, Typeface.BOLD);
        quotesTv.setText(context.getResources().getString(R.string.today_thought));
        quotesTv.setEllipsize(TextUtils.TruncateAt.END);
        quotesTv.setMaxLines(1);
        quotesTv.setY(screenWidth / 30);
        bgLayout.addView(quotesTv);

        // Card size: for 1080x1920, height is 960 + 240 = 1200 and width is 1080 - 135 = 945.
        int quotesLHeight = screenHeight / 2 + screenHeight / 8;
        int quotesLWidth = screenWidth - screenWidth / 8;

        RelativeLayout quotesLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams quotesLayoutParams = new RelativeLayout.LayoutParams(quotesLWidth, quotesLHeight);
        quotesLayout.setLayoutParams(quotesLayoutParams);
        quotesLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        quotesLayout.setBackgroundColor(Color.TRANSPARENT);
        quotesLayout.setY(screenHeight / 10);
        bgLayout.addView(quotesLayout);
        Util.setGradientRectangle(quotesLayout, "00000000", themeColor, unitSize / 6, 0);

        quotesLayout.addView(getQuotesLayoutView(context, quotesLWidth, quotesLHeight, unitSize, themeColor, typeface));

        // Both arrow buttons get the same sizes and the same y of screenHeight / 10 * 3; only
        // their rotation and horizontal shift differ.
        bgLayout.addView(getQuotesBtn(context, screenWidth / 8, screenWidth / 4, screenHeight / 10, screenHeight / 10 * 3, unitSize, themeColor));

        bgLayout.addView(getQuotesBtn1(context, screenWidth / 8, screenWidth / 4, screenHeight / 10, screenHeight / 10 * 3, unitSize, themeColor));

        // Share sits at x = screenWidth/7 and copy at screenWidth - screenWidth/8 - screenWidth/7,
        // so each icon is screenWidth/7 from its side: x 154 and 791 on a 1080 px screen, each 135
        // px wide.
        bgLayout.addView(addShareTvLayout(context, screenWidth / 8, screenWidth / 7, -screenWidth / 10, unitSize, themeColor, preferences));

        bgLayout.addView(addCopyTvLayout(context, screenWidth / 8, screenWidth - screenWidth / 8 - screenWidth / 7, -screenWidth / 10, unitSize, themeColor, preferences));

        return bgLayout;
    }

    /**
     * Maps an author name to a bundled picture by case-insensitive exact match against a fixed
     * list; any other name, including null since equalsIgnoreCase(null) is false, gets the
     * contacts image. A new author needs both a drawable and a branch here.
     */
    public static void setAuthorImage(ImageView view, String tName) {
        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.apj);
        } else if ("William Shakespeare".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.william_shakespeare);
        } else if ("Swami Vivekananda".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.swami_vivekanand);
        } else if ("Abraham Lincoln".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.abraham_lincoln);
        } else if ("Buddha".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.buddha);
        } else if ("Nelson Mandela".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.nelson_mandela);
        } else if ("Albert Einstein".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.albert_einstein);
        } else if ("Aristotle".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.aristotle);
        } else if ("Henry Ford".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.henry_ford);
        } else if ("Plato".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.plato);
        } else if ("Thomas Edison".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.thomas_edison);
        } else if ("Oscar Wilde".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.oscar_wilde);
        } else if ("Martin Luther King Jr".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.martin_luther);
        } else if ("Mahatma Gandhi".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.gandhi);
        } else if ("Mother Teresa".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.mother_teresa);
        } else if ("Walt Whitman".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.walt_whitman);
        } else if ("Stephen King".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.stephen_king);
        } else if ("Napoleon Hill".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.napoleon_hill);
        } else if ("Jim Rohn".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.jim_rohn);
        } else if ("Robert Frost".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.robert_frost);
        } else if ("Steve Jobs".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.steve_jobs);
        } else if ("Benjamin Franklin".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.benjamin_franklin);
        } else if ("Bruce Lee".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.bruce_lee);
        } else if ("Elon Musk".equalsIgnoreCase(tName)) {
            view.setImageResource(R.drawable.elon_musk);
        } else {
            view.setImageResource(R.drawable.contacts);
        }
    }

    /**
     * Adds two TopBorderView strips of height/20, 96 px on a 1920 px screen: one at the top, and
     * one aligned to the bottom and rotated 180 degrees so it mirrors the first.
     */
    private void topAndBottomBorder(Context context, int width, int height, RelativeLayout parentLayout, String themeColor) {
        RelativeLayout topBorder1 = new TopBorderView(context, themeColor);
        topBorder1.setLayoutParams(new RelativeLayout.LayoutParams(width, height / 20));
        topBorder1.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(topBorder1);

        RelativeLayout topBorder11 = new TopBorderView(context, themeColor);
        RelativeLayout.LayoutParams topBorder11Params = new RelativeLayout.LayoutParams(width, height / 20);
        topBorder11.setLayoutParams(topBorder11Params);
        topBorder11Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topBorder11.setRotation(180);
        topBorder11.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(topBorder11);
    }

    /**
     * Adds two SideBorderView strips width/20 wide and height - height/8 tall starting at
     * height/23; on 1080x1920 that is 54 by 1680 at y 83, one on the left edge and one aligned
     * right.
     */
    private void leftAndRightBorder(Context context, int width, int height, RelativeLayout parentLayout, String themeColor) {
        RelativeLayout sideBorder = new SideBorderView(context, themeColor);
        sideBorder.setLayoutParams(new RelativeLayout.LayoutParams(width / 20, height - height / 8));
        sideBorder.setY(height / 23);
        sideBorder.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(sideBorder);

        RelativeLayout sideBorder1 = new SideBorderView(context, themeColor);
        RelativeLayout.LayoutParams sideBorder1Params = new RelativeLayout.LayoutParams(width / 20, height - height / 8);
        sideBorder1.setLayoutParams(sideBorder1Params);
        sideBorder1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sideBorder1.setY(height / 23);
        sideBorder1.setBackgroundColor(Color.TRANSPARENT);
        parentLayout.addView(sideBorder1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rotation stopped in onPause starts again while the page is the one shown.
        if (getUserVisibleHint()) {
            handler.removeCallbacks(quoteRotator);
            quoteRotator.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the posting chain whenever the fragment leaves the foreground; onResume or the
        // visibility hint restarts it.
        handler.removeCallbacks(quoteRotator);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // run() executes once right away on the calling thread, then schedules itself. A
            // pending post is removed first, so a second visible call does not start a second
            // posting chain.
            handler.removeCallbacks(quoteRotator);
            quoteRotator.run();
        } else
            handler.removeCallbacks(quoteRotator);
    }
}
