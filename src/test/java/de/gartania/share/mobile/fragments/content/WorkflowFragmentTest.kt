package de.gartania.share.mobile.fragments.content

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.stub.server.J
import de.gartania.share.stub.server.id
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo step shows the picked photo (ImageDecoder)
class WorkflowFragmentTest {
    @get:Rule val standIn = StandIn()

    private fun MainActivity.step(name: String) = await("step $name") { findViewById<TextView>(R.id.tv_step_title)?.text == name }
    private fun MainActivity.next() { findViewById<Button>(R.id.b_next_step).performClick(); settle() }

    /** Drawer → Workflows → workflow 1 → Start; returns at its first step. */
    private fun startWorkflow(): MainActivity {
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.workflowMenuItem)
        val list = await("workflow list") { (a.currentFragment as? WorkflowListFragment)?.view?.allViews<RecyclerView>()?.firstOrNull { it.items().isNotEmpty() } }
        list.tapRow(list.items().first())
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

    private fun execution(): J = standIn.server.store.table("executions").single()

    @Test fun runStepsToTheEndSubmitThenReportIsListed() {
        val a = startWorkflow()
        a.next(); a.step("Guide document")
        a.next(); a.step("Photo of the old filter")
        a.pickPhoto()
        a.next(); a.step("Filter state")
        await("option") { a.window.decorView.allViews<RadioButton>().firstOrNull { it.text == "Dirty" } }.performClick()
        a.next(); a.step("Remarks")
        a.findViewById<EditText>(R.id.et_feedback).setText("New cartridge fitted")
        a.next()
        await("submit screen") { a.findViewById<Button>(R.id.b_submit_workflow)?.takeIf { it.isShown } }.performClick()
        await("report listed") { a.findViewById<View?>(R.id.lv_workflow_reports)?.allViews<RecyclerView>()?.any { (it.adapter?.itemCount ?: 0) > 0 } }
        val done = execution()
        assertEquals("finished", done["status"])
        val byStep = stepsDone(done).associateBy { it["stepId"] }
        assertEquals("New cartridge fitted", byStep[105]!!["contentText"])
        assertNotNull(byStep[103]!!["contentFile"])
        assertEquals("Dirty", ((byStep[104]!!["widgetData"] as List<*>).single() as J)["name"])
    }

    /** Runs to the last step (Remarks) and leaves its text empty. */
    private fun MainActivity.leaveRemarksEmpty() {
        repeat(4) { next() }
        step("Remarks")
        next()
        await("submit screen") { findViewById<Button>(R.id.b_submit_workflow)?.takeIf { it.isShown } }
    }

    @Test fun skippingSkippableStepMovesOn() {
        val a = startWorkflow()
        a.leaveRemarksEmpty()
        assertEquals("skipped", stepsDone(execution()).single { it["stepId"] == 105 }["status"])
    }

    @Test fun emptyRequiredTextFeedbackIsRefused() {
        steps().forEach { it["mandatory"] = it.id() == 105 }
        val a = startWorkflow()
        a.leaveRemarksEmpty()
        assertEquals(null, stepsDone(execution()).firstOrNull { it["stepId"] == 105 })
        a.findViewById<Button>(R.id.b_submit_workflow).performClick()
        await("refusal") { a.existing<WorkflowViewModel>().errorText.value?.contains("Mandatory step Remarks is not finished.") }
        assertEquals(R.id.workflowFragment, a.navController.currentDestination?.id)
        assertEquals("started", execution()["status"])
    }

    @Suppress("UNCHECKED_CAST")
    private fun stepsDone(e: J) = e["executedSteps"] as List<J>
    @Suppress("UNCHECKED_CAST")
    private fun steps() = ((standIn.server.store.table("workflows").single()["revision"] as J)["steps"] as List<J>)
}
