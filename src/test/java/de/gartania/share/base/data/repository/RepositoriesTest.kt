/*
 * Uses the StandIn rule for the server side and resolves every repository from the global Koin
 * context, so each call goes through the app's own HTTP stack. The first test logs in and checks
 * one known answer for each repository family. The second provokes 404, 403 and 401 responses and
 * checks how userReadableMessage turns each of them into text.
 */
package de.gartania.share.base.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.gartania.share.base.R
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.testing.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Each repository family from the app's Koin against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    @get:Rule val standIn = StandIn()
    /**
     * The type argument alone picks the Koin binding, so repo<CallRepository>() returns whatever
     * is registered for CallRepository.
     */
    private inline fun <reified T : Any> repo(): T = GlobalContext.get().get()
    /**
     * A getter, so the application context is looked up when it is used rather than when the test
     * object is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test fun eachFamilyAnswersFromTheStandIn() = runBlocking {
        // All later calls run as this logged-in user, and the expected values below are the ones
        // served to that session.
        standIn.login("anna")
        assertEquals("anna", repo<AuthenticationRepository>().getSelf().username)
        assertEquals(0, repo<NotificationsRepository>().getNotifications(1, 30).count)
        assertTrue(repo<UserRepository>().getUsers(1, 30, false).results!!.any { it.username == "ben" })
        assertEquals(listOf(1, 2), repo<TeamRepository>().getTeamMembers(1, 1, 30).results!!.map { it.userId })

        // The created call and chat are found again through list requests, so the create and list
        // endpoints must agree on their ids.
        val call = repo<CallRepository>().createCall(CallEntity(name = "Pump check", isImmediate = true))
        assertTrue(repo<CallRepository>().getUpcomingCalls(1).results!!.any { it.id == call.id })
        val chat = repo<ChatRepository>().createChat(ChatGroupEntity(0, "Pump", isDirect = false,
            participants = arrayOf(ParticipantEntity(userId = 2, user = UserEntity(2)))))
        assertTrue(repo<ChatRepository>().getAllChats(1, 30).results!!.any { it.id == chat.id })

        assertEquals("Pump makes noise", repo<CaseRepository>().getCase(1).name)
        assertEquals(listOf("Repair", "Maintenance"), repo<CaseTypeRepository>().getCaseTypes(1, 30).results!!.map { it.name })
        assertEquals("SN-1000", repo<ProductRepository>().getProductByID(1).serialNum)
        assertEquals("Motor M-3", repo<ComponentRepository>().getComponentByID(1).description)
        assertEquals("Bearing B-12", repo<SubcomponentRepository>().getSubcomponentByID(1).description)
        assertEquals("Filter change", repo<WorkflowRepository>().getWorkflows(1, 30).results!!.single().name)
        assertEquals("Gartania Service", repo<SettingsRepository>().getStaticSettings().companyName)
        assertEquals("Gartania Service", repo<ConfigRepository>().getConfiguration().companyName)
        assertEquals("Mind your surroundings while you are in a call.", repo<ConfigRepository>().getSafetyWarningMessage("en"))
        assertTrue(repo<IVersionRepository>().getVersionList().any { it.app == "android-mobile" })
        assertEquals("ok", repo<RequestNewPasswordRepository>().requestNewPassword("ben@example.org").status)
        assertEquals(1, repo<SSORepository>().getProviders().size) // the seed's provider for sso.example
        assertTrue(repo<LicenseRepository>().getLicenses(context).results!!.isNotEmpty())
        // The download is read as text: it must begin with the %PDF marker and contain the
        // document's title.
        assertTrue(repo<DocumentsRepository>().downloadPDF(context, 1, 11, 102).readText().let { it.startsWith("%PDF") && "Filter change guide" in it })
    }

    @Test fun httpErrorsBecomeReadableMessages() = runBlocking {
        // Runs the block and returns its HttpException; a success or any other kind of exception
        // fails the test with an AssertionError.
        fun failure(block: suspend () -> Any?): HttpException =
            runCatching { runBlocking { block() } }.exceptionOrNull() as? HttpException ?: throw AssertionError("no HTTP error")
        val unexpected = context.getString(R.string.unexpected_error)

        standIn.login("anna")
        val notFound = failure { repo<CaseRepository>().getCase(999) }
        assertEquals(404, notFound.code())
        // For a 404 the readable text only has to start with the generic unexpected-error string,
        // so anything may follow it.
        assertTrue(notFound.userReadableMessage(context).startsWith(unexpected))

        standIn.login("eva")  // an external user may not create cases
        val forbidden = failure { repo<CaseRepository>().createCase(CaseEntity(0, "New", caseTypeId = 1)) }
        assertEquals(403, forbidden.code())
        // A 403 maps exactly to the no-permission string, with nothing added.
        assertEquals(context.getString(R.string.no_permission), forbidden.userReadableMessage(context))

        // After logout the same self request is refused with 401, which also falls back to the
        // generic text.
        repo<AuthenticationRepository>().logout()
        val signedOut = failure { repo<AuthenticationRepository>().getSelf() }
        assertEquals(401, signedOut.code())
        assertTrue(signedOut.userReadableMessage(context).startsWith(unexpected))
    }
}
