/*
 * A callback that does nothing, for slots expecting a () -> Unit.
 */
package de.gartania.share.mobile.fragments.content

/**
 * Empty action.
 */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
