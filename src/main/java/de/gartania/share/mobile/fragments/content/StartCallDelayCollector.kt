/*
 * Handles each Unit emission by waiting, then asking the hosting CallActivity to bring the main
 * activity forward.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.CallActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class StartCallDelayCollector(private val fragment: CallFragment) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Suspends 1.5 seconds; the cast afterwards throws if the fragment has no CallActivity
        // host.
        delay(1500)
        (fragment.activity as CallActivity).bringMainActivityToFront()
    }

}
