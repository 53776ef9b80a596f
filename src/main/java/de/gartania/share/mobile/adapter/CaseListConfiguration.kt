/*
 * Supplies a generic list with the diff rules, row inflation and row binding for case entities.
 * The base calls diffCallback to match rows, from to build a holder, and the holder's bind to fill
 * the row with a case, any matching view model and the click callback.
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
import de.gartania.share.mobile.databinding.CaseItemBinding

class CaseListConfiguration : GenericListConfiguration<CaseEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<CaseEntity> {
        return object : DiffUtil.ItemCallback<CaseEntity>() {
            /**
             * Cases with the same id share a row, and equality decides whether it is redrawn, so
             * an edited case with id 7 keeps its row but is rebound.
             */
            override fun areContentsTheSame(oldItem: CaseEntity, newItem: CaseEntity): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: CaseEntity, newItem: CaseEntity): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): CaseViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val binding = CaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CaseViewHolder(binding)
    }

    class CaseViewHolder(val binding: CaseItemBinding) : RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<CaseEntity> {
        override fun bind(viewModels: List<ViewModel>, lifecycleOwner: LifecycleOwner?, item: CaseEntity, onClick: ((CaseEntity) -> Unit)?, onLongClick: ((CaseEntity) -> Boolean)?) {
            for (viewModel in viewModels) {
                // If several CasesViewModel instances are passed, the last one stays set.
                if (viewModel is CasesViewModel) {
                    binding.setCasesViewModel(viewModel)
                }
            }
            binding.setCases(item)
            binding.root.setOnClickListener {
                onClick?.invoke(item)
            }
            binding.executePendingBindings()
        }
    }
}
