/*
 * Converts ProductEntity objects to and from JSON with Moshi, using one delegate adapter per
 * property type. fromJson reads keys through a fixed options table and collects each value into a
 * local variable. It also records in a bit mask which of components, isAccessible and
 * numberOfRelatedCases were present. When all three appeared, it calls the primary constructor.
 * Otherwise it reflectively calls the constructor that also takes the mask and a marker, and
 * caches that Constructor in a volatile field. toJson writes all seventeen keys in the same order
 * as the options table.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each property's delegate adapter is fetched once, at construction, so fromJson and toJson do no
 * adapter lookup per call.
 */
class ProductEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProductEntity>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson are keyed to it. For components (8), isAccessible (15) and numberOfRelatedCases
     * (16), the position is also the bit cleared in mask0, so the order here, the branches and the
     * mask must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "serialNum", "description", "code",
            "productTypeName", "casesIds", "cases", "details", "components", "associatedUsers",
            "associatedTeams", "documents", "myPermissions", "detailsIds", "experts", "isAccessible",
            "numberOfRelatedCases")

    /**
     * Adapter for the non-nullable id; fromJson additionally rejects a null result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "serialNum")

    /**
     * Shared by casesIds and detailsIds. Int::class.javaObjectType makes the element type the
     * boxed Integer that a List holds.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), kotlin.collections.emptySet(),
            "casesIds")

    private val nullableArrayOfCaseEntityAdapter: JsonAdapter<Array<CaseEntity>?> = moshi.adapter(Types.arrayOf(CaseEntity::class.java),

    kotlin.collections.emptySet(),
            "cases")

    private val nullableArrayOfDetailEntityAdapter: JsonAdapter<Array<DetailEntity>?> = moshi.adapter(Types.arrayOf(DetailEntity::class.java),

            kotlin.collections.emptySet(),
            "details")

    private val nullableArrayOfComponentEntityAdapter: JsonAdapter<Array<ComponentEntity>?> = moshi.adapter(Types.arrayOf(ComponentEntity::class.java),

            kotlin.collections.emptySet(),
        "components")

        private val nullableArrayOfParticipantEntityAdapter: JsonAdapter<Array<ParticipantEntity>?> = moshi.adapter(Types.arrayOf(
            ParticipantEntity::class.java),
                kotlin.collections.emptySet(),
            "associatedUsers")

                private val nullableArrayOfTeamParticipantEntityAdapter: JsonAdapter<Array<TeamParticipantEntity>?> = moshi.adapter(Types.arrayOf(
                    TeamParticipantEntity::class.java),
                        kotlin.collections.emptySet(),
                    "associatedTeams")

    private val nullableArrayOfDocumentEntityAdapter: JsonAdapter<Array<DocumentEntity>?> =
            moshi.adapter(Types.arrayOf(DocumentEntity::class.java), kotlin.collections.emptySet(),
                    "documents")

    /**
     * Unlike the other collection adapters this one is typed non-nullable, and fromJson rejects a
     * null or missing myPermissions.
     */
    private val listOfProductPermissionAdapter: JsonAdapter<List<ProductEntity.ProductPermission>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductEntity.ProductPermission::class.java),
                    kotlin.collections.emptySet(), "myPermissions")

    private val nullableArrayOfUserEntityAdapter: JsonAdapter<Array<UserEntity>?> =
            moshi.adapter(Types.arrayOf(UserEntity::class.java), kotlin.collections.emptySet(),
                    "experts")

    /**
     * javaObjectType gives boxed Boolean and Integer adapters, so a JSON null maps to a Kotlin
     * null here.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            kotlin.collections.emptySet(), "isAccessible")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "numberOfRelatedCases")

    @Volatile
    private var constructorRef: Constructor<ProductEntity>? = null

    /**
     * Fixed label naming the adapted type, independent of any instance state.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductEntity").append(')')
    }

    /**
     * Every property starts as null, so an absent key and an explicit JSON null look the same
     * except for the three masked properties. A key that repeats keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProductEntity {
        var id: Int? = null
        var serialNum: String? = null
        var description: String? = null
        var code: String? = null
        var productTypeName: String? = null
        var casesIds: List<Int>? = null
        var cases: Array<CaseEntity>? = null
        var details: Array<DetailEntity>? = null
        var components: Array<ComponentEntity>? = null
        var associatedUsers: Array<ParticipantEntity>? = null
        var associatedTeams: Array<TeamParticipantEntity>? = null
        var documents: Array<DocumentEntity>? = null
        var myPermissions: List<ProductEntity.ProductPermission>? = null
        var detailsIds: List<Int>? = null
        var experts: Array<UserEntity>? = null
        var isAccessible: Boolean? = null
        var numberOfRelatedCases: Int? = null
        // All bits set means no defaulted property has been seen yet. Reading components,
        // isAccessible or numberOfRelatedCases clears bit 8, 15 or 16, even when the JSON value is
        // null, so an explicit null replaces the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> serialNum = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> code = nullableStringAdapter.fromJson(reader)
                4 -> productTypeName = nullableStringAdapter.fromJson(reader)
                5 -> casesIds = nullableListOfIntAdapter.fromJson(reader)
                6 -> cases = nullableArrayOfCaseEntityAdapter.fromJson(reader)
                7 -> details = nullableArrayOfDetailEntityAdapter.fromJson(reader)
                8 -> {
                    components = nullableArrayOfComponentEntityAdapter.fromJson(reader)

                    mask0 = mask0 and 0x100.inv()
                }
                9 -> associatedUsers = nullableArrayOfParticipantEntityAdapter.fromJson(reader)
                10 -> associatedTeams = nullableArrayOfTeamParticipantEntityAdapter.fromJson(reader)
                11 -> documents = nullableArrayOfDocumentEntityAdapter.fromJson(reader)
                12 -> myPermissions = listOfProductPermissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myPermissions", "myPermissions", reader)
                13 -> detailsIds = nullableListOfIntAdapter.fromJson(reader)
                14 -> experts = nullableArrayOfUserEntityAdapter.fromJson(reader)
                15 -> {
                    isAccessible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    numberOfRelatedCases = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffe7eff is -1 with exactly bits 8, 15 and 16 cleared, which means all three defaulted
        // keys were read. Example: a payload with only id and myPermissions leaves mask0 at -1, so
        // the else branch runs and defaults fill those three. A missing id or myPermissions fails
        // in either branch via missingProperty.
        if (mask0 == 0xfffe7eff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductEntity(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    serialNum = serialNum,
                    description = description,
                    code = code,
                    productTypeName = productTypeName,
                    casesIds = casesIds,
                    cases = cases,
                    details = details,
                    components = components,
                associatedUsers = associatedUsers,
            associatedTeams = associatedTeams,
            documents = documents,
                    myPermissions = myPermissions ?: throw Util.missingProperty("myPermissions",
                        "myPermissions", reader), detailsIds = detailsIds, experts = experts,
                    isAccessible = isAccessible, numberOfRelatedCases = numberOfRelatedCases)
         } else {
         // Reflectively invoke the synthetic defaults constructor
         @Suppress("UNCHECKED_CAST")
             val localConstructor: Constructor<ProductEntity> = this.constructorRef ?:
                 ProductEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                     String::class.java, String::class.java, String::class.java, String::class.java,
                     List::class.java, Array<CaseEntity>::class.java,
                     Array<DetailEntity>::class.java, Array<ComponentEntity>::class.java,
                     Array<ParticipantEntity>::class.java, Array<TeamParticipantEntity>::class.java,
                     Array<DocumentEntity>::class.java,
                     List::class.java, List::class.java, Array<UserEntity>::class.java,
                     Boolean::class.javaObjectType, Int::class.javaObjectType,
                     Int::class.javaPrimitiveType,
                     Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
             // The mask tells the synthetic constructor which arguments to replace with their
             // declared defaults, and the trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
             // The masked slots still receive their null locals, which are ignored while their bit
             // is set.
             return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                 serialNum,
                description,
                    code,
                     productTypeName,
                     casesIds,
                     cases,
                     details,
                     components,
                     associatedUsers,
                 associatedTeams,
                 documents,
                myPermissions ?: throw Util.missingProperty("myPermissions", "myPermissions",
                    reader),                detailsIds,
                 experts,
                     isAccessible,
                     numberOfRelatedCases,
                mask0,
                 null)
         }
    }

    /**
     * Writes every property under its key in options order, leaving null handling of optional
     * fields to the nullable adapters. A null value_ itself is rejected, so callers that need null
     * support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ProductEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("serialNum")
        nullableStringAdapter.toJson(writer, value_.serialNum)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)

        writer.name("productTypeName")
        nullableStringAdapter.toJson(writer, value_.productTypeName)

        writer.name("casesIds")
        nullableListOfIntAdapter.toJson(writer, value_.casesIds)

        writer.name("cases")
        nullableArrayOfCaseEntityAdapter.toJson(writer, value_.cases)

        writer.name("details")
        nullableArrayOfDetailEntityAdapter.toJson(writer, value_.details)

        writer.name("components")
        nullableArrayOfComponentEntityAdapter.toJson(writer, value_.components)

        writer.name("associatedUsers")
        nullableArrayOfParticipantEntityAdapter.toJson(writer, value_.associatedUsers)

        writer.name("associatedTeams")
        nullableArrayOfTeamParticipantEntityAdapter.toJson(writer, value_.associatedTeams)

        writer.name("documents")
        nullableArrayOfDocumentEntityAdapter.toJson(writer, value_.documents)

        writer.name("myPermissions")
        listOfProductPermissionAdapter.toJson(writer, value_.myPermissions)

        writer.name("detailsIds")
        nullableListOfIntAdapter.toJson(writer, value_.detailsIds)

        writer.name("experts")
        nullableArrayOfUserEntityAdapter.toJson(writer, value_.experts)

        writer.name("isAccessible")
        nullableBooleanAdapter.toJson(writer, value_.isAccessible)

        writer.name("numberOfRelatedCases")
        nullableIntAdapter.toJson(writer, value_.numberOfRelatedCases)

        writer.endObject()
    }
}
