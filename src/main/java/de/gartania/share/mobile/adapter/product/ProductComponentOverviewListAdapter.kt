/*
 * Shows one component, its subcomponents and its documents as a single mixed list in one
 * RecyclerView. Each item's runtime class picks its view type. That type picks the binding to
 * inflate and the holder to create. Binding casts the holder back by the same class test.
 * Subcomponent rows forward clicks to the constructor listener. Document rows get a delete action
 * that goes through the products view model with the currently selected component. The DiffUtil
 * callback matches documents and subcomponents by id and compares their contents with equals.
 */
package de.gartania.share.mobile.adapter.product

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ComponentEntity
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.SubcomponentEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.databinding.ComponentOverviewItemBinding
import de.gartania.share.mobile.databinding.DocumentItemBinding
import de.gartania.share.mobile.databinding.SubcomponentItemBinding

/**
 * RecyclerView Adapter for products component overview
 */
class ProductComponentOverviewListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val productsViewModel: ProductsViewModel,
    private val fileViewModel: FileViewModel,
    private var onClickSubComponentListener: (SubcomponentEntity) -> Unit = {}
) : ListAdapter<Any, RecyclerView.ViewHolder>(ListItemCallback()) {

    // View type codes returned by getItemViewType and switched on in onCreateViewHolder, so both
    // must use the same three values.
    companion object {
        const val ITEM_TYPE_COMPONENT_OVERVIEW = 0
        const val ITEM_TYPE_SUBCOMPONENT = 1
        const val ITEM_TYPE_DOCUMENTS = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a component nor a subcomponent gets the document layout, not
        // just DocumentEntity. For such a non-document item, onBindViewHolder matches no branch
        // and leaves the row unbound.
        return when (getItem(position)) {
            is ComponentEntity -> ITEM_TYPE_COMPONENT_OVERVIEW
            is SubcomponentEntity -> ITEM_TYPE_SUBCOMPONENT
            else -> ITEM_TYPE_DOCUMENTS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        // Each holder gets the adapter's lifecycle owner so LiveData used in the layouts updates
        // while rows are on screen.
        return when (viewType) {
            ITEM_TYPE_COMPONENT_OVERVIEW -> {
                val binding = ComponentOverviewItemBinding.inflate(inflater,parent,false)
                ComponentOverViewHolder(lifecycleOwner, binding)
            }
            ITEM_TYPE_SUBCOMPONENT -> {
                val binding = SubcomponentItemBinding.inflate(inflater,parent,false)
                SubComponentViewHolder(lifecycleOwner, binding)
            }
            else -> {
                val binding = DocumentItemBinding.inflate(inflater,parent,false)
                ProductDocumentViewHolder(lifecycleOwner, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The casts rely on getItemViewType mapping the same classes to the same holders. Changing
        // one mapping without the other throws ClassCastException here.
        when (item) {
            is ComponentEntity -> (holder as ComponentOverViewHolder).bind(item)
            is SubcomponentEntity ->
                (holder as SubComponentViewHolder).bind(
                    item, productsViewModel, onClickSubComponentListener)
            is DocumentEntity -> (holder as ProductDocumentViewHolder).bind(
                productsViewModel, fileViewModel,  item,
                {productsViewModel.componentEntity.value?.let{
                    productsViewModel.deleteComponentDocument(it.id, item.id!!)
                } },
                productsViewModel.componentEntity.value?.id
            )
        }
    }

    /**
     * Holder Implementation for ComponentEntity
     */
    class ComponentOverViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: ComponentOverviewItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(component: ComponentEntity){
            // The lifecycle owner must be set before the variable so observed fields stay live.
            // executePendingBindings then applies values at once, so a recycled row does not show
            // the old item for a frame.
            binding.lifecycleOwner = lifecycleOwner
            binding.component = component
            binding.executePendingBindings()
        }
    }

    /**
     * Holder Implementation for SCs
     */
    class SubComponentViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: SubcomponentItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(subComponent: SubcomponentEntity,
                 productsViewModel: ProductsViewModel,
                 onClickSubComponentListener:(SubcomponentEntity) -> Unit = {}){

            binding.lifecycleOwner = lifecycleOwner
            binding.subcomponent = subComponent
            // The listener is reassigned on every bind, so a recycled view reports the
            // subcomponent it currently shows.
            binding.root.setOnClickListener { onClickSubComponentListener(subComponent) }
            binding.executePendingBindings()
        }
    }

    /**
     * Callback implementation for proper document and SC handling
     */
    class ListItemCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Only documents or subcomponents on both sides are matched, by id. Any other pairing,
         * including two components, counts as different items, so DiffUtil removes and reinserts
         * that row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is DocumentEntity && newItem is DocumentEntity -> {
                    oldItem.id == newItem.id
                }
                oldItem is SubcomponentEntity && newItem is SubcomponentEntity -> {
                    oldItem.id == newItem.id
                }
                else -> false
            }
        }
        /**
         * Content equality falls to each entity's equals. The lint check is suppressed because the
         * callback is typed as Any.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is DocumentEntity && newItem is DocumentEntity -> {
                    oldItem == newItem
                }
                oldItem is SubcomponentEntity && newItem is SubcomponentEntity -> {
                    oldItem == newItem
                }
                else -> false
            }
        }
    }
}
