/*
 * Converts the optional client id and scopes object to and from JSON, using a bit mask to track
 * which keys appeared. When both keys were read, the constructor is called directly. Otherwise a
 * cached reflective constructor receives the mask, so members that were not read take their
 * declared defaults.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class WebfingerEntity_Link_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebfingerEntity.Link.Properties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("share:idps:android:client_id",
      "share:idps:android:scopes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "client_id")

  /**
   * Looked up the first time an object with a missing key is read, then reused. Two threads
   * arriving together may each do the lookup and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<WebfingerEntity.Link.Properties>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WebfingerEntity.Link.Properties").append(')') }

  override fun fromJson(reader: JsonReader): WebfingerEntity.Link.Properties {
    var clientId: String? = null
    var scopes: String? = null
    // All bits set means no parameter has been read yet; bit 0 stands for client_id and bit 1 for
    // scopes.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clientId = nullableStringAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null is passed instead of the
          // default.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          scopes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading only client_id leaves the mask at 0xfffffffe, which differs from
    // 0xfffffffc, so the reflective branch runs and scopes falls back to its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WebfingerEntity.Link.Properties(
          client_id = clientId,
          scopes = scopes
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WebfingerEntity.Link.Properties> =
          this.constructorRef ?:
          WebfingerEntity.Link.Properties::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing null fills the marker parameter that distinguishes this constructor's
      // signature.
      return localConstructor.newInstance(
          clientId,
          scopes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WebfingerEntity.Link.Properties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("share:idps:android:client_id")
    nullableStringAdapter.toJson(writer, value_.client_id)
    writer.name("share:idps:android:scopes")
    nullableStringAdapter.toJson(writer, value_.scopes)
    writer.endObject()
  }
}
