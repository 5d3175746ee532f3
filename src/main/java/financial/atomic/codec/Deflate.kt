package financial.atomic.codec

import java.util.zip.Deflater

fun String.deflateUtf8(): ByteArray {
    val input = toByteArray(Charsets.UTF_8)
    // Room for at least the 2 bytes of an empty stream
    val output = ByteArray(input.size * 4 + 2)
    // nowrap set to true gives a raw deflate stream with no zlib header or checksum.
    val compresser = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    compresser.setInput(input); compresser.finish()
    return output.copyOfRange(0, compresser.deflate(output))
}
