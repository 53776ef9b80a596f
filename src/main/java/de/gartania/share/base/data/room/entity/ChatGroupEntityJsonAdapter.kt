/*
 * Converts ChatGroupEntity to and from JSON objects, keyed by the twelve names in options.
 * fromJson accepts names in any order and records in mask0 which defaulted properties it has read.
 * It then builds the entity through the primary constructor when all were present. Otherwise it
 * uses the Kotlin defaults constructor, found by reflection and cached in constructorRef. toJson
 * writes every property back in one fixed order.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatGroupEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatGroupEntity>() {
  /**
   * The position of each name is the case number in fromJson's when and its bit in mask0.
   * Reordering these names means reordering those cases and masks too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "createdOn",
      "updatedOn", "createdByUser", "isDirect", "directChatName", "isParticipant", "hasCall",
      "lastMessage", "lastMessageSender", "participants")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> =
      moshi.adapter(UserEntity::class.java, emptySet(), "createdByUser")

  /**
   * javaObjectType selects the boxed Boolean, which matches the nullable Boolean properties.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDirect")

  private val nullableArrayOfParticipantEntityAdapter: JsonAdapter<Array<ParticipantEntity>?> =
      moshi.adapter(Types.arrayOf(ParticipantEntity::class.java), emptySet(), "participants")

  @Volatile
  private var constructorRef: Constructor<ChatGroupEntity>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatGroupEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): ChatGroupEntity? {
    var id: Int? = null
    var name: String? = null
    var createdOn: String? = null
    var updatedOn: String? = null
    var createdByUser: UserEntity? = null
    var isDirect: Boolean? = null
    var directChatName: String? = null
    var isParticipant: Boolean? = null
    var hasCall: Boolean? = null
    var lastMessage: String? = null
    var lastMessageSender: String? = null
    var participants: Array<ParticipantEntity>? = null
    // Starts with all bits set. Bit n belongs to constructor parameter n and is cleared once that
    // name is read. A bit still set tells the defaults constructor to use that parameter's
    // default. Bit 0 (id) is never cleared because id has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name runs its case again, so the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An id that is present but null fails here at once. An absent id fails later, at
          // construction, with missingProperty.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          createdOn = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          updatedOn = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          createdByUser = nullableUserEntityAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isDirect = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          directChatName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isParticipant = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          hasCall = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          lastMessage = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          lastMessageSender = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          participants = nullableArrayOfParticipantEntityAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff001 is -1 with bits 1 to 11 cleared, meaning every defaulted name was read. JSON
    // holding only id and name leaves mask0 at 0xfffffffd, so the reflective path runs instead.
    if (mask0 == 0xfffff001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ChatGroupEntity(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          createdOn,
          updatedOn,
          createdByUser,
          isDirect,
          directChatName,
          isParticipant,
          hasCall,
          lastMessage,
          lastMessageSender,
          participants
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    val constructor: Constructor<ChatGroupEntity> = this.constructorRef ?: ChatGroupEntity::class.java.getDeclaredConstructor(Int::class.java,
        String::class.java, String::class.java, String::class.java, UserEntity::class.java,
        Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, String::class.java,
        Array<ParticipantEntity>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the lookup for later calls.
        this.constructorRef = it
    }
    // The last two arguments are the mask and the marker slot. Every default here is null, so an
    // absent key and an explicit null produce the same entity.
    return constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        createdOn,
        updatedOn,
        createdByUser,
        isDirect,
        directChatName,
        isParticipant,
        hasCall,
        lastMessage,
        lastMessageSender,
        participants,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatGroupEntity?) {
    // Only a non-null value can be written here. Writing null goes through the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written even when null, and it passes through its adapter. Whether the null
    // appears in the output then depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("updatedOn")
    nullableStringAdapter.toJson(writer, value_.updatedOn)
    writer.name("createdByUser")
    nullableUserEntityAdapter.toJson(writer, value_.createdByUser)
    writer.name("isDirect")
    nullableBooleanAdapter.toJson(writer, value_.isDirect)
    writer.name("directChatName")
    nullableStringAdapter.toJson(writer, value_.directChatName)
    writer.name("isParticipant")
    nullableBooleanAdapter.toJson(writer, value_.isParticipant)
    writer.name("hasCall")
    nullableBooleanAdapter.toJson(writer, value_.hasCall)
    writer.name("lastMessage")
    nullableStringAdapter.toJson(writer, value_.lastMessage)
    writer.name("lastMessageSender")
    nullableStringAdapter.toJson(writer, value_.lastMessageSender)
    writer.name("participants")
    nullableArrayOfParticipantEntityAdapter.toJson(writer, value_.participants)
    writer.endObject()
  }
}
