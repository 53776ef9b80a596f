/*
 * Dialog contract where only show is required; every setter defaults to doing nothing, so
 * implementations override just what they support.
 */
package de.gartania.share.base.utility

interface CustomDialog {
    fun setTitle(title: String) {}
    fun setDescription(description: String) {}
    fun setPosText(text: String) {}
    fun setNegText(text: String) {}
    fun setPosListener(listener: () -> Unit) {}
    fun setNegListener(listener: () -> Unit) {}
    fun show()
}
