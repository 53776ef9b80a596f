/*
 * Converts UserEntity to and from JSON with Moshi's streaming reader and writer. fromJson matches
 * each key against options, hands each value to one of the delegate adapters created in the
 * constructor, and records in mask0 which defaulted parameters it saw. It then builds the entity
 * either through the ordinary constructor or, when any key was absent, through the Kotlin
 * synthetic defaults constructor, which is found once by reflection and cached in constructorRef.
 * toJson writes every property in declaration order with the same delegate adapters.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserEntity>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this exact order; reordering names without renumbering the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "firstName",
            "lastName", "email", "phone", "department", "company", "status", "profileImgUrl"
            , "userType", "externalFunctionalities")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This single adapter serves all eight String properties, not just username.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "username")

    private val nullableOnlineStateAdapter: JsonAdapter<UserEntity.OnlineState?> = moshi.adapter(
            UserEntity.OnlineState::class.java, emptySet(), "status")

    private val nullableUserTypeAdapter: JsonAdapter<UserEntity.UserType?> = moshi.adapter(UserEntity.UserType::class.java,
            emptySet(), "userType")

    /**
     * Int::class.javaObjectType is needed because list elements are boxed Integers; the primitive
     * int class cannot be a type argument.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "externalFunctionalities")

    @Volatile
    private var constructorRef: Constructor<UserEntity>? = null

    override fun fromJson(reader: JsonReader): UserEntity? {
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
        var userType: UserEntity.UserType? = null
        var externalFunctionalities: List<Int>? = null

        // Bit i stands for constructor parameter i. Starting from -1 sets every bit, and each
        // branch below clears the bit of the parameter it read; bit 0 (id) is never cleared
        // because id has no default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id was not nullable
                    id = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    // So not affect bitmask
                }
                1 -> {
                    username = this.nullableStringAdapter.fromJson(reader)
                    // A present key clears its bit even when its JSON value is null, so an
                    // explicit null stays null instead of being replaced by the default.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    phone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    department = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    company = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    status = this.nullableOnlineStateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    profileImgUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    userType = this.nullableUserTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    externalFunctionalities = this.nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // Reading all eleven defaulted keys clears bits 1 through 11, which leaves 0xfffff001. For
        // example, JSON holding only id and lastName clears only bit 3, leaving 0xfffffff7, so the
        // else branch runs.
        if (mask0 == 0xfffff001.toInt()) {
            // Every defaulted parameter was read, so the constructor is called directly
            return UserEntity(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    username = username,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    phone = phone,
                    department = department,
                    company = company,
                    status = status,
                    profileImgUrl = profileImgUrl,
                    userType = userType,
                    externalFunctionalities = externalFunctionalities
            )
        } else {
            // Some defaulted parameters are missing, so the synthetic defaults constructor is used
            val localConstructor: Constructor<UserEntity> = this.constructorRef ?:
            UserEntity::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, UserEntity.OnlineState::class.java,
                    String::class.java, UserEntity.UserType::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the getDeclaredConstructor signature: the twelve properties,
            // then mask0, whose set bits make the constructor use the declared defaults for those
            // parameters, then null for the marker parameter. A missing id throws missingProperty
            // here just as in the direct branch, while a JSON null id has already thrown
            // unexpectedNull during reading.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    username,
                    firstName,
                    lastName,
                    email,
                    phone,
                    department,
                    company,
                    status,
                    profileImgUrl,
                    userType,
                    externalFunctionalities,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserEntity?) {
        // A null value is rejected with NullPointerException rather than written as JSON null;
        // nullSafe() wraps the adapter to cover that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the nullable adapters as JSON null, and whether their
        // names then appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("username")
        this.nullableStringAdapter.toJson(writer, value_.username)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("department")
        this.nullableStringAdapter.toJson(writer, value_.department)
        writer.name("company")
        this.nullableStringAdapter.toJson(writer, value_.company)
        writer.name("status")
        this.nullableOnlineStateAdapter.toJson(writer, value_.status)
        writer.name("profileImgUrl")
        this.nullableStringAdapter.toJson(writer, value_.profileImgUrl)
        writer.name("userType")
        this.nullableUserTypeAdapter.toJson(writer, value_.userType)
        writer.name("externalFunctionalities")
        this.nullableListOfIntAdapter.toJson(writer, value_.externalFunctionalities)
        writer.endObject()
    }

    /**
     * Only labels the adapter in debugging output; it plays no part in encoding or decoding.
     */
    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("UserEntity").append(')')
            .toString()
}
