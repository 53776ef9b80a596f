/*
 * Hands one entity, which may be null, straight to the callback.
 */
package de.gartania.share.base.fileManagement

internal suspend fun observeFileEntitiesEmit(
    callback: (FileEntity?) -> Unit,f: FileEntity?
) = callback(f)
