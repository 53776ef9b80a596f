/*
 * Request body naming a guest and their company, either of which may be null.
 */
package de.gartania.share.base.data.model

data class GuestAuthRequest(
    val name: String?,
    val company: String?
)
