/*
 * Holds one comment as read from JSON, with only id required. It derives display text: the submit
 * date reformatted to day, month, year and time, and two name forms built from the optional user's
 * first name, last name and username. Each getter recomputes its value on every read.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import de.gartania.share.base.utility.getFormattedDate
import de.gartania.share.base.utility.getFormattedNameForParenthesisPart
import de.gartania.share.base.utility.getFormattedNameWithoutUsername

@JsonClass(generateAdapter = true)
data class CommentEntity(
    val id: Int,
    val comment: String? = null,
    val user: UserEntity? = null,
    val submitDate: String? = null
) {
    val submitDateStr: String
        get() = getFormattedDate(
            submitDate,
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
            "dd/MM/yy, HH:mm"
        )

    val usernameFront: String
        get() {
            val firstName = user?.firstName
            val lastName = user?.lastName
            // A null user makes all three arguments null, so the result then depends on how the
            // helper handles all-null input.
            return getFormattedNameWithoutUsername(firstName, lastName, user?.username)!!
        }

    val usernameParenthesis: String
        get() {
            val firstName = user?.firstName
            val lastName = user?.lastName
            return getFormattedNameForParenthesisPart(firstName, lastName, user?.username)
        }
}
