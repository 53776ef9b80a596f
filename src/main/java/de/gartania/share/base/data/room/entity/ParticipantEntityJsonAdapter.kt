/*
 * Converts ParticipantEntity to and from JSON with Moshi, using per-type adapters built once from
 * the given Moshi and shared by both directions. Reading collects each known field into a local
 * and clears a bit in a mask for every optional property that appeared. If all of them appeared,
 * the primary constructor is called directly; otherwise a reflectively found defaults constructor,
 * cached across calls, receives the mask so absent properties keep their declared defaults.
 * Writing emits the eight fields in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ParticipantEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantEntity>() {

    /**
     * The index of each name here is the branch number used in fromJson, so reordering this list
     * changes which field a JSON key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "userId", "user", "productId",
            "groups", "groupsProduct", "expert", "role"
        )
    /**
     * Shared by id, userId and productId, since all three are nullable Ints.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "id"
    )
    private val userEntityAdapter = moshi.adapter<UserEntity>(
        UserEntity::class.java,
        emptySet(), "user"
    )
    /**
     * Serves both groups and groupsProduct.
     */
    private val nullableArrayOfRoleAdapter =
        moshi.adapter<Array<Role>?>(
            Types.arrayOf(Role::class.java),
            emptySet(), "groups"
        )
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "expert"
    )
    private val nullableRoleAdapter = moshi.adapter<Role?>(Role::class.java, emptySet(), "role")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParticipantEntity>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ParticipantEntity" + ")"
    }

    override fun fromJson(reader: JsonReader): ParticipantEntity {
        var id: Int? = null
        var userId: Int? = null
        var user: UserEntity? = null
        var productId: Int? = null
        var groups: Array<Role>? = null
        var groupsProduct: Array<Role>? = null
        var expert: Boolean? = null
        var role: Role? = null
        // Starts with all bits set; a set bit means the property was absent and must take its
        // default. Bit 2, for user, is never cleared because user has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values, so unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit JSON null for user fails here at once, whereas a missing user
                    // key fails later through missingProperty.
                    user =
                        userEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user", "user",
                            reader
                        )
                }

                3 -> {
                    productId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    groups = nullableArrayOfRoleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    groupsProduct = nullableArrayOfRoleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    expert = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    role = nullableRoleAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Seven optional bits cleared from -1 give 0xffffff04. If only id was absent, bit 0 stays
        // set, the mask is 0xffffff05, and the reflective path runs instead.
        if (mask == 0xffffff04.toInt()) {
            return ParticipantEntity(
                id = id,
                userId = userId,
                user = user ?: throw Util.missingProperty(
                    "user", "user", reader
                ),
                productId = productId,
                groups = groups,
                groupsProduct = groupsProduct,
                expert = expert,
                role = role
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Matches the defaults constructor: the eight properties, then the int mask and the
            // marker type.
            localConstructor = ParticipantEntity::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Int::class.javaObjectType, UserEntity::class.java,
                Int::class.javaObjectType, Array<Role>::class.java, Array<Role>::class.java,
                Boolean::class.javaObjectType, Role::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The mask tells this constructor which arguments to replace with defaults; the values
        // passed for those slots are ignored.
        return localConstructor!!.newInstance(
            id,
            userId,
            user ?: throw Util.missingProperty("user", "user", reader),
            productId,
            groups,
            groupsProduct,
            expert,
            role,
            mask,  /* DefaultConstructorMarker */null as Any?
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ParticipantEntity?) {
        // Null is rejected rather than written, so callers needing null output must wrap this
        // adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("user")
        userEntityAdapter.toJson(writer, value.user)
        writer.name("productId")
        nullableIntAdapter.toJson(writer, value.productId)
        writer.name("groups")
        nullableArrayOfRoleAdapter.toJson(writer, value.groups)
        writer.name("groupsProduct")
        nullableArrayOfRoleAdapter.toJson(writer, value.groupsProduct)
        writer.name("expert")
        nullableBooleanAdapter.toJson(writer, value.expert)
        writer.name("role")
        nullableRoleAdapter.toJson(writer, value.role)
        writer.endObject()
    }

}
