/*
 * Calls the app's use cases directly, one test per feature, each fetched from Koin with uc() and
 * run inside io() on the IO dispatcher. Results are Either values: ok() unwraps a Success and
 * turns an Error into an AssertionError carrying its exception, while httpCode() reads the HTTP
 * status of an Error whose exception is a Retrofit HttpException. Tests switch the signed-in user
 * with standIn.login between steps, so the same call can be seen refused for a user without
 * rights. Some use cases take their inputs through setParam or properties before being invoked,
 * and that set-up must come before the call.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.auth.InitSessionUseCase
import de.gartania.share.base.usecases.auth.LogoutUseCase
import de.gartania.share.base.usecases.fileManagement.GetWhitelistFromAPIUseCase
import de.gartania.share.base.usecases.fileManagement.UploadCaseDocumentUseCase
import de.gartania.share.base.usecases.users.GetUserFromApiUseCase
import de.gartania.share.testing.StandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.io.File

/** One test per feature group: the app's use cases, resolved through Koin, against the stand-in and the database. */
@RunWith(RobolectricTestRunner::class)
class UseCasesTest {
    @get:Rule val standIn = StandIn()

    /** Runs a test body off the main thread, as the app's view models run these use cases (Dispatchers.IO). */
    private fun io(body: suspend () -> Unit) = runBlocking(Dispatchers.IO) { body() }
    /**
     * reified lets get() see T at runtime, so the declared type alone picks the Koin definition.
     */
    private inline fun <reified T : Any> uc(): T = GlobalContext.get().get()
    /**
     * Keeping the exception as the AssertionError's cause puts the failing request's error in the
     * test report.
     */
    private fun <T> Either<T>.ok(): T = when (this) {
        is Either.Success -> data
        is Either.Error -> throw AssertionError("use case failed", exception)
    }
    /**
     * If the result is a Success or its error isn't an HttpException, the casts throw
     * ClassCastException, which fails the test too.
     */
    private fun Either<*>.httpCode(): Int = ((this as Either.Error).exception as HttpException).code()

    @Test fun login_sessionRestoreWithExpiredToken_logout() = io {
        val self = standIn.login("anna")
        assertEquals("anna", uc<GetSelfFromDBUseCase>()().ok().username)
        // the server forgets the token: restoring the session keeps the stored self and its token
        standIn.server.store.logout(self.authToken)
        // Restoring still succeeds with the stored token even though the server has forgotten it;
        // the first API call made with it then gets 401.
        val restored = uc<InitSessionUseCase>()().ok()
        assertEquals(self.authToken, restored.authToken)
        assertEquals(401, uc<GetCallsFromAPIUseCase>()(1).httpCode())

        // A fresh login gives a token the server knows again before logout runs.
        standIn.login("anna")
        uc<LogoutUseCase>()().ok()
        // After logout no self is stored, so reading it gives an Error.
        assertTrue(uc<GetSelfFromDBUseCase>()() is Either.Error)
    }

    @Test fun calls_createListAndNoPermission() = io {
        standIn.login("anna")
        val created = uc<CreateCallUseCase>()(CallEntity(name = "Pump check",
            participants = arrayOf())).ok()
        // The new call must come back among upcoming and active calls with the same id and name.
        val upcoming = uc<GetUpcomingAndActiveCallsFromAPIUseCase>()(1).ok().results!!
        assertTrue(upcoming.any { it.id == created.id && it.name == "Pump check" })

        standIn.login("eva") // external: may not plan calls, and is in none
        assertEquals(403, uc<CreateCallUseCase>()(CallEntity(name = "x")).httpCode())
        // eva's upcoming list is empty, not refused.
        assertEquals(0, uc<GetUpcomingCallsFromAPIUseCase>()(1).ok().results!!.size)
    }

    @Test fun chats_createGroupListMessagesAndStoreLocally() = io {
        standIn.login("anna")
        val ben = UserEntity(id = 2, username = "ben")
        // The group is sent with id 0, and the id it comes back with is the one looked up in the
        // list.
        val group = uc<CreateChatUseCase>()(ChatGroupEntity(id = 0, name = "Pump team", isDirect = false,
            participants = arrayOf(ParticipantEntity(userId = 2, user = ben)))).ok()
        assertTrue(uc<GetAllChatsFromAPIUseCase>()(1).ok().results!!.any { it.id == group.id && it.name == "Pump team" })

        // setParam(1) selects chat 1, whose single seeded message is checked here.
        val messages = uc<GetChatMessagesFromAPIUseCase>().apply { setParam(1) }(1).ok().results!!
        assertEquals("Hello Ben, can you look at case C-00001?", messages.single().content)
        uc<InsertChatMessageToDBUseCase>()(messages.single()).ok()
        // The DB use case gives a PagingSource; a Refresh with no key and a load size of 30 reads
        // the first page directly, without a Pager, and the cast fails if the load returned an
        // Error.
        val fromDb = uc<GetChatMessagesFromDBUseCase>().apply { setParam(1) }()
            .load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page
        assertEquals(messages.single().content, fromDb.data.single().content)

        standIn.login("eva") // not in chat 1
        // The same request that worked for anna gets 403 for a user outside chat 1.
        assertEquals(403, uc<GetChatMessagesFromAPIUseCase>().apply { setParam(1) }(1).httpCode())
    }

    @Test fun cases_createDetailsParticipantsAndEmptySearch() = io {
        standIn.login("ben")
        // The case is sent with id 0, and created.id is what the later calls use.
        val created = uc<CreateCaseUseCase>()(CaseEntity(id = 0, name = "Valve leaks", caseTypeId = 1, description = "Drops")).ok()
        assertTrue(uc<GetCasesFromAPIUseCase>()(1).ok().results!!.any { it.id == created.id })
        val details = uc<GetCaseDetailsFromApiUseCase>().apply { setParam(created.id) }().ok()
        assertEquals("Valve leaks", details.name)
        uc<AddParticipantToCaseAPIUseCase>()(created.id, UserEntity(id = 3, username = "eva")).ok()
        // Here the case id is set as a property instead of through setParam.
        assertTrue(uc<GetCaseParticipantsFromAPIUseCase>().apply { caseId = created.id }(1).ok().results!!.any { it.id == 3 })
        // A query that matches nothing gives a Success with no results, not an error.
        assertEquals(0, uc<GetFilteredCasesFromAPIUseCase>()(1, "no such case", null).ok().results!!.size)
    }

    @Test fun products_listByIdAndByCode() = io {
        standIn.login("anna")
        assertEquals("SN-1000", uc<GetProductsFromAPIUseCase>()(1).ok().results!!.single().serialNum)
        assertEquals("Pump PX-1000", uc<GetProductFromAPIUseCase>().apply { setParam(1) }().ok().description)
        // A known code gives product 1, while an unknown code gives 404 instead of an empty
        // result.
        assertEquals(1, uc<GetProductByCodeFromAPIUseCase>()("PX1000-A1").ok().id)
        assertEquals(404, uc<GetProductByCodeFromAPIUseCase>()("NO-CODE").httpCode())
    }

    @Test fun workflows_listStepsStartSkipFinish() = io {
        standIn.login("eva")
        val workflow = uc<GetWorkflowsFromAPIUseCase>()(1).ok().results!!.single()
        assertEquals("Filter change", workflow.name)
        // Workflow 1, revision 11, is the seeded one with 8 steps.
        val steps = uc<GetStepsFromAPIUseCase>().apply { workflowId = 1; revisionId = 11 }(1).ok().results!!
        assertEquals(8, steps.size)
        uc<StartWorkflowExecutionAPIUseCase>()(1, 11).ok()
        // Skips step 105 of the execution that was just started.
        uc<SkipWorkflowExecutionStepAPIUseCase>()(1, 11, 105).ok()
        // mandatory steps are still open: the server refuses to finish
        assertEquals(400, uc<FinishWorkflowExecutionAPIUseCase>()(1, 11).httpCode())
    }

    @Test fun files_whitelistUploadAndListCaseDocument() = io {
        standIn.login("anna")
        // The whitelist the API returns writes extensions with a leading dot, as the .pdf match
        // requires.
        assertTrue(uc<GetWhitelistFromAPIUseCase>()().ok().any { it.extension == ".pdf" })
        val file = File.createTempFile("note", ".txt").apply { writeText("pressure 3 bar") }
        var progress = 0.0
        // The file goes with its media type as a pair; the trailing lambda receives progress, and
        // progress keeps the last value reported.
        val doc = uc<UploadCaseDocumentUseCase>()(1, file to "text/plain".toMediaType(), "", "text", "text/plain", "note.txt") { p, _ -> progress = p }.ok()
        assertEquals("note.txt", doc.name)
        // A value above zero shows the progress callback was called during the upload.
        assertTrue(progress > 0)
        val docs = uc<GetCaseDocumentsFromAPIUseCase>().apply { setParam(1, "") }(1).ok().results!!
        assertTrue(docs.any { it.content.name == "note.txt" })
    }

    @Test fun users_listAndOneUser() = io {
        standIn.login("anna")
        // the lists ask for team members only: eva is in the partners' team
        assertEquals(setOf("anna", "ben", "eva"), uc<GetUsersFromAPIUseCase>()(1).ok().results!!.map { it.username }.toSet())
        // The user inside the Success may be null, hence the !!.
        assertEquals("Ben", uc<GetUserFromApiUseCase>().apply { setParam(2) }().ok()!!.firstName)
        // An unknown user id gives 404.
        assertEquals(404, uc<GetUserFromApiUseCase>().apply { setParam(99) }().httpCode())
    }
}
