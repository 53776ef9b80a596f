/*
 * Converts TeamParticipantEntity to and from a JSON object with Moshi. id, teamId and teamName are
 * required: a JSON null for any of them fails while reading, and a missing key fails once the
 * object has been consumed. The other five properties are optional and stay null when their keys
 * are absent, so the constructor is called directly with no default-argument mask. Writing emits
 * all eight keys in declaration order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class TeamParticipantEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamParticipantEntity>() {
  /**
   * The indices 0 to 7 that selectName returns follow this key order, matching the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "teamId", "teamName",
      "caseId", "groupsCase", "groupsProduct", "expert", "profileImgUrl")

  /**
   * Shared by id and teamId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "teamName")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "caseId")
  /**
   * One adapter decodes and encodes both groupsCase and groupsProduct.
   */
  private val nullableArrayOfRoleAdapter: JsonAdapter<Array<Role>?> =
      moshi.adapter(Types.arrayOf(Role::class.java), emptySet(), "groupsCase")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "expert")
  /**
   * Used only for the optional profileImgUrl, while teamName uses the non-null stringAdapter
   * above.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "profileImgUrl")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TeamParticipantEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): TeamParticipantEntity {
    var id: Int? = null
    var teamId: Int? = null
    var teamName: String? = null
    var caseId: Int? = null
    var groupsCase: Array<Role>? = null
    var groupsProduct: Array<Role>? = null
    var expert: Boolean? = null
    var profileImgUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejects an explicit null at once with the JSON key and reader path; the same pattern
        // guards teamId and teamName.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
            reader)
        2 -> teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName",
            "teamName", reader)
        // Optional values accept null and leave the local null, so an explicit null cannot be told
        // apart from an absent key.
        3 -> caseId = nullableIntAdapter.fromJson(reader)
        4 -> groupsCase = nullableArrayOfRoleAdapter.fromJson(reader)
        5 -> groupsProduct = nullableArrayOfRoleAdapter.fromJson(reader)
        6 -> expert = nullableBooleanAdapter.fromJson(reader)
        7 -> profileImgUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only here, after endObject, so a missing key is reported only
    // after the whole object has been read.
    return TeamParticipantEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        teamName = teamName ?: throw Util.missingProperty("teamName", "teamName", reader),
        caseId = caseId,
        groupsCase = groupsCase,
        groupsProduct = groupsProduct,
        expert = expert,
        profileImgUrl = profileImgUrl
    )
  }

  /**
   * Required properties go through non-null adapters, while optional ones are handed to nullable
   * adapters and may be null.
   */
  override fun toJson(writer: JsonWriter, value_: TeamParticipantEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("teamId")
    intAdapter.toJson(writer, value_.teamId)
    writer.name("teamName")
    stringAdapter.toJson(writer, value_.teamName)
    writer.name("caseId")
    nullableIntAdapter.toJson(writer, value_.caseId)
    writer.name("groupsCase")
    nullableArrayOfRoleAdapter.toJson(writer, value_.groupsCase)
    writer.name("groupsProduct")
    nullableArrayOfRoleAdapter.toJson(writer, value_.groupsProduct)
    writer.name("expert")
    nullableBooleanAdapter.toJson(writer, value_.expert)
    writer.name("profileImgUrl")
    nullableStringAdapter.toJson(writer, value_.profileImgUrl)
    writer.endObject()
  }
}
