/*
 * Converts SelfEntity to and from a JSON object with Moshi. The constructor asks Moshi for one
 * delegate adapter per property type. fromJson streams the object's names through the options
 * table and sends each value to the matching delegate, which stores it in a local variable. The
 * SelfEntity is built only after the object closes. toJson writes the same sixteen names back in
 * the same fixed order. id and username are required and non-null, while every other field may be
 * absent or null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelfEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfEntity>() {
  /**
   * The order of names here fixes the indexes that selectName returns: position 0 is id and 15 is
   * workflowsEnabled. Inserting or reordering a name means renumbering the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "username", "firstName", "lastName", "email", "phone", "department",
      "company", "status", "profileImgUrl", "permissions", "userType",
      "authToken", "platform", "externalFunctionalities", "workflowsEnabled")

  /**
   * This is the non-null int delegate; the trailing string only labels the property in Moshi's
   * error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "username")

  /**
   * This delegate is shared by all nine nullable String fields; the name argument only affects
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  private val nullableOnlineStateAdapter: JsonAdapter<UserEntity.OnlineState?> =
      moshi.adapter(UserEntity.OnlineState::class.java, emptySet(), "status")

  private val nullableListOfPermissionTypeAdapter:
      JsonAdapter<List<SelfEntity.PermissionType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SelfEntity.PermissionType::class.java), emptySet(), "permissions")

  private val nullableUserTypeAdapter: JsonAdapter<UserEntity.UserType?> =
      moshi.adapter(UserEntity.UserType::class.java, emptySet(), "userType")

  /**
   * javaObjectType makes the list element a boxed Integer, which matches List<Int> at runtime.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "externalFunctionalities")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "workflowsEnabled")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SelfEntity").append(')') }

  override fun fromJson(reader: JsonReader): SelfEntity {
    // Every slot starts null. After the loop, null means the name never appeared or, for optional
    // fields, appeared with a JSON null.
    var id: Int? = null
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone: String? = null
    var department: String? = null
    var company: String? = null
    var status: UserEntity.OnlineState? = null
    var profileImgUrl: String? = null
    var permissions: List<SelfEntity.PermissionType>? = null
    var userType: UserEntity.UserType? = null
    var authToken: String? = null
    var platform: String? = null
    var externalFunctionalities: List<Int>? = null
    var workflowsEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 when the name is unknown. A repeated
      // name overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            id = intAdapter.fromJson(reader)
            // A present but null id is rejected here, apart from the missing-id check after the
            // loop.
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }

        1 -> {
            username = stringAdapter.fromJson(reader)
            if (username == null) {
                throw Util.unexpectedNull("username", "username", reader)
            }
        }

        2 -> firstName = nullableStringAdapter.fromJson(reader)

        3 -> lastName = nullableStringAdapter.fromJson(reader)

        4 -> email = nullableStringAdapter.fromJson(reader)

        5 -> phone = nullableStringAdapter.fromJson(reader)

        6 -> department = nullableStringAdapter.fromJson(reader)

        7 -> company = nullableStringAdapter.fromJson(reader)

        8 -> status = nullableOnlineStateAdapter.fromJson(reader)

        9 -> profileImgUrl = nullableStringAdapter.fromJson(reader)

        10 -> permissions = nullableListOfPermissionTypeAdapter.fromJson(reader)

        11 -> userType = nullableUserTypeAdapter.fromJson(reader)

        12 -> authToken = nullableStringAdapter.fromJson(reader)

        13 -> platform = nullableStringAdapter.fromJson(reader)

        14 -> externalFunctionalities = nullableListOfIntAdapter.fromJson(reader)

        15 -> workflowsEnabled = nullableBooleanAdapter.fromJson(reader)

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The whole value, including any nested object or array, must be consumed before the
            // next hasNext call.
            reader.skipValue()
        }
      }
    }
    // endObject runs before the required-field checks, so a missing id or username is reported
    // only after the whole object has been read.
    reader.endObject()
    // Example: {"id":3,"username":"a"} yields a SelfEntity with those two values and every other
    // field null. Leaving out username makes missingProperty's exception be thrown.
    return SelfEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username ?: throw Util.missingProperty("username", "username",
            reader),
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        department = department,
        company = company,
        status = status,
        profileImgUrl = profileImgUrl,
        permissions = permissions,
        userType = userType,
        authToken = authToken,
        platform = platform,
        externalFunctionalities = externalFunctionalities,
        workflowsEnabled = workflowsEnabled
          )
  }

  override fun toJson(writer: JsonWriter, value: SelfEntity?) {
    // A null value is refused instead of being written as a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All sixteen names are always written. For null optional fields, the writer's serializeNulls
    // setting decides whether the name and null appear in the output.
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("department")
    nullableStringAdapter.toJson(writer, value.department)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value.company)
    writer.name("status")
    nullableOnlineStateAdapter.toJson(writer, value.status)
    writer.name("profileImgUrl")
    nullableStringAdapter.toJson(writer, value.profileImgUrl)
    writer.name("permissions")
    nullableListOfPermissionTypeAdapter.toJson(writer, value.permissions)
    writer.name("userType")
    nullableUserTypeAdapter.toJson(writer, value.userType)
    writer.name("authToken")
    nullableStringAdapter.toJson(writer, value.authToken)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value.platform)
    writer.name("externalFunctionalities")
    nullableListOfIntAdapter.toJson(writer, value.externalFunctionalities)
    writer.name("workflowsEnabled")
    nullableBooleanAdapter.toJson(writer, value.workflowsEnabled)
    writer.endObject()
  }
}
