/*
 * Draws a dimmed overlay on top of its children, with an oval hole and a coloured ring at the
 * selfie guiding box from Utils. The overlay is painted once into a cached bitmap in dispatchDraw.
 * A fill paint draws the backdrop, a transparent SRC_OUT paint cuts the hole, and a SRC_OUT stroke
 * paint draws the ring. onLayout and setStrokeColor drop the cache, so the next draw rebuilds it.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dalratix.docv.capturesdk.ColorIds
import com.dalratix.docv.capturesdk.LayoutResourceIds
import com.dalratix.docv.capturesdk.common.utils.Utils

class SelfieOvalOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int= 0
) : FrameLayout(context, attrs, defStyleAttr){

    private var overlayBitmap: Bitmap? = null

    private val fillPaint : Paint
    private val strokePaint : Paint
    private val clearPaint : Paint

    private val strokeWidth = resources.getInteger(LayoutResourceIds.strokeWidth).toFloat()

    /**
     * Pulls the ring inwards so it sits inside the hole. With a strokeWidth of 10, for example,
     * the oval is inset by 6, and the half-width stroke of 5 reaches to 1 px inside the hole edge.
     */
    private val strokeInset: Float
        get() {
            return strokeWidth - 4f
        }

    init {
        // These values are read but not used.
        resources.getInteger(LayoutResourceIds.strokeColorSuccess)
        resources.getInteger(LayoutResourceIds.strokeColorError)
        resources.getInteger(LayoutResourceIds.strokeColorNotInArea)
    }

    /**
     * Must stay above the second init block, because property initialisers and init blocks run in
     * source order and strokePaint reads this value.
     */
    private var strokeColor  = ContextCompat.getColor(context, ColorIds.ovalStroke)

    init {
        fillPaint =  Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, ColorIds.overlayBackground)
        }

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = strokeColor
            alpha = 0xFF
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            // Qualified because inside apply a bare strokeWidth would mean the Paint's own
            // property.
            strokeWidth = this@SelfieOvalOverlayView.strokeWidth
        }

        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply{
            style = Paint.Style.FILL
           color = ContextCompat.getColor(context, android.R.color.transparent)
           // SRC_OUT with a transparent source clears the destination, so drawing this oval erases
           // the fill and leaves the hole.
           xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Children are drawn first, so the overlay bitmap ends up on top of them.
        super.dispatchDraw(canvas)
        // The overlay is rendered once into a bitmap and reused on every draw until onLayout or a
        // new stroke colour drops it.
        if(overlayBitmap == null) {
            // Sized to the current view, and createBitmap needs a width and height above zero.
            overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val overlayCanvas = Canvas(overlayBitmap!!)
            val guidingBoxDimension = Utils.selfieGuidingBoxDimension
            overlayCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
            overlayCanvas.drawOval(
                guidingBoxDimension.left,
                guidingBoxDimension.top,
                guidingBoxDimension.right,
                guidingBoxDimension.bottom,
                clearPaint
            )
            overlayCanvas.drawOval(
                guidingBoxDimension.left + strokeInset,
                guidingBoxDimension.top + strokeInset,
                guidingBoxDimension.right - strokeInset,
                guidingBoxDimension.bottom - strokeInset,
                strokePaint
            )
        }

        canvas?.drawBitmap(overlayBitmap!!, 0f,0f, null)
    }

    override fun isInEditMode() = true

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass, changed or not, so the rebuilt bitmap always matches the
        // latest size.
        overlayBitmap = null
    }

    fun setStrokeColor(color : Int){
        strokePaint.color = color
        // The cached bitmap holds the old stroke: drop it so the next draw rebuilds it
        overlayBitmap = null
        invalidate()
    }

}
