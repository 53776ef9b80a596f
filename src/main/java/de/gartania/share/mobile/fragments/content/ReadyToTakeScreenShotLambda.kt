/*
 * When invoked, tells the fragment's call view model that a screenshot may now be taken.
 */
package de.gartania.share.mobile.fragments.content

class ReadyToTakeScreenShotLambda(private val fragment: CallFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.callFragmentViewModel.setReadyToTakeScreenShot()
    }
}
