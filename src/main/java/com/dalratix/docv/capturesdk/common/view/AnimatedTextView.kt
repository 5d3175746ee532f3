/*
 * A TextView that types its text one character per post on the main looper, each step rescheduling
 * itself until fullText is used up.
 */
package com.dalratix.docv.capturesdk.common.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Types fullText one character every charDelay ms once typingRunnable is posted. */
class AnimatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var fullText: String = ""
    var charIndex: Int = 0
    var charDelay: Long = 60L
    val animationHandler = Handler(Looper.getMainLooper())
    val typingRunnable: Runnable = object : Runnable {
        override fun run() {
            if (charIndex < fullText.length) {
                // The character is appended rather than set, so a restart needs the text cleared
                // and charIndex reset to 0, or characters repeat.
                append(fullText[charIndex++].toString())
                animationHandler.postDelayed(this, charDelay)
            }
        }
    }
}
