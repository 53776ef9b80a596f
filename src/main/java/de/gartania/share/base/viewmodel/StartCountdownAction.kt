/*
 * A no-argument action that does nothing and simply returns Unit.
 */
package de.gartania.share.base.viewmodel

object StartCountdownAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() = Unit
}
