/*
 * Calls the view model's kicked-from-call handler on every emission; the Either value itself,
 * success or error, is ignored.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either

import kotlinx.coroutines.flow.FlowCollector

internal class KickedFromCallCollector(
    private val viewModel: CallActivityViewModel
) : FlowCollector<Either<Unit>> {
    override suspend fun emit(value: Either<Unit>) {
        viewModel.onKickedFromCall()
    }
}
