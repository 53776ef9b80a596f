/*
 * Supplies the version list by delegating to a VersionService that Koin injects lazily, returning
 * the result without caching or changes.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.room.entity.VersionEntity
import de.gartania.share.base.data.service.VersionService
import org.koin.core.component.inject

class VersionRepository : IVersionRepository {
    private val versionService: VersionService by inject()

    override suspend fun getVersionList(): List<VersionEntity> =
        versionService.getVersions()
}
