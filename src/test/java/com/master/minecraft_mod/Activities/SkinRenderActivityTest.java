/*
 * Robolectric tests for SkinRenderActivity, which open it with the same three extras SkinAdapter
 * sends. They check the view counter written back to the database, the interstitial shown on every
 * fifth opening through a counter in shared preferences, the banner and the model's height, and
 * the list position returned on back. The database and the static interstitial are reset before
 * each test so that no state carries over between tests.
 */
package com.master.minecraft_mod.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.master.minecraft_mod.Ads.AwoInterstitialAds;
import com.master.minecraft_mod.R;
import com.master.minecraft_mod.skins.utils.ScreenSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinRenderActivityTest {

    @Before
    public void clearDatabase() {
        FirebaseDatabase.getInstance().getReference("skinDatabase").setValue(null);
        // A static field outlives a test within one run; resetting it lets the ad test assert that
        // no ad has been requested yet.
        AwoInterstitialAds.interstitialAd = null;
    }

    /** Opens skin pos as SkinAdapter does for the row at listPos. */
    private SkinRenderActivity open(int listPos, int pos) {
        // SKIN_ID is fixed at b0; only the list row and the skin position vary between tests.
        Intent intent = new Intent().putExtra("POS_ORGI", listPos).putExtra("POS", pos).putExtra("SKIN_ID", R.drawable.b0);
        SkinRenderActivity activity = Robolectric.buildActivity(SkinRenderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String read(String path) {
        // A one-element array lets the anonymous listener hand its value out. The value is read
        // only after the looper has run the callback, and it stays null if the path holds nothing.
        String[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Counters are stored as strings, so they are read back as String.
                value[0] = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void openingCountsTheView() {
        FirebaseDatabase.getInstance().getReference("skinDatabase/skin0003/views").setValue("41");
        open(0, 3);
        assertEquals("42", read("skinDatabase/skin0003/views"));
        open(0, 12);
        assertEquals("1", read("skinDatabase/skin0012/views"));
    }

    @Test
    public void everyFifthOpeningShowsTheInterstitial() {
        SkinRenderActivity activity = null;
        for (int i = 0; i < 4; i++) activity = open(0, 0);
        assertEquals(4, AwoInterstitialAds.GetSharedPrefForAdmob(activity));
        assertNull(AwoInterstitialAds.interstitialAd);
        activity = open(0, 0);
        assertEquals(0, AwoInterstitialAds.GetSharedPrefForAdmob(activity));
        assertNotNull("the fifth opening with no ad requests one", AwoInterstitialAds.interstitialAd);
        for (int i = 0; i < 4; i++) open(0, 0);
        assertEquals(0, ShadowToast.shownToastCount());
        open(0, 0);
        assertEquals("Now Ad Showing!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startPutsBannerAndSizesTheModel() {
        SkinRenderActivity activity = open(0, 0);
        FrameLayout banner = activity.findViewById(R.id.frameBanner);
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        // The model's frame is half the screen height, rounded.
        assertEquals(Math.round(ScreenSize.getHeightPX(activity) * 0.5),
                activity.findViewById(R.id.fullScreenCons).getLayoutParams().height);
        assertNotNull(activity.mRenderer.mCharacter);
    }

    @Test
    public void backReturnsTheListPosition() {
        // Opened from list row 7 for skin 3. Back returns RESULT_OK with POS set to 7, the list
        // row and not the skin, which MainActivity uses to scroll back.
        SkinRenderActivity activity = open(7, 3);
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("POS", -1));
        assertTrue(activity.isFinishing());
    }
}
