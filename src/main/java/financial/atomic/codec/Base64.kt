/*
 * Base64-encodes UTF-8 strings or byte arrays; string encoding defaults to no line wrapping.
 */
package financial.atomic.codec

import android.util.Base64

fun String.encodeString(flags: Int = Base64.NO_WRAP) = toByteArray(Charsets.UTF_8).encodeBytes(flags)

fun ByteArray.encodeBytes(flags: Int) = String(Base64.encode(this, flags))
