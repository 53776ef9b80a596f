/*
 * Converts DocumentEntity to and from JSON objects with one delegate adapter per field type.
 * Reading matches each key against a fixed name table and skips unknown ones. It then builds the
 * entity directly, or, when fileId never appeared, through the Kotlin default-argument constructor
 * so that fileId takes its declared default. That constructor is found by reflection once and
 * cached. Writing emits all ten keys in declaration order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DocumentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentEntity>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name", "createdOn", "attachment", "type", "lastModifiedOn", "createdByUserId",
            "readOnly", "tagsIds", "fileId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    private val nullableContentTypeAdapter: JsonAdapter<ContentType?> =
            moshi.adapter<ContentType?>(ContentType::class.java, emptySet(), "type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "readOnly")

    private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> =
            moshi.adapter<Array<Int>?>(Types.arrayOf(Int::class.javaObjectType), emptySet(), "tagsIds")

    @Volatile
    private var constructorRef: Constructor<DocumentEntity>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DocumentEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): DocumentEntity {
        reader.beginObject()
        // Every bit set means every defaultable parameter should take its default; only bit 9
        // (0x200 = 512), the position of fileId, is ever cleared.
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        var createdOn: String? = null
        var attachment: String? = null
        var type: ContentType? = null
        var lastModifiedOn: String? = null
        var createdByUserId: Int? = null
        var readOnly: Boolean? = null
        var tagsIds: Array<Int>? = null
        var fileId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> createdOn = nullableStringAdapter.fromJson(reader)
                3 -> attachment = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableContentTypeAdapter.fromJson(reader)
                5 -> lastModifiedOn = nullableStringAdapter.fromJson(reader)
                6 -> createdByUserId = nullableIntAdapter.fromJson(reader)
                7 -> readOnly = nullableBooleanAdapter.fromJson(reader)
                8 -> tagsIds = nullableArrayOfIntAdapter.fromJson(reader)
                9 -> {
                    fileId = nullableIntAdapter.fromJson(reader)
                    // Clears bit 9 even when the JSON value is null, so an explicit null and a
                    // present number both count as supplied: -1 with 512 cleared gives -513.
                    mask0 = mask0 and 0x00000200.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // fileId was read, so no default values are needed
        if (mask0 == -513) {
            return DocumentEntity(
                id = id,
                name = name,
                createdOn = createdOn,
                attachment = attachment,
                type = type,
                lastModifiedOn = lastModifiedOn,
                createdByUserId = createdByUserId,
                readOnly = readOnly,
                tagsIds = tagsIds,
                fileId = fileId
            )
        }
        val localConstructorRef = constructorRef
        val constructor: Constructor<DocumentEntity>
        if (localConstructorRef == null) {
            // The parameter types list the ten properties, then an int for the mask and the marker
            // type, which together tell this constructor apart from the primary one.
            constructor = DocumentEntity::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                ContentType::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Array<Int>::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        } else {
            constructor = localConstructorRef
        }
        // Passes mask0 with bit 9 still set, for example -1 after reading {"id":1}, so the
        // constructor substitutes fileId's default of null; the trailing null fills the marker
        // slot.
        return constructor.newInstance(
            id,
            name,
            createdOn,
            attachment,
            type,
            lastModifiedOn,
            createdByUserId,
            readOnly,
            tagsIds,
            fileId,
            mask0,
            null
        )
    }

    /**
     * Whether null fields actually appear in the output depends on the writer's serializeNulls
     * setting, since otherwise Moshi drops a pending name when its value is null.
     */
    override fun toJson(writer: JsonWriter, value: DocumentEntity?) {
        if (value == null) {
            // A null entity is rejected outright; nullSafe() wraps this adapter to emit JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("createdOn")
        nullableStringAdapter.toJson(writer, value.createdOn)
        writer.name("attachment")
        nullableStringAdapter.toJson(writer, value.attachment)
        writer.name("type")
        nullableContentTypeAdapter.toJson(writer, value.type)
        writer.name("lastModifiedOn")
        nullableStringAdapter.toJson(writer, value.lastModifiedOn)
        writer.name("createdByUserId")
        nullableIntAdapter.toJson(writer, value.createdByUserId)
        writer.name("readOnly")
        nullableBooleanAdapter.toJson(writer, value.readOnly)
        writer.name("tagsIds")
        nullableArrayOfIntAdapter.toJson(writer, value.tagsIds)
        writer.name("fileId")
        nullableIntAdapter.toJson(writer, value.fileId)
        writer.endObject()
    }
}
