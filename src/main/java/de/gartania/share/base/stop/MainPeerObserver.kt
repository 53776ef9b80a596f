/*
 * Updates the navigation-mode flags from the videoType entry in the main peer's media metadata.
 */
package de.gartania.share.base.stop

import kotlinx.coroutines.flow.FlowCollector

internal class MainPeerObserver(val viewModel: CallFragmentViewModel) : FlowCollector<ICallParticipant?> {
    override suspend fun emit(value: ICallParticipant?) {
        val videotypeValue = value?.ownMediaState?.value?.meta?.get("videoType")
        when (videotypeValue) {
            // A screen-share main stream turns navigation mode off and forbids enabling it, while
            // any other type or a null peer allows it.
            CallFragmentViewModel.VideoType.SCREEN -> {
                viewModel._navigationModeState.postValue(false)
                viewModel._canEnableNavigationMode.postValue(false)
            }
            else -> {
                viewModel._canEnableNavigationMode.postValue(true)
            }
        }
    }
}
