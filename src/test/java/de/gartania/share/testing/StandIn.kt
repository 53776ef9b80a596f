/*
 * A JUnit rule that starts a StubServer before each test and stores its platform as the app's
 * workspace through StorePlatformUseCase. After the test it shuts the server down, stops Koin and
 * empties FileProvider's static cache of roots. login reuses the same server's platform and needs
 * Koin to be running, as the test's application starts it.
 */
package de.gartania.share.testing

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.usecases.auth.LoginUseCase
import de.gartania.share.base.usecases.auth.StorePlatformUseCase
import de.gartania.share.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.DeviceType

/**
 * Test helper: the backend stand-in started for one test on this machine, the app's workspace
 * setting pointed at it as the app stores it; after the test the server stops and Koin (started
 * by each test's application) is stopped.
 */
class StandIn : ExternalResource() {
    /**
     * lateinit: reading server before before() has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start()
        StorePlatformUseCase()(server.platform)
    }

    override fun after() {
        // The server is shut down before Koin is stopped.
        server.shutdown()
        // Koin must be stopped because the next test's application starts it again, and startKoin
        // fails while Koin is already running.
        stopKoin()
        // each test is a fresh install with its own data folder, but FileProvider keeps the roots it read in a static cache
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Logs in through the app's own LoginUseCase, as the password screen does (MainActivity sets the device type first). */
    fun login(user: String, password: String = "$user-pass"): SelfEntity = runBlocking {
        // AuthViewModel is fetched from Koin's global context, so this works only while the test's
        // application has Koin running.
        GlobalContext.get().get<AuthViewModel>().setDeviceType(DeviceType.ANDROID_SMARTPHONE)
        // The password defaults to the user name plus "-pass", so login("u1") sends "u1-pass". An
        // Error result is rethrown as an AssertionError with its exception as the cause.
        when (val result = LoginUseCase()(user, password, server.platform)) {
            is Either.Success -> result.data
            is Either.Error -> throw AssertionError("login of $user failed", result.exception)
        }
    }
}
