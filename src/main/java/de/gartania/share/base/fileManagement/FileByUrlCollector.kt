/*
 * Collects lists of file entities and, for each entry whose url equals the stored url, launches
 * the callback on the main dispatcher.
 */
package de.gartania.share.base.fileManagement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class FileByUrlCollector(
    private val url: String,
    private val callback: (FileEntity?) -> Unit
) : FlowCollector<List<FileEntity?>> {
    override suspend fun emit(
        it: List<FileEntity?>
    ) = it.forEach { f ->
        if (f?.url == url) GlobalScope.launch(Dispatchers.Main) { observeFileByUrlEmit(callback, f) }
    }
}
