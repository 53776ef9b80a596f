/*
 * Shows a dialog for picking participants or teams and passes the picks on to a DialogViewModel.
 * It works in two modes: multi, with a strip of removable chips, or single, with one assignee
 * line. onCreateDialog reads the arguments, inflates the binding and builds the AlertDialog.
 * onCreateView then sets up the list and the observers, so it relies on viewBinding already being
 * set. Selection state lives in the ParticipantViewModel owned by the parent fragment. It is
 * cleared on confirm and on cancel, so the next opening starts empty.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.ParticipantAndTeamListAdapter
import de.gartania.share.mobile.databinding.AddParticipantsDialogBinding
import de.gartania.share.mobile.utils.ExitTextview
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.getKoin

/**
 * Configured only through arguments: showTeams, max_participants, self_mandatory, multi,
 * currentAssignee, objectId and the Koin scope name scope_id.
 */
class AddParticipantsDialog : DialogFragment() {

    // view model shared with the parent fragment
    internal val participantViewModel: ParticipantViewModel by lazy {
        getViewModel<ParticipantViewModel>(ownerProducer = { requireParentFragment() })
    }

    private val sessionManager: SessionManager by lazy {
        getKoin().get()
    }

    /**
     * Passed to the list view via setListViewModel in setupList.
     */
    var participantListViewModel = ListViewModel()
    lateinit var viewBinding: AddParticipantsDialogBinding
    private var showTeams = true
    private var maxParticipants = 100
    private var selfMandatory = false
    internal var multi = true
    lateinit var participantAdapter: ParticipantAndTeamListAdapter

    /**
     * Loads the list with or without teams, then wires the adapter into the recycler view.
     */
    private fun setupList() {
        if (showTeams) participantViewModel.initParticipantsWithTeamsList()
        else participantViewModel.initParticipantsWithoutTeamsList()
        participantAdapter = ParticipantAndTeamListAdapter(listOf(participantViewModel), viewLifecycleOwner, { item ->
            if (participantViewModel.selection.value?.size ?: 0 < maxParticipants
            ) when (item) {
                is UserEntity -> {
                    // When self_mandatory is set, clicking one's own user entry does nothing, so
                    // the forced self-selection cannot be removed from the list.
                    if (!selfMandatory || sessionManager.self!!.id != item.id)
                        participantViewModel.toggleSelectionFor(item, multi)
                }

                is TeamParticipantEntity -> participantViewModel.toggleSelectionFor(item, multi)
            }
        }, { true })
        viewBinding.rvAddParticipants
            .setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_participants))
            .setListViewModel(participantListViewModel)
            .setRecyclerListViewModel(participantViewModel.participantAndTeamsRecyclerListViewModel, participantAdapter)
        viewBinding.rvAddParticipants.requestLayout()
    }

    /**
     * Both selection observers render the full state of both lists. Whichever fires last leaves
     * the chip strip or assignee line correct.
     */
    private fun setupObservers() {
        participantViewModel.selection.observe(viewLifecycleOwner) { participantViewModelList ->
            participantAdapter.notifyDataSetChanged()
            // Count of selected users only, matching the check that gates clicks in setupList.
            viewBinding.maxParticipantsReached = participantViewModelList.size >= maxParticipants
            if (multi) {
                // The chip strip is rebuilt from scratch on each change: teams first, then users.
                viewBinding.llAddParticipants.removeAllViews()
                val teamList = participantViewModel.teamSelection.value ?: emptyList()
                for (team in teamList) {
                    viewBinding.llAddParticipants.addView(ExitTextview(requireContext(), team.teamName) {
                        participantViewModel.toggleSelectionFor(team, multi)
                    })
                }
                for (participant in participantViewModelList) {
                    // The own user never gets a chip here, so the cancable check below always
                    // comes out true for the chips that are shown.
                    if (participant.id != sessionManager.self!!.userEntity().id) viewBinding.llAddParticipants.addView(
                        ExitTextview(
                            context = requireContext(),
                            text = participant.username ?: "",
                            cancable = if (selfMandatory) participant.id != sessionManager.self!!.userEntity().id else true,
                            callBack = {
                                participantViewModel.toggleSelectionFor(participant, multi)
                            }
                        )
                    )
                }
            } else {
                // In single mode only the first selected user is shown, and the remove icon
                // appears only when something is selected.
                if (participantViewModelList.isNotEmpty()) {
                    viewBinding.tvAssignee.text = participantViewModelList.firstOrNull()?.formattedNameWithUsername
                    viewBinding.vRemoveParticipant.visibility = View.VISIBLE
                } else {
                    viewBinding.tvAssignee.text = getString(R.string.no_assignee_selected)
                    viewBinding.vRemoveParticipant.visibility = View.GONE
                }
            }
        }
        // Mirrors the user observer. Here teamList is the changed value and the users are read
        // from selection.value.
        participantViewModel.teamSelection.observe(viewLifecycleOwner) { teamList ->
            participantAdapter.notifyDataSetChanged()
            if (multi) {
                viewBinding.llAddParticipants.removeAllViews()
                for (team in teamList) viewBinding.llAddParticipants.addView(ExitTextview(requireContext(), team.teamName) {
                    participantViewModel.toggleSelectionFor(team, multi)
                })
                val participantViewModelList = participantViewModel.selection.value ?: emptyList()
                for (participant in participantViewModelList) {
                    if (participant.id != sessionManager.self!!.userEntity().id) viewBinding.llAddParticipants.addView(
                        ExitTextview(
                            context = requireContext(),
                            text = participant.username ?: "",
                            cancable = if (selfMandatory) participant.id != sessionManager.self!!.userEntity().id else true,
                            callBack = {
                                participantViewModel.toggleSelectionFor(participant, multi)
                            }
                        )
                    )
                }
            } else {
                // Shares tvAssignee with the user observer, so whichever observer fires last sets
                // the text.
                if (!teamList.isNullOrEmpty()) {
                    viewBinding.tvAssignee.text = teamList.firstOrNull()?.teamName
                    viewBinding.vRemoveParticipant.visibility = View.VISIBLE
                } else {
                    viewBinding.tvAssignee.text = getString(R.string.no_assignee_selected)
                    viewBinding.vRemoveParticipant.visibility = View.GONE
                }
            }
        }
        // Each query change is forwarded together with objectId. The !! throws if the objectId
        // argument is absent. The search icon switches to a clear icon once text is entered.
        participantViewModel.searchQueryParticipants.observe(viewLifecycleOwner) { query ->
            val objectId = arguments?.getInt("objectId")!!
            participantViewModel.updateSearchQuery(query, objectId)
            if (query.isEmpty()) viewBinding.ivClearText.setImageResource(R.drawable.ic_search)
            else viewBinding.ivClearText.setImageResource(R.drawable.ic_cancel)

        }
    }

    /**
     * Reads the arguments before any view work, since setupList and the observers later depend on
     * these flags.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Every flag falls back to its default when arguments are null or lack the key, e.g.
        // max_participants defaults to 100.
        showTeams = arguments?.getBoolean("showTeams", true) ?: true
        maxParticipants = arguments?.getInt("max_participants", 100) ?: 100
        selfMandatory = arguments?.getBoolean("self_mandatory", false) ?: false
        multi = arguments?.getBoolean("multi", true) ?: true
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            // Gives the layout's data binding the same view model instance the fragment uses.
            viewBinding = AddParticipantsDialogBinding.inflate(inflater).apply {
                participantViewModel = this@AddParticipantsDialog.participantViewModel
            }

            if (multi) {
                viewBinding.tvTitle.text = getString(R.string.add_participants)
                viewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                viewBinding.llAddParticipants.visibility = View.VISIBLE
                viewBinding.llAssignee.visibility = View.GONE
            } else {
                viewBinding.tvTitle.text = getString(R.string.select_assignee)
                viewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                viewBinding.llAddParticipants.visibility = View.GONE
                viewBinding.llAssignee.visibility = View.VISIBLE
                // Skipped when savedInstanceState is present, so the preselected assignee is not
                // toggled a second time in the parent-owned view model after recreation.
                if (savedInstanceState == null) (arguments?.get("currentAssignee") as UserEntity?)?.let { assignee ->
                    participantViewModel.toggleSelectionFor(assignee)
                }
            }
            // The progress bar is switched off.
            viewBinding.rvAddParticipants.enableProgressBar(false)
            viewBinding.ivClearText.setOnClickListener {
                // Clearing the text field changes the query, which the search observer then picks
                // up.
                viewBinding.etAddParticipants.setText("")
            }
            // The limit is formatted into the message that the maxParticipantsReached binding flag
            // controls.
            viewBinding.tvMaxParticipants.text = getString(R.string.reached_max_participants, maxParticipants)
            viewBinding.etAddParticipants.onFocusChangeListener = TextFieldFocusChangeListener()

            // Adds the own user once on first creation when self_mandatory is set. The click guard
            // in setupList and the chip filter keep it from being removed.
            if (selfMandatory && savedInstanceState == null)
                participantViewModel.toggleSelectionFor(sessionManager.self!!.userEntity(), multi)
            viewBinding.vRemoveParticipant.setOnClickListener {
                participantViewModel.resetSelection()
            }
            // Looked up once and shared by both buttons to hide the keyboard.
            val manager = (viewBinding.etAddParticipants.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            builder.setView(viewBinding.root)
                // Add action buttons
                .setPositiveButton(getString(if (multi) R.string.add else R.string.confirm)) { _, _ ->
                    val scope = arguments?.getString("scope_id")!!
                    // The DialogViewModel is resolved from the Koin scope named by scope_id. A
                    // missing scope_id throws at the !! on the line above.
                    val dialogViewModel = getKoin().getScope(scope).get<DialogViewModel>()
                    // Users and teams are merged into one list, users first, as the common
                    // ParticipantAndTeamEntity type.
                    val selection = mutableListOf<ParticipantAndTeamEntity>()
                    selection.addAll(participantViewModel.selection.value ?: emptyList())
                    selection.addAll(participantViewModel.teamSelection.value ?: emptyList())
                    dialogViewModel.setSelectedParticipants(selection)
                    // Reset only after the merged list has been handed off, so the parent view
                    // model starts empty next time.
                    participantViewModel.resetSelection()
                    if (viewBinding.etAddParticipants.hasFocus()) manager.hideSoftInputFromWindow(
                        viewBinding.etAddParticipants.windowToken,
                        0
                    )
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    participantViewModel.resetSelection()
                    if (viewBinding.etAddParticipants.hasFocus()) manager.hideSoftInputFromWindow(
                        viewBinding.etAddParticipants.windowToken,
                        0
                    )
                    // Closes the dialog after the selection has been reset.
                    dialog?.cancel()
                }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Called after onCreateDialog, which is what guarantees viewBinding is initialised. The same
     * root view is returned that was given to the AlertDialog builder.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setupList()
        setupObservers()
        return viewBinding.root
    }

}
