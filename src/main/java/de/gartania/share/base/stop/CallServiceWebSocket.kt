/*
 * Keeps a replaceable call web socket service; both listen methods currently have empty bodies.
 */
package de.gartania.share.base.stop

class CallServiceWebSocket(var service:CallWebSocketViewModel.CallWebSocketService) {
	fun listenForId(id:Int) {
	}
	fun listenForNotifications(method:String) {
	}
}
