/*
 * Wraps a websocket message as an access token, a type string, an optional id and a free-form map,
 * and serializes it with Moshi. The nested Builder fills that map for outgoing messages, and the
 * companion factories use it to make the call-chat, chat and reject-call messages. For incoming
 * messages, typed getters read keys out of the map. Each getter renders the value with toString()
 * and parses the text, so numbers that Moshi decoded into an untyped map as Double still read as
 * Int or Long. Most getters return a caller-supplied default when a key is missing, but other
 * parse or cast failures propagate to the caller.
 */
package de.gartania.share.base.websocket

import android.graphics.PointF
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.TurnServer
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSZoomData
import de.gartania.share.base.utility.getDateTimeStampString

/**
 * One class serves both directions: Builder and the factories produce it for sending, and the
 * getters read it after Moshi has decoded it from incoming JSON.
 */
@JsonClass(generateAdapter = true)
class WebSocketMessage(
        @field:Json(name = "token")
        val token: String?,

        @field:Json(name = "type")
        override val type: String?,

        @field:Json(name = "id")
        override var id: Long?,

        @Json(name = "message")
        override val message: MutableMap<String, Any>?
) : WebSocketRequest() {

    /** The sender's user id, which the builders write into the message as "from". */
    val from: Int? get() = (message?.get("from") as? Number)?.toInt()

    /** The call the message is about, written into the message as "callId". */
    val callId: Int? get() = (message?.get(WebsocketVariables.CALL_ID_PARAMETER) as? Number)?.toInt()

    /**
     * The token, type and id start as null, and message starts as an empty mutable map. Setters
     * marked with !! throw if a null map was passed in, while addParameter and the "from" write in
     * fromCurrentUser skip silently in that case.
     */
    class Builder(var token: String? = null, var type: String? = null, var id: Long? = null, var message: MutableMap<String, Any>? = mutableMapOf()) {
        fun addIceServers(iceServers: List<TurnServer>) = apply {
            // The cast requires an ArrayList, and any other List implementation throws
            // ClassCastException. toArray() stores the servers as an array under "iceServers".
            val iceServersArray = iceServers as ArrayList<TurnServer>
            message!!["iceServers"] = iceServersArray.toArray()
        }

        fun addMessageParameter(key: String, value: String) = apply {
            message!![key] = value
        }

        fun addParameter(name: String, value: Any) = apply {
            message?.put(name, value)
        }

        fun addMessageParameter(key: String, value: Int) = apply {
            message!![key] = value
        }

        fun addMessageParameter(key: String, value: PointF) = apply {
            message!![key] = value
        }

        fun addMessageParameter(key: String, value: WSZoomData) = apply {
            message!![key] = value
        }

        fun addMessageParameter(key: String, value: Boolean) = apply {
            // Both branches store the Boolean exactly as given, so the map always holds the key
            // afterwards.
            if (value) message!![key] = true else message!![key] = false
        }

        fun build(): WebSocketMessage = WebSocketMessage(token, type, id, message)

        // Writes the user id under "from" (read back by the from property) and also sets the
        // token, so one call identifies the sender twice.
        fun fromCurrentUser(userId: Int, accessToken: String) = apply {
            message?.put("from", userId)
            setTokenChained(accessToken)
        }

        fun setCallId(id: Int) = apply {
            // Stored as an Int in the outgoing map. After a JSON round trip the callId property
            // reads it through Number, so either Int or Double works there.
            addParameter("callId", id)
        }

        fun setId(id: Long) = apply {
            this.id = id
        }

        // The ICE candidate's sdpMLineIndex travels under the key "label".
        fun setLabel(sdpMLineIndex: Int) = apply {
            message!!["label"] = sdpMLineIndex
        }

        fun setTo(userId: Int) = apply {
            message!!["to"] = userId
        }

        fun setTokenChained(token: String) = apply {
            this.token = token
        }

        fun setTypeChained(type: String) = apply {
            this.type = type
        }
    }

    fun caseId(): Int? {
        // Expects "caseId" to be a Double, as Moshi decodes numbers. A missing key throws
        // NoSuchElementException instead of yielding null, and a non-Double value fails the cast.
        return if (message!!.getValue("caseId") as Double? != null) (message.getValue("caseId") as Double).toInt() else null
    }

    /**
     * The default map argument comes before key, so callers pass key by name. Text that equals
     * "true", ignoring case, gives true and any other present value gives false. Only an absent
     * key returns defaultValue, which may be null.
     */
    fun getBooleanValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Boolean?) : Boolean? {
        return try{
            webSocketMessage.getValue(key).toString().toBoolean()
        }catch (e: NoSuchElementException){
            defaultValue
        }
    }
    /**
     * Several getters read the same keys: "objectId" serves case, chat group, participants and
     * product ids, and "relatedObjectId" serves comment and document lookups. For example,
     * objectId 42.0 becomes "42.0", then 42.0, then 42, and a missing key gives -1.
     */
    fun getCaseId(webSocketMessage: Map<String, Any> = message!!) : Int = getDoubleValue(webSocketMessage, "objectId", -1.0).toInt()
    fun getChatGroupId(webSocketMessage: Map<String, Any> = message!!) : Int = getDoubleValue(webSocketMessage, "objectId", -1.0).toInt()
    fun getCommentCaseId(webSocketMessage: Map<String, Any> = message!!) : Int = getDoubleValue(webSocketMessage, "relatedObjectId", -1.0).toInt()
    fun getDocumentsCaseId(webSocketMessage: Map<String, Any> = message!!) : Int = getDoubleValue(webSocketMessage, "relatedObjectId", -1.0).toInt()
    fun getDocumentsProductId(webSocketMessage: Map<String, Any> = message!!) : Int = getDoubleValue(webSocketMessage, "relatedObjectId", -1.0).toInt()
    /**
     * A missing key returns defaultValue. A present but non-numeric value throws
     * NumberFormatException to the caller, because only NoSuchElementException is caught.
     */
    fun getDoubleValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Double = -1.0) : Double {
        return try{
            webSocketMessage.getValue(key).toString().toDouble()
        }catch (e: NoSuchElementException){
            defaultValue
        }
    }
    fun getIntValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Int) : Int {
        return try{
            // A Double such as 7.0 becomes "7.0", which is read as a Double and truncated to Int;
            // only a missing key falls back to defaultValue.
            webSocketMessage.getValue(key).toString().let { it.toIntOrNull() ?: it.toDouble().toInt() }
        }catch (e: NoSuchElementException){
            defaultValue
        }
    }
    fun getLongValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: Long) : Long {
        return try{
            // A Double such as 1024.0 gives "1024.0", which is read as a Double and truncated to
            // Long; a non-numeric value or a missing key returns defaultValue.
            webSocketMessage.getValue(key).toString().let { it.toLongOrNull() ?: it.toDouble().toLong() }
        }catch (e: NumberFormatException){
            defaultValue
        }catch (e: NoSuchElementException){
            defaultValue
        }
    }
    /**
     * Builds a chat message from a decoded payload that holds a nested "sender" map. A missing
     * "sender" or a missing "contentType" returns the passed-in entity, and a sender that can't be
     * parsed gives null. Numeric ids default to -1 and fileSize defaults to 0.
     */
    fun getMessageEntityValue(webSocketMessage: Map<String, Any> = message!!, entity: MessageEntity? = null) : MessageEntity? {
        return try{
            // The nested map is cast unchecked, so a "sender" that is not a map fails here with
            // ClassCastException, which is not caught.
            val senderMap = webSocketMessage.getValue("sender") as MutableMap<String,Any>
            val sender = getUserEntityValue(senderMap, null)
            if(sender != null){
                val id = getDoubleValue(webSocketMessage, "id", -1.0).toInt()
                val date = getStringValue(webSocketMessage, "createdOn", null)
                val receiver = getDoubleValue(webSocketMessage, "receiver", -1.0).toInt()
                val content = getStringValue(webSocketMessage, "content", null)
                // If the payload lacks "createdOnDevice", the current time formatted with
                // microseconds and a literal Z takes its place, so the result is never null and !!
                // holds.
                val createdOnDevice = getStringValue(webSocketMessage, "createdOnDevice",  getDateTimeStampString(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"))!!
                val fileName = getStringValue(webSocketMessage, "fileName", null)
                val contentType = getStringValue(webSocketMessage, "contentType", null)
                // An absent "contentType" returns the passed-in entity, as a missing key does.
                val ct = if (contentType != null) ContentType.get(contentType) else return entity
                val file = getStringValue(webSocketMessage, "file", null)
                val thumbnail = getStringValue(webSocketMessage, "thumbnail", null)
                val status = getStringValue(webSocketMessage, "state", null)
                val fileSize = getLongValue(webSocketMessage,"fileSize",0)
                MessageEntity(id,
                        date,
                        receiver,
                        sender,
                        content,
                        createdOnDevice,
                        fileName,
                        ct,
                        file,
                        thumbnail,
                        status,
                        fileSize)
            }else null
        }catch (e: NoSuchElementException){
            entity
        }
    }
    fun getParticipantsCaseId(webSocketMessage: Map<String, Any> = message!!) : Int = getDoubleValue(webSocketMessage, "objectId", -1.0).toInt()
    fun getProductId(webSocketMessage: Map<String, Any> = message!!) : Int = getDoubleValue(webSocketMessage, "objectId", -1.0).toInt()
    /**
     * Any present value comes back as its toString() text, so a numeric id such as 5.0 reads as
     * "5.0". Only an absent key yields defaultValue.
     */
    fun getStringValue(webSocketMessage: Map<String, Any> = message!!, key: String, defaultValue: String?) : String? {
        return try{
            webSocketMessage.getValue(key).toString()
        }catch (e: NoSuchElementException){
            defaultValue
        }
    }
    /**
     * Reads a user from a flat map such as the "sender" object. A missing "username" falls back to
     * an empty string, and "status" defaults to "USERONLINE".
     */
    fun getUserEntityValue(webSocketMessage: Map<String, Any> = message!!, entity: UserEntity?) : UserEntity? {
        return try{
            val username = getStringValue(webSocketMessage, "username","")
            if(username != null){
                val id = getDoubleValue(webSocketMessage, "id", -1.0).toInt()
                val firstName = getStringValue(webSocketMessage, "firstName", null)
                val lastName = getStringValue(webSocketMessage, "lastName", null)
                val email = getStringValue(webSocketMessage, "email", null)
                val phone = getStringValue(webSocketMessage, "phone", null)
                val department = getStringValue(webSocketMessage, "department", null)
                val company = getStringValue(webSocketMessage, "company", null)
                val stringState = getStringValue(webSocketMessage, "status", "USERONLINE")!!
                // valueOf needs the exact enum constant name. Any other text throws
                // IllegalArgumentException, which the NoSuchElementException handler does not
                // catch.
                val state = UserEntity.OnlineState.valueOf(stringState)
                val profileImgUrl = getStringValue(webSocketMessage, "profileImgUrl", null)
                val userType = getStringValue(webSocketMessage, "userType", null)
                // userType is optional: an absent key leaves the user's type null, otherwise
                // UserEntity.UserType.get maps the text.
                val ct = if (userType != null) UserEntity.UserType.get(userType) else null
                UserEntity(id,
                        username,
                        firstName,
                        lastName,
                        email,
                        phone,
                        department,
                        company,
                        state,
                        profileImgUrl,
                        userType = ct)
            }else null
        }catch (e: NoSuchElementException){
            entity
        }

    }
    companion object {
        /**
         * Sends the call id under "callId" with type "createCallChatGroup", signed with the given
         * user and token.
         */
        fun createCallChat(callId:Int, userId:Int, authToken:String): WebSocketMessage = Builder()
                .fromCurrentUser(userId,authToken)
                .setTypeChained("createCallChatGroup")
                .addParameter("callId",callId)
                .build()

        fun createChatMessage(userId:Int,
                              accessToken:String,
                              groupChatId:Int,
                              content: String,
                              contentType: String,
                              fileName: String?,
                              createdOnDevice: String
        ): WebSocketMessage {
            // The chat group id, content, content type and device timestamp are always sent.
            // createdOnDevice is passed in by the caller and not generated here.
            val builder = Builder()
                    .fromCurrentUser(userId,accessToken)
                    .setTypeChained("chatMessage")
                    .addParameter("chatGroupId", groupChatId)
                    .addParameter("content",content)
                    .addParameter("contentType",contentType)
                    .addParameter("createdOnDevice",createdOnDevice)
            // fileName is omitted when it is null or empty. The receiving getMessageEntityValue
            // then falls back to null for it.
            if(fileName != null && fileName.isNotEmpty()){
                builder.addParameter("fileName",fileName)
            }
            return builder.build()
        }

        fun createRejectCall(userId:Int,accessToken:String,callId:Int): WebSocketMessage = Builder()
                .fromCurrentUser(userId,accessToken)
                .setTypeChained("rejectCall")
                .addParameter("callId",callId)
                .build()

    }

    /**
     * Builds a new Moshi instance on every call and converts the decoded value under key into a
     * UserEntity. A missing key throws NoSuchElementException from getValue.
     */
    fun userEntity(key: String): UserEntity?{
        return Moshi.Builder()
                .build()
                .adapter(UserEntity::class.java)
                .fromJsonValue(message?.getValue(key))
    }

    fun userId(): Int? {
        // Works like caseId(), but reads "userId": the value must be a Double, and a missing key
        // throws rather than returning null.
        return if (message!!.getValue("userId") as Double? != null) (message.getValue("userId") as Double).toInt() else null
    }

    fun username(): String {
        // A missing key yields the text "null", because Kotlin's toString() on a null reference
        // returns that string.
        return message!!["username"].toString()
    }

}
