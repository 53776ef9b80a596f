/*
 * Lets the user answer one workflow step with a photo, either taken with CameraX or picked through
 * a file picker, and passes the resulting file and its media type to the workflow view model to
 * finish the step; a delete button skips the step instead. onCreateView creates the binding and
 * then starts the camera, wires the buttons, creates the picker and registers observers. Every
 * chosen, captured or cached image is written to photoFeedbackViewModel.photoUri, and its observer
 * switches between the live preview with capture buttons and the result image with the submit
 * panel. onResume and onPause bracket step execution and ask for cached media for the step.
 */
package de.gartania.share.mobile.fragments.content

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.fragment.navArgs

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.utility.getFileName
import de.gartania.share.base.utility.getISODateTime
import de.gartania.share.base.viewmodel.PhotoFeedbackViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.databinding.FragmentWorkflowPhotoFeedbackBinding
import de.gartania.share.mobile.utils.FilePicker
import de.gartania.share.mobile.utils.activityViewModelProvider

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import timber.log.Timber

class WorkflowPhotoFeedbackFragment : BaseFragment() {
    /**
     * Navigation arguments supplying the workflow, revision and step ids that every finish, skip
     * and media call uses.
     */
    val args: WorkflowPhotoFeedbackFragmentArgs by navArgs()

    //View Models
    val workflowViewModel by activityViewModelProvider<WorkflowViewModel>()
    val photoFeedbackViewModel by activityViewModelProvider<PhotoFeedbackViewModel>()

    lateinit var dataBinding: FragmentWorkflowPhotoFeedbackBinding

    /**
     * Stays null until the camera provider listener in startCamera has run, and takePhoto returns
     * early until then.
     */
    private var imageCapture: ImageCapture? = null

    private var filePicker: FilePicker? = null

    /**
     * Set only when bindToLifecycle succeeds, and toggleFlashlight returns early while it is null.
     */
    private var camera: Camera? = null

    private lateinit var outputDirectory: File
    private lateinit var cameraExecutor: ExecutorService

    /**
     * startCamera flips this before binding, so starting at FRONTCAMERA makes the first bind use
     * the back camera.
     */
    private var cameraState = CameraState.FRONTCAMERA

    enum class CameraState { FRONTCAMERA, BACKCAMERA }

    companion object {
        private const val TAG = "CameraXBasic"
        private const val REQUEST_CODE_PERMISSIONS = 10
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before startCamera, because the provider listener reads
        // dataBinding.viewFinder; the torch starts off.
        dataBinding = FragmentWorkflowPhotoFeedbackBinding.inflate(inflater).apply {
            photofeedbackViewmodel = photoFeedbackViewModel
            flashlightOn = false
        }

        startCamera()
        setupButtons()
        setFilePicker()
        setupObservers()
        return dataBinding.root
    }

    /**
     * Builds the upload type from the content resolver for content URIs, otherwise from the file
     * extension. The extension is taken only when a dot appears after the first character, so
     * "photo.Final.JPG" gives "JPG", looked up as "jpg" (image/jpeg), while ".jpg" or "photo" give
     * no extension.
     */
    private fun getMediaType(uri: Uri, filename: String): MediaType {
        var mimeType = ""
        val extension = if (filename.indexOf(".") > 0) {
            filename.substring(filename.lastIndexOf("."))
        } else {
            null
        }
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            mimeType = ShareApp.context.contentResolver.getType(uri).orEmpty()
        } else if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension.substring(1).lowercase(Locale.ROOT)
            ) ?: ""
        }
        // An unknown type leaves the string empty, which falls back to a generic binary type.
        return mimeType.toMediaTypeOrNull() ?: "application/octet-stream".toMediaType()
    }

    /**
     * Copies the picked content into the app cache under its bare file name and returns that copy.
     * The whole stream is read into memory before writing.
     */
    private fun saveWorkflowStepImage(mediaUri: Uri): File {
        val fileName = File(mediaUri.getFileName()!!).name
        val cacheDir = requireContext().cacheDir
        val output = File(cacheDir, fileName)
        // Only the last path segment is kept, and this check also rejects names such as ".." that
        // would resolve outside the cache directory, throwing IllegalArgumentException.
        require(output.canonicalFile.parentFile == cacheDir.canonicalFile) {
            "Invalid file name: $fileName"
        }

        val iStream: InputStream =
            requireContext().contentResolver.openInputStream(mediaUri)!!
        val inputData: ByteArray = iStream.readBytes()

        val os = FileOutputStream(output)
        os.write(inputData)
        iStream.close()
        os.flush()
        os.close()
        return output
    }

    private fun setFilePicker(){
        // The photo URI is published first so the preview shows the image, then the copy and its
        // media type are used to finish the current step.
        filePicker = FilePicker(this) { mediaUri ->
            photoFeedbackViewModel.photoUri.value = Event(mediaUri)
            val mediaFile = saveWorkflowStepImage(mediaUri)
            val mediaType = getMediaType(mediaUri, mediaFile.name)
            workflowViewModel.finishWorkflowExecutionStep(
                args.workflowId,
                args.workflowRevisionId,
                args.stepId,
                contentFile = mediaFile to mediaType
            )
        }
    }

    private fun setupButtons() {
        // Setup camera control buttons
        dataBinding.cameraCaptureButton.setOnClickListener { takePhoto() }
        // The torch button has no effect until a camera is bound.
        dataBinding.cameraTorchlightButton.setOnClickListener { toggleFlashlight() }
        // Switching the camera reuses startCamera, which flips cameraState and rebinds all use
        // cases.
        dataBinding.cameraSwitchButton.setOnClickListener { startCamera() }
        // Clearing the photo brings back the capture buttons through the photoUri observer, and
        // the step is skipped rather than finished.
        dataBinding.bDelete.setOnClickListener {
            photoFeedbackViewModel.photoUri.value = Event(null)
            workflowViewModel.skipWorkflowExecutionStep(args.workflowId, args.workflowRevisionId, args.stepId)
        }
        dataBinding.galleryButton.setOnClickListener {
            filePicker?.selectImageFile()
        }
    }

    private fun setupObservers(){
        // A non-null URI shows the result image and submit panel and hides the capture buttons; a
        // null URI reverses this. peekContent is used, so the Event is read without being
        // consumed.
        photoFeedbackViewModel.photoUri.observe(viewLifecycleOwner) { uriEvent ->
            // Photo is loaded
            if (uriEvent!!.peekContent() != null) {
                dataBinding.ivResult.setImageURI(uriEvent.peekContent())
                dataBinding.ivResult.setScaleType(ImageView.ScaleType.CENTER_CROP)
                dataBinding.ivResult.setVisibility(View.VISIBLE)
                dataBinding.clSubmit.setVisibility(View.VISIBLE)
                dataBinding.showButtons = false
            } else {
                dataBinding.ivResult.setImageURI(null)
                dataBinding.ivResult.setVisibility(View.INVISIBLE)
                dataBinding.clSubmit.setVisibility(View.INVISIBLE)
                dataBinding.showButtons = true
            }
        }

        // If the description height changes make sure the capture buttons aren't hidden
        // behind the description panel
        workflowViewModel.stepDescriptionVisible.observe(viewLifecycleOwner) { stepDescriptionVisible ->
            val params = (dataBinding.clCameraButtons.layoutParams as ConstraintLayout.LayoutParams)
            if (stepDescriptionVisible) {
                params.setMargins(0,0,0,workflowViewModel.descriptionHeight.value ?: 0)
            } else {
                params.setMargins(0,0,0,0)
            }
            dataBinding.clCameraButtons.layoutParams = params

            // If the User took a photo show send and retry buttons
            if (photoFeedbackViewModel.photoUri.value?.peekContent() != null) {
                if (stepDescriptionVisible) {
                    dataBinding.clSubmit.setVisibility(View.INVISIBLE)
                } else {
                    dataBinding.clSubmit.setVisibility(View.VISIBLE)
                }
            }
        }

        // Mirrors the margin logic above for height changes; both observers are needed because
        // either value can change on its own.
        workflowViewModel.descriptionHeight.observe(viewLifecycleOwner) { descriptionHeight ->
            val params = (dataBinding.clCameraButtons.layoutParams as ConstraintLayout.LayoutParams)
            if (workflowViewModel.stepDescriptionVisible.value == true) {
                params.setMargins(0,0,0,descriptionHeight ?: 0)
            } else {
                params.setMargins(0,0,0,0)
            }
            dataBinding.clCameraButtons.layoutParams = params
        }


        // Cached media for the step is shown as the result photo, and a null value resets the view
        // to the camera.
        workflowViewModel.executionMedia.observe(viewLifecycleOwner) { executionMedia ->
            photoFeedbackViewModel.photoUri.value = Event(executionMedia?.toUri())
        }

    }

    /**
     * Each call toggles the camera and rebinds the preview and a new ImageCapture on the main
     * thread once the provider future completes.
     */
    private fun startCamera() {
        when (cameraState) {
            CameraState.BACKCAMERA -> cameraState = CameraState.FRONTCAMERA
            CameraState.FRONTCAMERA -> cameraState = CameraState.BACKCAMERA
        }

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener(Runnable {
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(dataBinding.viewFinder.surfaceProvider)
                }

            imageCapture = ImageCapture.Builder()
                .build()

            val cameraSelector = when(cameraState) {
                CameraState.BACKCAMERA -> CameraSelector.DEFAULT_BACK_CAMERA
                CameraState.FRONTCAMERA -> CameraSelector.DEFAULT_FRONT_CAMERA
            }

            // unbindAll runs before binding so that switching cameras replaces the previous use
            // cases instead of adding to them.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture)

            } catch(exc: Exception) {
                // Binding failures are ignored
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * The result view is made visible before the imageCapture check, so it shows even if capture
     * is not ready yet.
     */
    private fun takePhoto() {
        dataBinding.ivResult.setVisibility(View.VISIBLE)
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create output file to hold the image
        val photoFile = File(
            requireContext().cacheDir,
            getISODateTime() + ".JPEG")

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .build()

        // Set up image capture listener, which is triggered after photo has been taken
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(requireContext()), object :
            ImageCapture.OnImageSavedCallback {
            // Capture errors are only logged; photoUri and the step stay unchanged.
            override fun onError(exc: ImageCaptureException) {
                Timber.e(exc)
            }

            // Runs on the main executor, so the LiveData is set directly, while finishing the step
            // is moved to the IO dispatcher and the description is hidden right away.
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                val savedUri = Uri.fromFile(photoFile)
                photoFeedbackViewModel.photoUri.value = Event(savedUri)
                val mediaType = "image/jpeg".toMediaTypeOrNull()!!
                GlobalScope.launch(Dispatchers.IO) {
                    workflowViewModel.finishWorkflowExecutionStep(
                        args.workflowId,
                        args.workflowRevisionId,
                        args.stepId,
                        contentFile = photoFile to mediaType
                    )
                }
                workflowViewModel.showStepDescription(false)
            }
        })
    }

    /**
     * Flips the bound flashlightOn flag, treating null as off, and applies the new value to the
     * torch.
     */
    private fun toggleFlashlight(){
        // Enable or disable the flashlight
        camera ?: return
        val flashlightOn = dataBinding.flashlightOn ?: false
        dataBinding.flashlightOn = !flashlightOn
        camera!!.cameraControl.enableTorch(dataBinding.flashlightOn ?: false)
    }

    /**
     * Step execution starts before cached media is requested for this step.
     */
    override fun onResume() {
        super.onResume()
        workflowViewModel.startStepExecution()

        //Try to retrieve media from execution cache
        val context = requireContext()
        workflowViewModel.getExecutionMedia(context, args.workflowId, args.workflowRevisionId, args.stepId)
    }

    /**
     * Execution is stopped before the superclass pause runs.
     */
    override fun onPause() {
        workflowViewModel.stopStepExecution()
        super.onPause()
    }
}
