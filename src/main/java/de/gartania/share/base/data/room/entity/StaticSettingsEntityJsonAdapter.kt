/*
 * Converts between JSON objects and StaticSettingsEntity with Moshi. fromJson reads keys in any
 * order, matches each against the options table by index and skips unknown keys. It then builds
 * the entity in one of two ways: it calls the constructor directly, or, when a field that has a
 * default was absent, it calls a constructor found by reflection that takes a defaults bitmask.
 * toJson writes all 23 fields in a fixed order. The delegate adapters and the cached constructor
 * are the only state, and every call shares them.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker

class StaticSettingsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StaticSettingsEntity>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "secondaryColor",
      "tertiaryColor", "primaryLogo", "secondaryLogo", "favicon", "contactEmail", "contactPhone",
      "companyName", "appDisplayName", "copyright", "companyWebsite", "platformWebsite",
      "startCallWithCameraOff", "allowChatMedia", "workflowsEnabled", "guestEnabled",
      "alwaysShowSafetyWarning", "guestIsCompanyMandatory", "minutesBeforeWaitingRoomOpens",
      "isBaiduEnabled", "maximumNoOfCallParticipants", "ssoEnabled")

  /**
   * One adapter serves all thirteen nullable String fields; the last argument is only the property
   * name used in error messages, so the first field's name stands for all of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * javaObjectType requests boxed Boolean, so a JSON null reads back as null for the nullable
   * flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "startCallWithCameraOff")

  /**
   * Boolean::class.java is the primitive boolean type, used for the three non-null flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "alwaysShowSafetyWarning")

  /**
   * Serves the two non-null Int fields, minutesBeforeWaitingRoomOpens and
   * maximumNoOfCallParticipants.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minutesBeforeWaitingRoomOpens")

  @Volatile
  private var constructorRef: Constructor<StaticSettingsEntity>? = null

  /**
   * The 42 only presizes the builder; the text names the adapter and its target class.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StaticSettingsEntity").append(')')
  }

  /**
   * Every field stays null until its key appears, and a repeated key overwrites the earlier value,
   * so the last one wins. Required fields without defaults that are still null when the entity is
   * built end in Util.missingProperty.
   */
  override fun fromJson(reader: JsonReader): StaticSettingsEntity {
    var type: String? = null
    var secondaryColor: String? = null
    var tertiaryColor: String? = null
    var primaryLogo: String? = null
    var secondaryLogo: String? = null
    var favicon: String? = null
    var contactEmail: String? = null
    var contactPhone: String? = null
    var companyName: String? = null
    var appDisplayName: String? = null
    var copyright: String? = null
    var companyWebsite: String? = null
    var platformWebsite: String? = null
    var startCallWithCameraOff: Boolean? = null
    var allowChatMedia: Boolean? = null
    var workflowsEnabled: Boolean? = null
    var guestEnabled: Boolean? = null
    // Starts as false, not null, because it is passed to a primitive boolean parameter of the
    // defaults constructor even when the key is absent; the set mask bit then makes that
    // constructor use the declared default.
    var alwaysShowSafetyWarning: Boolean? = false
    var guestIsCompanyMandatory: Boolean? = null
    var minutesBeforeWaitingRoomOpens: Int? = null
    var isBaiduEnabled: Boolean? = null
    var maximumNoOfCallParticipants: Int? = null
    var ssoEnabled: Boolean? = false
    // Bitmask for the defaults constructor: a set bit i tells it to use the declared default for
    // parameter i. Starting at -1 sets every bit, and only bits 17 and 22, the positions of the
    // two defaulted fields, are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> secondaryColor = nullableStringAdapter.fromJson(reader)
        2 -> tertiaryColor = nullableStringAdapter.fromJson(reader)
        3 -> primaryLogo = nullableStringAdapter.fromJson(reader)
        4 -> secondaryLogo = nullableStringAdapter.fromJson(reader)
        5 -> favicon = nullableStringAdapter.fromJson(reader)
        6 -> contactEmail = nullableStringAdapter.fromJson(reader)
        7 -> contactPhone = nullableStringAdapter.fromJson(reader)
        8 -> companyName = nullableStringAdapter.fromJson(reader)
        9 -> appDisplayName = nullableStringAdapter.fromJson(reader)
        10 -> copyright = nullableStringAdapter.fromJson(reader)
        11 -> companyWebsite = nullableStringAdapter.fromJson(reader)
        12 -> platformWebsite = nullableStringAdapter.fromJson(reader)
        13 -> startCallWithCameraOff = nullableBooleanAdapter.fromJson(reader)
        14 -> allowChatMedia = nullableBooleanAdapter.fromJson(reader)
        15 -> workflowsEnabled = nullableBooleanAdapter.fromJson(reader)
        16 -> guestEnabled = nullableBooleanAdapter.fromJson(reader)
        17 -> {
          // A JSON null here is rejected with a JsonDataException naming the property and the
          // reader path, rather than being treated as absent.
          alwaysShowSafetyWarning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "alwaysShowSafetyWarning", "alwaysShowSafetyWarning", reader)
          // clear bit 17: alwaysShowSafetyWarning was read
          mask0 = mask0 and -131073
        }
        // Unlike 17 and 22, this field has no default and so no mask bit; an absent key is caught
        // when the entity is built.
        18 -> guestIsCompanyMandatory = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("guestIsCompanyMandatory", "guestIsCompanyMandatory", reader)
        19 -> minutesBeforeWaitingRoomOpens = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("minutesBeforeWaitingRoomOpens", "minutesBeforeWaitingRoomOpens",
                reader)
        20 -> isBaiduEnabled = nullableBooleanAdapter.fromJson(reader)
        21 -> maximumNoOfCallParticipants = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maximumNoOfCallParticipants", "maximumNoOfCallParticipants",
                reader)
        22 -> {
          ssoEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoEnabled",
              "ssoEnabled", reader)
          // clear bit 22: ssoEnabled was read
          mask0 = mask0 and -4194305
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName this drops the key and its whole value, nested objects or
          // arrays included, so reading resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for whatever the
    // caller reads next.
    reader.endObject()
    // -4325377 is -1 with bits 17 and 22 cleared (-1 - 131072 - 4194304). It matches only when
    // both alwaysShowSafetyWarning and ssoEnabled were read, so no defaults are needed and the !!
    // on those two cannot fail.
    if (mask0 == -4325377) {
      // All parameters with defaults are set, invoke the constructor directly
      return StaticSettingsEntity(
          type = type,
          secondaryColor = secondaryColor,
          tertiaryColor = tertiaryColor,
          primaryLogo = primaryLogo,
          secondaryLogo = secondaryLogo,
          favicon = favicon,
          contactEmail = contactEmail,
          contactPhone = contactPhone,
          companyName = companyName,
          appDisplayName = appDisplayName,
          copyright = copyright,
          companyWebsite = companyWebsite,
          platformWebsite = platformWebsite,
          startCallWithCameraOff = startCallWithCameraOff,
          allowChatMedia = allowChatMedia,
          workflowsEnabled = workflowsEnabled,
          guestEnabled = guestEnabled,
          alwaysShowSafetyWarning = alwaysShowSafetyWarning!!,
          guestIsCompanyMandatory = guestIsCompanyMandatory ?: throw Util.missingProperty(
              "guestIsCompanyMandatory", "guestIsCompanyMandatory", reader),
          minutesBeforeWaitingRoomOpens = minutesBeforeWaitingRoomOpens ?: throw
              Util.missingProperty("minutesBeforeWaitingRoomOpens",
              "minutesBeforeWaitingRoomOpens", reader),
          isBaiduEnabled = isBaiduEnabled,
          maximumNoOfCallParticipants = maximumNoOfCallParticipants ?: throw
              Util.missingProperty("maximumNoOfCallParticipants", "maximumNoOfCallParticipants",
              reader),
          ssoEnabled = ssoEnabled!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then create a new instance of the target class
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<StaticSettingsEntity>? = this.constructorRef
      // The lookup runs only on the first call that needs defaults; later calls reuse
      // constructorRef.
      if (localConstructor == null) {
        // The types must match the entity's constructor exactly: the 23 field types in declaration
        // order, then an Int mask and a DefaultConstructorMarker. Nullable Boolean maps to the
        // boxed type, and non-null Boolean and Int map to primitives. Changing any field's type,
        // nullability or order in StaticSettingsEntity requires changing this list.
        localConstructor = StaticSettingsEntity::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      }
      // mask0 goes in as the bitmask and null as the marker. At least one of bits 17 and 22 is
      // still set here, so that field gets its declared default. Reflection wraps any exception
      // the constructor throws in InvocationTargetException.
      return localConstructor.newInstance(
          type,
          secondaryColor,
          tertiaryColor,
          primaryLogo,
          secondaryLogo,
          favicon,
          contactEmail,
          contactPhone,
          companyName,
          appDisplayName,
          copyright,
          companyWebsite,
          platformWebsite,
          startCallWithCameraOff,
          allowChatMedia,
          workflowsEnabled,
          guestEnabled,
          alwaysShowSafetyWarning,
          guestIsCompanyMandatory ?: throw Util.missingProperty("guestIsCompanyMandatory",
              "guestIsCompanyMandatory", reader),
          minutesBeforeWaitingRoomOpens ?: throw Util.missingProperty(
              "minutesBeforeWaitingRoomOpens", "minutesBeforeWaitingRoomOpens", reader),
          isBaiduEnabled,
          maximumNoOfCallParticipants ?: throw Util.missingProperty("maximumNoOfCallParticipants",
              "maximumNoOfCallParticipants", reader),
          ssoEnabled,
          mask0,
          null
      )
    }
  }

  /**
   * A null entity is refused, so nullable values need nullSafe(). Null field values pass through
   * the nullable adapters and are kept or dropped according to the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: StaticSettingsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("secondaryColor")
    nullableStringAdapter.toJson(writer, value_.secondaryColor)
    writer.name("tertiaryColor")
    nullableStringAdapter.toJson(writer, value_.tertiaryColor)
    writer.name("primaryLogo")
    nullableStringAdapter.toJson(writer, value_.primaryLogo)
    writer.name("secondaryLogo")
    nullableStringAdapter.toJson(writer, value_.secondaryLogo)
    writer.name("favicon")
    nullableStringAdapter.toJson(writer, value_.favicon)
    writer.name("contactEmail")
    nullableStringAdapter.toJson(writer, value_.contactEmail)
    writer.name("contactPhone")
    nullableStringAdapter.toJson(writer, value_.contactPhone)
    writer.name("companyName")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("appDisplayName")
    nullableStringAdapter.toJson(writer, value_.appDisplayName)
    writer.name("copyright")
    nullableStringAdapter.toJson(writer, value_.copyright)
    writer.name("companyWebsite")
    nullableStringAdapter.toJson(writer, value_.companyWebsite)
    writer.name("platformWebsite")
    nullableStringAdapter.toJson(writer, value_.platformWebsite)
    writer.name("startCallWithCameraOff")
    nullableBooleanAdapter.toJson(writer, value_.startCallWithCameraOff)
    writer.name("allowChatMedia")
    nullableBooleanAdapter.toJson(writer, value_.allowChatMedia)
    writer.name("workflowsEnabled")
    nullableBooleanAdapter.toJson(writer, value_.workflowsEnabled)
    writer.name("guestEnabled")
    nullableBooleanAdapter.toJson(writer, value_.guestEnabled)
    writer.name("alwaysShowSafetyWarning")
    // Non-null properties use the non-null adapters, so the output always carries a value for
    // these keys.
    booleanAdapter.toJson(writer, value_.alwaysShowSafetyWarning)
    writer.name("guestIsCompanyMandatory")
    booleanAdapter.toJson(writer, value_.guestIsCompanyMandatory)
    writer.name("minutesBeforeWaitingRoomOpens")
    intAdapter.toJson(writer, value_.minutesBeforeWaitingRoomOpens)
    writer.name("isBaiduEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isBaiduEnabled)
    writer.name("maximumNoOfCallParticipants")
    intAdapter.toJson(writer, value_.maximumNoOfCallParticipants)
    writer.name("ssoEnabled")
    booleanAdapter.toJson(writer, value_.ssoEnabled)
    writer.endObject()
  }
}
