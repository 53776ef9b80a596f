/*
 * Wraps the map that TemplateBodyData gives for a type in a TemplateBody and turns it into JSON
 * with Gson. For fcm the map goes under data, with high Android and top-level priority; for baidu
 * it goes under custom_content.
 */
package de.gartania.share.base.data.room.entity

import com.google.gson.Gson

class TemplateGenerator {

    companion object {
        fun getTemplateString(provider: Provider?, notificationType: PushNotificationType): String {
            val gson = Gson()
            when (provider) {
                Provider.fcm -> {
                    val templateBody = TemplateBody()
                    templateBody.data = TemplateBodyData.getTemplateBody(notificationType)
                    // A ttl of "4500s" is 4500 seconds, which is 75 minutes.
                    templateBody.android = mapOf(Pair("priority", "high"), Pair("ttl", "4500s"))
                    templateBody.priority = "high"
                    return gson.toJson(templateBody)
                }
                Provider.baidu -> {
                    val templateBody = TemplateBody()
                    templateBody.custom_content = TemplateBodyData.getTemplateBody(notificationType)
                    return gson.toJson(templateBody)
                }
                // A null provider returns an empty string, not JSON.
                null -> return ""
            }
        }
    }

}
