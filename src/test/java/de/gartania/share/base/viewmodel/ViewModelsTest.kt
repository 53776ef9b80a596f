/*
 * Drives view models taken from Koin the way their screens call them, against the StandIn server
 * rule. loginThroughApp fills AuthViewModel's fields and calls loginManually on a main-dispatcher
 * scope. Each test then polls LiveData values with await or shownItems until the expected state
 * appears. The auth, chat and case tests log in first; the PDF test uses no server.
 */
package de.gartania.share.base.viewmodel

import android.os.Looper
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.await
import de.gartania.share.testing.shownItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/** One test per view-model family, driven through the calls its screens make, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @get:Rule val standIn = StandIn()

    /**
     * A getter, so each access reads the Koin context of the running test.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Work launched here runs on the main looper, as a screen's scope would.
     */
    private val screenScope = CoroutineScope(Dispatchers.Main)

    /** The password screen: workspace, user name and password typed, login pressed. */
    private fun loginThroughApp(user: String, password: String = "$user-pass"): AuthViewModel {
        val auth = koin.get<AuthViewModel>()
        auth.setDeviceType(DeviceType.ANDROID_SMARTPHONE)
        auth.platform.value = standIn.server.platform
        auth.username.value = user
        auth.password.value = password
        auth.loginManually(screenScope)
        return auth
    }

    @Test fun auth_wrongPasswordShownThenLoginLoadsSelf() {
        val auth = loginThroughApp("anna", "wrong")
        // takeIf { it } keeps await polling while the value is null or false, and returns only
        // once it is true.
        await("wrong credentials") { auth.wrongCredentials.value?.takeIf { it } }

        auth.password.value = "anna-pass"
        // The same view model is reused with the right password, so the earlier failure must not
        // block a second login.
        auth.loginManually(screenScope)
        val self: SelfEntity = await("session") { auth.userSession.value }
        assertEquals("anna", self.username)
        // peekContent reads the event's user type without marking it handled.
        assertEquals(UserEntity.UserType.INTERNAL, auth.loginSuccessEvent.value!!.peekContent())
        // Room refuses the main thread, so the use case runs on IO. The stored token must equal
        // the token of the session just shown.
        val stored = runBlocking(Dispatchers.IO) { koin.get<GetSelfFromDBUseCase>()() }
        assertEquals(self.authToken, (stored as Either.Success).data.authToken)
    }

    @Test fun chats_listLoadsAndSentMessageAppears_foreignChatShowsError() {
        val auth = loginThroughApp("anna")
        await("session") { auth.userSession.value }
        val chats = koin.get<ChatsViewModel>()
        // shownItems waits until the list is non-empty; only chat 1 is listed for anna.
        assertEquals(listOf(1), chats.groupChatsListViewModel.shownItems { it.isNotEmpty() }.map { it.id })

        chats.loadChatGroupAndMessages(1)
        chats.messagesRecyclerListViewModel.shownItems { it.any { m -> m.content == "Hello Ben, can you look at case C-00001?" } }
        chats.chatMessageContent.value = "The new filter is ordered"
        chats.sendChatMessage()
        chats.messagesRecyclerListViewModel.shownItems { it.any { m -> m.content == "The new filter is ordered" } }

        // eva, who is not in chat 1, is logged in, so the next ChatsViewModel asks for chat 1 as
        // her.
        runBlocking(Dispatchers.IO) { standIn.login("eva") } // not a member of chat 1
        val foreign = koin.get<ChatsViewModel>()
        foreign.loadChatGroupAndMessages(1)
        // shown once the loader has used up its retries
        val error = await("error event", 20_000) { foreign.errorEvent.value?.peekContent() }
        // The error event carries the server's HttpException, here 403.
        assertEquals(403, (error as HttpException).code())
    }

    @Test fun cases_createdCaseIsListedAndFoundBySearch() {
        val auth = loginThroughApp("ben")
        await("session") { auth.userSession.value }
        val create = koin.get<CreateCaseViewModel>()
        // Awaiting the case types also waits until creating a case is possible; the preselected
        // type is "Repair".
        assertEquals("Repair", await("case types") { create.caseType.value }.name)
        create.setCaseName("Valve leaks")
        create.setCaseDescription("Drops under the valve")
        // Runs the main looper's pending tasks, so work queued by the two setters has run before
        // createCase.
        shadowOf(Looper.getMainLooper()).idle()
        create.createCase()
        val created = await("case created") { create.onCaseCreateSuccessEvent.value?.peekContent() }

        val cases = koin.get<CasesViewModel>()
        val listed = cases.casesListViewModel.shownItems { it.any { c -> c.id == created.id } }
        assertTrue(listed.first { it.id == created.id }.name == "Valve leaks")
        // The query "valve" keeps only the new case, which must then be the sole name listed.
        cases.updateSearchQueryForCases("valve") // the seeded "Pump makes noise" drops out
        cases.casesListViewModel.shownItems { it.map { c -> c.name } == listOf("Valve leaks") }
    }

    /** The PDF viewer: its page buttons are bound before the opened file reports its page count. */
    @Test fun pdf_nextPageAllowedOnceThePageCountArrives() {
        val pdf = koin.get<SharePDFViewModel>()
        // An active observer keeps the LiveData updating, so value is read with no screen
        // attached.
        pdf.ableToMoveNextPage.observeForever { }
        pdf.setPdfTotalPage(3)
        assertEquals(true, pdf.ableToMoveNextPage.value)
        pdf.goToNextPage(); pdf.goToNextPage()
        // Three pages with two moves forward reach the last page, so moving further is refused.
        assertEquals(false, pdf.ableToMoveNextPage.value)
    }
}
