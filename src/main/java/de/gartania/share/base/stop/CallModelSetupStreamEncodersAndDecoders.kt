/*
 * Prepares call media in a fixed order: the EGL base first, then the encoders and decoders, then
 * the local stream.
 */
package de.gartania.share.base.stop

internal suspend fun CallModel.setupStreamEncodersAndDecoders() {
	this.createEglBase()
	this.setupEncodersAndDecoders(this.context)
	this.initLocalMediaStream()
}
