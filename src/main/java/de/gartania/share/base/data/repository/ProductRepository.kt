/*
 * Thin layer over the injected ProductService for products and their workflows, teams,
 * participants, experts, documents and team members. Every method but getProductLinkedCases
 * forwards its arguments in one expression, and the filtered variants move the search text ahead
 * of the paging values. getProductLinkedCases alone builds its result locally, wrapping the cases
 * of a fetched product into a single Page.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity
import de.gartania.share.base.data.service.ProductService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductRepository: KoinComponent {

    /**
     * Resolved by Koin lazily, on the first call that touches it.
     */
    val productService: ProductService by inject()

    suspend fun getProducts(page: Int, pageSize: Int): Page<ProductEntity> = productService.getProducts(page, pageSize)
    /**
     * The service takes searchQuery before page and pageSize, so this parameter order must not be
     * copied into the call; a null query is passed on as is.
     */
    suspend fun getFilteredProducts(page: Int, pageSize: Int, searchQuery: String?): Page<ProductEntity> = productService.getFilteredProducts(searchQuery, page, pageSize)
    suspend fun getProductByID(productId: Int): ProductEntity = productService.getProductByID(productId)
    suspend fun getProductByCode(productCode: String): ProductEntity = productService.getProductByCode(productCode)

    suspend fun getProductWorkflows(productId: Int, page: Int, pageSize: Int): Page<WorkflowRevisionsEntity>  = productService.getProductWorkflows(productId, page, pageSize)
    /**
     * Same reordering: productId, then searchQuery, then paging.
     */
    suspend fun getFilteredProductWorkflows(productId: Int, page: Int, pageSize: Int, searchQuery: String?): Page<WorkflowRevisionsEntity>  = productService.getFilteredProductWorkflows(productId, searchQuery, page, pageSize)

    suspend fun getProductTeams(productId: Int, page: Int, pageSize: Int): Page<TeamsEntity>  = productService.getProductTeams(productId, page, pageSize)
    suspend fun getFilteredProductTeams(productId: Int, page: Int, pageSize: Int, searchQuery: String?): Page<TeamsEntity>  = productService.getFilteredProductTeams(productId, searchQuery, page, pageSize)

    suspend fun getProductParticipants(productId: Int, page: Int, pageSize: Int): Page<ParticipantEntity>  = productService.getProductParticipants(productId, page, pageSize)
    suspend fun getFilteredProductParticipants(productId: Int, page: Int, pageSize: Int, searchQuery: String?): Page<ParticipantEntity>  = productService.getFilteredProductParticipants(productId, searchQuery, page, pageSize)

    suspend fun getProductExperts(productId: Int, page: Int, pageSize: Int): Page<UserEntity> = productService.getProductExperts(productId, page, pageSize)
    suspend fun getProductDocuments(productId: Int, page: Int, pageSize: Int): Page<DocumentEntity> = productService.getProductDocuments(productId, page, pageSize)
    /**
     * Returns whatever the service's delete returns; the type is inferred.
     */
    suspend fun deleteProductDocument(productId: Int, documentId: Int) = productService.deleteProductDocument(productId, documentId)
    suspend fun getProductLinkedCases(productId: Int): Page<CaseEntity> {
        // Uses the full product lookup rather than a paged endpoint, so there are no page or
        // pageSize arguments here.
        var product = productService.getProductByID(productId)
        // A product with no cases gives results null and count 0.
        var casesList = product.cases?.toList()
        // All cases come in this one page, with no next page, e.g. 40 cases give one page of 40.
        var result = Page<CaseEntity>(
            results = casesList,
            count = casesList?.size ?: 0,
            next = null)
        return result
    }

    suspend fun getProductTeamMembers(productId: Int, teamId: Int, page: Int, pageSize: Int): Page<TeamMemberEntity> = productService.getProductTeamMembers(productId, teamId, page, pageSize)
    /**
     * The parameter is named search here but fills the same slot as searchQuery: after teamId,
     * before paging.
     */
    suspend fun getFilteredProductTeamMembers(productId: Int, teamId: Int, page: Int, pageSize: Int, search: String?): Page<TeamMemberEntity> = productService.getFilteredProductTeamMembers(productId, teamId, search, page, pageSize)



    /**
     * Sends the given entity for productId and returns the service's result, not the argument.
     */
    suspend fun updateProduct(productId: Int, productEntity: ProductEntity): ProductEntity = productService.updateProduct(productId, productEntity)
}
