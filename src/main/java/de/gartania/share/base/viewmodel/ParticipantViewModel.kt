/*
 * Builds RecyclerListViewModel lists of participants (with or without teams) and of one team's
 * members. Each list is backed by a plain API use case, a filtered API use case and the database.
 * It also tracks which users and teams are picked. The init methods configure the injected use
 * cases and then create a list, so one of them must run before the matching search method touches
 * the lateinit property. Selections are LiveData lists compared by user id and team id.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.GetFilteredParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredProductTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetTeamMembersFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Participant pickers: the list of users (and teams) to choose from, the members of one team, and
 * the users and teams selected so far.
 */
class ParticipantViewModel : ViewModel(), KoinComponent {

    private val shareDatabase: ShareDatabase by inject()
    private val getParticipantsAndTeamsFromAPIUseCase: GetParticipantsAndTeamsFromAPIUseCase by inject()
    private val getFilteredParticipantsAndTeamsFromAPIUseCase: GetFilteredParticipantsAndTeamsFromAPIUseCase by inject()
    private val getTeamMembersFromAPIUseCase: GetTeamMembersFromAPIUseCase by inject()
    private val getFilteredTeamMembersFromAPIUseCase: GetFilteredTeamMembersFromAPIUseCase by inject()
    private val getProductTeamMembersFromAPIUseCase: GetProductTeamMembersFromAPIUseCase by inject()
    private val getFilteredProductTeamMembersFromAPIUseCase: GetFilteredProductTeamMembersFromAPIUseCase by inject()

    /**
     * Created by initParticipantsWithTeamsList or initParticipantsWithoutTeamsList. Reading it
     * before either has run throws UninitializedPropertyAccessException, and each init call
     * replaces it with a new list.
     */
    lateinit var participantAndTeamsRecyclerListViewModel: RecyclerListViewModel<ParticipantAndTeamEntity>
    /**
     * Created by initTeamMemberList or initProductTeamMemberList, whichever ran last; both kinds
     * of member list share this one property.
     */
    lateinit var teamMemberList: RecyclerListViewModel<TeamMemberEntity>

    val searchQueryParticipants = MutableLiveData("")
    val searchQueryTeamMembers = MutableLiveData("")

    private val _selection = MutableLiveData<List<UserEntity>>(emptyList())
    val selection: LiveData<List<UserEntity>> = _selection

    private val _teamSelection = MutableLiveData<List<TeamParticipantEntity>>(emptyList())
    val teamSelection: LiveData<List<TeamParticipantEntity>> = _teamSelection

    fun initParticipantsWithTeamsList(excludeContentTypeObjectId: Int = 0) =
        initParticipantsList(true, excludeContentTypeObjectId)

    fun initParticipantsWithoutTeamsList(excludeContentTypeObjectId: Int = 0) =
        initParticipantsList(false, excludeContentTypeObjectId)

    /**
     * Writes withTeams and the exclusion to both the plain and the filtered use case, so search
     * results follow the same rules as the full list. Only then does it build the list, which
     * takes the plain use case as its second argument and the filtered one as its fifth.
     */
    private fun initParticipantsList(withTeams: Boolean, excludeContentTypeObjectId: Int) {
        getParticipantsAndTeamsFromAPIUseCase.withTeams = withTeams
        getParticipantsAndTeamsFromAPIUseCase.excludeContentTypeObjectId = excludeContentTypeObjectId
        getFilteredParticipantsAndTeamsFromAPIUseCase.withTeams = withTeams
        getFilteredParticipantsAndTeamsFromAPIUseCase.excludeContentTypeObjectId = excludeContentTypeObjectId
        participantAndTeamsRecyclerListViewModel = RecyclerListViewModel(
            null,
            getParticipantsAndTeamsFromAPIUseCase,
            shareDatabase,
            null,
            getFilteredParticipantsAndTeamsFromAPIUseCase
        )
    }

    /**
     * A null excludeContentTypeObjectId keeps the filtered use case's current exclusion. A value
     * changes it for this search and later ones, while the plain use case keeps the value set at
     * init.
     */
    fun updateSearchQuery(query: String, excludeContentTypeObjectId: Int? = null) {
        excludeContentTypeObjectId?.let { getFilteredParticipantsAndTeamsFromAPIUseCase.excludeContentTypeObjectId = it }
        participantAndTeamsRecyclerListViewModel.setSearchQuery(query)
    }

    /**
     * Both use cases get the same teamId before the list is built; calling this again for another
     * team replaces teamMemberList.
     */
    fun initTeamMemberList(teamId: Int) {
        getTeamMembersFromAPIUseCase.teamId = teamId
        getFilteredTeamMembersFromAPIUseCase.teamId = teamId
        teamMemberList = RecyclerListViewModel(
            null, getTeamMembersFromAPIUseCase, shareDatabase, null, getFilteredTeamMembersFromAPIUseCase
        )
    }

    /**
     * Works like initTeamMemberList but is scoped by product and team. It also overwrites
     * teamMemberList, so only the last member list initialised is searchable.
     */
    fun initProductTeamMemberList(productId: Int, teamId: Int) {
        getProductTeamMembersFromAPIUseCase.productId = productId
        getProductTeamMembersFromAPIUseCase.teamId = teamId
        getFilteredProductTeamMembersFromAPIUseCase.productId = productId
        getFilteredProductTeamMembersFromAPIUseCase.teamId = teamId
        teamMemberList = RecyclerListViewModel(
            null, getProductTeamMembersFromAPIUseCase, shareDatabase, null, getFilteredProductTeamMembersFromAPIUseCase
        )
    }

    /**
     * One of the two team member init methods must have run first.
     */
    fun updateTeamMembersSearchQuery(query: String) {
        teamMemberList.setSearchQuery(query)
    }

    /**
     * Removes the user if selected; otherwise adds it (multiSelection) or makes it the only one.
     */
    fun toggleSelectionFor(user: UserEntity, multiSelection: Boolean = false) {
        // Users match by id, not by object identity. Example: with selection [A, B], toggling B
        // gives [A]; toggling C with multiSelection gives [A, B, C], and without it gives [C].
        val current = _selection.value.orEmpty()
        // Uses setValue, so the toggle methods and resetSelection must be called on the main
        // thread.
        _selection.value = when {
            current.any { it.id == user.id } -> current.filterNot { it.id == user.id }
            multiSelection -> current + user
            else -> listOf(user)
        }
    }

    /**
     * Team version of the user toggle: it matches by teamId and changes only teamSelection,
     * leaving the user selection untouched.
     */
    fun toggleSelectionFor(team: TeamParticipantEntity, multiSelection: Boolean = false) {
        val current = _teamSelection.value.orEmpty()
        _teamSelection.value = when {
            current.any { it.teamId == team.teamId } -> current.filterNot { it.teamId == team.teamId }
            multiSelection -> current + team
            else -> listOf(team)
        }
    }

    /**
     * Matches by id, and is false while the selection is null.
     */
    fun isUserSelected(user: UserEntity) = _selection.value.orEmpty().any { it.id == user.id }

    /**
     * Clears users and teams together.
     */
    fun resetSelection() {
        _selection.value = emptyList()
        _teamSelection.value = emptyList()
    }
}
