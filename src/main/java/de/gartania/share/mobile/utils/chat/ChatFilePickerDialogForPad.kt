/*
 * Shows a pad-style file picker for the chat screen and turns the chosen source into a chat
 * message file through ChatsViewModel. Construction wires the five base-class buttons to camera
 * capture or content selection, subscribes to the view model's show and hide events, and registers
 * one activity-result launcher that every button shares. Camera paths create a cache file, expose
 * it through FileProvider and store its Uri in the view model before launching. Picker paths get
 * their Uri back in the result instead. Each show reapplies the isAbleTo flags to the buttons and
 * places the dialog according to whether the keyboard is open.
 */
package de.gartania.share.mobile.utils.chat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.utility.getDateTimeStampString
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.FilePickerDialogForPad
import java.io.File

class ChatFilePickerDialogForPad(
    private val fragment: Fragment,
    private val chatsViewModel: ChatsViewModel,
    private val parentView: View
) : FilePickerDialogForPad(fragment.requireContext()) {
    companion object {
        const val REQUEST_TAKE_PHOTO = 0
        const val REQUEST_TAKE_VIDEO = 1
        const val REQUEST_CODE_SELECT_IMAGE = 2
        const val REQUEST_CODE_SELECT_VIDEO = 3
        const val REQUEST_CODE_SELECT_FILE = 4
    }

    /**
     * These flags decide which buttons appear. All start false, so the caller must enable the
     * wanted ones, and they are read again on every show.
     */
    var isAbleToTakePhoto = false
    var isAbleToTakeVideo = false
    var isAbleToUploadImage = false
    var isAbleToUploadVideo = false
    var isAbleToUploadDocument = false

    /**
     * The cast throws ClassCastException unless the fragment's context is an Activity. The manager
     * supplies keyboard state, keyboard height and screen width for placement.
     */
    private var chatScreenSizeManger =
        ChatScreenSizeManger(context as Activity)

    private lateinit var takePhotoButton: CardView

    private lateinit var takeVideoButton: CardView

    private lateinit var uploadImageButton: CardView

    private lateinit var uploadVideoButton: CardView

    private lateinit var uploadDocumentButton: CardView

    /**
     * Assigned in init rather than at declaration. The button callbacks built in setButtons read
     * it only when clicked, and by then it is set.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>

    init {
        setButtons()
        observeShowFilePickerDialog()
        // registerForActivityResult must be called before the fragment reaches STARTED, so
        // building this dialog later throws IllegalStateException.
        resultLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                // Non-OK results, such as a cancel, are dropped. Content pickers return the chosen
                // Uri in the result intent. Camera captures write to EXTRA_OUTPUT and may return
                // no data Uri, so the null branch depends on the Uri that takePhoto or recordVideo
                // stored before launching.
                when(result.data?.data) {
                    null -> {
                        chatsViewModel.createChatMessageFile()
                    }
                    else -> {
                        // The !! cannot fail here, because this branch runs only when data?.data
                        // was non-null.
                        val uri: Uri = result.data?.data!!
                        chatsViewModel.setChatMessageUri(uri)
                        chatsViewModel.createChatMessageFile(uri)
                    }
                }
            }
        }
    }

    /**
     * Builds a path without creating the file on disk. For example, "image_<stamp>" and "jpg" give
     * cacheDir/image_<stamp>.jpg.
     */
    private fun getFile(fileName: String, extension: String): File {
        val mediaStorageDir = context.cacheDir
        return File(mediaStorageDir, "$fileName.$extension")
    }

    private fun getUri(file: File): Uri {
        // FileProvider throws IllegalArgumentException unless a provider with the authority
        // <packageName>.provider is declared and its paths cover the cache directory.
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    /**
     * Configures observers for events to toggle visibility of the file picker dialog and observes these events to
     * show or hide the dialog accordingly.
     */
    private fun observeShowFilePickerDialog() {
        // fragment.viewLifecycleOwner throws if the fragment has no view yet. Both observers stop
        // together with the fragment's view.
        chatsViewModel.showFilePickerDialog.observe(fragment.viewLifecycleOwner, EventObserver {
            show()
        })

        chatsViewModel.hideFilePickerDialog.observe(fragment.viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }

    /**
     * Follows the same flow as takePhoto. EXTRA_VIDEO_QUALITY 1 requests high quality.
     */
    private fun recordVideo() {
        val videoFile = getFile("video_${getDateTimeStampString()}","mp4")
        val videoUri = getUri(videoFile)
        chatsViewModel.setChatMessageUri(videoUri)

        Intent(MediaStore.ACTION_VIDEO_CAPTURE).also { takeVideoIntent ->
            takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            // When no app handles the intent, launch throws ActivityNotFoundException and a toast
            // appears. The Uri stored above stays set.
            try {
                resultLauncher.launch(takeVideoIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(fragment.requireContext(), getString(R.string.error_select_file), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun selectContent(mimeType: String, requestCode: Int) {
        val intentContentSelection = Intent()
        intentContentSelection.type = mimeType
        intentContentSelection.action = Intent.ACTION_GET_CONTENT
        try {
            resultLauncher.launch(Intent.createChooser(intentContentSelection, fragment.requireContext().getText(R.string.select_file)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), getString(R.string.error_select_file), Toast.LENGTH_LONG).show()
        }
    }

    private fun setButtonVisibility(view: CardView, isVisible: Boolean) {
        // GONE rather than INVISIBLE, so hidden buttons take no space in the dialog.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each base-class setter takes the click action and returns its CardView. The CardView is kept
     * so that visibility can change later.
     */
    private fun setButtons() {
        takePhotoButton = setTakePhotoButton(::takePhoto)
        takeVideoButton = setTakeVideoButton(::recordVideo)
        uploadImageButton = setUploadImageButton {
            selectContent("image/*", REQUEST_CODE_SELECT_IMAGE)
        }
        uploadVideoButton = setUploadVideoButton {
            selectContent("video/*", REQUEST_CODE_SELECT_VIDEO)
        }
        uploadDocumentButton = setUploadDocumentButton {
            selectContent("*/*", REQUEST_CODE_SELECT_FILE)
        }
    }


    private fun setButtonsVisibility() {
        setButtonVisibility(takePhotoButton, isAbleToTakePhoto)
        setButtonVisibility(takeVideoButton, isAbleToTakeVideo)
        setButtonVisibility(uploadImageButton, isAbleToUploadImage)
        setButtonVisibility(uploadVideoButton, isAbleToUploadVideo)
        setButtonVisibility(uploadDocumentButton, isAbleToUploadDocument)
    }


    private fun show() {
        // Visibility is refreshed first, so flag changes made since the last show take effect
        // before the dialog appears.
        setButtonsVisibility()
        if (chatScreenSizeManger.isKeyboardShowing()) {
            showDialogUnderSendLayout()
        } else {
            showDialogOnSendLayout()
        }
    }

    /**
     * Used when no keyboard is open. It passes parentView, offsets 0 and 0, the full screen width
     * and WRAP_CONTENT height to the base-class show.
     */
    private fun showDialogOnSendLayout() {
        setBackGroundColor(R.color.transparent_color)
        enableOutlineClickListener()
        show(
            parentView,
            0f,
            0f,
            chatScreenSizeManger.deviceScreenSize.x,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun showDialogUnderSendLayout() {
        setBackGroundColor(R.color.transparent_color)
        enableOutlineClickListener()
        val keyboardHeight = chatScreenSizeManger.getKeyboardHeight()
        val layoutViewAddButtonHeight =
            context.resources.getDimension(R.dimen.dialog_file_picker_pad_icon_diameter)
        // The offset is the keyboard height plus the icon diameter in pixels. For example, a 700
        // px keyboard and a 120 px diameter give 820f, which is passed as the third argument.
        val xOffset = keyboardHeight + layoutViewAddButtonHeight
        show(
            parentView,
            0f,
            xOffset,
            chatScreenSizeManger.deviceScreenSize.x,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Launches the camera to take a picture that is written to a file in the cache directory.
     */
    private fun takePhoto() {
        // The timestamped name keeps captures apart. The Uri is stored before launch so that the
        // result callback can use it.
        val photoFile = getFile("image_${getDateTimeStampString()}","jpg")
        val photoUri = getUri(photoFile)
        chatsViewModel.setChatMessageUri(photoUri)

        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            try {
                resultLauncher.launch(takePictureIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(fragment.requireContext(), getString(R.string.error_select_file), Toast.LENGTH_LONG).show()
            }
        }
    }
}
