/*
 * Drives a RecyclerView list of workflow reports: it supplies a diff callback, inflates item
 * views, and provides a holder that binds a report, attaches the lifecycle owner and forwards taps
 * to the caller.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import de.gartania.share.mobile.databinding.ReportItemBinding

class ReportListConfiguration : GenericListConfiguration<WorkflowReportEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<WorkflowReportEntity> {
        return object : DiffUtil.ItemCallback<WorkflowReportEntity>() {
            override fun areItemsTheSame(oldItem: WorkflowReportEntity, newItem: WorkflowReportEntity): Boolean {
                // Reports are the same row when their ids match; equals then decides whether the
                // row needs rebinding.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: WorkflowReportEntity, newItem: WorkflowReportEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportViewHolder(binding)
    }

    class ReportViewHolder(val binding: ReportItemBinding) : RecyclerView.ViewHolder(binding.root),
            IShareViewHolder<WorkflowReportEntity> {
        override fun bind(
                viewModels: List<ViewModel>,
                lifecycleOwner: LifecycleOwner?,
                item: WorkflowReportEntity,
                onItemClick: ((WorkflowReportEntity) -> Unit)?,
                onItemLongClick: ((WorkflowReportEntity) -> Boolean)?
        ) {
            binding.report = item
            // Lets LiveData expressions in the layout update while the owner is active; with a
            // null owner they are not observed.
            binding.lifecycleOwner = lifecycleOwner
            // Replaced on each bind so the tap reports the currently bound report; with a null
            // onItemClick, taps are ignored.
            binding.root.setOnClickListener { onItemClick?.invoke(item) }
            // Applies the bindings immediately so a recycled row doesn't briefly show the previous
            // report.
            binding.executePendingBindings()
        }

    }
}
