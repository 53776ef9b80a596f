/*
 * Collects call participants and closes the fragment's peer option sheet when it is open for the
 * same participant, matched by peer ID.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.stop.ICallParticipant
import kotlinx.coroutines.flow.FlowCollector

class StartCallParticipantCollector(private val fragment: CallFragment) :
    FlowCollector<ICallParticipant> {
    override suspend fun emit(value: ICallParticipant) {
        //Dismiss peerMenu when it shows this peer
        if (fragment.peerOptionMenuBottomSheetDialog != null) {
            if (fragment.peerOptionMenuBottomSheetDialog?.isShowing!!) {
                // Emissions for any other peer leave an open sheet as it is, and a hidden sheet is
                // never touched.
                if (fragment.peerOptionMenuBottomSheetDialog?.participant?.peerId == value.peerId) {
                    fragment.peerOptionMenuBottomSheetDialog?.dismiss()
                }
            }
        }
    }
}
