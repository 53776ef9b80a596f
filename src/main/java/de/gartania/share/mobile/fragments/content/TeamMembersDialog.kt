/*
 * Shows a searchable dialog listing the members of one team and hands a tapped member to
 * onParticipantClicked. onCreateDialog runs first: it inflates the binding, reads the team and an
 * optional product from the arguments, and builds the AlertDialog around the binding root.
 * onCreateView then loads the member list and starts observing the search query, returning that
 * same root. The query and the list live in an activity-scoped ParticipantViewModel, so their
 * state outlives the dialog.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.TeamMemberListConfiguration
import de.gartania.share.mobile.databinding.TeamMembersDialogBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The callback is held only by this instance; while it is null, tapping a member does nothing.
 */
class TeamMembersDialog(
  var onParticipantClicked: ((TeamMemberEntity) -> Unit)? = null
) : DialogFragment() {
  /**
   * Scoped to the case_navigation_graph back-stack entry of the NavController in
   * R.id.navigation_fragment. The !! and getBackStackEntry throw if that fragment is missing or
   * the graph is not on the back stack, but only on first access.
   */
  private val caseViewModel: CasesViewModel by lazy {
    getViewModel(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.findNavController().getBackStackEntry(R.id.case_navigation_graph) })
  }
  private val participantViewModel: ParticipantViewModel by lazy {
    requireActivity().getViewModel()
  }
  var listViewModel: ListViewModel = ListViewModel()
  /**
   * Set in onCreateDialog; any read before that throws UninitializedPropertyAccessException.
   */
  lateinit var teamParticipantEntity: TeamParticipantEntity
  var productEntity: ProductEntity? = null
  /**
   * Assigned in onCreateDialog, which onCreateView depends on having run.
   */
  lateinit var viewBinding: TeamMembersDialogBinding
  lateinit var teamMemberAdapter: GenericAdapter<TeamMemberEntity>

  private fun addObservers() {
    // Each query is passed to updateTeamMembersSearchQuery, and the icon switches: search when the
    // query is empty, cancel otherwise.
    participantViewModel.searchQueryTeamMembers.observe(viewLifecycleOwner) { query ->
      participantViewModel.updateTeamMembersSearchQuery(query)

      if (query.isEmpty()) {
        viewBinding.ivClearText.setImageResource(R.drawable.ic_search)
      } else {
        viewBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
      }
    }
  }

  private fun setupList() {
    // With a product, both product id and team id go to initProductTeamMemberList; without one,
    // only the team id goes to initTeamMemberList.
    if (productEntity != null)
      participantViewModel.initProductTeamMemberList(productEntity!!.id, teamParticipantEntity.teamId)
    else
      participantViewModel.initTeamMemberList(teamParticipantEntity.teamId)
    // Create adapter
    teamMemberAdapter = GenericAdapter(
      ArrayList(), TeamMemberListConfiguration(), this.viewLifecycleOwner, { teamMemberEntity ->
        onParticipantClicked?.invoke(teamMemberEntity)
      }, {
        true
      }
    )

    viewBinding.rvTeamMembers.setLifecycleOwner(viewLifecycleOwner)
      .setNoListText(getString(R.string.no_participants_in_this_team))
      .setListViewModel(listViewModel)
      .setRecyclerListViewModel(participantViewModel.teamMemberList, teamMemberAdapter)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // activity is null only while the fragment is detached, and then no dialog is built.
    return activity?.let { activity ->
      // Use the Builder class for convenient dialog construction
      val builder = AlertDialog.Builder(activity)
      viewBinding =
        TeamMembersDialogBinding.inflate(requireActivity().layoutInflater)
      viewBinding.participantViewModel = participantViewModel
      // Throws if "teamEntity" is absent or of another type, whereas "productEntity" may be
      // missing and leaves productEntity null.
      teamParticipantEntity = arguments?.get("teamEntity") as TeamParticipantEntity
      productEntity = arguments?.get("productEntity") as ProductEntity?
      viewBinding.tvTitle.text = teamParticipantEntity.teamName
      viewBinding.ivClearText.setOnClickListener {
        viewBinding.etSearchTeamMembers.setText("")
      }
      // Builder entry point
      builder.setView(viewBinding.root)
        .setNegativeButton(getString(R.string.cancel)) { _, _ ->
          val imm =
            viewBinding.etSearchTeamMembers.context.getSystemService(
              Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
          // The keyboard is hidden only while the search field holds focus, before the dialog is
          // cancelled.
          if (viewBinding.etSearchTeamMembers.hasFocus()) {
            imm.hideSoftInputFromWindow(viewBinding.etSearchTeamMembers.windowToken, 0)
          }
          dialog?.cancel()
        }
        .create()
    } ?: throw IllegalStateException("Activity cannot be null")
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    setupList()
    addObservers()
    return viewBinding.root
  }

}
