package de.gartania.share.mobile.fragments.content

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.stub.server.J
import de.gartania.share.stub.server.id
import de.gartania.share.stub.server.int
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkflowFragmentTest {
    @get:Rule val standIn = StandIn()

    private fun ActivityScenario<MainActivity>.step(name: String) =
        waitUntil("step $name") { it.findViewById<TextView>(R.id.tv_step_title)?.text == name }
    private fun ActivityScenario<MainActivity>.next() { onActivity { it.findViewById<Button>(R.id.b_next_step).performClick() }; idle() }

    /** Opens workflow 1 from the drawer's workflow list and starts it from its overview tab. */
    private fun ActivityScenario<MainActivity>.startWorkflow() {
        System.err.println("MARK nav"); onActivity { it.nav.navigate(R.id.workflowMenuItem) }; System.err.println("MARK list")
        clickUp(waitFor("workflow in list") { it.textView("Filter change", true) })
        System.err.println("MARK clicked"); waitUntil("workflow details") { it.nav.currentDestination?.id == R.id.workflowDetailsFragment }; System.err.println("MARK details")
        clickUp(waitFor("start button") { it.findViewById<Button>(R.id.b_execute_workflow) })
        step("Read the guide")
    }

    private fun ActivityScenario<MainActivity>.submitAndWaitForReports(): Boolean {
        waitFor("submit screen") { it.findViewById<Button>(R.id.b_submit_workflow) }.performClick()
        idle(1000)
        var details = false
        onActivity { details = it.nav.currentDestination?.id == R.id.workflowDetailsFragment }
        return details
    }

    @Test fun runStepsToTheEndSubmitThenReportIsListed() {
        standIn.launchLoggedIn().use { s ->
            s.startWorkflow()
            s.next(); s.step("Guide document")                       // an optional instruction: moves on
            s.next(); s.step("Photo of the old filter")
            val photo = PickedFiles.add("filter.jpg", byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte()))
            s.onActivity { it.findViewById<Button>(R.id.gallery_button).performClick() }
            idle()
            s.onActivity { it.answerPicker(photo) }
            idle()
            s.next(); s.step("Filter state")
            clickUp(s.waitFor("option") { it.textView("Dirty") })
            s.next(); s.step("Remarks")
            s.onActivity { it.findViewById<EditText>(R.id.et_feedback).setText("New cartridge fitted") }
            s.next()
            assertTrue("submit leads to the reports", s.submitAndWaitForReports())
            s.waitUntil("report listed") { a ->
                views(a.findViewById(R.id.lv_workflow_reports)).filterIsInstance<RecyclerView>().any { (it.adapter?.itemCount ?: 0) > 0 } }
            val done = standIn.server.store.table("executions").single()
            assertEquals("finished", done["status"])
            val byStep = (done["executedSteps"] as List<*>).associate { (it as J)["stepId"].int() to it as J }
            assertEquals("New cartridge fitted", byStep[105]!!["contentText"])
            assertTrue(byStep[103]!!["contentFile"] != null)
            assertEquals("Dirty", ((byStep[104]!!["widgetData"] as List<*>).single() as J)["name"])
        }
    }

    @Test fun emptyRequiredTextFeedbackIsRefused() {
        steps().single { it.id() == 105 }["mandatory"] = true
        standIn.launchLoggedIn().use { s ->
            s.startWorkflow()
            s.next(); s.next(); s.step("Photo of the old filter")
            s.onActivity { it.findViewById<Button>(R.id.gallery_button).performClick() }; idle()
            s.onActivity { it.answerPicker(PickedFiles.add("old.jpg", byteArrayOf(1, 2, 3))) }; idle()
            s.next(); clickUp(s.waitFor("option") { it.textView("Clean") })
            s.next(); s.step("Remarks")
            s.next()
            assertTrue("stays on the submit screen", !s.submitAndWaitForReports())
            s.onActivity { assertEquals("Mandatory step Remarks is not finished.", it.getViewModel<WorkflowViewModel>().errorText.value) }
            assertEquals("started", standIn.server.store.table("executions").single()["status"])
        }
    }

    private fun steps(): List<J> = @Suppress("UNCHECKED_CAST")
        ((standIn.server.store.table("workflows").single()["revision"] as J)["steps"] as List<J>)
}
