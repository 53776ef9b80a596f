/*
 * Shows the calls of the current case as a list of rows, using a case view model shared across the
 * case navigation graph, and reacts to events from a timeline view model to edit a call, copy an
 * invite link or open a call. onCreateView inflates the binding, registers the observers and wires
 * the add button. onResume asks the case view model to reload calls, which feeds the calls
 * observer. Each row gets the timeline view model, so actions taken in a row come back through its
 * events.
 */
package de.gartania.share.mobile.fragments.content

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CallPlannedState
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.CaseCallItemBinding
import de.gartania.share.mobile.databinding.FragmentCaseCallsBinding
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import de.gartania.share.mobile.utils.mainNavController
import de.gartania.share.mobile.utils.navGraphViewModelProvider

class CaseCallsFragment : BaseFragment() {
    lateinit var viewBinding: FragmentCaseCallsBinding

    // Scoped to the fragment currently shown in the main navigation host
    private val timelineViewModel: CallsTimelineViewModel by mainContentViewModelProvider<CallsTimelineViewModel>()

    // Shared across the case navigation graph
    private val caseViewModel: CasesViewModel by navGraphViewModelProvider<CasesViewModel>(R.id.case_navigation_graph)

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. This
     * must run after viewBinding is assigned, because the callbacks use it.
     */
    private fun setupObservers() {
        caseViewModel.calls.observe(viewLifecycleOwner, Observer {
            // Each emission rebuilds the whole list. Without clearing first, every reload from
            // onResume would add a second set of rows.
            viewBinding.llCalls.removeAllViews()

            val itemList = it
            // A null list is treated the same as an empty one when choosing the empty state.
            viewBinding.emptyList = itemList?.isEmpty() ?: true

            itemList.forEach {
                val item = CaseCallItemBinding.inflate(layoutInflater)
                item.timelineViewModel = timelineViewModel
                item.lifecycleOwner = viewLifecycleOwner
                item.call = it
                // ACTIVE gets a green icon, UPCOMING and FUTURE get orange, and any other status
                // gets gray.
                val icon = when (it.status) {
                    CallPlannedState.ACTIVE -> R.drawable.ic_call_start_green
                    CallPlannedState.UPCOMING -> R.drawable.ic_call_start_orange
                    CallPlannedState.FUTURE -> R.drawable.ic_call_start_orange
                    else -> R.drawable.ic_call_start_gray
                }
                item.ivCallIcon.setImageResource(icon)
                viewBinding.llCalls.addView(item.root)
            }

        })
        timelineViewModel.editCall.observe(viewLifecycleOwner, EventObserver {
            // Editing reuses the create-call destination, passing the event's payload as its
            // argument.
            mainNavController().navigate(CaseDetailFragmentDirections.actionCaseDetailsToCreateCallFragment(it))
        })
        timelineViewModel.copyInviteLink.observe(viewLifecycleOwner, EventObserver {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The text is copied under the label "invitationLink", and a long toast then confirms
            // the copy.
            val clip = ClipData.newPlainText("invitationLink", it)
            clipboard.setPrimaryClip(clip)
            val toast = Toast.makeText(requireContext(), getString(R.string.invite_link_copied), Toast.LENGTH_LONG)
            setPosition(toast, requireContext(), true)
            toast.show()
        })
        timelineViewModel.navigateToCallEvent.observe(viewLifecycleOwner, EventObserver {
            when(it.status){
                // Only ACTIVE and UPCOMING calls with a non-null id open the call activity. FUTURE
                // calls only show an info toast, and other states do nothing.
                CallPlannedState.ACTIVE, CallPlannedState.UPCOMING -> it.id?.let { id -> (activity as MainActivity).navigateToCallActivity(id) }
                CallPlannedState.FUTURE -> Toast.makeText(requireContext(), R.string.future_calls_info, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.viewBinding = FragmentCaseCallsBinding.inflate(inflater, container, false)
        // Lets data binding expressions in the layout follow LiveData values during the view's
        // lifecycle.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        setupObservers()
        viewBinding.floatingActionButton.setOnClickListener {
            // Passes the case's current value, which is null if the case has not been loaded yet.
            mainNavController().navigate(CaseDetailFragmentDirections.actionCaseDetailsToCreateCallFragment(case = caseViewModel.caseEntity.value))
        }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list refreshes after returning from the create-call
        // screen.
        caseViewModel.getCalls()
    }
}
