/*
 * Hands the boolean disabled-stream-components setting from the socket flow to the call model.
 * Errors are only logged, and the stored setting is left unchanged.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class DisabledStreamComponentsConfigCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<Either<Boolean>> {

    override suspend fun emit(value: Either<Boolean>) {
        when (value) {
            is Either.Success -> {
                model.callModelProvider.instance.setDisabledStreamComponentsConfig(value.data)
            }

            is Either.Error -> {
                Timber.e("Error on onDisabledStreamComponentsConfigFlow %s", value.exception.message)
            }
        }
    }
}
