/*
 * Listens for WebSocket messages and, for those tied to the captured product's documents, reloads
 * the document list and posts a new Event wrapping Unit.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.core.Event
import de.gartania.share.base.websocket.WebSocketMessage
import kotlin.jvm.internal.Lambda

internal class ProductsViewModelAddProductDocumentListener3(
    private val productId: Int?,
    private val viewModel: ProductsViewModel
) : Lambda<Unit>(1), (WebSocketMessage) -> Unit {

    override fun invoke(it: WebSocketMessage) {
        val documentsProductId = it.getDocumentsProductId()
        // Ids are compared by value; with no captured product nothing happens.
        if (productId != null && documentsProductId == productId) {
            viewModel.productDocumentsRecyclerListViewModel?.refresh()
            viewModel._productDocumentRefreshEvent.postValue(Event(Unit))
        }
    }
}
