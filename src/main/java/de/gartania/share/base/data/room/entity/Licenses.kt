/*
 * Pairs a nullable list of license entries with a nullable info string.
 */
package de.gartania.share.base.data.room.entity

data class Licenses(
        var licenses: ArrayList<LicenseEntity>?,
        var gartaniaInfo: String?
)
