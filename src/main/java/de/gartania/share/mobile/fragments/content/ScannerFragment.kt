/*
 * Base screen for camera code scanning. Its whole layout is a continuously decoding barcode view,
 * and every decoded result goes to ShareScannerViewModel. The view model then drives the view back
 * through LiveData: status text, pause or resume, torch and rescan. Camera permission flows both
 * ways: the view model gets a lambda that launches the system permission request, and both the
 * request result and the check in onResume report the grant back to it. Subclasses configure the
 * view model in setScannerViewModel during onCreateView, before any observer exists, and add their
 * own behaviour in setupChildFragment once the observers are attached.
 */
package de.gartania.share.mobile.fragments.content

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuTypeRight
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.base.viewmodel.ShareScannerViewModel
import de.gartania.share.mobile.utils.QRCodeScanResultDialog
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController
import de.gartania.share.mobile.utils.viewModelProvider
import org.koin.android.ext.android.inject

/**
 * Camera QR code scanner. Every decoded code goes to the ShareScannerViewModel; the subclass says
 * what the codes mean (setScannerViewModel) and what happens next (setupChildFragment).
 */
abstract class ScannerFragment : BaseFragment() {

    val shareScannerViewModel: ShareScannerViewModel by viewModelProvider()
    val authViewModel: AuthViewModel by inject()
    private val menuViewModelLeft: MenuViewModelLeft by activityViewModelProvider()
    private val menuViewModelRight: MenuViewModelRight by activityViewModelProvider()

    lateinit var resultDialog: QRCodeScanResultDialog
    private lateinit var barcodeView: DecoratedBarcodeView

    /**
     * Registered as a property initializer, because the Activity Result API needs launchers
     * registered before the fragment is created. The grant result always reaches the view model,
     * but the preview only restarts on a grant. barcodeView is already assigned by then, since the
     * request can only be launched through the lambda set in onCreateView.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            shareScannerViewModel.setCameraPermission(granted)
            if (granted) barcodeView.resume()
        }

    abstract fun setScannerViewModel(shareScannerViewModel: ShareScannerViewModel)

    abstract fun setupChildFragment()

    open fun leftMenuType(): MenuTypeLeft = MenuTypeLeft.None

    open fun rightMenuType(): MenuTypeRight = MenuTypeRight.None

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both are rebuilt on every onCreateView. decodeContinuous keeps decoding after each hit,
        // so stopping after a result depends on the view model sending a PAUSE scanEvent.
        resultDialog = QRCodeScanResultDialog(requireContext())
        barcodeView = DecoratedBarcodeView(requireContext())
        barcodeView.decodeContinuous(BarcodeCallback { shareScannerViewModel.setBarcodeResult(it) })
        // The view model can trigger the permission request without holding an Activity, only
        // through this lambda around the launcher.
        shareScannerViewModel.setRequestCameraPermission { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
        // Called last, so the subclass configures a view model that already has its barcode
        // callback and permission lambda.
        setScannerViewModel(shareScannerViewModel)
        return barcodeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareScannerViewModel.scanInstruction.observe(viewLifecycleOwner) { barcodeView.setStatusText(it) }
        shareScannerViewModel.scanEvent.observe(viewLifecycleOwner) {
            // Only PAUSE stops the preview and decoding; every other event value resumes them.
            if (it == ShareScannerViewModel.ScanEvent.PAUSE) barcodeView.pause() else barcodeView.resume()
        }
        shareScannerViewModel.flashlightState.observe(viewLifecycleOwner) {
            if (it == ShareScannerViewModel.FlashlightState.ENABLED) barcodeView.setTorchOn() else barcodeView.setTorchOff()
        }
        // A rescan always resumes the view, regardless of the last scanEvent.
        shareScannerViewModel.rescan.observe(viewLifecycleOwner, EventObserver { barcodeView.resume() })
        // Runs after the observers above, so anything the subclass sets up here already reaches
        // the barcode view.
        setupChildFragment()
    }

    override fun onResume() {
        super.onResume()
        // Menus are registered on every resume, with the types the subclass chooses; both default
        // to None.
        menuViewModelLeft.registerMenu(leftMenuType())
        menuViewModelRight.registerMenu(rightMenuType())
        // The permission can be revoked or granted while the fragment is away, so it is read again
        // on each resume and reported before the preview resumes.
        shareScannerViewModel.setCameraPermission(
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
        barcodeView.resume()
    }

    override fun onPause() {
        // Paused here and resumed in onResume, so the camera runs only while the fragment is
        // resumed.
        barcodeView.pause()
        super.onPause()
    }

    fun enableScanning() {
        // Subclasses toggle scanning through the view model rather than the barcode view; how that
        // maps to pause or resume is up to the view model.
        shareScannerViewModel.enableScanning(true)
    }

    fun disableScanning() {
        shareScannerViewModel.enableScanning(false)
    }

    fun navigate(directions: NavDirections) {
        // Navigates on the activity's main graph, not on any nested graph this fragment may be
        // hosted in.
        mainNavController().navigate(directions)
    }
}
