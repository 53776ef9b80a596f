/*
 * Shows the participants and teams of the current case in a list and lets the user open contact or
 * team-member dialogs, start or plan a call, send a message, and add or remove participants and
 * teams. The case view model is scoped to the case navigation graph. The contact, calls, chats and
 * call view models come from the host's primary navigation fragment, so state in them outlives
 * this fragment's view. onCreateView wires the add button, the event observers, the add-dialog
 * scope observer and the team websocket listeners. The list itself is built in onInitListViews and
 * refreshed in onUpdateListViews, after case updates and after each removal.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CaseEntity.CasePermission
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.InteractiveParticipantAndTeamListAdapter
import de.gartania.share.mobile.databinding.FragmentCaseParticipantBinding
import de.gartania.share.mobile.databinding.PopupParticipantOptionsBinding
import de.gartania.share.mobile.databinding.PopupTeamOptionsBinding
import de.gartania.share.mobile.utils.ContactDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CaseParticipantsFragment : BaseFragment() {
    lateinit var viewBinding: FragmentCaseParticipantBinding
    /**
     * Resolved lazily through the NavController of the activity's navigation_fragment, using the
     * back stack entry of case_navigation_graph as owner. It must first be read while that graph
     * is on the back stack, or getViewModelStoreOwner throws; a missing host fragment fails at the
     * !! instead.
     */
    internal val caseViewModel: CasesViewModel by lazy {
        val hostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)
        getViewModel(ownerProducer = { hostFragment!!.findNavController().getViewModelStoreOwner(R.id.case_navigation_graph) })
    }
    /**
     * Owned by whichever fragment is the host's primary navigation fragment when first read, not
     * by this fragment; the same holds for the calls, chats and call view models below.
     */
    private val contactViewModel: ContactViewModel by lazy {
        val hostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)
        hostFragment!!.childFragmentManager.primaryNavigationFragment!!.getViewModel()
    }

    private val callsTimelineViewModel: CallsTimelineViewModel by lazy {
        val hostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)
        hostFragment!!.childFragmentManager.primaryNavigationFragment!!.getViewModel()
    }
    private val chatsViewModel: ChatsViewModel by lazy {
        val hostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)
        hostFragment!!.childFragmentManager.primaryNavigationFragment!!.getViewModel()
    }
    private val callViewModel: CallActivityViewModel by lazy {
        val hostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)
        hostFragment!!.childFragmentManager.primaryNavigationFragment!!.getViewModel()
    }
    /**
     * Injected by Koin; supplies the session manager used for self checks and popup bindings, and
     * the user session used to hide actions on oneself.
     */
    val authViewModel: AuthViewModel by inject()
    /**
     * Kept so that the callCreatedEvent observer can close the contact dialog once a call exists.
     */
    private var contactUserDialog: ContactDialogFragment? = null
    var participantListViewModel: ListViewModel = ListViewModel()
    lateinit var participantAdapter: InteractiveParticipantAndTeamListAdapter
    /**
     * Gets or creates the Koin scope "scope_id" with qualifier "dialog" and observes the
     * DialogViewModel in it; AddParticipantsDialog is handed the same scope id in onCreateView.
     * For each emitted list, users are added as case participants and team entries as case teams.
     * Closing the scope and calling itself again yields a new DialogViewModel for the next add
     * dialog and attaches a fresh observer to it. Example: a list of two users and one team makes
     * two addParticipantToCase calls and one addTeamToCase call.
     */
    internal fun getScopeAndObserve() {
        val openScope: Scope =
            GlobalContext.get().getOrCreateScope("scope_id", named("dialog"))
        val dialogViewModel: DialogViewModel = openScope.get()
        dialogViewModel.selectedParticipants.observe(viewLifecycleOwner) { list ->
            list.forEach {
                if (it is UserEntity) {
                    // The case id is passed as read, so it is null if the case has not been loaded
                    // yet.
                    caseViewModel.addParticipantToCase(it, caseViewModel.caseEntity.value?.id)
                } else if (it is TeamParticipantEntity) {
                    // The team is rebuilt from only the id and name of the selected entry; groups
                    // and permissions are always MANAGER and VIEW_PERMISSION, whatever the entry
                    // held.
                    caseViewModel.addTeamToCase(
                        TeamsEntity(
                            it.teamId,
                            "",
                            it.teamName,
                            groups = arrayOf(Role.MANAGER),
                            permissions = listOf(CasePermission.VIEW_PERMISSION)
                        ), caseViewModel.caseEntity.value?.id
                    )
                }
            }
            openScope.close()
            getScopeAndObserve()
        }
    }

    /**
     * Loads the participant and team list for the current case; the !! throws if the case or its
     * id is not set yet. The adapter callbacks route a click to the contact dialog for a
     * participant, or the team members dialog for a team, and route the two option callbacks to
     * the popup builders. The popup builders' windows become the lambdas' results; this fragment
     * never calls show on them.
     */
    private fun initList() {
        caseViewModel.initCaseParticipantsAndTeamsList(caseViewModel.caseEntity.value?.id!!)
        participantAdapter =
            InteractiveParticipantAndTeamListAdapter(viewLifecycleOwner, { participant ->
                if (participant is ParticipantEntity) {
                    val self: SelfEntity = authViewModel.sessionManager.self!!
                    val currentUserId: Int = self.userEntity().id

                    // A participant with no id always gets the dialog. Otherwise it is skipped
                    // only for oneself: with self id 7, participant 7 opens nothing and
                    // participant 9 opens the contact dialog.
                    if (participant.id == null || currentUserId != participant.id) {
                        showContactDialog(participant.user)
                    }
                } else if (participant is TeamParticipantEntity) {
                    showTeamMembersDialog(participant)
                }
            }, {
                true
            }, {
                openPopUpForParticipantOptions(it.user)
            }, {
                openPopUpForTeamOptions(it)
            }, authViewModel.sessionManager)
        // The list view is configured in one chain: lifecycle owner, empty-list text, list view
        // model, and finally the case's recycler list view model bound to the adapter.
        viewBinding.rvParticipants.setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_participants))
            .setListViewModel(participantListViewModel)
            .setRecyclerListViewModel(
                caseViewModel.caseParticipantAndTeamsRecyclerListViewModel,
                participantAdapter
            )

    }

    /**
     * Asks for confirmation before a direct call; the call view model's callCreatedEvent, observed
     * in setupObservers, then moves to the call activity.
     */
    private fun openCallParticipantDialog(user: UserEntity) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(
            de.gartania.share.base.utility.getString(
                R.string.contact_dialog_title,
                user.getFormattedNameWithoutUsername()
            )
        )
        builder.setMessage(
            de.gartania.share.base.utility.getString(
                R.string.enter_call_dialog_description,
                user.getFormattedNameWithUsername()
            )
        )
        // The call is started before the dialog is dismissed, so dismissing does not cancel it.
        builder.setPositiveButton(R.string.start_direct_call) { dialog, id ->
            callViewModel.startCallWithUser(user)
            dialog.dismiss()
        }

        builder.setNegativeButton(R.string.cancel) { dialog, id ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog?.show()
    }

    /**
     * Builds a focusable, outside-touchable options popup for one participant. Call, plan and
     * message actions are wired only when the session username is known and differs from the
     * participant's username. Otherwise those three rows are hidden, leaving only the remove
     * action.
     */
    private fun openPopUpForParticipantOptions(userEntity: UserEntity): PopupWindow {
        val layoutInflater = LayoutInflater.from(requireContext())
        val popupBinding = PopupParticipantOptionsBinding.inflate(
            layoutInflater, null, false
        )
        popupBinding.sessionManager = authViewModel.sessionManager
        val popupParticipantOptions =
            PopupWindow(
                popupBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
        popupParticipantOptions.apply {
            isOutsideTouchable = true
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.round_rectangle
                )
            )
            elevation = 20f
            animationStyle = android.R.style.Animation_Dialog
        }
        // Example: with no session username, all three actions are hidden, even for other users.
        if(authViewModel.userSession.value?.username != null && userEntity.username !=
            authViewModel.userSession.value?.username){
            popupBinding.startCallOption.setOnClickListener {
                popupParticipantOptions.dismiss()
                openCallParticipantDialog(userEntity)
            }

            popupBinding.planCallOption.setOnClickListener {
                popupParticipantOptions.dismiss()
                callsTimelineViewModel.navigateToCreateCallWithPreselectedParticipant(userEntity)
            }

            popupBinding.sendMessageOption.setOnClickListener {
                popupParticipantOptions.dismiss()
                chatsViewModel.createDirectChat(userEntity)
            }
        }
        else {
            popupBinding.startCallOption.visibility = View.GONE
            popupBinding.planCallOption.visibility = View.GONE
            popupBinding.sendMessageOption.visibility = View.GONE

        }
        // Measuring with 0, 0 (unspecified in both directions) and then fixing the window to the
        // measured size keeps the popup wrapped to its content. This runs after the visibility
        // changes, so hidden rows take no space.
        popupParticipantOptions.contentView.measure(0, 0)
        popupParticipantOptions.width = popupParticipantOptions.contentView.measuredWidth
        popupParticipantOptions.height = popupParticipantOptions.contentView.measuredHeight
        // Remove is always wired; the permission check happens inside openRemoveParticipantDialog,
        // and this popup stays open until that dialog's buttons dismiss it.
        popupBinding.removeParticipantOption.setOnClickListener {
            openRemoveParticipantDialog(userEntity, popupParticipantOptions)
        }

        return popupParticipantOptions
    }

    /**
     * Same popup setup as for participants, but with no visibility filtering in this method; its
     * only wired action is team removal.
     */
    private fun openPopUpForTeamOptions(teamParticipantEntity: TeamParticipantEntity): PopupWindow {
        val layoutInflater = LayoutInflater.from(requireContext())
        val popupBinding = PopupTeamOptionsBinding.inflate(
            layoutInflater, null, false
        )
        popupBinding.sessionManager = authViewModel.sessionManager

        val popupTeamOptions =
            PopupWindow(
                popupBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
        popupTeamOptions.apply {
            isOutsideTouchable = true
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.round_rectangle
                )
            )
            elevation = 20f
            animationStyle = android.R.style.Animation_Dialog
        }
        popupBinding.removeParticipantOption.setOnClickListener {
            openRemoveTeamDialog(teamParticipantEntity, popupTeamOptions)
        }
        popupTeamOptions.contentView.measure(0, 0)
        popupTeamOptions.width = popupTeamOptions.contentView.measuredWidth
        popupTeamOptions.height = popupTeamOptions.contentView.measuredHeight
        return popupTeamOptions
    }

    /**
     * Removal is offered only if the loaded case's myPermissions contains CHANGE_PARTICIPANTS. A
     * missing case or permission list makes the comparison with true false and shows the
     * no-permission toast. On confirm, the participant is deleted, the list is refreshed and the
     * popup is closed; AlertDialog closes itself after a button press.
     */
    private fun openRemoveParticipantDialog(user: UserEntity, popupWindow: PopupWindow) {
        if (caseViewModel.caseEntity.value?.myPermissions?.contains(CasePermission.CHANGE_PARTICIPANTS) == true) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.remove_user_from_case)
            val message =
                String.format(
                    de.gartania.share.base.utility.getString(R.string.do_you_want_to_remove_user_from_case),
                    user.getFormattedNameWithUsername()
                )
            builder.setMessage(message)
            builder.setPositiveButton(R.string.remove_user) { dialog, id ->
                caseViewModel.deleteParticipantFromCase(user.id)
                caseViewModel.caseParticipantAndTeamsRecyclerListViewModel.refresh()
                popupWindow.dismiss()
            }
            builder.setNegativeButton(R.string.cancel) { dialog, id ->
                dialog.dismiss()
                popupWindow.dismiss()
            }
            // Create the AlertDialog object and show it
            val dialog = builder.create()
            dialog.show()
            // getButton returns a button only after show, so the positive button is coloured
            // afterwards.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.abort_subtle_color
                    )
                )
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_permission),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Unlike participant removal, this method itself checks no case permission before offering to
     * remove the team.
     */
    private fun openRemoveTeamDialog(team: TeamParticipantEntity, popupWindow: PopupWindow) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.remove_team_from_case)
        val message =
            String.format(
                de.gartania.share.base.utility.getString(R.string.do_you_want_to_remove_team_from_case),
                team.teamName
            )
        builder.setMessage(message)
        builder.setPositiveButton(R.string.remove_team) { dialog, id ->
            caseViewModel.deleteTeamFromCase(team.teamId)
            caseViewModel.caseParticipantAndTeamsRecyclerListViewModel.refresh()
            popupWindow.dismiss()

        }
        builder.setNegativeButton(R.string.cancel) { dialog, id ->
            dialog.dismiss()
            popupWindow.dismiss()
        }
        // Create the AlertDialog object and show it
        val dialog = builder.create()

        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.abort_subtle_color
                )
            )
    }

    /**
     * Registers every observer against the view lifecycle, so they stop when the view is
     * destroyed. Navigation events use the activity's navigation_fragment controller rather than
     * this fragment's own.
     */
    private fun setupObservers() {
        contactViewModel.showContactDialogEvent.observe(viewLifecycleOwner, EventObserver { user ->
            // To prevent the open of Contact Dialog if the user itself tries to open the Dialog
            val self: SelfEntity = authViewModel.sessionManager.self!!
            // The self check is repeated here because showContactDialogEvent lives in a view model
            // shared with other fragments, which can raise it too.
            if (self.userEntity().id != user.id) {
                val bundle = Bundle()
                bundle.putSerializable("user", user)
                bundle.putString(
                    "description", contactViewModel.contactDialogDescription
                )
                // A new dialog replaces the reference each time, so only the latest one can be
                // closed by callCreatedEvent.
                contactUserDialog = ContactDialogFragment()
                contactUserDialog?.arguments = bundle
                contactUserDialog?.show(parentFragmentManager, "ContactDialogFragment")
            }
        })
        // Any case update reloads the participant and team list, so changes made elsewhere to the
        // case show up here.
        caseViewModel.updatedCaseEvent.observe(viewLifecycleOwner) {
            caseViewModel.caseParticipantAndTeamsRecyclerListViewModel.refresh()
        }
        callsTimelineViewModel.navigateToCreateCallEvent.observe(
            viewLifecycleOwner,
            EventObserver { preselectedCall ->
                Navigation.findNavController(
                    requireActivity(),
                    R.id.navigation_fragment
                )
                    .navigate(MobileNavigationDirections.actionGlobalCreateCallFragment(preselectedCall))
            })
        chatsViewModel.navigateToChatGroupEvent.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(
                requireActivity(),
                R.id.navigation_fragment
            ).navigate(MobileNavigationDirections.actionGlobalChatFragment(it.id))
        })
        callViewModel.callCreatedEvent.observe(viewLifecycleOwner, EventObserver { call ->
            // close ContactDialog
            contactUserDialog?.dismiss()
            // A call without an id triggers no navigation; the id is narrowed with toInt, and the
            // cast fails if the host activity is not MainActivity.
            call.id?.let {
                (activity as MainActivity).navigateToCallActivity(it.toInt())
            }
        })
    }

    /**
     * The dialog is not opened directly. It is raised as an event on the contact view model and
     * shown by the observer in setupObservers, after the self check.
     */
    private fun showContactDialog(user: UserEntity) {
        contactViewModel.showContactDialog(user)
    }

    /**
     * Shown in this fragment's child manager, with the team passed as the serializable
     * "teamEntity" argument.
     */
    private fun showTeamMembersDialog(team: TeamParticipantEntity) {
        val bundle = Bundle()
        bundle.putSerializable("teamEntity", team)
        val teamMembersDialog = TeamMembersDialog()
        teamMembersDialog.arguments = bundle
        teamMembersDialog.show(childFragmentManager, "dialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCaseParticipantBinding.inflate(inflater, container, false)
        // The add dialog opens only once a case id is known. Its "scope_id" argument matches the
        // scope name used in getScopeAndObserve, which collects the selection.
        viewBinding.floatingActionButton.setOnClickListener {
            caseViewModel.caseEntity.value?.id?.let {
                val args = Bundle()
                args.putInt("objectId", it)
                args.putString("scope_id", "scope_id")
                val addParticipantsDialog = AddParticipantsDialog()
                addParticipantsDialog.arguments = args
                addParticipantsDialog.show(childFragmentManager, "addParticipants")
            }
        }
        setupObservers()
        getScopeAndObserve()
        // Team websocket listeners are added only if the case id is already known when the view is
        // created.
        caseViewModel.caseEntity.value?.id?.let { caseViewModel.addWebSocketListenersForTeams(it) }
        return viewBinding.root
    }

    /**
     * The list is built here rather than in onCreateView; initList needs the case id to be loaded.
     */
    override fun onInitListViews() {
        super.onInitListViews()
        initList()
    }

    /**
     * Reloads the participant and team list from the case view model without rebuilding the
     * adapter.
     */
    override fun onUpdateListViews() {
        super.onUpdateListViews()
        caseViewModel.caseParticipantAndTeamsRecyclerListViewModel.refresh()
    }
}
