/*
 * Gives a cached call one of four lists, as plain constants.
 */
package de.gartania.share.base.data.room.entity

/**
 * Which call list a cached call belongs to; stored by name.
 */
enum class CallPlannedState {
    ACTIVE, FUTURE, PAST, UPCOMING
}
