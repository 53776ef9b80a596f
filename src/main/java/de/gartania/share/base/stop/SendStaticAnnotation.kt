/*
 * Sends a freehand annotation through the call's web socket, then applies it locally; annotations
 * without freehand data are ignored.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.data.room.entity.WSCallAnnotation

internal suspend fun sendStaticAnnotation(viewModel: CallFragmentViewModel, annotation: WSCallAnnotation) {
    annotation.freehandAnnotation?.let {
        viewModel.sendStaticAnnotationUseCase.invoke(
            viewModel.callModelProvider.instance.callWebSocket,
            viewModel.callModelProvider.instance.callId.toString(),
            annotation.freehandAnnotation!!
        )
        // The annotation is displayed locally only after the send call returns.
        viewModel.onAnnotationReceived(WSCallAnnotation(annotation.freehandAnnotation!!))
    }
}
