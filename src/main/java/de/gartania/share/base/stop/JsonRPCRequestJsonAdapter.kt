/*
 * Converts a JsonRPCRequest to and from a JSON object with the keys id, method and params using
 * Moshi. Reading walks the object's names, matches each one to an index in options, and decodes
 * the value with either the string adapter or the map adapter. Any other name is skipped together
 * with its value. Writing emits id, method and params in that fixed order.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JsonRPCRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonRPCRequest>() {
    /**
     * selectName returns the position in this list: 0 for id, 1 for method, 2 for params, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "method", "params")

    private val nullableStringAdapter: JsonAdapter<String?> =
	moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableMutableMapOfStringNullableAnyAdapter:
            JsonAdapter<Map<String, Any>?> =
	moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
	    String::class.java, Any::class.javaObjectType), emptySet(), "params")

    public override fun toString(): String = buildString(36) {
	append("GeneratedJsonAdapter(").append("JsonRPCRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): JsonRPCRequest {
	reader.beginObject()
	var id_: String? = null
	var method_: String? = null
	var params_: Map<String, Any>? = null
	var id_Set = false
	var method_Set = false
	var params_Set = false
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		    id_ = nullableStringAdapter.fromJson(reader)
		    id_Set = true
		}
		1 -> {
		    method_ = nullableStringAdapter.fromJson(reader)
		    method_Set = true
		}
		2 -> {
		    params_ = nullableMutableMapOfStringNullableAnyAdapter.fromJson(reader)
		    params_Set = true
		}
		-1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    reader.skipValue()
		}
	    }
	}
	reader.endObject()
	// The set flags mean a key that is present with a null value still assigns null, while a
	// missing key keeps JsonRPCRequest's own default.
	return JsonRPCRequest().apply {
	    if (id_Set) {
		this.id = id_
	    }
	    if (method_Set) {
		this.method = method_
	    }
	    if (params_Set) {
		this.params = params_
	    }
	}
    }

    public override fun toJson(writer: JsonWriter, value_: JsonRPCRequest?) {
	if (value_ == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("id")
	nullableStringAdapter.toJson(writer, value_.id)
	writer.name("method")
	nullableStringAdapter.toJson(writer, value_.method)
	writer.name("params")
	nullableMutableMapOfStringNullableAnyAdapter.toJson(writer, value_.params)
	writer.endObject()
    }
}
