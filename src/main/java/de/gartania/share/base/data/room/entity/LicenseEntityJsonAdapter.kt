/*
 * Moshi adapter for LicenseEntity that enforces its non-null properties on read. belongsTo, link
 * and licenseDetail must appear with non-null values, while licenseName may be absent or null.
 * toJson writes the four fields in declaration order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LicenseEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LicenseEntity>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("belongsTo", "link", "licenseName", "licenseDetail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "belongsTo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "licenseName")

  /**
   * A capacity of 35 equals 21 + 13 + 1, the length of the built string.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LicenseEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): LicenseEntity {
    var belongsTo: String? = null
    var link: String? = null
    var licenseName: String? = null
    var licenseDetail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once with unexpectedNull, naming the
        // field.
        0 -> belongsTo =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("belongsTo", "belongsTo",
                reader)
        1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        2 -> licenseName = nullableStringAdapter.fromJson(reader)
        3 -> licenseDetail =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseDetail",
                "licenseDetail", reader)
        -1 -> {
          // Unknown keys are skipped, name and value alike.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so a required key that never appeared raises
    // missingProperty instead of reaching the constructor as null.
    if (belongsTo == null) {
      throw Util.missingProperty("belongsTo", "belongsTo", reader)
    }
    if (link == null) {
      throw Util.missingProperty("link", "link", reader)
    }
    if (licenseDetail == null) {
      throw Util.missingProperty("licenseDetail", "licenseDetail", reader)
    }
    // By this point the three required locals are smart-cast to non-null String.
    return LicenseEntity(
        belongsTo = belongsTo,
        link = link,
        licenseName = licenseName,
        licenseDetail = licenseDetail
    )
  }

  override fun toJson(writer: JsonWriter, value_: LicenseEntity?) {
    // Null values are rejected here; callers that need them must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("belongsTo")
    stringAdapter.toJson(writer, value_.belongsTo)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("licenseName")
    nullableStringAdapter.toJson(writer, value_.licenseName)
    writer.name("licenseDetail")
    stringAdapter.toJson(writer, value_.licenseDetail)
    writer.endObject()
  }
}
