/*
 * Starts the app once on the JVM and makes no assertions. run starts a StubServer and always shuts
 * it down. start points the app's platform setting at the server, grants the launch permissions
 * and launches MainActivity by name, then dump prints the visible view tree and a PNG of the
 * window is written. AppMain starts the same run from a plain main by handing RunApp to JUnitCore.
 */
package de.gartania.share.mobile.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import de.gartania.share.base.usecases.auth.StorePlatformUseCase
import de.gartania.share.stub.server.StubServer
import de.gartania.share.mobile.fragments.content.LaunchScreenFragment
import java.io.File

/**
 * The host's part of a start: the backend stand-in runs on this machine, Robolectric creates the
 * Application from the manifest, the app's platform setting names the stand-in, then the launcher
 * activity is started, what it shows is printed and a screenshot saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test fun run() {
        val server = StubServer.start()
        // shutdown sits in finally, so the server stops even when start throws.
        try { start(server) } finally { server.shutdown() }
    }

    private fun start(server: StubServer) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("started ${app.javaClass.name}; backend stand-in at ${server.base}")
        // the workspace setting the app reads (GetPlatformUseCase / KoinModule.provideBaseUrl), stored as the app stores it
        StorePlatformUseCase()(server.platform)
        // the runtime permissions the launch screen asks for, granted as a user would
        shadowOf(app).grantPermissions(*LaunchScreenFragment.PERMISSION_LIST)
        // The activity is loaded through reflection; if the class cannot be loaded, the run ends
        // after the application has started.
        val main = runCatching { Class.forName("de.gartania.share.mobile.MainActivity") }.getOrNull()
        if (main == null) {
            println("MainActivity is not in the build yet: only the application was started")
            return
        }
        @Suppress("UNCHECKED_CAST")
        ActivityScenario.launch(main as Class<Activity>).use { s -> s.onActivity { a ->
            shadowOf(Looper.getMainLooper()).idle()
            dump(a.window.decorView, 0)
            val root = a.window.decorView
            // createBitmap rejects a width or height of zero, which a root that was never laid out
            // would have, so both are raised to at least 1.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The directory comes from the share.outDir system property, defaulting to
            // target/screenshots, and is created if absent.
            val out = File(System.getProperty("share.outDir", "target/screenshots")).apply { mkdirs() }.resolve("start.png")
            // PNG is lossless, so the quality argument of 100 has no effect.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $out")
        } }
    }

    private fun dump(v: View, depth: Int) {
        // A hidden or gone view is skipped together with its whole subtree; each level indents two
        // more spaces, and a non-empty TextView's text follows the class name in quotes.
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}

/** Plain main for the README's start command: drives Robolectric's runner through JUnitCore. */
object AppMain {
    @JvmStatic fun main(args: Array<String>) {
        // Set before JUnitCore runs the class, so Robolectric sees the property from the start of
        // the run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(RunApp::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit code is 0 only for a successful run, so a calling script can detect failure;
        // System.exit also ends any threads still running.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
