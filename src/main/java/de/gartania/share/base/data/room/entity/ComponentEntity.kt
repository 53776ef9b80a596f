/*
 * Holds one component as read from JSON, with only id required and every other field defaulting to
 * null, and can be passed in serialized form. Its helper methods report whether documents or
 * subcomponents exist and build a styled text summary of the component type and its details.
 */
package de.gartania.share.base.data.room.entity

import android.text.SpannableStringBuilder
import com.squareup.moshi.JsonClass
import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.utility.appendKeyValueFormat
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ComponentEntity(
        val id: Int,
        val url: String? = null,
        val description: String? = null,
        val componentTypeId: Int? = null,
        val componentTypeName: String? = null,
        val componentType: ComponentTypeEntity? = null,
        val details: Array<DetailEntity>? = null,
        val documents: Array<DocumentEntity>? = null,
        val subcomponents: Array<SubcomponentEntity>? = null
) : Serializable {

        /**
         * True only when documents is non-null and holds at least one entry; getHasSubcomponents
         * applies the same rule to subcomponents.
         */
        fun getHasDocument(): Boolean {
                val docs = documents
                return !(docs == null || docs.isEmpty())
        }

        fun getHasSubcomponents(): Boolean {
                val subcomps = subcomponents
                return !(subcomps == null || subcomps.isEmpty())
        }

        fun getInformation(): SpannableStringBuilder {
                val builder = SpannableStringBuilder()

                // Prefers componentTypeName and falls back to componentType's name when the former
                // is null or empty.
                val typeName = componentTypeName.takeIf { !it.isNullOrEmpty() } ?: componentType?.name
                builder.appendKeyValueFormat("${ShareApp.context.getString(R.string.component_type)}: ",
                        typeName)
                details?.forEach {
                        // The newline goes before each detail, so no trailing newline follows the
                        // last one.
                        builder.append("\n")
                        builder.appendKeyValueFormat("${it.keyName}:", it.value.toString())
                }

                return builder
        }

}
