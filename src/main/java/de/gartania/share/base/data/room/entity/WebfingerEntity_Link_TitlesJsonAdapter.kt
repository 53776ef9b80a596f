/*
 * Converts the titles object, which holds only the en-US entry, to and from JSON. It uses the same
 * mask scheme as the properties adapter: reading the key clears bit 0, and an absent key sends
 * construction through a cached reflective constructor so the default applies.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class WebfingerEntity_Link_TitlesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebfingerEntity.Link.Titles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("en-US")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "english")

  @Volatile
  private var constructorRef: Constructor<WebfingerEntity.Link.Titles>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WebfingerEntity.Link.Titles").append(')') }

  override fun fromJson(reader: JsonReader): WebfingerEntity.Link.Titles {
    var english: String? = null
    // Starts at -1 with every bit set; reading en-US changes it to 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          english = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other language key is discarded, so only en-US survives a round trip.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} keeps the mask at -1, so the reflective constructor is used and english gets its
    // default; {"en-US":"Home"} matches and calls the constructor directly.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WebfingerEntity.Link.Titles(
          english = english
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WebfingerEntity.Link.Titles> =
          this.constructorRef ?:
          WebfingerEntity.Link.Titles::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cached for later calls; concurrent first calls may each store an equal constructor.
          this.constructorRef = it }
      return localConstructor.newInstance(
          english,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the single en-US key whether or not it was present when the object was read.
   */
  override fun toJson(writer: JsonWriter, value_: WebfingerEntity.Link.Titles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en-US")
    nullableStringAdapter.toJson(writer, value_.english)
    writer.endObject()
  }
}
