/*
 * Declares one suspending call that yields a list of VersionEntity values.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.room.entity.VersionEntity
import org.koin.core.component.KoinComponent

interface IVersionRepository: KoinComponent {
    suspend fun getVersionList(): List<VersionEntity>
}
