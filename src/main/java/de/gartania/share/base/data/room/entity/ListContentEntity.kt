/*
 * Holds an optional title and entries; toString puts each on its own line, e.g. title null,
 * entries a, b gives "a\nb\n".
 */
package de.gartania.share.base.data.room.entity

data class ListContentEntity(
        val title: String?,
        val entries: Array<String>
) {

    override fun toString(): String {
        var result = if (title != null) title + "\n" else ""
        entries.forEach { result = result + it + "\n" }
        return result
    }
}
