/*
 * Runs each DAO of the ShareDatabase taken from Koin under Robolectric: rows are inserted and then
 * read back through plain queries or through the first page of a PagingSource, and updates and
 * deletes are checked by reading again. Every test body runs inside io(), which blocks the test
 * thread on the IO dispatcher. Paged queries are read with firstPage, which rethrows a load error
 * so the test fails with the DAO's own exception. Each test builds its own rows, mostly through
 * user(), and Koin is stopped after each test.
 */
package de.gartania.share.base.data.room

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.ComponentEntity
import de.gartania.share.base.data.room.entity.ConfigEntity
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.ShowCallSafetyWarningEntity
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import de.gartania.share.base.fileManagement.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime

/** The app's own database (ShareDatabase from Koin): each DAO family writes and reads back its rows. */
@RunWith(RobolectricTestRunner::class)
class ShareDatabaseTest {
    /**
     * A getter rather than a stored value, so each access asks the Koin context of the running
     * test instead of one from an earlier, stopped test.
     */
    private val db get() = GlobalContext.get().get<ShareDatabase>()

    /**
     * Koin's startKoin throws if a context is already started, so the next test's application
     * could not start without this.
     */
    @After fun tearDown() = stopKoin() // each test's application starts Koin again

    /** Room refuses the main thread; the app's use cases query on the IO dispatcher. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Requests a Refresh load with key null, meaning the source's first page, loadSize `size` and
     * placeholders off. An Error result is rethrown. Any other result is cast to Page without a
     * check.
     */
    private suspend fun <T : Any> PagingSource<Int, T>.firstPage(size: Int): PagingSource.LoadResult.Page<Int, T> =
        when (val result = load(PagingSource.LoadParams.Refresh(null, size, false))) {
            is PagingSource.LoadResult.Error -> throw result.throwable
            else -> result as PagingSource.LoadResult.Page<Int, T>
        }

    /**
     * Builds an offline user whose first name is the user name with its first letter uppercased
     * and whose last name is "Test". For example, user(2, "ben") gives first name "Ben". The type
     * is INTERNAL unless given.
     */
    private fun user(id: Int, name: String, type: UserEntity.UserType = UserEntity.UserType.INTERNAL) =
        UserEntity(id, name, name.replaceFirstChar { it.uppercase() }, "Test", status = UserEntity.OnlineState.USEROFFLINE, userType = type)

    @Test fun usersAndSelfArePagedAndUpdated() = io {
        val self = SelfEntity(1, "anna", "Anna", "Admin", permissions = listOf(SelfEntity.PermissionType.ADD_CALL),
            userType = UserEntity.UserType.INTERNAL, authToken = "tok", platform = "127.0.0.1", externalFunctionalities = listOf(1, 3))
        db.selfDao().save(self)
        // Saving the same id again with a new token checks that save replaces the row: get() must
        // return the "tok2" version only.
        db.selfDao().save(self.copy(authToken = "tok2"))
        // The whole entity is compared, so the permissions list and externalFunctionalities list
        // must survive storage unchanged.
        assertEquals(self.copy(authToken = "tok2"), db.selfDao().get())

        val users = listOf(user(1, "anna"), user(2, "ben"), user(3, "carl"), user(4, "eva", UserEntity.UserType.EXTERNAL))
        db.userDao().insert(users)
        // Four users with page size 2 give a first page of 2 rows and nextKey 2. That is the item
        // offset where the next page starts (0 + 2), not a page index.
        val first = db.userDao().getAll().firstPage(2)
        assertEquals(2, first.data.size)
        assertEquals(2, first.nextKey)
        // Both id 1 (the caller) and eva (id 4, EXTERNAL) are left out, leaving the internal users
        // 2 and 3 in that order.
        assertEquals(listOf(2, 3), db.userDao().getAllExceptMyself(1).firstPage(10).data.map { it.id })
        // Only the EXTERNAL user 4 matches.
        assertEquals(listOf(4), db.userDao().getAllExternal(1).firstPage(10).data.map { it.id })
        // Sorted before comparing because the order getByIds returns is not part of the check.
        assertEquals(listOf(1, 4), db.userDao().getByIds(listOf(1, 4)).firstPage(10).data.map { it.id }.sorted())

        // The status is passed as the string "online" and must read back as the enum USERONLINE.
        db.userDao().updateStatus(2, "online")
        assertEquals(UserEntity.OnlineState.USERONLINE, db.userDao().getById(2).status)
        // users[2] is carl, id 3; update matches the row by id and replaces its fields.
        db.userDao().update(users[2].copy(lastName = "Changed"))
        assertEquals("Changed", db.userDao().getById(3).lastName)
    }

    @Test fun callsChatsAndMessages() = io {
        val anna = user(1, "anna")
        val start = ZonedDateTime.parse("2026-12-14T10:00:00Z")
        // Call 10 is upcoming and holds one participant embedding anna; call 11 is past and has
        // only an end time.
        db.callDao().insert(listOf(
            CallEntity(10, "Planned", arrayOf(CallParticipantEntity(1, userId = 1, user = anna)), plannedStart = start, status = CallPlannedState.UPCOMING),
            CallEntity(11, "Old", plannedEnd = start, status = CallPlannedState.PAST)))
        // single() also fails if call 11 were returned, so this checks that getState filters by
        // status.
        val upcoming = db.callDao().getState(CallPlannedState.UPCOMING).firstPage(10).data.single()
        assertEquals(start, upcoming.plannedStart)
        // The participant array, with its nested user, must read back equal to the inserted
        // entity.
        assertEquals(anna, upcoming.participants.single().user)
        assertEquals(listOf(11), db.callDao().getPastCalls().firstPage(10).data.map { it.id })

        db.chatDao().insert(ChatGroupEntity(5, "Team", isDirect = false, participants = arrayOf(ParticipantEntity(1, 1, anna))))
        assertEquals(anna, db.chatDao().getChatGroupById(5)!!.participants!!.single().user)
        db.messageDao().insert(listOf(
            MessageEntity(20, "2026-12-14T10:00:00Z", 5, anna, "hello", "d1", null, ContentType.TEXT),
            MessageEntity(21, "2026-12-14T10:01:00Z", 5, anna, "again", "d2", null, ContentType.TEXT)))
        // The message created first ("hello") is listed first.
        assertEquals(listOf("hello", "again"), db.messageDao().getAll(5).firstPage(10).data.map { it.content })
        assertEquals(anna, db.messageDao().getById(21)!!.sender)
        db.messageDao().deleteById(20)
        // One message is removed by its id and the other by the string "d2" given at insert, so
        // chat 5 ends with no messages.
        db.messageDao().delete("d2")
        assertEquals(0, db.messageDao().getAll(5).firstPage(10).data.size)

        db.unreadChatMessageDao().insert(UnreadChatMessageEntity(5, 21, true))
        // The entry pairs chat 5 with message 21; getAllChatType(true) filters on the boolean
        // given last.
        assertEquals(listOf(UnreadChatMessageEntity(5, 21, true)), db.unreadChatMessageDao().getAllChatType(true))
        // delete takes the message id (21), which leaves chat 5 with no unread entries.
        db.unreadChatMessageDao().delete(21)
        assertEquals(emptyList<UnreadChatMessageEntity>(), db.unreadChatMessageDao().getAll(5))
    }

    @Test fun casesProductsAndWorkflows() = io {
        val case = CaseEntity(7, "Pump", CaseEntity.CaseStatus.OPEN, productsIds = arrayOf(3))
        db.caseDao().insert(case)
        assertEquals(CaseEntity.CaseStatus.OPEN, db.caseDao().getCaseById(7)!!.status)
        // Id 8 has no row and is simply absent from the page, not an error.
        assertEquals(listOf(7), db.caseDao().getCasesByIds(listOf(7, 8)).firstPage(10).data.map { it.id })
        val doc = DocumentEntity(4, "manual.pdf", null, "https://x/manual.pdf", ContentType.PDF, null, 1, false, arrayOf(1))
        db.caseDocumentsDao().insert(CaseDocumentEntity(30, doc, ContentType.PDF, 7, null, true))
        // The case document embeds the whole DocumentEntity, read back through the case id 7.
        assertEquals(doc.name, db.caseDocumentsDao().getCaseDocumentWithByCaseId(7).firstPage(10).data.single().content.name)
        db.caseProcessesDao().insert(listOf(
            CaseProcessEntity(40, 7, "first", CaseProcessEntity.ProcessStatus.values().first(), null, processOrder = 0),
            CaseProcessEntity(41, 7, "second", CaseProcessEntity.ProcessStatus.values().first(), null, processOrder = 1)))
        // Setting process 41's order to -1 puts it before process 40 (order 0), so the next query
        // must sort by processOrder ascending.
        db.caseProcessesDao().updateOrder(41, -1)
        assertEquals(listOf(41, 40), db.caseProcessesDao().getCaseProcessesWithByCaseId(7).firstPage(10).data.map { it.id })
        db.caseDao().deleteById(7)
        // A missing case reads as null rather than throwing.
        assertNull(db.caseDao().getCaseById(7))

        // Product 3 carries component 9, the document above and ben (id 2) as its expert, all
        // stored inside the product row.
        val product = ProductEntity(3, "SN-1", "Pump", "P1", "Pumps", listOf(7), null, null, arrayOf(ComponentEntity(9, description = "Motor")),
            null, null, arrayOf(doc), listOf(ProductEntity.ProductPermission.VIEW_DETAILS), null, arrayOf(user(2, "ben")))
        db.productDao().insert(product)
        assertEquals("Motor", db.productDao().getProductById(3).components!!.single().description)
        assertEquals(listOf(2), db.productDao().getAll().firstPage(10).data.single().experts!!.map { it.id })
        // Components also have their own DAO, read back by id independently of the product.
        db.componentDao().insert(ComponentEntity(9, description = "Motor"))
        assertEquals("Motor", db.componentDao().getComponentById(9)!!.description)

        val step = StepEntity(50, "Check", null, StepEntity.StepType.values().first(), StepEntity.ContentType.values().first(), null, null, null, true, null)
        db.workflowDao().insert(WorkflowEntity(60, 6, "Inspect", null, null, null, null, null, arrayOf(step),
            WorkflowEntity.Status.values().first(), null, null, null, null, 1, "", null))
        // The workflow stores its steps as an array; orderedSteps returns the single step 50.
        assertEquals(50, db.workflowDao().getWorkflowById(60).orderedSteps!!.single().id)
        db.stepDao().insert(step)
        // update matches step 50 by id and sets stepFinished; loadAllByIds takes an IntArray of
        // ids.
        db.stepDao().update(step.copy(stepFinished = true))
        assertEquals(true, db.stepDao().loadAllByIds(intArrayOf(50)).firstPage(10).data.single().stepFinished)
        db.reportDao().insert(WorkflowReportEntity(70, "anna", null, 60, "report", "1h"))
        // Report 70 was inserted with 60 as its fourth argument and is found by
        // getReportsByRevisionId(60).
        assertEquals(listOf(70), db.reportDao().getReportsByRevisionId(60).firstPage(10).data.map { it.id })
    }

    @Test fun caseProductsAreOnlyThoseLinkedToTheCase() = io {
        // Case 7 links product 3 and case 8 links product 4 through productsIds.
        db.caseDao().insert(listOf(CaseEntity(7, "Pump", productsIds = arrayOf(3)), CaseEntity(8, "Valve", productsIds = arrayOf(4))))
        // A product with only an id, serial and linked case ids; the other fields are null or
        // empty.
        fun product(id: Int, casesIds: List<Int>) = ProductEntity(id, "SN-$id", null, null, null, casesIds, null, null, null, null, null, null, listOf(), null, null)
        db.productDao().insert(listOf(product(3, listOf(7)), product(4, listOf(8, 17))))
        assertEquals(listOf(3), db.productDao().getCaseProducts(7).firstPage(10).data.map { it.id })
        // Case 17 has no row, yet product 4 is found because it lists 17 among its casesIds: the
        // match uses the product's own case list.
        assertEquals(listOf(4), db.productDao().getCaseProducts(17).firstPage(10).data.map { it.id })
    }

    @Test fun caseHistoryIsPagedInDateOrder() = io {
        val anna = user(1, "anna")
        // The later entry is inserted first, so insertion order and date order differ.
        db.caseHistoryDao().insert(listOf(CaseHistoryEntity(1, "caseUpdated", "2026-12-14T11:00:00Z", 7, anna, "later"),
            CaseHistoryEntity(2, "caseCreated", "2026-12-14T10:00:00Z", 7, anna, "earlier")))
        // getAll returns the earlier-dated entry first, so it sorts by date ascending rather than
        // by insertion.
        assertEquals(listOf("earlier", "later"), db.caseHistoryDao().getAll().firstPage(10).data.map { it.content })
    }

    @Test fun filesAndSettings() = io {
        // The FileEntity is built without an id, so insert returns the generated row id as a Long,
        // converted to Int for the id-based queries.
        val id = db.fileDao().insert(FileEntity(name = "a.pdf", uuid = "u-1", url = "https://x/a.pdf", workflowStepId = arrayOf(1, 2, 3),
            contentType = ContentType.PDF)).toInt()
        // Status and progress are updated separately by id and must both show on the next read.
        db.fileDao().updateStatus(id, FileEntity.Status.DOWNLOADING)
        db.fileDao().updateProgress(id, 42)
        val file = db.fileDao().getFileByUUID("u-1")!!
        assertEquals(FileEntity.Status.DOWNLOADING, file.status)
        assertEquals(42, file.progress)
        // Arrays are compared element by element because equals on arrays compares references.
        assertArrayEquals(arrayOf(1, 2, 3), file.workflowStepId)
        assertEquals(id, db.fileDao().getFileByURL("https://x/a.pdf")!!.id)
        // The step ids are stored as the text "[1,2,3]", so the query string must match that form
        // exactly, with no spaces.
        assertEquals(id, db.fileDao().getFileByWorkflowStepId("[1,2,3]")!!.id)
        db.fileDao().deleteByWorkflowStepId("[1,2,3]")
        // Deleting by the same text removes the row, and a missing id reads as null.
        assertNull(db.fileDao().getFileById(id))

        db.configDao().insert(ConfigEntity(true, false, "a@b.c", null, "Gartania"))
        // The config row is read back through a get() that takes no key.
        assertEquals("Gartania", db.configDao().get()!!.companyName)
        db.showCallSafetyWarningDao().insert(ShowCallSafetyWarningEntity(showWarning = false))
        // The warning flag stored as false reads back as false.
        assertEquals(false, db.showCallSafetyWarningDao().get()!!.showWarning)
    }
}
