package de.gartania.share.mobile.fragments.content

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import androidx.lifecycle.lifecycleScope
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.ShareBarcodeResult
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuTypeRight
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.PermissionsViewModel
import de.gartania.share.base.viewmodel.ShareScannerViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController
import com.google.zxing.client.result.WifiParsedResult

class LoginScannerFragment : ScannerFragment() {

    private val permissionsViewModel: PermissionsViewModel by activityViewModelProvider()

    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModelProvider()

    /** Connect user to WiFi network. */
    private fun connectToWifi(wifiParsedResult: WifiParsedResult) {
        // Any exception from the WiFi calls lands in the catch, which shows an error dialog and
        // still restores the login scanner texts.
        try {
            val wifiConfig = WifiConfiguration()
            // WifiConfiguration expects SSID and key wrapped in literal double quotes; a network
            // named Lab becomes "\"Lab\"" here.
            wifiConfig.SSID = String.format("\"%s\"", wifiParsedResult.ssid)
            wifiConfig.preSharedKey = String.format("\"%s\"", wifiParsedResult.password)

            val wifiManager =
                requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // addNetwork returns the new network's id, or -1 if the network could not be added; a
            // valid id is passed to enableNetwork below.
            val networkId = wifiManager.addNetwork(wifiConfig)
            if (networkId == -1) {
                resultDialog.showErrorDialog(getString(R.string.error_connecting_to_internet))
                setLoginView()
                return
            }

            // The order matters: drop the current link, enable the new network with the flag that
            // disables the others, then reconnect so it is picked up.
            wifiManager.disconnect()
            wifiManager.enableNetwork(networkId, true)
            wifiManager.reconnect()

            resultDialog.showScanSuccessDialog(getString(R.string.now_connected_to_internet))
            setLoginView()
        } catch (e: Exception) {
            resultDialog.showErrorDialog(getString(R.string.error_connecting_to_internet))
            setLoginView()
        }
    }

    /** Log user into the app with scanned QR code login information. */
    private fun login(info: ShareBarcodeResult.LoginInfo) {
        // The non-null assertion throws if the loading state has not been set; while a login is in
        // flight, further login codes are ignored.
        if (!authViewModel.isLoading.value!!) {
            // Scanning stays disabled until the login error dialog's callback calls enableScanning
            // again.
            super.disableScanning()
            authViewModel.loginWithQRCode(lifecycleScope, info)
        }
    }

    /**
     * Navigate to the correct fragment when a user logs in.
     *
     * @param onlyShowContacts whether the contacts list is shown instead of the easy mode menu
     */
    private fun navigateToInitialFragment(onlyShowContacts: Boolean) {
        val action =
            if (onlyShowContacts) MobileNavigationDirections.actionGlobalContactsFragment() else MobileNavigationDirections.actionGlobalEasyModeMenuFragment()

        this.navigate(action)
    }

    /** Navigate to the login manually fragment. */
    private fun navigateToLoginManuallyFragment() {
        shareScannerViewModel.onFinish()
        // The manual login screen is reached by going back up on the main nav controller instead of a
        // navigation action.
        this.mainNavController().navigateUp()
    }

    /** Update the scanner view model to have the login UI text. */
    private fun setLoginView() {
        shareScannerViewModel.setScannerType(ShareScannerViewModel.ScannerType.LOGIN)
        shareScannerViewModel.setScannerTitle(getString(R.string.qr_code_login))
        shareScannerViewModel.setScanInstruction(getString(R.string.login_qr_code_instructions))
    }

    override fun leftMenuType(): MenuTypeLeft {
        return MenuTypeLeft.None
    }

    override fun onResume() {
        super.onResume()
        // The scanner screen shows no menus; this is reapplied on every resume so it overrides a
        // menu state set elsewhere.
        mobileMenuViewModel.setMenuVisible(false, false)
    }

    override fun rightMenuType(): MenuTypeRight {
        return MenuTypeRight.None
    }

    override fun setScannerViewModel(shareScannerViewModel: ShareScannerViewModel) {
        // Applied before observing so the scanner shows login texts before any result arrives.
        setLoginView()

        // Handle each scanned barcode by its type.
        shareScannerViewModel.shareBarcodeResult.observe(this) {
            // A null result is skipped, so clearing the LiveData does not show a failure dialog.
            if (it != null) {
                when (it.shareBarcodeType) {
                    // The forced unwraps assume LOGIN results carry loginInfo and WIFI results
                    // carry wifiParsedResult; a missing payload throws here.
                    ShareBarcodeResult.ShareBarcodeType.LOGIN -> login(it.getLoginInfo()!!)
                    ShareBarcodeResult.ShareBarcodeType.WIFI -> connectToWifi(it.getWifiParsedResult()!!)
                    else -> resultDialog.showScanFailDialog()
                }
            }
        }
    }

    override fun setupChildFragment() {
        // Show login errors; the dialog callback re-enables scanning and resets the error event.
        authViewModel.loginErrorEvent.observe(viewLifecycleOwner) { error ->

            val errMsgString: String? = error.peekContent()

            // Null or empty messages are skipped, so the reset event does not open an empty
            // dialog.
            if (!errMsgString.isNullOrEmpty()) {
                resultDialog.showErrorDialog(errMsgString) {
                    super@LoginScannerFragment.enableScanning()
                    authViewModel.resetLoginErrorEvent()
                }
            }
        }

        authViewModel.userSession.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                // The scanner is paused before navigating so no further codes are handled during
                // the transition.
                shareScannerViewModel.setScanEvent(ShareScannerViewModel.ScanEvent.PAUSE)
                shareScannerViewModel.showBarcodeResultBitmap()
                // Internal users go to the contacts list; all other user types go to the easy mode
                // menu.
                navigateToInitialFragment(user.userType == UserEntity.UserType.INTERNAL)
            }
        }

        shareScannerViewModel.navigateToLoginManually.observe(viewLifecycleOwner) {
            navigateToLoginManuallyFragment()
        }
    }
}
