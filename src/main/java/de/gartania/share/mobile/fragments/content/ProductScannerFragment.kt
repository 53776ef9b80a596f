/*
 * Runs the product QR scanner and turns a scanned product code into navigation to that product's
 * details. The shared scanner view model is set up with an instruction and the PRODUCT scanner
 * type. Its barcode results are observed here. A product result disables scanning and starts a
 * lookup in the activity-scoped ProductsViewModel. A successful lookup pauses scanning, clears the
 * stored result, shows a success dialog and navigates with the product id. A lookup error shows a
 * dialog whose callback turns scanning back on.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.utility.ShareBarcodeResult
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.base.viewmodel.ShareScannerViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.QRCodeScanResultDialog
import de.gartania.share.mobile.utils.activityViewModelProvider

class ProductScannerFragment : ScannerFragment() {

    // Shared with the hosting activity
    private val productsViewModel: ProductsViewModel by activityViewModelProvider()

    override fun setScannerViewModel(shareScannerViewModel: ShareScannerViewModel) {
        shareScannerViewModel.apply {
            setScanInstruction(getString(R.string.scan_product_qr_description))
            setScannerType(ShareScannerViewModel.ScannerType.PRODUCT)

            // This observer is tied to the fragment's own lifecycle, not the view lifecycle. Null
            // results are ignored.
            shareBarcodeResult.observe(this@ProductScannerFragment) {
                it?.let { result ->
                    when (result.shareBarcodeType) {
                        ShareBarcodeResult.ShareBarcodeType.PRODUCT -> {
                            // A PRODUCT result must carry a product code, because `!!` throws a
                            // NullPointerException if getProductCode() returns null.
                            getProductDetails(productCode = result.getProductCode()!!)
                        }
                        else -> {
                            // Any non-product barcode only shows the failure dialog. No lookup is
                            // started.
                            resultDialog.showScanFailDialog()
                        }
                    }
                }
            }
        }
    }

    override fun setupChildFragment() {
        getProductsViewModel().productQRCodeScanResult.observe(viewLifecycleOwner) {
            it?.let { productEntity ->
                shareScannerViewModel.setScanEvent(ShareScannerViewModel.ScanEvent.PAUSE)
                getProductsViewModel().resetProductQRCodeScanResult()
                resultDialog.showScanSuccessDialog()
                navigateToProductDetails(productID = productEntity.id)
            }
        }

        getProductsViewModel().errorEvent.observe(viewLifecycleOwner, EventObserver<Exception> {
            val message = it.userReadableMessage()
            // The dialog callback re-enables scanning, which undoes the disableScanning() call
            // made before the lookup.
            resultDialog.showErrorDialog(message = message) {
                super.enableScanning()
            }
        })
    }

    private fun getProductDetails(productCode: String) {
        // isLoading must already hold a value, or `!!` throws. While a lookup is running, further
        // scans are dropped, so repeated detections of one code start only one request.
        val isLoading = getProductsViewModel().isLoading.value!!
        if (!isLoading) {
            super.disableScanning()
            getProductsViewModel().getProductDetails(viewLifecycleOwner, productCode)
        }
    }

    @JvmName("productsViewModelOf")
    private fun getProductsViewModel() = productsViewModel

    private fun navigateToProductDetails(productID: Int) {
        super.navigate(ProductScannerFragmentDirections.actionProductScannerFragmentToProductNavigationGraph(productID))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (requireActivity() as MainActivity).supportActionBar?.setTitle(getString(R.string.product_qr_code_scanner))
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
