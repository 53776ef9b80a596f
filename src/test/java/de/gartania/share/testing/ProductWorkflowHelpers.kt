/*
 * Plays the system's part of two requests the app makes under Robolectric. One answers the last
 * activity started for a result with a file, served through the app's FileProvider. The other
 * creates each service started so far and delivers its start intent.
 */
package de.gartania.share.testing

import android.app.Activity
import android.app.Service
import android.content.Intent
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The system picker's part: the activity the app started for a result gets back a file [name] holding [bytes]. */
fun Activity.answerPicker(name: String, bytes: ByteArray) {
    val file = File(cacheDir, name).apply { writeBytes(bytes) }
    // The authority must be the one the app declares for its FileProvider, and cacheDir must lie
    // under that provider's paths.
    val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
    // Every open of the uri through the content resolver gets a new stream over the file's bytes.
    shadowOf(contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    // Drains every pending started-for-result intent and answers only the last one; earlier ones
    // get no result.
    val request = generateSequence { shadowOf(this).nextStartedActivityForResult }.lastOrNull() ?: throw AssertionError("no picker was started")
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** The system's part for services the app started: each is created and handed its start intent; gives their class names. */
fun runStartedServices(): List<String> {
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    // The sequence ends at the first null, so each pending service is handled once. map runs
    // lazily, when toList pulls each element.
    return generateSequence { shadowOf(app).nextStartedService }.map { intent ->
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
        intent.component!!.className
    }.toList()
}
