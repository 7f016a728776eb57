// Stand-ins for renamed internals of the JSON data encoder an SDK shipped with (not served here):
// the encoder settings and the writing context that SquareRootHelper.toJsonString uses.
package json

import android.util.JsonWriter
import java.io.IOException
import java.io.Writer

/** Writes one value through the context it is given. */
fun interface JsonEncoder {
    @Throws(IOException::class)
    fun encode(value: Any, context: JsonEncoderContext)
}

/** Encoders by class: object encoders write the fields of a JSON object, value encoders one value. */
class JsonConfig(
    @JvmField val encoders: Map<Class<*>, JsonEncoder>,
    @JvmField val valueEncoders: Map<Class<*>, JsonEncoder>,
    @JvmField val fallbackEncoder: JsonEncoder?,
    @JvmField val ignoreNullValues: Boolean
)

class JsonEncoderContext(
    out: Writer,
    private val encoders: Map<Class<*>, JsonEncoder>,
    private val valueEncoders: Map<Class<*>, JsonEncoder>,
    private val fallbackEncoder: JsonEncoder?,
    private val ignoreNullValues: Boolean
) {
    @JvmField
    val writer = JsonWriter(out)

    /** Writes [value]: plain values and collections directly, other objects through their encoder. */
    @Throws(IOException::class)
    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> writer.nullValue()
            is Boolean -> writer.value(value)
            is Number -> writer.value(value)
            is CharSequence, is Char -> writer.value(value.toString())
            is Map<*, *> -> {
                writer.beginObject()
                for ((key, item) in value) {
                    if (item == null && ignoreNullValues) continue
                    writer.name(key.toString())
                    add(item)
                }
                writer.endObject()
            }
            is Iterable<*> -> {
                writer.beginArray()
                value.forEach { add(it) }
                writer.endArray()
            }
            is Array<*> -> add(value.asList())
            else -> {
                val valueEncoder = valueEncoders[value.javaClass]
                if (valueEncoder != null) {
                    valueEncoder.encode(value, this)
                } else {
                    val encoder = encoders[value.javaClass] ?: fallbackEncoder
                        ?: throw IOException("No encoder for " + value.javaClass)
                    writer.beginObject()
                    encoder.encode(value, this)
                    writer.endObject()
                }
            }
        }
        return this
    }

    @Throws(IOException::class)
    fun close() {
        writer.flush()
    }
}
