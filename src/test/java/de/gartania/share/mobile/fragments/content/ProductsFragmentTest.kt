package de.gartania.share.mobile.fragments.content

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.koin.androidx.viewmodel.ext.android.getViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.widget.Toolbar

@RunWith(RobolectricTestRunner::class)
class ProductsFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test fun productFromListThenComponentThenSubcomponent() {
        standIn.launchLoggedIn().use { s ->
            s.onActivity { it.nav.navigate(R.id.productsMenuItem) }
            clickUp(s.waitFor("product in list") { it.textView("Pump PX-1000", true) })
            s.waitUntil("product details") { it.nav.currentDestination?.id == R.id.productDetailsFragment }
            clickUp(s.waitFor("components tab") { it.textView(it.getString(R.string.components)) })
            clickUp(s.waitFor("component") { it.textView("Motor M-3", true) })
            clickUp(s.waitFor("subcomponent of the component") { it.textView("Bearing B-12", true) })
            s.waitFor("subcomponent details") { it.textView("12 mm", true) }
        }
    }

    @Test fun scannedProductCodeOpensProductUnknownCodeShowsError() {
        standIn.launchLoggedIn().use { s ->
            s.onActivity { it.nav.navigate(R.id.productsMenuItem) }
            s.waitFor("product list") { it.textView("Pump PX-1000", true) }
            s.onActivity { it.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.qr_code_scanner, 0) }
            val scanner = s.waitFor("scanner") { it.shownFragment as? ProductScannerFragment }
            fun scan(text: String) = s.onActivity {
                scanner.shareScannerViewModel.setBarcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
            }
            scan("https://${standIn.server.platform}/qr/?p=NO-SUCH-CODE")
            s.waitFor("error dialog") { latestDialogText().takeIf { t -> t.contains(it.getString(R.string.error)) } }
            s.onActivity { org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss() }
            idle()
            scan("https://${standIn.server.platform}/qr/?p=PX1000-A1")
            s.waitUntil("scanned product opened") { it.nav.currentDestination?.id == R.id.productDetailsFragment }
            s.onActivity { assertTrue(it.supportActionBar?.title.toString(), it.supportActionBar?.title == "Pump PX-1000") }
        }
    }

    @Test fun uploadedDocumentIsListed() {
        standIn.launchLoggedIn().use { s ->
            s.onActivity { it.nav.navigate(R.id.productsMenuItem) }
            clickUp(s.waitFor("product in list") { it.textView("Pump PX-1000", true) })
            s.waitFor("documents") { it.textView("pump-manual.txt", true) }
            val uri = PickedFiles.add("service-report.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
            // nothing in the screens raises the picker event yet; it is raised here as the upload button would
            s.onActivity { (it.shownFragment as ProductDetailsFragment).childFragmentManager.fragments
                .filterIsInstance<ProductOverviewFragment>().single().let { f ->
                    f.getViewModel<ProductsViewModel>(ownerProducer = { it.nav.getBackStackEntry(R.id.product_navigation_graph) })
                }.showFilePickerAlertDialog() }
            idle()
            s.onActivity { org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.file).performClick() }
            idle()
            s.onActivity { it.answerPicker(uri) }
            s.waitFor("upload service started") { org.robolectric.Shadows.shadowOf(it.application).peekNextStartedService() }
            runStartedServices()
            s.waitFor("uploaded document listed") { it.textView("service-report.pdf", true) }
        }
    }
}
