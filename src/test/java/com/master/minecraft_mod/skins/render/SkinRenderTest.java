/*
 * Robolectric tests for the skin-rendering code. They check that a 64x32 skin is converted to the
 * 64x64 layout with mirrored left limbs. A java.lang.reflect.Proxy standing for GL10 records each
 * renderer call by name and arguments. A drag on SkinGLSurfaceView is shown to turn the model by
 * pixels over density.
 */
package com.master.minecraft_mod.skins.render;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.master.minecraft_mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SkinRenderTest {

    @Test
    public void legacySkinGetsMirroredLeftLimbs() {
        Bitmap old = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        old.setPixel(10, 5, 0xFFFF0000);
        old.setPixel(0, 20, 0xFF000001);  // right leg, outer side
        old.setPixel(4, 20, 0xFF000002);  // right leg, front
        old.setPixel(8, 20, 0xFF000003);  // right leg, inner side
        old.setPixel(4, 16, 0xFF000004);  // right leg, top
        old.setPixel(44, 21, 0xFF000005); // right arm, front
        assertTrue(SkinRender.isOldSkin(old));

        Bitmap skin = SkinRender.convertSkin(old);
        assertFalse(SkinRender.isOldSkin(skin));
        assertEquals(64, skin.getHeight());
        assertEquals(0xFFFF0000, skin.getPixel(10, 5));
        // Right leg block at (0,16), with a face width of 4. The outer side goes to x 16+8 and the
        // front to 16+4, both mirrored, so x 0 of the face lands on x 3. That gives x 27 and 23 at
        // y 48+4+0=52, and the inner side goes to 16+0+3=19. The top goes to (20+3, 48). The arm
        // front (44,21) goes to 32+4+3=39, y 52+1=53.
        assertEquals(0xFF000001, skin.getPixel(27, 52));
        assertEquals(0xFF000002, skin.getPixel(23, 52));
        assertEquals(0xFF000003, skin.getPixel(19, 52));
        assertEquals(0xFF000004, skin.getPixel(23, 48));
        assertEquals(0xFF000005, skin.getPixel(39, 53));
        // The area the conversion never writes stays fully transparent, 0.
        assertEquals(0, skin.getPixel(0, 40));
    }

    @Test
    public void rendererUploadsGivenTextureAndDrawsSixParts() {
        List<String> calls = new ArrayList<>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> {
            // The texture name is set to 7 so the bind below can be checked; the handler returns
            // null for every call.
            if (method.getName().equals("glGenTextures")) ((int[]) args[1])[0] = 7;
            calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
            return null;
        });
        MinecraftSkinRenderer renderer = new MinecraftSkinRenderer(RuntimeEnvironment.getApplication(), R.drawable.nullchar, false);
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 320, 235);
        renderer.onDrawFrame(gl);
        // 3553, 10241, 10240 and 9728.0 are the OpenGL values of GL_TEXTURE_2D,
        // GL_TEXTURE_MIN_FILTER, GL_TEXTURE_MAG_FILTER and GL_NEAREST.
        assertTrue(calls.contains("glBindTexture[3553, 7]"));
        // One glDrawArrays for each of the six boxes: head, body, two arms and two legs.
        assertEquals(6, calls.stream().filter(c -> c.startsWith("glDrawArrays")).count());
        assertEquals(2, calls.stream().filter(c -> c.startsWith("glTexParameterf[3553, 10241, 9728.0]") || c.startsWith("glTexParameterf[3553, 10240, 9728.0]")).count());

        calls.clear();
        renderer.onDrawFrame(gl);
        assertFalse("an unchanged texture is not uploaded again", calls.stream().anyMatch(c -> c.startsWith("glTexParameterf")));
        // The regex matches a rotation whose first argument starts with a digit from 1 to 9,
        // optionally negative. With both view angles at 0 and no running, every rotation is 0.
        assertFalse("a standing model swings nothing", calls.stream().anyMatch(c -> c.matches("glRotatef\\[-?[1-9].*")));

        calls.clear();
        renderer.updateTexture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        renderer.mCharacter.SetRunning(true);
        SystemClock.sleep(200);
        renderer.onDrawFrame(gl);
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("glTexParameterf")));
        // The swing of sin(uptime/150)*35 goes to the four limbs only, as +swing or -swing, so
        // four rotations are nonzero. The head, the body and the two view angles stay at 0.
        assertEquals(4, calls.stream().filter(c -> c.matches("glRotatef\\[-?[1-9].*")).count());
    }

    @Test
    public void dragTurnsTheModelByPixelsOverDensity() {
        MinecraftSkinRenderer renderer = new MinecraftSkinRenderer(RuntimeEnvironment.getApplication(), R.drawable.nullchar, false);
        SkinGLSurfaceView view = new SkinGLSurfaceView(RuntimeEnvironment.getApplication(), null);
        view.setRenderer(renderer, 2f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 140, 90, 0));
        assertEquals(20f, renderer.mAngleY, 0f);
        assertEquals(-5f, renderer.mAngleX, 0f);
    }
}
