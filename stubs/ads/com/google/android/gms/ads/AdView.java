/*
 * Stand-in for the ads SDK's banner AdView, which no registry here serves. Like the real one it is
 * a view group that holds the ad once loaded; a load request never yields an ad, so it stays
 * empty and takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
