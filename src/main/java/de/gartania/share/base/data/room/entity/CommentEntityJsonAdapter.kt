/*
 * Converts CommentEntity to and from a JSON object with the keys id, comment, user and submitDate,
 * handing each value to an adapter taken from the Moshi instance when the adapter is built.
 * fromJson collects values in locals and keeps a bit mask of which optional keys appeared. It then
 * either calls the constructor directly or uses a cached reflective constructor that fills the
 * absent ones from the class defaults. toJson writes all four keys in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentEntityJsonAdapter(moshi: Moshi) : JsonAdapter<de.gartania.share.base.data.room.entity.CommentEntity>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "comment", "user",
      "submitDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by comment and submitDate, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> =
      moshi.adapter(UserEntity::class.java, emptySet(), "user")

  /**
   * Looked up on first need and then reused; if two threads race, each looks up an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<de.gartania.share.base.data.room.entity.CommentEntity>? =
      null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CommentEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): de.gartania.share.base.data.room.entity.CommentEntity {
    var id: Int? = null
    var comment: String? = null
    var user: UserEntity? = null
    var submitDate: String? = null
    // Starts with every bit set, and clearing bit 1, 2 or 3 marks comment, user or submitDate as
    // present; bit 0, for id, is never cleared because id has no default and is checked on its
    // own.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id fails here, while a missing id fails only after the loop, with
          // missingProperty.
          id = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          comment = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed instead of the default.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          user = nullableUserEntityAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          submitDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1 to 3 are all cleared; for example, if submitDate is absent the mask
    // ends as 0xfffffff9, bit 3 stays set, and the reflective path supplies its default.
    if (mask == 0xfffffff1.toInt()) {
      // All parameters with reflection defaults are present.
      return de.gartania.share.base.data.room.entity.CommentEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          comment = comment,
          user = user,
          submitDate = submitDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<de.gartania.share.base.data.room.entity.CommentEntity> =
          this.constructorRef ?:
          de.gartania.share.base.data.room.entity.CommentEntity::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, UserEntity::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in the mask make the defaults constructor ignore those arguments and use defaults
      // instead; the final null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          comment,
          user,
          submitDate,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: de.gartania.share.base.data.room.entity.CommentEntity?) {
    // Null is refused rather than written, so a nullSafe wrapper is needed to write nullable
    // values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("user")
    nullableUserEntityAdapter.toJson(writer, value_.user)
    writer.name("submitDate")
    nullableStringAdapter.toJson(writer, value_.submitDate)
    writer.endObject()
  }
}
