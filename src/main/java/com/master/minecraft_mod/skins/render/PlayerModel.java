package com.master.minecraft_mod.skins.render;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The player model: head, body, two arms and two legs, each a box textured from its place in the
 * 64x64 skin layout. Units are skin pixels, the origin is the body's middle, y is up and the front
 * faces +z.
 */
public class PlayerModel {
    private final Box head, body, rightArm, leftArm, rightLeg, leftLeg;
    private volatile boolean running;

    public PlayerModel(boolean slim) {
        int arm = slim ? 3 : 4;
        head = new Box(0, 0, -4, 8, -4, 8, 8, 8, 0);
        body = new Box(16, 16, -4, -4, -2, 8, 12, 4, 0);
        rightArm = new Box(40, 16, -4 - arm, -4, -2, arm, 12, 4, 6);
        leftArm = new Box(32, 48, 4, -4, -2, arm, 12, 4, 6);
        rightLeg = new Box(0, 16, -4, -16, -2, 4, 12, 4, -4);
        leftLeg = new Box(16, 48, 0, -16, -2, 4, 12, 4, -4);
    }

    /** While running, arms and legs swing in time, each against its opposite. */
    public void SetRunning(boolean running) {
        this.running = running;
    }

    public void draw(GL10 gl) {
        float swing = running ? (float) Math.sin(SystemClock.uptimeMillis() / 150.0) * 35f : 0f;
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        head.draw(gl, 0f);
        body.draw(gl, 0f);
        rightArm.draw(gl, swing);
        leftArm.draw(gl, -swing);
        rightLeg.draw(gl, -swing);
        leftLeg.draw(gl, swing);
    }

    static class Box {
        // Corners of each face as seen from outside (top left, top right, bottom right, bottom
        // left), as bits x=4, y=2, z=1 set for the far side: front, right, left, back, top, bottom.
        private static final int[][] FACES = {{3, 7, 5, 1}, {2, 3, 1, 0}, {7, 6, 4, 5}, {6, 2, 0, 4}, {2, 6, 7, 3}, {1, 5, 4, 0}};
        private final FloatBuffer vertices, texCoords;
        private final float pivotY;

        /** A box of w x h x d at (x, y, z), its texture block starting at (u, v). */
        Box(int u, int v, float x, float y, float z, int w, int h, int d, float pivotY) {
            this.pivotY = pivotY;
            int[][] rects = {{d, d, w, h}, {0, d, d, h}, {d + w, d, d, h}, {2 * d + w, d, w, h}, {d, 0, w, d}, {d + w, 0, w, d}};
            float[] xyz = new float[36 * 3], uv = new float[36 * 2];
            int n = 0;
            for (int f = 0; f < 6; f++) {
                float u0 = (u + rects[f][0]) / 64f, v0 = (v + rects[f][1]) / 64f;
                float u1 = u0 + rects[f][2] / 64f, v1 = v0 + rects[f][3] / 64f;
                float[][] corner = {{u0, v0}, {u1, v0}, {u1, v1}, {u0, v1}};
                for (int c : new int[]{0, 3, 2, 0, 2, 1}) {
                    int bits = FACES[f][c];
                    xyz[n * 3] = x + ((bits & 4) != 0 ? w : 0);
                    xyz[n * 3 + 1] = y + ((bits & 2) != 0 ? h : 0);
                    xyz[n * 3 + 2] = z + ((bits & 1) != 0 ? d : 0);
                    uv[n * 2] = corner[c][0];
                    uv[n * 2 + 1] = corner[c][1];
                    n++;
                }
            }
            vertices = buffer(xyz);
            texCoords = buffer(uv);
        }

        /** Draws the box turned by angle degrees about the x axis through its pivot. */
        void draw(GL10 gl, float angle) {
            gl.glPushMatrix();
            gl.glTranslatef(0f, pivotY, 0f);
            gl.glRotatef(angle, 1f, 0f, 0f);
            gl.glTranslatef(0f, -pivotY, 0f);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 36);
            gl.glPopMatrix();
        }

        private static FloatBuffer buffer(float[] values) {
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }
    }
}
