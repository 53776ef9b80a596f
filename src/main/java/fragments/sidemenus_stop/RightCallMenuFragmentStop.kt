/*
 * Shows the call's participants in a side menu, as a compact list while the menu is closed and as
 * a paged grid while it is open. The layout binding receives the activity's view models, the view
 * model of the fragment currently shown in the call navigation host, and the shared call logic.
 * onCreateView builds the binding and sizes the menu. onViewCreated fills both peer views from the
 * current participant list, leaving out the signed-in user, and wires the buttons. Flows and
 * LiveData events then add, remove and refresh peers, and leaving the call releases the renderers
 * of both views.
 */
package fragments.sidemenus_stop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import de.gartania.share.base.R
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.databinding.RightCallMenuFragmentStopBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RightCallMenuFragmentStop : BaseFragment() {
    private lateinit var viewDataBinding: RightCallMenuFragmentStopBinding
    /**
     * Resolved lazily because requireActivity only works once the fragment is attached. The cast
     * throws ClassCastException if the host is not a CallActivity.
     */
    private val callActivityViewModel: CallActivityViewModel by lazy {
        (requireActivity() as CallActivity).getViewModel<CallActivityViewModel>()
    }

    /**
     * Scoped to whichever fragment is the primary navigation fragment inside
     * call_navigation_fragment. Either !! throws if that container or its primary fragment is
     * absent at first access, which happens in onCreateView.
     */
    private val callFragmentViewModel: CallFragmentViewModel by lazy {
        val owner = requireActivity().supportFragmentManager
            .findFragmentById(de.gartania.share.mobile.R.id.call_navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        owner.getViewModel<CallFragmentViewModel>()
    }

    private val menuViewModelRight: MenuViewModelRight by lazy {
        (requireActivity() as CallActivity).getViewModel<MenuViewModelRight>()
    }

    private val authViewModel: AuthViewModel by inject()
    private val callModelProvider: CallModelProvider by inject()
    private val sessionManager: SessionManager by inject()

    /**
     * The filter compares each peerId against the session user's id as a string.
     * userSession.value!! throws if no session value is set when this runs.
     */
    private fun addGridPeers() {
        // Add all CallParticipants to the GridView; Don't show SelfEntity
        for (participant in callModelProvider.instance.callParticipantList.filter { it.peerId != authViewModel.userSession.value!!.id.toString() }) {
            viewDataBinding.peerGridView.addPeer(participant)
        }
    }

    private fun addListPeers() {
        // Add all CallParticipants to the ListView; Don't show SelfEntity
        for (participant in callModelProvider.instance.callParticipantList.filter { it.peerId != authViewModel.userSession.value!!.id.toString() }) {
            // Uses the same filter as addGridPeers, so the list and the grid start from the same
            // set of peers.
            viewDataBinding.peerListView.addPeer(participant)
        }
    }

    private fun observeRightSideOpened() {
        // Bound to the view lifecycle, so it stops when the view is destroyed. Open shows the big
        // container, and closed shows the small one.
        menuViewModelRight.rightSideOpened.observe(viewLifecycleOwner) { rightOpened ->
            if (rightOpened) {
                viewDataBinding.containerSmallPeers.visibility = View.GONE
                viewDataBinding.containerBigPeers.visibility = View.VISIBLE
            } else {
                viewDataBinding.containerSmallPeers.visibility = View.VISIBLE
                viewDataBinding.containerBigPeers.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = RightCallMenuFragmentStopBinding.inflate(inflater, container, false).also {
            it.menuViewModel = menuViewModelRight
        }

        // Registers this fragment to take part in options menu callbacks.
        setHasOptionsMenu(true)

        viewDataBinding.authViewModel = authViewModel
        viewDataBinding.callActivityViewModel = callActivityViewModel
        viewDataBinding.callFragmentViewModel = callFragmentViewModel
        viewDataBinding.callLogic = callModelProvider.instance
        // The grid view gets the call logic directly, alongside the binding's own callLogic
        // variable, and both use the same instance.
        viewDataBinding.peerGridView.callLogic = callModelProvider.instance

        // Without a lifecycle owner, LiveData used in the layout expressions would not update the
        // views.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // load menu button texts
        menuViewModelRight.rightMenuButtonTextOpen.value = getString(R.string.show_users)
        menuViewModelRight.rightMenuButtonTextClose.value = getString(R.string.hide_users)

        // A null selfEntity or userEntity makes this false, so setMenuSize gets 340 instead of the
        // 500 used for internal users.
        val isInternalUser = sessionManager.selfEntity?.userEntity()?.userType == UserEntity.UserType.INTERNAL
        menuViewModelRight.setMenuSize(
            requireContext(),
            100,
            if (isInternalUser) 500 else 340
        )
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.callActivityViewModel = callActivityViewModel
        viewDataBinding.callFragmentViewModel = callFragmentViewModel

        // Current participants are added first, and only afterwards does setupObservers start
        // listening for later changes.
        addListPeers()
        addGridPeers()

        observeRightSideOpened()

        setupObservers()

        // The icon and the button for each direction call the same paging method on the grid.
        viewDataBinding.ivPageDown.setOnClickListener {
            viewDataBinding.peerGridView.nextPage()
        }

        viewDataBinding.btnRightMenuPageDown.setOnClickListener {
            viewDataBinding.peerGridView.nextPage()
        }

        viewDataBinding.ivPageUp.setOnClickListener {
            viewDataBinding.peerGridView.previousPage()
        }

        viewDataBinding.btnRightMenuPageUp.setOnClickListener {
            viewDataBinding.peerGridView.previousPage()
        }

        // The small waiting-room button only toggles the guest list and leaves the menu state
        // unchanged.
        viewDataBinding.btnRightMenuWaitingRoomSmall.setOnClickListener {
            callFragmentViewModel.toggleGuestListView()
        }

        viewDataBinding.btnRightMenuChat.setOnClickListener {
            callFragmentViewModel.navigateToChatInPIP()
        }

        viewDataBinding.btnRightMenuWaitingRoomBig.setOnClickListener {
            callFragmentViewModel.toggleGuestListView()
            // Clicking the activity's menu button runs that button's own listener, so this toggles
            // the menu rather than setting it to closed directly.
            requireActivity().findViewById<ImageButton>(de.gartania.share.mobile.R.id.right_menu_button).performClick() // Close menu
        }

        viewDataBinding.peerListView.setOpenMenuCallback {
            // Goes through the same toggle button, so this callback opens the menu only when it is
            // currently closed.
            requireActivity().findViewById<ImageButton>(de.gartania.share.mobile.R.id.right_menu_button).performClick() // Open menu
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must be called between onCreateView and the view's
     * destruction, or that access throws.
     */
    fun setupObservers() {
        // Handle generating and copy link to clipboard
        callFragmentViewModel.copyInviteLink.observe(viewLifecycleOwner, EventObserver {
            val clipboard: ClipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData =
                ClipData.newPlainText("invitationLink", it)
            clipboard.setPrimaryClip(clip)

            val toastMessage = getString(R.string.invite_link_copied)
            val toast = Toast.makeText(
                requireContext(),
                toastMessage,
                Toast.LENGTH_LONG
            )
            setPosition(toast, requireContext())
            toast.show()
        })

        // Notify the grid view on open/close of right menu
        menuViewModelRight.rightSideOpened.observe(viewLifecycleOwner) { rightMenuOpen ->
            if (rightMenuOpen) {
                // A second observer on the same LiveData as observeRightSideOpened. It tells the
                // grid about open and close so the grid can adapt, while the other observer swaps
                // the containers.
                viewDataBinding.peerGridView.onGridMenuOpened()
            } else {
                viewDataBinding.peerGridView.onGridMenuClosed()
            }
        }

        // Add PeerViews when a PublishViewModel is added
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            // The collection is cancelled when the view lifecycle is destroyed, and it runs on
            // Main because it touches views. A null publisher is skipped.
            callModelProvider.instance.publisherAddedEvent.collect {
                    it?.let { publisher ->
                        viewDataBinding.peerListView.addPeer(publisher)
                        viewDataBinding.peerGridView.addPeer(publisher)
                    }
                }
        }

        // Add PeerViews when a CallParticipant is added
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            callModelProvider.instance.peerAddedEvent.collect {
                    // Each added participant goes into both views so they stay in step.
                    viewDataBinding.peerListView.addPeer(it)
                    viewDataBinding.peerGridView.addPeer(it)
                }
        }

        // Remove PeerViews if a CallParticipant was removed
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            callModelProvider.instance.peerRemovedEvent.collect {
                    // Removal is mirrored in both views so that neither keeps a stale tile.
                    viewDataBinding.peerListView.removePeer(it)
                    viewDataBinding.peerGridView.removePeer(it)
                }
        }

        // Handle when any PublisherViewModel/ParticipantViewModel changes its state
        callModelProvider.instance.callParticipantsStateChanged.observe(
            viewLifecycleOwner,
            EventObserver {
                // Both views are told to refresh, and what they redraw is decided inside each
                // view.
                viewDataBinding.peerListView.onParticipantsStateChanged()
                viewDataBinding.peerGridView.onParticipantsStateChanged()
            }
        )

        // Release the renderers when leaving the call
        callActivityViewModel.leaveCallEvent.observe(viewLifecycleOwner) {
            // Both peer views release their renderers when the activity's leave-call event fires.
            viewDataBinding.peerGridView.releaseRenderers()
            viewDataBinding.peerListView.releaseRenderers()
        }
    }
}
