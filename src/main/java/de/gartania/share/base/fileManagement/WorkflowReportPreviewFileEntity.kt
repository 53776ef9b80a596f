package de.gartania.share.base.fileManagement

import androidx.lifecycle.LiveDataScope

/**
 * Emits the live file entity whose UUID matches the given string; a null string adds no source to
 * the scope.
 */
internal suspend fun LiveDataScope<FileEntity?>.workflowReportPreviewFileEntity(s: String?, model: FileViewModel) {
    s?.let {
        val fileEntityLiveData = model.shareDatabase.fileDao().getFileLiveDataByUUID(it)
        this.emitSource(fileEntityLiveData)
    }
}
