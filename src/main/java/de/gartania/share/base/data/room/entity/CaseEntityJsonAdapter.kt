/*
 * Converts CaseEntity to and from JSON objects with Moshi, handing each property to a per-type
 * adapter fetched from the Moshi instance once, at construction. fromJson accepts keys in any
 * order, matches each against options by index, and records in a bit mask which optional
 * properties appeared. toJson writes all eighteen properties in the fixed options order. When
 * every optional key was present, fromJson builds the object with the plain constructor; otherwise
 * it uses a reflectively found constructor that takes the mask, cached in constructorRef after the
 * first lookup.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.gartania.share.base.data.room.entity.CaseEntity.AssigneeType
import de.gartania.share.base.data.room.entity.CaseEntity.CasePermission
import de.gartania.share.base.data.room.entity.CaseEntity.CaseStatus
import de.gartania.share.base.utility.SerializeNull
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CaseEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CaseEntity>() {
  /**
   * Order matters here: a name's index is both its when branch in fromJson and, from 1 upward, the
   * bit it clears in mask0. Inserting or reordering a name means shifting both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "status",
      "caseTypeId", "caseTypeName", "assignee", "assigneeId", "assigneeType", "createdOn",
      "lastModified", "participants", "documents", "myPermissions", "referenceNumber", "products",
      "productsIds", "description", "isAccessible")

  /**
   * Non-null Int adapter used only for id, so a JSON null for id fails instead of leaving it
   * unset.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "id")

  /**
   * Shared by all six String properties: name, caseTypeName, createdOn, lastModified,
   * referenceNumber and description.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  private val nullableCaseStatusAdapter: JsonAdapter<CaseStatus?> =
      moshi.adapter<CaseStatus?>(CaseStatus::class.java, emptySet(), "status")

  /**
   * javaObjectType requests the boxed Integer, so null is a legal value here, unlike in
   * intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "caseTypeId")

  /**
   * Requested with the SerializeNull qualifier, as is the assigneeId adapter, so the Moshi
   * instance may resolve different adapters for assignee and assigneeId than for the other
   * nullable fields.
   */
  private val nullableUserEntityAtSerializeNullAdapter: JsonAdapter<UserEntity?> =
      moshi.adapter<UserEntity?>(UserEntity::class.java, setOf(SerializeNull()), "assignee")

  private val nullableIntAtSerializeNullAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, setOf(SerializeNull()), "assigneeId")

  private val nullableAssigneeTypeAdapter: JsonAdapter<AssigneeType?> =
      moshi.adapter<AssigneeType?>(AssigneeType::class.java, emptySet(), "assigneeType")

  private val nullableArrayOfParticipantEntityAdapter: JsonAdapter<Array<ParticipantEntity>?> =
          moshi.adapter<Array<ParticipantEntity>?>(Types.arrayOf(ParticipantEntity::class.java),
          emptySet(), "participants")

  private val nullableArrayOfCaseDocumentEntityAdapter: JsonAdapter<Array<CaseDocumentEntity>?> =
          moshi.adapter<Array<CaseDocumentEntity>?>(Types.arrayOf(CaseDocumentEntity::class.java),
          emptySet(), "documents")

  /**
   * myPermissions is a List, so it needs a parameterized type, while the other collections are
   * arrays built with Types.arrayOf.
   */
  private val nullableListOfCasePermissionAdapter: JsonAdapter<List<CasePermission>?> =
      moshi.adapter<List<CasePermission>?>(Types.newParameterizedType(List::class.java,
      CasePermission::class.java), emptySet(), "myPermissions")

  private val nullableArrayOfProductEntityAdapter: JsonAdapter<Array<ProductEntity>?> =
          moshi.adapter<Array<ProductEntity>?>(Types.arrayOf(ProductEntity::class.java),
          emptySet(), "products")

  private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> =
      moshi.adapter<Array<Int>?>(Types.arrayOf(Int::class.javaObjectType), emptySet(),
          "productsIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAccessible")

  /**
   * Stays null until the first fromJson that needs defaults. Volatile makes a stored constructor
   * visible to other threads. Concurrent first calls can each look it up and store an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CaseEntity>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CaseEntity").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CaseEntity {
    var id: Int? = null
    var name: String? = null
    var status: CaseStatus? = null
    var caseTypeId: Int? = null
    var caseTypeName: String? = null
    var assignee: UserEntity? = null
    var assigneeId: Int? = null
    var assigneeType: AssigneeType? = null
    var createdOn: String? = null
    var lastModified: String? = null
    var participants: Array<ParticipantEntity>? = null
    var documents: Array<CaseDocumentEntity>? = null
    var myPermissions: List<CasePermission>? = null
    var referenceNumber: String? = null
    var products: Array<ProductEntity>? = null
    var productsIds: Array<Int>? = null
    var description: String? = null
    var isAccessible: Boolean? = null
    // All bits start set. Each recognised optional key clears its bit (bit n for options index n),
    // so a bit still set later means the key was absent and its constructor default should apply.
    // id's bit 0 is never cleared. Example: JSON with only id and name gives -1 and 0xfffffffd,
    // which is 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's options index, or -1 for an unknown name. A repeated key is
      // read again and its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          // id clears no mask bit because it is required: a null value throws here, while a
          // missing key throws only when the object is built.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null reaches the
          // constructor instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = nullableCaseStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          caseTypeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          caseTypeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          assignee = nullableUserEntityAtSerializeNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          assigneeId = nullableIntAtSerializeNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          assigneeType = nullableAssigneeTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          createdOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          lastModified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          participants = nullableArrayOfParticipantEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          documents = nullableArrayOfCaseDocumentEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          myPermissions = nullableListOfCasePermissionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          referenceNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          products = nullableArrayOfProductEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          productsIds = nullableArrayOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isAccessible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown keys are consumed, name then value, so the reader is left on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties were present, so the primary constructor can be used directly
    if (mask0 == 0xfffc0001.toInt()) {
      // Bits 1 to 17 are all clear, while bit 0 and the unused bits 18 to 31 stay set, which gives
      // exactly 0xfffc0001. No parameter needs its default.
      return CaseEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          status = status,
          caseTypeId = caseTypeId,
          caseTypeName = caseTypeName,
          assignee = assignee,
          assigneeId = assigneeId,
          assigneeType = assigneeType,
          createdOn = createdOn,
          lastModified = lastModified,
          participants = participants,
          documents = documents,
          myPermissions = myPermissions,
          referenceNumber = referenceNumber,
          products = products,
          productsIds = productsIds,
          description = description,
          isAccessible = isAccessible
      )
    } else {
      // Looks up the constructor that takes the eighteen properties followed by an int mask and a
      // DefaultConstructorMarker. This is the Kotlin constructor form that substitutes defaults
      // for the parameters whose mask bit is set.
      val localConstructor: Constructor<CaseEntity> = this.constructorRef ?:
          CaseEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, CaseStatus::class.java, Int::class.javaObjectType,
          String::class.java, UserEntity::class.java, Int::class.javaObjectType,
          AssigneeType::class.java, String::class.java, String::class.java,
          Array<ParticipantEntity>::class.java, Array<CaseDocumentEntity>::class.java, List::class.java,
          String::class.java, Array<ProductEntity>::class.java, Array<Int>::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java, ).also { this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults, so the nulls left
      // for absent keys are ignored. The final null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          status,
          caseTypeId,
          caseTypeName,
          assignee,
          assigneeId,
          assigneeType,
          createdOn,
          lastModified,
          participants,
          documents,
          myPermissions,
          referenceNumber,
          products,
          productsIds,
          description,
          isAccessible,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in options order, nulls included, so reading the output back clears
   * every optional bit and takes the direct constructor branch, unless the writer drops
   * null-valued names.
   */
  override fun toJson(writer: JsonWriter, value_: CaseEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("status")
    nullableCaseStatusAdapter.toJson(writer, value_.status)
    writer.name("caseTypeId")
    nullableIntAdapter.toJson(writer, value_.caseTypeId)
    writer.name("caseTypeName")
    nullableStringAdapter.toJson(writer, value_.caseTypeName)
    writer.name("assignee")
    nullableUserEntityAtSerializeNullAdapter.toJson(writer, value_.assignee)
    writer.name("assigneeId")
    nullableIntAtSerializeNullAdapter.toJson(writer, value_.assigneeId)
    writer.name("assigneeType")
    nullableAssigneeTypeAdapter.toJson(writer, value_.assigneeType)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("lastModified")
    nullableStringAdapter.toJson(writer, value_.lastModified)
    writer.name("participants")
    nullableArrayOfParticipantEntityAdapter.toJson(writer, value_.participants)
    writer.name("documents")
    nullableArrayOfCaseDocumentEntityAdapter.toJson(writer, value_.documents)
    writer.name("myPermissions")
    nullableListOfCasePermissionAdapter.toJson(writer, value_.myPermissions)
    writer.name("referenceNumber")
    nullableStringAdapter.toJson(writer, value_.referenceNumber)
    writer.name("products")
    nullableArrayOfProductEntityAdapter.toJson(writer, value_.products)
    writer.name("productsIds")
    nullableArrayOfIntAdapter.toJson(writer, value_.productsIds)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("isAccessible")
    nullableBooleanAdapter.toJson(writer, value_.isAccessible)
    writer.endObject()
  }
}
