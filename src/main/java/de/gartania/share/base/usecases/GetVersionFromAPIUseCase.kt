/*
 * Fetches the full version list from the repository and picks the entry whose app name matches the
 * device type and the Baidu flag. invoke returns that entry as Either.Success, Either.Error with
 * BackendNotSupportedException when nothing matches, or Either.Error with the caught exception
 * when fetching fails. test calls invoke against the repository for both device kinds and asserts
 * on the results.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareException
import de.gartania.share.base.data.repository.IVersionRepository
import de.gartania.share.base.data.room.entity.VersionEntity
import de.gartania.share.base.viewmodel.DeviceType
import de.gartania.share.base.viewmodel.DeviceType.ANDROID_SMARTGLASS
import de.gartania.share.base.viewmodel.DeviceType.ANDROID_SMARTPHONE

class GetVersionFromAPIUseCase(private val versionRepository: IVersionRepository): UseCase {

    /**
     * App names that version entries are matched against, one for each combination of device kind
     * and Baidu flag.
     */
    companion object {
        const val APP_CONFIG_NAME_MOBILE = "android-mobile"
        const val APP_CONFIG_NAME_GLASS = "android-glass"
        const val APP_CONFIG_NAME_MOBILE_WITH_BAIDU = "android-baidu-mobile"
        const val APP_CONFIG_NAME_GLASS_WITH_BAIDU = "android-baidu-glass"
    }

    override suspend fun test() {
        val success = invoke(false, ANDROID_SMARTPHONE)
        assert(success is Either.Success)
        val data = (success as Either.Success<VersionEntity>).data
        assert(data.app == APP_CONFIG_NAME_MOBILE)
        assert((data.androidCurrentVersionCode ?: 0) > 0)
        assert((data.androidCurrentVersionCode ?: 0) > 0)

        val successGlass = invoke(true, ANDROID_SMARTGLASS)
        assert(successGlass is Either.Success)
        val dataGlass = (successGlass as Either.Success<VersionEntity>).data
        assert(dataGlass.app == APP_CONFIG_NAME_GLASS_WITH_BAIDU)
        assert((dataGlass.androidCurrentVersionCode ?: 0) > 0)
        assert((dataGlass.androidCurrentVersionCode ?: 0) > 0)
    }

    suspend operator fun invoke(isBaiduEnabled: Boolean, deviceType: DeviceType): Either<VersionEntity> {
        return try {
            val versions = versionRepository.getVersionList()
            // Any device type other than ANDROID_SMARTPHONE takes the glass branch; for example,
            // ANDROID_SMARTGLASS with the flag true looks for android-baidu-glass.
            val data = if (deviceType == ANDROID_SMARTPHONE) {
                if (!isBaiduEnabled) {
                    versions.find { it.app == APP_CONFIG_NAME_MOBILE}
                } else {
                    versions.find { it.app == APP_CONFIG_NAME_MOBILE_WITH_BAIDU}
                }
            } else {
                if (!isBaiduEnabled) {
                    versions.find { it.app == APP_CONFIG_NAME_GLASS }
                } else {
                    versions.find { it.app == APP_CONFIG_NAME_GLASS_WITH_BAIDU }
                }
            }
            // find returns the first matching entry, so later duplicates are ignored, and no match
            // yields null and thus the backend error.
            data?.let { versionEntry -> Either.Success(versionEntry) } ?: Either.Error(
                ShareException.BackendNotSupportedException()
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
