/*
 * Hosts the call timeline as three pager tabs (future, active and past calls) and turns one-shot
 * events from CallsTimelineViewModel into clipboard copies, toasts, dialogs and navigation.
 * onCreateView builds the binding and pager, registers every observer and starts the dialog-scope
 * observation; onViewCreated then moves the pager to the active tab. When a call should be
 * attached to a case, a three-button dialog opens either an existing-case picker or a
 * case-creation dialog. The case chosen there comes back through a DialogViewModel held in the
 * Koin scope "scope_id", and the fragment hands it to the timeline view model. A separate
 * active-calls view model keeps the active tab's badge count current.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericPagerAdapter
import de.gartania.share.mobile.databinding.FragmentCallsTimelineBinding
import de.gartania.share.mobile.utils.mainNavController
import de.gartania.share.mobile.utils.showInFullscreen
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class CallsTimelineFragment : BaseFragment() {
    /**
     * Both lateinit fields are assigned in onCreateView, so any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var genericPagerAdapter: GenericPagerAdapter
    private lateinit var viewDataBinding: FragmentCallsTimelineBinding

    /**
     * Scoped to the activity, so it is shared with everything else in the same activity.
     */
    private val menuViewModel: MobileMenuViewModel by lazy {
        requireActivity().getViewModel<MobileMenuViewModel>()
    }

    private val timelineViewModel: CallsTimelineViewModel by lazy {
        // The view model belongs to the current primary fragment of the navigation host, not to
        // this fragment. Either !! throws if the host is missing or has no primary fragment. Being
        // lazy, this lookup first runs at the binding assignment in onCreateView.
        val childFragmentManager =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager
        childFragmentManager.primaryNavigationFragment!!.getViewModel<CallsTimelineViewModel>()
    }

    private val callsManagerViewModel: ActiveCallsManagerViewModel by inject()

    /**
     * Observes the case chosen in a dialog through the shared Koin scope "scope_id".
     * After each assignment the scope is closed and observed again with a fresh scope.
     */
    private fun getScopeAndObserve() {
        // The dialogs get the same "scope_id" string as an argument, which matches this scope id.
        val dialogScope = getKoin().getOrCreateScope("scope_id", named("dialog"))
        dialogScope.get<DialogViewModel>()
            .caseToAssign.observe(viewLifecycleOwner, EventObserver { (caseToAttach, assignCall) ->
                timelineViewModel.assignCallToCase(assignCall, caseToAttach)
                // Closing before the recursive call makes getOrCreateScope build a new scope. The
                // next dialog then gets a new DialogViewModel and a new observer instead of the
                // one that has just been handled.
                dialogScope.close()
                getScopeAndObserve()
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentCallsTimelineBinding.inflate(inflater, container, false)
        // Lets LiveData bindings in the layout follow the view lifecycle and update automatically.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.timelineViewModel = timelineViewModel

        genericPagerAdapter = GenericPagerAdapter(this)
        // Adding order sets the tab positions: 0 future, 1 active, 2 past. The TabLayoutMediator
        // titles and setCurrentItem(1) below depend on this order.
        genericPagerAdapter.addFragment(FutureCallsTimelineFragment())
        genericPagerAdapter.addFragment(ActiveCallsTimelineFragment())
        genericPagerAdapter.addFragment(PastCallsTimelineFragment())
        viewDataBinding.vpTimeline.adapter = genericPagerAdapter

        viewDataBinding.floatingActionButton.setOnClickListener {
            // Opens the create-call screen with no argument; the editCall observer reuses the same
            // action with a call.
            mainNavController().navigate(CallsTimelineFragmentDirections.actionCallsTimelineFragmentToCreateCallFragment())
        }

        setupObservers()
        (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.timeline)
        getScopeAndObserve()
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the active-call state is checked again whenever the user comes
        // back to the timeline.
        timelineViewModel.checkForActiveCall()
        menuViewModel.setMenuVisible(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting runs the switch after the current setup pass has finished. It selects index 1,
        // the active-calls tab, with a smooth scroll.
        viewDataBinding.vpTimeline.post { viewDataBinding.vpTimeline.setCurrentItem(1, true) }
    }

    fun setupObservers() {
        // Passes the fragment's lifecycle, not the view's, to the timeline view model as an
        // observer.
        lifecycle.addObserver(timelineViewModel)
        timelineViewModel.copyInviteLink.observe(viewLifecycleOwner, EventObserver {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "invitationLink" is only the clip label; the copied text is the link carried by the
            // event.
            val clip = ClipData.newPlainText("invitationLink", it)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getString(R.string.invite_link_copied),
                Toast.LENGTH_LONG
            ).apply { setPosition(this, requireContext(), true) }.show()
        })

        // Each attach request offers three buttons: pick an existing case, create a new case, or
        // cancel.
        timelineViewModel.attachToCase.observe(viewLifecycleOwner, EventObserver { call ->
            val dialog =
                AlertDialog.Builder(requireContext()).apply {
                    setCancelable(true)
                    setTitle(getString(R.string.assign_call_to_case))
                    setMessage(getString(R.string.question_assigning_call_to_case))
                    setPositiveButton(getString(R.string.choose_existing_case)) { dialog, _ ->
                        dialog.cancel()
                        val assignDialog = AssignCallToExistingCaseDialog()
                        // A call without an id is passed as call_id -1.
                        assignDialog.arguments = bundleOf(
                            "scope_id" to "scope_id",
                            "call_id" to (call.id ?: -1)
                        )
                        // The existing-case dialog is a child of this fragment, while the
                        // create-case dialog below uses parentFragmentManager.
                        assignDialog.show(childFragmentManager, "dialog")
                    }
                    setNegativeButton(getString(R.string.create_new_case)) { dialog, _ ->
                        dialog.cancel()
                        // Turns the call's participants into preselected case members. A
                        // participant with a null userId or user makes !! throw a
                        // NullPointerException.
                        var preselected = call.participants.mapNotNull {
                            val participant = ParticipantEntity(
                                userId = it.userId!!,
                                user = it.user!!
                            )
                            // INTERNAL users get MANAGER and EXTERNAL users get VIEWER; any other
                            // user type returns null, and mapNotNull drops it. For example, one
                            // internal user, one external user and one of another type give a list
                            // of two.
                            when (participant.user.userType == UserEntity.UserType.INTERNAL) {
                                true -> {
                                    participant.groups = arrayOf(Role.MANAGER)
                                    return@mapNotNull participant
                                }
                                false -> when (participant.user.userType == UserEntity.UserType.EXTERNAL) {
                                    true -> {
                                        participant.groups = arrayOf(Role.VIEWER)
                                        return@mapNotNull participant
                                    }
                                    false -> return@mapNotNull null
                                }
                            }
                        }.toCollection(ArrayList())
                        val dialog: CreateCaseDialog = CreateCaseDialog()
                        dialog.arguments = bundleOf(
                            "scope_id" to "scope_id",
                            "call_id" to (call.id ?: -1),
                            "preselected" to preselected
                        )
                        // The fragment tag is the localized "create case" string.
                        dialog.show(parentFragmentManager, requireContext().getString(R.string.create_case))
                    }
                    setNeutralButton(getString(R.string.cancel)) { dialogInterface, _ ->
                        dialogInterface.cancel()
                    }
                }.create()
            dialog.showInFullscreen(requireContext())
        })
        // After a successful attach, a short toast is shown and the app goes to the detail screen
        // for the case whose id comes with the event.
        timelineViewModel.onAttachToCaseSuccess.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.case_attached_to_call),
                Toast.LENGTH_SHORT
            ).apply { setPosition(this, requireContext()) }.show()
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(MobileNavigationDirections.actionGlobalCaseDetail(it.id))
        })
        // The error is turned into localized text before it is shown.
        timelineViewModel.onAttachToCaseError.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(
                requireContext(),
                it.userReadableMessage(requireContext()),
                Toast.LENGTH_SHORT
            ).apply {
                setPosition(
                    this,
                    requireContext(),
                    true
                )
            }.show()
        })
        // Editing reuses the create-call screen, with the event's value passed as its argument.
        timelineViewModel.editCall.observe(viewLifecycleOwner, EventObserver {
            mainNavController().navigate(
                CallsTimelineFragmentDirections.actionCallsTimelineFragmentToCreateCallFragment(it)
            )
        })
        // Every emission builds and attaches a new TabLayoutMediator, which regenerates the tabs
        // so the badge shows the current list. For example, three active calls show badge 3, while
        // null or an empty list removes the badge.
        callsManagerViewModel.activeCalls.observe(
            viewLifecycleOwner
        ) { activeCalls: List<CallEntity>? ->
            TabLayoutMediator(
                viewDataBinding.tabLayout,
                viewDataBinding.vpTimeline
            ) { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    0 -> tab.text = getString(R.string.future_calls)
                    1 -> {
                        tab.text = getString(R.string.active_calls)
                        if (activeCalls.isNullOrEmpty()) {
                            tab.removeBadge()
                        } else {
                            // Clears any earlier number on the badge before the new count is set.
                            tab.orCreateBadge.clearNumber()
                            tab.badge?.number = activeCalls.size
                        }
                    }
                    2 -> tab.text = getString(R.string.past_calls)
                }
            }.attach()
        }
        timelineViewModel.navigateToCaseEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(MobileNavigationDirections.actionGlobalCaseDetail(it))
        })
        // Uses a plain observer with peekContent instead of EventObserver, and skips null values.
        // The toast uses activity, which is nullable, rather than requireContext().
        timelineViewModel.errorEvent.observe(viewLifecycleOwner) {
            it?.also { message ->
                Toast.makeText(activity, message.peekContent(), Toast.LENGTH_SHORT).show()
            }
        }

    }
}
