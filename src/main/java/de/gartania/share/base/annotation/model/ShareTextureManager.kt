/*
 * Caches renderer texture ids for annotation icons: each texture is created through the shared
 * TextureManager on first request, and its id is reused afterwards. Each public getter checks its
 * own HashMap, keyed by color and, for 2D and walk icons, also by texture kind. On a miss it calls
 * a private create method, which builds a repeating Texture from a fill and an outline drawable
 * tinted with the parsed color. That method registers the texture and stores the returned id under
 * the caller's original key. Bitmap annotations bypass every cache, and the maps are plain
 * HashMaps with no locking.
 */
package de.gartania.share.base.annotation.model

import android.graphics.Bitmap
import android.graphics.Color
import de.gartania.share.base.R
import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.core.texture.TextureManager
import de.gartania.share.base.annotation.texture.Texture
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation

/**
 * Every Texture built here is passed to textureManager.add, and the Int that call returns is the
 * id the getters hand out and the maps store.
 */
open class ShareTextureManager(val rp: RendererParams, val textureManager: TextureManager) {
    /**
     * Keys hold the raw color string, so null and "#FFFFFF" are separate entries even though both
     * render white, and each gets its own texture.
     */
    private val textureMap = HashMap<Pair<WSCall2DAnnotation.Texture, String?>, Int>()
    /**
     * Keyed by color alone, because the shared pointer has a single drawable pair.
     */
    private val sharedPointerMap = HashMap<String?, Int>()
    /**
     * Same pairing as textureMap, but for walk-direction kinds.
     */
    private val navigationWalkPointerMap = HashMap<Pair<WSCallNavigationWalkAnnotation.Texture, String?>, Int>()
    /**
     * Gaze eye and arrow textures are kept in separate maps, so the same color string can map to a
     * different id in each.
     */
    private val navigationGazeEyeMap = HashMap<String?, Int>()
    private val navigationGazeArrowMap = HashMap<String?, Int>()

    /**
     * Reached only from getNavigationArrowTexture after a cache miss.
     */
    private fun createNavigationArrowTexture(color: String?): Int {
        // Only this creator also treats blank strings as white, so "" or "  " become "#FFFFFF";
        // the other creators pass such strings to Color.parseColor.
        val col = if(color.isNullOrBlank()) "#FFFFFF" else color
        return textureManager.add(Texture(rp,
            R.drawable.ic_navi_gaze_arrow_fill,
            Color.parseColor(col),
            R.drawable.ic_navi_gaze_arrow_outline).apply { repeating = true }).also {
            // Stored under the original color, not col, so a later call with the same argument,
            // including null, finds it.
            navigationGazeArrowMap[color] = it
        }
    }

    private fun createNavigationEyeTexture(color: String?): Int {
        // Null falls back to white, but any other string goes to Color.parseColor. If that call
        // throws IllegalArgumentException, nothing is added or cached.
        val col = color ?: "#FFFFFF"
        return textureManager.add(Texture(rp,
            R.drawable.ic_navi_gaze_eye_fill,
            Color.parseColor(col),
            R.drawable.ic_navi_gaze_eye_outline).apply { repeating = true }).also {
            navigationGazeEyeMap[color] = it
        }
    }

    private fun createNavigationWalkTexture(texture: WSCallNavigationWalkAnnotation.Texture, color: String?): Int {
        val col = color ?: "#FFFFFF"
        // Each direction picks its own fill and outline drawables. Kinds not listed here fall to
        // the else branch and reuse the north icon.
        return when (texture) {
            WSCallNavigationWalkAnnotation.Texture.north -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_walk_north_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_walk_north_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }
            WSCallNavigationWalkAnnotation.Texture.northEast -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_walk_north_east_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_walk_north_east_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }
            WSCallNavigationWalkAnnotation.Texture.northWest -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_walk_north_west_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_walk_north_west_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }

            // East and west use the turn-right and turn-left drawables rather than walk arrows.
            WSCallNavigationWalkAnnotation.Texture.east -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_turn_right_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_turn_right_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }
            WSCallNavigationWalkAnnotation.Texture.west -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_turn_left_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_turn_left_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }

            // Stop and slow use their own fill and outline drawables.
            WSCallNavigationWalkAnnotation.Texture.stop -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_stop_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_stop_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }
            WSCallNavigationWalkAnnotation.Texture.slow -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_slow_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_slow_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }
            else -> textureManager.add(Texture(rp,
                R.drawable.ic_navi_walk_north_fill,
                Color.parseColor(col),
                R.drawable.ic_navi_walk_north_outline).apply { repeating = true }).also {
                navigationWalkPointerMap[Pair(texture, color)] = it
            }
        }
    }

    /**
     * The 2D textures pass the outline drawable first, the filled one third, and an extra true
     * argument. Blink and none instead pass the filled drawable first and omit the flag.
     */
    private fun createShare2DTexture(texture: WSCall2DAnnotation.Texture, color: String?): Int {
        val col = color ?: "#FFFFFF"
        return when (texture) {
            WSCall2DAnnotation.Texture.rotateLeft -> textureManager.add(Texture(
                rp,
                R.drawable.annotation_rotate_left_outline,
                Color.parseColor(col),
                R.drawable.annotation_rotate_left_filled,
                true
            ).apply { repeating = true }).also {
                textureMap[Pair(texture, color)] = it
            }
            WSCall2DAnnotation.Texture.rotateRight -> textureManager.add(Texture(
                rp,
                R.drawable.annotation_rotate_right_outline,
                Color.parseColor(col),
                R.drawable.annotation_rotate_right_filled,
                true
            ).apply { repeating = true }).also {
                textureMap[Pair(texture, color)] = it
            }
            WSCall2DAnnotation.Texture.thumbUp -> textureManager.add(Texture(
                rp,
                R.drawable.annotation_thumb_up_outline,
                Color.parseColor(col),
                R.drawable.annotation_thumb_up_filled,
                true
            ).apply { repeating = true }).also {
                textureMap[Pair(texture, color)] = it
            }
            WSCall2DAnnotation.Texture.thumbDown -> textureManager.add(Texture(
                rp,
                R.drawable.annotation_thumb_down_outline,
                Color.parseColor(col),
                R.drawable.annotation_thumb_down_filled,
                true
            ).apply { repeating = true }).also {
                textureMap[Pair(texture, color)] = it
            }
            // Blink and none build identical textures but are cached under different keys, so each
            // registers its own id.
            WSCall2DAnnotation.Texture.blink -> textureManager.add(Texture(
                rp,
                R.drawable.annotation_blinker_filled,
                Color.parseColor(col),
                R.drawable.annotation_blinker_outline
            ).apply { repeating = true }).also {
                textureMap[Pair(texture, color)] = it
            }
            WSCall2DAnnotation.Texture.none -> textureManager.add(Texture(
                rp,
                R.drawable.annotation_blinker_filled,
                Color.parseColor(col),
                R.drawable.annotation_blinker_outline
            ).apply { repeating = true }).also {
                textureMap[Pair(texture, color)] = it
            }
            else -> textureManager.add(Texture(
                rp,
                R.drawable.annotation_rotate_left_outline,
                Color.parseColor(col),
                R.drawable.annotation_rotate_left_filled,
                true
            ).apply { repeating = true }).also {
                textureMap[Pair(texture, color)] = it
            }
        }
    }

    /**
     * Built and cached like the eye texture, keyed by color only.
     */
    private fun createSharedPointerTexture(color: String?): Int {
        val col = color ?: "#FFFFFF"
        return textureManager.add(Texture(rp,
            R.drawable.annotation_sharedpointer_filled,
            Color.parseColor(col),
            R.drawable.annotation_sharedpointer_outline).apply { repeating = true }).also {
            sharedPointerMap[color] = it
        }
    }

    /**
     * For example, the first call with (thumbUp, "#FF0000") misses, creates the texture and stores
     * its id. A second call with the same pair returns that id without touching textureManager.
     */
    fun get2DTextureId(texture: WSCall2DAnnotation.Texture, color: String?): Int {
        val key = Pair(texture, color)
        // The !! cannot fail after containsKey, since the map only ever stores non-null Int ids.
        return if(textureMap.containsKey(key)) textureMap[key]!! else createShare2DTexture(texture, color)
    }

    /**
     * Same lookup-or-create pattern, so a given color string yields one arrow texture for the
     * lifetime of this object.
     */
    fun getNavigationArrowTexture(color: String?): Int {
        return if(navigationGazeArrowMap.containsKey(color)) navigationGazeArrowMap[color]!!
                else createNavigationArrowTexture(color)
    }

    fun getNavigationGazeEyeTexture(color: String?) : Int {
        return if(navigationGazeEyeMap.containsKey(color)) navigationGazeEyeMap[color]!!
            else createNavigationEyeTexture(color)
    }

    /**
     * The key pairs the direction with the raw color, so (north, null) and (north, "#FFFFFF")
     * create two textures.
     */
    fun getNavigationWalkTextureId(texture: WSCallNavigationWalkAnnotation.Texture, color: String?): Int {
        val key = Pair(texture, color)
        return if(navigationWalkPointerMap.containsKey(key)) navigationWalkPointerMap[key]!!
                else createNavigationWalkTexture(texture, color)
    }

    /**
     * Null is a valid key here; it maps to the white pointer texture once created.
     */
    fun getSharedPointerTextureId(color: String?): Int {
        return if(sharedPointerMap.containsKey(color)) sharedPointerMap[color]!!
                else createSharedPointerTexture(color)
    }

    /**
     * Every call registers a new texture and returns a fresh id, because nothing is cached. It
     * passes the shared-pointer drawable with a null color, a null second drawable, false and the
     * bitmap.
     */
    fun getStaticAnnotationTexture(bitmap: Bitmap) =
        textureManager.add(Texture(rp,
            R.drawable.annotation_sharedpointer_filled,
            null,
            null,
            false,
            bitmap).apply { repeating = true })

}
