/*
 * Tests the products area of a logged-in MainActivity. They cover the list and the details down to
 * subcomponents, the QR scanner, uploading and deleting documents, the detail tabs and a delete
 * pushed from the server. openProducts is the shared entry: it opens Products from the drawer and
 * waits for the seeded row. tap clicks the nearest clickable ancestor of the first TextView that
 * contains a text, so rows react even when the text view itself is not clickable. Checks scan the
 * texts under the decor view, and dialogs and popups are found through Robolectric shadows.
 */
package de.gartania.share.mobile.fragments.content

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import de.gartania.share.testing.LoginScreens.scanQrCode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProductsFragmentTest {
    /**
     * A fresh StandIn rule per test, so each test starts from the seeded product with id 1.
     */
    @get:Rule val standIn = StandIn()

    /** Taps the view showing [text] (the nearest clickable view around it), once it shows. */
    private fun MainActivity.tap(text: String) = await(text) { window.decorView.allViews<TextView>().firstOrNull { it.text.contains(text) } }
        .let { v -> generateSequence<View>(v) { it.parent as? View }.first { it.isClickable }.performClick() }

    /** Drawer → Products, until the seeded product's row shows its name and serial number. */
    private fun openProducts(): ActivityScenario<MainActivity> = standIn.startLoggedIn().also { s ->
        val a = s.activity()
        a.openFromDrawer(R.id.productsMenuItem)
        // The type is given because the chain yields Boolean?. The result stays null while the
        // current fragment is not yet a ProductsFragment.
        await<Boolean>("product row") { (a.currentFragment as? ProductsFragment)?.view?.texts()?.contains("Pump PX-1000 (SN-1000)") }
    }

    @Test fun productFromListThenComponentThenSubcomponent() {
        val a = openProducts().activity()
        // tap matches with contains, so "Pump PX-1000" hits the row text "Pump PX-1000 (SN-1000)".
        a.tap("Pump PX-1000")
        await("product details") { a.navController.currentDestination?.id == R.id.productDetailsFragment }
        // The tab label comes from resources, so the test follows whatever R.string.components
        // resolves to.
        a.tap(a.getString(R.string.components))
        a.tap("Motor M-3")
        a.tap("Bearing B-12")
        // joinToString lets a value inside a longer text, such as "12 mm", match.
        await("subcomponent details") { "12 mm" in a.window.decorView.texts().joinToString() }
    }

    /** Products → the toolbar's scanner; the camera's decoder hands the product QR code of [code] to it. */
    private fun scan(code: String): MainActivity {
        val s = openProducts()
        val a = s.activity()
        // performIdentifierAction runs the toolbar item as a tap on it would.
        a.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.qr_code_scanner, 0)
        await("scanner") { a.currentFragment as? ProductScannerFragment }
        // The product code travels as query parameter p of a URL on the platform host. For
        // example, PX1000-A1 gives /qr/?p=PX1000-A1.
        s.scanQrCode("https://${standIn.server.platform}/qr/?p=$code")
        return a
    }

    @Test fun scannedProductCodeOpensProduct() {
        val a = scan("PX1000-A1")
        await("scanned product opened") { a.navController.currentDestination?.id == R.id.productDetailsFragment }
        // The product's name is the action bar title of the details screen.
        await("its title") { a.supportActionBar?.title == "Pump PX-1000" }
    }

    @Test fun unknownCodeShowsError() {
        val a = scan("NO-SUCH-CODE")
        // Any showing dialog whose text contains R.string.error counts as the error dialog.
        await("error dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts()?.any { it.contains(a.getString(R.string.error)) } }
        // After an unknown code the app stays on the scanner and does not navigate.
        assertEquals(R.id.productScannerFragment, a.navController.currentDestination?.id)
    }

    @Test fun uploadedDocumentIsListed() {
        val a = openProducts().activity()
        a.tap("Pump PX-1000")
        // Waits for the seeded "pump-manual.txt", so the documents have loaded before the upload.
        await("documents") { "pump-manual.txt" in a.window.decorView.texts() }
        // single requires exactly one ProductOverviewFragment among the child fragments.
        val overview = a.currentFragment!!.childFragmentManager.fragments.filterIsInstance<ProductOverviewFragment>().single().requireView()
        overview.findViewById<View>(R.id.floating_action_button).performClick()
        await("file picker dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.file).performClick()
        // answerPicker supplies the named file with this byte body as the result of the picker.
        a.answerPicker("service-report.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
        // The upload runs through a started service. peek leaves it queued, and runStartedServices
        // is then called so that its work runs in the test.
        await("upload started") { shadowOf(a.application).peekNextStartedService() }
        runStartedServices()
        // the new row comes below the product's details: scrolled to, as the user does on a small screen
        val list = overview.findViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView creates views only for rows in view, so each poll scrolls to the last
        // position, itemCount - 1, before reading the texts.
        await("uploaded document listed", 15_000) { list.scrollToPosition(list.adapter!!.itemCount - 1); "service-report.pdf" in a.window.decorView.texts() }
    }

    @Test fun participantsLinkedWorkflowsAndCasesTabsShowTheirEntries() {
        val a = openProducts().activity()
        a.tap("Pump PX-1000")
        // Each tab is opened by its resource label and then checked for a known entry of the
        // seeded product.
        a.tap(a.getString(R.string.participants))
        await("participant row") { "Lindner" in a.window.decorView.texts().joinToString() }
        a.tap(a.getString(R.string.linked_workflows))
        await("workflow row") { "Filter change" in a.window.decorView.texts().joinToString() }
        a.tap(a.getString(R.string.linked_cases))
        await("case row") { "Pump makes noise" in a.window.decorView.texts().joinToString() }
    }

    /** The server deletes product [id]: gone from the store, "productDeleted" pushed to its members and the internal users, as the stand-in's other deletes do. */
    private fun deleteProductOnServer(id: Int) = with(standIn.server.store) {
        // Holds the store's lock across the lookup, the removal and the push, so other code that
        // locks the store sees them as one step.
        synchronized(this) {
            // The product is read before removal, because productAudience needs its data to work
            // out who receives the push.
            val p = get("products", id); remove("products", id)
            // Sends "productDeleted" with objectId set to the id, e.g. 1 for the seeded pump.
            push(productAudience(p), "productDeleted", "objectId" to id)
        }
    }

    @Test fun productDeletedOnServerShowsDeletedDialog() {
        val a = openProducts().activity()
        a.tap("Pump PX-1000")
        await("product details") { a.navController.currentDestination?.id == R.id.productDetailsFragment }
        await("its title") { a.supportActionBar?.title == "Pump PX-1000" }
        // Called only after the details screen and its title show, so the open screen is the one
        // that receives the deletion.
        deleteProductOnServer(1)
        // Success is a showing dialog that contains the text R.string.removed_from_products.
        await("product-deleted dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts()?.contains(a.getString(R.string.removed_from_products)) }
    }

    @Test fun documentDeletedThroughRowMenuLeavesList() {
        val a = openProducts().activity()
        a.tap("Pump PX-1000")
        // The text view's direct parent is taken as the row, since it holds the options icon.
        val row = await("document row") { a.window.decorView.allViews<TextView>().firstOrNull { it.text == "pump-manual.txt" } }.parent as View
        row.findViewById<View>(R.id.iv_document_options).performClick()
        // The options menu is a PopupWindow, reached through the application's shadow.
        await("options popup") { shadowOf(a.application).latestPopupWindow?.takeIf { it.isShowing } }.contentView.findViewById<View>(R.id.delete_file_option).performClick()
        (await("confirm dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Allows up to 15_000 for the delete round trip to remove the row.
        await("document gone", 15_000) { "pump-manual.txt" !in a.window.decorView.texts() }
    }
}
