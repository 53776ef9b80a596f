/*
 * Shows the signed-in user's next planned call, or a message when there is none, and lets the user
 * start the call once it may begin. onCreateView inflates the binding, gives it the
 * WaitingRoomViewModel of the navigation host's primary fragment, asks that view model to update,
 * then observes nextPlannedCall. Each emitted call selects one of three screen setups by its
 * status. Every setup writes the visibility and state of the same views, so moving between states
 * leaves no content from the previous one. The click listeners hold the call id and pass
 * navigation to MainActivity.
 */
package de.gartania.share.mobile.fragments.content

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.WaitingRoomViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentEasymodeWaitingRoomBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EasyModeWaitingRoomFragment : Fragment() {

    private lateinit var viewDataBinding: FragmentEasymodeWaitingRoomBinding

    // resolved from the fragment currently shown inside the navigation host
    private val waitingRoomViewModel: WaitingRoomViewModel by lazy {
        // Both non-null assertions throw if the navigation host or its primary fragment is missing
        // when the view model is first read. Scoping the view model to that fragment makes this
        // fragment share its instance.
        val viewModelStoreOwner: Fragment by lazy {
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }
        viewModelStoreOwner.getViewModel<WaitingRoomViewModel>()
    }

    private val menuViewModel: MobileMenuViewModel by lazy {
        // Scoped to the activity, so the menu state set here is shared with anything else using
        // the activity's MobileMenuViewModel.
        val viewModelStoreOwner: FragmentActivity by lazy {
            requireActivity()
        }
        viewModelStoreOwner.getViewModel<MobileMenuViewModel>()
    }

    private val authViewModel: AuthViewModel by inject()

    /**
     * The button and the icon start the same call. Each call to this method replaces the listeners
     * set by the previous one.
     */
    private fun addClickListener(callId: Int) {
        viewDataBinding.expertSessionCallButton.setOnClickListener {
            (activity as MainActivity).navigateToCallActivity(callId)
        }
        viewDataBinding.ivCallIcon.setOnClickListener{
            (activity as MainActivity).navigateToCallActivity(callId)
        }
    }

    /**
     * Drops the signed-in user by comparing each participant's userId with the session's id. The
     * remaining names are joined one per line. For example, participants with ids 1 and 2 and a
     * session id of 1 leave only participant 2's "first last".
     */
    private fun getParticipantsList(participants: Array<CallParticipantEntity>): String {
        return participants.filter {
            it.userId != (authViewModel.userSession.value as SelfEntity?)?.id
        }.map {
            "${it.user?.firstName} ${it.user?.lastName}"
        }.joinToString(",\n")
    }

    /**
     * A future call shows its name, its planned time and a live countdown from timerText. The call
     * button stays hidden and disabled until the status changes.
     */
    private fun initFutureCallScreen(callEntity: CallEntity) {
        viewDataBinding.expertSessionText.text = getString(R.string.expert_video_call)
        viewDataBinding.expertSessionText.setTypeface(null, Typeface.BOLD)
        context?.let { context ->
            viewDataBinding.expertSessionText.setTextColor(ContextCompat.getColor(context, R.color.share_black))
        }
        viewDataBinding.expertSessionName.text = "\"${callEntity.name}\""
        viewDataBinding.expertSessionName.visibility = View.VISIBLE
        // Planned hours go on the first line and the planned date on the second, with each dash in
        // the date replaced by a dot.
        viewDataBinding.expertSessionTimeText.text = "${callEntity.getPlannedHours()}\n${callEntity.getPlannedDate().replace("-", ".")}"
        viewDataBinding.expertSessionTimeText.visibility = View.VISIBLE
        waitingRoomViewModel.timerText.observe(viewLifecycleOwner) { text ->
            viewDataBinding.expertSessionTimerText.text = text
        }
        viewDataBinding.expertSessionTimerText.visibility = View.VISIBLE
        viewDataBinding.expertSessionCallButton.visibility = View.GONE
        viewDataBinding.expertSessionCallButton.isEnabled = false
        viewDataBinding.ivCallIcon.setImageResource(R.drawable.ic_call_start_orange)
        viewDataBinding.tvWithText.visibility = View.VISIBLE
        viewDataBinding.tvCallParticipants.visibility = View.VISIBLE
        viewDataBinding.tvCallParticipants.text = getParticipantsList(callEntity.participants)
    }

    /**
     * Hides every field that the two call screens make visible and greys out the icon, so no data
     * from an earlier call remains.
     */
    private fun initNoCallsScreen() {
        viewDataBinding.expertSessionText.text = getString(R.string.waiting_room_no_expert_video_calls)
        viewDataBinding.expertSessionText.setTypeface(null, Typeface.NORMAL)
        context?.let { context ->
            viewDataBinding.expertSessionText.setTextColor(ContextCompat.getColor(context, R.color.primaries_primary_light))
        }
        viewDataBinding.expertSessionName.visibility = View.GONE
        viewDataBinding.expertSessionTimeText.visibility = View.GONE
        viewDataBinding.expertSessionTimerText.visibility = View.GONE
        viewDataBinding.expertSessionCallButton.visibility = View.GONE
        viewDataBinding.tvWithText.visibility = View.GONE
        viewDataBinding.tvCallParticipants.visibility = View.GONE
        viewDataBinding.expertSessionCallButton.isEnabled = false
        viewDataBinding.ivCallIcon.setImageResource(R.drawable.ic_call_start_gray)
    }

    /**
     * Used for both upcoming and active calls. Here the call button is shown and enabled and the
     * icon turns green.
     */
    private fun initUpcomingAndActiveCallScreen(callEntity: CallEntity) {
        viewDataBinding.expertSessionText.text = getString(R.string.expert_video_call)
        viewDataBinding.expertSessionText.setTypeface(null, Typeface.BOLD)
        context?.let { context ->
            viewDataBinding.expertSessionText.setTextColor(ContextCompat.getColor(context, R.color.share_black))
        }
        viewDataBinding.expertSessionName.text = "\"${callEntity.name}\""
        viewDataBinding.expertSessionName.visibility = View.VISIBLE
        // The time line is hidden only when both planned start and planned end are null. If either
        // one is set, the time is shown.
        if (callEntity.plannedStart == null && callEntity.plannedEnd == null) {
            viewDataBinding.expertSessionTimeText.visibility = View.GONE
        } else {
            viewDataBinding.expertSessionTimeText.text = "${callEntity.getPlannedHours()}\n${callEntity.getPlannedDate().replace("-", ".")}"
            viewDataBinding.expertSessionTimeText.visibility = View.VISIBLE
        }
        viewDataBinding.expertSessionTimerText.visibility = View.GONE
        viewDataBinding.expertSessionCallButton.visibility = View.VISIBLE
        viewDataBinding.expertSessionCallButton.isEnabled = true
        // Listeners are attached only when the call has an id. Without an id, the enabled button
        // does nothing.
        callEntity.id?.let{addClickListener(it)}
        viewDataBinding.ivCallIcon.setImageResource(R.drawable.ic_call_start_green)
        viewDataBinding.tvWithText.visibility = View.VISIBLE
        viewDataBinding.tvCallParticipants.visibility = View.VISIBLE
        callEntity.participants
        viewDataBinding.tvCallParticipants.text = getParticipantsList(callEntity.participants)
    }

    private fun setUpObservers() {

        waitingRoomViewModel.nextPlannedCall.observe(
            viewLifecycleOwner
        ) {
            // There is no else branch, so any other status leaves whichever screen was shown last
            // unchanged.
            when {
                it == null -> { initNoCallsScreen() } // no future nor active calls for the current user
                it.status == CallPlannedState.UPCOMING || it.status == CallPlannedState.ACTIVE -> {initUpcomingAndActiveCallScreen(it)}
                it.status == CallPlannedState.FUTURE -> { initFutureCallScreen(it) }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the view model and lifecycle owner are assigned. Assigning
        // the lifecycle owner lets layout expressions follow the view model's LiveData.
        viewDataBinding = FragmentEasymodeWaitingRoomBinding.inflate(inflater, container, false)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.waitingRoomViewModel = waitingRoomViewModel
        menuViewModel.setMenuVisible(true, false)
        setHasOptionsMenu(true)

        // The update is requested before the observers are attached. LiveData still delivers its
        // latest value to a new observer, so the first state is not missed.
        waitingRoomViewModel.update()

        setUpObservers()

        return viewDataBinding.root
    }

}
