/*
 * Converts SubcomponentKeyEntity to and from JSON with Moshi, following the same scheme as the
 * subcomponent entity adapter. selectName picks a branch for each known field, and unknown names
 * are skipped. Optional fields that appear are tracked in a bit mask, and the mask chooses between
 * the direct constructor and a cached reflective one that applies defaults. toJson emits all five
 * properties in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubcomponentKeyEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubcomponentKeyEntity>() {
    /**
     * Index order here must match the when branches in fromJson, from id at 0 to subcomponentType
     * at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "keyType",
 	    "order", "subcomponentType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
         "id")

    /**
     * Shared by name and keyType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
         emptySet(), "name")

    /**
     * Shared by order and subcomponentType; the boxed Integer type lets both hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
         emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<SubcomponentKeyEntity>? = null

    /**
     * 43 is the exact result length: 21 prefix characters, 21 for the class name, 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("SubcomponentKeyEntity").append(')') }

    override fun fromJson(reader: JsonReader): SubcomponentKeyEntity {
        var id: Int? = null
        var name: String? = null
        var keyType: String? = null
        var order: Int? = null
        var subcomponentType: Int? = null
        // Bits 1 to 4 are cleared as name, keyType, order and subcomponentType appear; bit 0
        // belongs to id and stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val idResult = intAdapter.fromJson(reader)
                    if (idResult != null) {
                        id = idResult
                     } else {
                         // An explicit null id fails here, while a missing id fails after the
                         // loop.
                         throw Util.unexpectedNull("id", "id", reader)
                     }
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    keyType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subcomponentType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Matches only when all four optional fields were present: -1 with bits 1 to 4 cleared
        // gives 0xffffffe1.
        if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (id != null) {
                 return SubcomponentKeyEntity(
                     id,
                     name,
                     keyType,
                     order,
                     subcomponentType
                 )
            } else {
                 throw Util.missingProperty("id", "id", reader)
             }
        } else {
            // Since every default in SubcomponentKeyEntity is null, this path builds the same
            // values the direct call would. Example: {"id":3,"order":1} leaves mask0 at
            // 0xfffffff7, so name, keyType and subcomponentType take their null defaults.
            val localConstructor: Constructor<SubcomponentKeyEntity> =
                    this.constructorRef ?: SubcomponentKeyEntity::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                         id ?: throw Util.missingProperty("id", "id", reader),
                name,
                keyType,
                order,
                subcomponentType,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null properties are still named and handed to the nullable adapters rather than skipped
     * here.
     */
    override fun toJson(writer: JsonWriter, value_: SubcomponentKeyEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("keyType")
        nullableStringAdapter.toJson(writer, value_.keyType)

        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)

        writer.name("subcomponentType")
        nullableIntAdapter.toJson(writer, value_.subcomponentType)

        writer.endObject()
    }
}
