/*
 * Receives a camera frame for an HD freeze photo, clears the model's frame callback, shows which
 * participant requested it, and uploads the frame to the payload's URL.
 */
package de.gartania.share.base.stop

internal class TakeHdFreezePhotoCallback(
        private val viewModel: CallFragmentViewModel,
        private val payload: WSTakeHDPhotoPayload
) : (ByteArray) -> Unit {
    override fun invoke(cameraFrameData: ByteArray) {
        synchronized(cameraFrameData) {
            viewModel.callModelProvider.instance.cameraFrameCallback = null
            viewModel.showHDFrozenStateMessage(payload.byParticipantId)
            viewModel.uploadHDFreezePhoto(payload.url, cameraFrameData)
        }
    }
}
