/*
 * Downloads a photo through DownloadImageFromAPIUseCase and publishes its location as a Uri on
 * photoUri. A Context must be placed in context before loadPhoto is called, because the coroutine
 * reads it with a non-null assertion. On success the use case data is converted with toUri and
 * posted.
 */
package de.gartania.share.base.viewmodel

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.usecases.DownloadImageFromAPIUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ImageViewModel : ViewModel(), KoinComponent {

    val downloadPhotoFromAPIUseCase: DownloadImageFromAPIUseCase by inject()

    val context = MutableLiveData<Context>()
    val photoUri = MutableLiveData<Uri>()

    /**
     * The coroutine runs in GlobalScope, so it is not cancelled when this ViewModel is cleared; if
     * context holds no value, context.value!! throws inside the coroutine.
     */
    fun loadPhoto(workflowid: Int, revisionId: Int, stepid: Int) {
        GlobalScope.launch {
            val either =
                downloadPhotoFromAPIUseCase.invoke(
                    context.value!!,
                    workflowid,
                    revisionId,
                    stepid
                )
            when (either) {
                is Either.Success -> {
                    val uri = either.data.toUri()
                    photoUri.postValue(uri)
                }
                is Either.Error ->
                    Timber.e(
                        (either.exception.userReadableMessage(context.value!!))
                    )
            }
        }
    }
}
