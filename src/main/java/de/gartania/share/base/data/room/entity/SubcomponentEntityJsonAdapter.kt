/*
 * Converts SubcomponentEntity to and from JSON objects through Moshi. The constructor gets one
 * delegate adapter per field type from the supplied Moshi instance. fromJson matches each incoming
 * name against the options table and decodes its value with the matching delegate. It also records
 * in a bit mask which optional fields appeared, and that mask decides between the primary
 * constructor and a cached reflective constructor that lets Kotlin fill in defaults.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubcomponentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubcomponentEntity>() {
    /**
     * Positions in this list are the indexes selectName returns, so they must stay aligned with
     * the when branches in fromJson: 0 is id, 7 is documents.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "description",
 	    "subcomponentTypeId", "subcomponentTypeName", "subcomponentType", "details",
 	    "documents")

    /**
     * Non-null Int adapter for the required id; the trailing name only labels the property in
     * Moshi error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
         "id")

    /**
     * One String adapter serves url, description and subcomponentTypeName, although it is labelled
     * only with the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
         emptySet(), "url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
         emptySet(), "subcomponentTypeId")

    private val nullableSubcomponentTypeEntityAdapter:
            JsonAdapter<SubcomponentTypeEntity?> =
            moshi.adapter(SubcomponentTypeEntity::class.java, emptySet(), "subcomponentType")

    private val nullableArrayOfDetailEntityAdapter:
            JsonAdapter<Array<DetailEntity>?> =
            moshi.adapter(Types.arrayOf(DetailEntity::class.java), emptySet(), "details")

    private val nullableArrayOfDocumentEntityAdapter: JsonAdapter<Array<DocumentEntity>?> =
            moshi.adapter(Types.arrayOf(DocumentEntity::class.java), emptySet(),
         "documents")

    @Volatile
    private var constructorRef: Constructor<SubcomponentEntity>? = null

    /**
     * Capacity 40 is exactly the result length: 21 characters of prefix, 18 for the class name, 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SubcomponentEntity").append(')') }

    override fun fromJson(reader: JsonReader): SubcomponentEntity {
        var id: Int? = null
        var url: String? = null
        var description: String? = null
        var subcomponentTypeId: Int? = null
        var subcomponentTypeName: String? = null
        var subcomponentType: SubcomponentTypeEntity? = null
        var details: Array<DetailEntity>? = null
        var documents: Array<DocumentEntity>? = null
        // Starts with all bits set; each optional field that appears clears the bit at its
        // constructor parameter position (url bit 1 through documents bit 7), while bit 0 for id
        // is never cleared.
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
                    // An explicit JSON null for id fails here with unexpectedNull, unlike an
                    // absent id, which fails after the loop; a repeated key just overwrites the
                    // earlier value.
                    val idResult = intAdapter.fromJson(reader)
                    if (idResult != null) {
                        id = idResult
                     } else {
                         throw Util.unexpectedNull("id", "id", reader)
                     }
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on instead of the constructor default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    subcomponentTypeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subcomponentTypeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    subcomponentType = nullableSubcomponentTypeEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    details = nullableArrayOfDetailEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    documents = nullableArrayOfDocumentEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // This is -1 with bits 1 to 7 cleared, reached only when all seven optional fields
        // appeared, so no default is needed.
        if (mask0 == 0xffffff01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (id != null) {
                 return SubcomponentEntity(
                     id,
                     url,
                     description,
                     subcomponentTypeId,
                     subcomponentTypeName,
                     subcomponentType,
                     details,
                     documents
                 )
            } else {
                 throw Util.missingProperty("id", "id", reader)
             }
        } else {
            // Some field was absent, so the synthetic constructor Kotlin emits for default
            // parameters is used; it applies the default wherever a mask bit is still set.
            // Example: JSON with only id and url leaves mask0 at 0xfffffffd, so description
            // through documents get defaults.
            val localConstructor: Constructor<SubcomponentEntity> =
                    this.constructorRef ?: SubcomponentEntity::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                SubcomponentTypeEntity::class.java,
                Array<DetailEntity>::class.java,
                Array<DocumentEntity>::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                         id ?: throw Util.missingProperty("id", "id", reader),
                url,
                description,
                subcomponentTypeId,
                subcomponentTypeName,
                subcomponentType,
                details,
                documents,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all eight properties in declaration order; a null entity is refused, so nullable use
     * needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SubcomponentEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("subcomponentTypeId")
        nullableIntAdapter.toJson(writer, value_.subcomponentTypeId)

        writer.name("subcomponentTypeName")
        nullableStringAdapter.toJson(writer, value_.subcomponentTypeName)

        writer.name("subcomponentType")
        nullableSubcomponentTypeEntityAdapter.toJson(writer, value_.subcomponentType)

        writer.name("details")
        nullableArrayOfDetailEntityAdapter.toJson(writer, value_.details)

        writer.name("documents")
        nullableArrayOfDocumentEntityAdapter.toJson(writer, value_.documents)

        writer.endObject()
    }
}
