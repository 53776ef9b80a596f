/*
 * Downloads the PDF attached to a workflow step and publishes where it was saved. loadPdf runs on
 * an IO coroutine in viewModelScope, so the work is cancelled when the ViewModel is cleared. For a
 * non-null PDF step with a content file, it asks the download use case for the file "<id>.pdf". On
 * success it posts two Uris and then sets doneLoading. In every other case nothing is posted.
 */
package de.gartania.share.base.viewmodel

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.usecases.DownloadPDFFromAPIUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PDFViewModel : ViewModel(), KoinComponent {

    val downloadPdfFromAPIUseCase by inject<DownloadPDFFromAPIUseCase>()

    val pdfUri = MutableLiveData<Uri>()
    val pdfAbsolutePath = MutableLiveData<Uri>()
    var doneLoading = false

    fun loadPdf(context: Context, stepEntity: StepEntity?){
        // The download runs in the background, so a call from the main thread returns at once.
        viewModelScope.launch(Dispatchers.IO) {
            if (stepEntity != null) {
                if (stepEntity.contentType == StepEntity.ContentType.PDF) {
                    stepEntity.contentFile?.let { contentFile ->
                        when(val outcome = downloadPdfFromAPIUseCase.invoke(context, contentFile, "${stepEntity.id}.pdf")){
                            is Either.Success -> {
                                // getUriForFile needs the authority "<packageName>.provider" to
                                // match a FileProvider declared for the app, and throws
                                // IllegalArgumentException if the file lies outside that
                                // provider's configured paths.
                                pdfUri.postValue(FileProvider.getUriForFile(context,
                                    "${context.packageName}.provider",
                                    outcome.data))
                                pdfAbsolutePath.postValue(Uri.parse("file://${outcome.data.absolutePath}"))
                                doneLoading = true
                            }
                            is Either.Error -> {
                                // Errors are only logged, so both LiveData keep their earlier
                                // values and doneLoading is left as it was.
                                Timber.e(outcome.exception.userReadableMessage(context))
                            }

                        }

                    }
                }
            }
        }
    }
}
