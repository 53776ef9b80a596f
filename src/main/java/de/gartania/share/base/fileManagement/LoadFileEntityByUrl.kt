/*
 * Passes the use case's Either result for a possibly null url to the callback.
 */
package de.gartania.share.base.fileManagement

import de.gartania.share.base.core.Either

internal suspend fun loadFileEntityByUrl(
    callback: (Either<FileEntity?>) -> Unit,
    model: FileViewModel,url: String?
) = callback(model.getFileFromDBUseCase.invoke(url))
