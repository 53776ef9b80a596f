/*
 * Takes the OkHttpClient, AuthInterceptor and HostSelectionInterceptor from Koin's global context,
 * so requests pass through the same interceptor chain the app uses, and sends them to a local
 * MockWebServer. Each test points the base URL at that server before calling. tearDown then shuts
 * the server down and puts the auth type back to NORMAL.
 */
package de.gartania.share.base.core

import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.viewmodel.AuthViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's own OkHttpClient (from Koin) against a local server. */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Both are getters, read on every use, so they resolve against whichever Koin context the
     * current test's application started.
     */
    private val koin get() = GlobalContext.get()
    private val client get() = koin.get<OkHttpClient>()

    @After fun tearDown() {
        server.shutdown()
        // The auth type is set on SsoAuthstate itself rather than on a test object, so a test that
        // switches to BASIC would otherwise carry it into the next test.
        SsoAuthstate.authType = AuthViewModel.AuthType.NORMAL
        stopKoin() // each test's application starts Koin again
    }

    /**
     * Enqueues one response per call so that takeRequest() returns exactly the request this call
     * made; the response is closed unread.
     */
    private fun call(url: String = server.url("/share/api/users/self/").toString()): RecordedRequest {
        server.enqueue(MockResponse().setBody("{}"))
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return server.takeRequest()
    }

    @Test fun authHeaderFollowsTokenAndAuthType() {
        val auth = koin.get<AuthInterceptor>()
        koin.get<HostSelectionInterceptor>().setBaseUrl(server.url("/share/api/").toString())

        auth.setAuthToken(null)
        val anonymous = call()
        assertNull(anonymous.getHeader("Authorization"))
        assertEquals("application/json", anonymous.getHeader("Accept"))

        auth.setAuthToken("abc")
        assertEquals("Token abc", call().getHeader("Authorization"))

        SsoAuthstate.authType = AuthViewModel.AuthType.BASIC
        // The token is still set here, yet BASIC alone removes the Authorization header.
        assertNull(call().getHeader("Authorization"))
    }

    @Test fun hostSelectionSendsRequestsToTheChosenPlatform() {
        koin.get<HostSelectionInterceptor>().setBaseUrl(server.url("/share/api/").toString())
        // the request names another host; the interceptor sends it to the platform's host
        val recorded = call("http://platform.invalid:${server.port}/share/api/calls/")
        assertEquals("/share/api/calls/", recorded.path)
        // The .invalid name cannot be resolved, so reaching the local server at all already shows
        // the rewrite, and the recorded host confirms it.
        assertEquals(server.hostName, recorded.requestUrl!!.host)
    }
}
