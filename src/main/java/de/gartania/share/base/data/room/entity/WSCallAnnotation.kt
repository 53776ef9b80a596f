/*
 * Wraps one of several annotation payloads under a type tag and converts it to and from Gson JSON
 * shaped as {"type": name, "parameters": payload}. Each payload constructor sets the type and
 * fills exactly the matching payload field, while the type-only constructor fills none. Serializer
 * writes the type name and takes as parameters the field that the type selects. Deserializer
 * reverses this: a plain Gson first reads the top-level object, then parameters is parsed into the
 * field that the type names. Tags without a payload field, such as ready, travel as the type
 * alone.
 */
package de.gartania.share.base.data.room.entity

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class WSCallAnnotation {

    /**
     * Serializer never writes these two fields, since it emits only type and parameters; the plain
     * Gson pass in Deserializer fills them only if the JSON has keys of the same names.
     */
    var fromUserId: Int? = null
    var isFromMyUser: Boolean = false
    /**
     * The type decides which payload field Serializer reads and Deserializer writes, so it must
     * stay in step with whichever payload field is filled.
     */
    var type: WSAnnotationType
    var annotation: WSCall2DAnnotation? = null
    var arAnnotation: WSCallARAnnotation? = null
    var freehandAnnotation: WSCallFreehandAnnotation? = null
    var navigationGazeAnnotation: WSCallNavigationGazeAnnotation? = null
    var navigationWalkAnnotation: WSCallNavigationWalkAnnotation? = null
    var sharedPointerAnnotation: WSCallSharedPointerAnnotation? = null
    var sendingHDPictureMessage: WSSendingHDPictureMessage? = null

    /**
     * The 2D annotation is tagged animation, not by a name of its own.
     */
    constructor(annotation: WSCall2DAnnotation) {
        this.type = WSAnnotationType.animation
        this.annotation = annotation
    }

    constructor(freehandAnnotation: WSCallFreehandAnnotation) {
        this.type = WSAnnotationType.freehand
        this.freehandAnnotation = freehandAnnotation
    }

    constructor(sharedPointerAnnotation: WSCallSharedPointerAnnotation) {
        this.type = WSAnnotationType.sharedPointer
        this.sharedPointerAnnotation = sharedPointerAnnotation
    }

    constructor(navigationWalkAnnotation: WSCallNavigationWalkAnnotation) {
        this.type = WSAnnotationType.navigationWalk
        this.navigationWalkAnnotation = navigationWalkAnnotation
    }

    constructor(navigationGazeAnnotation: WSCallNavigationGazeAnnotation) {
        this.type = WSAnnotationType.navigationGaze
        this.navigationGazeAnnotation = navigationGazeAnnotation
    }

    constructor(arAnnotation: WSCallARAnnotation) {
        this.type = WSAnnotationType.ARAnnotation
        this.arAnnotation = arAnnotation
    }

    constructor(sendingHDPictureMessage: WSSendingHDPictureMessage) {
        this.type = WSAnnotationType.sendingHDPicture
        this.sendingHDPictureMessage = sendingHDPictureMessage
    }

    /**
     * Leaves every payload field null, so Serializer writes only the type; this suits tags like
     * ready or resendHDPicture that have no payload branch.
     */
    constructor(type: WSAnnotationType) {
        this.type = type
    }

    /**
     * Serializer writes the constant name and Gson matches it back by name, so renaming a constant
     * changes the JSON and stops the old name from parsing.
     */
    enum class WSAnnotationType {
        animation,
        freehand,
        sharedPointer,
        navigationWalk,
        navigationGaze,
        ARAnnotation,
        sentHDPicture,
        sendingHDPicture,
        resendHDPicture,
        ready
    }

    /**
     * Custom GSON serializer
     */
    class Serializer : JsonSerializer<WSCallAnnotation> {
        /**
         * Builds the JSON object by hand and ignores context, so payloads go through a fresh
         * default Gson, not through adapters registered on the caller's Gson.
         */
        override fun serialize(
            src: WSCallAnnotation,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val gson = Gson()
            val result = JsonObject()
            result.addProperty("type", src.type.name)
            // If the selected payload field is null, toJsonTree gives JSON null, so parameters
            // comes out null, which Deserializer then skips.
            when (src.type) {
                WSAnnotationType.animation -> result.add(
                    "parameters",
                    gson.toJsonTree(src.annotation)
                )
                WSAnnotationType.freehand -> result.add(
                    "parameters",
                    gson.toJsonTree(src.freehandAnnotation)
                )
                WSAnnotationType.sharedPointer -> result.add(
                    "parameters",
                    gson.toJsonTree(src.sharedPointerAnnotation)
                )
                WSAnnotationType.navigationWalk -> result.add(
                    "parameters",
                    gson.toJsonTree(src.navigationWalkAnnotation)
                )
                WSAnnotationType.navigationGaze -> result.add(
                    "parameters",
                    gson.toJsonTree(src.navigationGazeAnnotation)
                )
                WSAnnotationType.ARAnnotation -> result.add(
                    "parameters",
                    gson.toJsonTree(src.arAnnotation)
                )
                WSAnnotationType.sendingHDPicture -> result.add(
                    "parameters",
                    gson.toJsonTree(src.sendingHDPictureMessage)
                )
                else -> {
                }
            }
            return result
        }
    }

    /**
     * Custom GSON deserializer
     */
    class Deserializer : JsonDeserializer<WSCallAnnotation> {
        /**
         * A fresh Gson has no Deserializer registered, so its fromJson on WSCallAnnotation reads
         * fields by reflection instead of calling back into this method.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): WSCallAnnotation {
            val gson = Gson()
            val annotation = gson.fromJson(json, WSCallAnnotation::class.java)
            val obj = json.asJsonObject
            // A missing or JSON-null parameters key leaves every payload as the plain pass set it;
            // for example {"type":"ready"} gives type ready with all payloads null.
            if (obj.has("parameters")) {
                val params = obj.get("parameters")
                if (params != null && !params.isJsonNull) {
                    // Gson fills fields without running a Kotlin constructor, and it reads an
                    // unknown enum name as null, so type can be null here despite its declaration;
                    // the nullable local lets such input fall to else.
                    val type: WSAnnotationType? = annotation.type
                    when (type) {
                        WSAnnotationType.animation -> annotation.annotation = gson.fromJson(params, WSCall2DAnnotation::class.java)
                        // For example {"type":"freehand","parameters":{"x2d":1.0}} yields a
                        // freehandAnnotation with x2d 1.0 and the other fields null.
                        WSAnnotationType.freehand -> annotation.freehandAnnotation = gson.fromJson(params, WSCallFreehandAnnotation::class.java)
                        WSAnnotationType.sharedPointer -> annotation.sharedPointerAnnotation = gson.fromJson(params, WSCallSharedPointerAnnotation::class.java)
                        WSAnnotationType.navigationWalk -> annotation.navigationWalkAnnotation = gson.fromJson(params, WSCallNavigationWalkAnnotation::class.java)
                        WSAnnotationType.navigationGaze -> annotation.navigationGazeAnnotation = gson.fromJson(params, WSCallNavigationGazeAnnotation::class.java)
                        WSAnnotationType.ARAnnotation -> annotation.arAnnotation = gson.fromJson(params, WSCallARAnnotation::class.java)
                        WSAnnotationType.sendingHDPicture -> annotation.sendingHDPictureMessage = gson.fromJson(params, WSSendingHDPictureMessage::class.java)
                        else -> {
                        }
                    }
                }
            }
            // The object is returned whether or not a payload was parsed.
            return annotation
        }
    }
}
