/*
 * Shows a product's participants and teams in a searchable list and lets the user act on each
 * entry. onCreateView binds the layout to a ProductsViewModel shared across the product navigation
 * graph, then builds the list adapter and subscribes to view model events. Tapping a user asks
 * ContactViewModel to raise a contact dialog event, which this fragment observes and answers by
 * showing ContactDialogFragment. The adapter's option callbacks build popup windows whose actions
 * either call chat or call view models, whose events then navigate or start a call activity, or
 * edit the product's associated users or teams and refresh the list.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.InteractiveParticipantAndTeamListAdapter
import de.gartania.share.mobile.databinding.FragmentProductParticipantBinding
import de.gartania.share.mobile.databinding.PopupParticipantOptionsBinding
import de.gartania.share.mobile.databinding.PopupTeamOptionsBinding
import de.gartania.share.mobile.utils.ContactDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProductParticipantsFragment: BaseFragment() {
    private lateinit var viewDataBinding: FragmentProductParticipantBinding

    // scoped to the product navigation graph
    private val productsViewModel: ProductsViewModel by lazy { getViewModel<ProductsViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.findNavController().getBackStackEntry(R.id.product_navigation_graph) }) }
    // scoped to the current main content fragment
    private val contactViewModel: ContactViewModel by lazy { getViewModel<ContactViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!! }) }
    /**
     * Injected rather than scoped to a navigation owner; it supplies the session manager and the
     * logged-in user used in every self check below.
     */
    val authViewModel: AuthViewModel by inject()
    /**
     * Like contactViewModel, this is obtained lazily from the current primary navigation fragment,
     * so its events are shared with that fragment; the !! calls throw if no such fragment exists
     * at first access.
     */
    private val callsTimelineViewModel: CallsTimelineViewModel by lazy { getViewModel<CallsTimelineViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!! }) }
    private val chatsViewModel: ChatsViewModel by lazy { getViewModel<ChatsViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!! }) }
    private val callViewModel: CallActivityViewModel by lazy { getViewModel<CallActivityViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!! }) }

    /**
     * A fresh instance per fragment, handed to rvParticipants in initList alongside the
     * participant list.
     */
    var participantListViewModel = ListViewModel()
    /**
     * Assigned in initList, which runs from onCreateView.
     */
    lateinit var participantAdapter: InteractiveParticipantAndTeamListAdapter

    /**
     * Kept so the callCreatedEvent observer can close the contact dialog once a call exists.
     */
    private var contactUserDialog: ContactDialogFragment? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Exposes productsViewModel to the layout's binding expressions.
        viewDataBinding = FragmentProductParticipantBinding.inflate(inflater, container, false).apply {
            productsViewModel = this@ProductParticipantsFragment.productsViewModel
        }

        // ivSearch doubles as a clear button; its icon is switched in the
        // productParticipantSearchWord observer, not here.
        viewDataBinding.ivSearch.setOnClickListener {
            viewDataBinding.etSearch.setText("")
        }

        initList()
        observeLiveData()

        return viewDataBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData used in the layout bindings would not update the
        // views.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun initList() {
        // Requires the product entity to be loaded already; the !! throws if it or its id is null.
        productsViewModel.initProductParticipantsAndTeamsList(productsViewModel.productEntity.value?.id!!)
        participantAdapter = InteractiveParticipantAndTeamListAdapter(
                viewLifecycleOwner,
                { participant ->
                    when (participant) {
                        is ParticipantEntity -> {
                            val currentLoggedInUserId = authViewModel.sessionManager.self!!.userEntity().id
                            val clickedUserId = participant.id
                            // A null id still opens the dialog; only an id equal to the logged-in
                            // user's id suppresses it.
                            if (clickedUserId == null || currentLoggedInUserId != clickedUserId) {
                                showContactDialog(participant.user)
                            }
                        }
                        is TeamParticipantEntity -> {
                            // Teams open a member list instead of the contact dialog.
                            showTeamMembersDialog(participant)
                        }
                    }
                },
                { true },
                { openPopUpForParticipantOptions(it.user) },
                { openPopUpForTeamOptions(it) },
                authViewModel.sessionManager
        )
        // The recycler view shows productParticipantsAndTeamsList, falling back to the
        // no_participants text when it is empty.
        viewDataBinding.rvParticipants.setLifecycleOwner(viewLifecycleOwner).setNoListText(getString(R.string.no_participants)).setListViewModel(participantListViewModel).setRecyclerListViewModel(productsViewModel.productParticipantsAndTeamsList, participantAdapter)
    }

    private fun observeLiveData() {
        // The same self check is repeated here because any fragment sharing contactViewModel can
        // raise this event, not only this list.
        contactViewModel.showContactDialogEvent.observe(viewLifecycleOwner, EventObserver { clickedUser ->
            val currentLoggedInUserId = authViewModel.sessionManager.self!!.userEntity().id
            val clickedUserId = clickedUser.id
            if (currentLoggedInUserId != clickedUserId) {
                val bundle = Bundle()
                // ContactDialogFragment reads its user and description from the "user" and
                // "description" argument keys.
                bundle.putSerializable("user", clickedUser)
                bundle.putString("description", contactViewModel?.contactDialogDescription)
                contactUserDialog = ContactDialogFragment()
                contactUserDialog?.arguments = bundle
                contactUserDialog?.show(parentFragmentManager, "ContactDialogFragment")
            }
        })

        productsViewModel.productParticipantSearchWord.observe(viewLifecycleOwner, Observer {
            // Every change of the search word is forwarded as the list query; for example, typing
            // "an" shows ic_cancel, and clearing back to "" restores ic_search.
            productsViewModel.updateProductParticipantsSearchQuery(it)
            if (it.isEmpty()) {
                viewDataBinding.ivSearch.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivSearch.setImageResource(R.drawable.ic_cancel)
            }
        })

        productsViewModel?.updatedProductEvent?.observe(viewLifecycleOwner, Observer {
            // Any product update, including the removals below, reloads the participant and team
            // list.
            productsViewModel.productParticipantsAndTeamsList.refresh()
        })

        // Navigation goes through the activity's main nav controller, since this fragment sits
        // inside the product graph.
        callsTimelineViewModel.navigateToCreateCallEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().findNavController(R.id.navigation_fragment)
                    .navigate(MobileNavigationDirections.actionGlobalCreateCallFragment(it))
        })
        chatsViewModel?.navigateToChatGroupEvent?.observe(viewLifecycleOwner, EventObserver {
            requireActivity().findNavController(R.id.navigation_fragment)
                    .navigate(MobileNavigationDirections.actionGlobalChatFragment(it.id))
        })

        // A created call first closes any open contact dialog, then opens the call activity with
        // the id narrowed to Int; a null id does nothing.
        callViewModel.callCreatedEvent?.observe(viewLifecycleOwner, EventObserver { call ->
            contactUserDialog?.dismiss()
            call.id?.let {
                (activity as MainActivity).navigateToCallActivity(it.toInt())
            }
        })
    }

    /**
     * Confirmation step before a direct call; startCallWithUser's result comes back through
     * callCreatedEvent, observed in observeLiveData.
     */
    private fun openCallParticipantDialog(user: UserEntity){
        val builder = AlertDialog.Builder(requireContext())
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

        builder.setPositiveButton(R.string.start_direct_call) { dialog, _ ->
            callViewModel?.startCallWithUser(user)
            dialog.dismiss()
        }

        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog: Dialog? = builder.create()
        dialog?.show()
    }

    /**
     * Builds and returns the options popup without showing it. Message, call and plan actions are
     * offered only when the session has a username that differs from the participant's.
     */
    private fun openPopUpForParticipantOptions(participant: UserEntity): PopupWindow {

        val inflater = LayoutInflater.from(requireContext())
        val popupView = PopupParticipantOptionsBinding.inflate(inflater,null,false)


        popupView.sessionManager = authViewModel.sessionManager

        // Creating the PopupWindow
        val popupWindow = PopupWindow(popupView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.round_rectangle))
        popupWindow.elevation = 20.0f
        popupWindow.animationStyle = android.R.style.Animation_Dialog

        if (authViewModel.userSession.value?.username != null && participant.username != authViewModel.userSession.value?.username) {
            // Only INTERNAL users may start a direct chat; for others the message option is
            // hidden.
            if (authViewModel.userSession.value?.userType == UserEntity.UserType.INTERNAL) {
                popupView.sendMessageOption.setOnClickListener {
                    popupWindow.dismiss()
                    chatsViewModel?.createDirectChat(participant)
                }
            } else {
                popupView.sendMessageOption.visibility = View.GONE

            }

            // Clicks on more option for participant
            popupView.startCallOption.setOnClickListener {
                popupWindow.dismiss()
                openCallParticipantDialog(participant)
            }
            popupView.planCallOption.setOnClickListener {
                popupWindow.dismiss()
                callsTimelineViewModel.navigateToCreateCallWithPreselectedParticipant(participant)
            }

        } else {
            // For the logged-in user or an unknown session, all three actions are hidden and only
            // removal stays.
            popupView.startCallOption.visibility = View.GONE
            popupView.planCallOption.visibility = View.GONE
            popupView.sendMessageOption.visibility = View.GONE
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the popup takes its content's natural size;
        // it runs after hiding options so GONE rows add no height.
        popupView.root.measure(0, 0)
        popupWindow.width = popupView.root.measuredWidth
        popupWindow.height = popupView.root.measuredHeight

        // click listener for remove participant from product
        popupView.removeParticipantOption.setOnClickListener {
            openRemoveParticipantDialog(participant ,popupWindow)
        }
        // return PopUp Window
        return popupWindow
    }
    /**
     * Team popups offer only removal, sized the same way as the participant popup.
     */
    private fun openPopUpForTeamOptions(teamParticipant: TeamParticipantEntity): PopupWindow {

        val inflater = LayoutInflater.from(requireContext())
        val popupView = PopupTeamOptionsBinding.inflate(inflater,null,false)

        popupView.sessionManager = authViewModel.sessionManager
        // Creating the PopupWindow
        val popupWindow = PopupWindow(popupView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.round_rectangle))
        popupWindow.elevation = 20.0f
        popupWindow.animationStyle = android.R.style.Animation_Dialog


        // click listener for remove team from product
        popupView.removeParticipantOption.setOnClickListener {
            openRemoveTeamDialog(teamParticipant ,popupWindow)
        }
        popupView.root.measure(0, 0)
        popupWindow.width = popupView.root.measuredWidth
        popupWindow.height = popupView.root.measuredHeight

        // return PopUp Window
        return popupWindow
    }

    /**
     * On confirm, the product's associatedUsers is filtered by userId; for example, users 5, 7 and
     * 9 with participant 7 leave 5 and 9. The filtered array is written back onto the cached
     * entity before updateProduct. A null associatedUsers stays null, and a missing product leaves
     * everything, including the popup, unchanged.
     */
    private fun openRemoveParticipantDialog(participant: UserEntity, popupWindow: PopupWindow){
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.remove_user_from_case)
        builder.setMessage(String.format(de.gartania.share.base.utility.getString(R.string.do_you_want_to_remove_user_from_case), participant.getFormattedNameWithUsername()))
        builder.setPositiveButton(R.string.remove_user) { _, _ ->
            productsViewModel.productEntity.value?.let { product ->
                product.associatedUsers = product.associatedUsers?.filter { it.userId != participant.id }?.toTypedArray()
                productsViewModel.updateProduct(product)
                productsViewModel.productParticipantsAndTeamsList.refresh()
                popupWindow.dismiss()
            }
        }
        builder.setNegativeButton(R.string.cancel) { dlg, _ ->
            dlg.dismiss()
            popupWindow.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // getButton returns the button only after show(), so the color is applied last.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.abort_subtle_color))
    }

    /**
     * Same flow as participant removal, but filters associatedTeams by teamId.
     */
    private fun openRemoveTeamDialog(teamParticipant: TeamParticipantEntity, popupWindow: PopupWindow){
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.remove_team_from_case)
        builder.setMessage(String.format(de.gartania.share.base.utility.getString(R.string.do_you_want_to_remove_team_from_case), teamParticipant.teamName))
        builder.setPositiveButton(R.string.remove_team) { _, _ ->
            productsViewModel.productEntity.value?.let { product ->
                product.associatedTeams = product.associatedTeams?.filter { it.teamId != teamParticipant.teamId }?.toTypedArray()
                productsViewModel.updateProduct(product)
                productsViewModel.productParticipantsAndTeamsList.refresh()
                popupWindow.dismiss()
            }
        }
        builder.setNegativeButton(R.string.cancel) { dlg, _ ->
            dlg.dismiss()
            popupWindow.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.abort_subtle_color))
    }

    private fun showContactDialog(user: UserEntity) {
        // The dialog is not shown directly; it appears when the showContactDialogEvent observer
        // fires.
        contactViewModel.showContactDialog(user)
    }

    private fun showTeamMembersDialog(teamParticipant: TeamParticipantEntity) {
        val bundle = Bundle()
        bundle.putSerializable("teamEntity", teamParticipant)
        // The product argument is null when productEntity holds no value.
        bundle.putSerializable("productEntity", productsViewModel.productEntity.value)

        val getTeamMembers = TeamMembersDialog { clickedMember ->
            //handle the member click
            val currentLoggedInUserId: Int? = authViewModel.sessionManager.self?.userEntity()?.id
            // A member click starts the call confirmation for anyone except the logged-in user. A
            // member with a null user is ignored.
            val clickedUser = clickedMember.user
            if (clickedUser != null && currentLoggedInUserId != clickedUser.id) {
                openCallParticipantDialog(clickedUser)
            }
        }
        getTeamMembers.arguments = bundle
        // Shown on childFragmentManager, unlike the contact dialog, which uses
        // parentFragmentManager.
        getTeamMembers.show(childFragmentManager, "dialog")
    }
}
