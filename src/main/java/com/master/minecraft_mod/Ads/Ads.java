/*
 * Serves banner and interstitial ads through one of two mediation SDKs, chosen on each call by the
 * static NetworkAds string: exactly "irnSrc" routes to ironSource, and any other value routes to
 * AppLovin MAX. The public methods only dispatch; the private ones build views, register listeners
 * and start loads. AppLovin interstitials live in the shared static interstitialAd, so on that
 * path showInter needs loadInters or loadInters1 to have run first. The plain loaders reload the
 * ad after it closes or fails. The "1" variants show the ad as soon as it loads.
 */
package com.master.minecraft_mod.Ads;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.master.minecraft_mod.R;

public class Ads {

    /**
     * AppLovin ad unit ids are passed to the MaxAdView and MaxInterstitialAd constructors, while
     * is_Banner and is_Inter are placement names handed to ironSource at load and show time.
     */
    public static String
            app_key = "YOUR_IRONSOURCE_APP_KEY",
            applovinBanner = "YOUR_APPLOVIN_BANNER_ID",
            applovinInter = "YOUR_APPLOVIN_INTERSTITIAL_ID",
            applovinMREC = "YOUR_APPLOVIN_MREC_ID",
            is_Banner = "DefaultBanner",
            is_Inter = "DefaultInterstitial",
            new_package_name = "",
            newAppStatus = "off";

    // "irnSrc" selects ironSource, anything else selects AppLovin
    public static String NetworkAds = "applovin";

    /**
     * Holds the most recent AppLovin banner; each applovinBanner call overwrites it with a new
     * view.
     */
    private static MaxAdView adView;
    /**
     * Shared by both AppLovin interstitial loaders and by showApplovin; whichever loader ran last,
     * including a reload fired from a callback, decides which instance is shown.
     */
    private static MaxInterstitialAd interstitialAd;

    /**
     * The choice uses a case-sensitive equals, so a value such as "irnsrc" falls through to
     * AppLovin; the chosen network is also printed to standard output.
     */
    public static void showBanner(final Activity activity, final LinearLayout adLayout) {
        System.out.println(NetworkAds);
        if (NetworkAds.equals("irnSrc")) {
            irnSrcBanner(activity, adLayout);
        } else {
            applovinBanner(activity, adLayout);
        }
    }

    /**
     * Preload-only variant: the loaded ad waits until showInter displays it.
     */
    public static void loadInters(final Activity activity) {
        System.out.println(NetworkAds);
        if (NetworkAds.equals("irnSrc")) {
            irnSrcInter(activity);
        } else {
            applovinInter(activity);
        }
    }

    /**
     * Auto-show variant: the listeners installed by the "1" helpers display the ad as soon as it
     * finishes loading.
     */
    public static void loadInters1(final Activity activity) {
        System.out.println(NetworkAds);
        if (NetworkAds.equals("irnSrc")) {
            irnSrcInter1(activity);
        } else {
            applovinInter1(activity);
        }
    }

    /**
     * On the ironSource path this shows whatever has loaded for placement is_Inter, and the
     * outcome is reported to whichever interstitial listener was registered last.
     */
    public static void showInter(final Activity activity) {
        if (NetworkAds.equals("irnSrc")) {
            showIrnSrc(activity);
        } else {
            showApplovin();
        }
    }

    //applovin code
    private static void applovinBanner(final Activity activity, final LinearLayout adLayout) {

        adView = new MaxAdView(applovinBanner, MaxAdFormat.BANNER, activity);

        // adLayout must contain a LinearLayout with id adContainer; findViewById searches adLayout
        // itself and its descendants.
        final LinearLayout adContainer = adLayout.findViewById(R.id.adContainer);
        LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Index 0 places the banner before any existing children, at full width and with its
        // height wrapped to the ad.
        adContainer.addView(adView, 0, adViewLayoutParams);
        adView.loadAd();
    }

    private static void applovinInter(final Activity activity) {

        // Each call builds a fresh instance and overwrites the static field, so a reload started
        // from a callback replaces the ad that showInter will use.
        interstitialAd = new MaxInterstitialAd(applovinInter, activity);
        interstitialAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            // Reloading once the ad is hidden keeps a ready ad for the next showInter call.
            @Override
            public void onAdHidden(MaxAd ad) {
                applovinInter(activity);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            // A failed load is retried at once by building and loading another new instance.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                applovinInter(activity);

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                applovinInter(activity);

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }
        });
        interstitialAd.loadAd();

    }

    /**
     * isReady guards against showing before the load completes; in that case the method only logs
     * and starts no new load.
     */
    private static void showApplovin() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            Log.d("Error", "Failed to load Interstitial Ad, wait until the initialization completed");
        }
    }

    //irnSrc code

    private static void irnSrcBanner(final Activity activity, final LinearLayout adLayout) {
        final LinearLayout adContainer = adLayout.findViewById(R.id.adContainer);

        // The banner is created against the activity at the standard BANNER size and is added to
        // the container before loading.
        final IronSourceBannerLayout mBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.addView(mBanner, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        IronSource.loadBanner(mBanner, is_Banner);
    }

    private static void irnSrcInter(final Activity activity) {
        // ironSource keeps one interstitial listener, so this call replaces any listener set by
        // irnSrcInter1, and the last loader called decides whether a loaded ad shows itself.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // After a load failure, the listener is re-registered and another load is started.
                irnSrcInter(activity);
                System.out.println("Intersitial Failed to Load");
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // After the ad closes, the next one is loaded for a later showInter.
                irnSrcInter(activity);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                irnSrcInter(activity);
                System.out.println("Show interstitial not available");
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
        IronSource.isInterstitialPlacementCapped(is_Inter);
    }

    private static void showIrnSrc(final Activity activity) {
        IronSource.showInterstitial(is_Inter);
    }

    /**
     * Same load sequence as irnSrcInter, but the listener shows the ad the moment it is ready.
     */
    private static void irnSrcInter1(final Activity activity) {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                IronSource.showInterstitial(is_Inter);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // The fallback is irnSrcInter, which swaps in the preload listener, so the retried
                // ad waits for showInter instead of showing itself.
                irnSrcInter(activity);
                System.out.println("Intersitial Failed to Load");
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // A show failure also falls back to the preload listener and starts a new load.
                irnSrcInter(activity);
                System.out.println("Show interstitial not available");
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
        IronSource.loadInterstitial();
        IronSource.isInterstitialPlacementCapped(is_Inter);
    }

    /**
     * Same as applovinInter, except that the listener shows the ad the moment it loads.
     */
    private static void applovinInter1(final Activity activity) {

        interstitialAd = new MaxInterstitialAd(applovinInter, activity);
        interstitialAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // isReady is checked again before showing, even though the load has just
                // completed.
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failure falls back to applovinInter, which replaces interstitialAd with a
                // preload-only instance.
                applovinInter(activity);

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure takes the same fallback, leaving a reloaded ad for a later
                // showInter call.
                applovinInter(activity);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }
        });
        interstitialAd.loadAd();
    }

}
