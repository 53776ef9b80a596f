/*
 * Holds a private lambda that takes a StaticSettingsEntity and does nothing.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.StaticSettingsEntity

private val StaticSettingsCallback = { it: StaticSettingsEntity -> }
