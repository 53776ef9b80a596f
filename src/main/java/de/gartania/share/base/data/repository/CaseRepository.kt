/*
 * Wraps CaseService so that callers can list, create and edit cases along with their documents,
 * comments, process steps, participants, teams, contacts, histories and products. Almost every
 * method is a single forwarding call. Where a method does more, it reorders arguments, converts an
 * enum or entity into the form the service takes, or reshapes a page of participants into a page
 * of users. There is no caching or error handling, so every exception from the service reaches the
 * caller. Paging normally comes from the caller, except for the historic-participant query, which
 * fixes its own values.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import de.gartania.share.base.data.room.entity.CaseProcessOrderEntity
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import de.gartania.share.base.data.room.entity.CommentEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.service.CaseService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CaseRepository : KoinComponent {
    /**
     * Public and resolved lazily by Koin on first access. Other code can reach the service
     * directly through this property, bypassing the repository methods.
     */
    val caseService by inject<CaseService>()

    suspend fun getCases(page: Int, pageSize: Int): Page<CaseEntity> {
        return caseService.getCases(page, pageSize)
    }


    suspend fun getFilteredCases(page: Int, pageSize: Int, searchQuery: String?): Page<CaseEntity> {
        // The service takes the search query first, so the arguments are reordered here. A null
        // query is passed through unchanged.
        return caseService.getFilteredCases(searchQuery, page, pageSize)
    }

    suspend fun createCase(caseEntity: CaseEntity): CaseEntity {
        return caseService.createCase(caseEntity)
    }

    //**********CASE********************


    suspend fun getCase(caseId: Int): CaseEntity {
        return caseService.getCase(caseId)
    }

    suspend fun getAllCaseTypes(): Page<CaseTypeEntity> {
        return caseService.getAllCaseTypes()
    }

    suspend fun deleteParticipantFromCase(caseId: Int, userId: Int) {
        caseService.deleteParticipantFromCase(caseId, userId)
    }

    suspend fun addCaseTeam(caseId: Int, teamsEntity: TeamsEntity): TeamsEntity {
        return caseService.addCaseTeam(caseId, teamsEntity)
    }

    suspend fun addCaseTeamList(caseId: Int, teamsEntityList: Array<TeamsEntity>?): Array<TeamsEntity> {
        // The nullable array goes to the service as is, so what happens for a null or empty list
        // depends entirely on CaseService.
        return caseService.addCaseTeamList(caseId, teamsEntityList)
    }

    suspend fun deleteTeamFromCase(caseId: Int, teamId: Int) {
        caseService.deleteTeamFromCase(caseId, teamId)
    }


    suspend fun getCaseDocuments(caseId: Int, filePath: String, page: Int, pageSize: Int): Page<CaseDocumentEntity> {
        return caseService.getCaseDocuments(caseId, filePath, page, pageSize)
    }

    /**
     * The document is identified by case id, path and document id together, all forwarded
     * unchanged.
     */
    suspend fun deleteDocument(caseId: Int, path: String, documentId: Int) {
        caseService.deleteDocument(caseId, path, documentId)
    }

    suspend fun renameCaseDocument(
        caseId: Int,
        path: String,
        documentId: Int,
        newName: String
    ): CaseEntity {
        // The service returns a CaseEntity here, not a document entity, and that value is passed
        // back to the caller.
        return caseService.renameCaseDocument(caseId, path, documentId, newName)
    }


    suspend fun getCaseComments(caseId: Int, page: Int, pageSize: Int): Page<CommentEntity> {
        return caseService.getCaseComments(caseId, page, pageSize)
    }

    suspend fun sendComment(caseId: Int, comment: CommentEntity): CommentEntity {
        return caseService.sendComment(caseId, comment)
    }

    suspend fun createCaseProcessStep(
        caseProcessEntity: CaseProcessEntity,
        caseId: Int
    ): CaseProcessEntity {
        // The entity comes before the case id, in the same order the service expects.
        return caseService.createCaseProcessStep(caseProcessEntity, caseId)
    }

    suspend fun getCaseContacts(caseId: Int, page: Int, pageSize: Int): Page<UserEntity> {
        return caseService.getCaseContacts(caseId, page, pageSize)
    }

    suspend fun getFilteredCaseContacts(caseId: Int, page: Int, pageSize: Int, searchQuery: String?): Page<UserEntity> {
        return caseService.getFilteredCaseContacts(caseId, page, pageSize, searchQuery)
    }

    suspend fun getFilteredCasesAssignableToACall(callId: Int, query: String?, excludeContentTypeObjectId: Int, page: Int, pageSize: Int): Page<CaseEntity> {
        // This forwards to getFilteredCasesAssignableToCall, whose name is slightly different from
        // this method's, with the same argument order. excludeContentTypeObjectId is passed
        // straight through.
        return caseService.getFilteredCasesAssignableToCall(callId, query, excludeContentTypeObjectId, page, pageSize)
    }

    suspend fun getCaseCallHistoricParticipants(caseId: Int, callId: Int): Page<UserEntity> {
        // Page 1 and size 5 are hard-coded, so callers can never page further through historic
        // participants here.
        return caseService.getCaseHistoricParticipants(caseId, callId, 1, 5)
    }

    suspend fun getCaseParticipants(
        caseId: Int,
        page: Int,
        pageSize: Int,
    ): Page<ParticipantEntity> {
        return caseService.getCaseParticipants(caseId, page, pageSize)
    }

    suspend fun getCaseParticipantsAsUserEntity(
        caseId: Int,
        page: Int,
        pageSize: Int
    ): Page<UserEntity>{
        // Fetches the same page that getCaseParticipants returns, then converts it below.
        val participants = caseService.getCaseParticipants(caseId, page, pageSize)
        // The count and next values are copied over, and only the results are transformed. For
        // example, a page with count 12 and three participants becomes a page with count 12 and
        // those three participants' users. If the results are null, the new page's results are
        // null too.
        return Page(
            participants.results?.map { it.user },
            participants.count,
            participants.next
        )
    }

    suspend fun getCaseHistories(caseId: Int, page: Int, pageSize: Int): Page<CaseHistoryEntity> {
        return caseService.getCaseHistories(caseId, page, pageSize)
    }

    suspend fun addCaseParticipant(
        caseId: Int,
        participantEntity: ParticipantEntity
    ): ParticipantEntity {
        return caseService.addCaseParticipant(caseId, participantEntity)
    }

    suspend fun addCaseParticipants(
        caseId: Int,
        participants: List<ParticipantEntity>?
    ): List<ParticipantEntity> {
        // A null list is forwarded as null; no empty-list default is substituted.
        return caseService.addCaseParticipants(caseId, participants)
    }

    suspend fun getCaseTeams(caseId: Int, page: Int, pageSize: Int): Page<TeamsEntity> {
        return caseService.getCaseTeams(caseId, page, pageSize)
    }

    suspend fun updateCaseStatus(caseId: Int, caseStatus: CaseEntity.CaseStatus): CaseEntity {
        // The service receives the enum's value property rather than the enum itself, so the wire
        // value depends on how CaseStatus defines value.
        return caseService.updateCaseStatus(caseId, caseStatus.value)
    }

    suspend fun updateCaseName(caseId: Int, name: String): CaseEntity {
        return caseService.updateCaseName(caseId, name)
    }

    suspend fun updateCaseDescription(caseId: Int, name: String): CaseEntity {
        // The parameter named name is sent as the new description.
        return caseService.updateCaseDescription(caseId, name)
    }

    suspend fun updateCase(caseId: Int, caseEntity: CaseEntity): CaseEntity {
        // The case id and the full entity are sent separately; they are not checked against each
        // other.
        return caseService.updateCase(caseId, caseEntity)
    }

    suspend fun getCaseProcesses(caseId: Int, page: Int, pageSize: Int): Page<CaseProcessEntity> {
        return caseService.getCaseProcesses(caseId, page, pageSize)
    }

    suspend fun updateProcess(
        caseId: Int,
        processEntity: CaseProcessEntity
    ): CaseProcessEntity {
        // The process id is taken from the entity and also sent as its own argument, so the entity
        // must carry the correct id.
        return caseService.updateProcess(caseId, processEntity.id, processEntity)
    }

    suspend fun updateProcessOrder(
        caseId: Int,
        processEntity: CaseProcessEntity
    ): CaseProcessOrderEntity {
        // Only the id and the processOrder are copied into a new CaseProcessOrderEntity, so no
        // other field of the process reaches the service on this path.
        return caseService.updateProcessOrder(caseId, CaseProcessOrderEntity(processEntity.id, processEntity.processOrder))
    }

    suspend fun getFilteredCaseProducts(
        caseId: Int,
        page: Int,
        pageSize: Int,
        searchQuery: String?
    ): Page<ProductEntity> {
        return caseService.getFilteredCaseProducts(caseId, page, pageSize, searchQuery)
    }

    suspend fun getCasesForProduct(page: Int, pageSize: Int, productId: Int): Page<CaseEntity> {
        // The service takes the product id first, so the arguments are reordered here.
        return caseService.getCasesForProduct(productId, page, pageSize)
    }

    suspend fun getCaseProducts(caseId: Int, page: Int, pageSize: Int): Page<ProductEntity> {
        return caseService.getCaseProducts(caseId, page, pageSize)
    }


    suspend fun getPossibleProducts(page: Int, pageSize: Int): Page<ProductEntity> {
        return caseService.getPossibleProducts(page, pageSize)
    }

    suspend fun addProductToCase(caseId: Int, productId: Int): ProductEntity {
        // Links an existing product to the case by id and returns the product the service reports
        // back.
        return caseService.addProductToCase(caseId, productId)
    }
}
