/*
 * Exercises the case detail screen through MainActivity under Robolectric, reading results back
 * from the StandIn rule's server as anna or ben. openSeededCase is the shared path. It goes from
 * the drawer to the case list and taps the case with id 1. It then waits until the case graph's
 * CasesViewModel holds a loaded case, selects a tab by index, and returns that tab's fragment once
 * it is resumed. Each test then works one tab: the overview (status, title and assignee),
 * comments, documents (upload, rename and delete, plus uploads picked while the websocket is not
 * ready), process steps, history and calls. Server data is seeded under a lock on the store before
 * the activity starts.
 */
package de.gartania.share.mobile.fragments.content

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CommentEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.mobile.utils.ShareTextView
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CaseDetailFragmentTest {
    @get:Rule val standIn = StandIn()

    /** Drawer → Cases → the seeded case; returns its tab of type [T] once shown. */
    private inline fun <reified T : Fragment> openSeededCase(a: MainActivity, tab: Int): T {
        a.openFromDrawer(R.id.casesMenuItem)
        // Only a RecyclerView that already has items is taken, so a list that is still empty is
        // never tapped.
        val list = await("case list") { (a.currentFragment as? CasesFragmentOld)?.view?.allViews<RecyclerView>()?.firstOrNull { it.items().isNotEmpty() } }
        // first throws when no case with id 1 is listed, which ends the test at this step.
        list.tapRow(list.items().first { (it as CaseEntity).id == 1 })
        val tabs = await("case tabs") { a.currentFragment?.view?.findViewById<TabLayout>(R.id.case_details_tab_layout) }
        // a user picks a tab once the case is shown: the tabs' pages read the case loaded into the case graph's view model
        await("case loaded") { runCatching { a.navController.getBackStackEntry(R.id.case_navigation_graph).existing<CasesViewModel>() }.getOrNull()?.caseEntity?.value }
        // The tests use these indices: 0 overview, 1 comments, 2 documents, 5 calls, 6 process, 7
        // history. The !! fails at once if getTabAt returns no tab.
        tabs.getTabAt(tab)!!.select()
        // Only a resumed fragment of type T is accepted, so a page that exists but has not been
        // resumed yet keeps the wait going.
        return await("tab $tab") { a.currentFragment?.childFragmentManager?.fragments?.firstOrNull { it is T && it.isResumed } as T? }
    }

    /** Cases → the seeded case → overview: the status picked in the list dialog is saved. */
    @Test fun changeCaseStatus() {
        val a = standIn.startLoggedIn().activity()
        val overview = openSeededCase<CaseOverviewFragment>(a, 0)
        // A non-empty status text shows that the overview has bound the case before the status
        // view is tapped.
        await("status shown") { overview.requireView().findViewById<TextView>(R.id.tv_case_status).text.isNotEmpty() }
        overview.requireView().findViewById<View>(R.id.tv_case_status).performClick()
        // runCatching turns any exception from dialogRoot into null, so await keeps polling until
        // the dialog tagged CaseStatus exists.
        val picker = await("status list") { runCatching { overview.childFragmentManager.dialogRoot("CaseStatus") }.getOrNull() }
        // The entry is matched by its localized label, while the server check below matches the
        // stored value.
        picker.pickListEntry(a.getString(R.string.closed))
        // The check searches the response map's toString, so the stored value must appear in the
        // key=value form, status=closed.
        await("status saved", 15_000) { standIn.server.getAs("anna", "cases/1/").toString().contains("status=closed") }
    }

    /** Cases → the seeded case → overview: an edited title is saved and Eva, picked as assignee, is saved. */
    @Test fun editTitleAndAssignee() {
        val a = standIn.startLoggedIn().activity()
        val overview = openSeededCase<CaseOverviewFragment>(a, 0)
        val title = overview.requireView().findViewById<ShareTextView>(R.id.stv_overview_title)
        await("title shown") { title.text == "Pump makes noise" }
        // The title is a ShareTextView. Its edit text takes focus before the new text is set, and
        // its own save button sends the change.
        title.viewBinding.etText.requestFocus()
        title.viewBinding.etText.setText("Pump rattles")
        title.viewBinding.tvSaveButton.performClick()
        await("title saved") { case()["name"] == "Pump rattles" }
        overview.requireView().findViewById<View>(R.id.tv_assignee).performClick()
        // The assignee picker is a SelectFromCaseParticipantDialog tagged "dialog" in the
        // overview's child manager.
        val picker = await("participant picker") { overview.childFragmentManager.findFragmentByTag("dialog") as? SelectFromCaseParticipantDialog }
        val people = await("participants") { picker.dialog?.window?.decorView?.allViews<RecyclerView>()?.firstOrNull { rv -> rv.items().any { (it as UserEntity).username == "eva" } } }
        people.tapRow(people.items().first { (it as UserEntity).username == "eva" })
        (picker.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // eva has user id 3 in the seeded data. The id is compared through toString, so it must be
        // stored as a whole number to read exactly "3".
        await("assignee saved") { case()["assigneeId"].toString() == "3" }
        await("assignee shown") { overview.requireView().findViewById<TextView>(R.id.tv_assignee).text.contains("Eva") }
    }

    @Suppress("UNCHECKED_CAST")
    private fun case() = standIn.server.getAs("anna", "cases/1/") as Map<String, Any?>

    /** Cases → the seeded case → comments: a typed comment is sent and listed. */
    @Test fun addComment() {
        val a = standIn.startLoggedIn().activity()
        val comments = openSeededCase<CaseCommentsFragment>(a, 1)
        val field = comments.requireView().findViewById<EditText>(R.id.et_case_comment)
        field.setText("Seal replaced")
        comments.requireView().findViewById<View>(R.id.cv_send).performClick()
        // This check reads the bound CommentEntity items and the next one the rendered row text,
        // so both the data and the row view are covered.
        await("comment listed") { comments.requireView().allViews<RecyclerView>().any { rv -> rv.items().any { (it as CommentEntity).comment == "Seal replaced" } } }
        await("comment row") { comments.requireView().findViewById<View>(R.id.recycler_view_case_comment).texts().contains("Seal replaced") }
        // Reading the comments as ben shows that the comment is stored for another participant of
        // the case, not only for its author.
        await<Boolean>("comment stored") { "Seal replaced" in standIn.server.getAs("ben", "cases/1/comments/").toString() }
        await("field emptied") { field.text.isEmpty() }
    }

    /** Cases → the seeded case → documents: a file picked through the upload button is uploaded and listed, renamed, deleted. */
    @Test fun uploadRenameDeleteDocument() {
        val s = standIn.startLoggedIn()
        val a = s.activity()
        val docs = openSeededCase<CaseDocumentsFragment>(a, 2)
        // These local helpers query again on every call, because the list's items change as the
        // upload, the rename and the delete land.
        fun list() = docs.requireView().allViews<RecyclerView>().first()
        fun doc(name: String) = list().items().firstOrNull { (it as CaseDocumentEntity).content.name == name }
        fun stored() = standIn.server.getAs("anna", "cases/1/documents/").toString()
        docs.requireView().findViewById<View>(R.id.fab_upload_document).performClick()
        // The upload button opens a dialog whose file entry starts the system picker; the latest
        // dialog that is showing is the one used.
        await("picker") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.file).performClick()
        // the system's part: the chooser covers the app and hands back the picked file as a content uri (whose content
        // the picking app streams), then the app is in front again
        s.moveToState(Lifecycle.State.STARTED)
        // The file is written to the cache dir and exposed through the FileProvider authority
        // packageName.provider, so the app receives a content uri.
        val file = java.io.File(a.cacheDir, "pressure.txt").apply { writeText("pressure 3 bar") }
        val picked = FileProvider.getUriForFile(a, "${a.packageName}.provider", file)
        // Robolectric's content resolver has no data for the uri until a supplier is registered;
        // each read opens the file afresh.
        shadowOf(a.contentResolver).registerInputStreamSupplier(picked) { file.inputStream() }
        // The result answers the intent the app started for a result, with the picked uri as its
        // data.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        s.moveToState(Lifecycle.State.RESUMED)
        // Robolectric only records startService calls, so the test waits for the upload service to
        // be recorded before running the started services.
        await("upload started") { shadowOf(a.application).peekNextStartedService() }
        runStartedServices()
        await("uploaded and listed", 15_000) { doc("pressure.txt") }

        // Passing a view id taps the options icon inside the row rather than the row itself.
        list().tapRow(doc("pressure.txt"), R.id.iv_document_options)
        shadowOf(a.application).latestPopupWindow.contentView.findViewById<View>(R.id.rename_file_option).performClick()
        val rename = await("rename dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Only the base name is typed and the extension is kept, so "readings" becomes
        // readings.txt.
        rename.findViewById<EditText>(R.id.et_rename_file)!!.setText("readings")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("renamed") { doc("readings.txt") }
        await<Boolean>("renamed on the server") { "readings.txt" in stored() }

        list().tapRow(doc("readings.txt"), R.id.iv_document_options)
        shadowOf(a.application).latestPopupWindow.contentView.findViewById<View>(R.id.delete_file_option).performClick()
        // The identity check skips the rename dialog, which stays the latest dialog until the
        // delete dialog appears.
        await("delete dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== rename } }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The document must be gone from the list and from the server's documents at the same
        // time.
        await<Boolean>("deleted") { doc("readings.txt") == null && "readings.txt" !in stored() }
    }

    /** Cases → the seeded case → documents: two files picked while the app websocket is not ready yet are both uploaded once it is. */
    @Test fun twoDocumentsPickedBeforeTheSocketIsReadyAreBothUploaded() {
        val a = standIn.startLoggedIn().activity()
        val docs = openSeededCase<CaseDocumentsFragment>(a, 2)
        // The flag lives in the websocket view model held by the case graph's CasesViewModel, so a
        // change made here is seen by the documents tab.
        val ready = a.navController.getBackStackEntry(R.id.case_navigation_graph).existing<CasesViewModel>().webSocketViewModel.webSocketReady
        ready.value = false // the app websocket has not reported open yet
        // Both files are picked while the flag is false, so both uploads have to wait; the test
        // expects neither to be lost or to replace the other.
        for (name in listOf("a.txt", "b.txt")) {
            docs.requireView().findViewById<View>(R.id.fab_upload_document).performClick()
            await("picker") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.file).performClick()
            a.answerPicker(name, "reading $name".toByteArray())
        }
        ready.value = true // the socket reports open
        await("uploads started") { shadowOf(a.application).peekNextStartedService() }
        runStartedServices()
        await<Boolean>("both uploaded", 15_000) { standIn.server.getAs("anna", "cases/1/documents/").toString().let { "a.txt" in it && "b.txt" in it } }
    }

    /** Cases → the seeded case → process: a step for Eva is added, closed and reassigned to Anna. */
    @Test fun addCloseReassignProcessStep() {
        val a = standIn.startLoggedIn().activity()
        // Tab 6 is the process tab.
        val process = openSeededCase<ProcessFragment>(a, 6)
        fun stored() = standIn.server.getAs("anna", "cases/1/processes/").toString()
        process.requireView().findViewById<View>(R.id.floating_action_button).performClick()
        // The new-step dialog is tagged ContactDialogFragment in the process fragment's parent
        // manager; isShown means its view is attached and visible.
        val add = await("new step dialog") { (process.parentFragmentManager.findFragmentByTag("ContactDialogFragment") as? DialogFragment)?.dialog?.window?.decorView?.takeIf { it.isShown } }
        add.findViewById<EditText>(R.id.textInputEditText_process_title).setText("Replace bearing")
        val people = await("participants") { add.allViews<RecyclerView>().firstOrNull { rv -> rv.items().any { (it as UserEntity).username == "eva" } } }
        people.tapRow(people.items().first { (it as UserEntity).username == "eva" })
        add.findViewById<View>(R.id.btn_add).performClick()
        // title and assigneeId are matched as key=value pairs in the response's toString; 3 is
        // eva's id.
        await("step stored") { "title=Replace bearing" in stored() && "assigneeId=3" in stored() }
        val rows = await("step row") { process.requireView().allViews<RecyclerView>().firstOrNull { "Replace bearing" in it.texts() } }

        // Passing process_item_status taps the row's status view, which opens the status list.
        rows.tapRow(rows.items().first(), R.id.process_item_status)
        // executePendingTransactions commits the dialog's fragment transaction at once, so the
        // lookup by tag can see it.
        process.childFragmentManager.executePendingTransactions()
        await("status list") { runCatching { process.childFragmentManager.dialogRoot("dialog") }.getOrNull() }.pickListEntry(a.getString(R.string.closed))
        await("step closed") { "status=closed" in stored() }

        rows.tapRow(rows.items().first(), R.id.item_process_assignee)
        val picker = await("participant picker") { process.childFragmentManager.findFragmentByTag("dialog") as? SelectFromCaseParticipantDialog }
        val pick = await("participants") { picker.dialog?.window?.decorView?.allViews<RecyclerView>()?.firstOrNull { rv -> rv.items().any { (it as UserEntity).username == "anna" } } }
        pick.tapRow(pick.items().first { (it as UserEntity).username == "anna" })
        (picker.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // anna's id is 1. Checking status=closed as well shows that the reassignment kept the step
        // closed.
        await("step reassigned") { "assigneeId=1" in stored() && "status=closed" in stored() }
    }

    /** Cases → the seeded case → history: an entry of the case is listed with its text. */
    @Test fun listCaseHistory() {
        // The entry is added under the store's lock and before the activity starts, so the history
        // tab's first load already includes it.
        synchronized(standIn.server.store) { standIn.server.store.history(standIn.server.store.find("cases", 1)!!, standIn.server.store.userByName("ben"), "commentAdded", "Bearing ordered") }
        val history = openSeededCase<CaseHistoryFragment>(standIn.startLoggedIn().activity(), 7)
        await("history row") { history.requireView().texts().contains("Bearing ordered") }
    }

    /** Cases → the seeded case → calls: a call linked to the case is listed with its name. */
    @Test fun listCaseCalls() {
        // The first stored call is linked to case 1 through its caseId; that seeded call's name is
        // the one looked for below.
        synchronized(standIn.server.store) { standIn.server.store.table("calls").first()["caseId"] = 1 }
        val calls = openSeededCase<CaseCallsFragment>(standIn.startLoggedIn().activity(), 5)
        await("call row") { calls.requireView().findViewById<View>(R.id.ll_calls).texts().contains("Guest support call") }
    }
}
