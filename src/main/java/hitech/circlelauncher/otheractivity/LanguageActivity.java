/*
 * Shows a list of language names. When one is tapped, the activity stores the choice, switches the
 * default locale and the resource configuration to it, and closes. The two arrays are parallel:
 * the tapped position picks both the display name saved as LANGUAGE_NAME and the code passed to
 * applyLanguage, so entries must stay in the same order in both. Theme color and typeface are read
 * from shared preferences in onCreate and are also published in static fields.
 */
package hitech.circlelauncher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity {
    public static Activity langActivityCtx;
    public static String themeColor;
    public static Typeface typeface;
    String[] languageNames = {
            "العربية(Arabic) ", "简体中文 (Chinese simplified)", "中國傳統的 (Chinese traditional)", "English", "français (French)", "Deutsche (German)",
            "ελληνικά (Greek)", "हिंदी (Hindi)", "Magyar (Hungarian)", "bahasa Indonesia (Indonesian)", "italiano (Italian)",
            "日本語 (Japanese)", "Melayu (Malay)", "Polskie (Polish)", "português (Portugues)", "Română (Romanian)", "русский (Russian)",
            "Српски (Serbian)", "Español (Spanish)", "ไทย (Thai)", "Türk (Turkish)", "український (Ukrainian)", "Tiếng Việt (Vietnamese)"
    };
    /**
     * Each array holds 23 entries. A code is stored as LANGUAGE_CODE and turned into a Locale; the
     * two zh-r entries are mapped to the built-in Chinese locales instead.
     */
    String[] languageCodes = {
            "ar",
            "zh-rCN",
            "zh-rTW",
            "en",
            "fr",
            "de",
            "el",
            "hi",
            "hu",
            "in",
            "it",
            "ja",
            "ms",
            "pl",
            "pt",
            "ro",
            "ru",
            "sr",
            "es",
            "th",
            "tr",
            "uk",
            "vi"
    };
    Context context;
    ListView listView;
    LinearLayout container;
    SharedPreferences preferences;

    /**
     * The code is saved before the locale is built, so the stored value is the raw code, for
     * example zh-rTW, not the mapped locale.
     */
    private void applyLanguage(String language, @NonNull SharedPreferences preferences) {
        preferences.edit().putString("LANGUAGE_CODE", language).apply();
        Locale locale = new Locale(language);
        // new Locale("zh-rTW") would only lowercase the whole string into a language code. The two
        // Chinese entries are therefore swapped for Locale.TRADITIONAL_CHINESE and
        // Locale.SIMPLIFIED_CHINESE, which carry the region.
        if (language.equals("zh-rTW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (language.equals("zh-rCN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        Locale.setDefault(locale);
        Configuration appConfiguration = new Configuration();
        appConfiguration.locale = locale;
        // The new configuration is pushed into the base context's resources before finish(), so
        // later resource lookups through it use the chosen locale.
        getBaseContext().getResources().updateConfiguration(appConfiguration, getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(context, getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);

        context = this;
        langActivityCtx = this;
        preferences = Util.getSharedPreferences(context);
        typeface = Util.getTypeface(context, preferences);
        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        // Applies the stored language to this activity through Util, using the preferences just
        // loaded.
        Util.applyLanguage(langActivityCtx, preferences);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        container = (LinearLayout) this.findViewById(R.id.mainBackLang);
        container.setBackgroundColor(Color.WHITE);


        listView = (ListView) findViewById(R.id.listViewLanguage);

        TextView languageActivityHeaderText = (TextView) this.findViewById(R.id.languageActivityHeader);
        languageActivityHeaderText.setTextColor(Color.BLACK);
        languageActivityHeaderText.setGravity(Gravity.CENTER);
        languageActivityHeaderText.setBackgroundColor(Color.parseColor("#" + themeColor));
        Util.setFontSize(languageActivityHeaderText, AppConstant.FONT_SIZE10, typeface, Typeface.BOLD);

        ArrayList<String> languages = new ArrayList<>();
        Collections.addAll(languages, languageNames);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.language_textview, languages) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates or reuses the language_textview row and sets the name.
                // Color and font are reapplied on every call so that recycled rows match.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTextColor(Color.BLACK);
                Util.setFontSize(textView, AppConstant.FONT_SIZE25, typeface, Typeface.NORMAL);
                return textView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The flag and the name are written before applyLanguage, which adds LANGUAGE_CODE
                // and then finishes the activity, so all three are stored by the time the screen
                // closes.
                preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
                preferences.edit().putString("LANGUAGE_NAME", languageNames[position]).apply();

                if (AppConstant.launcherActivityDialogLayout != null) {
                    AppConstant.launcherActivityDialogLayout.setVisibility(View.GONE);
                }

                applyLanguage(languageCodes[position], preferences);
            }
        });

        Util.setScreenSize(langActivityCtx);
    }
}
