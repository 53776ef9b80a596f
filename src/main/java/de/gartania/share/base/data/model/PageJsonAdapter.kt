/*
 * Converts a JSON object with results, count and next fields to and from Page<T>, using one
 * adapter per field obtained from Moshi at construction. Reading collects matched fields into
 * locals, skips unknown names and then requires count. Writing emits all three names in a fixed
 * order.
 */
package de.gartania.share.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class PageJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<Page<T>>() {
  init {
    // Exactly one type argument is expected, the element type of results, which types[0] below
    // reads.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Indices 0, 1 and 2 select results, count and next in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "count", "next")

  private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Page").append(')') }

  override fun fromJson(reader: JsonReader): Page<T> {
    var results: List<T>? = null
    var count: Int? = null
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = nullableListOfTNullableAnyAdapter.fromJson(reader)
        // A JSON null for count fails here, while a missing count fails after the loop.
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        2 -> next = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent results or next stay null, so {"count":3} gives Page(results=null, count=3,
    // next=null).
    return Page<T>(
        results = results,
        count = count ?: throw Util.missingProperty("count", "count", reader),
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value_: Page<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfTNullableAnyAdapter.toJson(writer, value_.results)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
