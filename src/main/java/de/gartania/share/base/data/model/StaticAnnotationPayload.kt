/*
 * Holds a type string and freehand annotation parameters under the JSON keys type and params.
 */
package de.gartania.share.base.data.model

import com.squareup.moshi.Json
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation

class StaticAnnotationPayload (
  @field:Json(name = "type") val type: String,
  @field:Json(name = "params") val params: WSCallFreehandAnnotation
)
