/*
 * Pushes each successfully received main stream config into the call model's state flow. An error
 * is reported as a one-shot error event that carries the exception message.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class MainStreamConfigCollector(
    private val viewModel: CallActivityViewModel
) : FlowCollector<Either<WSMainStreamConfig>> {
    override suspend fun emit(value: Either<WSMainStreamConfig>) {
        // The state flow is exposed as read-only and is cast to MutableStateFlow to emit, which
        // throws if the instance is not mutable. Setting _errorEvent.value directly must happen on
        // the main thread, unlike postValue.
        when (value) {
            is Either.Success -> (viewModel.callModelProvider.instance.mainStreamConfigState as MutableStateFlow<WSMainStreamConfig>).emit(value.data)
            is Either.Error -> viewModel._errorEvent.value = Event(value.exception.message)
        }
    }
}
