/*
 * Holds the compile-time build flavor and the flavor names counted as development builds.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.mobile.BuildConfig

/**
 * The build flavor and the flavors that are development builds.
 */
object Env {
    const val FLAVOR = BuildConfig.FLAVOR
    val DEVELOPMENT = listOf("development")
}
