/*
 * Shows a context menu for a chat message when ChatsViewModel signals it, and runs the chosen
 * action. The constructor registers two observers: one builds and shows a PopupMenuDialog anchored
 * to touchView, and the other dismisses it. Which entries appear depends on the message's content
 * type, its text and the view model's delete and download checks. Each entry dismisses the menu
 * before acting. The actions copy text to the clipboard, open the file with another app, download
 * it through FileViewModel, or delete the message.
 */
package de.gartania.share.mobile.utils.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.createFileEntity
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.PopupMenuDialog
import de.gartania.share.mobile.utils.TouchView
import timber.log.Timber

class ChatMessagePopupDialog(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val chatsViewModel: ChatsViewModel,
    private val fileViewModel: FileViewModel,
    private val touchView: TouchView,
) {
    /**
     * Holds the menu currently shown, so the hide event can dismiss it; replaced on each
     * successful show.
     */
    private var popupMenuDialog: PopupMenuDialog? = null

    init {
        with(chatsViewModel) {
            showChatMessagePopupDialog.observe(lifecycleOwner) { messageEntity ->
                messageEntity?.let { show(it) }
            }

            // Wrapped in EventObserver, so each hide event is handled once.
            hideChatMessagePopupDialog.observe(lifecycleOwner, EventObserver {
                popupMenuDialog?.dismiss()
                popupMenuDialog = null
            })
        }
    }

    private fun copyChatMessage(content: String?) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("Copied Chat Message", content)
        )
        // The confirmation toast is shown only up to API 30; on newer versions the copy happens
        // silently from this code's side.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            Toast.makeText(context, getString(R.string.text_copied), Toast.LENGTH_LONG).apply {
                setPosition(this, context)
                show()
            }
        }
    }

    /**
     * Runs as two chained asynchronous steps on the lifecycle scope: first resolve the file
     * entity, then insert it into the database, then record its id and save it. A lookup failure
     * is reported through chatsViewModel.setError, but an insert failure is only logged.
     */
    private fun downloadFile(messageEntity: MessageEntity) {
        fileViewModel.getFileEntity(lifecycleOwner.lifecycleScope, messageEntity) { either ->
            if (either is Either.Success) {
                fileViewModel.insertFileEntityIntoDB(lifecycleOwner.lifecycleScope, either.data!!) {
                    if (it is Either.Success) {
                        fileViewModel.setFileId(it.data?.id!!)
                        fileViewModel.saveFileTo(it.data!!)
                    } else if (it is Either.Error) {
                        Timber.e("Something went wrong")
                    }
                }
            } else if (either is Either.Error) {
                chatsViewModel.setError(either.exception)
            }
        }
    }

    private fun openWith(messageEntity: MessageEntity) {
        val fileEntity = messageEntity.createFileEntity().apply {
            // Asks for the file to be written with its extension, so the receiving app can
            // recognise the type.
            saveWithExtension = true
        }
        fileViewModel.openFileWith(fileEntity)
    }

    private fun show(messageEntity: MessageEntity) {
        // A null window token means the anchor view is not attached to a window, so no menu is
        // built and the previous popupMenuDialog reference is kept.
        if (touchView.windowToken != null) {
            // The dialog's callback reports to the view model rather than clearing state here, so
            // hiding always passes through the hide event observed in init.
            popupMenuDialog = PopupMenuDialog(context) {
                chatsViewModel.hideChatMessagePopupDialog(messageEntity)
            }

            val copyTextAvailable = !messageEntity.content.isNullOrEmpty()
            val deleteEntryAvailable = chatsViewModel.isChatMessageAbleToDelete(messageEntity)
            val downloadAvailable = chatsViewModel.isChatMessageAbleToDownload(messageEntity)
            popupMenuDialog?.apply {
                // Every non-text message gets "Open with", whether or not the other entries are
                // available.
                if (messageEntity.contentType != ContentType.TEXT) {
                    setMenuItem(R.drawable.ic_open_in, getString(R.string.open_with)) {
                        dismiss()
                        openWith(messageEntity)
                    }
                }
                if (copyTextAvailable) {
                    setMenuItem(R.drawable.ic_copy, getString(R.string.copy_text)) {
                        dismiss()
                        copyChatMessage(messageEntity.content)
                    }
                }

                if (downloadAvailable) {
                    setMenuItem(R.drawable.ic_download, getString(R.string.download)) {
                        dismiss()
                        downloadFile(messageEntity)
                    }
                }

                if (deleteEntryAvailable) {
                    setMenuItem(R.drawable.ic_trashcan, getString(R.string.delete), R.color.share_red) {
                        dismiss()
                        chatsViewModel.deleteChatMessage(messageEntity)
                    }
                }

                // "Open with" alone does not make the menu appear. For example, a non-text message
                // with empty content that can be neither deleted nor downloaded gets no popup at
                // all.
                if (copyTextAvailable || deleteEntryAvailable || downloadAvailable)
                    showWithAnim(touchView)
            }
        }
    }

    /**
     * Dismisses without clearing popupMenuDialog; only the hide event resets it to null.
     */
    fun dismiss() = popupMenuDialog?.dismiss()
}
