/*
 * Implements IVersionRepository with a fixed, in-memory answer, so getVersionList does no I/O and
 * returns equal data on every call.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.room.entity.VersionEntity

class VersionRepositoryMock : IVersionRepository {
    override suspend fun getVersionList(): List<VersionEntity> {
        // A new five-element list is built on each call. The ios entry passes null for the fifth
        // and sixth constructor arguments, where every Android entry passes 437. Only the two
        // mobile entries set the third argument. Each baidu entry repeats the second and third
        // values of its non-baidu counterpart.
        return listOf(
            VersionEntity(
                "android-glass",
                "https://downloads.example/s/glass/download",
                null,
                "Just a mock change log, nothing really changed",
                437,
                437,
                53
            ),
            VersionEntity(
                "android-mobile",
                "https://downloads.example/s/mobile/download",
                "https://play.google.com/store/apps/details?id=com.example.mobile",
                "Just a mock change log, nothing really changed",
                437,
                437,
                53
            ),
            VersionEntity(
                "ios",
                "https://apps.apple.com/us/app/example-app/id0000000000",
                null,
                "Just a mock change log, nothing really changed",
                null,
                null,
                53
            ),
            VersionEntity(
                "android-baidu-glass",
                "https://downloads.example/s/glass/download",
                null,
                "Just a mock change log, nothing really changed",
                437,
                437,
                53
            ),
            VersionEntity(
                "android-baidu-mobile",
                "https://downloads.example/s/mobile/download",
                "https://play.google.com/store/apps/details?id=com.example.mobile",
                "Just a mock change log, nothing really changed",
                437,
                437,
                53
            )
        )
    }
}
