/*
 * Converts values held in Room columns to and from text, so entity fields of date, enum, entity,
 * array, list and map types can be stored as strings. Most entity and collection fields go through
 * JSON from the injected Moshi instance, and each call builds its adapter from a raw class, an
 * array type or a parameterized List or Map type. Enum-like types are written as their value
 * string and read back through their get lookup. Permission and integer lists use a comma-joined
 * text form instead of JSON. The converters come in pairs that are meant to round-trip, but null
 * handling differs per pair, so a null field may come back as null, as an empty collection or as a
 * default.
 */
package de.gartania.share.base.data.room

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseEntity.AssigneeType
import de.gartania.share.base.data.room.entity.CaseEntity.CasePermission
import de.gartania.share.base.data.room.entity.CaseEntity.CaseStatus
import de.gartania.share.base.data.room.entity.CaseProcessEntity.ProcessStatus
import de.gartania.share.base.data.room.entity.ComponentEntity
import de.gartania.share.base.data.room.entity.ComponentKeyEntity
import de.gartania.share.base.data.room.entity.ComponentTypeEntity
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.DetailEntity
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.FileServiceException
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.MessageEntity.SendingState
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.ProductEntity.ProductPermission
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.SelfEntity.PermissionType
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.StepEntity.ContentType as StepContentType
import de.gartania.share.base.data.room.entity.StepEntity.StepType
import de.gartania.share.base.data.room.entity.SubcomponentEntity
import de.gartania.share.base.data.room.entity.SubcomponentKeyEntity
import de.gartania.share.base.data.room.entity.SubcomponentTypeEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.UserEntity.OnlineState
import de.gartania.share.base.data.room.entity.UserEntity.UserType
import de.gartania.share.base.data.room.entity.WidgetContentEntity
import de.gartania.share.base.data.room.entity.WidgetEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity.Status as WorkflowStatus
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity
import de.gartania.share.base.data.service.UserService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileEntity.Status
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.ZonedDateTime

/**
 * Room creates the instance it calls these methods on, so dependencies come from Koin through
 * KoinComponent rather than from a constructor; Koin must be started before the first JSON
 * converter runs.
 */
class ShareDatabaseConverters : KoinComponent {

    val userService: UserService by inject()
    /**
     * Koin resolves this lazily on first access. Every JSON converter below reads it, so any
     * adapters registered on this instance decide how entities are written to the columns.
     */
    val moshi: Moshi by inject()

    /**
     * Null or empty text maps to null, which mirrors zonedDateTimeToString writing "" for a null
     * date. Any other text goes to ZonedDateTime.parse, which throws on text it cannot parse
     * instead of returning null.
     */
    @TypeConverter
    fun stringToZonedDateTime(dateString: String?): ZonedDateTime? {
        return when {
            dateString.isNullOrEmpty() -> null
            else -> ZonedDateTime.parse(dateString)
        }
    }

    /**
     * Writes the date's toString form, which ZonedDateTime.parse in stringToZonedDateTime reads
     * back with offset and zone. A null date becomes "" rather than SQL NULL.
     */
    @TypeConverter
    fun zonedDateTimeToString(date: ZonedDateTime?): String {
        return date?.toString() ?: ""
    }

    /**
     * The !! turns an unknown string into a NullPointerException during the query. Only strings
     * that UserType.get resolves, such as those written by userTypeToString, may sit in this
     * column.
     */
    @TypeConverter
    fun stringToUserType(userTypeStr: String): UserType {
        return UserType.get(userTypeStr)!!
    }

    @TypeConverter
    fun userTypeToString(userType: UserType): String {
        return userType.value
    }

    /**
     * A NULL column yields null. Malformed JSON is not caught here, so the adapter's exception
     * reaches whoever ran the query.
     */
    @TypeConverter
    fun stringToUserEntity(userStr: String?): UserEntity? {
        return when {
            userStr == null -> null
            else -> moshi.adapter<UserEntity>(Types.getRawType(UserEntity::class.java))
                .fromJson(userStr)
        }
    }

    /**
     * Unlike the converters that return String?, this passes a null entity straight to the adapter
     * instead of turning it into SQL NULL.
     */
    @TypeConverter
    fun userEntityToString(userEntity: UserEntity?): String {
        return moshi.adapter<UserEntity>(Types.getRawType(UserEntity::class.java))
            .toJson(userEntity)
    }

    /**
     * Keeps null apart from empty: a NULL column stays null, while JSON that the adapter decodes
     * to null becomes an empty array. productListToString is the matching writer and stores NULL
     * for a null array, so null survives a round trip.
     */
    @TypeConverter
    fun stringToProductList(productListStr: String?): Array<ProductEntity>? {
        return when {
            productListStr != null -> moshi.adapter<Array<ProductEntity>>(Types.arrayOf(ProductEntity::class.java))
                .fromJson(productListStr) ?: emptyArray()
            else -> null
        }
    }

    @TypeConverter
    fun productListToString(productList: Array<ProductEntity>?): String? {
        return when {
            productList != null -> moshi.adapter<Array<ProductEntity>>(Types.arrayOf(ProductEntity::class.java))
                .toJson(productList)
            else -> null
        }
    }

    /**
     * Same pattern as stringToUserEntity. Types.getRawType on a plain class returns that class, so
     * the adapter is the one for CaseEntity itself.
     */
    @TypeConverter
    fun stringToCase(caseStr: String?): CaseEntity? {
        return when {
            caseStr == null -> null
            else -> moshi.adapter<CaseEntity>(Types.getRawType(CaseEntity::class.java))
                .fromJson(caseStr)
        }
    }

    /**
     * As with userEntityToString, a null value goes to the adapter rather than becoming SQL NULL.
     */
    @TypeConverter
    fun caseToString(caseList: CaseEntity?): String {
        return moshi.adapter<CaseEntity>(Types.getRawType(CaseEntity::class.java))
            .toJson(caseList)
    }

    /**
     * Unlike stringToProductList, a NULL column reads back as an empty array, so callers never get
     * a null case array. After reading, a stored "[]" and a NULL column look the same.
     */
    @TypeConverter
    fun stringToCaseList(caseStr: String?): Array<CaseEntity> {
        return when {
            caseStr == null -> emptyArray()
            else -> moshi.adapter<Array<CaseEntity>>(Types.arrayOf(CaseEntity::class.java))
                .fromJson(caseStr) ?: emptyArray()
        }
    }

    /**
     * The array is passed to the adapter even when null. stringToCaseList turns the text back into
     * an array, or into an empty one if it decodes to null.
     */
    @TypeConverter
    fun caseListToString(caseList: Array<CaseEntity>?): String {
        return moshi.adapter<Array<CaseEntity>>(Types.arrayOf(CaseEntity::class.java))
            .toJson(caseList)
    }

    @TypeConverter
    fun stringToCaseDocumentsArray(caseDocumentsString: String?): Array<CaseDocumentEntity> {
        return when {
            caseDocumentsString == null -> emptyArray()
            else -> moshi.adapter<Array<CaseDocumentEntity>>(Types.arrayOf(CaseDocumentEntity::class.java))
                .fromJson(caseDocumentsString) ?: emptyArray()
        }
    }

    @TypeConverter
    fun caseDocumentsArrayToString(caseDocumentsList: Array<CaseDocumentEntity>?): String {
        return moshi.adapter<Array<CaseDocumentEntity>>(Types.arrayOf(CaseDocumentEntity::class.java))
            .toJson(caseDocumentsList)
    }

    /**
     * There is no !! here, unlike stringToUserType, so the result of CaseStatus.get is returned as
     * is for any string instead of failing in this converter.
     */
    @TypeConverter
    fun stringToCaseStatus(caseStatus: String?): CaseStatus? {
        return when {
            caseStatus == null -> null
            else -> CaseStatus.get(caseStatus)
        }
    }

    @TypeConverter
    fun caseStatusToString(caseStatus: CaseStatus?): String? {
        return caseStatus?.value
    }

    @TypeConverter
    fun stringToAssigneeType(assigneeType: String?): AssigneeType? {
        return when {
            assigneeType == null -> null
            else -> AssigneeType.get(assigneeType)
        }
    }

    /**
     * Shares its name with the SendingState converter below. Kotlin treats the two as overloads by
     * parameter type, and Room matches converters by their parameter and return types, so the name
     * carries no meaning for either.
     */
    @TypeConverter
    fun messageContentTypeToString(contentType: AssigneeType?): String? {
        return contentType?.value
    }

    @TypeConverter
    fun stringToSendingState(sendingState: String?): SendingState? {
        return when {
            sendingState == null -> null
            else -> SendingState.get(sendingState)
        }
    }

    /**
     * Overload of the AssigneeType converter above. Both write the enum's value string and pass
     * null through as SQL NULL.
     */
    @TypeConverter
    fun messageContentTypeToString(sendingState: SendingState?): String? {
        return sendingState?.value
    }

    /**
     * A null array is written as an empty JSON array rather than NULL, so rows written here always
     * hold JSON text.
     */
    @TypeConverter
    fun intArrayToString(intArray: Array<Int>?): String {
        return moshi.adapter<Array<Int>>(Types.arrayOf(Int::class.java))
            .toJson(intArray ?: emptyArray())
    }

    /**
     * The empty-string branch covers an empty column, which is not valid JSON. For example, ""
     * gives an empty array and "[1,2]" gives [1, 2].
     */
    @TypeConverter
    fun stringToIntArray(intArrayStr: String): Array<Int> {
        return when {
            intArrayStr == "" -> emptyArray()
            else -> moshi.adapter<Array<Int>>(Types.arrayOf(Int::class.javaObjectType))
                .fromJson(intArrayStr) ?: emptyArray()
        }
    }

    /**
     * A null array goes to the adapter, as in caseListToString. stringToParticipantList reads a
     * NULL column as an empty array.
     */
    @TypeConverter
    fun participantListToString(participantList: Array<ParticipantEntity>?): String {
        return moshi.adapter<Array<ParticipantEntity>>(Types.arrayOf(ParticipantEntity::class.java))
            .toJson(participantList)
    }

    @TypeConverter
    fun stringToParticipantList(participantStr: String?): Array<ParticipantEntity> {
        return when {
            participantStr == null -> emptyArray()
            else -> moshi.adapter<Array<ParticipantEntity>>(Types.arrayOf(ParticipantEntity::class.java))
                .fromJson(participantStr) ?: emptyArray()
        }
    }

    /**
     * Together with stringToGuestInviteeList, this keeps a null invitee array as SQL NULL, so null
     * and empty stay distinct: null → NULL → null, while an empty array → "[]" → an empty array.
     */
    @TypeConverter
    fun guestinviteeListToString(inviteeList: Array<GuestEntity>?): String? {
        return when {
            inviteeList != null -> moshi.adapter<Array<GuestEntity>>(Types.arrayOf(GuestEntity::class.java))
                .toJson(inviteeList)
            else -> null
        }
    }

    @TypeConverter
    fun stringToGuestInviteeList(inviteeListStr: String?): Array<GuestEntity>? {
        return when {
            inviteeListStr != null -> moshi.adapter<Array<GuestEntity>>(Types.arrayOf(GuestEntity::class.java))
                .fromJson(inviteeListStr) ?: emptyArray()
            else -> null
        }
    }

    @TypeConverter
    fun teamParticipantListToString(teamParticipantList: Array<TeamParticipantEntity>?): String {
        return moshi.adapter<Array<TeamParticipantEntity>>(Types.arrayOf(TeamParticipantEntity::class.java))
            .toJson(teamParticipantList)
    }

    @TypeConverter
    fun stringToTeamParticipantList(teamParticipantStr: String?): Array<TeamParticipantEntity> {
        return when {
            teamParticipantStr == null -> emptyArray()
            else -> moshi.adapter<Array<TeamParticipantEntity>>(Types.arrayOf(TeamParticipantEntity::class.java))
                .fromJson(teamParticipantStr) ?: emptyArray()
        }
    }

    @TypeConverter
    fun userArrayToString(userEntityList: Array<UserEntity>?): String {
        return moshi.adapter<Array<UserEntity>>(Types.arrayOf(UserEntity::class.java))
            .toJson(userEntityList)
    }

    /**
     * A NULL column and JSON that decodes to null both become an empty array, so readers never get
     * a null user array.
     */
    @TypeConverter
    fun stringToUserArray(userEntityString: String?): Array<UserEntity> {
        return when {
            userEntityString == null -> emptyArray()
            else -> moshi.adapter<Array<UserEntity>>(Types.arrayOf(UserEntity::class.java))
                .fromJson(userEntityString) ?: emptyArray()
        }
    }

    /**
     * The parameter is non-null, so the write side has no null case. The read side still maps a
     * NULL column to null.
     */
    @TypeConverter
    fun participantEntityToString(participantEntity: ParticipantEntity): String {
        return moshi.adapter<ParticipantEntity>(Types.getRawType(ParticipantEntity::class.java))
            .toJson(participantEntity)
    }

    @TypeConverter
    fun stringToParticipantEntity(userStr: String?): ParticipantEntity? {
        return when {
            userStr == null -> null
            else -> moshi.adapter<ParticipantEntity>(Types.getRawType(ParticipantEntity::class.java))
                .fromJson(userStr)
        }
    }

    /**
     * A NULL column is looked up as "offline", matching onlineStateToString, which writes
     * "offline" for a null state. The !! throws if OnlineState.get finds nothing for the string.
     */
    @TypeConverter
    fun stringToOnlineStatus(statusStr: String?): OnlineState {
        return OnlineState.get(statusStr ?: "offline")!!
    }

    /**
     * Because a null state is written as "offline", stringToOnlineStatus never meets NULL from
     * rows written through this path.
     */
    @TypeConverter
    fun onlineStateToString(status: OnlineState?): String {
        return status?.value ?: "offline"
    }

    @TypeConverter
    fun stringToCallParticipantList(participantStr: String?): Array<CallParticipantEntity> {
        return when {
            participantStr == null -> emptyArray()
            else -> moshi.adapter<Array<CallParticipantEntity>>(Types.arrayOf(CallParticipantEntity::class.java))
                .fromJson(participantStr) ?: emptyArray()
        }
    }

    @TypeConverter
    fun callParticipantListToString(participantList: Array<CallParticipantEntity>?): String {
        return moshi.adapter<Array<CallParticipantEntity>>(Types.arrayOf(CallParticipantEntity::class.java))
            .toJson(participantList)
    }

    @TypeConverter
    fun stringToWidgetContentEntityArray(widgetContentArrayString: String?): Array<WidgetContentEntity> {
        return when {
            widgetContentArrayString == null -> emptyArray()
            else -> moshi.adapter<Array<WidgetContentEntity>>(Types.arrayOf(WidgetContentEntity::class.java))
                .fromJson(widgetContentArrayString) ?: emptyArray()
        }
    }

    @TypeConverter
    fun widgetContentEntityArrayToString(widgetContentEntityArray: Array<WidgetContentEntity>?): String {
        return moshi.adapter<Array<WidgetContentEntity>>(Types.arrayOf(WidgetContentEntity::class.java))
            .toJson(widgetContentEntityArray)
    }

    @TypeConverter
    fun stringToContentArray(contentString: String?): Array<DocumentEntity> {
        return when {
            contentString == null -> emptyArray()
            else -> moshi.adapter<Array<DocumentEntity>>(Types.arrayOf(DocumentEntity::class.java))
                .fromJson(contentString) ?: emptyArray()
        }
    }

    @TypeConverter
    fun contentArrayToString(contentList: Array<DocumentEntity>?): String {
        return moshi.adapter<Array<DocumentEntity>>(Types.arrayOf(DocumentEntity::class.java))
            .toJson(contentList)
    }

    @TypeConverter
    fun stringToDocumentEntity(documentStr: String?): DocumentEntity? {
        return when {
            documentStr == null -> null
            else -> moshi.adapter<DocumentEntity>(Types.getRawType(DocumentEntity::class.java))
                .fromJson(documentStr)
        }
    }

    @TypeConverter
    fun documentEntityToString(documentEntity: DocumentEntity?): String {
        return moshi.adapter<DocumentEntity>(Types.getRawType(DocumentEntity::class.java))
            .toJson(documentEntity)
    }

    /**
     * Null-preserving pair with subcomponentTypeEntityToString: a NULL column gives null, and a
     * null entity gives SQL NULL.
     */
    @TypeConverter
    fun stringToSubcomponentTypeEntity(subcomponentTypeStr: String?): SubcomponentTypeEntity? {
        return when {
            subcomponentTypeStr == null -> null
            else -> moshi.adapter<SubcomponentTypeEntity>(Types.getRawType(SubcomponentTypeEntity::class.java))
                .fromJson(subcomponentTypeStr)
        }
    }

    @TypeConverter
    fun subcomponentTypeEntityToString(subcomponentTypeEntity: SubcomponentTypeEntity?): String? {
        return when {
            subcomponentTypeEntity != null ->
                moshi.adapter<SubcomponentTypeEntity>(Types.getRawType(SubcomponentTypeEntity::class.java))
                    .toJson(subcomponentTypeEntity)
            else -> null
        }
    }

    /**
     * The elvis applies to the whole when, so a NULL column and JSON that decodes to null both
     * give an empty array. detailListToString writes NULL for a null array, so a null detail list
     * reads back as empty, never as null.
     */
    @TypeConverter
    fun stringToDetailList(detailListStr: String?): Array<DetailEntity> {
        return when {
            detailListStr != null ->
                moshi.adapter<Array<DetailEntity>>(Types.arrayOf(DetailEntity::class.java))
                    .fromJson(detailListStr)
            else -> null
        } ?: emptyArray()
    }

    @TypeConverter
    fun detailListToString(detailList: Array<DetailEntity>?): String? {
        return when {
            detailList != null ->
                moshi.adapter<Array<DetailEntity>>(Types.arrayOf(DetailEntity::class.java))
                    .toJson(detailList)
            else -> null
        }
    }

    /**
     * Null-preserving pair with componentTypeEntityToString: a NULL column gives null, and a null
     * entity gives SQL NULL.
     */
    @TypeConverter
    fun stringToComponentTypeEntity(componentTypeStr: String?): ComponentTypeEntity? {
        return when {
            componentTypeStr != null ->
                moshi.adapter<ComponentTypeEntity>(Types.getRawType(ComponentTypeEntity::class.java))
                    .fromJson(componentTypeStr)
            else -> null
        }
    }

    @TypeConverter
    fun componentTypeEntityToString(componentTypeEntity: ComponentTypeEntity?): String? {
        return when {
            componentTypeEntity != null ->
                moshi.adapter<ComponentTypeEntity>(Types.getRawType(ComponentTypeEntity::class.java))
                    .toJson(componentTypeEntity)
            else -> null
        }
    }

    /**
     * Same shape as stringToDetailList, written with a local. The result is never null, so an
     * array stored as NULL by subcomponentListToString comes back empty.
     */
    @TypeConverter
    fun stringToSubcomponentList(subcomponentListStr: String?): Array<SubcomponentEntity> {
        val arraySubcomponentEntity = when {
            subcomponentListStr != null ->
                moshi.adapter<Array<SubcomponentEntity>>(Types.arrayOf(SubcomponentEntity::class.java))
                    .fromJson(subcomponentListStr)
            else -> null
        }
        return arraySubcomponentEntity ?: emptyArray()
    }

    @TypeConverter
    fun subcomponentListToString(subcomponentList: Array<SubcomponentEntity>?): String? {
        return when {
            subcomponentList != null ->
                moshi.adapter<Array<SubcomponentEntity>>(Types.arrayOf(SubcomponentEntity::class.java))
                    .toJson(subcomponentList)
            else -> null
        }
    }

    /**
     * Like the subcomponent list, a key array written as NULL reads back as an empty array.
     */
    @TypeConverter
    fun stringToComponentKeyList(componentKeyListStr: String?): Array<ComponentKeyEntity> {
        val arrayComponentKeyEntity = when {
            componentKeyListStr != null ->
                moshi.adapter<Array<ComponentKeyEntity>>(Types.arrayOf(ComponentKeyEntity::class.java))
                    .fromJson(componentKeyListStr)
            else -> null
        }
        return arrayComponentKeyEntity ?: emptyArray()
    }

    @TypeConverter
    fun componentKeyListToString(componentKeyList: Array<ComponentKeyEntity>?): String? {
        return when {
            componentKeyList != null ->
                moshi.adapter<Array<ComponentKeyEntity>>(Types.arrayOf(ComponentKeyEntity::class.java))
                    .toJson(componentKeyList)
            else -> null
        }
    }

    @TypeConverter
    fun stringToSubcomponentKeyList(subcomponentKeyListStr: String?): Array<SubcomponentKeyEntity> {
        val arraySubcomponentKeyEntity = when {
            subcomponentKeyListStr != null ->
                moshi.adapter<Array<SubcomponentKeyEntity>>(Types.arrayOf(SubcomponentKeyEntity::class.java))
                    .fromJson(subcomponentKeyListStr)
            else -> null
        }
        return arraySubcomponentKeyEntity ?: emptyArray()
    }

    @TypeConverter
    fun subcomponentKeyListToString(subcomponentKeyList: Array<SubcomponentKeyEntity>?): String? {
        return when {
            subcomponentKeyList != null ->
                moshi.adapter<Array<SubcomponentKeyEntity>>(Types.arrayOf(SubcomponentKeyEntity::class.java))
                    .toJson(subcomponentKeyList)
            else -> null
        }
    }

    /**
     * Like the other component-style readers, this never returns null. A NULL column or JSON null
     * gives an empty array.
     */
    @TypeConverter
    fun stringToComponentList(componentListStr: String?): Array<ComponentEntity> {
        val arrayComponentEntity = when {
            componentListStr != null ->
                moshi.adapter<Array<ComponentEntity>>(Types.arrayOf(ComponentEntity::class.java))
                    .fromJson(componentListStr)
            else -> null
        }
        return arrayComponentEntity ?: emptyArray()
    }

    @TypeConverter
    fun componentListToString(componentList: Array<ComponentEntity>?): String? {
        return when {
            componentList != null ->
                moshi.adapter<Array<ComponentEntity>>(Types.arrayOf(ComponentEntity::class.java))
                    .toJson(componentList)
            else -> null
        }
    }

    /**
     * A single workflow decoded from JSON. A NULL column gives null, while workflowEntityToString
     * hands a null value to the adapter instead of writing NULL.
     */
    @TypeConverter
    fun stringToWorkflowEntity(workflowStr: String?): WorkflowEntity? {
        return when {
            workflowStr == null -> null
            else -> moshi.adapter<WorkflowEntity>(Types.getRawType(WorkflowEntity::class.java))
                .fromJson(workflowStr)
        }
    }

    @TypeConverter
    fun workflowEntityToString(workflowEntity: WorkflowEntity?): String {
        return moshi.adapter<WorkflowEntity>(Types.getRawType(WorkflowEntity::class.java))
            .toJson(workflowEntity)
    }

    @TypeConverter
    fun stringToWorkflowEntityArray(workflowStr: String?): Array<WorkflowEntity> {
        return when {
            workflowStr == null -> emptyArray()
            else -> moshi.adapter<Array<WorkflowEntity>>(Types.arrayOf(WorkflowEntity::class.java))
                .fromJson(workflowStr) ?: emptyArray()
        }
    }

    /**
     * The parameter is non-null, so no null array reaches the adapter from this converter. The
     * reader still treats a NULL column as an empty array.
     */
    @TypeConverter
    fun workflowEntityListToString(workflowList: Array<WorkflowEntity>): String {
        return moshi.adapter<Array<WorkflowEntity>>(Types.arrayOf(WorkflowEntity::class.java))
            .toJson(workflowList)
    }

    @TypeConverter
    fun stringToWorkflowRevisionEntityArray(workflowRevisionStr: String?): Array<WorkflowRevisionsEntity> {
        return when {
            workflowRevisionStr == null -> emptyArray()
            else -> moshi.adapter<Array<WorkflowRevisionsEntity>>(Types.arrayOf(WorkflowRevisionsEntity::class.java))
                .fromJson(workflowRevisionStr) ?: emptyArray()
        }
    }

    @TypeConverter
    fun workflowRevisionEntityListToString(workflowRevisionList: Array<WorkflowRevisionsEntity>): String {
        return moshi.adapter<Array<WorkflowRevisionsEntity>>(Types.arrayOf(WorkflowRevisionsEntity::class.java))
            .toJson(workflowRevisionList)
    }

    /**
     * Writes the status's value string, which stringToWorkflowStatus resolves through
     * WorkflowStatus.get.
     */
    @TypeConverter
    fun workflowStatusToString(status: WorkflowStatus): String {
        return status.value
    }

    /**
     * The !! throws a NullPointerException when WorkflowStatus.get does not recognise the stored
     * string.
     */
    @TypeConverter
    fun stringToWorkflowStatus(statusStr: String): WorkflowStatus {
        return WorkflowStatus.get(statusStr)!!
    }

    @TypeConverter
    fun stringToWidgetEntity(widgetStr: String?): WidgetEntity? {
        return when {
            widgetStr == null -> null
            else -> moshi.adapter<WidgetEntity>(Types.getRawType(WidgetEntity::class.java))
                .fromJson(widgetStr)
        }
    }

    /**
     * Null-preserving: a null widget becomes SQL NULL, and stringToWidgetEntity maps that back to
     * null.
     */
    @TypeConverter
    fun widgetEntitytoString(widgetEntity: WidgetEntity?): String? {
        return when {
            widgetEntity == null -> null
            else -> moshi.adapter<WidgetEntity>(Types.getRawType(WidgetEntity::class.java))
                .toJson(widgetEntity)
        }
    }

    /**
     * Uses a parameterized List<StepEntity> type rather than an array type. Moshi writes both as a
     * JSON array of steps, so the text has the same shape as that of the Array converters below.
     */
    @TypeConverter
    fun stringToStepEntityList(stepStr: String?): List<StepEntity> {
        return when {
            stepStr == null -> emptyList()
            else -> moshi.adapter<List<StepEntity>>(
                Types.newParameterizedType(List::class.java, StepEntity::class.java)
            ).fromJson(stepStr) ?: emptyList()
        }
    }

    @TypeConverter
    fun stepEntityListToString(stepList: List<StepEntity>): String {
        return moshi.adapter<List<StepEntity>>(Types.newParameterizedType(List::class.java, StepEntity::class.java))
            .toJson(stepList)
    }

    /**
     * Room chooses between this and stringToStepEntityList by whether the entity field is declared
     * as an Array or a List.
     */
    @TypeConverter
    fun stringToStepEntityArray(stepStr: String?): Array<StepEntity> {
        return when {
            stepStr == null -> emptyArray()
            else -> moshi.adapter<Array<StepEntity>>(Types.arrayOf(StepEntity::class.java))
                .fromJson(stepStr) ?: emptyArray()
        }
    }

    @TypeConverter
    fun stepEntityArrayToString(stepArray: Array<StepEntity>): String {
        return moshi.adapter<Array<StepEntity>>(Types.arrayOf(StepEntity::class.java))
            .toJson(stepArray)
    }

    /**
     * StepContentType is StepEntity's nested ContentType, aliased in the imports to keep it apart
     * from the top-level ContentType converted near the end. The !! throws on an unknown string.
     */
    @TypeConverter
    fun stringToStepContentType(contentTypeStr: String): StepContentType {
        return StepContentType.get(contentTypeStr)!!
    }

    @TypeConverter
    fun contentTypeToString(contentType: StepContentType): String {
        return contentType.value
    }

    /**
     * The !! throws a NullPointerException when StepType.get does not recognise the stored string.
     */
    @TypeConverter
    fun stringToStepType(stepTypeStr: String): StepType {
        return StepType.get(stepTypeStr)!!
    }

    @TypeConverter
    fun stepTypeToString(stepType: StepType): String {
        return stepType.value
    }

    // Lists are stored comma-separated; the trailing separator leaves empty entries that are dropped
    @TypeConverter
    fun convertStringToProductPermissions(value: String): List<ProductPermission> {
        // The regex also removes spaces around commas, so "A, B," splits to ["A", "B", ""] and
        // becomes [A, B]. An empty column splits to [""], which is dropped, giving an empty list.
        // valueOf throws IllegalArgumentException for any entry that is not a constant name.
        return value.split(Regex("\\s*,\\s*"))
            .dropLastWhile { it.isEmpty() }
            .map { ProductPermission.valueOf(it) }
    }

    /**
     * Appends each constant name plus a comma, so [A, B] becomes "A,B,". A null list and an empty
     * list both give "", which the reader turns into an empty list, so null is not kept apart from
     * empty.
     */
    @TypeConverter
    fun convertProductPermissionListToString(listLineTypes: List<ProductPermission>?): String {
        var result = ""
        listLineTypes?.forEach {
            result += it.name + ","
        }
        return result
    }

    /**
     * Same parsing as convertStringToProductPermissions. Only trailing empties are dropped, so an
     * inner gap such as "A,,B" reaches valueOf as "" and throws.
     */
    @TypeConverter
    fun convertStringToCasePermissions(value: String): List<CasePermission> {
        return value.split(Regex("\\s*,\\s*"))
            .dropLastWhile { it.isEmpty() }
            .map { CasePermission.valueOf(it) }
    }

    /**
     * Uses the same trailing-comma format. It stores constant names rather than value strings, so
     * renaming a CasePermission constant makes rows already stored unreadable.
     */
    @TypeConverter
    fun convertCasePermissionListToString(listLineTypes: List<CasePermission>?): String {
        var result = ""
        listLineTypes?.forEach {
            result += it.name + ","
        }
        return result
    }

    /**
     * Null passes through both ways: a null status is written as SQL NULL, and
     * stringToProcessStatus maps NULL back to null.
     */
    @TypeConverter
    fun processStatusToString(processStatus: ProcessStatus?): String? {
        return processStatus?.value
    }

    /**
     * Uses let instead of when but behaves the same as the other nullable readers. Unknown strings
     * get whatever ProcessStatus.get returns.
     */
    @TypeConverter
    fun stringToProcessStatus(processStatus: String?): ProcessStatus? {
        return processStatus?.let { ProcessStatus.get(it) }
    }

    /**
     * Same name-based trailing-comma format as the permission writers above.
     * convertStringToPermissionType is the matching reader.
     */
    @TypeConverter
    fun convertPermissionTypeListToString(listLineTypes: List<PermissionType>?): String {
        var result = ""
        listLineTypes?.forEach {
            result += it.name + ","
        }
        return result
    }

    @TypeConverter
    fun convertStringToPermissionType(value: String): List<PermissionType> {
        return value.split(Regex("\\s*,\\s*"))
            .dropLastWhile { it.isEmpty() }
            .map { PermissionType.valueOf(it) }
    }

    /**
     * Writes integers as decimal text with a trailing comma, so [3, 14] becomes "3,14,". A null or
     * empty list gives "".
     */
    @TypeConverter
    fun convertListIntToString(listInt: List<Int>?): String {
        var result = ""
        listInt?.forEach {
            result += it.toString() + ","
        }
        return result
    }

    /**
     * "3,14," splits to ["3", "14", ""], loses the trailing empty entry and maps to [3, 14]. toInt
     * throws NumberFormatException on a non-numeric entry. List<Int> fields use this comma form
     * while Array<Int> fields use JSON such as "[3,14]", so the two column formats are not
     * interchangeable.
     */
    @TypeConverter
    fun convertStringToListInt(value: String): List<Int> {
        return value.split(Regex("\\s*,\\s*"))
            .dropLastWhile { it.isEmpty() }
            .map { it.toInt() }
    }

    /**
     * A null role array goes to the adapter rather than becoming SQL NULL. stringToRoleList reads
     * a NULL column as an empty array.
     */
    @TypeConverter
    fun roleListToString(roleList: Array<Role>?): String {
        return moshi.adapter<Array<Role>>(Types.arrayOf(Role::class.java))
            .toJson(roleList)
    }

    @TypeConverter
    fun stringToRoleList(roleStr: String?): Array<Role> {
        return when {
            roleStr == null -> emptyArray()
            else -> moshi.adapter<Array<Role>>(Types.arrayOf(Role::class.java))
                .fromJson(roleStr) ?: emptyArray()
        }
    }

    /**
     * This reader is for single Role columns stored as value strings. The !! throws when Role.get
     * finds no match.
     */
    @TypeConverter
    fun stringToRole(roleStr: String): Role {
        return Role.get(roleStr)!!
    }

    @TypeConverter
    fun RoleToString(role: Role): String {
        return role.value
    }

    // A missing state is stored as "null" and read back as PAST
    @TypeConverter
    fun convertStringToCallState(value: String): CallPlannedState {
        return if (value == "null") {
            CallPlannedState.PAST
        } else {
            CallPlannedState.valueOf(value)
        }
    }

    /**
     * Kotlin's toString on a null receiver gives "null", which convertStringToCallState reads back
     * as PAST. For a non-null state, this relies on toString producing the constant name that
     * valueOf accepts.
     */
    @TypeConverter
    fun convertCallStateToString(value: CallPlannedState?): String {
        return value.toString()
    }

    /**
     * Converts the top-level ContentType, not StepContentType. Kotlin treats this and the
     * StepContentType converter of the same name as overloads by parameter type.
     */
    @TypeConverter
    fun contentTypeToString(contentType: ContentType): String {
        return contentType.value
    }

    /**
     * There is no !! here because ContentType.get returns a non-null ContentType, so any handling
     * of unknown strings happens inside that lookup.
     */
    @TypeConverter
    fun stringToContentType(contentTypeStr: String): ContentType {
        return ContentType.get(contentTypeStr)
    }

    /**
     * Stores plain string lists as a JSON array. A NULL column or JSON null reads back as an empty
     * list.
     */
    @TypeConverter
    fun stringToList(str: String?): List<String> {
        return when {
            str == null -> emptyList()
            else -> moshi.adapter<List<String>>(
                Types.newParameterizedType(List::class.java, String::class.java)
            ).fromJson(str) ?: emptyList()
        }
    }

    /**
     * A null list goes to the adapter rather than becoming SQL NULL.
     */
    @TypeConverter
    fun listToString(stringList: List<String>?): String {
        return moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java)
        ).toJson(stringList)
    }

    /**
     * Parses a JSON object into a String-to-String map, so {"k":"v"} gives a map with "k" to "v".
     * A NULL column or JSON null gives an empty map.
     */
    @TypeConverter
    fun stringToIntMap(contentStr: String?): Map<String, String> {
        return when {
            contentStr == null -> emptyMap()
            else -> moshi.adapter<Map<String, String>>(
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            ).fromJson(contentStr) ?: emptyMap()
        }
    }

    /**
     * Like userEntityToString, this hands a null value to the adapter.
     * stringToFileServiceException maps a NULL column back to null.
     */
    @TypeConverter
    fun fileServiceExceptionToString(fileServiceException: FileServiceException?): String {
        return moshi.adapter<FileServiceException>(Types.getRawType(FileServiceException::class.java))
            .toJson(fileServiceException)
    }

    @TypeConverter
    fun stringToFileServiceException(exceptionString: String?): FileServiceException? {
        return when {
            exceptionString == null -> null
            else -> moshi.adapter<FileServiceException>(Types.getRawType(FileServiceException::class.java))
                .fromJson(exceptionString)
        }
    }

    /**
     * Null-preserving pair with stringToFileEntity: a null file becomes SQL NULL, and NULL reads
     * back as null.
     */
    @TypeConverter
    fun fileEntityToString(fileEntity: FileEntity?): String? {
        return when {
            fileEntity != null -> {
                moshi.adapter<FileEntity>(Types.getRawType(FileEntity::class.java))
                    .toJson(fileEntity)
            }
            else -> null
        }
    }

    @TypeConverter
    fun stringToFileEntity(fileEntityStr: String?): FileEntity? {
        return when {
            fileEntityStr != null -> {
                moshi.adapter<FileEntity>(Types.getRawType(FileEntity::class.java))
                    .fromJson(fileEntityStr)
            }
            else -> null
        }
    }

    /**
     * Status here is FileEntity's nested Status from the imports, not WorkflowStatus. It is stored
     * as its value string.
     */
    @TypeConverter
    fun statusToString(status: Status): String {
        return status.value
    }

    /**
     * There is no !! here because Status.get returns a non-null Status, so unknown strings are
     * handled inside that lookup.
     */
    @TypeConverter
    fun stringToStatus(status: String): Status {
        return Status.get(status)
    }
}
