/*
 * Adds the given peer as a new participant of the current call model.
 */
package de.gartania.share.base.stop

internal suspend fun addUserToCall(viewModel: CallFragmentViewModel, peerViewModel: PeerViewModel) {
    viewModel.callModelProvider.instance.addNewParticipant(peerViewModel)
}
