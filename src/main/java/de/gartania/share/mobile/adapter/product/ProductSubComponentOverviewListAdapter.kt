/*
 * Shows subcomponent and document entities mixed in one RecyclerView and picks a layout for each
 * item from its type. Subcomponents are only displayed. Document rows get the view models, the
 * subcomponent id selected in ProductsViewModel, and a delete action that removes the document
 * from that selected subcomponent. DiffUtil treats only DocumentEntity pairs as matching items.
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
import de.gartania.share.base.data.room.entity.SubcomponentEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.databinding.DocumentItemBinding
import de.gartania.share.mobile.databinding.SubcomponentOverviewItemBinding

class ProductSubComponentOverviewListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val productsViewModel: ProductsViewModel,
    private val fileViewModel: FileViewModel,
): ListAdapter<Any, RecyclerView.ViewHolder>(ListItemCallback()) {

    /**
     * View type values returned by getItemViewType and read by onCreateViewHolder.
     */
    companion object {
        const val ITEM_TYPE_SUBCOMPONENT_OVERVIEW = 0
        const val ITEM_TYPE_DOCUMENTS = 1
    }

    /**
     * Any view type other than ITEM_TYPE_SUBCOMPONENT_OVERVIEW gets a document holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            ITEM_TYPE_SUBCOMPONENT_OVERVIEW -> {
                SubcomponentOverViewHolder(lifecycleOwner, SubcomponentOverviewItemBinding.inflate(
                    layoutInflater, parent, false
                ))
            }
            else -> {
                ProductDocumentViewHolder(lifecycleOwner, DocumentItemBinding.inflate(
                    layoutInflater, parent, false
                ))
            }
        }
    }

    /**
     * Example: a list of one SubcomponentEntity and two DocumentEntity items gives the types 0, 1,
     * 1; any item that is not a SubcomponentEntity maps to 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item is SubcomponentEntity) {
            true -> ITEM_TYPE_SUBCOMPONENT_OVERVIEW
            false -> ITEM_TYPE_DOCUMENTS
        }
    }

    /**
     * Items that are neither type are left unbound. The subcomponent id is read when the row is
     * bound, while the delete lambda reads the selected subcomponent again when it runs and does
     * nothing if none is selected then.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is SubcomponentEntity) {
            (holder as SubcomponentOverViewHolder).bind(item)
        }else if (item is DocumentEntity) {
            // Deletion only happens while a subcomponent is selected
            (holder as ProductDocumentViewHolder).bind(productsViewModel, fileViewModel,
                item, { productsViewModel.subcomponentEntity.value?.let { subcomponent ->
                    productsViewModel.deleteSubComponentDocument(
                        subcomponent.id,(item as DocumentEntity).id!!) } },
                subComponentId = productsViewModel.subcomponentEntity.value?.id)
        }
    }

    /**
     * Binds a subcomponent the same way as the participant rows: set the lifecycle owner, set the
     * entity, and apply the bindings right away.
     */
    class SubcomponentOverViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: SubcomponentOverviewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(subcomponent: SubcomponentEntity) {
            binding.lifecycleOwner = lifecycleOwner
            binding.subcomponent = subcomponent
            binding.executePendingBindings()
        }
    }

    /**
     * Only two DocumentEntity items with equal ids count as the same item; any pair involving a
     * SubcomponentEntity is always treated as different, so DiffUtil removes and inserts such rows
     * on each submission.
     */
    class ListItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem is DocumentEntity && newItem is DocumentEntity) &&
                    oldItem.id == newItem.id

        /**
         * The lint warning on comparing values typed as Any is suppressed; for documents the
         * result comes from DocumentEntity's equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            (oldItem is DocumentEntity && newItem is DocumentEntity) &&
                    oldItem == newItem
    }
}
