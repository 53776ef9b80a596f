/*
 * Writes non-null error events to Timber's error log and silently drops nulls.
 */
package de.gartania.share.mobile.fragments.content

import timber.log.Timber

object ErrorEventLoggerTwo: (String?) -> Unit {
    override fun invoke(errorEvent: String?) {
        errorEvent?.let { Timber.e("errorEvent Observer: %s", it) }
    }
}
