/*
 * A custom RelativeLayout that inflates a data-bound layout for one image chat message and loads
 * its thumbnail. set() binds the message, the current user and the view models into the layout. It
 * then starts a Picasso load whose result goes to a Target held by this view. That Target sizes
 * the image through setThumbnail and hides the loading spinner.
 */
package de.gartania.share.mobile.utils.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.ChatMessageImageViewBinding

class ChatMessageImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    private val binding: ChatMessageImageViewBinding =
        ChatMessageImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept in a field because Picasso holds Targets only weakly, so a Target created inline could
     * be garbage-collected before the load finishes.
     */
    private val targetThumbnail: Target = object : Target {
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            // On failure the placeholder set in onPrepareLoad stays visible; only the spinner is
            // removed.
            binding.pbChatMessageImageViewLoading.visibility = GONE
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            setThumbnail(binding.ivChatMessageImageViewThumbnail, bitmap)
            binding.pbChatMessageImageViewLoading.visibility = GONE
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            binding.ivChatMessageImageViewThumbnail.setImageDrawable(placeHolderDrawable)
        }
    }

    fun set(
        messageEntity: MessageEntity?,
        chatsViewModel: ChatsViewModel?,
        fileViewModel: FileViewModel?,
        lifecycleOwner: LifecycleOwner?
    ) {
        // If any argument is null the method returns without binding, so the view keeps whatever
        // it showed before.
        if (messageEntity == null || chatsViewModel == null || fileViewModel == null || lifecycleOwner == null)
            return

        binding.messageEntity = messageEntity
        binding.self = chatsViewModel.sessionManager.self
        binding.chatsViewModel = chatsViewModel
        binding.fileViewModel = fileViewModel
        binding.lifecycleOwner = lifecycleOwner

        // A message without a thumbnail starts no load and leaves the spinner visibility
        // unchanged.
        messageEntity.thumbnail?.let {
            binding.pbChatMessageImageViewLoading.visibility = VISIBLE
            chatsViewModel.picasso.load(it).placeholder(R.drawable.ic_document_default).into(targetThumbnail)
        }
        // Applies the new binding variables immediately rather than on the next frame, so a
        // recycled view does not briefly show the previous message.
        binding.executePendingBindings()
    }
}
