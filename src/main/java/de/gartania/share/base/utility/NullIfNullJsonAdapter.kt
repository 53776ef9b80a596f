/*
 * Wraps another Moshi adapter so that a null value is written as JSON null even when the writer
 * skips nulls; reading passes straight to the delegate.
 */
package de.gartania.share.base.utility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class NullIfNullJsonAdapter<T>(
    val delegate: JsonAdapter<T>
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        return delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if(value == null) {
            // The writer's setting is saved and restored in finally, so only this one value is
            // affected, even if the delegate throws.
            val r = writer.serializeNulls
            writer.serializeNulls = true
            try {
                delegate.toJson(writer, value)
            } finally {
                writer.serializeNulls = r
            }
        }
        else {
            delegate.toJson(writer, value)
        }
    }
}
