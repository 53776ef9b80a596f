/*
 * Keeps one shared whitelist of file extensions, loaded from an API, and answers whether a given
 * extension is on it. Creating an instance starts a background fetch on the IO dispatcher. A
 * success replaces the shared list, and a failure is only logged.
 */
package de.gartania.share.base.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ExtensionEntity
import de.gartania.share.base.usecases.fileManagement.GetWhitelistFromAPIUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class FileManager : KoinComponent {
    companion object {
        private var whitelist: List<ExtensionEntity>? = null
        fun checkMimeType(mimeType: ExtensionEntity): Boolean {
            // Only the extension field is compared. Before any fetch has succeeded the list is
            // null, so every check returns false.
            return whitelist?.find { it.extension == mimeType.extension } != null
        }
    }

    val getWhitelistFromAPIUseCase: GetWhitelistFromAPIUseCase by inject()

    init {
        updateWhitelist()
    }

    fun updateWhitelist() {
        GlobalScope.launch(Dispatchers.IO) {
            // Runs asynchronously, so the constructor returns before the whitelist is set.
            when (val result = getWhitelistFromAPIUseCase()) {
                is Either.Success -> {
                    whitelist = result.data
                }
                is Either.Error -> {
                    Timber.e(result.exception)
                }
            }
        }
    }
}
