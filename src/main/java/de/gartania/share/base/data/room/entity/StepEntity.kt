/*
 * Holds the data for one step and is read from and written to JSON by a Moshi adapter requested
 * through @JsonClass. stepType and contentType are matched through their @Json names. stepFinished
 * and stepNumber are mutable and take false and 0 when their keys are absent.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepEntity(
    val id: Int, val name: String?, val description: String?,
    val stepType: StepType, val contentType: ContentType,
    val contentFile: String?, val contentText: String?,
    val widget: WidgetEntity?, val mandatory: Boolean?, val thumbnail: String?,
    var stepFinished: Boolean = false, var stepNumber: Int = 0
){
    enum class StepType(val value: String){
        @Json(name = "instruction")
        INSTRUCTION("instruction"),
        @Json(name = "feedback")
        FEED_BACK("feedback");
        companion object{
            @JvmName("get")
            operator fun get(s: String): StepType?{
                StepType.values().forEach { type ->
                    if(type.value == s){
                        return type
                    }
                }
                return null
            }
        }
    }

    enum class ContentType(val value: String){
        @Json(name = "image")
        IMAGE("image"),
        @Json(name = "video")
        VIDEO("video"),
        @Json(name = "widget")
        WIDGET("widget"),
        @Json(name = "pdf")
        PDF("pdf"),
        @Json(name = "qr_code")
        QR_CODE("qr_code"),
        @Json(name = "text")
        TEXT("text");
        companion object{
            @JvmName("get")
            operator fun get(s: String): ContentType?{
                ContentType.values().forEach { type ->
                    if(type.value == s){
                        return type
                    }
                }
                return null
            }
        }
    }

}
