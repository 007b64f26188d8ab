/*
 * Robolectric tests that drive MainActivity against the Firebase Realtime Database reached through
 * FirebaseDatabase.getInstance(). Each test writes skins under skinDatabase with put, starts the
 * activity, and drains the main looper so database callbacks and posted work run. It then compares
 * the model's list, flattened by rows, and the RecyclerView against the expected order. select
 * fires drawer items as a tap would, covering sorting, reloading, links, exit, developer mode and
 * the ad banner.
 */
package com.master.minecraft_mod.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.master.minecraft_mod.Ads.Ads;
import com.master.minecraft_mod.Configs;
import com.master.minecraft_mod.R;
import com.master.minecraft_mod.models.FirebaseMVC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void clearDatabase() {
        // Runs before each test and deletes the whole subtree, so skins written by an earlier test
        // never show up in a later one.
        FirebaseDatabase.getInstance().getReference("skinDatabase").setValue(null);
    }

    @After
    public void pause() {
        if (controller != null) controller.pause();
    }

    static void put(int skin, String downloads, String views) {
        // The skin number is padded to four digits, so skin 3 goes to "skinDatabase/skin0003/".
        // The counters are written as strings, not numbers.
        String path = String.format("skinDatabase/skin%04d/", skin);
        FirebaseDatabase.getInstance().getReference(path + "downloads").setValue(downloads);
        FirebaseDatabase.getInstance().getReference(path + "views").setValue(views);
    }

    private void start() {
        // setup() takes the activity through create, start and resume. The looper is idled after
        // it so that the database's first callbacks reach the list.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        // Runs every task on the main looper that is due now, including ones those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Each row as "skinPosition:downloads:views". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (FirebaseMVC m : activity.firebaseDataModel.getFirebaseMVCArrayList()) {
            rows.add(m.getSkinPosition() + ":" + m.getDownCount() + ":" + m.getViewCount());
        }
        // Each rows() call also checks that the adapter counts the same list the model holds.
        assertEquals(rows.size(), activity.recyclerView.getAdapter().getItemCount());
        return rows;
    }

    private View row(int position) {
        // Only rows that are laid out have a holder; an off-screen position gives null here and
        // fails with a NullPointerException.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startListsStoredSkinsAndHidesSpinner() {
        put(0, "5", "7");
        put(1, "9", "2");
        put(2, "1", "4");
        start();
        assertEquals(List.of("0:5:7", "1:9:2", "2:1:4"), rows());
        TextView views = row(1).findViewById(R.id.skinViews);
        TextView downloads = row(1).findViewById(R.id.skinDownloads);
        assertEquals("2 views", views.getText().toString());
        assertEquals("9 downloads", downloads.getText().toString());
        FirebaseMVC first = activity.firebaseDataModel.getFirebaseMVCArrayList().get(0);
        assertEquals(R.drawable.a0, first.getShowSkinID());
        assertEquals(R.drawable.b0, first.getDownSkinID());
        assertEquals(View.GONE, activity.findViewById(R.id.rotateloading).getVisibility());
    }

    @Test
    public void skinWithoutNumericCounterIsLeftOut() {
        FirebaseDatabase.getInstance().getReference("skinDatabase/skin0000/downloads").setValue("3");
        put(1, "4", "many");
        put(2, "6", "8");
        start();
        assertEquals(List.of("2:6:8"), rows());
    }

    @Test
    public void mostDownloadedAndMostViewedSortHighestFirst() {
        put(0, "5", "7");
        put(1, "9", "2");
        put(2, "1", "40");
        start();
        select(R.id.nav_most_download);
        assertEquals(List.of("1:9:2", "0:5:7", "2:1:40"), rows());
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        select(R.id.nav_most_view);
        assertEquals(List.of("2:1:40", "0:5:7", "1:9:2"), rows());
    }

    @Test
    public void afterHomeEachChangeListsEverySkinOnce() {
        put(0, "5", "7");
        put(1, "9", "2");
        start();
        select(R.id.nav_home);
        put(1, "9", "50");
        idle();
        assertEquals(List.of("0:5:7", "1:9:50"), rows());
        select(R.id.nav_home);
        controller.pause();
        controller = null;
        put(1, "9", "60");
        idle();
        assertEquals(List.of("0:5:7", "1:9:50"), rows());
    }

    @Test
    public void tapOpensSkinForResultAndReturnScrollsToRow() {
        for (int i = 0; i < 20; i++) put(i, String.valueOf(i), "1");
        start();
        select(R.id.nav_most_download);
        row(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SkinRenderActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(21, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("POS_ORGI", -1));
        assertEquals(18, started.intent.getIntExtra("POS", -1));
        assertEquals(R.drawable.b18, started.intent.getIntExtra("SKIN_ID", -1));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("POS", 12));
        controller.pause().resume();
        idle();
        // The list scrolls just far enough to show the row: it ends the screen.
        assertEquals(12, ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void drawerLinksStartTheirIntentsAndExitFinishes() {
        start();
        String[][] expected = {
                {Intent.ACTION_VIEW, Configs.PRIVACY_POLICY},
                {Intent.ACTION_SENDTO, "mailto:" + Configs.MAIL},
                {Intent.ACTION_VIEW, Configs.MORE_APP_LINK},
                {Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.master.minecraft_mod"}};
        int[] items = {R.id.nav_policy, R.id.nav_contact, R.id.nav_moreapp, R.id.nav_rateapp};
        for (int i = 0; i < items.length; i++) {
            select(items[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i][0], intent.getAction());
            assertEquals(expected[i][1], intent.getDataString());
        }
        select(R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void developerModeWritesOneToEverySkin() {
        // DEVELOPER_MODE is static, so it is reset in finally; otherwise a failing start would
        // leave it on for other tests.
        Configs.DEVELOPER_MODE = true;
        try {
            start();
        } finally {
            Configs.DEVELOPER_MODE = false;
        }
        List<String> rows = rows();
        // With the database emptied first, every one of the TOTAL_SKIN skins is listed in order
        // with 1 download and 1 view.
        assertEquals(Configs.TOTAL_SKIN, rows.size());
        for (int i = 0; i < rows.size(); i++) assertEquals(i + ":1:1", rows.get(i));
    }

    @Test
    public void adNetworkPicksTheBanner() {
        start();
        LinearLayout ads = activity.findViewById(R.id.adContainer);
        assertTrue(ads.getChildAt(0) instanceof MaxAdView);
        // The first activity is paused before the second start, because the @After method pauses
        // only the activity held last. NetworkAds is put back in finally, since it is static.
        controller.pause();
        Ads.NetworkAds = "irnSrc";
        try {
            start();
        } finally {
            Ads.NetworkAds = "applovin";
        }
        ads = activity.findViewById(R.id.adContainer);
        assertTrue(ads.getChildAt(0) instanceof IronSourceBannerLayout);
    }
}
