/*
 * Creates an AppLovin MREC view from Ads.applovinMREC, adds it to the frameBanner child of the
 * given layout and starts loading; each call replaces the static mrecView.
 */
package com.master.minecraft_mod.Ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.master.minecraft_mod.R;

public class LargeBannerAds {

    public static String TAG = "Ads Large Banner ";
    private static MaxAdView mrecView;

    public static void LargeBanner(Activity activity, FrameLayout frameLayout) {

        mrecView = new MaxAdView(Ads.applovinMREC, MaxAdFormat.MREC, activity);

        FrameLayout adContainer = frameLayout.findViewById(R.id.frameBanner);
        adContainer.addView(mrecView);
        mrecView.loadAd();
    }
}
