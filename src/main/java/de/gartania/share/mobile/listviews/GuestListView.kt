/*
 * A layout that shows the call's waiting-room guests once `setup` has run, and keeps that list
 * current. `setup` inflates the list layout, builds a generic guest adapter and binds the recycler
 * view. The adapter takes its data from a recycler list view model that the call view model
 * provides, plus the `ListViewModel` taken from the activity. Per-guest admit and reject,
 * admit-all and the cancel button all go through `CallFragmentViewModel`. Joined, admitted and
 * rejected notifications each trigger a refresh of the list.
 */
package de.gartania.share.mobile.listviews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.GuestListConfiguration
import de.gartania.share.mobile.databinding.GuestListBinding
import de.gartania.share.mobile.utils.getActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GuestListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Taken from the hosting CallActivity, either directly or by unwrapping a wrapped context
    private val listViewModel : ListViewModel by lazy {
        // A non-Activity context is unwrapped until its Activity is found, so this view must be
        // hosted by a CallActivity, directly or through a wrapper; any other context throws.
        if(context is Activity)
            (context as CallActivity).getViewModel<ListViewModel>()
        else
            (getActivity(context) as CallActivity).getViewModel<ListViewModel>()
    }

    /**
     * Assigned only in `setup`, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var guestListAdapter : GenericAdapter<GuestEntity>

    private fun admitGuest(viewModel: CallFragmentViewModel, guest : GuestEntity) =
        viewModel.admitGuest(guest)


    private fun rejectGuest(viewModel: CallFragmentViewModel, guest : GuestEntity) =
        viewModel.rejectGuest(guest)


    /**
     * The inflated list is added to `guestListViewLayout`, which need not be this view. Calling
     * `setup` twice adds a second list and replaces the adapter.
     */
    fun setup (
        lifecycleOwner: LifecycleOwner,
        inflater: LayoutInflater,
        guestListViewLayout: GuestListView,
        viewModelId : Int,
        callModel: CallModel,
        callViewModel: CallFragmentViewModel) {

        val guestListBinding = GuestListBinding.inflate(inflater)
        guestListViewLayout.addView(guestListBinding.root)
        guestListBinding.callViewModel = callViewModel
        guestListBinding.callModel = callModel
        guestListBinding.lifecycleOwner = lifecycleOwner

        // After each list submission, the callback writes the adapter's item count into
        // `guestInWaitingRoomCount`. For example, three waiting guests make the count 3. The
        // lambda reads `guestListAdapter` only when it runs, which is after this assignment has
        // finished.
        guestListAdapter = GenericAdapter(
            listOf(callModel.callActivityViewModel),
            GuestListConfiguration(
                callModel,
                { admitGuest(callViewModel, it) },
                { rejectGuest(callViewModel, it) }),
            submitListCallback = {
                callViewModel.guestInWaitingRoomCount.value =
                    guestListAdapter.itemCount
            },
            onLongClickListener = { true },
            onClickListener = { }
        )

        // `viewModelId` selects which recycler list view model the call view model sets up for
        // guests.
        val recyclerListViewModel =
            (callViewModel.setupGuestsRecyclerViewModel(viewModelId))
        // The adapter built above is handed over here together with its data source, so the
        // adapter must exist before this chain runs.
        guestListBinding.rvGuestList
            .setLifecycleOwner(lifecycleOwner)
            .setListViewModel(listViewModel)
            .setRecyclerListViewModel(recyclerListViewModel, guestListAdapter)
        // Loads the list once, so guests already waiting appear before any event arrives.
        recyclerListViewModel.refresh()

        // Every observed change of the joined value reloads the whole list rather than inserting
        // one row.
        callViewModel.guestJoinedWaitingRoom
            .observe(lifecycleOwner) {
                recyclerListViewModel.refresh()
            }

        // Admission removes the guest from the waiting list on the next refresh.
        callViewModel.guestAdmittedEvent
            .observe(lifecycleOwner, EventObserver {
                recyclerListViewModel.refresh()
            })

        callViewModel.guestRejectedEvent
            .observe(lifecycleOwner, EventObserver {
                recyclerListViewModel.refresh()
            })

        guestListBinding.tvAdmitAll.setOnClickListener {
            callViewModel.admitAllGuests()
        }

        // Cancel does not remove this view; it asks the view model to toggle the guest list's
        // visibility.
        guestListBinding.tvCancelButton.setOnClickListener {
            callViewModel.toggleGuestListView()
        }
    }
}
