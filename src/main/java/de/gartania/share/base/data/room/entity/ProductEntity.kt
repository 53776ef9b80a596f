/*
 * Holds a product decoded from JSON by a Moshi-generated adapter, with its cases, details,
 * components, participants, documents, experts and the permissions granted on it. Computed
 * properties turn the nullable fields into plain answers: a case count, an access flag, and
 * whether any components or documents exist. The nested enum maps permission strings to constants.
 * getInformation builds a styled text block from the serial number, product type and each detail.
 */
package de.gartania.share.base.data.room.entity

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.utility.appendKeyValueFormat

import java.io.Serializable

/**
 * id and myPermissions are non-null and have no default, so the generated adapter fails if either
 * is missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class ProductEntity(

    val id: Int,
    val serialNum: String?,
    val description: String?,
    val code: String?,
    val productTypeName: String?,

    // cases ids
    var casesIds: List<Int>?,
    
    var cases: Array<CaseEntity>?,
    var details: Array<DetailEntity>?,
    var components: Array<ComponentEntity>? = null,
    var associatedUsers: Array<ParticipantEntity>?,
    var associatedTeams: Array<TeamParticipantEntity>?,
    var documents: Array<DocumentEntity>?,
    var myPermissions: List<ProductPermission>,
    var detailsIds: List<Int>?,
    var experts: Array<UserEntity>?,

    var isAccessible : Boolean? = null,
    var numberOfRelatedCases: Int? = 0

) : Serializable {

    // a product might not necessarily contain case list as their ids
    val casesCount : Int
        get() = casesIds?.size ?: numberOfRelatedCases ?: 0

    // we assume true if [isAccessible] is null
    val canAccessProduct: Boolean
        get() = isAccessible == null || isAccessible == true


    /**
     * True only for a non-null array with at least one element; a null or empty array gives false.
     */
    val hasComponent: Boolean
        get() = components?.isEmpty() == false

    /**
     * Same rule as hasComponent: null and empty both give false.
     */
    val hasDocument: Boolean
        get() = documents?.isEmpty() == false


    /**
     * Keep stops code shrinking from removing or renaming the constants. Each Json name is the
     * string Moshi reads and writes, and value repeats it for lookup.
     */
    @Keep
    enum class ProductPermission(val value: String) {
        @Json(name = "delete_product") DELETE_PRODUCT("delete_product"),
        @Json(name = "view_permission") VIEW_PERMISSION("view_permission"),
        @Json(name = "change_permission") CHANGE_PERMISSION("change_permission"),

        @Json(name = "view_details") VIEW_DETAILS("view_details"),
        @Json(name = "change_details") CHANGE_DETAILS("change_details"),

        @Json(name = "view_tree") VIEW_TREE("view_tree"),
        @Json(name = "change_tree") CHANGE_TREE("change_tree"),

        @Json(name = "view_expert") VIEW_EXPERT("view_expert"),
        @Json(name = "change_expert") CHANGE_EXPERT("change_expert"),

        @Json(name = "view_cases") VIEW_CASES("view_cases"),
        @Json(name = "view_sp_cases") VIEW_SP_CASES("view_sp_cases"),

        @Json(name = "add_case") ADD_CASE("add_case"),
        @Json(name = "delete_case") DELETE_CASE("delete_case"),
        @Json(name = "delete_sp_case") DELETE_SP_CASE("delete_sp_case"),

        @Json(name = "view_participants") VIEW_PARTICIPANTS("view_participants"),
        @Json(name = "change_participants") CHANGE_PARTICIPANTS("change_participants"),

        @Json(name = "view_mediafiles") VIEW_MEDIAFILES("view_mediafiles"),
        @Json(name = "add_mediafiles") ADD_MEDIAFILES("add_mediafiles"),
        @Json(name = "change_mediafiles") CHANGE_MEDIAFILES("change_mediafiles"),
        @Json(name = "change_own_mediafiles") CHANGE_OWN_MEDIAFILES("change_own_mediafiles"),
        @Json(name = "delete_mediafiles") DELETE_MEDIAFILES("delete_mediafiles"),
        @Json(name = "delete_own_mediafiles") DELETE_OWN_MEDIAFILES("delete_own_mediafiles");

        companion object {
            /**
             * Searches the constants in order for an exact, case-sensitive match on value. For
             * example, "view_tree" gives VIEW_TREE, and an unknown string gives null.
             */
            fun get(s: String): ProductPermission? = values().firstOrNull { it.value == s }
        }
    }


    /**
     * The suppression covers the label lookups below, which pass a single empty-string format
     * argument.
     */
    @SuppressLint("StringFormatInvalid")
    fun getInformation() = SpannableStringBuilder().apply {

        appendKeyValueFormat(ShareApp.context.getString(R.string.serial_number, ""), serialNum)
            .append("\n")
            .appendKeyValueFormat(ShareApp.context.getString(R.string.product_type, ""), productTypeName)

        // Each detail adds a new line labelled with its keyName and a colon after the product
        // type. A null details array adds nothing.
        details?.forEach { append("\n").appendKeyValueFormat("${it.keyName}: ", it.value.toString()) }
    }

}
