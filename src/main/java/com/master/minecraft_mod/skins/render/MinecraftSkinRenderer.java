package com.master.minecraft_mod.skins.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws the player model with the skin as its texture, turned by the angles the view sets. */
public class MinecraftSkinRenderer implements GLSurfaceView.Renderer {
    public final PlayerModel mCharacter;
    public volatile float mAngleX, mAngleY;
    private final int[] texture = new int[1];
    private Bitmap skin;
    private boolean skinChanged = true;

    /** skinDrawable is the texture until updateTexture gives another; slim picks 3-pixel arms. */
    public MinecraftSkinRenderer(Context context, int skinDrawable, boolean slim) {
        skin = BitmapFactory.decodeResource(context.getResources(), skinDrawable);
        mCharacter = new PlayerModel(slim);
    }

    /** Called on the UI thread; the GL thread uploads the bitmap before its next frame. */
    public synchronized void updateTexture(Bitmap bitmap) {
        skin = bitmap;
        skinChanged = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
        gl.glGenTextures(1, texture, 0);
        synchronized (this) {
            // A new surface has lost the texture of the old one.
            skinChanged = true;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 45f, (float) width / Math.max(height, 1), 1f, 200f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
        synchronized (this) {
            if (skinChanged && skin != null) {
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, skin, 0);
                skinChanged = false;
            }
        }
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0f, 0f, -50f);
        gl.glRotatef(mAngleX, 1f, 0f, 0f);
        gl.glRotatef(mAngleY, 0f, 1f, 0f);
        mCharacter.draw(gl);
    }
}
