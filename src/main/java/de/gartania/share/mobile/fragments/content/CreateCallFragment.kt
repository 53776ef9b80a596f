/*
 * Collects a call's name, participants, guests and times, then creates a new call or updates an
 * existing one and navigates depending on whether the call is immediate or attached to a case.
 * onCreateView restores endDateSet and builds the signed-in user's participant entry. It then
 * registers dialog-scope observers, click listeners, the participant list and the view-model
 * observers, in that order. Dialogs send their choices back through a DialogViewModel taken from a
 * Koin scope with id "scope_id", which is closed and re-fetched after every selection. The
 * participant list in CallsTimelineViewModel is shared by the adapter, the online/offline
 * handlers, the pickers and the submit handler.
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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.fadeIn
import de.gartania.share.base.utility.fadeOut
import de.gartania.share.base.utility.observe
import de.gartania.share.base.utility.observeOnce
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SettingsViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.ParticipantsListAdapter
import de.gartania.share.mobile.databinding.FragmentCreateCallBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Fragment for managing the creation or updating of Call Events.
 */
class CreateCallFragment : BaseFragment() {

    /**
     * Assigned first thing in onCreateView, before any listener or observer that reads it is
     * registered.
     */
    private lateinit var viewDataBinding: FragmentCreateCallBinding
    /**
     * Created in setupParticipantsList. The dialog observers registered earlier in
     * getScopeAndObserve also refresh it, but LiveData only delivers to them once the view
     * lifecycle is started, which is after onCreateView has finished.
     */
    private lateinit var participantsAdapter: ParticipantsListAdapter
    /**
     * Fragment-scoped and resolved on first use. It holds the participant list, guests, times and
     * flags that the layout binds to and that submission reads.
     */
    private val callsTimelineViewModel: CallsTimelineViewModel by lazy {
        getViewModel<CallsTimelineViewModel>()
    }
    /**
     * Taken from the activity, so the menu state it controls is shared beyond this fragment.
     */
    private val mobileMenuViewModel: MobileMenuViewModel by lazy {
        requireActivity().getViewModel<MobileMenuViewModel>()
    }
    /**
     * Activity-scoped. It is used only to request static settings before applying a participant
     * selection.
     */
    private val settingsViewModel: SettingsViewModel by lazy {
        requireActivity().getViewModel<SettingsViewModel>()
    }
    private val authViewModel: AuthViewModel by inject()
    private val sessionManager: SessionManager by inject()
    /**
     * A non-null call means editing that call. A non-null case routes the contact picker to the
     * case's participants and assigns the call to the case after success.
     */
    val args: CreateCallFragmentArgs by navArgs()
    /**
     * Stays false until the user picks an end date; while false, every start selection also moves
     * the end time. Saved in onSaveInstanceState and read back in onCreateView, so it survives
     * recreation.
     */
    private var endDateSet = false
    /**
     * The signed-in user as a USER participant. It is built in onCreateView and must exist before
     * setupParticipantsList adds it to the list.
     */
    private lateinit var self: CallParticipantEntity

    /**
     * Observes the events of the CallsTimelineViewModel
     */
    private fun addObserver() {

        // Each emission replaces the adapter's data wholesale.
        callsTimelineViewModel.participantsList.observe(viewLifecycleOwner){
            participantsAdapter.setParticipants(it)
        }

        // Status changes arrive as a user id. The matching participant's user object is changed in
        // place, which emits no new list, so the adapter has to be refreshed explicitly.
        callsTimelineViewModel.userCameOnlineEvent.observe(viewLifecycleOwner,
            EventObserver{ userId ->
                val filteredUsers =
                    callsTimelineViewModel.participantsList.value!!.filter { it.userId == userId }
                // Nothing happens if the id matches no participant or the matching participant
                // carries no user object.
                val user = filteredUsers.firstOrNull()?.user
                if(user != null) {
                    user.status = UserEntity.OnlineState.USERONLINE
                    participantsAdapter.notifyDataSetChanged()
                }
            }
        )

        // Mirror of the online handler, setting USEROFFLINE instead.
        callsTimelineViewModel.userWentOfflineEvent.observe(viewLifecycleOwner,
            EventObserver{ userId ->
                val filteredUsers =
                    callsTimelineViewModel.participantsList.value!!.filter { it.userId == userId }
                val user = filteredUsers.firstOrNull()?.user
                if(user != null) {
                    user.status = UserEntity.OnlineState.USEROFFLINE
                    participantsAdapter.notifyDataSetChanged()
                }
            }
        )

        // On create success the call is first assigned to the case, which needs both a case
        // argument and a server-assigned call id. Navigation follows.
        callsTimelineViewModel.onCreateCallSuccess.observe(viewLifecycleOwner,
            EventObserver {
                if (args.case != null && it.id != null) {
                    callsTimelineViewModel.assignCallToCase(args.case!!, it.id!!)
                }
                // Immediate call: this screen is left and the call activity is opened for the new
                // id. If the id is null, only the navigation up happens.
                if (it.isImmediate) {
                    // Go back to the timeline fragment, not the call fragment
                    this.requireActivity().findNavController(R.id.navigation_fragment).navigateUp()

                    val newCallId = it.id
                    if(newCallId != null) {
                        (activity as MainActivity).navigateToCallActivity(newCallId)
                    }
                } else {
                    // Scheduled call from a case returns to the previous destination. Otherwise
                    // the screen navigates up and then opens the calls timeline.
                    if(args.case != null) {
                        requireActivity().findNavController(R.id.navigation_fragment).popBackStack()
                    } else {
                        requireActivity().findNavController(R.id.navigation_fragment).navigateUp()
                        requireActivity().findNavController(R.id.navigation_fragment).navigate(
                            MobileNavigationDirections.actionGlobalCallsTimelineFragment()
                        )
                    }
                }
            })

        callsTimelineViewModel.onCreateCallError.observe(viewLifecycleOwner,
            EventObserver {
                // The field error is chosen from the local text: empty gives empty_call_name, 101
                // or more characters give call_name_too_long, and 1–100 characters set no field
                // error, so only the toast explains the failure.
                if (viewDataBinding.etCallName.text.toString().isEmpty()) {
                    viewDataBinding.tilCallName.error = requireContext().getString(R.string.empty_call_name)
                } else if (viewDataBinding.etCallName.text.toString().length > 100) {
                    viewDataBinding.tilCallName.error = requireContext().getString(R.string.call_name_too_long)
                }
                // Shown here: an EventObserver hands each event to the first observer only.
                Toast.makeText(
                    requireContext(), it.userReadableMessage(requireContext()),
                    Toast.LENGTH_LONG
                ).apply {
                    setPosition(this, requireContext())
                }.show()
            })

        // On update success the invite link is copied first, but only when copyLinkOnSubmission is
        // true. Then comes either case assignment plus pop, the call activity for an immediate
        // call, or the timeline.
        callsTimelineViewModel.onUpdateCallSuccess.observe(viewLifecycleOwner,
            EventObserver {
                //if copyOnSubmission is true
                if(callsTimelineViewModel.copyLinkOnSubmission.value == true && it != null) {
                    callsTimelineViewModel.copyInviteLink(it)
                }

                if(args.case != null && it != null) {
                    callsTimelineViewModel.assignCallToCase(args.case!!, it.id!!)
                    requireActivity().findNavController(R.id.navigation_fragment).popBackStack()
                } else {
                    if (it!!.isImmediate) {
                        if (it.id != null)
                            (activity as MainActivity).navigateToCallActivity(it.id!!)
                    } else {
                        requireActivity().findNavController(R.id.navigation_fragment).navigate(
                            MobileNavigationDirections.actionGlobalCallsTimelineFragment()
                        )
                    }
                }
            })

        // The event carries the link text. It is put on the primary clip under the label
        // "invitationLink" and confirmed with a toast.
        callsTimelineViewModel.copyInviteLink.observe(viewLifecycleOwner, EventObserver{
            val clipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("invitationLink", it)
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(
                requireContext(), getString(R.string.invite_link_copied), Toast.LENGTH_LONG
            ).apply {
                setPosition(this, requireContext(), true)
            }.show()
        })

    }

    /**
     * Creates the dialog scope and observes the selections made in the dialogs.
     */
    private fun getScopeAndObserve() {
        // create scope which will be used to get the selections made in the dialogs
        val myScope = getKoin().getOrCreateScope("scope_id", named("dialog"))
        // Every dialog opened here is given the same "scope_id" string in its arguments, and its
        // selections are observed on this scoped view model.
        val myViewModel = myScope.get<DialogViewModel>()

        myViewModel.apply {
            // With no explicit end date, the end is set to one second after the chosen start
            // (start 14:30:00 gives end 14:30:01), so the end is never before the start until the
            // user picks one.
            selectedStartDate.observe(viewLifecycleOwner) {
                callsTimelineViewModel.setStartTime(it!!)
                if(!endDateSet) {
                    val afterStartTime = it.plusSeconds(1)
                    callsTimelineViewModel.setEndTime(afterStartTime)
                }
                // Each handler closes the scope after one selection and calls this method again,
                // which observes the view model of the scope fetched anew.
                myScope.close()
                getScopeAndObserve()
            }

            selectedEndDate.observe(viewLifecycleOwner) {
                callsTimelineViewModel.setEndTime(it!!)
                endDateSet = true
                myScope.close()
                getScopeAndObserve()
            }

            // Each guest email becomes a GuestEntity with id 1, an empty username and no last
            // name. It is added both to the view model's guests and as a participant, so it shows
            // in the list.
            guestEmail.observe(viewLifecycleOwner, EventObserver {
                val guestEntity = GuestEntity(
                    id = 1,
                    username = "",
                    lastName = null,
                    email = it
                )
                callsTimelineViewModel.addGuest(guestEntity)
                val callParticipantEntity =
                    callsTimelineViewModel.getCallParticipantFromGuest(guestEntity)
                callsTimelineViewModel.addParticipantsToList(listOf(callParticipantEntity))
                participantsAdapter.notifyDataSetChanged()
                myScope.close()
                getScopeAndObserve()
            })

            selectedCaseParticipants.observe(viewLifecycleOwner) {
                // A null selection is treated as empty. Unlike the general picker, this path
                // applies no duplicate check and no participant limit.
                val selectedCaseParticipants = it ?: emptyList()
                val selectedCaseCallParticipants: List<CallParticipantEntity> =
                    selectedCaseParticipants.map { userEntity ->
                        CallParticipantEntity(null, Role.USER, userEntity.id, null, null, userEntity)
                    }
                callsTimelineViewModel.addParticipantsToList(selectedCaseCallParticipants)
                participantsAdapter.notifyDataSetChanged()
                myScope.close()
                getScopeAndObserve()
            }

            // Static settings are requested first, and the selection is applied once they emit.
            // The limit itself is read from sessionManager.staticSettings, falling back to 100.
            selectedParticipants.observe(viewLifecycleOwner) {
                settingsViewModel.requestStaticSettings(lifecycleScope)
                settingsViewModel.staticSettingsEntity.observeOnce { staticSettingsEntity ->
                    val participantsList = callsTimelineViewModel.participantsList.value!!
                    val someList = ArrayList<CallParticipantEntity>()
                    val selectedUsers = it!!
                    selectedUsers.forEach { participant ->
                        if (participant is UserEntity) {
                            val callParticipantEntity =
                                CallParticipantEntity(null, Role.USER, participant.id, null, null, participant)
                            val currentParticipantsList = callsTimelineViewModel.participantsList.value
                            if (currentParticipantsList != null && !currentParticipantsList.contains(
                                    callParticipantEntity
                                )
                            )
                                someList.add(callParticipantEntity)
                        }
                    }

                    // Example: 98 current participants plus 3 new ones gives 101, which exceeds
                    // 100. The warning fades in, both add buttons are disabled and none of the 3
                    // are added; the batch is all or nothing.
                    val totalNumberParticipants: Int = participantsList.size + someList.size
                    val maximumNumberParticipants: Int = sessionManager.staticSettings?.maximumNoOfCallParticipants ?: 100
                    if (totalNumberParticipants > maximumNumberParticipants) {
                        viewDataBinding.tvTooManyParticipants.fadeIn(500)
                        viewDataBinding.ibAddContact.isEnabled = false
                        viewDataBinding.ibAddGuest.isEnabled = false
                    } else {
                        callsTimelineViewModel.addParticipantsToList(someList)
                        participantsAdapter.notifyDataSetChanged()
                    }
                    myScope.close()
                    getScopeAndObserve()
                }
            }
        }
    }

    /**
     * Opens the picker over all users with multi-select, the current user mandatory and the same
     * participant limit (default 100). No teams are shown and objectId is 0.
     */
    private fun openAllParticipantsDialog() {
        val bundle = Bundle().apply {
            putBoolean("showTeams", false)
            putBoolean("self_mandatory", true)
            putBoolean("multi", true)
            putInt("objectId", 0)
            putInt(
                "max_participants",
                sessionManager.staticSettings?.maximumNoOfCallParticipants ?: 100
            )
            putString("scope_id", "scope_id")
        }
        val dialog = AddParticipantsDialog()
        dialog.arguments = bundle
        dialog.show(
            childFragmentManager, "dialog"
        )
    }

    /**
     * The picker receives the whole case as a serializable argument so it can list that case's
     * participants.
     */
    private fun openCaseParticipantsDialog(it: CaseEntity) {
        val bundle = Bundle()
        bundle.putSerializable("caseEntity", it)
        bundle.putString("scope_id", "scope_id")
        val dialog = SelectMultipleFromCaseParticipantsDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "dialog")
    }

    private fun setOnClickListeners() {
        // Tapping this layout is the only way shown to clear the too-many-participants warning and
        // re-enable the add buttons.
        viewDataBinding.llCreateCall.setOnClickListener {
            if(viewDataBinding.tvTooManyParticipants.isVisible) {
                viewDataBinding.tvTooManyParticipants.fadeOut(500)
                viewDataBinding.ibAddContact.isEnabled = true
                viewDataBinding.ibAddGuest.isEnabled = true
            }
        }

        // Date pickers are shown on the activity's fragment manager, while the other dialogs use
        // childFragmentManager. The two pickers differ only in the set_start_time flag.
        viewDataBinding.ibCallStartTime.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("scope_id", "scope_id")
            bundle.putBoolean("set_start_time", true)
            val dateFragment = DatePickerFragment()
            dateFragment.arguments = bundle
            dateFragment.show(
                requireActivity().supportFragmentManager,
                "datePicker"
            )
        }

        viewDataBinding.ibCallEndTime.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("scope_id", "scope_id")
            bundle.putBoolean("set_start_time", false)
            val dateFragment = DatePickerFragment()
            dateFragment.arguments = bundle
            dateFragment.show(
                requireActivity().supportFragmentManager,
                "datePicker"
            )
        }

        viewDataBinding.ibAddContact.setOnClickListener {
            if (args.case != null)
                openCaseParticipantsDialog(args.case!!)
            else
                openAllParticipantsDialog()
        }

        viewDataBinding.ibSubmit.setOnClickListener {
            val callName = viewDataBinding.etCallName.text.toString()
            // Participants with Role.UNKNOWN are not sent. The list must be non-null, which
            // setupParticipantsList ensures by adding self.
            val callParticipants =
                this.callsTimelineViewModel.participantsList.value!!.filter { it.role != Role.UNKNOWN }
                    .toTypedArray()
            val sendEmailOnSubmission = callsTimelineViewModel.sendEmailOnSubmission.value

            // Stored times are strings in this pattern, so they carry minute precision only. For
            // immediate calls both times stay at now and the strings are never parsed.
            val pattern = "dd-MM-yyyy HH:mm"
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
            var callStartDateTime = LocalDateTime.now()
            var callEndDateTime = LocalDateTime.now()

            if(callsTimelineViewModel.immediateCall.value != true) {
                callStartDateTime =
                    LocalDateTime.parse(callsTimelineViewModel.callStartTime.value!!, formatter)
                callEndDateTime =
                    LocalDateTime.parse(callsTimelineViewModel.callEndTime.value!!, formatter)
            }

            // The local time is placed in the system zone, and the offset in force there is fixed
            // into the result.
            val startDateTime = ZonedDateTime.of(callStartDateTime, ZoneId.systemDefault())
                .withZoneSameInstant(ZoneId.systemDefault()).withFixedOffsetZone()
            val endDateTime = ZonedDateTime.of(callEndDateTime, ZoneId.systemDefault())
                .withZoneSameInstant(ZoneId.systemDefault()).withFixedOffsetZone()

            // Seconds that have passed since the selected start time
            val callDelay: Long =
                callStartDateTime.until(ZonedDateTime.now(), ChronoUnit.SECONDS)

            //Check if EndTime of Call is before StartTime
            if (endDateTime.isBefore(startDateTime)) {
                Toast.makeText(
                    requireContext(), requireContext().getText(R.string.callEnd_before_callStart),
                    Toast.LENGTH_LONG
                ).apply {
                    setPosition(this, requireContext())
                }.show()
            } else if (0L <= callDelay && callDelay < 61L) {
                // A scheduled start picked less than a minute ago is rejected with callStart_now
                // rather than callStart_in_past.
                if (callsTimelineViewModel.immediateCall.value == true) {

                    // Immediate calls carry no planned start or end. The id comes from the call
                    // being edited, if any.
                    val callEntity = CallEntity(
                        id = if (args.call != null) args.call!!.id else null,
                        name = callName,
                        participants = callParticipants,
                        guestInvitee = callsTimelineViewModel.guests.value?.toTypedArray(),
                        sendEmail = sendEmailOnSubmission,
                        isImmediate = true
                    )
                    submitCall(callEntity)
                } else {
                    Toast.makeText(
                        requireContext(), requireContext().getText(R.string.callStart_now),
                        Toast.LENGTH_LONG
                    ).apply {
                        setPosition(this, requireContext())
                    }.show()
                }
            } else if (startDateTime.isBefore(ZonedDateTime.now())) {
                Toast.makeText(
                    requireContext(), requireContext().getText(R.string.callStart_in_past),
                    Toast.LENGTH_LONG
                ).apply {
                    setPosition(this, requireContext())
                }.show()
            } else {
                // Reached only with a future start, i.e. a negative callDelay, and an end not
                // before the start.
                val callEntity = CallEntity(
                    id = if (args.call != null) args.call!!.id else null,
                    name = callName,
                    participants = callParticipants,
                    plannedStart = startDateTime,
                    plannedEnd = endDateTime,
                    guestInvitee = callsTimelineViewModel.guests.value?.toTypedArray(),
                    sendEmail = sendEmailOnSubmission,
                    isImmediate = false
                )
                submitCall(callEntity)
            }
        }

        viewDataBinding.ibAddGuest.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("scope_id","scope_id")
            val dialog = AddGuestDialog()
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "dialog")
        }

    }

    //Setup the recyclerView for the callParticipants
    private fun setupParticipantsList() {
        // Self is added before the adapter exists. The adapter's callback removes the given
        // participant from the view model and refreshes the list.
        callsTimelineViewModel.addParticipantsToList(listOf(self))

        participantsAdapter = ParticipantsListAdapter(authViewModel) {
            callsTimelineViewModel.removeParticipant(it)
            participantsAdapter.notifyDataSetChanged()
        }

        viewDataBinding.rvParticipants.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = participantsAdapter
        }

        callsTimelineViewModel.addOnlineStatusWebSocketListeners()
    }

    /**
     * If the fragment was opened with an existing call, that call is updated, else a new call is created
     * (see [CallEntity]).
     *
     * @param callEntity Single Call Event object
     */
    private fun submitCall(callEntity: CallEntity) {
        // The entity's id was also taken from args.call, so a call without an id is always created
        // rather than updated.
        if (args.call?.id == null) {
            callsTimelineViewModel.createCall(callEntity)
        } else {
            callsTimelineViewModel.updateCall(callEntity)
        }
    }

    /**
     * Inflates the view from the viewDataBinding variable and sets the viewModel
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding gets the view lifecycle owner and both view models so the layout's
        // expressions can observe them.
        viewDataBinding = FragmentCreateCallBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@CreateCallFragment.viewLifecycleOwner
            this.callsTimelineViewModel = this@CreateCallFragment.callsTimelineViewModel
            authViewModel = this@CreateCallFragment.authViewModel
        }

        // Without saved state, the end date counts as not chosen.
        endDateSet = savedInstanceState?.getBoolean("endDateSet")
            ?: false

        // The creator occupies one slot, so a limit of 100 shows that 99 people can be added.
        viewDataBinding.tvMaxParticipants.text =
            getString(
                R.string.can_add_x_people,
                (sessionManager.staticSettings?.maximumNoOfCallParticipants ?: 100) - 1
            )

        // Editing a call loads its stored information into the view model by id.
        if(args.call != null && args.call!!.id != null) {
            callsTimelineViewModel.initCallInformation(args.call!!.id!!)
        }

        viewDataBinding.etCallName.onFocusChangeListener = TextFieldFocusChangeListener()

        // Requires a signed-in session; the `!!` throws when userSession has no value.
        self = CallParticipantEntity(
            null,
            Role.USER,
            authViewModel.userSession.value!!.userEntity().id,
            null,
            null,
            authViewModel.userSession.value!!.userEntity()
        )
        // Show the current user as online
        if(self.user?.status == UserEntity.OnlineState.USEROFFLINE) {
            self.user!!.status = UserEntity.OnlineState.USERONLINE
        }
        // Order matters: self must exist before setupParticipantsList, and the adapter must exist
        // before the observers that refresh it run.
        getScopeAndObserve()
        setOnClickListeners()
        setupParticipantsList()
        addObserver()

        (requireActivity() as MainActivity).supportActionBar?.title =
            if (args.call == null)
                getString(R.string.new_call)
            else
                getString(R.string.edit_call)

        return viewDataBinding.root
    }

    // Restores the toolbar title and shows the menu
    override fun onResume() {
        // The title is set again here so it is correct after returning from another screen.
        super.onResume()
        (requireActivity() as MainActivity).supportActionBar?.title =
            if (args.call == null)
                getString(R.string.new_call)
            else
                getString(R.string.edit_call)
        mobileMenuViewModel.setMenuVisible(true, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only this flag is saved. The times and participants live in the view model.
        outState.putBoolean("endDateSet", endDateSet)
        super.onSaveInstanceState(outState)
    }
}
