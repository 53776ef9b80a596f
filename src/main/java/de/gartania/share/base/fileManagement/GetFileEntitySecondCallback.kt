/*
 * Holds a callback and passes every Either result straight through to it.
 */
package de.gartania.share.base.fileManagement

import de.gartania.share.base.core.Either

internal class GetFileEntitySecondCallback(
    private val callback: (Either<FileEntity?>) -> Unit
) : (Either<FileEntity?>) -> Unit {
    override fun invoke(e: Either<FileEntity?>) {
        callback(e)
    }
}
