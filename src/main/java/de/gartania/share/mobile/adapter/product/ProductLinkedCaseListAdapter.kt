/*
 * Shows the cases linked to a product as a single-type list and reports to ListViewModel whether
 * the shown list is empty. ListItemCallback matches rows by id and compares them with equals.
 * Every submitList call, with or without a caller callback, updates the empty flag once the differ
 * has committed.
 */
package de.gartania.share.mobile.adapter.product

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.databinding.ProductLinkedCaseItemBinding

class ProductLinkedCaseListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val productsViewModel: ProductsViewModel,
    private val listViewModel: ListViewModel
) :
    ListAdapter<CaseEntity, RecyclerView.ViewHolder>(ListItemCallback()) {
    class ProductLinkedCaseViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: ProductLinkedCaseItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            productsViewModel: ProductsViewModel,
            case : CaseEntity
        ) {
            binding.lifecycleOwner = lifecycleOwner
            binding.caseEntity = case
            binding.productsViewModel = productsViewModel
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ProductLinkedCaseViewHolder, so this cast holds for
        // every position.
        val viewHolder = holder as ProductLinkedCaseViewHolder
        viewHolder.bind(productsViewModel, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductLinkedCaseViewHolder {
        return ProductLinkedCaseViewHolder(
            lifecycleOwner,
            ProductLinkedCaseItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class ListItemCallback : DiffUtil.ItemCallback<CaseEntity>() {
        /**
         * Rows with equal ids count as the same case, so an edited case is rebound in place
         * instead of being removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: CaseEntity,
            newItem: CaseEntity
        ): Boolean =
            oldItem.id == newItem.id

        /**
         * Any difference by CaseEntity's equals triggers a rebind of that row.
         */
        override fun areContentsTheSame(
            oldItem: CaseEntity,
            newItem: CaseEntity
        ): Boolean =
            oldItem == newItem


    }

    /**
     * itemCount is read once the differ has committed the new list, so the empty flag reflects
     * the list that is shown.
     */
    override fun submitList(list: MutableList<CaseEntity>?) {
        // Submitting an empty list or null leaves itemCount at 0 after the commit, so
        // setNoItemLoaded(true) is sent.
        super.submitList(list, Runnable {
            listViewModel.setNoItemLoaded(itemCount == 0)
        })
    }

    override fun submitList(list: MutableList<CaseEntity>?, commitCallback: Runnable?) {
        // The empty flag is set before the caller's callback runs, so that callback already sees
        // it updated.
        super.submitList(list, Runnable {
            listViewModel.setNoItemLoaded(itemCount == 0)
            commitCallback?.run()
        })
    }
}
