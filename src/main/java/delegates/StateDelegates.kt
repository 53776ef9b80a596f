/*
 * Keeps an n_2 controller and a label. Its companion helpers only return the current listener
 * value held in an h2_2 state.
 */
package delegates

import c1.h2_2
import destinations.Destination
import p6.n_2

class StateDelegates<D : Destination<*>, R>(
    private val controller: n_2,
    private val label: String
) {

    companion object {
        private fun <R> currentListener(state: h2_2<(Any?) -> Unit>): (Any?) -> Unit = state.value

        private fun <R> currentResultListener(state: h2_2<(R) -> Unit>): (R) -> Unit = state.value
    }
}
