/*
 * Converts a JSON object into a WebfingerEntity and back, handing the subject string and the list
 * of links to adapters obtained from Moshi. The list adapter uses the Link adapter for each
 * element. Reading requires both keys and drops unknown keys.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WebfingerEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebfingerEntity>() {
  /**
   * The order here sets the indexes: selectName returns 0 for subject and 1 for links, and the
   * when branches below depend on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subject", "links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subject")

  private val listOfLinkAdapter: JsonAdapter<List<WebfingerEntity.Link>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WebfingerEntity.Link::class.java),
      emptySet(), "links")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WebfingerEntity").append(')') }

  override fun fromJson(reader: JsonReader): WebfingerEntity {
    var subject: String? = null
    var links: List<WebfingerEntity.Link>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null throws right away
      // instead of waiting for the missing-key check.
      when (reader.selectName(options)) {
        0 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
            "subject", reader)
        1 -> links = listOfLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
            "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key can only be detected after the whole object has been read, so a missing
    // subject or links throws here.
    return WebfingerEntity(
        subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  /**
   * Keys are always written in the order subject, then links.
   */
  override fun toJson(writer: JsonWriter, value_: WebfingerEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    stringAdapter.toJson(writer, value_.subject)
    writer.name("links")
    listOfLinkAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
