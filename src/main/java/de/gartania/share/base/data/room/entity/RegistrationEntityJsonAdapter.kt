/*
 * Converts RegistrationEntity to and from a JSON object, handing each value to a Moshi adapter
 * obtained once when the adapter is constructed. Reading matches keys by their position in options
 * and records in a bitmask whether appName and templates appeared. It then calls either the
 * primary constructor or Kotlin's defaults constructor, which is found by reflection once and
 * cached. Writing emits all five keys in one fixed order, null values included.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RegistrationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationEntity>() {
    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * this list changes which field a value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "handle", "provider", "appName",
            "templates")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Serves both handle and appName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "handle")

    private val nullableProviderAdapter: JsonAdapter<Provider?> = moshi.adapter<Provider>(Provider::class.java,
            emptySet(), "provider")

    private val listOfTemplateEntityAdapter: JsonAdapter<List<TemplateEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TemplateEntity::class.java),
            emptySet(), "templates")

    @Volatile
    private var constructorRef: Constructor<RegistrationEntity>? = null

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("RegistrationEntity").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RegistrationEntity? {
        var id: Int? = null
        var handle: String? = null
        var provider: Provider? = null
        var appName: String? = null
        var templates: List<TemplateEntity>? = null
        // A cleared bit n means parameter n was read, and -1 starts with every bit set. Only
        // appName (bit 3) and templates (bit 4) clear bits, so an absent id, handle or provider
        // just stays null.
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
                    id = nullableIntAdapter.fromJson(reader)

                }
                1 -> {
                    handle = nullableStringAdapter.fromJson(reader)

                }
                2 -> {
                    provider = nullableProviderAdapter.fromJson(reader)
                }
                3 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // A JSON null for templates fails here, while an absent key leaves it null and
                    // its bit still set.
                    templates = listOfTemplateEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("templates", "templates", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared (8 + 16 = 0x18), meaning both keys appeared.
        // If only appName appeared, mask0 is -9 and the defaults path runs.
        return if (mask0 == 0xffffffe7.toInt()) {
            // All parameters of the primary constructor are provided
            RegistrationEntity(
                    id = id,
                    handle = handle,
                    provider = provider,
                    appName = appName,
                    templates = templates as List<TemplateEntity>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    RegistrationEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            String::class.java, Provider::class.java, String::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Each bit still set in mask0 makes that parameter take its declared default instead
            // of the passed value; the trailing null fills the marker parameter.
            localConstructor.newInstance(id, handle, provider, appName, templates,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RegistrationEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the same order as options, and null properties are passed to their adapters
        // rather than skipped.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("handle")
        nullableStringAdapter.toJson(writer, value.handle)
        writer.name("provider")
        nullableProviderAdapter.toJson(writer, value.provider)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value.appName)
        writer.name("templates")
        listOfTemplateEntityAdapter.toJson(writer, value.templates)
        writer.endObject()
    }
}
