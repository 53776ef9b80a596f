/*
 * On success, passes the returned string to the view model's HD-freeze annotation handler; on
 * error, posts the exception message as an error event.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class StaticAnnotationAddedCollector(private val viewModel: CallFragmentViewModel) : FlowCollector<Either<String>> {
    override suspend fun emit(either: Either<String>) {
        when (either) {
            is Either.Success -> {
                viewModel.onStaticAnnotationAddedToHdFreeze(either.data)
            }

            is Either.Error -> viewModel._errorEvent.postValue(Event(either.exception.message))
        }
    }
}
