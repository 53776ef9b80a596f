package de.gartania.share.mobile.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * ViewHolder in the GenericAdapter is of this type
 */
interface IShareViewHolder<T> {
    /**
     * Receives all adapter state on each bind, so implementations keep no per-item data between
     * binds.
     */
    fun bind(
        viewModels: List<ViewModel>,
        lifecycleOwner: LifecycleOwner?,
        item: T,
        onClickListener: ((T) -> Unit)?,
        onLongClickListener: ((T) -> Boolean)?
    )
}
