/*
 * Converts TeamMemberEntity to and from JSON with Moshi, sending id and userId through one
 * nullable Int adapter and user through a UserEntity adapter. Every property is nullable, so
 * reading never rejects a missing or null key; absent keys simply stay null, and the constructor
 * is called directly.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class TeamMemberEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamMemberEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "user")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")
  private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> =
      moshi.adapter(UserEntity::class.java, emptySet(), "user")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TeamMemberEntity").append(')')
  }

  /**
   * Each local starts null and stays null unless its key appears; if a key is repeated, the last
   * value read is kept.
   */
  override fun fromJson(reader: JsonReader): TeamMemberEntity {
    var id: Int? = null
    var userId: Int? = null
    var user: UserEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> userId = nullableIntAdapter.fromJson(reader)
        2 -> user = nullableUserEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TeamMemberEntity(
        id = id,
        userId = userId,
        user = user
    )
  }

  /**
   * Writes all three keys in a fixed order, even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: TeamMemberEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("userId")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("user")
    nullableUserEntityAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
