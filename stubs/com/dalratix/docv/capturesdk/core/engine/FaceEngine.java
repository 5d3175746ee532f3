// Stand-in for the on-device face detection model: finds the skin-toned region of a bitmap.
package com.dalratix.docv.capturesdk.core.engine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

public final class FaceEngine {
    private FaceEngine() {}

    /** Bounds of the skin-toned pixels when they cover at least 1/(50*quality) of the image, else null. */
    public static RectF detect(Bitmap bitmap, int quality) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), step = Math.max(1, Math.min(w, h) / 100);
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int count = 0, samples = 0;
        float left = w, top = h, right = 0, bottom = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                samples++;
                int c = px[y * w + x], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && r - g > 15) {
                    count++;
                    left = Math.min(left, x); top = Math.min(top, y);
                    right = Math.max(right, x + 1); bottom = Math.max(bottom, y + 1);
                }
            }
        }
        return count * 50L * Math.max(1, quality) >= samples ? new RectF(left, top, right, bottom) : null;
    }
}
