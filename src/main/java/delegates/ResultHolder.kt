/*
 * Pairs a label string with a q_2 target and declares no behavior.
 */
package delegates

import p6.q_2

class ResultHolder<R>(
    private val label: String,
    private val target: q_2
)
