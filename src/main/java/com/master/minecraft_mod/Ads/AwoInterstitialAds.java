/*
 * Loads and shows Google Mobile Ads interstitials, but only while Configs.SHOW_INTERSTITIAL is
 * true. The loaded ad is kept in a static field, cleared as soon as it appears, and a new ad is
 * requested when it is dismissed. A counter in a private SharedPreferences file lets
 * ShowInterstitialWithInterval try to show an ad on every fifth call.
 */
package com.master.minecraft_mod.Ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.master.minecraft_mod.Configs;

public class AwoInterstitialAds {

    public static String TAG = "Ads interstitial ";

    /**
     * Null means no ad is ready: the field is set on load and cleared once the ad appears or a
     * load fails.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Key of the interval counter inside the shared preferences file.
     */
    public static final String KEY_INT = "KEY_ADMOB";
    public static final String KEY_RATE = "KEY_RATE";

    /**
     * Every call starts a new asynchronous load whose result overwrites interstitialAd; when
     * SHOW_INTERSTITIAL is false, the method does nothing.
     */
    public static void AdmobInterstitialRequest(final Activity activity) {

        if (Configs.SHOW_INTERSTITIAL) {
            InterstitialAd.load(activity, Configs.INTERSTITIAL_ID, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {

                            // The ad is stored before its callbacks are attached, so a show call
                            // can find it as soon as this returns.
                            interstitialAd=ad;
                            Log.i(TAG, "onAdLoaded");

                            super.onAdLoaded(interstitialAd);

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                            // Dismissal requests the next ad, so the field is
                                                                            // refilled without the caller asking.
                                                                            @Override
                                                                            public void onAdDismissedFullScreenContent() {

                                                                                // Code to be executed when the ad is dismissed.
                                                                                AdmobInterstitialRequest(activity);
                                                                                Log.d(TAG, "The ad was closed.");
                                                                            }

                                                                            // This callback only logs; unlike dismissal, it
                                                                            // starts no reload.
                                                                            @Override
                                                                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                                                                // Code to be executed when the ad fails to show.
                                                                                Log.d(TAG, "The interstitial ad failed to show.");
                                                                                Log.d(TAG, adError.toString());
                                                                            }

                                                                            // Clearing the field on display means a later
                                                                            // ShowInterstitialAds call requests a new ad instead
                                                                            // of reusing this one.
                                                                            @Override
                                                                            public void onAdShowedFullScreenContent() {

                                                                                // Code to be executed when an ad appears.
                                                                                interstitialAd = null;
                                                                                Toast.makeText(activity, "Now Ad Showing!", Toast.LENGTH_SHORT).show();
                                                                                Log.d(TAG, "The ad was shown.");
                                                                            }
                                                                        }
                            );


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            // Handle the error
                            Log.i(TAG, loadAdError.getMessage());
                            // With the field null, the next ShowInterstitialAds call starts a
                            // fresh request.
                            interstitialAd = null;
                        }
                    });
        }
    }

    /**
     * If nothing has loaded yet, this call shows no ad and only starts a load, so the ad can
     * appear on a later call.
     */
    public static void ShowInterstitialAds(Activity activity) {

        // Show the interstitial ad if it is loaded
        if (Configs.SHOW_INTERSTITIAL) {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                AdmobInterstitialRequest(activity);
            }
        }
    }

    public static void PutSharedPrefForAdmob(Activity activity, int i) {
        // MODE_PRIVATE keeps the file private to the app. All three helpers must use this same name to
        // share the counter.
        SharedPreferences shared = activity.getSharedPreferences(activity.getPackageName() + "_sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(KEY_INT, i);
        // commit writes synchronously, so the next GetSharedPrefForAdmob call already sees the new
        // value.
        editor.commit();
    }

    public static int GetSharedPrefForAdmob(Activity activity) {
        SharedPreferences shared = activity.getSharedPreferences(activity.getPackageName() + "_sharedAdmob.xml", Context.MODE_PRIVATE);
        // Returns 0 when the key is absent, which is also the case right after
        // ClearSharedPrefForAdmob.
        return (shared.getInt(KEY_INT, 0));
    }

    public static void ClearSharedPrefForAdmob(Activity activity) {
        SharedPreferences shared = activity.getSharedPreferences(activity.getPackageName() + "_sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Clearing removes every key in this file, which brings the counter back to 0 through the
        // default in GetSharedPrefForAdmob.
        editor.clear();
        editor.commit();
    }

    /**
     * Holds the count most recently written by ShowInterstitialWithInterval.
     */
    public static int i;

    /**
     * Trace from an empty file: calls one to four store 1, 2, 3 and 4, and call five reads 4,
     * clears the file and shows the ad if one is loaded. Call six then reads 0 and stores 1.
     */
    public static void ShowInterstitialWithInterval(Activity activity) {

        if (GetSharedPrefForAdmob(activity) >= 4) {
            // The reset happens even when no ad is loaded, so that turn shows nothing, requests
            // an ad for a later turn and the count starts over.
            ClearSharedPrefForAdmob(activity);
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                if(Configs.SHOW_INTERSTITIAL){
                    AdmobInterstitialRequest(activity);
                }
            }
        } else {
            // Example: a stored 3 becomes 4, so the next call takes the reset branch.
            i = GetSharedPrefForAdmob(activity) + 1;
            PutSharedPrefForAdmob(activity, i);
        }
    }
}
