/*
 * Drives a RecyclerView list of products: it supplies a diff callback, inflates item views, and
 * provides a holder that binds a product and forwards taps. Taps are forwarded only for products
 * the user can access.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.databinding.ProductItemBinding

class ProductListConfiguration : GenericListConfiguration<ProductEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<ProductEntity> = object : DiffUtil.ItemCallback<ProductEntity>() {
        // Rows are matched by product id, and contents are compared with equals.
        override fun areItemsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean {
            return oldItem == newItem
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CaseViewHolder(binding)
    }

    class CaseViewHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root), IShareViewHolder<ProductEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: ProductEntity,
            onItemClick: ((ProductEntity) -> Unit)?,
            onItemLongClick: ((ProductEntity) -> Boolean)?
        ) {
            // Only a ProductsViewModel is bound to the layout; other view models are skipped.
            viewModels.forEach { viewModel ->
                when (viewModel) {
                    is ProductsViewModel -> binding.productsViewModel = viewModel
                }
            }
            binding.productEntity = item
            // Set on every bind so the listener captures the current item; a tap on an
            // inaccessible product, or with a null onItemClick, does nothing.
            binding.root.setOnClickListener {
                if (item.canAccessProduct) {
                    onItemClick?.invoke(item)
                }
            }
            // Runs after the listener is attached and applies the bindings immediately, so a
            // recycled row shows the new product at once.
            binding.executePendingBindings()
        }
    }
}
