/*
 * Shows a popup of buttons for attaching a photo, video or document to a chat message, and passes
 * the captured or picked content to ChatsViewModel. Show and hide events from the view model open
 * and close the popup. Each button launches a camera or content-picker intent through one shared
 * result launcher, and its callback hands the returned Uri to the view model. Before a camera
 * launch, a cache-file Uri is stored with setChatMessageUri. Where the popup appears depends on
 * whether ChatScreenSizeManger reports the keyboard as open.
 */
package de.gartania.share.mobile.utils.chat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.utility.getDateTimeStampString
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.FilePickerDialog
import de.gartania.share.mobile.utils.IconButton
import java.io.File

class ChatFilePickerDialog(
    private val fragment: Fragment,
    private val chatsViewModel: ChatsViewModel,
    private val parentView: View,
) : FilePickerDialog(fragment.requireContext()) {
    /**
     * These flags are read on every show to decide which buttons are visible. All of them start
     * false, so the owner must set the wanted ones before the popup opens.
     */
    var isAbleToTakePhoto = false
    var isAbleToTakeVideo = false
    var isAbleToUploadImage = false
    var isAbleToUploadVideo = false
    var isAbleToUploadDocument = false
    private lateinit var takePhotoButton: IconButton
    private lateinit var takeVideoButton: IconButton
    private lateinit var uploadDocumentButton: IconButton
    private lateinit var uploadImageButton: IconButton
    private lateinit var uploadVideoButton: IconButton
    private lateinit var chatScreenSizeManger: ChatScreenSizeManger
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Construct this after the fragment's view exists, because viewLifecycleOwner is read here. It
     * must also be built before the fragment is started, because registerForActivityResult must be
     * called by then. The size manager and buttons are created before the observers, so a show
     * event never reaches an uninitialized lateinit.
     */
    init {
        // This throws ClassCastException unless the fragment's context is an Activity.
        chatScreenSizeManger = ChatScreenSizeManger(context as Activity)
        setTakePhotoButton()
        setTakeVideoButton()
        setUploadImageButton()
        setUploadVideoButton()
        setUploadDocumentButton()
        observeShowFilePickerDialog()
        resultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Uri? = result.data?.data
                // Pickers return the chosen Uri here. When none comes back, which can happen for
                // captures written to EXTRA_OUTPUT, the no-argument createChatMessageFile runs
                // instead.
                if (data != null) {
                    chatsViewModel.setChatMessageUri(data)
                    chatsViewModel.createChatMessageFile(data)
                } else chatsViewModel.createChatMessageFile()
            }
        }
    }

    /**
     * Only builds a path in the cache directory and does not create the file. For example,
     * "video_" plus a timestamp and the extension "mp4" gives cacheDir/video_<timestamp>.mp4.
     */
    private fun getFile(fileName: String, extension: String): File {
        return File(context.cacheDir, "$fileName.$extension")
    }

    /**
     * getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
     * packageName + ".provider" covers the cache directory.
     */
    private fun getUri(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            file
        )
    }

    private fun observeShowFilePickerDialog() {
        chatsViewModel.showFilePickerDialog.observe(
            fragment.viewLifecycleOwner,
            EventObserver { show() })
        chatsViewModel.hideFilePickerDialog.observe(
            fragment.viewLifecycleOwner,
            EventObserver { dismiss() })
    }

    /**
     * Reserves a timestamped mp4 file, records its Uri in the view model, then asks a camera app
     * to write the recording to that file.
     */
    private fun recordVideo() {
        val videoFile = getFile("video_" + getDateTimeStampString(), "mp4")
        val fileUri = getUri(videoFile)
        chatsViewModel.setChatMessageUri(fileUri)

        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        }
        try {
            resultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                fragment.requireContext(),
                getString(R.string.error_select_file),
                LENGTH_LONG
            ).show()
        }
    }

    private fun selectContent(type: String, requestCode: Int) {
        val intent = Intent().apply {
            this.type = type
            action = Intent.ACTION_GET_CONTENT
        }
        try {
            resultLauncher.launch(
                Intent.createChooser(
                    intent,
                    fragment.requireContext().getText(R.string.select_file)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                fragment.requireContext(),
                getString(R.string.error_select_file),
                LENGTH_LONG
            ).show()
        }
    }

    private fun setButtonVisibility(button: IconButton, isVisible: Boolean) {
        // GONE removes a disabled button from the layout instead of leaving an empty gap.
        button.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setButtonsVisibility() {
        setButtonVisibility(takePhotoButton, isAbleToTakePhoto)
        setButtonVisibility(takeVideoButton, isAbleToTakeVideo)
        setButtonVisibility(uploadImageButton, isAbleToUploadImage)
        setButtonVisibility(uploadVideoButton, isAbleToUploadVideo)
        setButtonVisibility(uploadDocumentButton, isAbleToUploadDocument)
    }

    /**
     * Each setter builds a button from its colors, icon and label through setIconButton, with the
     * click action as the last argument, and keeps it for later visibility changes.
     */
    private fun setTakePhotoButton() {
        takePhotoButton = setIconButton(
            R.color.share_white,
            R.color.share_black,
            R.drawable.ic_shutter,
            R.string.take_photo,
            ::takePhoto
        )
    }

    private fun setTakeVideoButton() {
        takeVideoButton = setIconButton(
            R.color.share_white,
            R.color.share_black,
            R.drawable.ic_camcorder,
            R.string.record_video,
            ::recordVideo
        )
    }

    private fun setUploadDocumentButton() {
        uploadDocumentButton = setIconButton(
            R.color.share_white,
            R.color.share_black,
            R.drawable.ic_document_default,
            R.string.file
        ) { selectContent("*/*", REQUEST_CODE_SELECT_FILE) }
    }

    private fun setUploadImageButton() {
        uploadImageButton =
            setIconButton(
                R.color.share_white,
                R.color.share_black,
                R.drawable.ic_image,
                R.string.photo
            ) { selectContent("image/*", REQUEST_CODE_SELECT_IMAGE) }
    }

    private fun setUploadVideoButton() {
        uploadVideoButton =
            setIconButton(
                R.color.share_white,
                R.color.share_black,
                R.drawable.ic_video,
                R.string.video
            ) { selectContent("video/*", REQUEST_CODE_SELECT_VIDEO) }
    }

    /**
     * Button visibility is refreshed first. With the keyboard open, the popup fills the keyboard's
     * height; otherwise it sits over the send layout with wrapped height.
     */
    private fun show() {
        setButtonsVisibility()
        if (chatScreenSizeManger.isKeyboardShowing()) showDialogUnderSendLayout()
        else showDialogOnSendLayout()
    }

    /**
     * This is the floating look: an elevated card on a transparent background, with outside clicks
     * enabled, at full screen width.
     */
    private fun showDialogOnSendLayout() {
        setCardViewElevation(2f)
        setBackGroundColor(R.color.transparent_color)
        enableOutlineClickListener()
        show(
            parentView,
            0f,
            0f,
            chatScreenSizeManger.deviceScreenSize.x, WRAP_CONTENT
        )
    }

    /**
     * This is a flat panel that replaces the keyboard area: no elevation, a white background,
     * outside clicks disabled, and a size of screen width by keyboard height.
     */
    private fun showDialogUnderSendLayout() {
        setCardViewElevation(0f)
        setBackGroundColor(R.color.share_white)
        disableOutlineClickListener()
        val displayWidth = chatScreenSizeManger.deviceScreenSize.x
        show(
            parentView,
            0f,
            0f,
            displayWidth,
            chatScreenSizeManger.getKeyboardHeight()
        )
    }

    /**
     * Follows the same flow as recordVideo, but with a timestamped jpg file and the image-capture
     * action.
     */
    private fun takePhoto() {
        val photoFile = getFile("image_" + getDateTimeStampString(), "jpg")
        val fileUri = getUri(photoFile)
        chatsViewModel.setChatMessageUri(fileUri)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        }
        try {
            resultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                fragment.requireContext(),
                getString(R.string.error_select_file),
                LENGTH_LONG
            ).show()
        }
    }

    /**
     * These are the request codes for each kind of pick; the select codes are the ones the upload
     * buttons pass to selectContent.
     */
    companion object {
        const val REQUEST_TAKE_PHOTO = 0
        const val REQUEST_TAKE_VIDEO = 1
        const val REQUEST_CODE_SELECT_IMAGE = 2
        const val REQUEST_CODE_SELECT_VIDEO = 3
        const val REQUEST_CODE_SELECT_FILE = 4
    }
}
