/*
 * Converts ProviderEntity objects to and from JSON objects with six named keys. fromJson accepts
 * the keys in any order, stores each value in a local variable and clears one mask bit per key
 * found. The mask then selects either the primary constructor or a defaults constructor found by
 * reflection, which is looked up once and cached. toJson writes all six keys in a fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ProviderEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderEntity>() {
  /**
   * Holds the cached defaults constructor; volatile so other threads see the stored reference, and
   * two threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProviderEntity>? = null

  /**
   * The index order must match the when branches in fromJson and the bit each branch clears, e.g.
   * "scopes" is index 5 and bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "client_id",
      "discoveryUrl", "name", "redirect_uri", "scopes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "client_id")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProviderEntity").append(')') }

  override fun fromJson(reader: JsonReader): ProviderEntity {
    // Starts at 0 rather than null because the defaults constructor takes a primitive int, so an
    // absent id still needs a non-null placeholder for the mask to override.
    var id: Int? = 0
    var client_id: String? = null
    var discoveryUrl: String? = null
    var name: String? = null
    var redirect_uri: String? = null
    var scopes: String? = null
    // Each bit still set marks a property that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped with their values; a repeated key overwrites the
      // earlier value; an explicit JSON null throws rather than falling back to a default.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          client_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
              "client_id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          discoveryUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discoveryUrl",
              "discoveryUrl", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          redirect_uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirect_uri",
              "redirect_uri", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          scopes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes", "scopes",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its low six bits cleared is -64, so this holds only when all six keys appeared; if
    // just "scopes" is missing, bit 0x20 stays set, mask0 is -32 and the else branch runs.
    if (mask0 == -64) {
      // All properties were present, so the primary constructor can be used
      return ProviderEntity(
          id = id as Int,
          client_id = client_id as String,
          discoveryUrl = discoveryUrl as String,
          name = name as String,
          redirect_uri = redirect_uri as String,
          scopes = scopes as String
      )
    } else {
      // Use the synthetic defaults constructor so absent properties get their default values
      val localConstructor: Constructor<ProviderEntity> = this.constructorRef
          ?: ProviderEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Set bits in mask0 make the constructor use defaults instead of the passed placeholders;
      // the trailing null fills the marker parameter that only sets this signature apart.
      return localConstructor.newInstance(
          id,
          client_id,
          discoveryUrl,
          name,
          redirect_uri,
          scopes,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value: ProviderEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("client_id")
    stringAdapter.toJson(writer, value.client_id)
    writer.name("discoveryUrl")
    stringAdapter.toJson(writer, value.discoveryUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("redirect_uri")
    stringAdapter.toJson(writer, value.redirect_uri)
    writer.name("scopes")
    stringAdapter.toJson(writer, value.scopes)
    writer.endObject()
  }
}
