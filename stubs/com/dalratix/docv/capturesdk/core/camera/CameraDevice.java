// Stand-in for the device camera (CameraX use-case binding): binds on the main thread and gives frames of the scene set in front of it.
package com.dalratix.docv.capturesdk.core.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CameraDevice {
    private CameraDevice() {}

    /** Whether the device has a camera that can be bound. */
    public static volatile boolean available = true;
    /** What the camera sees; a blank grey frame when nothing is set. */
    public static volatile Bitmap scene;

    public static void bind(Function2<? super Boolean, ? super Exception, Unit> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) callback.invoke(true, null);
            else callback.invoke(false, new IllegalStateException("No camera available on this device"));
        });
    }

    public static Bitmap takeFrame() {
        Bitmap s = scene;
        if (s != null) return s.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }
}
