package com.master.minecraft_mod.skins.render;

import android.graphics.Bitmap;

/** Turns a legacy skin (64x32) into the 64x64 layout that the model is textured from. */
public class SkinRender {

    /** A legacy skin is half as high as it is wide. */
    public static boolean isOldSkin(Bitmap bmp) {
        return bmp.getHeight() * 2 == bmp.getWidth();
    }

    /**
     * Keeps the old image as the top half and makes the left leg (16,48) and left arm (32,48) from
     * the right leg (0,16) and right arm (40,16): each face mirrored left to right, the outer and
     * inner sides swapped. The rest stays transparent.
     */
    public static Bitmap convertSkin(Bitmap old) {
        int s = old.getWidth() / 64;
        Bitmap skin = Bitmap.createBitmap(64 * s, 64 * s, Bitmap.Config.ARGB_8888);
        copy(old, 0, 0, 64 * s, 32 * s, skin, 0, 0, false);
        mirrorLimb(old, 0, 16 * s, skin, 16 * s, 48 * s, s);
        mirrorLimb(old, 40 * s, 16 * s, skin, 32 * s, 48 * s, s);
        return skin;
    }

    // A limb's 16x16 block: top and bottom (4x4) at x 4 and 8; then the outer side, front, inner
    // side and back (4x12 each) from y 4.
    private static void mirrorLimb(Bitmap src, int sx, int sy, Bitmap dst, int dx, int dy, int s) {
        int f = 4 * s, h = 12 * s;
        copy(src, sx + f, sy, f, f, dst, dx + f, dy, true);
        copy(src, sx + 2 * f, sy, f, f, dst, dx + 2 * f, dy, true);
        copy(src, sx + 2 * f, sy + f, f, h, dst, dx, dy + f, true);
        copy(src, sx + f, sy + f, f, h, dst, dx + f, dy + f, true);
        copy(src, sx, sy + f, f, h, dst, dx + 2 * f, dy + f, true);
        copy(src, sx + 3 * f, sy + f, f, h, dst, dx + 3 * f, dy + f, true);
    }

    private static void copy(Bitmap src, int sx, int sy, int w, int h, Bitmap dst, int dx, int dy, boolean mirror) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dst.setPixel(dx + (mirror ? w - 1 - x : x), dy + y, src.getPixel(sx + x, sy + y));
            }
        }
    }
}
