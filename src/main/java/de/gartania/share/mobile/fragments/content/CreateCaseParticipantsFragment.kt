/*
 * Lets the user choose the people and teams taking part in a new case: a searchable list on top,
 * and below it a row of removable name chips for the current selection. onCreateView inflates the
 * binding, loads the own user, puts that user into the selection, registers the observers and
 * preselects the participants already held by CreateCaseViewModel. The list itself is built later,
 * in onInitListViews. Clicks in the list and on a chip's exit button all go through
 * ParticipantViewModel.toggleSelectionFor, and its two selection LiveData drive the chip row.
 * onPause writes the selection back to CreateCaseViewModel, with roles assigned.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.MutableLiveData

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.mobile.utils.parentFragmentViewModelProvider
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.CreateCaseViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.ParticipantAndTeamListAdapter
import de.gartania.share.mobile.databinding.FragmentCreateCaseParticipantsBinding
import de.gartania.share.mobile.utils.ExitTextview

import org.koin.android.ext.android.inject

class CreateCaseParticipantsFragment : BaseFragment() {
    private val participantViewModel by parentFragmentViewModelProvider<ParticipantViewModel>()
    private val createCaseViewModel by parentFragmentViewModelProvider<CreateCaseViewModel>()
    val authViewModel by inject<AuthViewModel>()

    /**
     * Created directly rather than through a provider, and handed to the recycler view in
     * setupList.
     */
    var participantListViewModel = ListViewModel()

    /**
     * Assigned in onCreateView. The observers and the list click listener read it, so reaching
     * them before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ownUser: UserEntity

    lateinit var participantAdapter: ParticipantAndTeamListAdapter
    lateinit var viewDataBinding: FragmentCreateCaseParticipantsBinding


    private fun setupList() {
        participantViewModel.initParticipantsWithTeamsList()
        // Long clicks are consumed without any action.
        participantAdapter = ParticipantAndTeamListAdapter(
            listOf(participantViewModel),
            viewLifecycleOwner,
            onClickListener = { participantOrTeam ->
                if (!(participantOrTeam is UserEntity && ownUser.id == participantOrTeam.id)) {
                    // Reached only for items that are not the own user, so the own user cannot be
                    // deselected from the list. Users and teams are toggled, and any other item
                    // type is ignored.
                    if (participantOrTeam is UserEntity) {
                        participantViewModel.toggleSelectionFor(participantOrTeam, true)
                    } else if (participantOrTeam is TeamParticipantEntity) {
                        participantViewModel.toggleSelectionFor(participantOrTeam, true)
                    }
                }
            },
            onLongClickListener = { _ ->
                true
            }
        )

        // The chained setters bind the shared recycler list model and the adapter to the view's
        // lifecycle, and show the no-participants text when the list is empty.
        viewDataBinding.rvAddParticipants.setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_participants))
            .setListViewModel(participantListViewModel)
            .setRecyclerListViewModel(
                participantViewModel.participantAndTeamsRecyclerListViewModel,
                participantAdapter
            )
        viewDataBinding.rvAddParticipants.requestLayout()
    }

    /**
     * Register an observe on the selected participants and teams to
     * add a textView with a name for each selected participant or team.
     * On clicking the textview's exit-button the ParticipantViewModel's
     * toggleSelection function is called to remove these participants.
     *
     */
    private fun setupObservers() {
        // Both selection observers rebuild the whole chip row: teams first, then users, each time
        // reading the other LiveData's current value. A change to either one therefore gives the
        // same chip order.
        participantViewModel.selection.observe(viewLifecycleOwner) { selectedParticipants ->
            participantAdapter.notifyDataSetChanged()
            // Clearing first keeps chips from piling up each time the observer fires.
            viewDataBinding.llAddParticipants.removeAllViews()
            participantViewModel.teamSelection.value?.forEach { team ->
                val textview = ExitTextview(
                    requireContext(),
                    team.teamName,
                    callBack = { _ ->
                        participantViewModel.toggleSelectionFor(team, true)
                    }
                )
                viewDataBinding.llAddParticipants.addView(textview)
            }
            selectedParticipants.forEach { participant ->
                if (participant.id != ownUser.id) {
                    val textview = ExitTextview(
                        requireContext(),
                        participant.username ?: "",
                        cancable = participant.id != ownUser.id,
                        callBack = { _ ->
                            participantViewModel.toggleSelectionFor(participant, true)
                        }
                    )
                    viewDataBinding.llAddParticipants.addView(textview)
                }
            }
        }
        // Mirror of the observer above, triggered by a change in team selection.
        participantViewModel.teamSelection.observe(viewLifecycleOwner) { selectedTeams ->
            participantAdapter.notifyDataSetChanged()
            viewDataBinding.llAddParticipants.removeAllViews()
            selectedTeams.forEach { team ->
                val textview = ExitTextview(
                    requireContext(),
                    team.teamName,
                    callBack = { _ ->
                        participantViewModel.toggleSelectionFor(team, true)
                    }
                )
                viewDataBinding.llAddParticipants.addView(textview)
            }
            participantViewModel.selection.value?.forEach { participant ->
                if (participant.id != ownUser.id) {
                    val textview = ExitTextview(
                        requireContext(),
                        participant.username ?: "",
                        cancable = participant.id != ownUser.id,
                        callBack = { _ ->
                            participantViewModel.toggleSelectionFor(participant, true)
                        }
                    )
                    viewDataBinding.llAddParticipants.addView(textview)
                }
            }
        }

        // An empty query shows the search icon. Any other text shows the cancel icon, whose click
        // listener clears the field, which brings this observer back to the empty case.
        participantViewModel.searchQueryParticipants.observe(viewLifecycleOwner) { query ->
            participantViewModel.updateSearchQuery(query)
            if (query.isEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentCreateCaseParticipantsBinding.inflate(inflater).apply {
            participantViewModel = this@CreateCaseParticipantsFragment.participantViewModel
        }

        // Throws if no session user is present.
        ownUser = authViewModel.sessionManager.self!!.userEntity()
        // The check keeps a second visit to this fragment from toggling the already selected own
        // user off again.
        if (!participantViewModel.isUserSelected(ownUser)) participantViewModel.toggleSelectionFor(ownUser)

        viewDataBinding.apply {
            ivClearText.setOnClickListener {
                etAddParticipants.setText("")
            }
        }

        setupObservers()

        // Preselect the case's participants except the own user and those already selected.
        createCaseViewModel.participants.value?.filterNot { p ->
            p.userId == ownUser.id ||
                participantViewModel.selection.value?.any { it.id == p.userId } == true
        }?.forEach {
            // Example: if the case holds the own user A plus B and C, and B is already selected,
            // only C is toggled here.
            participantViewModel.toggleSelectionFor(it.user, true)
        }

        return viewDataBinding.root
    }

    override fun onInitListViews() {
        super.onInitListViews()
        setupList()
    }

    override fun onPause() {
        super.onPause()
        // The own user is always placed first, as MANAGER, independent of the selection. If the
        // selection is null, the result holds only that entry.
        val participants = listOf(
            ParticipantEntity(
                ownUser.id,
                ownUser.id,
                ownUser,
                groups = arrayOf(Role.MANAGER)
            )
        ).plus(participantViewModel.selection.value?.filterNot { it.id == ownUser.id }?.map {
            // INTERNAL users become MANAGER, and every other user type becomes VIEWER. Example: a
            // selection of own, internal X and external Y yields own MANAGER, X MANAGER, Y VIEWER.
            when (it.userType) {
                UserEntity.UserType.INTERNAL -> {
                    ParticipantEntity(
                    it.id,
                    it.id,
                    it,
                    groups = arrayOf(Role.MANAGER)
                )
                }
                else -> {
                    ParticipantEntity(
                        it.id,
                        it.id,
                        it,
                        groups = arrayOf(Role.VIEWER)
                    )
                }
            }

        } ?: listOf()).toMutableList()

        (createCaseViewModel.teamParticipants as MutableLiveData<List<TeamParticipantEntity>?>).value =
            participantViewModel.teamSelection.value?.map {
                // Changes the selected team entities in place rather than copying them. If the
                // team selection is null, null is written to teamParticipants.
                it.groupsCase = arrayOf(Role.MANAGER)
                it
            }
        // Replaces the case's participant list outright with the list built above.
        createCaseViewModel.participants.value = participants

        /**
         * Hide keyboard.
         */
        (viewDataBinding.etAddParticipants.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager)?.let {
            // The keyboard is hidden only when the search field holds focus, since the field's
            // window token is used.
            if (viewDataBinding.etAddParticipants.hasFocus()) {
                it.hideSoftInputFromWindow(viewDataBinding.etAddParticipants.windowToken, 0)
            }
        }
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Reloads the participant and team list whenever the base fragment asks for list updates.
        participantViewModel.participantAndTeamsRecyclerListViewModel.refresh()
    }
}
