/*
 * Converts TeamsEntity to and from JSON objects with Moshi, handing each property to an adapter
 * resolved once from the Moshi instance at construction. Decoding reads named fields into locals
 * in any order and skips unknown names. It also tracks in a bitmask which defaulted properties
 * appeared. It then calls the primary constructor when all of them did, or else the Kotlin
 * default-arguments constructor, found by reflection and cached. Encoding writes all seven
 * properties in declaration order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TeamsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamsEntity>() {
    /**
     * selectName returns the position of a name in this list, so this order must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "name",
        "members", "groups", "permissions", "expert")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableArrayOfParticipantEntityAdapter: JsonAdapter<Array<ParticipantEntity>?> =
        moshi.adapter(Types.arrayOf(ParticipantEntity::class.java), emptySet(), "members")

    private val nullableArrayOfRoleAdapter: JsonAdapter<Array<Role>?> =
        moshi.adapter(Types.arrayOf(Role::class.java), emptySet(), "groups")

    private val nullableListOfCasePermissionAdapter: JsonAdapter<List<CaseEntity.CasePermission>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CaseEntity.CasePermission::class.java),
            emptySet(), "permissions")

    /**
     * The boxed Boolean class is used so that a JSON null can decode to a null expert.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "expert")

    /**
     * Cached after the first reflective lookup so later decodes with missing keys skip the search;
     * volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<TeamsEntity>? = null

    /**
     * A capacity of 33 is exactly the length of the text built here.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TeamsEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamsEntity {
        var id: Int? = null
        var url: String? = null
        var name: String? = null
        var members: Array<ParticipantEntity>? = null
        var groups: Array<Role>? = null
        var permissions: List<CaseEntity.CasePermission>? = null
        var expert: Boolean? = null
        // Starts with every bit set. Bits 3 to 6 stand for members, groups, permissions and
        // expert, and each bit is cleared when its name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for id or name throws here, while a missing key is only
                // reported after the whole object has been read.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                // url has no default value, so it takes no mask bit and stays null when absent.
                1 -> url = nullableStringAdapter.fromJson(reader)

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                3 -> {
                    members = nullableArrayOfParticipantEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    groups = nullableArrayOfRoleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    permissions = nullableListOfCasePermissionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    expert = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 3 to 6 (0x78, which is 120) from -1 gives -121, so this matches only when
        // all four defaulted keys were present, even if their values were null.
        if (mask0 == -121) {
            // All parameters with defaults are set, invoke the constructor directly
            return TeamsEntity(
                id ?: throw Util.missingProperty("id", "id", reader),
                url,
                name ?: throw Util.missingProperty("name", "name", reader),
                members,
                groups,
                permissions,
                expert
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TeamsEntity> =
            constructorRef ?: TeamsEntity::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(
                Int::class.java,
                String::class.java, String::class.java, Array<ParticipantEntity>::class.java,
                Array<Role>::class.java,
                List::class.java, Boolean::class.javaObjectType,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            )).also { constructorRef = it }
        // Set bits in the mask tell the default-arguments constructor which arguments to replace
        // with their defaults. For example, JSON with only id, name and members gives -1 with 8
        // cleared, which is -9, so groups, permissions and expert fall back to null. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            url,
            name ?: throw Util.missingProperty("name", "name", reader),
            members,
            groups,
            permissions,
            expert,
            mask0,
            null
        )
    }

    /**
     * Null fields still go through their nullable adapters, so each name is written with a null
     * value unless the writer drops nulls.
     */
    override fun toJson(writer: JsonWriter, value_: TeamsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("members")
        nullableArrayOfParticipantEntityAdapter.toJson(writer, value_.members)
        writer.name("groups")
        nullableArrayOfRoleAdapter.toJson(writer, value_.groups)
        writer.name("permissions")
        nullableListOfCasePermissionAdapter.toJson(writer, value_.permissions)
        writer.name("expert")
        nullableBooleanAdapter.toJson(writer, value_.expert)
        writer.endObject()
    }
}
