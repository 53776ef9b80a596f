/*
 * Notifies the view model that static annotations were cleared when the result succeeds, and
 * otherwise posts the exception message as an error event.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class StaticAnnotationClearedCollector(private val viewModel: CallFragmentViewModel) : FlowCollector<Either<Unit>> {
    override suspend fun emit(either: Either<Unit>) {
        when (either) {
            is Either.Success -> {
                viewModel.onStaticAnnotationsCleared()
            }

            is Either.Error -> {
                viewModel._errorEvent.postValue(Event(either.exception.message))
            }
        }
    }
}
