/*
 * Timber tree for release builds that reports only priorities of warning and above as loggable and
 * excludes verbose, debug and info.
 */
package de.gartania.share.base.core

import android.util.Log
import timber.log.Timber

/**
 * A tree for release builds that treats verbose, debug and info messages as not loggable.
 */
class ReleaseTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return !(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Nothing is forwarded in release builds
        isLoggable(tag, priority)
    }
}
