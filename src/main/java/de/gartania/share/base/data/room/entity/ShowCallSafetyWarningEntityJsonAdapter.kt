/*
 * Reads and writes ShowCallSafetyWarningEntity as a JSON object with the keys id and showWarning.
 * fromJson records in a bit mask whether id was read. If it was, fromJson calls the normal
 * constructor; if not, it calls the Kotlin defaults constructor through reflection so that id
 * takes its declared default. That reflective constructor is looked up on first need and kept in
 * constructorRef for later calls.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShowCallSafetyWarningEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShowCallSafetyWarningEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "showWarning")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "showWarning")

  /**
   * Volatile, so a constructor cached by one thread is seen by others. Concurrent first calls may
   * each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<ShowCallSafetyWarningEntity>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ShowCallSafetyWarningEntity")
      .append(')') }

  override fun fromJson(reader: JsonReader): ShowCallSafetyWarningEntity {
    // The 0 is only a placeholder; when id is absent, the defaults constructor ignores it.
    var id: Int? = 0

    // All bits set means every parameter with a default is missing; bit 0 belongs to id.
    var mask0 = -1
    var showWarning: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = intAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
            // Clearing bit 0 marks id as supplied: -1 becomes -2, which is 0xfffffffe.
            mask0 = mask0 and 0x01.inv()
        }

        1 -> {
            showWarning = booleanAdapter.fromJson(reader)
            if (showWarning == null) {
                throw Util.unexpectedNull("showWarning", "showWarning", reader)
            }
        }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":5,"showWarning":false} leaves mask0 at 0xfffffffe and takes this branch.
    // {"showWarning":true} keeps mask0 at -1, so the else branch makes id 1.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShowCallSafetyWarningEntity(
          id = id!!,
          showWarning = showWarning ?: throw Util.missingProperty("showWarning",
              "showWarning", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<ShowCallSafetyWarningEntity> =
          this.constructorRef ?:
              ShowCallSafetyWarningEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is stored so that the reflective lookup is not repeated on later
          // calls.
          this.constructorRef = it
      }
      // The arguments follow the synthetic signature: id, showWarning, the mask telling which
      // defaults to apply, and a null marker. showWarning has no default, so its absence still
      // throws.
      return localConstructor.newInstance(
          id,
          showWarning ?: throw Util.missingProperty("showWarning", "showWarning",
              reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShowCallSafetyWarningEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id is always written, even when it equals its default of 1.
    intAdapter.toJson(writer, value.id)
    writer.name("showWarning")
    booleanAdapter.toJson(writer, value.showWarning)
    writer.endObject()
  }
}
