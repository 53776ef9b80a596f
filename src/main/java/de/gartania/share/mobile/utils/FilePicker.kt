/*
 * Lets a fragment get a content Uri from another app's picker or from the camera, and passes that
 * Uri to onSelectedFileListener. Every entry point builds an Intent and launches it through the
 * one launcher registered in init, whose callback reports the result. The capture methods first
 * create a FileProvider Uri for a file in the cache directory and store it in selectedURI, so the
 * callback can fall back to it when the camera returns no data Uri. When no app can handle an
 * Intent, a long toast is shown instead.
 */
package de.gartania.share.mobile.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import de.gartania.share.base.utility.getDateTimeStampString
import de.gartania.share.base.utility.getString
import de.gartania.share.mobile.R
import java.io.File

open class FilePicker(
    val fragment: Fragment,
    val onSelectedFileListener: (Uri) -> Unit,
) {
    companion object {
        const val REQUEST_TAKE_PHOTO = 0
        const val REQUEST_TAKE_VIDEO = 1
        const val REQUEST_CODE_SELECT_IMAGE = 2
        const val REQUEST_CODE_SELECT_VIDEO = 3
        const val REQUEST_CODE_SELECT_FILE = 4
    }

    private var selectedFile: File? = null
    private var selectedURI: Uri? = null

    var resultLauncher: ActivityResultLauncher<Intent>

    init {
        // Registered during construction because registerForActivityResult must be called before
        // the fragment is started, so a FilePicker has to be created while the fragment is being
        // set up.
        resultLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {

                    // Picker apps return the chosen Uri in the result Intent, but a camera writing
                    // to EXTRA_OUTPUT may not, so selectedURI then keeps the Uri set by takePhoto
                    // or recordVideo.
                    if(result?.data?.data != null)
                        selectedURI = result?.data?.data!!

                    selectedURI?.let { onSelectedFileListener(it) }
                }
            }
    }

    private fun getFile(
        fileName: String,
        extension: String
    ): File = File(fragment.requireContext().cacheDir, "$fileName.$extension")

    /**
     * The authority must match a FileProvider declared for this package with a path that covers
     * cacheDir, otherwise FileProvider throws IllegalArgumentException.
     */
    private fun getUriForFile(file: File) = FileProvider.getUriForFile(
        fragment.requireContext(),
        fragment.requireContext().packageName + ".provider",
        file
    )

    private fun selectContent(
        mimeType: String,
        requestCode: Int
    ) {
        val intent = Intent().also {
            it.type = mimeType
            it.action = Intent.ACTION_GET_CONTENT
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
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun recordVideo(
        fileName: String = "video_${getDateTimeStampString()}",
        extension: String = "mp4"
    ) {
        selectedFile = getFile(fileName, extension)
        selectedFile?.let { selectedURI = getUriForFile(it) }

        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            putExtra(MediaStore.EXTRA_OUTPUT, selectedURI)
            // A value of 1 asks for high quality video, and 0 would ask for low.
            putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        }
        try {
            resultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                fragment.requireContext(),
                getString(R.string.error_select_file),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun selectFile() = selectContent(
        "*/*",
        REQUEST_CODE_SELECT_FILE
    )

    fun selectImageFile() = selectContent(
        "image/*",
        REQUEST_CODE_SELECT_IMAGE
    )

    fun selectVideoFile() = selectContent(
        "video/*",
        REQUEST_CODE_SELECT_VIDEO
    )

    fun takePhoto(
        fileName: String = "image_${getDateTimeStampString()}",
        extension: String = "jpg"
    ) {
        selectedFile = getFile(fileName, extension)
        selectedFile?.let { selectedURI = getUriForFile(it) }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            putExtra(MediaStore.EXTRA_OUTPUT, selectedURI)
        }
        try {
            resultLauncher.launch(intent)

        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                fragment.requireContext(),
                getString(R.string.error_select_file),
                Toast.LENGTH_LONG
            ).show()

        }
    }
}
