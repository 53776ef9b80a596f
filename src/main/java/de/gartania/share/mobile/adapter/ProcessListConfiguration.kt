/*
 * Drives a RecyclerView list of case processes: it supplies a diff callback, inflates item views,
 * and provides a holder that binds one process to its layout. Tapping the status or the assignee
 * opens a dialog through the shared FragmentManager and passes it a scope id built from the case
 * and process ids. Meanwhile the holder fetches a DialogViewModel from a Koin scope with such an
 * id and observes its results. Each result updates the bound entity, sends it through
 * CasesViewModel's API and DB updates, closes the scope and starts observing a fresh one. bind
 * needs a non-null lifecycle owner.
 */
package de.gartania.share.mobile.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.ProcessItemBinding
import de.gartania.share.mobile.fragments.content.ListDialog
import de.gartania.share.mobile.fragments.content.SelectFromCaseParticipantDialog

/**
 * The one FragmentManager is handed to every holder, so that the click handlers can show dialogs.
 */
class ProcessListConfiguration(val fragmentManager: FragmentManager) : GenericListConfiguration<CaseProcessEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<CaseProcessEntity> {
        return object : DiffUtil.ItemCallback<CaseProcessEntity>() {
            /**
             * Items are matched by id alone, so an edited process keeps its row and is only
             * rebound.
             */
            override fun areItemsTheSame(oldItem: CaseProcessEntity, newItem: CaseProcessEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CaseProcessEntity, newItem: CaseProcessEntity): Boolean {
                // Relies on the entity's equals, so whatever it compares decides whether a matched
                // row is rebound.
                return oldItem == newItem
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): ProcessViewHolder {
        val binding = ProcessItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProcessViewHolder(binding, fragmentManager)
    }

    class ProcessViewHolder(val binding: ProcessItemBinding, val fragmentManager: FragmentManager) :
            RecyclerView.ViewHolder(binding.root), IShareViewHolder<CaseProcessEntity> {

        override fun bind(
                viewModels: List<ViewModel>,
                lifecycleOwner: LifecycleOwner?,
                item: CaseProcessEntity,
                onItemClick: ((CaseProcessEntity) -> Unit)?,
                onItemLongClick: ((CaseProcessEntity) -> Boolean)?
        ) {
            // Only a CasesViewModel is kept and other view models are ignored; without one, the
            // assignee tap and the update calls do nothing.
            viewModels.forEach {
                when (it) {
                    is CasesViewModel -> binding.casesViewModel = it
                }
            }
            binding.process = item
            // Applies the layout's bindings now rather than on the next frame, so a recycled
            // holder doesn't briefly show the previous process.
            binding.executePendingBindings()
            setupClickListeners(item)
            // Throws if the adapter passes a null lifecycle owner.
            getScopeAndObserve(lifecycleOwner!!)
        }

        private fun setupClickListeners(entity: CaseProcessEntity) {
            // The status dialog offers three localized labels and preselects whatever label the
            // item currently shows.
            binding.processItemStatus.setOnClickListener {
                val items = arrayListOf(
                        getString(R.string.open_adjective),
                        getString(R.string.in_progress),
                        getString(R.string.closed)
                )
                val arguments = Bundle().apply {
                    putString("preselected", binding.processItemStatus.text.toString())
                    putStringArrayList("content", items)
                    putString("title", getString(R.string.choose_case_status))
                    // When the process has no caseId, the scope id is stored as null.
                    putString("scope_id", binding.process!!.caseId?.let { calculateProcessScopeId(it, binding.process!!.id) })
                }
                ListDialog().apply {
                    this.arguments = arguments
                }.show(fragmentManager, "dialog")
            }
            binding.itemProcessAssignee.setOnClickListener {
                // The tap is ignored until the case entity has loaded, since the participant
                // dialog needs it.
                binding.casesViewModel?.caseEntity?.value?.let {
                    val arguments = Bundle()
                    arguments.putSerializable("caseEntity", it)
                    arguments.putString("scope_id", calculateProcessScopeId(it.id, binding.process!!.id))
                    arguments.putSerializable("currentAssignee", entity.assignee)
                    SelectFromCaseParticipantDialog().apply {
                        this.arguments = arguments
                    }.show(fragmentManager, "dialog")
                }
            }
        }

        /**
         * Holds a lambda that removes the observers from the last registration; null while nothing
         * is registered.
         */
        private var activeScopeObservers: (() -> Unit)? = null

        // Listens for dialog results in a per-process scope; after each result the scope is closed and observed anew.
        private fun getScopeAndObserve(lifecycleOwner: LifecycleOwner) {
            // Holders are recycled, so without this detach a result meant for the previously bound
            // process would also change this item.
            activeScopeObservers?.invoke()
            activeScopeObservers = null
            // Example: caseId 12 and process id 5 give "scope_id_case_12_process_5"; a null caseId
            // is formatted as 0.
            val scope = org.koin.core.context.GlobalContext.get().getOrCreateScope(
                    calculateProcessScopeId(binding.process!!.caseId ?: 0, binding.process!!.id),
                    org.koin.core.qualifier.named("dialog")
            )
            // The view model lives as long as this scope, so closing the scope discards it along
            // with any result it held.
            val viewModel = scope.get<DialogViewModel>()
            val participantObserver = Observer<Any?> { assignee ->
                assignee as UserEntity
                binding.itemProcessAssignee.text = assignee.formattedNameWithUsername
                binding.process?.assignee = assignee
                binding.process?.assigneeId = assignee.id
                binding.process?.assigneeType = CaseEntity.AssigneeType.USER
                // The same mutated entity goes first to the API update and then to the DB update.
                binding.casesViewModel?.updateProcessAPI(binding.process!!)
                binding.casesViewModel?.updateProcessDB(binding.process!!)
                // Closing and then re-observing means the next getOrCreateScope builds a new view
                // model, and the re-entry detaches these observers first.
                scope.close()
                getScopeAndObserve(lifecycleOwner)
            }
            val listEntryObserver = Observer<Any?> { result ->
                val updatedStatus = when (result) {
                    CaseProcessEntity.ProcessStatus.CLOSED.getName() -> CaseProcessEntity.ProcessStatus.CLOSED
                    CaseProcessEntity.ProcessStatus.INPROGRESS.getName() -> CaseProcessEntity.ProcessStatus.INPROGRESS
                    else -> CaseProcessEntity.ProcessStatus.OPEN
                }
                // Shows the localized label offered in the dialog, so the next "preselected" value
                // matches it.
                binding.processItemStatus.text = updatedStatus.getName()
                binding.process?.status = updatedStatus
                // Re-syncs assigneeId from the assignee object, which yields null when there is no
                // assignee.
                binding.process?.assigneeId = binding.process?.assignee?.id
                binding.casesViewModel?.updateProcessAPI(binding.process!!)
                binding.casesViewModel?.updateProcessDB(binding.process!!)
                scope.close()
                getScopeAndObserve(lifecycleOwner)
            }
            viewModel.selectedCaseParticipant.observe(lifecycleOwner, participantObserver)
            viewModel.listEntry.observe(lifecycleOwner, listEntryObserver)
            // Stores the cleanup that the next call runs before it registers again.
            activeScopeObservers = {
                viewModel.selectedCaseParticipant.removeObserver(participantObserver)
                viewModel.listEntry.removeObserver(listEntryObserver)
            }
        }

        /**
         * Fills PROCESS_SCOPE_ID using the default locale's formatting of the two integers.
         */
        private fun calculateProcessScopeId(caseId: Int, processId: Int) = String.format(PROCESS_SCOPE_ID, caseId, processId)

    }

    companion object {
        /**
         * Two %d slots, filled with the case id first and the process id second.
         */
        const val PROCESS_SCOPE_ID = "scope_id_case_%d_process_%d"
    }
}
