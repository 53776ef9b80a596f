/*
 * Overlays an OpenGL annotation scene on a video view. A GLSurfaceView passed to setGlata renders
 * MyScene, whose texture and annotation managers are created only when the renderer calls
 * onAttach. Annotation messages are forwarded through handleAnnotationMessage to the scene's
 * annotation manager. The layout also keeps its own per-id maps of pointer, walk and gaze
 * annotations and a list of freehand strokes. setFrozenPicture shows a still frame as a textured
 * background rectangle on the surface's render thread, and setZoomData then scales and shifts that
 * rectangle, so the managers must exist by the time those calls reach them.
 */
package de.gartania.share.base.webrtc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.widget.RelativeLayout

import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.core.scene.Scene
import de.gartania.share.base.annotation.core.scene.SceneParams
import de.gartania.share.base.annotation.core.shader.Shaders
import de.gartania.share.base.annotation.core.texture.ITexture
import de.gartania.share.base.annotation.model.Rectangle
import de.gartania.share.base.annotation.model.ShareAnnotationManager
import de.gartania.share.base.annotation.model.ShareTextureManager
import de.gartania.share.base.annotation.primitive.Align
import de.gartania.share.base.annotation.primitive.Vector2
import de.gartania.share.base.annotation.texture.Texture2
import de.gartania.share.base.annotation.util.initSurfaceTransparent
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationGazeAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import de.gartania.share.base.webrtc.annotation.AnnotationFreehand
import de.gartania.share.base.webrtc.annotation.AnnotationNavigationGaze
import de.gartania.share.base.webrtc.annotation.AnnotationNavigationWalk
import de.gartania.share.base.webrtc.annotation.AnnotationSharedPointer

import java.util.LinkedHashMap

import timber.log.Timber

/**
 * Holds the GL surface, the scene, the frozen-frame state and the video resolution that
 * annotations constructed with this layout can read.
 */
class AnnotationLayout : RelativeLayout {

    var glatasurfaceView: GLSurfaceView? = null

    var zoomRect: RectF? = null
    /**
     * Keyed by annotation id; a cleared id keeps its key with a null value, so every walk over
     * these values must skip nulls.
     */
    private var sharedPointerAnnotations: MutableMap<Int, AnnotationSharedPointer?>
    var freehandAnnotations: ArrayList<AnnotationFreehand> = ArrayList()
    private var navigationWalkAnnotations: MutableMap<Int, AnnotationNavigationWalk?>
    private var navigationGazeAnnotations: MutableMap<Int, AnnotationNavigationGaze?>
    var videoHeight: Int = 0
    var videoWidth: Int = 0
    private var lastSharedPointerSendTime: Long = 0L

    /**
     * frozenTexture is registered once and then reused, and textureId stays -1 until that first
     * registration.
     */
    var frozenTexture: ITexture? = null
    var frozenPicture: Rectangle? = null
    var textureId = -1
    /**
     * Mutable copy of the last frozen frame; setFrozenPicture compares against it to skip
     * identical frames, and clearFrozenPicture nulls it so the next frame always loads.
     */
    var mutableFrozenPicBitmap: Bitmap? = null

    /**
     * Assigned in each constructor body, which runs after the init block.
     */
    var annotationScene: MyScene

    /**
     * Scene whose managers are null until onAttach runs, so calls that come earlier through ?. are
     * dropped.
     */
    class MyScene(val sp: SceneParams) : Scene(sp) {
        var shareTextureManager: ShareTextureManager? = null
        var shareAnnotationManager: ShareAnnotationManager? = null

        /**
         * Registers both shaders before any model uses them, because frozen pictures draw with
         * DEFAULT_TEXTURE_SHADER.
         */
        override fun onAttach(rendererParams: RendererParams) {
            super.onAttach(rendererParams)

            with (rendererParams.managers.shaderManager) {
                add(Shaders.DEFAULT_COLOR_SHADER)
                add(Shaders.DEFAULT_TEXTURE_SHADER)
            }
            // Repeats the constructor's camera setup and then builds the projection matrix from
            // it.
            with (sceneParams.camera) {
                setPivot(Align.LEFT_TOP)
                setMaximumVisibleArea(100f, 100f)
                setProjectionMatrix()
            }

            // The annotation manager is built from shareTextureManager, so that manager has to
            // exist first.
            val textureManager = rendererParams.managers.textureManager
            shareTextureManager = ShareTextureManager(rendererParams, textureManager)
            shareAnnotationManager = ShareAnnotationManager(this, rendererParams, shareTextureManager!!)
        }

        override fun onSurfaceChanged(rendererParams: RendererParams, width: Int, height: Int) {
            super.onSurfaceChanged(rendererParams, width, height)

            // The camera's vertical size and the value given to updateScreenParams are both 10 and
            // should change together.
            sp.camera.setVerticalSizeInUnits(10f)
            this.shareAnnotationManager?.updateScreenParams(width, height, 10)
        }

        fun onWSMessage(wsCallAnnotation: WSCallAnnotation) {
            shareAnnotationManager?.handleAnnotationMessage(wsCallAnnotation)
        }
    }

    /**
     * All three constructors give the camera the same 100 by 100 visible area and left-top pivot.
     */
    constructor(context: Context) : super(context) {
        val sp = SceneParams()
        sp.camera.setMaximumVisibleArea(100f, 100f)
        sp.camera.setPivot(Align.LEFT_TOP)
        annotationScene = MyScene(sp)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val sp = SceneParams()
        sp.camera.setMaximumVisibleArea(100f, 100f)
        sp.camera.setPivot(Align.LEFT_TOP)
        annotationScene = MyScene(sp)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val sp = SceneParams()
        sp.camera.setMaximumVisibleArea(100f, 100f)
        sp.camera.setPivot(Align.LEFT_TOP)
        annotationScene = MyScene(sp)
    }

    /**
     * Runs after the super call and before the secondary constructor body, so the maps exist
     * before any other member is used.
     */
    init {
        sharedPointerAnnotations = LinkedHashMap()
        navigationWalkAnnotations = LinkedHashMap()
        navigationGazeAnnotations = LinkedHashMap()
        textureId = -1
    }

    private fun handle2DAnnotationMessage(annotation: WSCall2DAnnotation) {

    }

    /**
     * Each message appends a new stroke; strokes are released only by removeAllAnnotations.
     */
    private fun handleFreehandAnnotationMessage(annotation: WSCallFreehandAnnotation) {
        freehandAnnotations.add(AnnotationFreehand(annotation, this))
    }

    /**
     * Keeps at most one annotation object per id across the pointer, walk and gaze maps: creating
     * a gaze first removes any pointer or walk under that id.
     */
    private fun handleNavigationGazeAnnotationMessage(annotation: WSCallNavigationGazeAnnotation) {
        val annotationId = annotation.id
        val action = annotation.action

        when (action) {
            // A second place for the same id removes the old gaze before it replaces it.
            WSCallAnnotationAction.place -> {
                sharedPointerAnnotations[annotationId]?.remove()
                sharedPointerAnnotations[annotationId] = null

                navigationWalkAnnotations[annotationId]?.remove()
                navigationWalkAnnotations[annotationId] = null

                navigationGazeAnnotations[annotationId]?.remove()
                navigationGazeAnnotations[annotationId] =
                    AnnotationNavigationGaze(annotation, this)
            }
            // Updates only the fields the message carries, so a null colour leaves the current
            // colour; an update for an unknown id creates the gaze as a place would.
            WSCallAnnotationAction.update -> {
                val gaze = navigationGazeAnnotations[annotationId]

                if (gaze != null) {
                    if (annotation.x2d != null && annotation.y2d != null) {
                        gaze.setRelativePosition(annotation.x2d, annotation.y2d)
                    }
                    if (annotation.color != null) {
                        gaze.setColor(annotation.color)
                    }
                } else {
                    sharedPointerAnnotations[annotationId]?.remove()
                    sharedPointerAnnotations[annotationId] = null

                    navigationWalkAnnotations[annotationId]?.remove()
                    navigationWalkAnnotations[annotationId] = null

                    navigationGazeAnnotations[annotationId] =
                            AnnotationNavigationGaze(annotation, this)
                }
            }
            // Stores null instead of removing the key, which is why the value loops check for
            // null.
            WSCallAnnotationAction.clear -> {
                navigationGazeAnnotations[annotationId]?.remove()
                navigationGazeAnnotations[annotationId] = null
            }
            else -> {
                Timber.i("Received an unsupported action in a gaze annotation message")
            }
        }
    }

    /**
     * Mirrors the gaze handler with the roles of walk and gaze swapped; updates change only the
     * texture and colour.
     */
    private fun handleNavigationWalkAnnotationMessage(annotation: WSCallNavigationWalkAnnotation) {
        val annotationId = annotation.id
        val action = annotation.action

        when (action) {
            WSCallAnnotationAction.place -> {
                sharedPointerAnnotations[annotationId]?.remove()
                sharedPointerAnnotations[annotationId] = null

                navigationGazeAnnotations[annotationId]?.remove()
                navigationGazeAnnotations[annotationId] = null

                navigationWalkAnnotations[annotationId]?.remove()
                navigationWalkAnnotations[annotationId] =
                    AnnotationNavigationWalk(annotation, this)
            }
            WSCallAnnotationAction.update -> {
                val walk = navigationWalkAnnotations[annotationId]

                if (walk != null) {
                    if (annotation.texture != null) {
                        walk.setNavigationWalkTexture(annotation.texture)
                    }
                    if (annotation.color != null) {
                        walk.setColor(annotation.color)
                    }
                } else {
                    sharedPointerAnnotations[annotationId]?.remove()
                    sharedPointerAnnotations[annotationId] = null

                    navigationGazeAnnotations[annotationId]?.remove()
                    navigationGazeAnnotations[annotationId] = null

                    navigationWalkAnnotations[annotationId] =
                            AnnotationNavigationWalk(annotation, this)
                }
            }
            WSCallAnnotationAction.clear -> {
                navigationWalkAnnotations[annotationId]?.remove()
                navigationWalkAnnotations[annotationId] = null
            }
            else -> {
                Timber.i("Received an unsupported action in a walk annotation message")
            }
        }
    }




    /**
     * Does nothing when no frozen picture is shown. The texture and textureId stay set, so the
     * next frame reuses the texture through replaceBitmap.
     */
    fun clearFrozenPicture() {
        frozenPicture?.let {
            annotationScene.removeChild(it, Scene.ModelType.BACKGROUND)
            annotationScene.shareAnnotationManager?.clearZoomData()
            frozenPicture = null
            mutableFrozenPicBitmap = null
        }
    }

    /**
     * Goes through the scene, so the message is dropped if onAttach has not run yet.
     */
    fun handleAnnotationMessage(wsCallAnnotation: WSCallAnnotation) {
        annotationScene.onWSMessage(wsCallAnnotation)
    }

    /**
     * Strokes are removed from the scene through their own remove call as well as through the bulk
     * removal, and then dropped from the list.
     */
    fun removeAllAnnotations() {
        annotationScene.removeAllChildren(Scene.ModelType.ANNOTATIONS)
        for (freehand in freehandAnnotations) {
            freehand.remove()
        }
        freehandAnnotations.clear()
    }

    /**
     * Acts only on the scene's NAVIGATION_POINTERS children.
     */
    fun removeNavigationAnnotations() {
        annotationScene.removeAllChildren(Scene.ModelType.NAVIGATION_POINTERS)
    }

    fun removeSharedPointer(id: Int) {
    }

    fun resetZoomRect() {
        zoomRect = null
    }

    /**
     * Hands the scene to the surface through initSurfaceTransparent before the z-order is set.
     */
    fun setGlata(glSurfaceView: GLSurfaceView) {
        this.glatasurfaceView = glSurfaceView
        glatasurfaceView?.let {
            it.initSurfaceTransparent(context, annotationScene)
        }

        // A media-overlay surface draws above other SurfaceViews in the window, such as a video
        // surface, but below the window's own views.
        glatasurfaceView?.setZOrderOnTop(false)
        glatasurfaceView?.setZOrderMediaOverlay(true);
    }

    /**
     * Store the size before the refresh loops, so annotations read the new values while they lay
     * out.
     */
    fun setVideoResolution(videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight


        // Only entries that are still live are refreshed; entries cleared to null are skipped.
        for (navGaze in navigationGazeAnnotations.values) {
            navGaze?.refreshLayout()
        }

        for (navWalk in navigationWalkAnnotations.values) {
            navWalk?.refreshLayout()
        }


        for (sharedPointer in sharedPointerAnnotations.values) {
            sharedPointer?.refreshLayout()
        }
    }

    /**
     * Only acts when a frozen picture exists and a stop is given. The x span (lowerRight.x -
     * upperLeft.x) is used as the divisor on both axes, so the aspect ratio is kept.
     */
    fun setZoomData(stop: WSZoomDataStop?) {
        if (frozenPicture != null && stop != null) {
            // Scale and shift the frozen picture so that the zoomed region fills the view
            frozenPicture?.modelParams?.transform?.setScale(1/(stop.lowerRight.x - stop.upperLeft.x), 1/(stop.lowerRight.x - stop.upperLeft.x), 0f)

            // Example: upperLeft (0.25, 0.25), lowerRight.x 0.75, picture 17.78 by 10 gives a span
            // of 0.5, scale 2 and offset (-8.89, 5); x moves left and y moves by a positive
            // amount.
            val offsetPosition = Vector2(-1 * stop.upperLeft.x * (frozenPicture!!.width) / (stop.lowerRight.x - stop.upperLeft.x), (stop.upperLeft.y * (frozenPicture!!.height) / (stop.lowerRight.x - stop.upperLeft.x)))
            frozenPicture?.modelParams?.transform?.setPosition(offsetPosition)

            // The manager gets the same offset as the picture, so annotations stay lined up with
            // the zoomed frame before the layout is refreshed.
            annotationScene.shareAnnotationManager?.setZoomData(stop, offsetPosition)
            annotationScene.shareAnnotationManager?.refreshLayout()
        }
    }

    /**
     * These three checks return false while the annotation manager does not exist yet.
     */
    fun userHasPlacedNavigationGazeAnnotations(userId: Int): Boolean {
        return annotationScene.shareAnnotationManager?.userHasPlacedNavigationGazeAnnotations(userId) ?: false
    }

    fun userHasPlacedNavigationWalkAnnotations(userId: Int): Boolean {
        return annotationScene.shareAnnotationManager?.userHasPlacedNavigationWalkAnnotations(userId) ?: false
    }

    fun userHasPlacedSharedPointer(userId: Int): Boolean {
        return annotationScene.shareAnnotationManager?.userHasPlacedSharedPointer(userId) ?: false
    }

    /**
     * Bitmap.sameAs compares size, config and pixels, so a frame identical to the current copy is
     * skipped; a null bitmap passes the check but the queued block does nothing with it.
     */
    fun setFrozenPicture(newFrozenPic: Bitmap?) {
        if (newFrozenPic != null && newFrozenPic.sameAs(mutableFrozenPicBitmap)) return

        // The texture work runs on the surface's GL thread; with no surface set, nothing is queued
        // and the frame is dropped.
        glatasurfaceView?.queueEvent {
            // The bitmap is copied into a mutable bitmap owned by this layout before it is
            // uploaded as a texture.
            newFrozenPic?.let { pic ->
                mutableFrozenPicBitmap = pic.copy(pic.config, true)
                // The first frame registers a new texture; later frames swap the bitmap inside
                // that same texture object.
                if (textureId == -1) {
                    frozenTexture = Texture2("frozenPicture", mutableFrozenPicBitmap!!)
                    textureId = annotationScene.shareTextureManager!!.textureManager.add(frozenTexture!!)
                } else {
                    textureId = annotationScene.shareTextureManager!!.textureManager.replaceBitmap(frozenTexture!!, mutableFrozenPicBitmap!!)
                }
                // The rectangle is built once; later frames only rebind its texture id.
                if (frozenPicture == null) {
                    // Width is scaled to keep the bitmap's aspect ratio at the manager's vertical
                    // size: a 1920 by 1080 frame with verticalSize 10 gives about 17.78 by 10
                    // units.
                    val frozenPicBuilder = Rectangle.builder()
                            .setPivotAlignment(Align.LEFT_TOP)
                            .setSize((mutableFrozenPicBitmap!!.width.toFloat() * annotationScene.shareAnnotationManager!!.verticalSize.toFloat() / mutableFrozenPicBitmap!!.height.toFloat()), annotationScene.shareAnnotationManager!!.verticalSize.toFloat())
                            .setTexture(textureId)
                            .setHasTexture()

                    val frozenPic = frozenPicBuilder.build()
                    frozenPic.modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
                    // With the left-top pivot this puts the picture's top-left corner at the scene
                    // origin, which setZoomData then moves.
                    frozenPic.modelParams.transform.setPosition(0f, 0f, 0f)
                    frozenPicture = frozenPic
                    annotationScene.addBackground(frozenPic)
                } else {
                    // Points the existing rectangle at the texture id returned by replaceBitmap.
                    frozenPicture?.modelParams?.setTextureId(textureId)
                }
            }
        }
    }
}
