// Stand-in for the ironSource mediation SDK (an ad service not reached here): one global
// interstitial whose load makes a blank ad ready, reported on the main looper to the listener set
// then; a show reports opened, succeeded, then closed, or a failure when none is ready. Nothing is
// drawn.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener listener;
    private static boolean ready;

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placement) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialPlacementCapped(String placement) {
        return false;
    }

    public static void showInterstitial(String placement) {
        if (!ready) {
            listener.onInterstitialAdShowFailed(new IronSourceError());
            return;
        }
        ready = false;
        InterstitialListener shown = listener;
        shown.onInterstitialAdOpened();
        shown.onInterstitialAdShowSucceeded();
        new Handler(Looper.getMainLooper()).post(shown::onInterstitialAdClosed);
    }
}
