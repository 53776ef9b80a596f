/*
 * Converts CaseTypeEntity to and from JSON with the keys id and name. fromJson reads both keys,
 * skips others, and tracks in a bit mask whether name appeared. If it did, the plain constructor
 * is called; otherwise a reflectively found constructor applies the default for name. That
 * constructor is cached across calls.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CaseTypeEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaseTypeEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Cached after the first lookup; concurrent first calls only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CaseTypeEntity>? = null

  /**
   * Capacity 36 is 21 for the prefix, 14 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CaseTypeEntity").append(')') }

  override fun fromJson(reader: JsonReader): CaseTypeEntity {
    var id: Int? = null
    var name: String? = null
    // Bit 1 stands for name.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        // A JSON null still clears the bit, so name ends null through the direct path.
        1 -> { name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":3} leaves mask0 at -1, so the defaults constructor runs with bit 1 set and
    // name takes its default; {"id":3,"name":"x"} gives 0xfffffffd and the direct call.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters, no defaults.
      return CaseTypeEntity(id ?: throw Util.missingProperty("id", "id",
          reader), name)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CaseTypeEntity> =
          this.constructorRef ?: CaseTypeEntity::class.java.getDeclaredConstructor(
              Int::class.java, String::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // id is checked on this path too, so a missing id fails either way.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader), name,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CaseTypeEntity?) {
    // A null entity is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
