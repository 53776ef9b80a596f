/*
 * Builds WorkflowEntity rows for a RecyclerView: DiffUtil matches workflows by id and compares
 * contents by equality, and the factory inflates WorkflowListItemBinding into a
 * WorkflowListViewHolder. Bind passes any WorkflowViewModel from the list, the workflow, the click
 * callback and the lifecycle owner to the layout, then flushes the bindings, all inside one try
 * block.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.databinding.WorkflowListItemBinding

class WorkflowListConfiguration : GenericListConfiguration<WorkflowEntity>() {

    override fun diffCallback(): DiffUtil.ItemCallback<WorkflowEntity> {
        return object : DiffUtil.ItemCallback<WorkflowEntity>() {
            override fun areItemsTheSame(
                oldItem: WorkflowEntity,
                newItem: WorkflowEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: WorkflowEntity,
                newItem: WorkflowEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Declared to return the base ViewHolder type; the concrete holder is WorkflowListViewHolder.
     */
    override fun from(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            WorkflowListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return WorkflowListViewHolder(binding)
    }


    class WorkflowListViewHolder(val binding: WorkflowListItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<WorkflowEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: WorkflowEntity,
            onClick: ((WorkflowEntity) -> Unit)?,
            onLongClick: ((WorkflowEntity) -> Boolean)?
        ) {
            // Any exception ends the remaining steps, so a failure early on leaves the click
            // listener, lifecycle owner or pending bindings from the previous item in place.
            try {
                for (viewModel in viewModels) {
                    if (viewModel is WorkflowViewModel) {
                        binding.workflowViewModel = viewModel
                    }
                }
                binding.workflow = item
                binding.root.setOnClickListener {
                    onClick?.invoke(item)
                }
                // Set before executePendingBindings so the flush already evaluates LiveData
                // expressions with an owner attached.
                binding.lifecycleOwner = lifecycleOwner
                binding.executePendingBindings()
            } catch (e: Exception){
                // binding errors are ignored
            }
        }

    }


}
