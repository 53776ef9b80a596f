/*
 * Moshi adapter for GuestEntity. fromJson reads known keys into locals and tracks in a bitmask
 * which of the three defaulted parameters were present. When all three were present, it calls the
 * constructor directly. Otherwise it uses Kotlin's synthetic defaults constructor through
 * reflection, so omitted parameters take their declared defaults. toJson writes all six fields in
 * declaration order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("CanNegativeConditionBeConvertedToPositiveCondition")
class GuestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<GuestEntity>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "username", "firstName", "lastName", "email", "company")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "username")

  @Volatile
  private var constructorRef: Constructor<GuestEntity>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GuestEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): GuestEntity {
    var id: Int? = null
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var company: String? = null
    // All bits start set, meaning "use the default". A branch clears bit 2 for firstName, bit 4
    // for email and bit 5 for company once that key is seen, even if its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> username = nullableStringAdapter.fromJson(reader)
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> lastName = nullableStringAdapter.fromJson(reader)
        4 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffCB is -1 with bits 2, 4 and 5 cleared, so this holds only when all three keys
    // appeared. For example, JSON without email keeps bit 4 set, giving 0xffffffDB, and falls
    // through to the reflective path.
    if (mask0 == 0xffffffCB.toInt()) {
      return GuestEntity(
          id = id,
          username = username,
          firstName = firstName,
          lastName = lastName,
          email = email,
          company = company
      )
    }
    // The synthetic constructor takes the six arguments, the mask and a marker. The lookup is
    // stored in the volatile field so later calls reuse it.
    val localConstructor: Constructor<GuestEntity> = this.constructorRef ?:
        GuestEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // A missing id, username or lastName is passed as null, since those parameters have no
    // defaults and the locals start null.
    return localConstructor.newInstance(
        id,
        username,
        firstName,
        lastName,
        email,
        company,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuestEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.endObject()
  }
}
