/*
 * Checks under Robolectric that the manifest's application class is ShareApp and that it publishes
 * itself as ShareApp.instance. It also checks that the OkHttpClient in Koin carries the very
 * interceptor objects that Koin hands out for HostSelectionInterceptor and AuthInterceptor.
 */
package de.gartania.share.base.core

import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareAppTest {
    @After fun tearDown() = stopKoin() // each test's application starts Koin again

    @Test fun startsFromTheManifestWithTheHttpClientItReads() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is ShareApp)
        // assertSame requires the very same object, not just an equal one.
        assertSame(app, ShareApp.instance)
        val koin = GlobalContext.get()
        val client = koin.get<OkHttpClient>()
        assertTrue(client.interceptors.contains(koin.get<HostSelectionInterceptor>()))
        assertTrue(client.interceptors.contains(koin.get<AuthInterceptor>()))
    }
}
