/*
 * Suspending callback that ignores its coroutine scope and asks the CallFragment to show its
 * leave-call dialog.
 */
package de.gartania.share.mobile.fragments.content

import kotlinx.coroutines.CoroutineScope

class StartCallLeaveDialogLambda(private val fragment: CallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLeaveCallDialog()
    }

}
