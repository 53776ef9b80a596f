/*
 * Shows a product page as one list mixing a product overview row with document rows.
 * getItemViewType picks the holder from the item's class, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder then binds it, with document rows reusing
 * ProductDocumentViewHolder. The overview row takes all its data from ProductsViewModel rather
 * than from the list item, and document deletion is routed back to that view model using the
 * current product's id.
 */
package de.gartania.share.mobile.adapter.product

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.databinding.DocumentItemBinding
import de.gartania.share.mobile.databinding.ProductOverviewItemBinding

class ProductOverviewListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val productsViewModel: ProductsViewModel,
    private val fileViewModel: FileViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ListItemCallback()) {

    companion object {
        const val ITEM_TYPE_PRODUCT_OVERVIEW = 0
        const val ITEM_TYPE_DOCUMENTS = 1
    }

    /**
     * A ProductEntity gives type 0; any other item, document or not, gives type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (getItem(position) is ProductEntity) {
            return ITEM_TYPE_PRODUCT_OVERVIEW
        }
        return ITEM_TYPE_DOCUMENTS
    }

    class ProductOverViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: ProductOverviewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            productsViewModel: ProductsViewModel
        ) {
            binding.lifecycleOwner = lifecycleOwner
            binding.productsViewModel = productsViewModel
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Only ProductEntity and DocumentEntity items are bound, and the item's class decides
        // which cast is made, in step with getItemViewType.
        if (item is ProductEntity) {
            val viewHolder = holder as ProductOverViewHolder
            viewHolder.bind(productsViewModel)
        } else if (item is DocumentEntity) {
            val viewHolder = holder as ProductDocumentViewHolder
            // The delete callback reads the product id at confirmation time; if productEntity
            // holds no product or no id, nothing is deleted.
            viewHolder.bind(
                productsViewModel,
                fileViewModel,
                item,
                onDeleteDocumentEvent = {
                    productsViewModel.productEntity.value?.id?.let { productId ->
                        productsViewModel.deleteProductDocument(productId, item.id!!)
                    }
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_TYPE_PRODUCT_OVERVIEW) {
            ProductOverViewHolder(
                lifecycleOwner,
                ProductOverviewItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        } else {
            ProductDocumentViewHolder(
                lifecycleOwner,
                DocumentItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

    }

    class ListItemCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Only two DocumentEntity items with the same id match, and a ProductEntity never matches
         * even itself, so on each new list the overview row is removed and added again.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is DocumentEntity && newItem is DocumentEntity && oldItem.id == newItem.id

        /**
         * The lint warning about equals on Any-typed items is suppressed here, and the check still
         * only compares two DocumentEntity values.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is DocumentEntity && newItem is DocumentEntity && oldItem == newItem
    }
}
