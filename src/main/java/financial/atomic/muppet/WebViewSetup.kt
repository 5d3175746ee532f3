package financial.atomic.muppet

import android.content.Context
import android.os.Build
import android.webkit.WebView

class WebViewSetup(
	private val context: Context,
    dataDirectorySuffix: String?,
    debuggingEnabled: Boolean
) {
	
	init {
		WebView.setWebContentsDebuggingEnabled(debuggingEnabled)
		
		// setDataDirectorySuffix exists only from API 28 and must run before any WebView is
		// created in this process.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && dataDirectorySuffix != null) {
			try {
				WebView.setDataDirectorySuffix(dataDirectorySuffix)
			} catch (e: IllegalStateException) {
				// Ignored: the suffix can no longer be set once WebView is in use in this process
			}
		}
	}
	
	fun createBrowser(): Browser {
		return Browser(context)
	}
}
