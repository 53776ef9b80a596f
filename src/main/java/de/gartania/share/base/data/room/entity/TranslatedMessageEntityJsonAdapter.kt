/*
 * Moshi adapter for TranslatedMessageEntity. fromJson reads the two known keys in any order and
 * skips all others. When message was present it calls the constructor directly; otherwise it uses
 * Kotlin's synthetic default-argument constructor, found by reflection and cached. toJson writes
 * message and then languageCode.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TranslatedMessageEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TranslatedMessageEntity>() {
  /**
   * selectName returns 0 for message, 1 for languageCode and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "languageCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableLanguageCodeAdapter: JsonAdapter<TranslatedMessageEntity.LanguageCode?> =
      moshi.adapter(TranslatedMessageEntity.LanguageCode::class.java, emptySet(), "languageCode")

  /**
   * Marked volatile so a constructor cached by one thread is seen by others; two racing threads
   * may each look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<TranslatedMessageEntity>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TranslatedMessageEntity").append(')') }

  override fun fromJson(reader: JsonReader): TranslatedMessageEntity {
    var message: String? = null
    var languageCode: TranslatedMessageEntity.LanguageCode? = null
    // mask0 starts with every bit set, and bit 0 stands for message. Reading the key clears that
    // bit even when its value is null. So {"message":"Hi"} leaves -2 (0xfffffffe) and takes the
    // direct constructor, while {"languageCode":"de"} leaves -1 and takes the reflective path,
    // where the set bit makes message use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // languageCode has no mask bit: if it is absent it stays null and is passed as null. A
        // repeated key overwrites the earlier value, and a code not among the @Json names makes
        // Moshi's enum adapter throw JsonDataException.
        1 -> languageCode = nullableLanguageCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return TranslatedMessageEntity(
        message = message,
        languageCode = languageCode
      )
    } else {
      // Looks up the (String, LanguageCode, int, DefaultConstructorMarker) constructor; the
      // trailing null below fills the marker slot.
      val localConstructor = this.constructorRef ?:
          TranslatedMessageEntity::class.java.getDeclaredConstructor(String::class.java,
              TranslatedMessageEntity.LanguageCode::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          message,
          languageCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TranslatedMessageEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // Whether a null field is written as null or left out depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("languageCode")
    nullableLanguageCodeAdapter.toJson(writer, value.languageCode)
    writer.endObject()
  }
}
