/*
 * Four constants with lower camel case names, so name() gives, for example, clearAll.
 */
package de.gartania.share.base.data.room.entity

/**
 * What an annotation message over the call websocket does with the annotation.
 */
enum class WSCallAnnotationAction {
    place, update, clear, clearAll
}
