/*
 * Lets a test read what a list screen would show for a RecyclerListViewModel without any screen. A
 * lifecycle owner already in RESUMED stands in for the screen and is handed to setLifeCycleOwner,
 * but only when the pager has not been built yet. The pager's PagingData stream is then fed into
 * an AsyncPagingDataDiffer. The differ's snapshot is polled until the caller's condition accepts
 * its items.
 */
package de.gartania.share.testing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import de.gartania.share.base.viewmodel.RecyclerListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A resumed lifecycle owner, as the list's screen would hand over. */
fun resumedOwner(): LifecycleOwner = object : LifecycleOwner {
    // createUnsafe builds a registry that skips the main-thread check, so the state can be set
    // from the test thread.
    override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
}

/**
 * What a list screen shows of [list]: its pager set up as the screen does (setLifeCycleOwner) and
 * collected as the screen's adapter does, until [until] holds for the items.
 */
fun <T : Any> RecyclerListViewModel<T>.shownItems(until: (List<T>) -> Boolean): List<T> {
    // Only a missing pager triggers setup, so a second call collects the pager already built
    // instead of handing over another owner.
    if (pager.value == null) setLifeCycleOwner(resumedOwner())
    val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
        // Items count as the same only when they are equal, so an edited item shows up as a
        // removal and an insertion. That does not matter here, because only the snapshot is read
        // and the update callbacks below do nothing.
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }, Dispatchers.Main, Dispatchers.Default)
    // collectLatest cancels an unfinished submitData when newer PagingData arrives, so the
    // snapshot follows the latest generation.
    val job = CoroutineScope(Dispatchers.Main).launch { pager.value!!.collectLatest { differ.submitData(it) } }
    try {
        // takeIf gives null for as long as until rejects the current items, so only an accepted
        // list is ever returned.
        return await("list items") { differ.snapshot().items.takeIf(until) }
    } finally {
        // Cancelling in finally also stops collection when the wait throws, so no collector
        // outlives the call on the Main dispatcher.
        job.cancel()
    }
}
