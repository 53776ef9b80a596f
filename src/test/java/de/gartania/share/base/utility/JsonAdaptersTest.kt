/*
 * Parses JSON replies of each shape with the Moshi instance from Koin. parse() builds an adapter
 * for a reflective Type and asserts a non-null result, and pageOf() wraps an element type in Page.
 * One test covers objects, pages, lists, maps and enums with fallbacks. One checks that missing
 * required fields raise JsonDataException, and one fixes the default time zone to check local-time
 * formatting. Koin is stopped after each test.
 */
package de.gartania.share.base.utility

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.ExtensionEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UserEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Type
import java.util.TimeZone

/** Server replies of each shape through the app's own Moshi (from Koin), as Retrofit parses them. */
@RunWith(RobolectricTestRunner::class)
class JsonAdaptersTest {
    /**
     * A getter, so each test uses the Moshi of its own Koin context.
     */
    private val moshi get() = GlobalContext.get().get<Moshi>()

    @After fun tearDown() = stopKoin() // each test's application starts Koin again

    /**
     * The caller chooses T without a check. A JSON null makes the !! throw NullPointerException.
     */
    private fun <T> parse(type: Type, json: String): T = moshi.adapter<T>(type).fromJson(json)!!
    /**
     * A plain Class loses the generic argument. For example, pageOf(CallEntity::class.java) gives
     * the parameterized Page<CallEntity> so the elements are parsed as calls.
     */
    private fun pageOf(type: Type): Type = Types.newParameterizedType(Page::class.java, type)

    @Test fun parsesEachReplyShape() {
        // object (users/self/): a permission the app does not know becomes UNKNOWN
        val self = parse<SelfEntity>(SelfEntity::class.java, """{"id":1,"username":"anna","firstName":"Anna","status":"online",
            "permissions":["ADD_CALL","NEW_PERMISSION"],"userType":"internal","externalFunctionalities":[1,3],"workflowsEnabled":true}""")
        // The unknown "NEW_PERMISSION" becomes UNKNOWN instead of failing the parse, and the list
        // order is kept.
        assertEquals(listOf(SelfEntity.PermissionType.ADD_CALL, SelfEntity.PermissionType.UNKNOWN), self.permissions)
        // The lowercase wire values "online" and "internal" map to USERONLINE and INTERNAL.
        assertEquals(UserEntity.OnlineState.USERONLINE, self.status)
        assertEquals(UserEntity.UserType.INTERNAL, self.userType)

        // page (calls/upcoming/): dates, nested participants and case, renamed fields
        val calls = parse<Page<CallEntity>>(pageOf(CallEntity::class.java), """{"count":1,"next":null,"results":[{"id":5,"name":"Check",
            "scheduledStart":"2026-12-14T10:00:00Z","participants":[{"id":1,"role":"owner","userId":1,"user":{"id":1,"username":"anna"}}],
            "case":{"id":7,"status":"in progress"},"isImmediate":true}]}""")
        val call = calls.results!!.single()
        // Compared as instants, so the zone the parser attaches does not matter.
        assertEquals(ZonedDateTime.parse("2026-12-14T10:00:00Z").toInstant(), call.plannedStart!!.toInstant())
        assertEquals("anna", call.participants.single().user!!.username)
        // The wire value "in progress", with its space, maps to INPROGRESS.
        assertEquals(CaseEntity.CaseStatus.INPROGRESS, call.caseEntity!!.status)
        // The JSON keys scheduledStart and case arrive as plannedStart and caseEntity.
        assertEquals(true, call.isImmediate)

        // list (mimewhitelist/), map (messagenotifications/), enum with fallback (invitation status)
        val whitelist = parse<List<ExtensionEntity>>(Types.newParameterizedType(List::class.java, ExtensionEntity::class.java),
            """[{"extension":"pdf","mimeTypes":["application/pdf"]}]""")
        assertEquals("application/pdf", whitelist.single().mimeTypes.single())
        // The key type and value type are both given, so "1" to "2" stays a String-to-String map.
        val unread = parse<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), """{"1":"2"}""")
        assertEquals(mapOf("1" to "2"), unread)
        val status = parse<InvitationCallStatusResponse>(InvitationCallStatusResponse::class.java, """{"name":"Check","status":"somethingNew"}""")
        // An unknown status string falls back to UNKNOWN rather than throwing.
        assertEquals(InvitationCallStatusResponse.GuestCallStatus.UNKNOWN, status.status)
    }

    @Test fun rejectsAMissingRequiredField() {
        // Each JSON lacks a field its type requires, so Moshi throws instead of filling in a
        // default. Here the page has no "count", and the self has only an id.
        assertThrows(JsonDataException::class.java) { parse<Page<UserEntity>>(pageOf(UserEntity::class.java), """{"results":[],"next":null}""") }
        assertThrows(JsonDataException::class.java) { parse<SelfEntity>(SelfEntity::class.java, """{"id":1}""") }
        assertThrows(JsonDataException::class.java) {
            parse<MessageEntity>(MessageEntity::class.java, """{"id":1,"chatGroupId":1,"contentType":"text","createdOnDevice":null,"fileName":null}""")
        }
    }

    /** A case's UTC times (cases/{id}/) are shown in local time, each with its own date's daylight saving time. */
    @Test fun caseTimesShownWithTheirDatesDaylightSavingTime() {
        val zone = TimeZone.getDefault()
        // The zone is fixed so the expected local times hold on any machine. The previous zone is
        // restored in finally so later tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            val case = parse<CaseEntity>(CaseEntity::class.java, """{"id":1,"createdOn":"2024-02-01T08:00:00.000000Z","lastModified":"2024-07-01T08:00:00.000000Z"}""")
            // 08:00 UTC at the winter offset of +1 gives 09:00, shown as day-month-year with a
            // 24-hour time.
            assertEquals("01-02-2024 09:00", case.formattedCreatedOnString)
            // The same 08:00 UTC at the summer offset of +2 gives 10:00: each time uses the offset
            // of its own date.
            assertEquals("01-07-2024 10:00", case.formattedLastModifiedString)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
