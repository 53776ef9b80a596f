/*
 * Converts QRTokenEntity to and from a JSON object with the keys "userId", "token" and
 * "expireTime". Every property is required and has no default, so no mask or reflection is needed:
 * fromJson collects values into nullable locals and calls the constructor directly.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class QRTokenEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QRTokenEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "token",
      "expireTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("QRTokenEntity").append(')') }

  override fun fromJson(reader: JsonReader): QRTokenEntity {
    // Null here means the key was not seen; after the loop such a property throws missingProperty
    // instead of taking a default.
    var userId: Int? = null
    var token: String? = null
    var expireTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null throws unexpectedNull; unknown keys are skipped; a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        2 -> expireTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime",
            "expireTime", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QRTokenEntity(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader)
    )
  }

  /**
   * Writes the three keys in a fixed order; a null value throws unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: QRTokenEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value.userId)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("expireTime")
    stringAdapter.toJson(writer, value.expireTime)
    writer.endObject()
  }
}
