/*
 * A no-argument lambda that does nothing and returns Unit when called.
 */
package de.gartania.share.mobile.fragments.content

internal val SsoGuestLandingPagePortraitEmptyAction1 = {}
