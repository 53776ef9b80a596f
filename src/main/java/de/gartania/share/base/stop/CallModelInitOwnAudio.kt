/*
 * Shared no-argument callback object whose invoke body is empty.
 */
package de.gartania.share.base.stop

import kotlin.jvm.internal.Lambda

internal object CallModelInitOwnAudio:Lambda<Unit>(0), () -> Unit {
	override operator fun invoke() {
	}
}
