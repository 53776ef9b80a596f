/*
 * Holds a message text together with the language it is in, read from and written to JSON by
 * Moshi. The LanguageCode enum maps two-letter codes to constants in three ways: @Json names for
 * Moshi, get() for lookups from a plain string, and getLanguageName() for a display name taken
 * from string resources.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.gartania.share.base.R
import de.gartania.share.base.utility.getString

/**
 * generateAdapter = true makes Moshi use the generated TranslatedMessageEntityJsonAdapter. message
 * has a default of null, while languageCode is nullable but has no default, so only message gets a
 * default-mask bit in that adapter.
 */
@JsonClass(generateAdapter = true)
data class TranslatedMessageEntity(

    val message: String? = null,

    val languageCode: LanguageCode?
) {
    enum class LanguageCode(val value: String) {
        @Json(name = "none")
        NONE("none"),

        @Json(name = "en")
        ENGLISH("en"),

        @Json(name = "de")
        GERMAN("de"),

        @Json(name = "pt")
        PORTUGUESE("pt"),

        @Json(name = "zh")
        CHINESE("zh"),

        @Json(name = "fr")
        FRENCH("fr"),

        @Json(name = "es")
        SPANISH("es"),

        @Json(name = "it")
        ITALIAN("it"),

        @Json(name = "hu")
        HUNGARIAN("hu"),

        @Json(name = "cs")
        CZECH("cs"),

        @Json(name = "pl")
        POLISH("pl"),

        @Json(name = "th")
        THAI("th"),

        @Json(name = "tr")
        TURKISH("tr"),

        @Json(name = "ja")
        JAPANESE("ja"),

        @Json(name = "bg")
        BULGARIAN("bg"),

        @Json(name = "ru")
        RUSSIAN("ru"),

        @Json(name = "ko")
        KOREAN("ko");

        companion object {
            /**
             * Scans all constants with an exact, case-sensitive comparison: get("de") returns
             * GERMAN, while get("DE") or get("xx") returns null.
             */
            fun get(s: String): LanguageCode? {

                for (e in values()) {
                    if (e.value == s) return e
                }
                return null
            }
        }

        /**
         * The when covers every constant without else, so a new language will not build until it
         * has a resource here; the text comes from the imported getString helper.
         */
        fun getLanguageName(): String {
            return when (this) {
                NONE -> getString(R.string.none)
                ENGLISH -> getString(R.string.english)
                GERMAN -> getString(R.string.german)
                PORTUGUESE -> getString(R.string.portuguese)
                CHINESE -> getString(R.string.chinese)
                FRENCH -> getString(R.string.french)
                SPANISH -> getString(R.string.spanish)
                ITALIAN -> getString(R.string.italian)
                HUNGARIAN -> getString(R.string.hungarian)
                CZECH -> getString(R.string.czech)
                POLISH -> getString(R.string.polish)
                THAI -> getString(R.string.thai)
                TURKISH -> getString(R.string.turkish)
                JAPANESE -> getString(R.string.japanese)
                BULGARIAN -> getString(R.string.bulgarian)
                RUSSIAN -> getString(R.string.russian)
                KOREAN -> getString(R.string.korean)
            }
        }
    }
}
