// Stand-in for an unavailable library internal: reads one licence out of the licences file.
package textio

import java.io.InputStream

/** Reads [length] bytes from [offset] of [input] as UTF-8 text and closes the stream. */
object LicenseReader {
    fun read(input: InputStream, offset: Long, length: Int): String? =
        input.use {
            var skipped = 0L
            while (skipped < offset) {
                val n = it.skip(offset - skipped)
                if (n <= 0) break
                skipped += n
            }
            val bytes = ByteArray(length)
            var read = 0
            while (read < length) {
                val n = it.read(bytes, read, length - read)
                if (n < 0) break
                read += n
            }
            String(bytes, 0, read, Charsets.UTF_8)
        }
}
