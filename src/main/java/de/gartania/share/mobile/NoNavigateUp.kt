/*
 * A navigate-up fallback that always reports the up action as unhandled.
 */
package de.gartania.share.mobile

object NoNavigateUp : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
