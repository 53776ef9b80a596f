/*
 * Shows one of several contact lists in a recycler view: all users, a team's members, or the
 * participants of a case, product or chat. Callers chain the setters to supply view models,
 * lifecycle owner, configuration and filter flag, then call create(), which picks the data source
 * and adapter from the configuration's runtime type. The user and team-member lists pass a
 * GenericAdapter and a list view model to setRecyclerListViewModel. Participant lists use a
 * ContactListAdapter that is fed by observing contactViewModel.contactList and reloaded on
 * pull-to-refresh. Click callbacks travel from the configuration's listener properties into the
 * adapters.
 */
package de.gartania.share.mobile.listviews

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.NotificationViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.ContactListAdapter
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.TeamMemberListConfiguration
import de.gartania.share.mobile.adapter.UserListConfiguration

class ContactListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ShareRecyclerView(context, attrs, defStyle, defStyleRes) {

    /**
     * Must be set through setConfiguration before create(); reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: ContactListConfiguration
    private lateinit var contactAdapter: ContactListAdapter<Any>
    private lateinit var teamMemberContactPagedListAdapter: GenericAdapter<TeamMemberEntity>
    private lateinit var userContactPagedListAdapter: GenericAdapter<UserEntity>
    private lateinit var contactViewModel: ContactViewModel
    private lateinit var authViewModel: AuthViewModel
    private lateinit var notificationViewModel: NotificationViewModel
    /**
     * Read only when a TeamMemberContactList is created; other configurations ignore it.
     */
    private var filterMySelf: Boolean = false

    /**
     * Every implementation below provides all four listeners, with the irrelevant ones defaulting
     * to empty lambdas.
     */
    interface ContactListConfiguration {
        var onUserItemClickListener: (UserEntity) -> Unit
        var onTeamItemClickListener: (TeamParticipantEntity) -> Unit
        var onParticipantItemClickListener: (ParticipantEntity) -> Unit
        var onTeamMemberItemClickListener: (TeamMemberEntity) -> Unit
    }

    class UserContactList(override var onUserItemClickListener: (UserEntity) -> Unit = {}) :
        ContactListConfiguration {
        override var onTeamItemClickListener: (TeamParticipantEntity) -> Unit = {}
        override var onParticipantItemClickListener: (ParticipantEntity) -> Unit = {}
        override var onTeamMemberItemClickListener: (TeamMemberEntity) -> Unit = {}

    }

    class TeamMemberContactList(
        val teamId: Int,
        override var onTeamMemberItemClickListener: (TeamMemberEntity) -> Unit = {}
    ) :
        ContactListConfiguration {
        override var onUserItemClickListener: (UserEntity) -> Unit = {}
        override var onTeamItemClickListener: (TeamParticipantEntity) -> Unit = {}
        override var onParticipantItemClickListener: (ParticipantEntity) -> Unit = {}

    }

    class ProductContactListConfig(
        val productId: Int,
        override var onTeamItemClickListener: (TeamParticipantEntity) -> Unit = {},
        override var onParticipantItemClickListener: (ParticipantEntity) -> Unit = {}
    ) :
        ContactListConfiguration {
        override var onUserItemClickListener: (UserEntity) -> Unit = {}
        override var onTeamMemberItemClickListener: (TeamMemberEntity) -> Unit = {}

    }

    class CaseContactListConfig(
        val caseId: Int,
        override var onTeamItemClickListener: (TeamParticipantEntity) -> Unit = {},
        override var onParticipantItemClickListener: (ParticipantEntity) -> Unit = {}
    ) :
        ContactListConfiguration {
        override var onUserItemClickListener: (UserEntity) -> Unit = {}
        override var onTeamMemberItemClickListener: (TeamMemberEntity) -> Unit = {}

    }

    class ChatContactListConfig(
        val chatId: Int,
        override var onParticipantItemClickListener: (ParticipantEntity) -> Unit = {}
    ) :
        ContactListConfiguration {
        override var onUserItemClickListener: (UserEntity) -> Unit = {}
        override var onTeamMemberItemClickListener: (TeamMemberEntity) -> Unit = {}
        override var onTeamItemClickListener: (TeamParticipantEntity) -> Unit = {}

    }

    /**
     * Any configuration that is neither of the two paged types falls into the else branch. The
     * adapter, observers and progress bar are set up before the first participant request is sent.
     */
    fun create() {
        when (configuration) {
            is UserContactList -> {
                setUserPagedList()
            }
            is TeamMemberContactList -> {
                setTeamMemberPagedList()
            }
            else -> {
                setParticipantList()
                requestParticipants()
            }
        }
    }

    /**
     * The explicit casts are needed because configuration is a mutable property, so Kotlin cannot
     * smart-cast it. A configuration type not listed here sends no request, and the refresh
     * indicator then stays on.
     */
    private fun requestParticipants() {

        when (configuration) {
            is CaseContactListConfig -> {
                contactViewModel.getCaseParticipants((configuration as CaseContactListConfig).caseId)
            }
            is ProductContactListConfig -> {
                contactViewModel.getProductParticipants((configuration as ProductContactListConfig).productId)
            }
            is ChatContactListConfig -> {
                contactViewModel.getChatParticipants((configuration as ChatContactListConfig).chatId)
            }
        }

    }

    private fun setParticipantList() {
        contactAdapter = ContactListAdapter(
            contactViewModel,
            configuration
        )

        setAdapter(contactAdapter)

        // Each emission replaces the adapter's list with a copy and clears both indicators.
        // checkEmptyList receives the size, so an empty result passes 0.
        contactViewModel.contactList.observe(lifecycleOwner) {
            contactAdapter.submitList(it.toList())
            enableProgressBar(false)
            enableRefreshing(false)
            checkEmptyList(it.size)
        }

        // An error only stops the indicators; rows already shown stay in the adapter.
        contactViewModel.errorEvent.observe(lifecycleOwner) {
            enableProgressBar(false)
            enableRefreshing(false)
        }

        // Refresh empties the list first, then re-requests; the contactList or errorEvent observer
        // turns the indicator off again.
        setOnRefreshListener {
            contactAdapter.submitList(arrayOf<Any>().toList())
            enableRefreshing(true)
            requestParticipants()
        }

        // Stays visible until the first contactList or errorEvent emission arrives.
        enableProgressBar(true)
        setNoListText(context.getString(R.string.no_participants))
    }

    /**
     * Unlike the team-member path, no load request is issued here; the rows come from
     * allUsersRecyclerListViewModel as it stands.
     */
    private fun setUserPagedList() {
        userContactPagedListAdapter = GenericAdapter(
            listOf(contactViewModel),
            UserListConfiguration(),
            onClickListener = configuration.onUserItemClickListener
        )

        setRecyclerListViewModel(
            contactViewModel.allUsersRecyclerListViewModel,
            userContactPagedListAdapter
        )

        setNoListText(context.getString(R.string.no_contacts))
    }

    private fun setTeamMemberPagedList() {
        // With filtering on, authViewModel must be set and hold a session, because the !! on
        // userSession.value throws a NullPointerException when there is none.
        if (filterMySelf) {
            contactViewModel.getTeamMembersExceptMySelf(
                authViewModel.userSession.value!!.id,
                (configuration as TeamMemberContactList).teamId
            )
        } else {
            contactViewModel.getTeamMembers((configuration as TeamMemberContactList).teamId)
        }

        // The member request above runs before the adapter is attached to
        // teamMembersRecyclerListViewModel.
        teamMemberContactPagedListAdapter = GenericAdapter(
            listOf(contactViewModel),
            TeamMemberListConfiguration(),
            onClickListener = configuration.onTeamMemberItemClickListener
        )

        setRecyclerListViewModel(
            contactViewModel.teamMembersRecyclerListViewModel,
            teamMemberContactPagedListAdapter
        )
        setNoListText(context.getString(R.string.no_participants_in_this_team))
    }

    /**
     * Narrows the return type to ContactListView so a setter chain can continue into this class's
     * own setters.
     */
    override fun setListViewModel(listViewModel: ListViewModel): ContactListView {
        super.setListViewModel(listViewModel)
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ContactListView {
        super.setLifecycleOwner(lifecycleOwner)
        return this
    }

    /**
     * Every branch of create() reads contactViewModel, so this setter is required before create().
     */
    fun setContactViewModel(contactViewModel: ContactViewModel): ContactListView {
        this.contactViewModel = contactViewModel
        return this
    }

    fun setAuthViewModel(authViewModel: AuthViewModel): ContactListView {
        this.authViewModel = authViewModel
        return this
    }

    fun setConfiguration(configuration: ContactListConfiguration): ContactListView {
        this.configuration = configuration
        return this
    }

    fun setNotificationViewModel(notificationViewModel: NotificationViewModel): ContactListView {
        this.notificationViewModel = notificationViewModel
        return this
    }

    fun setFilterMySelf(filterMySelf: Boolean): ContactListView {
        this.filterMySelf = filterMySelf
        return this
    }
}
