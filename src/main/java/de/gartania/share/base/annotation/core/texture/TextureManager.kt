/*
 * Every method locks the manager, so textures can be added or replaced from any thread while bind,
 * which must run on the GL thread, uploads whatever is pending.
 */
package de.gartania.share.base.annotation.core.texture

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * Keeps the textures of a scene under ids of its own (their index) and uploads each to GL the
 * first time it is bound after being added or given a new bitmap.
 */
class TextureManager {
    private val textures = ArrayList<ITexture>()
    private val bitmaps = HashMap<Int, Bitmap>()
    /**
     * Maps our ids to GL texture names, each made on that id's first upload.
     */
    private val glIds = HashMap<Int, Int>()
    private val dirty = HashSet<Int>()

    @Synchronized
    fun add(texture: ITexture): Int {
        textures.add(texture)
        // Ids are list indices and nothing is removed, so the first texture gets 0, the next 1,
        // and an id never changes meaning.
        return (textures.size - 1).also { dirty.add(it) }
    }

    /** The texture keeps its id; its new bitmap is uploaded on the next bind. */
    @Synchronized
    fun replaceBitmap(texture: ITexture, bitmap: Bitmap): Int {
        val id = textures.indexOf(texture)
        bitmaps[id] = bitmap
        dirty.add(id)
        return id
    }

    @Synchronized
    fun bind(id: Int) {
        // An unknown id, such as -1 for a model without a texture, binds nothing.
        val texture = textures.getOrNull(id) ?: return
        if (id in dirty) {
            // An upload after replaceBitmap reuses the GL name already made for that id.
            val glId = glIds.getOrPut(id) { IntArray(1).also { GLES20.glGenTextures(1, it, 0) }[0] }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glId)
            val wrap = if (texture.repeating) GLES20.GL_REPEAT else GLES20.GL_CLAMP_TO_EDGE
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            // A replaced bitmap wins over the texture's own.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmaps[id] ?: texture.bitmap(), 0)
            dirty.remove(id)
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glIds[id] ?: return)
        }
    }
}
