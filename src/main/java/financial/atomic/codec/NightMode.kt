/*
 * Reports whether the context's current configuration is in dark mode.
 */
package financial.atomic.codec

import android.content.Context
import android.content.res.Configuration
import android.os.Build

fun Context.isNightMode() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    resources.configuration.isNightModeActive
} else {
    // Before API 30, masks uiMode down to its night bits, because other UI mode bits share the
    // field.
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
