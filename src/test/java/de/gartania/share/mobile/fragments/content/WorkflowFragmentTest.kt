/*
 * Walks the seeded workflow through the mobile workflow screens: opening it from the drawer,
 * starting it, answering each step type, submitting and opening the report. It also covers the
 * steps tab, deep links, Back navigation and mandatory-step checks. Screen actions go through
 * small MainActivity extensions that click and then wait with await or settle, so each action is
 * followed by a wait for its visible result. Results are checked in the server's executions table,
 * which the app fills as steps finish. steps() lets a test change the step definitions before
 * startWorkflow makes the app load them.
 */
package de.gartania.share.mobile.fragments.content

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.tabs.TabLayout
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.stub.server.J
import de.gartania.share.stub.server.id
import de.gartania.share.testing.*
import de.gartania.share.testing.LoginScreens.scanQrCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * HostPdfRenderer replaces the platform PdfRenderer for this class, so the guide-document step can
 * be reached on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo step shows the picked photo (ImageDecoder)
@Config(shadows = [HostPdfRenderer::class])
class WorkflowFragmentTest {
    @get:Rule val standIn = StandIn()

    /**
     * The step title is the only sign that a page changed, so every next() in a run is followed by
     * this wait for the expected title.
     */
    private fun MainActivity.step(name: String) = await("step $name") { findViewById<TextView>(R.id.tv_step_title)?.text == name }
    /**
     * After the click, settle lets background work and the looper run for its default 300 ms; it
     * does not wait for any particular page.
     */
    private fun MainActivity.next() { findViewById<Button>(R.id.b_next_step).performClick(); settle() }

    /**
     * Set by openWorkflow; the QR step needs the scenario itself rather than the activity.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Drawer → Workflows → workflow 1; returns on its details page. */
    private fun openWorkflow(): MainActivity {
        scenario = standIn.startLoggedIn()
        val a = scenario.activity()
        a.openFromDrawer(R.id.workflowMenuItem)
        // Waits for a RecyclerView in the list fragment whose paged adapter already holds items;
        // tapping before that would find no row.
        val list = await("workflow list") { (a.currentFragment as? WorkflowListFragment)?.view?.allViews<RecyclerView>()?.firstOrNull { it.items().isNotEmpty() } }
        list.tapRow(list.items().first())
        return a
    }

    /** The workflow's details → Start; returns at its first step. */
    private fun startWorkflow(): MainActivity {
        val a = openWorkflow()
        // The Start button counts only once it is shown; the details page may exist before it
        // becomes visible.
        await("start button") { a.findViewById<Button>(R.id.b_execute_workflow)?.takeIf { it.isShown } }.performClick()
        a.step("Read the guide")
        return a
    }

    /** The photo step's gallery button, answered by the picker with a JPEG. */
    private fun MainActivity.pickPhoto() {
        findViewById<Button>(R.id.gallery_button).performClick()
        answerPicker("filter.jpg", jpeg())
        settle()
    }

    /**
     * A run starts exactly one execution, so single() fails the test if there are none or several.
     */
    private fun execution(): J = standIn.server.store.table("executions").single()

    /** The step's image, downloaded by the download service (the host runs the started service; time passes for the image loader's batching), is shown. */
    private fun MainActivity.imageShown(view: Int) {
        await("image shown") { runStartedServices(); ShadowSystemClock.advanceBy(Duration.ofMillis(100)); findViewById<View?>(view)?.allViews<ImageView>()?.any { it.drawable is BitmapDrawable } }
    }

    @Test fun runEachStepTypeToTheEndSubmitThenViewReport() {
        val a = startWorkflow()
        a.next(); a.step("Filter housing")
        a.imageShown(R.id.share_image_view)
        a.next(); a.step("Cartridge change")
        a.next(); a.step("Guide document")
        // The JVM host can't draw a PDF page (HostPdfRenderer); the step gets its downloaded file.
        await("guide downloaded") { runStartedServices(); (a.currentFragment as ViewModelStoreOwner).existing<FileViewModel>().workflowStepFileEntity.value?.takeIf { it.workflowStepId[2] == 102 }?.status == FileEntity.Status.DOWNLOADED }
        a.next(); a.step("Photo of the old filter")
        a.pickPhoto()
        a.next(); a.step("Filter state")
        await("option") { a.window.decorView.allViews<RadioButton>().firstOrNull { it.text == "Dirty" } }.performClick()
        a.next(); a.step("Filter label")
        scenario.scanQrCode("FILTER-LOT-42")
        // Waits for two things before moving on: the server must list step 108 as executed, and
        // the view model must mark it finished.
        await("code stored") { stepsDone(execution()).any { it["stepId"] == 108 } && a.existing<WorkflowViewModel>().stepIsFinished(108) }
        a.next(); a.step("Remarks")
        a.findViewById<EditText>(R.id.et_feedback).setText("New cartridge fitted")
        a.next()
        await("submit screen") { a.findViewById<Button>(R.id.b_submit_workflow)?.takeIf { it.isShown } }.performClick()
        // Polls until the reports list has at least one row, so the row can be tapped after the
        // checks below.
        val reports = await("report listed") { a.findViewById<View?>(R.id.lv_workflow_reports)?.allViews<RecyclerView>()?.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        val done = execution()
        assertEquals("finished", done["status"])
        // Step ids match the walk above: 105 holds the Remarks text, 108 the scanned code, 103 the
        // picked photo's file and 104 the chosen option.
        val byStep = stepsDone(done).associateBy { it["stepId"] }
        assertEquals("New cartridge fitted", byStep[105]!!["contentText"])
        assertEquals("FILTER-LOT-42", byStep[108]!!["contentText"])
        assertNotNull(byStep[103]!!["contentFile"])
        assertEquals("Dirty", ((byStep[104]!!["widgetData"] as List<*>).single() as J)["name"])
        // The report's details, then "View report": the report is downloaded and opened.
        reports.tapRow(reports.items().first())
        await("view report") { a.findViewById<View>(R.id.ll_view_report)?.takeIf { it.isShown } }.performClick()
        // The report is fetched by a started service, so services run on each poll until
        // navigation reaches the media screen.
        await("report opened") { runStartedServices(); a.navController.currentDestination?.id == R.id.mediaFragment }
    }

    @Test fun stepRowShowsItsNumberAndName() {
        val a = openWorkflow()
        // Tab 1 is the steps tab; the expected texts show each row puts its number ("1. ") and its
        // name in separate text views.
        await("steps tab") { a.window.decorView.allViews<TabLayout>().firstOrNull() }.getTabAt(1)!!.select()
        await("step row") { a.window.decorView.texts().containsAll(listOf("1. ", "Read the guide", "2. ", "Filter housing")) }
    }

    @Test fun deepLinkToUnknownWorkflowLeavesForTheList() {
        val a = standIn.startLoggedIn().activity()
        // A deep link on the server's platform host to a workflow id the test treats as unknown;
        // the app is expected to end up on the list.
        a.navController.navigate(Uri.parse("https://${standIn.server.platform}/workflows/987"))
        await("workflow list") { a.navController.currentDestination?.id == R.id.workflowListFragment }
    }

    /** The list opened with a requested workflow (as a workflow push does) opens its details; Back from them stays on the list. */
    @Test fun backFromRequestedWorkflowStaysOnTheList() {
        val a = standIn.startLoggedIn().activity()
        a.navController.navigate(MobileNavigationDirections.actionGlobalWorkflowListFragment(1))
        await("requested workflow's details") { a.navController.currentDestination?.id == R.id.workflowDetailsFragment }
        // Lets navigation to the details page finish, so Back acts on the details page rather than
        // during a transition.
        settle()
        a.onBackPressedDispatcher.onBackPressed()
        // The longer settle gives any further navigation time to happen, so the assert sees where
        // Back finally lands.
        settle(1000)
        assertEquals(R.id.workflowListFragment, a.navController.currentDestination?.id)
    }

    /** Runs to the last step (Remarks) and leaves its text empty. */
    private fun MainActivity.leaveRemarksEmpty() {
        // Seven Nexts from "Read the guide" pass steps 2 to 7 unanswered and reach Remarks, the
        // eighth; each next() only settles, and step() then confirms the page.
        repeat(7) { next() }
        step("Remarks")
        next()
        await("submit screen") { findViewById<Button>(R.id.b_submit_workflow)?.takeIf { it.isShown } }
    }

    @Test fun skippingSkippableStepMovesOn() {
        val a = startWorkflow()
        a.leaveRemarksEmpty()
        // With Remarks optional and left empty, the server records step 105 as skipped rather than
        // leaving it out.
        assertEquals("skipped", stepsDone(execution()).single { it["stepId"] == 105 }["status"])
    }

    @Test fun emptyRequiredTextFeedbackIsRefused() {
        // Only 105 becomes mandatory and every other step optional, so the refusal can come only
        // from Remarks; this runs before startWorkflow so the app loads the changed definition.
        steps().forEach { it["mandatory"] = it.id() == 105 }
        val a = startWorkflow()
        a.leaveRemarksEmpty()
        // Unlike the optional case, the empty mandatory step is not recorded at all.
        assertEquals(null, stepsDone(execution()).firstOrNull { it["stepId"] == 105 })
        a.findViewById<Button>(R.id.b_submit_workflow).performClick()
        await("refusal shown") { a.findViewById<TextView>(R.id.tv_submit_error)?.takeIf { it.isShown }?.text?.toString() == "Mandatory step Remarks is not finished." }
        // The refusal keeps the user on the workflow screen, and the execution stays "started" on
        // the server.
        assertEquals(R.id.workflowFragment, a.navController.currentDestination?.id)
        assertEquals("started", execution()["status"])
    }

    /**
     * The unchecked casts follow the JSON shape: an execution's executedSteps is a list of
     * objects, and the single workflow's revision holds a steps list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun stepsDone(e: J) = e["executedSteps"] as List<J>
    @Suppress("UNCHECKED_CAST")
    private fun steps() = ((standIn.server.store.table("workflows").single()["revision"] as J)["steps"] as List<J>)
}
