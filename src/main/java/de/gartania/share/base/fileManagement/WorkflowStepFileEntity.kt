/*
 * Emits the live file entity for a workflow step keyed by the list's first three numbers, e.g.
 * [1,2,3]; null adds no source.
 */
package de.gartania.share.base.fileManagement

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<FileEntity?>.workflowStepFileEntity(list: java.util.ArrayList<Int>?, model: FileViewModel) {
    list?.let {
        val fileEntityLiveData = model.shareDatabase.fileDao().getLiveFileByWorkflowStep("[" + list[0] + "," + list[1] + "," + list[2] + "]")
        this.emitSource(fileEntityLiveData)
    }
}
