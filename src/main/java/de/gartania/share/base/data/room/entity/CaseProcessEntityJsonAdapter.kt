/*
 * Converts CaseProcessEntity to and from a JSON object with nine keys, using per-type Moshi
 * adapters fetched once when the adapter is built. fromJson reads keys in any order into locals,
 * skipping unknown keys and rejecting explicit nulls for required fields. Once the object closes,
 * it checks that the required values are present. A bit mask records which of assignee, assigneeId
 * and assigneeType were seen, and that mask decides between the plain constructor and a
 * reflectively found one that fills defaults. toJson writes all nine keys in a fixed order, and
 * the cached constructor is the only state kept between calls.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CaseProcessEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaseProcessEntity>() {
  /**
   * The index order must match the when branches in fromJson: selectName gives 0 for "id" through
   * 8 for "order", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "caseId", "title", "status", "createdOn", "assignee", "assigneeId",
      "assigneeType", "order")

  /**
   * Serves both id and order.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * Serves both caseId and assigneeId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "caseId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val processStatusAdapter: JsonAdapter<CaseProcessEntity.ProcessStatus>
      = moshi.adapter(CaseProcessEntity.ProcessStatus::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdOn")

  private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> =
      moshi.adapter(UserEntity::class.java, emptySet(), "assignee")

  private val nullableAssigneeTypeAdapter: JsonAdapter<CaseEntity.AssigneeType?>
      = moshi.adapter(CaseEntity.AssigneeType::class.java, emptySet(),
      "assigneeType")

  /**
   * Caches the reflective lookup so it normally runs once; concurrent first calls may each look it
   * up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CaseProcessEntity>? = null

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CaseProcessEntity").append(')') }

  override fun fromJson(reader: JsonReader): CaseProcessEntity {
    var id: Int? = null
    var caseId: Int? = null
    var title: String? = null
    var status: CaseProcessEntity.ProcessStatus? = null
    var createdOn: String? = null
    var assignee: UserEntity? = null
    var assigneeId: Int? = null
    var assigneeType: CaseEntity.AssigneeType? = null
    var order: Int? = null
    // Starts with every bit set; assignee, assigneeId and assigneeType clear bits 5, 6 and 7 when
    // their keys appear, and a bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once, while a missing key is caught
        // only after the object ends; if a key repeats, the last value wins.
        0 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> caseId = nullableIntAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        3 -> status = processStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        4 -> createdOn = nullableStringAdapter.fromJson(reader)
        5 -> { assignee = nullableUserEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> { assigneeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> { assigneeType = nullableAssigneeTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        // Error messages name the property processOrder alongside the JSON key order.
        8 -> order = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("processOrder", "order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff1f is all bits with 5, 6 and 7 cleared, so the direct constructor runs only when all
    // three keys were present. Example: with only assignee present, mask0 is 0xffffffdf, bits 6
    // and 7 stay set, and the other branch gives assigneeId and assigneeType their defaults.
    if (mask0 == 0xffffff1f.toInt()) {
      // All parameters, no defaults.
      return CaseProcessEntity(id ?: throw Util.missingProperty("id", "id",
          reader), caseId, title ?:
          throw Util.missingProperty("title", "title", reader), status ?:
          throw Util.missingProperty("status", "status", reader), createdOn,
          assignee, assigneeId, assigneeType, order ?:
          throw Util.missingProperty("processOrder", "order", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CaseProcessEntity> =
          this.constructorRef ?: CaseProcessEntity::class.java.getDeclaredConstructor(
              Int::class.java, Int::class.javaObjectType, String::class.java,
              CaseProcessEntity.ProcessStatus::class.java, String::class.java,
              UserEntity::class.java, Int::class.javaObjectType,
              CaseEntity.AssigneeType::class.java, Int::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the lookup above: the nine properties, then the mask and a null marker;
      // caseId and createdOn pass as read, or null when absent.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader), caseId,
          title ?: throw Util.missingProperty("title", "title", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          createdOn,
          assignee,
          assigneeId,
          assigneeType,
          order ?: throw Util.missingProperty("processOrder", "order", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes keys in the same order as the options list; assignee goes through the nested UserEntity
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CaseProcessEntity?) {
    // A null entity is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("caseId")
    nullableIntAdapter.toJson(writer, value_.caseId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("status")
    processStatusAdapter.toJson(writer, value_.status)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("assignee")
    nullableUserEntityAdapter.toJson(writer, value_.assignee)
    writer.name("assigneeId")
    nullableIntAdapter.toJson(writer, value_.assigneeId)
    writer.name("assigneeType")
    nullableAssigneeTypeAdapter.toJson(writer, value_.assigneeType)
    writer.name("order")
    intAdapter.toJson(writer, value_.processOrder)
    writer.endObject()
  }
}
