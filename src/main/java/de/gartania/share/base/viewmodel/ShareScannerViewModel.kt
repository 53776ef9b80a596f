/*
 * Collects the state of a barcode scanner screen as LiveData: pause and resume commands,
 * flashlight state, the scanned result with its derived bitmap and wrapper, correct or wrong
 * feedback, instruction and title texts, plus rescan and navigation events. A result is accepted
 * only while camera permission is granted and scanning is enabled, and onRescan clears the result
 * and its feedback. The view reports permission through setCameraPermission, which runs the
 * callback registered with setRequestCameraPermission when permission is missing. That callback
 * must therefore be set first, or no request is made.
 */
package de.gartania.share.base.viewmodel

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.journeyapps.barcodescanner.BarcodeResult
import de.gartania.share.base.R
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.utility.ShareBarcodeResult
import org.koin.core.component.KoinComponent

class ShareScannerViewModel : ViewModel(), KoinComponent {
  enum class ScanEvent {
    PAUSE,
    RESUME,
  }

  enum class FlashlightState {
    DISABLED,
    ENABLED,
    DEACTIVATED_OR_UNSUPPORTED,
  }

  enum class ScannerType {
    LOGIN,
    WIFI,
    PRODUCT,
    WORKFLOW,
  }

  /**
   * Supplied by the view; while it is null, a missing permission triggers no request.
   */
  private var requestCameraPermission: (() -> Unit)? = null
  fun setRequestCameraPermission(requestCameraPermission: (() -> Unit)?) {
    this.requestCameraPermission = requestCameraPermission
  }

  private var hasCameraPermission: Boolean = false
  private fun onRequestCameraPermission() {
    if (!hasCameraPermission) {
      requestCameraPermission?.invoke()
    }
  }

  private val _scanEvent: MutableLiveData<ScanEvent> = MutableLiveData()
  val scanEvent: LiveData<ScanEvent> = _scanEvent
  /**
   * Set unconditionally, so sending PAUSE twice emits twice.
   */
  fun setScanEvent(scanEvent: ScanEvent) {
    _scanEvent.value = scanEvent
  }

  private val _flashlightState = MutableLiveData<FlashlightState>()
  val flashlightState: LiveData<FlashlightState> = _flashlightState
  fun setFlashLight(flashlightState: FlashlightState) {
    if (_flashlightState.value != flashlightState) {
      _flashlightState.value = flashlightState
    }
  }

  fun onClickFlashLight() {
    // A null state counts as off and switches to ENABLED; DEACTIVATED_OR_UNSUPPORTED maps to null,
    // which leaves the state unchanged.
    val state =
      when (flashlightState.value) {
        null -> FlashlightState.ENABLED
        FlashlightState.DEACTIVATED_OR_UNSUPPORTED -> null
        FlashlightState.DISABLED -> FlashlightState.ENABLED
        FlashlightState.ENABLED -> FlashlightState.DISABLED
      }
    if (state != null) {
      _flashlightState.value = state
    }
  }

  private val _barcodeResult: MutableLiveData<BarcodeResult?> = MutableLiveData()
  val barcodeResult: LiveData<BarcodeResult?> = _barcodeResult
  fun setBarcodeResult(barcodeResult: BarcodeResult?) {
    // Results are dropped unless permission is granted and scanning is enabled; _enableScanning
    // starts true, so results are blocked only by enableScanning(false) or by missing permission.
    if (hasCameraPermission && _enableScanning.value!!) {
      _barcodeResult.value = barcodeResult
    }
  }

  private val _rescan: MutableLiveData<Event<Unit>> = MutableLiveData()
  val rescan: LiveData<Event<Unit>> = _rescan

  val barcodeResultBitmap: LiveData<Bitmap?> = barcodeResult.map { barcodeResult ->
    val color = ContextCompat.getColor(ShareApp.context, R.color.shareColorAccent)
    barcodeResult?.getBitmapWithResultPoints(color)
  }

  val shareBarcodeResult: LiveData<ShareBarcodeResult?> = barcodeResult.map { barcodeResult ->
    barcodeResult?.let { ShareBarcodeResult(it) }
  }

  private val _showBarcodeResultBitmap: MutableLiveData<Boolean> = MutableLiveData()
  val showBarcodeResultBitmap: LiveData<Boolean> = _showBarcodeResultBitmap
  fun showBarcodeResultBitmap() {
    _showBarcodeResultBitmap.value = true
  }

  private val _correctQRCodeScanResultVisible: MutableLiveData<Boolean> = MutableLiveData(false)
  val correctQRCodeScanResultVisible: LiveData<Boolean> = _correctQRCodeScanResultVisible
  /**
   * Correct and wrong feedback are always set as opposites, so at most one is shown through these
   * calls.
   */
  fun showCorrectQRCodeScanResult() {
    _correctQRCodeScanResultVisible.value = true
    _wrongQRCodeScanResultVisible.value = false
  }

  private val _wrongQRCodeScanResultVisible: MutableLiveData<Boolean> = MutableLiveData(false)
  val wrongQRCodeScanResultVisible: LiveData<Boolean> = _wrongQRCodeScanResultVisible
  fun showWrongQRCodeScanResult() {
    _correctQRCodeScanResultVisible.value = false
    _wrongQRCodeScanResultVisible.value = true
  }

  // true = scan instruction should be visible, otherwise not
  private val _scanInstructionVisible: MutableLiveData<Boolean> = MutableLiveData(true)
  val scanInstructionVisible: LiveData<Boolean> = _scanInstructionVisible
  fun setVisibilityOfScanInstruction(visible: Boolean) {
    _scanInstructionVisible.value = visible
  }

  private val _scanInstruction: MutableLiveData<String> = MutableLiveData()
  val scanInstruction: LiveData<String> = _scanInstruction
  fun setScanInstruction(text: String?) {
    _scanInstruction.value = text
  }

  private val _scannerTitle: MutableLiveData<String> = MutableLiveData()
  val scannerTitle: LiveData<String> = _scannerTitle
  fun setScannerTitle(text: String?) { _scannerTitle.value = text }

  private val _scannerType: MutableLiveData<ScannerType> = MutableLiveData()
  val scannerType: LiveData<ScannerType> = _scannerType
  fun setScannerType(scannerType: ScannerType) { _scannerType.value = scannerType }

  // true = scan is enable, false = scan is disable
  private val _enableScanning: MutableLiveData<Boolean> = MutableLiveData(true)

  /**
   * Finishing only pauses the scanner; the result and the feedback state are kept.
   */
  fun onFinish() { setScanEvent(ScanEvent.PAUSE) }

  /**
   * Clears the result, turns scanning back on and hides the bitmap and both feedback views before
   * firing rescan, so observers of rescan see the cleared state.
   */
  fun onRescan() {
    _barcodeResult.value = null
    _enableScanning.value = true
    _showBarcodeResultBitmap.value = false
    _correctQRCodeScanResultVisible.value = false
    _wrongQRCodeScanResultVisible.value = false
    _rescan.value = Event(Unit)
  }

  fun setCameraPermission(hasCameraPermission: Boolean) {
    // Stored before the check so onRequestCameraPermission sees the new value and asks for
    // permission only when it is false.
    this.hasCameraPermission = hasCameraPermission
    onRequestCameraPermission()
  }

  fun enableScanning(enable: Boolean) {
    _enableScanning.value = enable
  }

  private val _navigateToLoginManually: MutableLiveData<Event<Unit>> =
    MutableLiveData()
  val navigateToLoginManually: LiveData<Event<Unit>> = _navigateToLoginManually
  fun navigateToLoginManually() {
    _navigateToLoginManually.value = Event(Unit)
  }
}
