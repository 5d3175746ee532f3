/*
 * Checks the codec extension functions on their own: Base64 of UTF-8, raw deflate,
 * diff-match-patch patch text, and the night-mode check on a context.
 */
package financial.atomic.codec

import android.util.Base64
import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.LinkedList
import java.util.zip.Inflater

@RunWith(RobolectricTestRunner::class)
class CodecTest {

    @Test
    fun encodeStringIsBase64OfUtf8() {
        // héllo € is 10 UTF-8 bytes (é takes two, € three); 10 bytes make four Base64 groups, so
        // 16 characters ending in == padding.
        assertEquals("aMOpbGxvIOKCrA==", "héllo €".encodeString())
        val long = "x".repeat(100)
        // 100 bytes encode to 136 characters, past the 76-character lines of Base64.DEFAULT, so
        // that flag adds a newline while the function's own default does not.
        assertFalse(long.encodeString().contains("\n"))
        assertTrue(long.encodeString(Base64.DEFAULT).contains("\n"))
        assertArrayEquals(long.toByteArray(), Base64.decode(long.encodeString(), Base64.NO_WRAP))
    }

    @Test
    fun deflateUtf8IsARawDeflateStream() {
        // The empty string is included: even zero input must give a complete stream that inflates
        // to empty and reports finished.
        for (text in listOf("<div>héllo</div>".repeat(50), "a", "")) {
            val inflater = Inflater(true).apply { setInput(text.deflateUtf8()) }
            // <div>héllo</div> is 17 bytes, so 50 copies make 850 bytes, well inside this
            // 4096-byte buffer.
            val out = ByteArray(4096)
            assertEquals(text, String(out, 0, inflater.inflate(out), Charsets.UTF_8))
            assertTrue(inflater.finished())
        }
    }

    @Test
    fun aPatchFromCreatePatchTextAppliesBack() {
        val dmp = DiffMatchPatch()
        val pairs = listOf(
            "" to "<html><body>new</body></html>",
            "The quick brown fox jumps over the lazy dog." to "That quick brown fox jumped over a lazy dog.",
            "<ul><li>one</li><li>two</li><li>three</li></ul>\n".repeat(20) to
                "<ul><li>one</li><li>2</li><li>three</li></ul>\n".repeat(10) + "<ul><li>four</li></ul>\n" + "<ul><li>one</li><li>two</li><li>three</li></ul>\n".repeat(9),
            "abcdefghij-0123456789-abcdefghij" to "abXdefghij-0123456789-abcdeYghij",
            "a b c d e f" to "a x c y e z",
            "<html>gone</html>" to ""
        )
        // The pairs cover empty to full, full to empty, scattered single-character edits and a
        // long repeated list changed in the middle; each patch must apply cleanly to the old text.
        for ((old, new) in pairs) {
            val patch = old.createPatchText(new)
            val applied = dmp.patchApply(LinkedList(dmp.patchFromText(patch)), old)
            assertEquals(new, applied[0])
            assertTrue((applied[1] as BooleanArray).all { it })
        }
        // Identical texts give an empty patch text.
        assertEquals("", "same".createPatchText("same"))
    }

    @Test
    fun isNightModeFollowsTheConfiguration() {
        // Without a night qualifier, Robolectric's default configuration is not night mode.
        assertFalse(RuntimeEnvironment.getApplication().isNightMode())
    }

    @Test
    @Config(qualifiers = "night")
    fun isNightModeInNightQualifier() {
        assertTrue(RuntimeEnvironment.getApplication().isNightMode())
    }
}
