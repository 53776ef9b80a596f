/*
 * Suspending CallModel extension that only delegates to createPublishViewModel.
 */
package de.gartania.share.base.stop

internal suspend fun CallModel.setupStreamPublishViewModel() {
	this.createPublishViewModel()
}
