// Stand-in for the on-device text recognition model: reads the text a QR code in the image carries.
package com.dalratix.docv.capturesdk.core.engine;

import android.graphics.Bitmap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TextRecognizer {
    private TextRecognizer() {}

    /** The lines of text found in the image, or none. */
    public static List<String> recognize(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
            return Arrays.asList(text.split("\r?\n"));
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }
}
