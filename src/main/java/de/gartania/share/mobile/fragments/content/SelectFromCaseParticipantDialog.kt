/*
 * Lets the user pick one participant of the case passed in the arguments and hands the choice to a
 * scoped DialogViewModel when confirmed. onCreateDialog inflates the binding and builds the
 * AlertDialog. onCreateView then wires the list and the selection observer to that same binding,
 * so it depends on onCreateDialog having run first. The selection lives in a ParticipantViewModel
 * taken from the parent fragment, so it outlasts this dialog's views and is cleared in
 * onDestroyView.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.ParticipantListConfiguration
import de.gartania.share.mobile.databinding.SelectFromCaseParticipantsDialogBinding
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SelectFromCaseParticipantDialog : DialogFragment() {

    lateinit var viewBinding: SelectFromCaseParticipantsDialogBinding

    /**
     * Resolved lazily against the parent fragment, not this dialog, so the parent and every
     * recreation of this dialog see the same selection state.
     */
    private val participantViewModel by lazy { requireParentFragment().getViewModel<ParticipantViewModel>() }
    private val caseViewModel by lazy { requireParentFragment().getViewModel<CasesViewModel>() }

    var participantListViewModel = ListViewModel()

    lateinit var participantAdapter: GenericAdapter<UserEntity>

    private fun setupList() {
        // The cast throws if the "caseEntity" argument is missing or has another type.
        // Participants without a userId are dropped and duplicates removed, so user ids [3, null,
        // 3] become [3].
        val caseEntity: CaseEntity = (arguments?.get("caseEntity") as CaseEntity)
        caseViewModel.initCaseParticipantListViewModel((caseEntity.participants?.mapNotNull { it.userId } ?: listOf()).distinct(), caseEntity.id)
        // Each row click toggles that user in the shared selection; the adapter renders from
        // participantViewModel.
        participantAdapter = GenericAdapter(
            listOf(participantViewModel),
            ParticipantListConfiguration(),
            onClickListener = { participantViewModel.toggleSelectionFor(it, false) }
        )
        viewBinding.rvAddParticipants
            .setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_participants))
            .setListViewModel(participantListViewModel)
            .setRecyclerListViewModel(
                caseViewModel.participantRecyclerListViewModel,
                participantAdapter
            )
        viewBinding.rvAddParticipants.requestLayout()
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed. The whole
        // adapter is redrawn because any row's selected state may have changed.
        participantViewModel.selection.observe(viewLifecycleOwner) {
            participantAdapter.notifyDataSetChanged()
            if (!it.isNullOrEmpty()) {
                // The label shows the last entry of the selection.
                viewBinding.tvAssignee.text = it.lastOrNull()?.getFormattedNameWithUsername()
                viewBinding.vRemoveParticipant.visibility = View.VISIBLE
            } else {
                viewBinding.tvAssignee.text = getString(R.string.no_assignee_selected)
                viewBinding.vRemoveParticipant.visibility = View.GONE
            }
        }
    }

    /**
     * Throws IllegalStateException when the fragment has no activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater

            viewBinding = SelectFromCaseParticipantsDialogBinding.inflate(inflater).apply {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

                (arguments?.get("currentAssignee") as UserEntity?)?.also {
                    // Only on first creation; after a restore the view model already holds the
                    // selection, so the initial assignee is not applied a second time.
                    if (savedInstanceState == null)
                        participantViewModel.toggleSelectionFor(it, false)
                }

                vRemoveParticipant.setOnClickListener { participantViewModel.resetSelection() }
            }

            viewBinding.rvAddParticipants.enableProgressBar(false)

            // Identifies the Koin scope whose DialogViewModel receives the result on confirm.
            val scopeId = arguments?.getString("scope_id")

            builder.setView(viewBinding.root)
                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                    // The chosen participant is handed over through the DialogViewModel of the given scope
                    GlobalContext.get().getOrCreateScope(scopeId ?: "", named("dialog")).get<DialogViewModel>().also {
                        // A null or empty selection hands over null, which clears the assignee,
                        // otherwise the first selected user is passed on.
                        if (participantViewModel.selection.value != null && participantViewModel.selection.value?.size!! > 0) {
                            this@SelectFromCaseParticipantDialog.participantViewModel.selection.value?.firstOrNull()?.let { p -> it.setSelectedCaseParticipant(p) }
                        } else
                            it.setSelectedCaseParticipant(null)
                    }
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    dialog?.cancel()
                }

            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * onCreateView runs after onCreateDialog, so viewBinding is already set. It returns the same
     * root that was given to the builder.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupList()
        setupObservers()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The selection lives in the parent-scoped view model, so it is cleared here, except across
        // a configuration change, to make the next opening start without the previous choice.
        if (activity?.isChangingConfigurations != true)
            participantViewModel.resetSelection()
    }
}
