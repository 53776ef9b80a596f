/*
 * Makes the LiveData scope emit the stored file entity whose UUID is the event's peeked content,
 * following later database changes.
 */
package de.gartania.share.base.fileManagement

import androidx.lifecycle.LiveDataScope
import de.gartania.share.base.core.Event

internal suspend fun LiveDataScope<FileEntity?>.uploadFileEntity(model: FileViewModel, event: Event<String>) {
    val fileEntityLiveData = model.shareDatabase.fileDao().getFileLiveDataByUUID(event.peekContent())
    this.emitSource(fileEntityLiveData)
}
