/*
 * Shows a file attachment inside a chat message by inflating a data-binding layout into itself.
 * set feeds that layout the message, the current self entity, an optional FileViewModel and a
 * lifecycle owner. It then tints the file icon and the progress bar from the message and self, and
 * runs the bindings at once.
 */
package de.gartania.share.mobile.utils.chat

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.LifecycleOwner
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.databinding.ChatMessageFileViewBinding

class ChatMessageFileView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * This initializer runs after whichever super constructor was called, so every constructor
     * inflates the layout and attaches it to this view.
     */
    private val binding =
        ChatMessageFileViewBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * The icon takes the message text color. The progress drawable is tinted with SRC_IN, which
     * keeps its alpha and replaces its color.
     */
    private fun setFileInfoColor(messageEntity: MessageEntity, self: SelfEntity) {
        val fileInfoColor = getChatMessageTextColor(messageEntity, self)
        val progressStatusColor = getChatMessageProgressColor(messageEntity, self)

        binding.ivChatMessageFileIcon.setColorFilter(fileInfoColor)

        // BlendMode and BlendModeColorFilter exist only from API 29, so older devices build the
        // filter through the compat factory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.pbChatMessageFileLoadingStatus.progressDrawable.colorFilter =
                BlendModeColorFilter(progressStatusColor, BlendMode.SRC_IN)
        } else {
            binding.pbChatMessageFileLoadingStatus.progressDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    progressStatusColor,
                    BlendModeCompat.SRC_IN
                )
            )
        }
    }

    fun set(
        messageEntity: MessageEntity?,
        chatsViewModel: ChatsViewModel?,
        fileViewModel: FileViewModel?,
        lifecycleOwner: LifecycleOwner?
    ) {
        // fileViewModel may be null and is still assigned. A null in any of the other three leaves
        // the view unchanged.
        if (messageEntity == null || chatsViewModel == null || lifecycleOwner == null)
            return
        binding.messageEntity = messageEntity
        binding.self = chatsViewModel.sessionManager.self
        binding.fileViewModel = fileViewModel
        binding.lifecycleOwner = lifecycleOwner

        // The !! throws NullPointerException when the session has no self, after binding.self has
        // already been assigned.
        val self = chatsViewModel.sessionManager.self!!
        setFileInfoColor(messageEntity, self)
        // Applies the variables now rather than on the next frame, so a reused view shows the new
        // message at once.
        binding.executePendingBindings()
    }
}
