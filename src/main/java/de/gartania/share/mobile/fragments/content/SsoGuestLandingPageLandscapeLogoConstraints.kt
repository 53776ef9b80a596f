/*
 * Adds no links, leaving the landscape logo box without constraints from here.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope

internal val SsoGuestLandingPageLandscapeLogoConstraints = { constraintScope: ConstrainScope -> }
