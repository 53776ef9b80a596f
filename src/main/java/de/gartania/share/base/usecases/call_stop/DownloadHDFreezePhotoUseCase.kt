/*
 * Downloads an HD freeze photo through ActiveCallService and decodes it into a Bitmap. The body is
 * wrapped in a ProgressResponseBody, which passes progress to the listener. The wrapper is kept in
 * a field so that close() can release it from outside the call, and any exception is returned as
 * Either.Error.
 */
package de.gartania.share.base.usecases.call_stop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.service.ActiveCallService
import de.gartania.share.base.fileManagement.ProgressResponseBody
import org.koin.core.component.KoinComponent

class DownloadHDFreezePhotoUseCase : KoinComponent {

    private var responseBody: ProgressResponseBody? = null

    suspend operator fun invoke(
        activeCallService: ActiveCallService,
        url: String,
        listener: (Bitmap, Long, Long) -> Unit
    ): Either<Bitmap> = try {
        val responseBody = activeCallService.downloadHDFreezePhoto(url)
        // Stored before decoding so that a concurrent close() can reach the stream while decoding
        // is under way.
        this.responseBody = ProgressResponseBody(responseBody, listener)
        val bitmap = BitmapFactory.decodeStream(this.responseBody!!.byteStream())
        close()
        Either.Success(bitmap)
    } catch (e: Exception) {
        Either.Error(e)
    }

    fun close() {
        responseBody?.close()
        responseBody = null
    }

}
