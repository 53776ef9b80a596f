/*
 * Turns incoming call annotation messages into textured rectangles in a rendering scene and keeps
 * them placed over the video. handleAnnotationMessage routes each message by type. Shared pointers
 * and gaze and walk navigation pointers are kept per user id in maps, and placing one kind usually
 * removes that user's other kinds. Freehand images and short animated markers are kept in two
 * lists. Positions arrive as fractions of the video frame and become world units through
 * verticalSize, videoWidth and videoHeight, so updateScreenParams must run with non-zero sizes
 * before anything is positioned, and setZoomData or clearZoomData take effect on the listed
 * annotations through refreshLayout.
 */
package de.gartania.share.base.annotation.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.SizeF
import android.view.animation.AccelerateDecelerateInterpolator
import de.gartania.share.base.annotation.animation.AxisRotationAnimation
import de.gartania.share.base.annotation.animation.ScalingAnimation
import de.gartania.share.base.annotation.core.RendererParams
import de.gartania.share.base.annotation.core.scene.Scene
import de.gartania.share.base.annotation.core.shader.Shaders
import de.gartania.share.base.annotation.primitive.Align
import de.gartania.share.base.annotation.primitive.Axis
import de.gartania.share.base.annotation.primitive.Vector2
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationGazeAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation
import de.gartania.share.base.data.room.entity.WSCallSharedPointerAnnotation
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The scene receives every rectangle built here, and shareTextureManager turns colors, texture
 * names and decoded bitmaps into textures.
 */
open class ShareAnnotationManager(
    val scene: Scene,
    val rp: RendererParams,
    private val shareTextureManager: ShareTextureManager
) {

    /**
     * World height that the full video height maps to: relative y 1.0 becomes world y
     * -verticalSize.
     */
    var verticalSize = 0
    /**
     * Only the ratio videoWidth/videoHeight is used, to scale relative x; with 1920x1080 and
     * verticalSize 10, relative x 1.0 lands at about 17.78 world units.
     */
    var videoWidth = 0
    /**
     * Stays 0 until updateScreenParams runs, and every positioning method skips its work while
     * this or videoWidth is 0, which also keeps the divisions by videoHeight from running on zero.
     */
    var videoHeight = 0
    /**
     * Animated 2D markers from create2DAnnotation, repositioned with the current zoom by
     * refreshLayout.
     */
    private var listOfAnnotations: ArrayList<Rectangle> = ArrayList()
    /**
     * Freehand image annotations, repositioned and rescaled with the current zoom by
     * refreshLayout.
     */
    private var listOfStaticAnnotations: ArrayList<Rectangle> = ArrayList()
    /**
     * Shared pointer per user id.
     */
    private var sharedPointersMap: MutableMap<Int, Rectangle?> = mutableMapOf()
    /**
     * Gaze arrow and eye pair per user id; a key can map to null, and the userHasPlaced checks
     * look only at keys.
     */
    private var gazeAnnotationsMap: MutableMap<Int, GazeAnnotationRectangle?> = mutableMapOf()
    /**
     * Walk rectangle per user id; entries can be set to null as well as removed.
     */
    private var walkAnnotationsMap: MutableMap<Int, Rectangle?> = mutableMapOf()
    /**
     * Color a user last placed a gaze or walk annotation with, reused by updateWalkAnnotation.
     */
    private var lastAnnotationColor: MutableMap<Int, String?> = mutableMapOf()
    /**
     * Zoom window in frame fractions; its width lowerRight.x - upperLeft.x is the zoom factor, so
     * a window from 0.25 to 0.75 gives 0.5 and doubles distances.
     */
    var zoomData: WSZoomDataStop? = null
    /**
     * World offset added after distances are divided by the zoom factor; clearZoomData sets it
     * back to the origin.
     */
    var zoomedPivot: de.gartania.share.base.annotation.primitive.Vector2 =
        de.gartania.share.base.annotation.primitive.Vector2(0f, 0f)

    /**
     * Adds the rectangle to the given scene layer and then moves it to the relative position;
     * while the video size is unknown this call sets no position.
     */
    private fun addAnnotationToSceneWithPos(
        rectangle: Rectangle,
        modelType: Scene.ModelType,
        x: Float,
        y: Float
    ) {
        scene.addChild(rectangle, modelType)
        setRelativePosition(rectangle, x, y)
    }

    /**
     * Shows a freehand image as a textured rectangle only when the decoded data gives a bitmap and
     * the message has both x2d and y2d; otherwise nothing is added.
     */
    private fun addStaticAnnotation(wsFreehandAnnotationMessage: WSCallFreehandAnnotation) {
        // imgData is read as base64 with Base64.DEFAULT.
        val byteImage =
            Base64.decode(wsFreehandAnnotationMessage.imgData?.toByteArray(), Base64.DEFAULT)
        // decodeByteArray returns null for bytes it cannot read, which ends the method like
        // missing coordinates do.
        BitmapFactory.decodeByteArray(byteImage, 0, byteImage.size)?.takeIf {
            wsFreehandAnnotationMessage.x2d != null && wsFreehandAnnotationMessage.y2d != null
        }?.also { bitmap ->
            val staticAnnotationTexture = shareTextureManager.getStaticAnnotationTexture(bitmap)
            // Width is videoWidth*imgWidthRatio*verticalSize/videoHeight and height is
            // verticalSize*imgHeightRatio, so the ratios are fractions of the frame: 1920x1080,
            // verticalSize 10 and both ratios 0.5 give about 8.89 by 5 units; both ratios must be
            // non-null for the !! to pass.
            val rectangle = Rectangle.builder()
                .setPivotAlignment(Align.CENTER_TOP)
                .setTexture(staticAnnotationTexture)
                .setSize(
                    1f * videoWidth * wsFreehandAnnotationMessage.imgWidthRatio!! * verticalSize / videoHeight,
                    1f * verticalSize * wsFreehandAnnotationMessage.imgHeightRatio!!
                )
                .setHasTexture()
                .build()
                .apply {
                    modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
                    // The relative position is kept on the rectangle so refreshLayout can
                    // recompute the world position whenever the zoom changes.
                    relativePosition = de.gartania.share.base.annotation.primitive.Vector2(
                        wsFreehandAnnotationMessage.x2d!!,
                        wsFreehandAnnotationMessage.y2d!!
                    )
                    // Applies the current zoom to position and scale before the rectangle joins
                    // the scene.
                    setStaticAnnotationRelativePosition(this)
                }

            // Listing it lets refreshLayout follow later zoom changes.
            listOfStaticAnnotations.add(rectangle)

            scene.addChild(rectangle, Scene.ModelType.ANNOTATIONS)
        }
    }


    /**
     * Removes the user's shared pointer from the scene and the map, then also takes their walk
     * rectangle out of the scene.
     */
    private fun clearSharedPointer(userId: Int) {
        if (sharedPointersMap.containsKey(userId)) {
            sharedPointersMap[userId]?.also {
                scene.removeChild(it, Scene.ModelType.SHARED_POINTERS)
            }
            sharedPointersMap.remove(userId)
        }
        removeWalkAnnotation(userId)
    }

    /**
     * Takes the walk rectangle out of the scene and sets the user's entry to null.
     */
    private fun clearWalkAnnotation(userId: Int) {
        if (walkAnnotationsMap.containsKey(userId)) {
            walkAnnotationsMap[userId]?.also {
                scene.removeChild(it, Scene.ModelType.NAVIGATION_POINTERS)
            }
            walkAnnotationsMap[userId] = null
        }
    }

    /**
     * Builds an arrow 3 by 1.875 with its pivot at the right-center and an eye 1.75 square
     * centered, both in the message color. The pair is returned only when x2d and y2d are both
     * present, otherwise null after the textures were requested; callers position both parts.
     */
    private fun createNavigationGazeAnnotation(gazeAnnotation: WSCallNavigationGazeAnnotation): GazeAnnotationRectangle? {
        val arrowTexture = shareTextureManager.getNavigationArrowTexture(gazeAnnotation.color)
        val eyeTexture = shareTextureManager.getNavigationGazeEyeTexture(gazeAnnotation.color)

        // The CENTER_RIGHT pivot puts the arrow's right edge on the point that
        // setPositionAndRotation places at the target.
        val arrow = Rectangle.builder().setSize(3f, 1.5f * 1.25f)
            .setTexture(arrowTexture)
            .setPivotAlignment(Align.CENTER_RIGHT)
            .setHasTexture()
            .build()
            .apply {
                modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
            }

        val eye = Rectangle.builder().setSize(1.75f, 1.75f)
            .setTexture(eyeTexture)
            .setHasTexture()
            .setPivotAlignment(Align.CENTER)
            .build()
            .apply {
                modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
            }

        return if (gazeAnnotation.x2d != null && gazeAnnotation.y2d != null) {
            GazeAnnotationRectangle(arrow, eye)
        } else null

    }

    /**
     * Builds a 4 by 2.5 rectangle (1.6 * 2.5 wide) whose texture depends on the message's texture
     * and color. texture must be non-null for the !! to pass, which placeWalkAnnotation and
     * updateWalkAnnotation check first; the caller sets the position.
     */
    private fun createNavigationWalkAnnotation(wsCallNavigationWalkAnnotation: WSCallNavigationWalkAnnotation): Rectangle {
        val texture = wsCallNavigationWalkAnnotation.texture!!
        val navigationArrowAnnotationTextureId =
            shareTextureManager.getNavigationWalkTextureId(texture, wsCallNavigationWalkAnnotation.color)
        return Rectangle.builder().setSize(1.6f * 2.5f, 2.5f)
            .setTexture(navigationArrowAnnotationTextureId)
            .setHasTexture()
            .build()
            .apply {
                modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
            }
    }

    /**
     * The local user's pointer is twice the size of others: 1.8 by 3 versus 0.9 by 1.5. The
     * CENTER_TOP pivot makes the given position the top-middle of the pointer.
     */
    private fun createSharedPointerAnnotation(isFromMyUser: Boolean, wsCallSharedPointerAnnotation: WSCallSharedPointerAnnotation): Rectangle {
        val texture = shareTextureManager.getSharedPointerTextureId(wsCallSharedPointerAnnotation.color)
        val size =
            if (isFromMyUser) SizeF(1.8f, 2f * 1.5f) else SizeF(0.9f, 1.0f * 1.5f)
        return Rectangle.builder().setPivotAlignment(Align.CENTER_TOP)
            .setTexture(texture)
            .setSize(size.width, size.height)
            .setHasTexture()
            .build().apply {
                modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
            }
    }

    /**
     * place replaces the user's pair, update moves it or creates one, clear removes it; any other
     * action is only logged.
     */
    private fun handleNavigationGazePointer(
        gazeAnnotationMessage: WSCallNavigationGazeAnnotation
    ) {
        val userId = gazeAnnotationMessage.id

        when (gazeAnnotationMessage.action) {
            WSCallAnnotationAction.update -> updateGazeAnnotation(userId, gazeAnnotationMessage)
            WSCallAnnotationAction.place -> placeGazeAnnotation(userId, gazeAnnotationMessage)
            WSCallAnnotationAction.clear -> removeGazeAnnotation(userId)
            else -> Timber.e("Received an unsupported action in a gaze annotation message")
        }

    }

    /**
     * place and update both go to updateSharedPointer, and clear and clearAll clear only this
     * user's pointer; any other action also clears it before logging.
     */
    private fun handleSharedPointer(
        isFromMyUser: Boolean,
        sharedpointerMessage: WSCallSharedPointerAnnotation
    ) {
        val userId = sharedpointerMessage.id
        when (sharedpointerMessage.action) {
            WSCallAnnotationAction.update,
            WSCallAnnotationAction.place -> updateSharedPointer(userId, isFromMyUser, sharedpointerMessage)

            WSCallAnnotationAction.clear,
            WSCallAnnotationAction.clearAll -> clearSharedPointer(userId)

            else -> {
                clearSharedPointer(userId)
                Timber.e("Invalid action for Shared Pointer")
            }
        }
    }

    /**
     * update rebuilds or creates the walk rectangle, place replaces it and drops the user's other
     * pointer kinds, clear takes it out of the scene; other actions are only logged.
     */
    private fun handleWalkAnnotation(navigationWalkAnnotation: WSCallNavigationWalkAnnotation) {
        val userId = navigationWalkAnnotation.id

        when (navigationWalkAnnotation.action) {
            WSCallAnnotationAction.update -> updateWalkAnnotation(userId, navigationWalkAnnotation)
            WSCallAnnotationAction.place -> placeWalkAnnotation(userId, navigationWalkAnnotation)
            WSCallAnnotationAction.clear -> clearWalkAnnotation(userId)
            else -> Timber.e("Received an unsupported action in a gaze annotation message")
        }
    }


    /**
     * Makes the gaze pair the user's navigation pointer: the shared pointer and walk rectangle are
     * removed first, then any old arrow and eye, before a new pair is built, added and positioned.
     */
    private fun placeGazeAnnotation(
        userId: Int,
        wsCallNavigationGazeAnnotation: WSCallNavigationGazeAnnotation
    ) {
        Timber.e("ANNOTATION - placeGazeAnnotation id: %s", userId)

        //Remove existing shared pointer
        removeSharedPointer(userId)
        //Remove existing walk annotation
        removeWalkAnnotation(userId)

        //Remove old gaze annotation, if it exists
        if (gazeAnnotationsMap.containsKey(userId)) {
            gazeAnnotationsMap[userId]?.let { old ->
                scene.removeChild(old.arrow, Scene.ModelType.NAVIGATION_POINTERS)
                scene.removeChild(old.eye, Scene.ModelType.NAVIGATION_POINTERS)
            }
            gazeAnnotationsMap[userId] = null
        }

        val newdata = createNavigationGazeAnnotation(wsCallNavigationGazeAnnotation)
        // The color is recorded even when no pair is built for lack of coordinates.
        lastAnnotationColor[userId] = wsCallNavigationGazeAnnotation.color
        if (newdata != null) {
            scene.addChild(newdata.arrow, Scene.ModelType.NAVIGATION_POINTERS)
            scene.addChild(newdata.eye, Scene.ModelType.NAVIGATION_POINTERS)
            // Both coordinates are non-null here because createNavigationGazeAnnotation returns a
            // pair only then.
            setPositionAndRotation(
                newdata.arrow,
                wsCallNavigationGazeAnnotation.x2d!!,
                wsCallNavigationGazeAnnotation.y2d!!
            )
            setPositionOfGazeEye(
                newdata.eye,
                wsCallNavigationGazeAnnotation.x2d!!,
                wsCallNavigationGazeAnnotation.y2d!!
            )
            gazeAnnotationsMap[userId] = newdata
        }
    }

    /**
     * Removes the user's shared pointer and gaze pair, then, only if the message names a texture,
     * swaps in a new walk rectangle and records its color; without a texture the other pointers
     * are still removed and nothing new appears.
     */
    private fun placeWalkAnnotation(
        userId: Int,
        wsCallNavigationWalkAnnotation: WSCallNavigationWalkAnnotation
    ) {
        //Remove existing shared pointer
        removeSharedPointer(userId)
        //Remove existing gaze annotation
        removeGazeAnnotation(userId)

        wsCallNavigationWalkAnnotation.texture?.let { texture ->

            if (walkAnnotationsMap.containsKey(userId)) {
                walkAnnotationsMap[userId]?.also {
                    scene.removeChild(it, Scene.ModelType.NAVIGATION_POINTERS)
                }
                walkAnnotationsMap[userId] = null
            }

            val newRect = createNavigationWalkAnnotation(wsCallNavigationWalkAnnotation)
            // Walk rectangles sit at the fixed relative spot (0.5, 0.625), horizontally centered
            // and a little below the middle, whatever coordinates the message has.
            addAnnotationToSceneWithPos(
                newRect,
                Scene.ModelType.NAVIGATION_POINTERS,
                0.5f,
                0.625f
            )
            walkAnnotationsMap[userId] = newRect
            lastAnnotationColor[userId] = wsCallNavigationWalkAnnotation.color

        }
    }

    /**
     * Takes both arrow and eye out of the scene and drops the user's key.
     */
    private fun removeGazeAnnotation(userId: Int) {
        if (gazeAnnotationsMap.containsKey(userId)) {
            gazeAnnotationsMap[userId]?.let { data ->
                scene.removeChild(data.arrow, Scene.ModelType.NAVIGATION_POINTERS)
                scene.removeChild(data.eye, Scene.ModelType.NAVIGATION_POINTERS)
            }
            gazeAnnotationsMap.remove(userId)
        }
    }

    /**
     * Takes the pointer out of the scene and drops the user's key.
     */
    private fun removeSharedPointer(userId: Int) {
        if (sharedPointersMap.containsKey(userId)) {
            sharedPointersMap[userId]?.also {
                scene.removeChild(it, Scene.ModelType.SHARED_POINTERS)
            }
            sharedPointersMap.remove(userId)
        }
    }

    /**
     * Takes the user's walk rectangle out of the scene.
     */
    private fun removeWalkAnnotation(userId: Int) {
        if (walkAnnotationsMap.containsKey(userId)) {
            walkAnnotationsMap[userId]?.also {
                scene.removeChild(it, Scene.ModelType.NAVIGATION_POINTERS)
            }
        }
    }

    /*Positions a live annotation from its relative position, taking the current zoom into account*/
    private fun setLiveAnnotationRelativePosition(annotation: Rectangle) {
        // With 1920x1080, verticalSize 10, relative (0.5, 0.5) and a zoom window from 0.25 to
        // 0.75, the factor is 0.5 and the raw position (8.89, -5) becomes (17.78, -10) plus
        // zoomedPivot.
        if (videoWidth != 0 && videoHeight != 0) {
            // Without zoomData the factor stays 1 and only zoomedPivot shifts the result.
            var zoomFactor = 1.0f
            zoomData?.let {
                zoomFactor = it.lowerRight.x - it.upperLeft.x
            }

            val annotationWidth = (videoWidth * verticalSize * annotation.relativePosition.x) / videoHeight
            // Relative y grows downward in the frame, so it is negated for world y.
            val annotationHeight = (-1.0f * verticalSize * annotation.relativePosition.y)
            annotation.modelParams.transform.setPosition(
                Vector2(
                    annotationWidth / zoomFactor + zoomedPivot.x,
                    annotationHeight / zoomFactor + zoomedPivot.y
                )
            )
        }
    }

    /**
     * Places the arrow at the target and turns it about Z along the line from the screen center
     * (relative 0.5, 0.5) to the target. acos of the x difference over the length gives 0 to 180
     * degrees and cannot tell up from down, so the angle is negated when the target lies below the
     * center. With 1920x1080 and verticalSize 10, target (0.5, 0.2) gives xDiff 0, yDiff 3 and 90
     * degrees, and target (0.5, 0.8) gives -90.
     */
    private fun setPositionAndRotation(
        arrow: Rectangle,
        targetX: Float,
        targetY: Float
    ) {
        val screenWidth = videoWidth
        val screenHeight = verticalSize
        val eyePosY = -0.5f * screenHeight

        // calculate lengths to eye center and arrow target
        val startx = screenWidth * 0.5f * screenHeight / videoHeight
        val xDiffEye = 1.0f * screenWidth * targetX * screenHeight / videoHeight - startx
        val yDiffEye = -targetY * screenHeight - eyePosY
        val xMag = sqrt(((xDiffEye * xDiffEye) + (yDiffEye * yDiffEye)).toDouble()).toFloat()

        var angleRadians = acos(xDiffEye / xMag)
        var angle = angleRadians * 180 / Math.PI.toFloat()

        // World y is more negative further down, so this holds exactly when the target is below
        // the center.
        if (-targetY * screenHeight < eyePosY) {
            angle = -angle
        }

        setRelativePosition(arrow, targetX, targetY)
        arrow.modelParams.transform.setRotation(Axis.Z, angle)
    }

    /**
     * Puts the eye a short way from the target back toward the screen center, using the same
     * center-to-target angle as the arrow. It steps epsilon 0.2 back from the target and then
     * 0.055 forward again, a net 0.145 relative units along the direction. With 1920x1080 and
     * verticalSize 10, target (0.5, 0.2) gives -90 degrees, newY 0.4 and an eye at (0.5, 0.455).
     */
    private fun setPositionOfGazeEye(eye: Rectangle, targetX: Float, targetY: Float) {
        val screenWidth = videoWidth
        val screenHeight = verticalSize
        val eyePosY = -0.5f * screenHeight

        // calculate lengths to eye center and arrow target
        val startx = screenWidth * screenHeight * 0.5f / videoHeight
        val xDiffEye = screenWidth * screenHeight * targetX / videoHeight - startx
        val yDiffEye = -targetY * screenHeight - eyePosY
        val xMag = sqrt((xDiffEye * xDiffEye + yDiffEye * yDiffEye).toDouble()).toFloat()

        val epsilon = 0.2f
        val lengthOfArrow = 0.055f
        var angleRadians = acos(xDiffEye / xMag)

        // The sign rule is the reverse of setPositionAndRotation because the offsets below are
        // added in relative coordinates, where y grows downward.
        if (!(-targetY * screenHeight < eyePosY)) {
            angleRadians = -angleRadians
        }

        val newX =
            targetX + epsilon * -cos(angleRadians.toDouble()).toFloat()
        val newY =
            targetY + epsilon * -sin(angleRadians.toDouble())
                .toFloat()

        val newX2 =
            newX + lengthOfArrow * cos(angleRadians.toDouble()).toFloat()
        val newY2 =
            newY - lengthOfArrow * sin(angleRadians.toDouble())
                .toFloat()


        setRelativePosition(eye, newX2, newY2)

    }

    /**
     * Maps a frame fraction to world units without zoom: x times
     * videoWidth*verticalSize/videoHeight and y times -verticalSize, so with 1920x1080 and
     * verticalSize 10, (0.5, 0.625) becomes about (8.89, -6.25).
     */
    private fun setRelativePosition(annotation: Rectangle, x: Float, y: Float) {
        if (videoWidth != 0 && videoHeight != 0) {
            annotation.modelParams.transform.setPosition(
                Vector2(
                    videoWidth * verticalSize * x / videoHeight,
                    -1.0f * verticalSize * y
                )
            )
        }

    }

    /*Positions and scales a static annotation from its relative position, taking the current zoom into account*/
    private fun setStaticAnnotationRelativePosition(annotation: Rectangle) {
        // Uses the same mapping and zoom as the live case, but y is also raised by half the
        // rectangle's height divided by the zoom factor.
        if (videoWidth != 0 && videoHeight != 0) {
            var zoomFactor = 1.0f
            zoomData?.let {
                zoomFactor = it.lowerRight.x - it.upperLeft.x
            }

            val annotationWidth = (videoWidth * verticalSize * annotation.relativePosition.x) / videoHeight
            val annotationHeight = (-1.0f * verticalSize * annotation.relativePosition.y)
            annotation.modelParams.transform.setPosition(
                Vector2(
                    annotationWidth / zoomFactor + zoomedPivot.x,
                    annotationHeight / zoomFactor + annotation.height / 2 / zoomFactor + zoomedPivot.y
                )
            )
            // Scale follows the zoom: factor 0.5 draws the image at double size so it stays on the
            // same part of the zoomed video.
            annotation.modelParams.transform.scale.setAll(1f / zoomFactor)
        }
    }

    /**
     * An existing pair is moved only when both coordinates are present, otherwise the message
     * changes nothing. With no pair yet the update acts like a place: the shared pointer and walk
     * rectangle are taken out of the scene, then a new pair is added and stored, but
     * lastAnnotationColor is not updated.
     */
    private fun updateGazeAnnotation(
        userId: Int,
        wsCallNavigationGazeAnnotation: WSCallNavigationGazeAnnotation
    ) {

        if (gazeAnnotationsMap.containsKey(userId)) {
            gazeAnnotationsMap[userId]?.also {
                //update gaze annotation
                wsCallNavigationGazeAnnotation.x2d?.let { x2d ->
                    wsCallNavigationGazeAnnotation.y2d?.let { y2d ->
                        setPositionAndRotation(it.arrow, x2d, y2d)
                        setPositionOfGazeEye(it.eye, x2d, y2d)
                    }
                }
            }
        } else {
            removeSharedPointer(userId)
            removeWalkAnnotation(userId)

            val newData = createNavigationGazeAnnotation(wsCallNavigationGazeAnnotation)

            if (newData != null) {
                scene.addChild(newData.arrow, Scene.ModelType.NAVIGATION_POINTERS)
                scene.addChild(newData.eye, Scene.ModelType.NAVIGATION_POINTERS)

                wsCallNavigationGazeAnnotation.x2d?.let { x2d ->
                    wsCallNavigationGazeAnnotation.y2d?.let { y2d ->
                        setPositionAndRotation(
                            newData.arrow,
                            x2d,
                            y2d
                        )
                        setPositionOfGazeEye(
                            newData.eye,
                            x2d,
                            y2d
                        )
                    }
                }
                gazeAnnotationsMap[userId] = newData
            }

        }
    }


    /**
     * An existing pointer is only moved and keeps the size and color it was built with. A new one
     * needs both coordinates, and creating it takes the user's walk rectangle out of the scene and
     * drops their gaze pair.
     */
    private fun updateSharedPointer(
        userId: Int,
        isFromMyUser: Boolean,
        wsCallSharedPointerAnnotation: WSCallSharedPointerAnnotation
    ) {
        if (sharedPointersMap.containsKey(userId)) {
            sharedPointersMap[userId]?.also {
                wsCallSharedPointerAnnotation.x2d?.let { x2d ->
                    wsCallSharedPointerAnnotation.y2d?.let { y2d ->
                        setRelativePosition(it, x2d, y2d)
                    }
                }
            }
        } else {
            if (wsCallSharedPointerAnnotation.x2d == null || wsCallSharedPointerAnnotation.y2d == null) {
                return
            }
            //Remove possible existing walk annotation
            removeWalkAnnotation(userId)
            removeGazeAnnotation(userId)

            //Add new shared Pointer
            val newPointer = createSharedPointerAnnotation(isFromMyUser,wsCallSharedPointerAnnotation)
            sharedPointersMap[userId] = newPointer
            addAnnotationToSceneWithPos(
                newPointer,
                Scene.ModelType.SHARED_POINTERS,
                wsCallSharedPointerAnnotation.x2d!!,
                wsCallSharedPointerAnnotation.y2d!!
            )
        }

    }

    /**
     * Does nothing without a texture. Both branches build a fresh rectangle at the fixed spot
     * (0.5, 0.625) and store it, and the branch for a known user first takes the old rectangle out
     * of the scene.
     */
    private fun updateWalkAnnotation(
        userId: Int,
        wsCallNavigationWalkAnnotation: WSCallNavigationWalkAnnotation
    ) {
        if (wsCallNavigationWalkAnnotation.texture != null) {
            if (walkAnnotationsMap.containsKey(userId)) {
                walkAnnotationsMap[userId]?.also {
                    scene.removeChild(it, Scene.ModelType.NAVIGATION_POINTERS)
                }
                // Overwrites the message's own color with the user's last recorded one, so updates
                // keep the color the annotation was placed with.
                lastAnnotationColor[userId]?.also {
                    wsCallNavigationWalkAnnotation.color = it
                }
                val newRectangle =
                    createNavigationWalkAnnotation(wsCallNavigationWalkAnnotation)
                addAnnotationToSceneWithPos(newRectangle, Scene.ModelType.NAVIGATION_POINTERS, 0.5f, 0.625f)
                walkAnnotationsMap[userId] = newRectangle

            } else {
                lastAnnotationColor[userId]?.also {
                    wsCallNavigationWalkAnnotation.color = it
                }
                val newRectangle =
                    createNavigationWalkAnnotation(wsCallNavigationWalkAnnotation)
                addAnnotationToSceneWithPos(newRectangle, Scene.ModelType.NAVIGATION_POINTERS, 0.5f, 0.625f)
                walkAnnotationsMap[userId] = newRectangle
            }
        }
    }

    /**
     * Positions of listed annotations change only on the next refreshLayout.
     */
    fun clearZoomData() {
        zoomData = null
        zoomedPivot = de.gartania.share.base.annotation.primitive.Vector2(0f, 0f)
    }

    /**
     * Shows a one-unit square marker in the message's texture and color for a short time. texture,
     * color, x2d and y2d must all be non-null for the !! to pass.
     */
    fun create2DAnnotation(wsCall2DAnnotation: WSCall2DAnnotation) {
        val texture = wsCall2DAnnotation.texture!!
        val color = wsCall2DAnnotation.color!!

        val animation2d =
            Rectangle.builder().setPivotAlignment(Align.CENTER).setSize(1f, 1f)
                .setTexture(shareTextureManager.get2DTextureId(texture, color))
                .setHasTexture()
                .build().apply {
                    // blink, thumbUp and thumbDown get the same endless ScalingAnimation(0.8, 1,
                    // 500) with accelerate-decelerate easing; the two rotate kinds turn about Z
                    // with opposite signs; any other texture gets no animation and no shader call
                    // here.
                    when (wsCall2DAnnotation.texture) {
                        WSCall2DAnnotation.Texture.blink -> {
                            var watersplash =
                                ScalingAnimation(0.8f, 1f, 500f)
                            watersplash.setInfinite(true)
                            watersplash.setInterpolator(AccelerateDecelerateInterpolator())
                            this.setAnimation(watersplash)
                            this.modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)

                        }

                        WSCall2DAnnotation.Texture.rotateLeft -> {
                            this.setAnimation(AxisRotationAnimation(150f, Axis.Z))
                            this.modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
                        }

                        WSCall2DAnnotation.Texture.rotateRight -> {
                            this.setAnimation(AxisRotationAnimation(-150f, Axis.Z))
                            this.modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
                        }

                        WSCall2DAnnotation.Texture.thumbUp -> {
                            var watersplash =
                                ScalingAnimation(0.8f, 1f, 500f)
                            watersplash.setInfinite(true)
                            watersplash.setInterpolator(AccelerateDecelerateInterpolator())
                            this.setAnimation(watersplash)
                            this.modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
                        }

                        WSCall2DAnnotation.Texture.thumbDown -> {
                            var watersplash =
                                ScalingAnimation(0.8f, 1f, 500f)
                            watersplash.setInfinite(true)
                            watersplash.setInterpolator(AccelerateDecelerateInterpolator())
                            this.setAnimation(watersplash)
                            this.modelParams.setShader(Shaders.DEFAULT_TEXTURE_SHADER)
                        }

                        else -> {}
                    }
                }

        animation2d.relativePosition =
            de.gartania.share.base.annotation.primitive.Vector2(
                wsCall2DAnnotation.x2d!!,
                wsCall2DAnnotation.y2d!!
            )

        // Positioned with the current zoom before entering the scene.
        setLiveAnnotationRelativePosition(animation2d)

        scene.addChild(animation2d, Scene.ModelType.ANNOTATIONS)

        listOfAnnotations.add(animation2d)
        // The marker is taken out of the scene after 2200 ms, on the main dispatcher in
        // GlobalScope.
        GlobalScope.launch(Dispatchers.Main) {
            delay(2200)
            scene.removeChild(animation2d, Scene.ModelType.ANNOTATIONS)
        }
    }

    /**
     * A message whose payload for its type is null is dropped without a log, and unknown types are
     * logged.
     */
    fun handleAnnotationMessage(wsCallAnnotation: WSCallAnnotation) {
        when (wsCallAnnotation.type) {
            WSCallAnnotation.WSAnnotationType.navigationGaze ->
                wsCallAnnotation.navigationGazeAnnotation?.also {
                    handleNavigationGazePointer(it)
                }

            WSCallAnnotation.WSAnnotationType.navigationWalk ->
                wsCallAnnotation.navigationWalkAnnotation?.also {
                    handleWalkAnnotation(
                        it
                    )
                }


            WSCallAnnotation.WSAnnotationType.sharedPointer ->
                wsCallAnnotation.sharedPointerAnnotation?.also {
                    handleSharedPointer(wsCallAnnotation.isFromMyUser, it)
                }


            WSCallAnnotation.WSAnnotationType.freehand ->
                wsCallAnnotation.freehandAnnotation?.also {
                    addStaticAnnotation(it)
                }

            WSCallAnnotation.WSAnnotationType.animation ->
                wsCallAnnotation.annotation?.also {
                    create2DAnnotation(it)
                }

            else -> Timber.i("Received an unsupported annotation type in AnnotationLayout")

        }

    }

    /**
     * Call after setZoomData, clearZoomData or updateScreenParams; only the two lists are
     * repositioned, while pointers keep their positions until their next message.
     */
    fun refreshLayout() {
        listOfAnnotations.forEach {
            setLiveAnnotationRelativePosition(it)
        }
        listOfStaticAnnotations.forEach {
            setStaticAnnotationRelativePosition(it)
        }
    }

    /**
     * Only stores the values; nothing is moved until refreshLayout or the next message.
     */
    fun updateScreenParams(videoWidth: Int, videoHeight: Int, verticalSize: Int) {
        this.verticalSize = verticalSize
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }

    fun userHasPlacedNavigationGazeAnnotations(userId: Int): Boolean {
        // True for any key, including one mapped to null.
        return gazeAnnotationsMap.containsKey(userId)
    }

    fun userHasPlacedNavigationWalkAnnotations(userId: Int): Boolean {
        return walkAnnotationsMap.containsKey(userId)
    }

    fun userHasPlacedSharedPointer(userId: Int): Boolean {
        return sharedPointersMap.containsKey(userId)
    }

    /**
     * Stores the zoom window and pivot; refreshLayout applies them to the listed annotations.
     */
    fun setZoomData(zoomData: WSZoomDataStop, zoomedPivot: Vector2) {
        this.zoomData = zoomData
        this.zoomedPivot = zoomedPivot
    }
}
