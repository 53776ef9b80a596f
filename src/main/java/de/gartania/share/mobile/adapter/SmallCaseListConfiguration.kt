/*
 * Supplies the list pieces for CaseEntity rows: a DiffUtil callback that matches rows by id and
 * compares them by equality, and a factory that inflates CaseItemSmallBinding into a
 * CaseViewHolder. The holder's bind gives the layout any CasesViewModel found in the passed list
 * plus the case itself, wires the row click, and flushes the bindings at once.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.mobile.databinding.CaseItemSmallBinding

class SmallCaseListConfiguration : GenericListConfiguration<CaseEntity>() {
    /**
     * Identity decides whether a row moved or stayed; contents decide whether a kept row is
     * redrawn, using CaseEntity's own equals.
     */
    override fun diffCallback(): DiffUtil.ItemCallback<CaseEntity> {
        return object: DiffUtil.ItemCallback<CaseEntity>() {
            override fun areItemsTheSame(
                oldItem: CaseEntity,
                newItem: CaseEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CaseEntity,
                newItem: CaseEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): CaseViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the item view to the parent
        // itself.
        val binding =
            CaseItemSmallBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CaseViewHolder(binding)
    }

    class CaseViewHolder(val binding: CaseItemSmallBinding) : RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<CaseEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: CaseEntity,
            onClick: ((CaseEntity) -> Unit)?,
            onLongClick: ((CaseEntity) -> Boolean)?
        ) {
            // If several CasesViewModel instances are passed, the last one wins; if none is, the
            // variable keeps whatever an earlier bind set.
            for (vm in viewModels) {
                if (vm is CasesViewModel) {
                    binding.casesViewModel = vm
                }
            }
            binding.cases = item
            binding.root.setOnClickListener{
                onClick?.let{
                    it(item)
                }
            }
            binding.executePendingBindings()
        }

    }
}
