/*
 * Connects a Scene to GLSurfaceView's renderer callbacks, which run on the view's GL thread:
 * surface creation sets up blending and lets the scene attach, size changes pass straight through,
 * and each frame clears and then draws with the uptime clock.
 */
package de.gartania.share.base.annotation.core

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.SystemClock
import de.gartania.share.base.annotation.core.scene.Scene
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/** Drives a scene from a GLSurfaceView: attach on surface creation, resize, draw each frame. */
class SceneRenderer(private val rendererParams: RendererParams, private val scene: Scene) : GLSurfaceView.Renderer {
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // A fully transparent clear plus source-alpha blending leaves uncovered pixels see-through
        // and lets a texture's alpha show what lies beneath.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        scene.onAttach(rendererParams)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        scene.onSurfaceChanged(rendererParams, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        scene.draw(rendererParams, SystemClock.uptimeMillis())
    }
}
