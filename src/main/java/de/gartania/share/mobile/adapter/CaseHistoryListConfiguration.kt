/*
 * Supplies the RecyclerView list setup for case history entries. Rows are matched by id and
 * compared with ==, each row inflates a CaseHistoryItemBinding, and the view holder binds the
 * entry with any CasesViewModel passed in. It also decides per entry whether web addresses in the
 * tvCaseId text become links.
 */
package de.gartania.share.mobile.adapter

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.mobile.databinding.CaseHistoryItemBinding

class CaseHistoryListConfiguration : GenericListConfiguration<CaseHistoryEntity>(){
    /**
     * The same id means the same history entry, and equal contents let DiffUtil skip rebinding the
     * row.
     */
    override fun diffCallback(): DiffUtil.ItemCallback<CaseHistoryEntity> =
        object : DiffUtil.ItemCallback<CaseHistoryEntity>() {
            override fun areContentsTheSame(
                oldItem: CaseHistoryEntity,
                newItem: CaseHistoryEntity
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: CaseHistoryEntity,
                newItem: CaseHistoryEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

        }

    override fun from(parent: ViewGroup, viewType: Int): CaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            CaseHistoryItemBinding.inflate(layoutInflater, parent, false)
        return CaseViewHolder(binding)
    }

    class CaseViewHolder(val binding: CaseHistoryItemBinding):
        RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<CaseHistoryEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: CaseHistoryEntity,
            itemClickListener: ((CaseHistoryEntity) -> Unit)?,
            itemLongClickListener: ((CaseHistoryEntity) -> Boolean)?
        ) {
            // Only a CasesViewModel is taken from the list; any other view model is ignored.
            for (viewModel in viewModels) {
                when (viewModel) {
                    is CasesViewModel -> binding.caseViewModel = viewModel
                }
            }
            binding.casesHistory = item
            // The mask is set in both branches because a recycled holder keeps the previous
            // entry's mask. The check is a case-sensitive substring match: a type of
            // "document_added" turns linking off, while "Document" would not.
            if(item.type.contains("document")) {
                binding.tvCaseId.autoLinkMask = 0
            } else {
                binding.tvCaseId.autoLinkMask = Linkify.WEB_URLS
            }
            // Applies the new item at once, so a recycled row does not briefly show the old entry.
            binding.executePendingBindings()
        }
    }


}
