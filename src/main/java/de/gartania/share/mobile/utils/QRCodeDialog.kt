/*
 * Builds one dialog up front whose only content is an image, then on each show() requests a login
 * token on the IO dispatcher, draws username, token and platform as a 600 by 600 QR bitmap into
 * that image, and opens the dialog if it is not already open. If the token request fails, a toast
 * shows the error text instead and the dialog is left as it was. Every way of closing the dialog
 * ends in onClose.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.usecases.GetQRTokenFromAPIUseCase
import de.gartania.share.base.usecases.auth.GetPlatformUseCase
import de.gartania.share.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Shows a login QR code for another device: username, a fresh token from `GET qrtoken` and the
 * platform, one a line (the login format ShareBarcodeResult reads). Each show() fetches a new
 * token and redraws the code; onClose runs when the dialog is dismissed.
 */
class QRCodeDialog(private val activity: AppCompatActivity, private val onClose: () -> Unit) : KoinComponent {

    private val sessionManager: SessionManager by inject()
    private val getQRTokenFromAPIUseCase = GetQRTokenFromAPIUseCase()
    private val getPlatformUseCase = GetPlatformUseCase()
    private val imageView = ImageView(activity)
    private val dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.menu_generate_qr_code)
        .setView(imageView)
        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { onClose() }
        .create()

    fun show() {
        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { getQRTokenFromAPIUseCase() }
            // A failed platform lookup is not treated as an error here: the third line is just
            // left empty, so the code still has three lines.
            val platform = (getPlatformUseCase() as? Either.Success)?.data ?: ""
            when (result) {
                is Either.Success -> {
                    // A missing session user gives an empty first line, so token t1 on platform p
                    // encodes as an empty line, then t1, then p.
                    val text = "${sessionManager.selfEntity?.username ?: ""}\n${result.data.token}\n$platform"
                    imageView.setImageBitmap(BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 600, 600))
                    // Calling show() while the dialog is open only redraws the image with the new
                    // token, so the same dialog is never shown twice.
                    if (!dialog.isShowing) dialog.show()
                }
                is Either.Error -> Toast.makeText(activity, result.exception.message ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
