/*
 * Logs the JSON-RPC method name and sends the request over the view model's web socket service;
 * nothing is sent when the socket or its service is null.
 */
package de.gartania.share.base.stop

import timber.log.Timber

class SendRequestOperation(
    private val request: JsonRPCRequest,
    private val viewModel: CallWebSocketViewModel
) {
    suspend operator fun invoke() {
        Timber.d("---CALLSERVICE: Send: %s", request.method)
        viewModel.callWebSocket?.service?.send(request)
    }
}
