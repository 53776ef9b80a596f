/*
 * Converts DeviceEntity objects to and from JSON while honouring the default value of name.
 * fromJson records in a bitmask whether name was read. If it was, the primary constructor is
 * called directly. Otherwise the synthetic constructor that Kotlin generates for default arguments
 * is looked up by reflection, cached in constructorRef and given the mask, so Kotlin fills in the
 * default name. toJson always writes all four fields.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DeviceEntity].
 *
 * This adapter is normally created by the Moshi Kotlin codegen.
 */
class DeviceEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "registrationId",
            "deviceId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "registrationId")

    @Volatile
    private var constructorRef: Constructor<DeviceEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeviceEntity)"

    override fun fromJson(reader: JsonReader): DeviceEntity {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var registrationId: String? = null
        var deviceId: String? = null
        // Each set bit tells the defaults constructor to use the default for the parameter at that
        // position; starting at -1 marks every parameter as defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // name is parameter index 1, so clearing bit 1 (value 2) turns -1 into
                    // 0xfffffffd and marks name as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> registrationId = nullableStringAdapter.fromJson(reader)
                3 -> deviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means every parameter with a default was supplied, here only name, and it is
        // non-null because bit 1 is cleared only after a non-null read.
        if (mask0 == 0xfffffffd.toInt()) {
            return DeviceEntity(
                id = id,
                name = name!!,
                registrationId = registrationId,
                deviceId = deviceId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types mirror the synthetic constructor: the four properties with
                // boxed Integer for id, the int mask, and the marker type.
                localConstructor = DeviceEntity::class.java.getDeclaredConstructor(Integer::class.java,
                    String::class.java, String::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                // @Volatile publishes the cached constructor to other threads; if two threads race
                // on first use, each resolves it and the last write wins.
                this.constructorRef = localConstructor
            }
            // With JSON lacking "name", mask0 stays -1, bit 1 is still set, and the constructor
            // substitutes the Build-based default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                name,
                registrationId,
                deviceId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DeviceEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("registrationId")
        nullableStringAdapter.toJson(writer, value.registrationId)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }
}
