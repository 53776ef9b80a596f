/*
 * Holds a link as an href and a rel string, both non-null.
 */
package de.gartania.share.base.data.room.entity

data class Link (
        val href: String,
        val rel: String
)
