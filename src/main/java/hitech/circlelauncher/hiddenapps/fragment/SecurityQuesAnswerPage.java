/*
 * Builds the answer step of the security setup: a themed screen that shows the chosen question and
 * takes a typed answer. Sizes come from the screen's pixel size, colours from the THEME_COLOR
 * preference, and the font from the IS_FONT_DIGITAL preference. When Done is pressed with a
 * non-empty answer, the answer is stored under SAVED_SECURITY_ANS and IS_CONFIGURATION_DONE is set
 * to true. The activity held in ConfigureActivity.configureActivityCtx is then finished.
 */
package hitech.circlelauncher.hiddenapps.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.hiddenapps.activities.ConfigureActivity;

public class SecurityQuesAnswerPage extends Fragment {
    Context hostActivity;
    Typeface fontTypeface;
    int pageIndex;
    private static SecurityQuesAnswerPage ourInstance = new SecurityQuesAnswerPage();

    public static SecurityQuesAnswerPage init(int val) {
        SecurityQuesAnswerPage fragment = new SecurityQuesAnswerPage();

        // Supply val input as an argument.
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // When the fragment was created without arguments, for example not through init, the page
        // index falls back to 1.
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    SharedPreferences prefs;
    public static TextView questionTv;
    int screenWidth;
    int screenHeight;
    int sectionHeight;
    int bottomSectionHeight;
    int paddingUnit;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is read here and not in onCreate, so every later lookup of resources,
        // preferences and assets depends on the fragment being attached at this point.
        hostActivity = getActivity();
        View view = inflater.inflate(R.layout.security_que_answer, container, false);
        screenWidth = hostActivity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = hostActivity.getResources().getDisplayMetrics().heightPixels;
        // All sizes are whole-pixel fractions of the display. For example, a 1080×1920 screen
        // gives paddingUnit 36, so the question and answer boxes below are 1080−72 = 1008 px wide.
        sectionHeight=screenHeight/5;
        bottomSectionHeight=screenHeight/8;
        paddingUnit=screenWidth/30;

        prefs = hostActivity.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);

        // The colour is stored as bare hex digits, and every use adds "#" before Color.parseColor.
        // A stored value that is not valid hex would make parseColor throw
        // IllegalArgumentException while the view is being built.
        String THEME_COLOR = prefs.getString("THEME_COLOR", "00FF00");

        // The preference defaults to true, so the digital asset font is used unless the setting
        // has been turned off.
        if(prefs.getBoolean("IS_FONT_DIGITAL",true)){
            fontTypeface = Typeface.createFromAsset( hostActivity.getAssets(), "fonts/digital-7.ttf" );
        }
        else{
            fontTypeface = Typeface.create( "sans-serif", Typeface.NORMAL );
        }

        LinearLayout imageBackLay=view.findViewById(R.id.backgroundImgAns);
        Util.setGradientOval(imageBackLay,"000000",THEME_COLOR,screenWidth/100);
        TextView app_Name_TV = view.findViewById(R.id.app_Name_TV);
        Util.setFontSize(app_Name_TV, AppConstant.FONT_SIZE16,fontTypeface,Typeface.NORMAL);

        TextView selectQueTv=view.findViewById(R.id.selectQueTv);
        selectQueTv.setPadding(paddingUnit,paddingUnit,paddingUnit,paddingUnit);
        selectQueTv.setTextColor(Color.parseColor("#"+ THEME_COLOR));
        Util.setFontSize(selectQueTv, AppConstant.FONT_SIZE25,fontTypeface,Typeface.NORMAL);


        // Because questionTv is static, it always holds the view from the most recently created
        // instance of this page.
        questionTv=view.findViewById(R.id.selectQueShowTv);
        LinearLayout.LayoutParams questionTvParams=new LinearLayout.LayoutParams(screenWidth-(paddingUnit*2),ViewGroup.LayoutParams.WRAP_CONTENT);
        questionTvParams.setMargins(paddingUnit,0,paddingUnit,0);
        questionTv.setLayoutParams(questionTvParams);
        Util.setFontSize(questionTv, AppConstant.FONT_SIZE18,fontTypeface,Typeface.NORMAL);
        // Each bordered box gets its own GradientDrawable instance (here, and for the answer box
        // and button below), giving a 2 px theme-coloured outline with 5 px rounded corners.
        GradientDrawable allCategoryBackgroundDrawable=new GradientDrawable();
        allCategoryBackgroundDrawable.setStroke(2,Color.parseColor("#"+ THEME_COLOR));
        allCategoryBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        allCategoryBackgroundDrawable.setCornerRadius(5.0f);
        questionTv.setBackgroundDrawable(allCategoryBackgroundDrawable);

        TextView giveAnsTv=view.findViewById(R.id.giveAnsTv);
        giveAnsTv.setPadding(paddingUnit,paddingUnit,paddingUnit,paddingUnit);
        giveAnsTv.setTextColor(Color.parseColor("#"+ THEME_COLOR));
        Util.setFontSize(giveAnsTv, AppConstant.FONT_SIZE25,fontTypeface,Typeface.NORMAL);

        final EditText answerEdit=view.findViewById(R.id.editTextAnswer);
        LinearLayout.LayoutParams answerEditParams=new LinearLayout.LayoutParams(screenWidth-(paddingUnit*2),ViewGroup.LayoutParams.WRAP_CONTENT);
        answerEditParams.setMargins(paddingUnit,0,paddingUnit,0);
        answerEdit.setLayoutParams(answerEditParams);
        Util.setFontSize(answerEdit, AppConstant.FONT_SIZE18,fontTypeface,Typeface.NORMAL);
        GradientDrawable allCategoryBackgroundDrawable1=new GradientDrawable();
        allCategoryBackgroundDrawable1.setStroke(2,Color.parseColor("#"+ THEME_COLOR));
        allCategoryBackgroundDrawable1.setShape(GradientDrawable.RECTANGLE);
        allCategoryBackgroundDrawable1.setCornerRadius(5.0f);
        answerEdit.setBackgroundDrawable(allCategoryBackgroundDrawable1);


        LinearLayout bottomLayoutAns=view.findViewById(R.id.bottomLayoutAns);
        // Only one paddingUnit is taken off the width here. With paddingUnit 36 on a 1080 px
        // screen, the row is 1044 px wide, and the right gravity pushes the Done button to that
        // edge.
        LinearLayout.LayoutParams bottomLayoutAnsParams=new LinearLayout.LayoutParams(screenWidth-(paddingUnit),ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayoutAnsParams.setMargins(0,paddingUnit,0,0);
        bottomLayoutAns.setLayoutParams(bottomLayoutAnsParams);
        bottomLayoutAns.setGravity(Gravity.RIGHT|Gravity.CENTER);



        final TextView doneBtn=view.findViewById(R.id.doneBtn);
        GradientDrawable allCategoryBackgroundDrawable2=new GradientDrawable();
        allCategoryBackgroundDrawable2.setStroke(2,Color.parseColor("#"+ THEME_COLOR));
        allCategoryBackgroundDrawable2.setShape(GradientDrawable.RECTANGLE);
        allCategoryBackgroundDrawable2.setCornerRadius(5.0f);
        doneBtn.setEllipsize(TextUtils.TruncateAt.END);
        doneBtn.setPadding(paddingUnit/2,0,paddingUnit/2,0);
        doneBtn.setMaxLines(1);
        doneBtn.setBackgroundDrawable(allCategoryBackgroundDrawable2);
        Util.setFontSize(doneBtn, AppConstant.FONT_SIZE25,fontTypeface,Typeface.NORMAL);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected, so an answer made only of spaces is
                // accepted and saved as typed.
                if(answerEdit.getText().toString().equals("")){
                    Toast.makeText(hostActivity,hostActivity.getResources().getString(R.string.plsProvideAnswer),Toast.LENGTH_LONG).show();
                }
                else{

                    // The answer is saved before the completion flag and before the activity is
                    // finished. The flag is therefore set only after a non-empty answer has been
                    // written. Both writes use apply, which commits to memory at once and writes
                    // to disk in the background.
                    prefs.edit().putString("SAVED_SECURITY_ANS",answerEdit.getText().toString()).apply();

                    Toast.makeText(hostActivity,hostActivity.getResources().getString(R.string.savedSuccessfully),Toast.LENGTH_LONG).show();
                    prefs.edit().putBoolean("IS_CONFIGURATION_DONE",true).apply();
                    ConfigureActivity.configureActivityCtx.finish();
                }
            }
        });



        return view;
    }

}
