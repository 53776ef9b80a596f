/*
 * Two-argument callback that hands the loaded and total counts straight to the view model's
 * frozen-photo progress setter.
 */
package de.gartania.share.base.stop

import kotlin.jvm.internal.Lambda

internal class CallFragmentViewModelUploadResult(private val viewModel:CallFragmentViewModel):Lambda<Unit>(2), (Long, Long) -> Unit {
	override operator fun invoke(loaded:Long, total:Long) = this.viewModel.setLoadingProgressOfFrozenPhoto(loaded, total)
}
