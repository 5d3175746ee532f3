package com.dalratix.docv.capturesdk.common.utils

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageUtils {
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
}
