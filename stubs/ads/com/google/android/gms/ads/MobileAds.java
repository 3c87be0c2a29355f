/*
 * Stand-in for the ads SDK's MobileAds, which no registry here serves. Only the members that
 * the launcher calls; it initialises nothing and never has an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
