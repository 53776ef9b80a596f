/*
 * Holds a title and an array of ListContentEntity items, with equals and hashCode overridden to
 * compare the array by contents rather than by reference.
 */
package de.gartania.share.base.data.room.entity

data class ContentEntity(
    val title: String,
    val data: Array<ListContentEntity>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentEntity) return false

        if (title != other.title) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }

    /**
     * Lists only the items, each followed by a newline, and leaves out the title; an empty array
     * yields an empty string.
     */
    override fun toString(): String {
        var data = ""
        for (item in this.data) {
            data += "$item\n"
        }
        return data
    }
}
