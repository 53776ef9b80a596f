/*
 * Models one WebSocket message as a token, a type, a method, an id and two loose key-value maps,
 * and both builds outgoing messages and reads incoming ones. Outgoing messages come from the
 * companion factories or the nested Builder, which put every parameter into the message map and
 * leave params null. Incoming messages arrive with a Moshi-decoded message map, where JSON numbers
 * are Doubles. The getter helpers read typed values from that map, or from a nested map passed in,
 * and fall back to a default when a key is absent. Most readers default to this message map and
 * throw NullPointerException when it is null.
 */
package de.gartania.share.base.websocket

import android.graphics.PointF
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.TurnServer
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSZoomData
import de.gartania.share.base.utility.getDateTimeStampString

/**
 * WebSocketMessageEntity class
 *
 */
@JsonClass(generateAdapter = true)
class WebSocketMessageEntity(
    @field:Json(name = "token") val token: String?,
    @field:Json(name = "type") val type: String?,
    @field:Json(name = "method") val method: String?,
    @field:Json(name = "id") var id: Long?,
    @param:Json(name = "message") val message: MutableMap<String, Any>?,
    @param:Json(name = "params") val params: MutableMap<String, Any>?
) {
    /**
     * Builds a fresh Moshi instance on each call and converts the decoded value under key, usually
     * a nested map, into a UserEntity; a missing key throws NoSuchElementException from getValue.
     */
    fun userEntity(key: String): UserEntity? {
        val adapter = Moshi.Builder().build().adapter<UserEntity>(Types.getRawType(UserEntity::class.java))
        return adapter.fromJsonValue(message?.getValue(key))
    }

    /**
     * Decoded JSON numbers are Doubles, so a caseId of 12.0 gives 12 and a JSON null gives null; a
     * missing key throws NoSuchElementException, and a non-Double value, such as an Int put in by
     * the Builder, fails the cast. userId follows the same rules.
     */
    fun caseId(): Int? {
        return if ((message!!.getValue("caseId") as Double?) != null) (message.getValue("caseId") as Double).toInt() else null
    }

    fun userId(): Int? {
        return if ((message!!.getValue("userId") as Double?) != null) (message.getValue("userId") as Double).toInt() else null
    }

    /**
     * Uses get rather than getValue, so a missing key does not throw but yields the text "null"
     * instead of a Kotlin null.
     */
    fun username(): String? {
        return message!!["username"].toString()
    }

    companion object {
        fun createChatMessage(
            userId: Int,
            accessToken: String,
            groupChatId: Int,
            content: String,
            contentType: String,
            fileName: String?,
            createdOnDevice: String
        ): WebSocketMessageEntity {
            // The sender id goes in as the from parameter and the token is set alongside; all
            // parameters land in the message map, not in params.
            val builder = Builder()
                .fromCurrentUser(userId, accessToken)
                .withType("chatMessage")
                .addParameter("chatGroupId", groupChatId)
                .addParameter("content", content)
                .addParameter("contentType", contentType)
                .addParameter("createdOnDevice", createdOnDevice)
            // fileName is sent only when it is neither null nor empty, so a plain text message
            // carries no fileName key.
            if (!fileName.isNullOrEmpty()) builder.addParameter("fileName", fileName)
            return builder.build()
        }

        fun createRejectCall(userId: Int, accessToken: String, callId: Int): WebSocketMessageEntity {
            return Builder()
                .fromCurrentUser(userId, accessToken)
                .withType("rejectCall")
                .addParameter("callId", callId)
                .build()
        }
    }

    /** ------------- Builder ------------- **/
    class Builder(
        var token: String? = null,
        var type: String? = null,
        var method: String? = null,
        var id: Long? = null,
        var message: MutableMap<String, Any>? = mutableMapOf()
    ) {

        /**
         * Shared by both factories: records the sender as from and sets the token, returning the
         * same Builder for chaining.
         */
        fun fromCurrentUser(userId: Int, accessToken: String): Builder {
            addParameter("from", userId)
            return withToken(accessToken)
        }

        /**
         * Unlike the other setters, this one skips the value when message has been set to null
         * instead of throwing.
         */
        fun addParameter(name: String, value: Any): Builder {
            if (message != null) {
                message!![name] = value
            }
            return this
        }

        fun setCallId(callId: Int): Builder {
            addParameter("callId", callId)
            return this
        }

        /** -------------------- Syntax Sugar Functions --------------------------- **/
        fun setLabel(label: Int): Builder {
            // Uses message!!, so it throws NullPointerException if the map was replaced with null;
            // the same holds for setTo and every addMessageParameter overload.
            message!!["label"] = label
            return this
        }

        fun setTo(to: Int): Builder {
            message!!["to"] = to
            return this
        }

        // WebRTC parameters -> IceServers parameters
        fun addIceServers(iceServers: List<TurnServer>): Builder {
            // The list must be an ArrayList at runtime, otherwise the cast throws
            // ClassCastException; the servers are stored as an object array rather than as the
            // list.
            val iceServersArray = iceServers as ArrayList<TurnServer>
            message!!["iceServers"] = iceServersArray.toArray()
            return this
        }

        fun addMessageParameter(key: String, value: Int): Builder {
            message!![key] = value
            return this
        }

        fun addMessageParameter(key: String, value: Boolean): Builder {
            if (value) {
                message!![key] = true
            } else {
                message!![key] = false
            }
            return this
        }

        fun addMessageParameter(key: String, value: String): Builder {
            message!![key] = value
            return this
        }

        fun withToken(token: String): Builder {
            this.token = token
            return this
        }

        fun withType(type: String): Builder {
            this.type = type
            return this
        }

        fun setId(id: Long): Builder {
            this.id = id
            return this
        }

        fun addMessageParameter(key: String, value: PointF): Builder {
            message!![key] = value
            return this
        }

        fun addMessageParameter(key: String, value: WSZoomData): Builder {
            message!![key] = value
            return this
        }

        fun build(): WebSocketMessageEntity {
            // params is always null here, and method is only what the Builder was constructed
            // with, since no setter changes it; the same map instance is handed over, so later
            // parameter calls on this Builder also change the built entity.
            return WebSocketMessageEntity(token, type, method, id, message, null)
        }
    }

    /** --------------- Custom map/dict helpers --------------- **/
    fun getStringValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: String?): String? {
        // Returns toString of whatever is stored, so a decoded number 12 comes back as "12.0";
        // only a missing key falls back to defaultValue.
        var value: String? = defaultValue
        try {
            value = webSocketMessage.getValue(key).toString()
        } catch (ex: NoSuchElementException) {
        }
        return value
    }

    fun getIntValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Int): Int {
        var value: Int = defaultValue
        try {
            // A decoded JSON number such as 12.0 becomes the text "12.0", which toInt rejects with
            // NumberFormatException, and that exception is not caught; an Int stored by the
            // Builder reads back fine.
            value = webSocketMessage.getValue(key).toString().toInt()
        } catch (ex: NoSuchElementException) {
        }
        return value
    }

    /**
     * The default of -1.0 makes the id getters below return -1 when their key is missing.
     */
    fun getDoubleValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Double = -1.0): Double {
        var value = defaultValue
        try {
            value = webSocketMessage.getValue(key).toString().toDouble()
        } catch (ex: NoSuchElementException) {
        }
        return value
    }

    /**
     * toInt truncates toward zero, so objectId 12.0 gives 12 and an absent objectId gives -1.
     */
    fun getProductId(webSocketMessage: Map<String, Any> = message!!) = getDoubleValue(webSocketMessage, "objectId").toInt()

    fun getCaseId(webSocketMessage: Map<String, Any> = message!!) = getDoubleValue(webSocketMessage, "objectId").toInt()

    fun getParticipantsCaseId(webSocketMessage: Map<String, Any> = message!!) = getDoubleValue(webSocketMessage, "objectId").toInt()

    fun getCommentCaseId(webSocketMessage: Map<String, Any> = message!!) = getDoubleValue(webSocketMessage, "relatedObjectId").toInt()

    fun getDocumentsCaseId(webSocketMessage: Map<String, Any> = message!!) = getDoubleValue(webSocketMessage, "relatedObjectId").toInt()

    fun getDocumentsProductId(webSocketMessage: Map<String, Any> = message!!) = getDoubleValue(webSocketMessage, "relatedObjectId").toInt()

    fun getChatGroupId(webSocketMessage: Map<String, Any> = message!!) = getDoubleValue(webSocketMessage, "objectId").toInt()

    fun getLongValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Long): Long {
        var value = defaultValue
        try {
            // Unlike the Int and Double readers, this one also falls back to defaultValue on an
            // unparsable value. A numeric value such as 12.0 converts to 12.
            val raw = webSocketMessage.getValue(key)
            value = if (raw is Number) raw.toLong() else raw.toString().toLong()
        } catch (ex: NumberFormatException) {
        } catch (ex: NoSuchElementException) {
        }
        return value
    }

    fun getBooleanValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Boolean?): Boolean? {
        var value = defaultValue
        try {
            // Kotlin's toBoolean is true only for the text "true" in any letter case, so a present
            // value such as 1 or "yes" reads as false rather than defaultValue.
            value = webSocketMessage.getValue(key).toString().toBoolean()
        } catch (ex: NoSuchElementException) {
        }

        return value
    }

    fun getUserEntityValue(webSocketMessage: Map<String, Any> = message!!, defaultValue: UserEntity?): UserEntity? {
        var chatUser: UserEntity? = defaultValue
        try {
            // With an empty-string default, the username is never null here, so a UserEntity is
            // built even when username is missing, with an empty username and an id of -1 if id is
            // also absent. A missing status means USERONLINE, while a status text that is no
            // OnlineState name makes valueOf throw IllegalArgumentException, which is not caught.
            chatUser = getStringValue(webSocketMessage, "username", "")?.let { username ->
                UserEntity(
                    id = getDoubleValue(webSocketMessage, "id").toInt(),
                    username = username,
                    firstName = getStringValue(webSocketMessage, "firstName", null),
                    lastName = getStringValue(webSocketMessage, "lastName", null),
                    email = getStringValue(webSocketMessage, "email", null),
                    phone = getStringValue(webSocketMessage, "phone", null),
                    department = getStringValue(webSocketMessage, "department", null),
                    company = getStringValue(webSocketMessage, "company", null),
                    status = UserEntity.OnlineState.valueOf(getStringValue(webSocketMessage, "status", "USERONLINE")!!),
                    profileImgUrl = getStringValue(webSocketMessage, "profileImgUrl", null),
                    userType = getStringValue(webSocketMessage, "userType", null)?.let {
                        UserEntity.UserType.get(it)
                    }
                )
            }
        } catch (ex: NoSuchElementException) {
        }
        return chatUser
    }

    fun getMessageEntityValue(webSocketMessage: Map<String, Any> = message!!, defaultValue: MessageEntity? = null): MessageEntity? {
        // This local message shadows the class's message map inside the body; the default argument
        // has already been taken from the property.
        var message: MessageEntity? = defaultValue
        try {
            // The sender must be a nested map under the sender key; if that key is absent,
            // getValue throws NoSuchElementException, which is caught and leaves defaultValue as
            // the result.
            val sender: UserEntity? = getUserEntityValue(webSocketMessage.getValue("sender") as MutableMap<String, Any>, null)
            if (sender != null) {
                // The chat group id comes from the receiver key; a missing createdOnDevice falls
                // back to a string from getDateTimeStampString in the given pattern, and a missing
                // fileSize to 0.
                message = MessageEntity(
                    id = getDoubleValue(webSocketMessage, "id").toInt(),
                    createdOn = getStringValue(webSocketMessage, "createdOn", null),
                    chatGroupId = getDoubleValue(webSocketMessage, "receiver").toInt(),
                    sender = sender,
                    content = getStringValue(webSocketMessage, "content", null),
                    createdOnDevice = getStringValue(webSocketMessage, "createdOnDevice", getDateTimeStampString(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"))!!,
                    fileName = getStringValue(webSocketMessage, "fileName", null),
                    contentType = getStringValue(webSocketMessage, "contentType", null)?.let {
                        // A missing "contentType" or an unmatched one returns defaultValue.
                        ContentType.get(it)
                    } ?: return defaultValue,
                    file = getStringValue(webSocketMessage, "file", null),
                    thumbnail = getStringValue(webSocketMessage, "thumbnail", null),
                    state = getStringValue(webSocketMessage, "state", null),
                    fileSize = getLongValue(webSocketMessage, "fileSize", 0)
                )
            } else {
                message = null
            }
        } catch (ex: NoSuchElementException) {
        }
        return message
    }

}
