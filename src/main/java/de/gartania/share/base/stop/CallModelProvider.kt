/*
 * Holds one CallModel, and reset replaces it with a new one. Reading instance before the first
 * reset throws.
 */
package de.gartania.share.base.stop

import android.content.Context

class CallModelProvider {
	lateinit var instance:CallModel
	
	fun reset(context:Context, callActivityViewModel:CallActivityViewModel) {
		this.instance = CallModel(context, callActivityViewModel)
	}
}
