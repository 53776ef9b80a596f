package de.gartania.share.mobile.fragments.content

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.CreateCaseViewModel
import de.gartania.share.mobile.R
import de.gartania.share.testing.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CasesFragmentOldTest {
    @get:Rule val standIn = StandIn()

    @Suppress("UNCHECKED_CAST")
    private fun case(name: String) = (standIn.server.getAs("anna", "cases/") as Map<String, Any?>)["results"]
        .let { it as List<Map<String, Any?>> }.firstOrNull { it["name"] == name }

    /** Drawer → Cases → "+": an empty name keeps the wizard on its first page; a named case with Dora is created, opened and listed. */
    @Test fun createCaseWithParticipant() {
        // the participant page leaves out the members of case 1 (the app sends its own user id as the object to exclude), so Dora is in no team or case
        standIn.addColleague("dora", "Dora", "Klein", inTeam = false)
        val a = standIn.startLoggedIn().activity()
        a.openFromDrawer(R.id.casesMenuItem)
        val cases = await("case list") { (a.currentFragment as? CasesFragmentOld)?.takeIf { f -> f.view?.allViews<RecyclerView>()?.any { it.items().isNotEmpty() } == true } }
        cases.requireView().findViewById<View>(R.id.floating_action_button).performClick()
        val dialog = await("create dialog") { cases.parentFragmentManager.findFragmentByTag("createCase") as? CreateCaseDialog }
        val root = await("create dialog shown") { dialog.dialog?.window?.decorView?.takeIf { it.findViewById<View>(R.id.et_add_name) != null } }
        val pager = root.findViewById<ViewPager2>(R.id.vp_create_case)
        val next = root.findViewById<View>(R.id.tv_next)

        next.performClick(); settle()
        assertEquals(0, pager.currentItem)
        assertEquals(a.getString(R.string.no_casename_provided), dialog.existing<CreateCaseViewModel>().caseNameErrorMessage.value)

        root.findViewById<EditText>(R.id.et_add_name).setText("Valve leaks")
        settle()   // the name reaches the view model by postValue
        next.performClick()
        await("participants page") { pager.currentItem == 1 }
        val people = await("possible participants") { root.allViews<RecyclerView>().firstOrNull { rv -> rv.items().any { (it as? UserEntity)?.username == "dora" } } }
        people.tapRow(people.items().first { (it as? UserEntity)?.username == "dora" })
        next.performClick(); await("assignee page") { pager.currentItem == 2 }
        next.performClick(); await("product page") { pager.currentItem == 3 }
        next.performClick()   // submit

        await("new case opened") { a.navController.currentDestination?.id == R.id.caseDetail }
        val created = await("case stored") { case("Valve leaks") }
        await("Dora added") { (created["participants"] as List<*>).toString().contains("dora") || case("Valve leaks")!!["participants"].toString().contains("dora") }
        a.navController.popBackStack()
        await("listed") { a.currentFragment?.view?.allViews<RecyclerView>()?.any { rv -> rv.items().any { (it as? CaseEntity)?.name == "Valve leaks" } } }
    }
}
