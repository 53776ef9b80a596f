package de.gartania.share.base.data.room.entity

/**
 * Common type of the rows in mixed participant and team lists.
 */
interface ParticipantAndTeamEntity
