/*
 * Holds picture-in-picture state as flows. Enabling takes two steps: setPipModeEnabled(true, …)
 * only records the destination, callId and id and emits permissionCheck; enabled turns true only
 * through emitEnablePiPMode. Disabling emits false directly and keeps the recorded fields.
 */
package de.gartania.share.base.stop

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PiPModeStateProvider {

  var callId: Int? = null
  var destinationId: Int? = null

  private val _enabled = MutableStateFlow(false)
  public val enabled: StateFlow<Boolean> = _enabled

  private val _permissionCheck = MutableSharedFlow<Unit>()
  public val permissionCheck: SharedFlow<Unit> = _permissionCheck

  var destination: OnPipMainActivityDestination? = OnPipMainActivityDestination.None

  suspend fun emitEnablePiPMode() {
    _enabled.emit(true)
  }

  fun resetDestination() {
    destination = OnPipMainActivityDestination.None
    destinationId = null
  }

  suspend fun setPipModeEnabled(enabled: Boolean, destination: OnPipMainActivityDestination? = null, callId: Int? = null, id: Int? = null) {
    if (enabled) {
      this.destination = destination
      this.callId = callId
      this.destinationId = id

      // MutableSharedFlow without replay drops this signal if no collector is subscribed.
      _permissionCheck.emit(Unit)
    } else {
      _enabled.emit(false)
    }
  }
}
