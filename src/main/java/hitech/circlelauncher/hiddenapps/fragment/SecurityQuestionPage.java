/*
 * Builds the question step of the security setup: a scrolling list of radio-button questions with
 * a Next button. Choosing an option copies that button's text into the static buttonText. Pressing
 * Next with a question chosen saves it under SAVED_SECURITY_QUE and moves ConfigureActivity.mPager
 * to item 2. Layout sizes are derived from the screen's pixel dimensions, and colours come from
 * the THEME_COLOR preference.
 */
package hitech.circlelauncher.hiddenapps.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;
import hitech.circlelauncher.hiddenapps.activities.ConfigureActivity;

public class SecurityQuestionPage extends Fragment {
    Bundle savedState;
    int pageIndex;
    /**
     * An empty string means no question chosen, and Done checks for this.
     */
    public static String buttonText="";

    /**
     * Looks the button up by its position among the group's children, not by its ID. It returns an
     * empty string when no child exists at that position or the child has no text, so such a
     * choice counts as no selection.
     */
    private String getTextOfButton(int id,RadioGroup radioGroup){

        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(id);
        if (radioButton != null && radioButton.getText() != null) {
            return String.valueOf(radioButton.getText());
        }
        else{
            return "";
        }

    }

    public static SecurityQuestionPage init(int val) {
        SecurityQuestionPage fragment = new SecurityQuestionPage();

        // Supply val input as an argument.
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // buttonText is static, so its value outlives any single instance of the page. It is
        // cleared here so that a newly created page starts with no question chosen.
        buttonText = "";
        // When the fragment was created without arguments, the page index falls back to 1.
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }
    Context hostActivity;
    int screenWidth;
    int screenHeight;
    TextView doneButton;
    String themeColor;
    public int border;
    ScrollView questionScroll;
    int headerHeight;
    int scrollHeight;
    int rowHeight;
    int paddingUnit;
    SharedPreferences prefs;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hostActivity = getActivity();
        View view=inflater.inflate(R.layout.security_que_layout,container,false);

        screenWidth = hostActivity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = hostActivity.getResources().getDisplayMetrics().heightPixels;
        headerHeight=screenHeight/5;
        rowHeight=screenHeight/8;

        paddingUnit=screenWidth/30;
        // The scroll area gets whatever height is left after the header and two and a half rows.
        // For example, a 1920 px tall screen gives header 384, row 240 and scroll 1920 − 384 −
        // (480 + 120) = 936. The header's top margin of screenHeight/10 is not subtracted.
        scrollHeight=screenHeight-headerHeight-(rowHeight*2+rowHeight/2);

        prefs = hostActivity.getSharedPreferences("hitech.circlelauncher", Context.MODE_PRIVATE);

        themeColor = prefs.getString("THEME_COLOR", "00FF00");

        // The border value sets the Next button's side padding. For example, a 1080 px wide screen
        // gives 18 px.
        border=screenWidth/60;


        TextView app_Name_TV = view.findViewById(R.id.app_Name_TV);
        Util.setFontSize(app_Name_TV, AppConstant.FONT_SIZE14,ConfigureActivity.typeface,Typeface.NORMAL);

        LinearLayout imageBackLay=view.findViewById(R.id.imageBackLay);
        Util.setGradientOval(imageBackLay,"000000",themeColor,screenWidth/100);

        LinearLayout headerLay=view.findViewById(R.id.headerLayQue);
        LinearLayout.LayoutParams headerLayParams=new LinearLayout.LayoutParams(screenWidth,headerHeight);
        headerLayParams.setMargins(0,screenHeight/10,0,0);
        headerLay.setLayoutParams(headerLayParams);
        headerLay.setGravity(Gravity.CENTER);
        headerLay.setOrientation(LinearLayout.VERTICAL);

        questionScroll=view.findViewById(R.id.scrollView);
        LinearLayout.LayoutParams imgParams=new LinearLayout.LayoutParams(screenWidth,scrollHeight);
        imgParams.setMargins(0,paddingUnit,0,0);
        questionScroll.setLayoutParams(imgParams);


        LinearLayout bottomLay=view.findViewById(R.id.bottomLayout);
        LinearLayout.LayoutParams bottomLayParams=new LinearLayout.LayoutParams(screenWidth,rowHeight);
        bottomLayParams.setMargins(0,0,paddingUnit,0);
        bottomLay.setLayoutParams(bottomLayParams);
        bottomLay.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
        bottomLay.setOrientation(LinearLayout.VERTICAL);


        TextView selectQueTv=view.findViewById(R.id.selectQueTv);
        selectQueTv.setTextColor(Color.parseColor("#"+ themeColor));
        Util.setFontSize(selectQueTv,AppConstant.FONT_SIZE18,ConfigureActivity.typeface,Typeface.NORMAL);
        Util.setGradientRectangleTV(selectQueTv,"00000000",themeColor,2,10);

        doneButton=view.findViewById(R.id.doneBtn);
        // The button is one sixth of the screen wide and half a row tall, for example 180×120 px
        // on a 1080×1920 screen. It is limited to one line with an ellipsis so that longer
        // translated text stays in that box.
        LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(screenWidth/6,rowHeight/2);
        buttonParams.setMargins(0,0,paddingUnit,0);
        doneButton.setLayoutParams(buttonParams);
        doneButton.setText(hostActivity.getResources().getString(R.string.next));
        Util.setFontSize(doneButton,AppConstant.FONT_SIZE25,ConfigureActivity.typeface,Typeface.NORMAL);
        doneButton.setTextColor(Color.parseColor("#"+ themeColor));
        doneButton.setEllipsize(TextUtils.TruncateAt.END);
        doneButton.setPadding(border,0,border,0);
        doneButton.setMaxLines(1);
        doneButton.setGravity(Gravity.CENTER);
        Util.setGradientRectangleTV(doneButton,"00000000",themeColor,2,10);


        final RadioGroup radioGroup=view.findViewById(R.id.radioGroup);
        int nrButtons = radioGroup.getChildCount();
        // Only RadioButton children are restyled, so any other views placed in the group keep
        // their layout styling.
        for (int i=0; i <nrButtons; ++i) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                Util.setFontSize((RadioButton) child,AppConstant.FONT_SIZE22,ConfigureActivity.typeface,Typeface.NORMAL);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                group.getCheckedRadioButtonId();
                // Each ID from radio1 to radio11 is mapped to child index 0 to 10. This is correct
                // only while the buttons sit in the group in that order with no other views before
                // them. An ID not listed leaves buttonText unchanged.
                switch (checkedId){
                    case R.id.radio1:
                        buttonText=getTextOfButton(0,group);
                        break;
                    case R.id.radio2:
                        buttonText=getTextOfButton(1,group);
                        break;
                    case R.id.radio3:
                        buttonText=getTextOfButton(2,group);
                        break;
                    case R.id.radio4:
                        buttonText=getTextOfButton(3,group);
                        break;
                    case R.id.radio5:
                        buttonText=getTextOfButton(4,group);
                        break;
                    case R.id.radio6:
                        buttonText=getTextOfButton(5,group);
                        break;
                    case R.id.radio7:
                        buttonText=getTextOfButton(6,group);
                        break;
                    case R.id.radio8:
                        buttonText=getTextOfButton(7,group);
                        break;
                    case R.id.radio9:
                        buttonText=getTextOfButton(8,group);
                        break;
                    case R.id.radio10:
                        buttonText=getTextOfButton(9,group);
                        break;
                    case R.id.radio11:
                        buttonText=getTextOfButton(10,group);
                        break;

                }

            }
        });


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttonText.equals("")){
                    Toast.makeText(hostActivity,hostActivity.getResources().getString(R.string.pleaseSelectQue),Toast.LENGTH_LONG).show();
                }
                else{
                    // The saved value is the displayed question text, not an ID, so it depends on
                    // the language active when it was chosen.
                    prefs.edit().putString("SAVED_SECURITY_QUE",buttonText).apply();
                    // Setting the current item to 2 moves the pager to its item at index 2. The
                    // page index passed to init is not used to work this out.
                    ConfigureActivity.mPager.setCurrentItem(2);
                }
            }
        });
        return view;
    }
}
