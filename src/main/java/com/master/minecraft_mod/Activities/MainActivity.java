/*
 * Lists skins from the Firebase Realtime Database node Configs.MAIN_DATABASE_PATH in a
 * drawer-driven RecyclerView. onCreate runs one read of that node, and each child becomes an entry
 * in the shared FirebaseDataModel, pairing its string counts with two drawables chosen by the
 * child's position. The drawer can reload through GetData, which keeps a live listener, or reorder
 * the same model list in place by downloads or views. valueEventListener holds the latest listener
 * so that GetData and onPause can detach it. lastPos carries the position returned by the render
 * screen into onResume.
 */
package com.master.minecraft_mod.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.master.minecraft_mod.Adapters.SkinAdapter;
import com.master.minecraft_mod.Ads.Ads;
import com.master.minecraft_mod.Configs;
import com.master.minecraft_mod.R;
import com.master.minecraft_mod.models.FirebaseDataModel;
import com.master.minecraft_mod.models.FirebaseMVC;
import com.onesignal.OneSignal;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    RecyclerView recyclerView;
    SkinAdapter skinAdapter;
    LinearLayoutManager linearLayoutManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared by both read callbacks, and each read restarts it, so the value only has meaning
     * during a loop.
     */
    int skinINT = -1;
    RotateLoading rotateLoading;
    FirebaseDatabase database;
    DatabaseReference myRef, createPathRef1, createPathRef2;
    /**
     * Holds the last listener registered: first the one-time read from onCreate, then each one
     * GetData creates.
     */
    ValueEventListener valueEventListener;
    FirebaseDataModel firebaseDataModel;
    public static int[] imgShow = new int[Configs.TOTAL_SKIN];
    FirebaseMVC firebaseMVC;
    LinearLayout adFrame;
    /**
     * List position to restore in onResume; it stays 0 until onActivityResult stores a result.
     */
    int lastPos = 0;
    ArrayList<Integer> skinPathDown = new ArrayList<>();
    ArrayList<Integer> skinPathShow = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, then System.exit ends the process.
        finishAffinity();
        System.exit(0);
    }

    /**
     * Registers a persistent listener, so onDataChange runs again on every later change under the
     * skin root. onDataChange clears the model list first, so each read lists every skin once.
     * The previous listener is detached first, so repeated calls keep a single one attached.
     */
    public void GetData() {
        myRef.removeEventListener(valueEventListener);
        myRef.addValueEventListener(valueEventListener = new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                firebaseDataModel.getFirebaseMVCArrayList().clear();
                // Starting at -1 gives the first child index 0, so the index is the child's
                // position in this snapshot, not its key.
                skinINT = -1;
                for (DataSnapshot skin : dataSnapshot.getChildren()) {
                    skinINT++;
                    String views = skin.child("views").getValue(String.class);
                    String downloads = skin.child("downloads").getValue(String.class);
                    // For the child at position 3 the names are Configs.TAG_NAME + 3 and
                    // Configs.TAG_RENDER + 3.
                    String showSkinName = Configs.TAG_NAME + skinINT;
                    String downSkinName = Configs.TAG_RENDER + skinINT;
                    // getIdentifier returns 0 when no drawable has that name, so a child without
                    // bundled drawables gets id 0 instead of failing here.
                    int downSkinID = getResources().getIdentifier(downSkinName, "drawable", getPackageName());
                    int showSkinID = getResources().getIdentifier(showSkinName, "drawable", getPackageName());
                    firebaseDataModel.AddDataToArrayList(downloads, views, showSkinID, downSkinID, skinINT);
                    Log.i("SAYI", String.valueOf(skinINT));
                    // The adapter and layout manager are rebuilt for every child, and the ones
                    // made for the last child stay in use; with no children, none are set.
                    skinAdapter = new SkinAdapter(MainActivity.this, firebaseDataModel);
                    recyclerView.setAdapter(skinAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                // The loader is hidden once data arrives. The start read's onCancelled hides it
                // too, so a failed read leaves no spinner turning.
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);
                Log.i("Marduk FINISG", "Bitti");
            }
        });
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            // GetData clears the list again and replaces the one-time listener with a persistent
            // one, so any sorted order is lost on the next delivery.
            case R.id.nav_home:
                firebaseDataModel.getFirebaseMVCArrayList().clear();
                GetData();
                break;
            // The comparator o2 - o1 sorts in descending order: downloads 5, 12, 8 become 12, 8,
            // 5. The shared model list is reordered in place.
            case R.id.nav_most_download:
                // Sort the list.
                Collections.sort(firebaseDataModel.getFirebaseMVCArrayList(), (o1, o2) -> o2.getDownCount() - o1.getDownCount());
                // Push the changes.
                skinAdapter = new SkinAdapter(MainActivity.this, firebaseDataModel);
                // A new adapter over the same model shows the new order; the toast below reports
                // how many entries were sorted.
                recyclerView.setAdapter(skinAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                skinAdapter.notifyDataSetChanged();
                Toast.makeText(this, String.valueOf(firebaseDataModel.getFirebaseMVCArrayList().size()), Toast.LENGTH_SHORT).show();
                break;
            // Same as the downloads case, but ordered by view count and with no toast.
            case R.id.nav_most_view:
                // Sort the list.
                Collections.sort(firebaseDataModel.getFirebaseMVCArrayList(), (o1, o2) -> o2.getViewCount() - o1.getViewCount());
                // Push the changes.
                skinAdapter = new SkinAdapter(MainActivity.this, firebaseDataModel);
                recyclerView.setAdapter(skinAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                skinAdapter.notifyDataSetChanged();
                break;
            case R.id.nav_exit:
                finish();
                break;
            case R.id.nav_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.PRIVACY_POLICY)));
                break;
            case R.id.nav_contact:
                // ACTION_SENDTO with a mailto: Uri offers only mail apps and fills in Configs.MAIL
                // as the recipient.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:" + Configs.MAIL));
                startActivity(i);
                break;
            case R.id.nav_moreapp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.MORE_APP_LINK)));
                break;
            case R.id.nav_rateapp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
            default:
                break;
        }
        // Every item closes the drawer, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 with RESULT_OK is read. SkinRenderActivity returns its POS_ORGI
        // extra under "POS", and a missing extra falls back to 0.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            lastPos = data.getIntExtra("POS", 0);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one, where lastPos is still 0.
        recyclerView.scrollToPosition(lastPos);
        super.onResume();
    }

    /**
     * Seeds one skin node with "1" for both downloads and views, using the key format
     * SkinRenderActivity reads. Index 7 gives skin0007, 42 gives skin0042 and 123 gives skin0123,
     * while four-digit indexes are used as they are. The padding keeps string order equal to
     * numeric order, so skin0002 sorts before skin0010.
     */
    public void setCreatePathRef(int i) {
        String paddedIndex = String.valueOf(i);
        if (i < 10) paddedIndex = "000" + i;
        else if (i > 9 & i < 100) paddedIndex = "00" + i;
        else if (i > 99 & i < 1000) paddedIndex = "0" + i;
        else if (i > 999 & i < 10000) paddedIndex = String.valueOf(i);
        createPathRef1 = database.getReference(Configs.MAIN_DATABASE_PATH + "/skin" + paddedIndex + "/downloads");
        createPathRef2 = database.getReference(Configs.MAIN_DATABASE_PATH + "/skin" + paddedIndex + "/views");

        // setValue overwrites existing counts, so any numbers already collected are reset to "1".
        createPathRef1.setValue("1");
        createPathRef2.setValue("1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ads.loadInters1(this);
        setContentView(R.layout.main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //Firebase
        firebaseDataModel = new FirebaseDataModel();
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference(Configs.MAIN_DATABASE_PATH);

        //RecyclerView
        rotateLoading = findViewById(R.id.rotateloading);
        // The loader starts before the read begins, and both callbacks of the one-time read stop
        // it.
        rotateLoading.start();
        recyclerView = findViewById(R.id.recylerview);

        //Database Data
        for (int f = 0; f < Configs.TOTAL_SKIN; f++) {
            // Only in developer mode, this covers indexes 0 to TOTAL_SKIN - 1, which is 0 to 19
            // with TOTAL_SKIN at 20.
            if (Configs.DEVELOPER_MODE) {
                setCreatePathRef(f);
            }
        }

        // A single-value read fires once and is not kept. It skips clearing the model because
        // onCreate has just created it empty.
        myRef.addListenerForSingleValueEvent(valueEventListener = new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                skinINT = -1;
                for (DataSnapshot skin : dataSnapshot.getChildren()) {
                    skinINT++;
                    String views = skin.child("views").getValue(String.class);
                    String downloads = skin.child("downloads").getValue(String.class);
                    String showSkinName = Configs.TAG_NAME + skinINT;
                    String downSkinName = Configs.TAG_RENDER + skinINT;


                    int downSkinID = getResources().getIdentifier(downSkinName, "drawable", getPackageName());
                    int showSkinID = getResources().getIdentifier(showSkinName, "drawable", getPackageName());
                    firebaseDataModel.AddDataToArrayList(downloads, views, showSkinID, downSkinID, skinINT);
                    Log.i("SAYI", String.valueOf(skinINT));
                    skinAdapter = new SkinAdapter(MainActivity.this, firebaseDataModel);
                    recyclerView.setAdapter(skinAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);
                Log.i("Marduk FINISG", "Bitti");


            }
        });
        adFrame = findViewById(R.id.adContainer);
        Ads.showBanner(this, adFrame);

        Ads.loadInters(this);
    }


    @Override
    protected void onPause() {
        // Detaches the most recently assigned listener, the only one GetData leaves attached.
        // Failures during removal are ignored.
        try {
            myRef.removeEventListener(valueEventListener);
        } catch (Exception e) {
        }
        super.onPause();

    }
}
