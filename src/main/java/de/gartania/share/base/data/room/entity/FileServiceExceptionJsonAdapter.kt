/*
 * Converts FileServiceException to and from a JSON object using Moshi. fromJson walks the object's
 * names, matches each against the options table and hands the value to the nullable Int or String
 * delegate. All three keys are optional, so a missing one simply stays null. toJson emits id,
 * message and backtrace in that order and rejects a null value.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FileServiceExceptionJsonAdapter(moshi: Moshi) : JsonAdapter<FileServiceException>() {
  /**
   * The indices here drive the when in fromJson: 0 is id, 1 is message and 2 is backtrace.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "backtrace")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  /**
   * A capacity of 42 is the exact length of the result: 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FileServiceException").append(')')
  }

  override fun fromJson(reader: JsonReader): FileServiceException {
    var id: Int? = null
    var message: String? = null
    var backtrace: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> backtrace = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys (selectName gives -1) have their name and value skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FileServiceException(
        id = id,
        message = message,
        backtrace = backtrace
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileServiceException?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("backtrace")
    nullableStringAdapter.toJson(writer, value_.backtrace)
    writer.endObject()
  }
}
