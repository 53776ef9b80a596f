package de.gartania.share.mobile.fragments.content

/**
 * A no-argument lambda that does nothing and returns Unit when called.
 */
internal val SsoGuestLandingPageTabletEmptyAction = {}
