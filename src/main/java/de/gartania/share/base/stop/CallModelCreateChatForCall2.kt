package de.gartania.share.base.stop

import kotlin.jvm.internal.Lambda

/** Callback executed when an error occurred */
internal object CallModelCreateChatForCall2:Lambda<Unit>(1), (Exception) -> Unit {
	/**
	 * Errors reach here and are dropped without logging.
	 */
	override operator fun invoke(it:Exception) {
	}
}
