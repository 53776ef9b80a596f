/*
 * Holds one subcomponent with its optional type, details and documents, and can be serialized both
 * through Java serialization and through a Moshi adapter generated from the JsonClass annotation.
 * hasDocument and information are recomputed from these fields on every read, and information
 * builds display text using a string resource from ShareApp.context.
 */
package de.gartania.share.base.data.room.entity

import android.text.SpannableStringBuilder
import com.squareup.moshi.JsonClass
import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.utility.appendKeyValueFormat
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SubcomponentEntity(
        val id: Int,
        val url: String? = null,
        val description: String? = null,
        val subcomponentTypeId: Int? = null,
        val subcomponentTypeName: String? = null,
        val subcomponentType: SubcomponentTypeEntity? = null,
        val details: Array<DetailEntity>? = null,
        val documents: Array<DocumentEntity>? = null
) : Serializable {
        val hasDocument: Boolean
                get() = documents != null && !documents.isEmpty()

        val information: SpannableStringBuilder
        get() {
                val info = SpannableStringBuilder()
                // The type label uses subcomponentTypeName and falls back to the nested
                // subcomponentType name when that is null or empty.
                info.appendKeyValueFormat(buildString {
                        append(ShareApp.context.getString(R.string.subcomponent_type))
                        append(": ")
                }, if (subcomponentTypeName.isNullOrEmpty()) subcomponentType?.name else subcomponentTypeName
                )

                // Each detail adds a newline and a "keyName:" entry with its value; null details
                // add nothing.
                details?.forEach {
                        info.append("\n").appendKeyValueFormat("${it.keyName}:", it.value.toString())
                }

                return info
        }
}
