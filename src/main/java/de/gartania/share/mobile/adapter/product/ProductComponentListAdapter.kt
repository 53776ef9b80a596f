/*
 * Shows product components in a list and diffs updates first by id and then by full equality. Each
 * row binds its component and forwards taps to the adapter's click callback. Every holder is built
 * here, so the cast in onBindViewHolder holds.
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
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.databinding.ComponentItemBinding

class ProductComponentListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val productsViewModel: ProductsViewModel,
    private var onClickComponentListener: (ComponentEntity) -> Unit = {}
) : ListAdapter<ComponentEntity, RecyclerView.ViewHolder>(ListItemCallback()) {
    
    class ListItemCallback : DiffUtil.ItemCallback<ComponentEntity>() {
        /**
         * Matching ids mark the same component, so a change in other fields makes a rebind of that
         * row rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItem: ComponentEntity, newItem: ComponentEntity): Boolean {
            return oldItem.id == newItem.id
        }
        
        /**
         * Relies on ComponentEntity's equals; if it compared references only, every refreshed list
         * would rebind all rows.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ComponentEntity, newItem: ComponentEntity): Boolean {
            return oldItem == newItem
        }
        
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return ComponentViewHolder(
            this.lifecycleOwner,
            ComponentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val component = getItem(position)
        (holder as ComponentViewHolder).bind(
            component,
            productsViewModel,
            onClickComponentListener
        )
    }
    
    class ComponentViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: ComponentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(
            component: ComponentEntity,
            productsViewModel: ProductsViewModel,
            onClickComponentListener: (ComponentEntity) -> Unit = {}
        ) {
            // Lets LiveData used in the layout update the row while the owner is active.
            binding.lifecycleOwner = lifecycleOwner
            binding.component = component
            // Replaced on every bind, so a recycled row reports the component it shows now.
            binding.root.setOnClickListener {
                onClickComponentListener(component)
            }
            binding.executePendingBindings()
        }
    }
}
