/*
 * Sets the main peer by name and ignores empty names, so the current main peer stays.
 */
package de.gartania.share.base.stop

internal class MainPeerNameHandler(
    private val model: CallFragmentViewModel,
    ) {

    suspend operator fun invoke(name: String) {
        if (name.isNotEmpty()) {
            model.setMainPeer(name)
        }
    }
}
