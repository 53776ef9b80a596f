/*
 * Displays a mixed list in a RecyclerView: each WorkflowEntity becomes an overview row with a
 * discard button, and each StepEntity becomes a numbered step row. getItemViewType sorts items by
 * their runtime class. onCreateViewHolder inflates the matching binding for that type, and
 * onBindViewHolder casts the holder to the same type before filling it. Both holders get the
 * shared lifecycle owner and WorkflowViewModel. ListItemCallback matches rows by id, but only
 * between items of the same class.
 */
package de.gartania.share.mobile.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.databinding.ItemWorkflowStepBinding
import de.gartania.share.mobile.databinding.ItemWorkflowStepsOverviewBinding

/**
 * Each listener is optional. Without one, a click does nothing and a long click returns false, so
 * the touch is not consumed.
 */
class WorkflowStepListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val workflowViewModel: WorkflowViewModel,
    private val onDiscardClickListener: ((WorkflowEntity) -> Unit)? = null,
    private val onClickListener: ((StepEntity) -> Unit)? = null,
    private val onLongClickListener: ((StepEntity) -> Boolean)? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(ListItemCallback()) {
    companion object {
        const val ITEM_TYPE_WORKFLOW_STEPS_OVERVIEW = 0
        const val ITEM_TYPE_WORKFLOW_STEP = 1
    }

    /**
     * Any item that is not a WorkflowEntity gets the step type, even if it is not a StepEntity.
     */
    override fun getItemViewType(position: Int): Int {
        return if(getItem(position) is WorkflowEntity)
            ITEM_TYPE_WORKFLOW_STEPS_OVERVIEW
        else
            ITEM_TYPE_WORKFLOW_STEP
    }

    /**
     * The casts only work because getItemViewType and onCreateViewHolder give the same class the
     * same type. An item of any other class gets a step holder that is never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if(item is WorkflowEntity) {
            (holder as WorkflowStepsOverviewViewHolder).bind(workflowViewModel, item, onDiscardClickListener)
        } else if(item is StepEntity) {
            (holder as WorkflowStepViewHolder).bind(workflowViewModel, position, item, onClickListener, onLongClickListener)
        }
    }

    /**
     * Any type other than the overview type, including unknown values, produces a step holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            ITEM_TYPE_WORKFLOW_STEPS_OVERVIEW -> {
                WorkflowStepsOverviewViewHolder(lifecycleOwner, ItemWorkflowStepsOverviewBinding.inflate(inflater, parent, false))
            }
            else -> WorkflowStepViewHolder(lifecycleOwner, ItemWorkflowStepBinding.inflate(inflater, parent, false))
        }
    }

    class WorkflowStepsOverviewViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: ItemWorkflowStepsOverviewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set again on every bind, so a recycled row always reports the
         * entity it is showing now.
         */
        fun bind(workflowViewModel: WorkflowViewModel, workflowEntity: WorkflowEntity, onDiscardClickListener: ((WorkflowEntity) -> Unit)?) {
            binding.lifecycleOwner = lifecycleOwner
            binding.workflowEntity = workflowEntity
            binding.workflowViewModel = workflowViewModel
            binding.bExecutionNeg.setOnClickListener {
                onDiscardClickListener?.invoke(workflowEntity)
            }
            // Applying bindings at once means a recycled row does not show its old entity for a
            // frame.
            binding.executePendingBindings()
        }
    }

    class WorkflowStepViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: ItemWorkflowStepBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(workflowViewModel: WorkflowViewModel, index: Int, stepEntity: StepEntity, onClickListener: ((StepEntity) -> Unit)?, onLongClickListener: ((StepEntity) -> Boolean)?) {
            binding.lifecycleOwner = lifecycleOwner
            // The number is the adapter position, so rows above the step count too. If one
            // WorkflowEntity sits at position 0, the first step at position 1 shows "1. ". Without
            // that row, the first step would show "0. ".
            binding.stepNumber = "${index}. "
            binding.stepEntity = stepEntity
            binding.workflowViewModel = workflowViewModel
            binding.root.setOnClickListener {
                onClickListener?.invoke(stepEntity)
            }
            binding.root.setOnLongClickListener {
                // A missing long-click listener yields false, which leaves the event to the
                // default handling.
                onLongClickListener?.invoke(stepEntity) ?: false
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Items of different classes are never the same item, so swapping an overview for a step shows
     * up as a removal plus an insertion.
     */
    class ListItemCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * The lint warning is suppressed because == is used on values typed as Any. Content
         * equality is whatever equals the entity classes define.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if(oldItem is WorkflowEntity && newItem is WorkflowEntity) {
                return oldItem == newItem
            } else if(oldItem is StepEntity && newItem is StepEntity) {
                return oldItem == newItem
            }
            return false
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if(oldItem is WorkflowEntity && newItem is WorkflowEntity) {
                return oldItem.id == newItem.id
            } else if(oldItem is StepEntity && newItem is StepEntity) {
                return oldItem.id == newItem.id
            }
            return false
        }
    }
}
