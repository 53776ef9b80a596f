/*
 * Supplies a callback whose invocation deliberately does nothing.
 */
package de.gartania.share.base.fileManagement

internal object DeleteWorkflowStepFileCallback : () -> Unit {
    override fun invoke() {}
}
