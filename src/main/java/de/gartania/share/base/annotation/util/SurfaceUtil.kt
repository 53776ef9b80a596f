/*
 * Configures the view for the scene; GLSurfaceView requires the version and config calls before
 * setRenderer, which starts the GL thread.
 */
package de.gartania.share.base.annotation.util

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.core.SceneRenderer
import de.gartania.share.base.annotation.core.scene.Scene

/** Sets the view up for GLES 2 with a transparent background and lets it draw [scene]. */
fun GLSurfaceView.initSurfaceTransparent(context: Context, scene: Scene) {
    setEGLContextClientVersion(2)
    // Asks for 8 bits per colour channel and alpha, a 16-bit depth buffer and no stencil; the
    // alpha channel lets the translucent surface show through.
    setEGLConfigChooser(8, 8, 8, 8, 16, 0)
    holder.setFormat(PixelFormat.TRANSLUCENT)
    setRenderer(SceneRenderer(RendererParams(context.applicationContext), scene))
}
