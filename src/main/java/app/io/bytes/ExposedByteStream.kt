/*
 * Exposes the backing array itself, which can be longer than size().
 */
package app.io.bytes

import java.io.ByteArrayOutputStream

class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
