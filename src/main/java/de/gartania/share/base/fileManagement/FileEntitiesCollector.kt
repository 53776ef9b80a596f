/*
 * Collects lists of file entities and, for each entry the filter accepts (nulls included, if the
 * filter allows them), launches the callback on the main dispatcher.
 */
package de.gartania.share.base.fileManagement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class FileEntitiesCollector(
    private val filter: (FileEntity?) -> Boolean,
    private val callback: (FileEntity?) -> Unit
) : FlowCollector<List<FileEntity?>> {
    override suspend fun emit(
        it: List<FileEntity?>
    ) = it.forEach { f ->
        if (filter.invoke(f)) GlobalScope.launch(Dispatchers.Main) { observeFileEntitiesEmit(callback, f) }
    }
}
