/*
 * Shows one skin as a continuously animated 3D model in a GLSurfaceView, with banner and
 * interstitial ads, and counts a view for it in Firebase. The POS extra selects the database node
 * whose views count is read once and written back incremented. SKIN_ID selects the drawable that
 * is decoded and handed to MinecraftSkinRenderer as its texture. On back, POS_ORGI is returned as
 * "POS" with RESULT_OK.
 */
package com.master.minecraft_mod.Activities;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.master.minecraft_mod.Ads.AwoInterstitialAds;
import com.master.minecraft_mod.Ads.LargeBannerAds;
import com.master.minecraft_mod.Configs;
import com.master.minecraft_mod.R;
import com.master.minecraft_mod.skins.render.MinecraftSkinRenderer;
import com.master.minecraft_mod.skins.render.SkinGLSurfaceView;
import com.master.minecraft_mod.skins.render.SkinRender;
import com.master.minecraft_mod.skins.utils.ScreenSize;

//PARAMETER for getIntent().getExtras();
//POS_ORGI -> list position handed back to MainActivity
//POS -> index of the skin's database entry
//SKIN_ID -> drawable of the skin to render
public class SkinRenderActivity extends Activity {
    MinecraftSkinRenderer mRenderer;
    FirebaseDatabase database;
    DatabaseReference myRefView;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // This returns the list position, not the database index, under the "POS" key that
        // MainActivity reads.
        intent.putExtra("POS", getIntent().getExtras().getInt("POS_ORGI"));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AwoInterstitialAds.ShowInterstitialWithInterval(SkinRenderActivity.this); // shows an interstitial ad with an interval.
        // requestWindowFeature must run before setContentView, so it and the fullscreen flag come
        // ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        database = FirebaseDatabase.getInstance();
        int dbint = getIntent().getExtras().getInt("POS");
        // Uses the same four-digit padding as MainActivity.setCreatePathRef, so POS 5 reads
        // skinDatabase/skin0005/views.
        String paddedIndex = String.valueOf(dbint);
        if (dbint < 10) paddedIndex = "000" + dbint;
        else if (dbint > 9 & dbint < 100) paddedIndex = "00" + dbint;
        else if (dbint > 99 & dbint < 1000) paddedIndex = "0" + dbint;
        else if (dbint > 999 & dbint < 10000) paddedIndex = String.valueOf(dbint);
        myRefView = database.getReference(Configs.MAIN_DATABASE_PATH + "/skin" + paddedIndex + "/views");
        // A one-element array lets the anonymous listener write the value, because captured locals
        // must be effectively final.
        final String[] views = {null};
        myRefView.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override

            public void onDataChange(DataSnapshot dataSnapshot) {
                views[0] = dataSnapshot.getValue(String.class);
                Log.d(TAG, "Value is: " + views[0]);              //update firebase 1 or +1
                // Counts are stored as strings: "41" is parsed, incremented and written back as
                // "42", and a node with no value starts at "1".
                if (views[0] != null) {
                    int view_add_int = Integer.parseInt(views[0]);
                    view_add_int++;
                    String view_add_str = String.valueOf(view_add_int);
                    myRefView.setValue(view_add_str);
                } else {
                    myRefView.setValue("1");
                }
            }


            @Override

            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "Failed to read value.", error.toException());
            }

        });

        setContentView(R.layout.full_skin_render);
        FrameLayout frameLayout = findViewById(R.id.frameBanner);
        frameLayout.bringToFront();
        LargeBannerAds.LargeBanner(this, frameLayout); // shows a banner advert.
        SkinGLSurfaceView mSurfaceView = findViewById(R.id.fullScreenSurfaceView);
        ConstraintLayout constraintLayout = findViewById(R.id.fullScreenCons);
        // The renderer starts with the nullchar drawable, and setSkinBitmap at the end of onCreate
        // swaps in the chosen skin.
        mRenderer = new MinecraftSkinRenderer(this, R.drawable.nullchar, false);

        // Asks for 8 bits per colour and alpha channel, a 16-bit depth buffer and no stencil; the
        // alpha is used by the translucent, on-top surface.
        mSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setRenderer(mRenderer, getResources().getDisplayMetrics().density);
        // Continuous mode redraws every frame, which the running animation set on the next line
        // needs.
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mRenderer.mCharacter.SetRunning(true);

        // On a 1920 by 1080 px screen, imgheight is 960 and completeWidth is max(960, 1080) =
        // 1080; completeWidth is only logged.
        int imgheight = (int) Math.round(ScreenSize.getHeightPX(this) * 0.5);
        int imgwidth = Math.round(ScreenSize.getWidthPX(this));
        int completeWidth = (imgheight > imgwidth ? imgheight : imgwidth);


        Log.d(TAG, "GLSurfaceView: Full height " + ScreenSize.getHeightPX(this) / 2);
        Log.d(TAG, "GLSurfaceView: Full width " + ScreenSize.getWidthPX(this));
        Log.d(TAG, "GLSurfaceView: height " + imgheight);
        Log.d(TAG, "GLSurfaceView: width " + completeWidth);

        //Render surface spans the full width and half the screen height.
        ConstraintLayout.LayoutParams parms = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgheight);
        // Math.round(-0.15) is 0, so all four margins are zero.
        parms.setMargins(0, (int) Math.round(-0.15), 0, 0);
        constraintLayout.setLayoutParams(parms);
        setSkinBitmap(CreateBitmapFromDrawable(getIntent().getExtras().getInt("SKIN_ID")));
    }

    /**
     * Skins detected as old format are converted before upload; any exception while checking,
     * converting or updating is printed and not rethrown.
     */
    protected void setSkinBitmap(Bitmap bmp) {

        try {
            if (SkinRender.isOldSkin(bmp)) {
                Log.d(TAG, "setSkinBitmap: isOldSkin");
                bmp = SkinRender.convertSkin(bmp);
            }
            mRenderer.updateTexture(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BitmapFactory.decodeResource returns null if the resource cannot be decoded.
     */
    protected Bitmap CreateBitmapFromDrawable(int i) {
        return BitmapFactory.decodeResource(getResources(), i);
    }
}
