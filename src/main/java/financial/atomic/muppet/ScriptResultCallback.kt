/*
 * Resumes a suspended coroutine with the result of WebView.evaluateJavascript, turning the
 * JSON-encoded value into a Kotlin string.
 */
package financial.atomic.muppet

import android.util.JsonReader
import android.util.JsonToken
import android.webkit.ValueCallback
import java.io.IOException
import java.io.StringReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ScriptResultCallback(private val continuation: Continuation<String?>) : ValueCallback<String> {

    /**
     * A JSON string such as "hi" (with its quotes) becomes hi, and JSON null becomes null.
     * Numbers, booleans, arrays and objects come back as raw JSON text, so 42 stays "42".
     * Unreadable input yields null.
     */
    private fun parseResult(result: String?): String? {
        return if (result == null) {
            null
        } else {
            val reader = JsonReader(StringReader(result))
            reader.isLenient = true
            try {
                when (reader.peek()) {
                    JsonToken.STRING -> reader.nextString()
                    JsonToken.NULL -> null
                    else -> result
                }
            } catch (e: IOException) {
                null
            } finally {
                try {
                    reader.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }

    override fun onReceiveValue(value: String?) {
        continuation.resume(parseResult(value))
    }
}
