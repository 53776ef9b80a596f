/*
 * Defers a navigation request: the captured scope, product, document and component ids are held
 * until invoke, which passes them unchanged to the view model's media-fragment navigation method.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.DocumentEntity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class ProductsViewModelSetNavigateToMediaFragment1112(
    private val viewModel: ProductsViewModel,
    private val scope: CoroutineScope,
    private val productId: Int?,
    private val document: DocumentEntity,
    private val componentId: Int?,
    private val subComponentId: Int?
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Each call issues the same navigation request again with the same arguments.
     */
    override fun invoke() {
        viewModel.setNavigateToMediaFragment(
            scope,
            productId,
            document,
            componentId,
            subComponentId
        )
    }
}
