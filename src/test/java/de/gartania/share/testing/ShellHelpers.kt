package de.gartania.share.testing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.fragments.content.LaunchScreenFragment
import org.robolectric.Shadows.shadowOf

/** The host's part of a start: the runtime permissions the launch screen asks for are granted, as a user would. */
fun grantLaunchPermissions() {
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*LaunchScreenFragment.PERMISSION_LIST)
}

/** Starts the app as its launcher does (permissions granted first) and lets the main looper run. */
fun launchApp(): ActivityScenario<MainActivity> {
    grantLaunchPermissions()
    return ActivityScenario.launch(MainActivity::class.java).also { shadowOf(Looper.getMainLooper()).idle() }
}
