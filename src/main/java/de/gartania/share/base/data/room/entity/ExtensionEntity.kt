/*
 * Pairs one extension string with a non-null array of MIME type strings.
 */
package de.gartania.share.base.data.room.entity

data class ExtensionEntity(val extension: String, val mimeTypes: Array<String>)
