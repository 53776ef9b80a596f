package de.gartania.share.mobile.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * PagingDataAdapter that holds a list of ShareViewHolders, and displays the paged data
 *
 * @param viewModels A list of viewModels to bind to the viewHolder
 * @param diffCallback Used to get the correct viewHolder, and set itemCallback
 * @param lifecycleOwner The lifecycleowner from the activity or fragment this adapter is used in
 * @param onClickListener implement this if you need to a onClick listener on the items in the adapter
 */
open class GenericAdapter<T : Any>(
    private val viewModels: List<ViewModel>,
    open var diffCallback: GenericListConfiguration<T>,
    open var lifecycleOwner: LifecycleOwner? = null,
    open var onClickListener: ((T) -> Unit)? = null,
    open var onLongClickListener: ((T) -> Boolean)? = null,
    open var submitListCallback: () -> Unit = { }
) : PagingDataAdapter<T, ViewHolder>(diffCallback.diffCallback()) {

    init {
        // Runs each time a new page list has been shown.
        addOnPagesUpdatedListener { submitListCallback() }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for placeholders while a page is not loaded yet; such rows are left
        // unbound and keep whatever the recycled view showed.
        getItem(position)?.run {
            // The cast is unchecked, so every holder returned by from() must implement
            // IShareViewHolder for the same item type, or binding fails at runtime.
            val viewHolder = holder as IShareViewHolder<T>
            viewHolder.bind(viewModels, lifecycleOwner, this, onClickListener, onLongClickListener)
        }
    }

    // View creation is delegated to the configuration so one adapter class serves every list type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = diffCallback.from(parent, viewType)

}
