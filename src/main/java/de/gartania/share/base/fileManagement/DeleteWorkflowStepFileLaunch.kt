/*
 * Runs the given callback at once in the calling coroutine.
 */
package de.gartania.share.base.fileManagement

internal suspend fun deleteWorkflowStepFileLaunch(callback: () -> Unit) = callback()
