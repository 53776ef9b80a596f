/*
 * Logs the new main stream configuration and forwards it unchanged on _onMainStreamChangedFlow,
 * always as Either.Success because nothing here is parsed.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import timber.log.Timber

internal suspend fun CallWebSocketViewModel.notifyMainStreamChanged(
    wsMainStreamConfig: WSMainStreamConfig,
) {
    Timber.e("MAIN STREAM CHANGED: emit - %s", wsMainStreamConfig.toString())
    _onMainStreamChangedFlow.emit(Either.Success(wsMainStreamConfig))
}
