package com.master.minecraft_mod.skins.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The surface the model is drawn on; dragging a finger turns the model. */
public class SkinGLSurfaceView extends GLSurfaceView {
    private MinecraftSkinRenderer mRenderer;
    private float mDensity = 1f, mPreviousX, mPreviousY;

    public SkinGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drag in pixels, divided by density, gives the turn in degrees. */
    public void setRenderer(MinecraftSkinRenderer renderer, float density) {
        mRenderer = renderer;
        mDensity = density;
        super.setRenderer(renderer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_MOVE && mRenderer != null) {
            mRenderer.mAngleY += (x - mPreviousX) / mDensity;
            mRenderer.mAngleX += (y - mPreviousY) / mDensity;
        }
        mPreviousX = x;
        mPreviousY = y;
        return true;
    }
}
