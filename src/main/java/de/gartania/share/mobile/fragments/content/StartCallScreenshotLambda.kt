/*
 * Uploads a captured screenshot through the fragment's view model, tagged with the current call's
 * case ID.
 */
package de.gartania.share.mobile.fragments.content

import android.graphics.Bitmap

class StartCallScreenshotLambda(private val fragment: CallFragment) : Function1<Bitmap?, Unit> {
    override fun invoke(it: Bitmap?) {
        // A null bitmap is skipped; a missing call sends a null case ID.
        it?.let {
            fragment.callFragmentViewModel.uploadScreenShot(it, fragment.callModelProvider.instance.call?.caseId)
        }
    }
}
