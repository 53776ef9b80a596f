/*
 * Converts a JSON object into a Link and back. All four keys are mandatory, so reading fails on an
 * absent key or a JSON null. The nested titles and properties objects go through their own
 * adapters, which accept missing members. Unknown keys are skipped, and writing emits the four
 * keys in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebfingerEntity_LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebfingerEntity.Link>() {
  /**
   * Positions 0 to 3 match the when branches in fromJson, so reordering one without the other
   * would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rel", "href", "titles",
      "properties")

  /**
   * One string adapter serves both rel and href.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rel")

  private val titlesAdapter: JsonAdapter<WebfingerEntity.Link.Titles> =
      moshi.adapter(WebfingerEntity.Link.Titles::class.java, emptySet(), "titles")

  private val propertiesAdapter: JsonAdapter<WebfingerEntity.Link.Properties> =
      moshi.adapter(WebfingerEntity.Link.Properties::class.java, emptySet(), "properties")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WebfingerEntity.Link").append(')') }

  /**
   * Each field starts as null, so a null after the loop means that key never appeared.
   */
  override fun fromJson(reader: JsonReader): WebfingerEntity.Link {
    var rel: String? = null
    var href: String? = null
    var titles: WebfingerEntity.Link.Titles? = null
    var properties: WebfingerEntity.Link.Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rel", "rel", reader)
        1 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        2 -> titles = titlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titles",
            "titles", reader)
        // Only a null properties value is refused here; an empty object {} yields Properties with
        // both members null.
        3 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "properties", "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"rel":"x","href":"y","titles":{}} reaches this point with properties still
    // null and throws a missing-property error.
    return WebfingerEntity.Link(
        rel = rel ?: throw Util.missingProperty("rel", "rel", reader),
        href = href ?: throw Util.missingProperty("href", "href", reader),
        titles = titles ?: throw Util.missingProperty("titles", "titles", reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WebfingerEntity.Link?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rel")
    stringAdapter.toJson(writer, value_.rel)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("titles")
    titlesAdapter.toJson(writer, value_.titles)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
