/*
 * When a workflow report is given, emits the live file entity linked to its id; with null this
 * call adds no source.
 */
package de.gartania.share.base.fileManagement

import androidx.lifecycle.LiveDataScope
import de.gartania.share.base.data.room.entity.WorkflowReportEntity

internal suspend fun LiveDataScope<FileEntity?>.workflowReportFileEntity(entity: WorkflowReportEntity?, model: FileViewModel) {
    entity?.let {
        val fileEntityLiveData = model.shareDatabase.fileDao().getLiveFileByWorkflowReportId(it.id)
        this.emitSource(fileEntityLiveData)
    }
}
