/*
 * Reads and writes WorkflowEntity as a JSON object through Moshi, using one delegate adapter per
 * property type. fromJson matches each name against the options table and collects values into
 * local variables. It builds the entity only after the whole object has been read, so the checks
 * for required properties run at the end. toJson writes all seventeen properties in a fixed order.
 * Both directions rely on the option names, the when-branch indices and the constructor parameters
 * staying in step.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WorkflowEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkflowEntity>() {
  /**
   * The position of each name here is the index selectName returns, so "id" is 0 and "dueDate" is
   * 16. Reordering this list without changing the when branches would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "workflowId", "name",
      "description", "createdOn", "createdBy", "lastModifiedOn", "lastModifiedBy", "orderedSteps",
      "status", "board", "image", "versionId", "ongoing", "numberOfSteps", "thumbnail", "dueDate")

  /**
   * Each delegate is shared by all properties of its type, so this one also decodes and encodes
   * workflowId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> =
      moshi.adapter(UserEntity::class.java, emptySet(), "createdBy")

  private val nullableArrayOfStepEntityAdapter: JsonAdapter<Array<StepEntity>?> =
      moshi.adapter(Types.arrayOf(StepEntity::class.java), emptySet(), "orderedSteps")

  private val statusAdapter: JsonAdapter<WorkflowEntity.Status> =
      moshi.adapter(WorkflowEntity.Status::class.java, emptySet(), "status")

  /**
   * Uses the boxed Integer type so that board, ongoing and numberOfSteps can hold null, unlike the
   * primitive adapter used for id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "board")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "thumbnail")

  override fun toString(): String = buildString { append("GeneratedJsonAdapter(").append("WorkflowEntity").append(')') }

  override fun fromJson(reader: JsonReader): WorkflowEntity {
    // Every slot starts null, even for required properties, so a required slot that is still null
    // after the loop means its key never appeared.
    var id: Int? = null
    var workflowId: Int? = null
    var name: String? = null
    var description: String? = null
    var createdOn: String? = null
    var createdBy: UserEntity? = null
    var lastModifiedOn: String? = null
    var lastModifiedBy: UserEntity? = null
    var orderedSteps: Array<StepEntity>? = null
    var status: WorkflowEntity.Status? = null
    var board: Int? = null
    var image: String? = null
    var versionId: String? = null
    var ongoing: Int? = null
    var numberOfSteps: Int? = null
    var thumbnail: String? = null
    var dueDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails here with unexpectedNull, before the
        // rest of the object is read.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> workflowId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workflowId",
            "workflowId", reader)
        // If a key repeats, its branch simply overwrites the earlier value, so the last occurrence
        // wins.
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> createdOn = nullableStringAdapter.fromJson(reader)
        5 -> createdBy = nullableUserEntityAdapter.fromJson(reader)
        6 -> lastModifiedOn = nullableStringAdapter.fromJson(reader)
        7 -> lastModifiedBy = nullableUserEntityAdapter.fromJson(reader)
        8 -> orderedSteps = nullableArrayOfStepEntityAdapter.fromJson(reader)
        9 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        10 -> board = nullableIntAdapter.fromJson(reader)
        11 -> image = nullableStringAdapter.fromJson(reader)
        12 -> versionId = nullableStringAdapter.fromJson(reader)
        13 -> ongoing = nullableIntAdapter.fromJson(reader)
        14 -> numberOfSteps = nullableIntAdapter.fromJson(reader)
        15 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail", reader)
        16 -> dueDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown properties of any shape
          // are passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared are reported with missingProperty here. For example, an
    // object with only id, workflowId and status fails on thumbnail, while absent optional keys
    // just stay null.
    return WorkflowEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        workflowId = workflowId ?: throw Util.missingProperty("workflowId", "workflowId", reader),
        name = name,
        description = description,
        createdOn = createdOn,
        createdBy = createdBy,
        lastModifiedOn = lastModifiedOn,
        lastModifiedBy = lastModifiedBy,
        orderedSteps = orderedSteps,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        board = board,
        image = image,
        versionId = versionId,
        ongoing = ongoing,
        numberOfSteps = numberOfSteps,
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
        dueDate = dueDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkflowEntity?) {
    if (value_ == null) {
      // A null entity is not written as JSON null; callers that need that must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written as a name followed by its value, in the same order as the options
    // table. Nullable properties are handed to their delegates even when null.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("workflowId")
    intAdapter.toJson(writer, value_.workflowId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("createdBy")
    nullableUserEntityAdapter.toJson(writer, value_.createdBy)
    writer.name("lastModifiedOn")
    nullableStringAdapter.toJson(writer, value_.lastModifiedOn)
    writer.name("lastModifiedBy")
    nullableUserEntityAdapter.toJson(writer, value_.lastModifiedBy)
    writer.name("orderedSteps")
    nullableArrayOfStepEntityAdapter.toJson(writer, value_.orderedSteps)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("board")
    nullableIntAdapter.toJson(writer, value_.board)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("versionId")
    nullableStringAdapter.toJson(writer, value_.versionId)
    writer.name("ongoing")
    nullableIntAdapter.toJson(writer, value_.ongoing)
    writer.name("numberOfSteps")
    nullableIntAdapter.toJson(writer, value_.numberOfSteps)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("dueDate")
    nullableStringAdapter.toJson(writer, value_.dueDate)
    // Only the object is closed; the JsonWriter itself stays open for the caller.
    writer.endObject()
  }
}
