/*
 * Reads and writes CallParticipantEntity as JSON through Moshi, handling each property with an
 * adapter obtained from the Moshi instance at construction. fromJson stores each present key's
 * value in a local and clears that property's bit in an int mask. All six properties have
 * defaults, so a complete object uses the plain constructor. Any missing key sends the call
 * through the cached synthetic defaults constructor, which fills in the declared defaults. toJson
 * writes all six keys.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATED_CALL_WITHOUT_ACCESSIBLE_CHECK", "unused")
public class CallParticipantEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallParticipantEntity>() {
    /**
     * selectName returns the index into this list, so the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "role", "userId",
        "entered", "color", "user")

    /**
     * Serves both id and userId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableRoleAdapter: JsonAdapter<Role?> = moshi.adapter(Role::class.java,
        emptySet(), "role")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "entered")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "color")

    private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> =
        moshi.adapter(UserEntity::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<CallParticipantEntity>? = null

    /**
     * 43 is 21 characters of prefix, plus 21 for CallParticipantEntity, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("CallParticipantEntity").append(')') }

    override fun fromJson(reader: JsonReader): CallParticipantEntity {
        var id: Int? = null
        var role: Role? = null
        var userId: Int? = null
        var entered: Boolean? = null
        var color: String? = null
        var user: UserEntity? = null
        // Bit n marks constructor parameter n (id is 0, user is 5) as still missing; all bits
        // start set.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // A present key holding JSON null still clears the bit, so id becomes null
                    // rather than its default of 0.
                    mask0 = mask0 and -2
                }
                1 -> {
                    role = nullableRoleAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    entered = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    user = nullableUserEntityAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
            }
        }
        reader.endObject()
        // -64 means bits 0 to 5 are all clear, so every key appeared. Example: an object without
        // color leaves bit 4 set, mask0 is -48, and the reflective branch lets the constructor
        // apply color's default of null. An object without id gets the default 0.
        return if (mask0 == -64) {
            // All parameters with defaults are set, invoke the constructor directly
            CallParticipantEntity(
                id = id,
                role = role,
                userId = userId,
                entered = entered,
                color = color,
                user = user)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructorRef =
                this.constructorRef ?: CallParticipantEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Role::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                UserEntity::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // After the six values come the mask, which tells the synthetic constructor which
            // positions take their defaults, and null for the marker parameter.
            constructorRef.newInstance(id,
                role,
                userId,
                entered,
                color,
                user,
                mask0,
                null)
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; nullSafe() gives a variant that accepts
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: CallParticipantEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written in the same spelling that options reads.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("role")
        nullableRoleAdapter.toJson(writer, value_.role)

        writer.name("userId")
        nullableIntAdapter.toJson(writer, value_.userId)

        writer.name("entered")
        nullableBooleanAdapter.toJson(writer, value_.entered)

        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)

        writer.name("user")
        nullableUserEntityAdapter.toJson(writer, value_.user)

        writer.endObject()
    }
}
