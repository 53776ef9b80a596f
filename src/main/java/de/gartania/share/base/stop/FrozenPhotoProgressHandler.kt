/*
 * Acts as the progress callback for the frozen photo: each call posts the partial bitmap and
 * passes progress and total to the view model.
 */
package de.gartania.share.base.stop

import android.graphics.Bitmap

internal class FrozenPhotoProgressHandler(
    private val model: CallFragmentViewModel,
) : (Bitmap, Long, Long) -> Unit {

    override fun invoke(progressiveBitmap: Bitmap, progress: Long, total: Long) {
        model._frozenPicture.postValue(progressiveBitmap)
        model.setLoadingProgressOfFrozenPhoto(progress, total)
    }
}
