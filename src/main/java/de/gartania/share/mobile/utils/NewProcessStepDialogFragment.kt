/*
 * Lets the user add a process step to a case through an alert dialog with a title field and one
 * assignee picked from the case's participants. onCreateDialog reads the case argument, inflates
 * the binding and wires the buttons. onCreateView then fills the participant list and observes the
 * shared selection, which drives the assignee label. On Add, the title and the first selected
 * participant become a new step passed to the cases view model, and the dialog closes.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.ParticipantListConfiguration
import de.gartania.share.mobile.databinding.DialogNewProcessStepBinding

import org.koin.android.ext.android.inject

class NewProcessStepDialogFragment : DialogFragment() {
  /**
   * Both lateinit fields are set in onCreateDialog and read by setupList and setupObservers, which
   * relies on DialogFragment calling onCreateDialog before onCreateView.
   */
  private lateinit var case_: CaseEntity
  private lateinit var viewDataBinding: de.gartania.share.mobile.databinding.DialogNewProcessStepBinding
  // View models are shared across the case navigation graph
  private val casesViewModel: CasesViewModel by navGraphViewModelProvider(R.id.case_navigation_graph)
  private val participantViewModel: ParticipantViewModel by navGraphViewModelProvider(R.id.case_navigation_graph)
  lateinit var participantAdapter: GenericAdapter<UserEntity>
  val authViewModel: AuthViewModel by inject()
  var participantListViewModel: ListViewModel = ListViewModel()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Clears any selection left in the graph-scoped view model from earlier use, so the dialog
    // opens with no assignee.
    participantViewModel.resetSelection()
    // The caller must put a CaseEntity under "caseEntity"; if it is absent, the cast of null fails
    // and the dialog is not created.
    this.case_ = arguments?.get("caseEntity") as CaseEntity
    this.viewDataBinding = DialogNewProcessStepBinding.inflate(LayoutInflater.from(requireContext()))
    this.viewDataBinding.vRemoveParticipant.setOnClickListener {
      participantViewModel.resetSelection()
    }
    this.viewDataBinding.btnCancel.setOnClickListener {
      dismiss()
    }
    this.viewDataBinding.btnAdd.setOnClickListener {
      createNewProcessStep()
    }
    this.viewDataBinding.rvAddParticipants.enableProgressBar(false)
    val builder = AlertDialog.Builder(requireContext())
    return builder.setView(viewDataBinding.root)
      .create()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    setupList()
    setupObservers()
    return viewDataBinding.root
  }

  private fun setupList() {
    // Participants without a userId are skipped, and a case with null participants passes an empty
    // list.
    casesViewModel.initCaseParticipantListViewModel(case_.participants?.mapNotNull { it.userId }?.toList() ?: listOf(), case_.id)
    participantAdapter = GenericAdapter(
      listOf(participantViewModel),
      ParticipantListConfiguration(),
      onClickListener = { user ->
        participantViewModel.toggleSelectionFor(user, false)
      },
      onLongClickListener = { true },
    )
    with(viewDataBinding.rvAddParticipants) {
      setLifecycleOwner(viewLifecycleOwner).setNoListText(getString(R.string.no_participants))
        .setListViewModel(participantListViewModel)
        .setRecyclerListViewModel(
          casesViewModel.participantRecyclerListViewModel, participantAdapter
        )

      requestLayout()
    }
  }

  private fun setupObservers() {
    participantViewModel.selection.observe(viewLifecycleOwner) { participants ->
      participantAdapter.notifyDataSetChanged()
      // With no selection, the label shows a placeholder and the remove control is hidden;
      // otherwise only the first selected participant is named.
      if (participants.isNullOrEmpty()) {
        viewDataBinding.tvAssignee.text = getString(R.string.no_assignee_selected)
        viewDataBinding.vRemoveParticipant.visibility = View.GONE
      } else {
        viewDataBinding.tvAssignee.text = participants.firstOrNull()?.getFormattedNameWithUsername()
        viewDataBinding.vRemoveParticipant.visibility = View.VISIBLE
      }
    }
  }

  private fun createNewProcessStep() {
    val title = viewDataBinding.textInputEditTextProcessTitle.text.toString()

    val participants = participantViewModel.selection.value.orEmpty()
    // The title is checked before the assignee, so with both missing only the title toast appears
    // and nothing is created.
    if (title.isEmpty()) {
      Toast.makeText(context, getString(R.string.provide_process_title), Toast.LENGTH_LONG).show()
      return
    } else if (participants.isEmpty()) {
      Toast.makeText(
        context,
        getString(R.string.need_to_select_process_assignee),
        Toast.LENGTH_LONG
      ).show()
      return
    } else {
      // Only the first selected participant is used, even if the selection holds several.
      val assignee = participants.first()

      // An id and order of -1 mark a step that has no stored identity yet.
      casesViewModel.createCaseProcessStep(
        CaseProcessEntity(
          id = -1,
          caseId = this.case_.id,
          title = title,
          status = CaseProcessEntity.ProcessStatus.OPEN,
          createdOn = null,
          assignee = assignee,
          assigneeId = assignee.id,
          assigneeType = CaseEntity.AssigneeType.USER,
          processOrder = -1
        ),
        case_.id
      )

      // Close self
      dismiss()
    }
  }
}
