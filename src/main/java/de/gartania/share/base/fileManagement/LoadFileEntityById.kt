/*
 * Passes the use case's Either result for the given id to the callback.
 */
package de.gartania.share.base.fileManagement

import de.gartania.share.base.core.Either

internal suspend fun loadFileEntityById(
    callback: (Either<FileEntity?>) -> Unit,
    model: FileViewModel,fileId: Int
) = callback(model.getFileFromDBUseCase.invoke(fileId))
