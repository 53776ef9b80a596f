/*
 * Makes the LiveData follow the stored file for the last UUID in the list; an empty list emits
 * nothing.
 */
package de.gartania.share.base.stop

import androidx.lifecycle.LiveDataScope
import de.gartania.share.base.fileManagement.FileEntity

internal suspend fun CallFragmentViewModel.emitScreenShotFileEntity(scope:LiveDataScope<FileEntity?>, uuids:List<String>) {
	if (uuids.isNotEmpty()) scope.emitSource(this.shareDatabase.fileDao().getFileLiveDataByUUID(uuids.last()))
}
