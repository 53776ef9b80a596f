/*
 * Builds and holds the contact lists the screens show, and publishes participant lists, dialog
 * events, call results and error messages through LiveData. Each list is a RecyclerListViewModel
 * that pairs a database use case with an API use case, plus a search use case for some lists. The
 * use cases are shared injected objects, so every init method first writes the self, call or team
 * id into them and only then builds the list that reads them. Callers must run the matching init
 * method before any updateSearchQuery method. The init methods also start websocket collectors for
 * users' online state on the IO dispatcher inside viewModelScope.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.GetCaseFromAPIUseCase
import de.gartania.share.base.usecases.GetChatGroupFromAPIUseCase
import de.gartania.share.base.usecases.GetExternalUsersExceptMySelfFromApiUseCase
import de.gartania.share.base.usecases.GetExternalUsersFromDBUseCase
import de.gartania.share.base.usecases.GetFilteredExternalUsersExceptMyselfFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredInternalUsersExceptMySelfFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredPossibleCallParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredPossibleChatUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetInternalUsersExceptMySelfFromAPIUseCase
import de.gartania.share.base.usecases.GetInternalUsersFromDBUseCase
import de.gartania.share.base.usecases.GetParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetPossibleCallParticipantsFromAPIUseCase
import de.gartania.share.base.usecases.GetPossibleCallParticipantsFromDBUseCase
import de.gartania.share.base.usecases.GetPossibleChatUsersFromAPIUseCase
import de.gartania.share.base.usecases.GetProductFromAPIUseCase
import de.gartania.share.base.usecases.GetTeamMembersExceptMySelfFromDBUseCase
import de.gartania.share.base.usecases.GetTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.GetTeamMembersFromDBUseCase
import de.gartania.share.base.usecases.GetUsersExceptMySelfFromDBUseCase
import de.gartania.share.base.usecases.GetUsersExceptMyselfFromAPIUseCase
import de.gartania.share.base.usecases.GetUsersFromAPIUseCase
import de.gartania.share.base.usecases.call.CallUserUseCase
import de.gartania.share.base.utility.RoomPaginationDataLogic
import de.gartania.share.base.utility.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * KoinComponent enables the by inject() fields below, which Koin resolves lazily when each field
 * is first read.
 */
class ContactViewModel : ViewModel(), KoinComponent {
    //use cases
    val getUsersExceptMySelfFromDBUseCase: GetUsersExceptMySelfFromDBUseCase by inject()
    /**
     * This is the API source of the all-users list, while the possible-call list built in
     * initContactsListViewModel uses getUsersExceptMyselfFromAPIUseCase instead.
     */
    val getUsersFromAPICase: GetUsersFromAPIUseCase by inject()
    val getFilteredUsersFromAPIUseCase: GetFilteredUsersFromAPIUseCase by inject()
    val getFilteredInternalUsersExceptMyselfFromApiUseCase: GetFilteredInternalUsersExceptMySelfFromApiUseCase by inject()
    val getFilteredExternalExceptMySelfFromAPIUseCase: GetFilteredExternalUsersExceptMyselfFromApiUseCase by inject()
    val getFilteredParticipantsFromAPIUseCase: GetParticipantsFromAPIUseCase by inject()

    /**
     * The three use cases below hold a self id that the init methods write in before a list is
     * built on them.
     */
    val getUsersExceptMyselfFromAPIUseCase: GetUsersExceptMyselfFromAPIUseCase by inject()
    val getInternalUsersExceptMySelfFromAPIUseCase: GetInternalUsersExceptMySelfFromAPIUseCase by inject()
    val getExternalUsersExceptMySelfFromApiUseCase: GetExternalUsersExceptMySelfFromApiUseCase by inject()
    val getInternalUsersFromDBUseCase: GetInternalUsersFromDBUseCase by inject()
    val getExternalUsersFromDBUseCase: GetExternalUsersFromDBUseCase by inject()
    /**
     * No id is written into this use case anywhere in this class, unlike its API counterpart,
     * which gets the call id.
     */
    val getPossibleCallParticipantsFromDBUseCase: GetPossibleCallParticipantsFromDBUseCase by inject()
    val getPossibleCallParticipantsFromAPIUseCase: GetPossibleCallParticipantsFromAPIUseCase by inject()
    val getPossibleChatUsersFromAPIUseCase: GetPossibleChatUsersFromAPIUseCase by inject()
    val getFilteredPossibleChatUsersFromAPIUseCase: GetFilteredPossibleChatUsersFromAPIUseCase by inject()
    val getFilteredPossibleCallParticipantsFromAPIUseCase: GetFilteredPossibleCallParticipantsFromAPIUseCase by inject()

    /**
     * Both getTeamMembers methods overwrite teamId here before they rebuild the team list.
     */
    val getTeamMembersFromAPIUseCase: GetTeamMembersFromAPIUseCase by inject()
    val getTeamMembersFromDBUseCase: GetTeamMembersFromDBUseCase by inject()
    val getTeamMembersExceptMySelfFromDBUseCase: GetTeamMembersExceptMySelfFromDBUseCase by inject()

    val getCaseFromAPIUseCase: GetCaseFromAPIUseCase by inject()
    val getChatGroupFromAPIUseCase: GetChatGroupFromAPIUseCase by inject()
    val getProductFromAPIUseCase: GetProductFromAPIUseCase by inject()
    // datasource
    val shareDataBase: ShareDatabase by inject()

    // recyclers
    lateinit var allUsersRecyclerListViewModel: RecyclerListViewModel<UserEntity>
    /**
     * Both initContactsListViewModel and initPossibleCallParticipants assign this list, so
     * whichever of them runs last decides the sources. Reading any of these lateinit lists before
     * its init method has run throws UninitializedPropertyAccessException.
     */
    lateinit var possibleCallUsersRecyclerListViewModel: RecyclerListViewModel<UserEntity>
    lateinit var possibleChatUsersRecyclerListViewModel: RecyclerListViewModel<UserEntity>
    lateinit var internalUsersRecyclerListViewModel: RecyclerListViewModel<UserEntity>
    lateinit var externalUsersRecyclerListViewModel: RecyclerListViewModel<UserEntity>
    lateinit var teamMembersRecyclerListViewModel: RecyclerListViewModel<TeamMemberEntity>

    // websocket
    val webSocketViewModel : WebSocketViewModel by inject()
    // other deps
    val picasso: Picasso by inject()
    val callUserUseCase: CallUserUseCase by inject()
    val sessionManager: SessionManager by inject()

    //list
    private val _contactList = MutableLiveData<Array<Any>>()
    /**
     * Holds mixed element types: case participants, chat group participants, or a product's teams
     * followed by its users.
     */
    val contactList: LiveData<Array<Any>> = _contactList

    // error
    private val _errorEvent = MutableLiveData<Event<String>>()
    /**
     * Every writer in this class uses postValue from IO coroutines or callbacks, so observers
     * receive the value on the main thread.
     */
    val errorEvent: LiveData<Event<String>> = _errorEvent

    // contacts are loading
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // call created event
    private val _callCreatedEvent = MutableLiveData<Event<CallEntity>>()
    val callCreatedEvent: LiveData<Event<CallEntity>> = _callCreatedEvent

    // search query
    val searchQueryPossibleCallParticipants = MutableLiveData("")
    val searchQueryExternal = MutableLiveData("")
    val searchQueryInternal = MutableLiveData("")
    val searchQueryAllUsers = MutableLiveData("")

    // contact dialog
    private val _showContactDialogEvent = MutableLiveData<Event<UserEntity>>()
    val showContactDialogEvent: LiveData<Event<UserEntity>> = _showContactDialogEvent

    /**
     * Carries Unit because the event only signals that the dialog should close.
     */
    private val _hideContactDialogEvent = MutableLiveData<Event<Unit>>()
    val hideContactDialogEvent: LiveData<Event<Unit>> = _hideContactDialogEvent

    /**
     * postValue sets the value only once the main thread runs the update, so
     * contactDialogDescription can still see the previous user if it is read right after this
     * call.
     */
    fun showContactDialog(userEntity: UserEntity) {
        _showContactDialogEvent.postValue(Event(userEntity))
    }

    fun hideContactDialog() {
        _hideContactDialogEvent.postValue(Event(Unit))
    }

    /**
     * The default argument is evaluated at call time, so calling this with no argument throws if
     * the session has no self. The id goes into both except-myself use cases before either list is
     * built on them.
     */
    fun initContactsListViewModel(mySelfId: Int = sessionManager.self!!.id) {
        this.getUsersExceptMySelfFromDBUseCase.mySelfId = mySelfId
        this.getUsersExceptMyselfFromAPIUseCase.mySelfId = mySelfId
        this.allUsersRecyclerListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getUsersExceptMySelfFromDBUseCase,
            getEntityFromAPIUseCase = getUsersFromAPICase,
            shareDataBase = shareDataBase,
            entityDao = shareDataBase.userDao(),
            searchEntityFromAPIUseCase = this.getFilteredUsersFromAPIUseCase
        )
        this.possibleCallUsersRecyclerListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getUsersExceptMySelfFromDBUseCase,
            getEntityFromAPIUseCase = getUsersExceptMyselfFromAPIUseCase,
            shareDataBase = shareDataBase,
            entityDao = shareDataBase.userDao()
        )
        // When shareWebsocket is null, the coroutine ends without collecting. Otherwise collect
        // suspends until the flow ends or viewModelScope is cancelled. Calling an init method
        // again launches a further collector next to the existing one.
        viewModelScope.launch(Dispatchers.IO) {
            webSocketViewModel.shareWebsocket?.listenForUserOnlineState()?.collect(
                ContactsUserOnlineStateCollector(
                    this@ContactViewModel
                )
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            // AllStatesCollector is passed as an object and gets no reference to this ViewModel,
            // unlike the per-list collectors.
            webSocketViewModel.shareWebsocket?.listenForAllStates()?.collect(AllStatesCollector)
        }

    }

    /**
     * Throws if the session has no self, because of the three non-null assertions. The same id
     * goes into the DB, API and search use cases so that all three sources exclude the same user.
     */
    fun initExternalContactsListViewModel() {

        this.getExternalUsersFromDBUseCase.mySelfId = sessionManager.self!!.id
        this.getExternalUsersExceptMySelfFromApiUseCase.myselfId = sessionManager.self!!.id
        this.getFilteredExternalExceptMySelfFromAPIUseCase.myselfId = sessionManager.self!!.id
        this.externalUsersRecyclerListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = this.getExternalUsersFromDBUseCase,
            getEntityFromAPIUseCase = this.getExternalUsersExceptMySelfFromApiUseCase,
            shareDataBase = shareDataBase,
            entityDao = shareDataBase.userDao(),
            searchEntityFromAPIUseCase = this.getFilteredExternalExceptMySelfFromAPIUseCase
        )
        viewModelScope.launch(Dispatchers.IO) {
            webSocketViewModel.shareWebsocket?.listenForUserOnlineState()?.collect(
                ExternalUserOnlineStateCollector(
                    this@ContactViewModel
                )
            )
        }

    }

    /**
     * The null check guards only the list construction. If self is null,
     * internalUsersRecyclerListViewModel stays uninitialized, while the online-state collector
     * below still starts.
     */
    fun initInternalContactsListViewModel() {
        if (sessionManager.self != null) {
            this.getInternalUsersFromDBUseCase.mySelfId = sessionManager.self!!.id
            this.getInternalUsersExceptMySelfFromAPIUseCase.myselfId = sessionManager.self!!.id
            this.getFilteredInternalUsersExceptMyselfFromApiUseCase.myselfId = sessionManager.self!!.id
            this.internalUsersRecyclerListViewModel = RecyclerListViewModel(
                getEntityFromDBUseCase = this.getInternalUsersFromDBUseCase,
                getEntityFromAPIUseCase = this.getInternalUsersExceptMySelfFromAPIUseCase,
                shareDataBase = shareDataBase,
                entityDao = shareDataBase.userDao(),
                searchEntityFromAPIUseCase = this.getFilteredInternalUsersExceptMyselfFromApiUseCase
            )
        } else {
            Timber.e("Self is null - initInternalContactsListViewModel")
        }
        viewModelScope.launch(Dispatchers.IO) {
            webSocketViewModel.shareWebsocket?.listenForUserOnlineState()?.collect(
                InternalUserOnlineStateCollector(
                    this@ContactViewModel
                )
            )
        }
    }

    /**
     * The call id goes into both API use cases before the list is built, and this replaces any
     * possible-call list built earlier. No online-state collector is started here.
     */
    fun initPossibleCallParticipants(callId: Int) {
        this.getPossibleCallParticipantsFromAPIUseCase.callId = callId
        this.getFilteredPossibleCallParticipantsFromAPIUseCase.callId = callId
        this.possibleCallUsersRecyclerListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getPossibleCallParticipantsFromDBUseCase,
            getEntityFromAPIUseCase = getPossibleCallParticipantsFromAPIUseCase,
            shareDataBase = shareDataBase,
            entityDao = shareDataBase.userDao(),
            searchEntityFromAPIUseCase = this.getFilteredPossibleCallParticipantsFromAPIUseCase
        )
    }

    /**
     * The DB source here is getUsersExceptMySelfFromDBUseCase. Its mySelfId is set only in
     * initContactsListViewModel, so that call decides which user the local data leaves out.
     */
    fun initPossibleChatUsersRecyclerListViewModel() {
        this.getPossibleChatUsersFromAPIUseCase.myselfId = sessionManager.self!!.id
        this.getFilteredPossibleChatUsersFromAPIUseCase.myselfId = sessionManager.self!!.id
        this.possibleChatUsersRecyclerListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getUsersExceptMySelfFromDBUseCase,
            getEntityFromAPIUseCase = getPossibleChatUsersFromAPIUseCase,
            shareDataBase = shareDataBase,
            entityDao = shareDataBase.userDao(),
            searchEntityFromAPIUseCase = this.getFilteredPossibleChatUsersFromAPIUseCase
        )
        viewModelScope.launch(Dispatchers.IO) {
            webSocketViewModel.shareWebsocket?.listenForUserOnlineState()?.collect(
                PossibleChatUserOnlineStateCollector(
                    this@ContactViewModel
                )
            )
        }
    }

    /**
     * Returns null until a show-dialog event has been posted, and throws if an event exists but
     * self is null. For example, an INTERNAL self viewing an INTERNAL user gets the internal
     * string, the same self viewing any other type gets the external string, and a non-INTERNAL
     * self gets the easy-mode string whatever the other user's type.
     */
    val contactDialogDescription: String? get() {
        val self = sessionManager.self
        return _showContactDialogEvent.value?.peekContent()?.let { userEntity ->
            if (self!!.userType == UserEntity.UserType.INTERNAL) {
                if (userEntity.userType == UserEntity.UserType.INTERNAL) {
                    getString(
                        R.string.contact_dialog_description_internal,
                        userEntity.getFormattedNameWithUsername()
                    )
                } else
                    getString(
                        R.string.contact_dialog_description_external,
                        userEntity.getFormattedNameWithUsername()
                    )
            } else {
                getString(
                    R.string.contact_dialog_description_easy_mode,
                    userEntity.getFormattedNameWithUsername()
                )
            }
        }
    }

    /**
     * Runs the call use case off the main thread. A Success posts the created CallEntity as a
     * one-off event, and an Error posts a readable message built with the application context.
     */
    fun startCallWithUser(selfEntity: SelfEntity, user: UserEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = callUserUseCase(selfEntity, user)
            if (either is Either.Success) {
                _callCreatedEvent.postValue(Event(either.data))
            } else if (either is Either.Error) {
                _errorEvent.postValue(Event(either.exception.userReadableMessage(ShareApp.context)))
            }
        }
    }

    /**
     * Each of these five methods forwards to its lateinit list, so it throws unless the matching
     * init method has run.
     */
    fun updateSearchQueryAllUsers(newQuery: String) {
        allUsersRecyclerListViewModel.setSearchQuery(newQuery)
    }

    fun updateSearchQueryForExternal(newQuery: String) {
        externalUsersRecyclerListViewModel.setSearchQuery(newQuery)
    }

    fun updateSearchQueryForInternal(newQuery: String) {
        internalUsersRecyclerListViewModel.setSearchQuery(newQuery)
    }

    fun updateSearchQueryPossibleCallParticipants(newQuery: String) {
        possibleCallUsersRecyclerListViewModel.setSearchQuery(newQuery)
    }

    fun updateSearchQueryPossibleChatUsers(newQuery: String) {
        possibleChatUsersRecyclerListViewModel.setSearchQuery(newQuery)
    }

    /**
     * On API success the participants are published first and the fetched case is then stored in
     * Room for later offline use. On error the stored case with the same id is used instead, and
     * the error is posted only when no stored row exists.
     */
    fun getCaseParticipants(caseId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val either = getCaseFromAPIUseCase.invoke(caseId)
            if (either is Either.Success) {
                _contactList.postValue(getCaseParticipants(either.data))
                shareDataBase.caseDao().insert(either.data)
            } else if (either is Either.Error) {
                // fall back to the locally stored case
                val caseDetail = shareDataBase.caseDao().getCaseById(caseId)
                if (caseDetail != null) {
                    _contactList.postValue(getCaseParticipants(caseDetail))
                } else {
                    _errorEvent.postValue(Event(either.exception.userReadableMessage(ShareApp.context)))
                }
            }
        }
    }

    /**
     * The cast only relabels the participants array as Array<Any> so that it fits contactList.
     * Casts do not copy, so the posted array is the entity's own array.
     */
    private fun getCaseParticipants(
        casess: CaseEntity
    ): Array<Any> {
        var list2 = casess.participants
        return list2 as Array<Any>
    }

    /**
     * setParam must run before the call because the use case instance is shared. Unlike
     * getCaseParticipants, this path has no fallback to Room, and the result or error comes back
     * only through the two callbacks.
     */
    fun getChatParticipants(chatGroupId: Int) {
        this.getChatGroupFromAPIUseCase.setParam(chatGroupId)
        RoomPaginationDataLogic.temporaryAPIOnlyCall(
            viewModelScope, getChatGroupFromAPIUseCase,
            onSuccessCallback = { chatG ->
                _contactList.postValue(chatG.participants as Array<Any>)
            }, onError = { ex ->
                _errorEvent.postValue(Event(ex.userReadableMessage(ShareApp.context)))
            })
    }

    /**
     * Follows the same pattern as getChatParticipants, but the posted array merges the product's
     * teams and users.
     */
    fun getProductParticipants(productId: Int) {
        this.getProductFromAPIUseCase.setParam(productId)
        RoomPaginationDataLogic.temporaryAPIOnlyCall(
            viewModelScope, getProductFromAPIUseCase,
            onSuccessCallback = { product ->
                _contactList.postValue(getProductParticipants(product))
            }, onError = { ex ->
                _errorEvent.postValue(Event(ex.userReadableMessage(ShareApp.context)))
            })
    }

    private fun getProductParticipants(
        productEntity: ProductEntity
    ): Array<Any> {
        // Teams come first. For example, 2 teams and 3 users give 5 elements, with the teams at
        // indexes 0 and 1 and the users at 2 to 4.
        return mergedList(productEntity.associatedTeams as Array<Any>, productEntity.associatedUsers as Array<Any>)
    }

    private fun mergedList(
        a: Array<Any>,
        b: Array<Any>,
    ): Array<Any> {
        // Both inputs are copied into a new ArrayList and then into a new array, so neither entity
        // array changes.
        val mergedList = ArrayList<Any>()
        mergedList.addAll(a)
        mergedList.addAll(b)
        return mergedList.toTypedArray()
    }

    /**
     * Builds a new team list for teamId and calls updateNeeded on it right away, which the other
     * list builders in this class do not do.
     */
    fun getTeamMembers(teamId: Int) {
        this.getTeamMembersFromAPIUseCase.teamId = teamId
        this.teamMembersRecyclerListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getTeamMembersFromDBUseCase,
            getEntityFromAPIUseCase = getTeamMembersFromAPIUseCase,
            shareDataBase = shareDataBase,
            entityDao = shareDataBase.teamMemberDao()
        )
        teamMembersRecyclerListViewModel.updateNeeded()
    }

    /**
     * Unlike getTeamMembers, the DB source leaves out mySelfId. The API use case is the same one
     * and receives only the team id.
     */
    fun getTeamMembersExceptMySelf(mySelfId: Int, teamId: Int) {
        getTeamMembersExceptMySelfFromDBUseCase.mySelfId = mySelfId
        this.getTeamMembersFromAPIUseCase.teamId = teamId
        this.teamMembersRecyclerListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getTeamMembersExceptMySelfFromDBUseCase,
            getEntityFromAPIUseCase = getTeamMembersFromAPIUseCase,
            shareDataBase = shareDataBase,
            entityDao = shareDataBase.teamMemberDao()
        )
        teamMembersRecyclerListViewModel.updateNeeded()
    }

}
