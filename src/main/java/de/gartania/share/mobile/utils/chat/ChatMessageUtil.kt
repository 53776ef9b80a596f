/*
 * Chooses chat bubble colours by two tests: whether the message is deleted, and whether the
 * signed-in user sent it. The @ColorInt helpers resolve the matching resource id through the
 * application context; the @ColorRes helpers return the id itself. setThumbnail scales a bitmap to
 * the usable window size and sets it as the image view's minimum size.
 */
package de.gartania.share.mobile.utils.chat

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.mobile.R
import kotlin.math.roundToInt

/**
 * The deleted check comes first, so a deleted message sent by the current user still gets the gray
 * background, not the accent colour.
 */
fun getChatMessageBackgroundColor(messageEntity: MessageEntity, self: SelfEntity): ColorStateList? {
    return ContextCompat.getColorStateList(
        ShareApp.context,
        when {
            messageEntity.isDeleted() -> R.color.lightest_gray
            messageEntity.isLoginUserSendingMessage(self) -> R.color.shareColorAccent
            else -> R.color.share_white
        }
    )
}

/**
 * Unlike the background and text colours, the link colour ignores the deleted state.
 */
@ColorInt fun getChatMessageLinkColor(messageEntity: MessageEntity, self: SelfEntity): Int {
    return when {
        messageEntity.isLoginUserSendingMessage(self) -> ContextCompat.getColor(
            ShareApp.context,
            R.color.share_white
        )
        else -> ContextCompat.getColor(ShareApp.context, R.color.shareColorAccent)
    }
}

@ColorInt fun getChatMessageProgressColor(messageEntity: MessageEntity, self: SelfEntity): Int {
    return ContextCompat.getColor(ShareApp.context, getChatMessageProgressColorResId(messageEntity, self))
}

@ColorRes
fun getChatMessageProgressColorResId(messageEntity: MessageEntity, self: SelfEntity): Int {
    return when {
        messageEntity.isLoginUserSendingMessage(self) -> R.color.share_white
        else -> R.color.shareColorAccent
    }
}

@ColorInt fun getChatMessageTextColor(messageEntity: MessageEntity, self: SelfEntity): Int {
    return ContextCompat.getColor(ShareApp.context, getChatMessageTextColorResId(messageEntity,self))
}

@ColorRes
fun getChatMessageTextColorResId(messageEntity: MessageEntity, self: SelfEntity): Int {
    return when {
        messageEntity.isDeleted() -> R.color.medium_gray
        messageEntity.isLoginUserSendingMessage(self) -> R.color.share_white
        else -> R.color.share_black
    }
}

/**
 * A message counts as the user's own only when the sender id equals the self id.
 */
fun MessageEntity.isLoginUserSendingMessage(self: SelfEntity): Boolean {
    return sender.id == self.id
}

/**
 * Does nothing unless the view's context is an Activity; in that case the bitmap is not set at
 * all.
 */
fun setThumbnail(iv: ImageView, bitmap: Bitmap) {
    if (iv.context is Activity) {
        // From API 30 the size is the window bounds minus navigation bar and display cutout
        // insets; older versions use the display size.
        val windowSize: Point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (iv.context as Activity).windowManager.currentWindowMetrics
            val windowInsets = windowMetrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
            )
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val bounds = windowMetrics.bounds
            Point(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
        }
        else {
            Point().also { (iv.context as Activity).windowManager.defaultDisplay.getSize(it) }
        }

        // Portrait: fit to 75% of the width; landscape: fit to 60% of the height
        val scale = if (windowSize.y > windowSize.x) windowSize.x * 7.5f / 10 else windowSize.y * 6f / 10
        // Portrait matches the bitmap width to the target and landscape matches its height. For
        // example, a 1080x1920 window gives 810; a 400x300 bitmap then scales by 2.025 to 810x608.
        // A 1920x1080 window gives 648, and the same bitmap scales by 2.16 to 864x648.
        val ivScale = scale / if (windowSize.y > windowSize.x) bitmap.width else bitmap.height
        val ivWidth = (ivScale * bitmap.width).roundToInt()
        val ivHeight = (ivScale * bitmap.height).roundToInt()

        // Set as minimums, so the layout can still make the view larger but not smaller than the
        // scaled size.
        iv.minimumWidth = ivWidth
        iv.minimumHeight = ivHeight
        iv.setImageBitmap(bitmap)
    }
}
