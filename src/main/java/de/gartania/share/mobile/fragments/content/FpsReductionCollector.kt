/*
 * Each emitted signal sets the main peer surface's FPS reduction to 0 for 1.5 seconds, then back
 * to 30.
 */
package de.gartania.share.mobile.fragments.content

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class FpsReductionCollector(private val fragment: CallFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.viewDataBinding.mainPeerSurfaceView.setFpsReduction(0.0F)
        // This suspends rather than blocks, and the next emission reaches this collector only
        // after this call returns.
        delay(1500)
        fragment.viewDataBinding.mainPeerSurfaceView.setFpsReduction(30.0F)
    }
}
