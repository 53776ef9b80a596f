/*
 * Shows a contact's actions in an alert dialog whose data-binding layout receives the user and
 * description from the fragment arguments, along with five view models. onCreateDialog reads the
 * arguments, builds and stores the binding, and then registers the observers. Each observed event
 * first dismisses the dialog and then navigates: to a chat, to the call activity, or to the
 * create-call screen. For the create-call screen, this contact is first handed to a dialog-scoped
 * view model. The binding reference lives until onDestroyView clears it.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.DialogContactBinding
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ContactDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "ContactDialogFragment"
    }

    private lateinit var user: UserEntity
    private lateinit var description: String
    private var viewDataBinding: DialogContactBinding? = null

    private val authViewModel: AuthViewModel by inject()

    // Shared with the primary fragment of the main navigation host
    private val chatsViewModel: ChatsViewModel by mainContentViewModelProvider()

    private val callViewModel: CallActivityViewModel by mainContentViewModelProvider()

    private val callsTimelineViewModel: CallsTimelineViewModel by mainContentViewModelProvider()

    private val contactViewModel: ContactViewModel by mainContentViewModelProvider()

    /**
     * Observers use this fragment as the lifecycle owner, so they stop delivering once the
     * fragment is destroyed.
     */
    private fun observeLiveData() {
        chatsViewModel.navigateToChatGroupEvent.observe(this, EventObserver {
            dismiss()
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(MobileNavigationDirections.actionGlobalChatFragment(it.id))
        })
        callViewModel.callCreatedEvent.observe(this, EventObserver {
            dismiss()
            // A call with a null id still dismisses the dialog but navigates nowhere; a present id
            // is narrowed with toInt first.
            it.id?.let { id ->
                (activity as MainActivity)
                    .navigateToCallActivity(id.toInt())
            }
        })
        callsTimelineViewModel.navigateToCreateCallEvent.observe(this, EventObserver {
            dismiss()
            // Koin's getOrCreateScope returns the already open scope for this fixed id if there is
            // one, so the participants go into that scope's DialogViewModel.
            val dialogVM =
                getKoin().getOrCreateScope("scope_id", named("dialog"))
                    .get<DialogViewModel>()
            // This replaces the selection with exactly one participant, this contact.
            dialogVM.setSelectedParticipants(listOf(user))
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(MobileNavigationDirections.actionGlobalCreateCallFragment(it))
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both arguments are required; a missing key or a value of another type makes the non-null
        // cast throw before anything is inflated.
        user = arguments?.get("user") as UserEntity
        description = arguments?.get("description") as String

        val dataBinding = DialogContactBinding.inflate(LayoutInflater.from(requireContext())).apply {
            this.authViewModel = this@ContactDialogFragment.authViewModel
            this.chatsViewModel = this@ContactDialogFragment.chatsViewModel
            this.callViewModel = this@ContactDialogFragment.callViewModel
            this.callsTimelineViewModel = this@ContactDialogFragment.callsTimelineViewModel
            this.contactViewModel = this@ContactDialogFragment.contactViewModel
            this.user = this@ContactDialogFragment.user
            this.description = this@ContactDialogFragment.description
            // Needed so LiveData used in the layout's binding expressions updates the views.
            this.lifecycleOwner = this@ContactDialogFragment
            btnCancel.setOnClickListener {
                dismiss()
            }
        }
        viewDataBinding = dataBinding
        // Runs on each dialog creation, after the binding and the lateinit fields are set.
        observeLiveData()
        return AlertDialog.Builder(requireContext())
            .setView(viewDataBinding!!.root)
            .setCancelable(false)
            .create()
    }

    override fun onDestroyView() {
        viewDataBinding = null
        super.onDestroyView()
    }
}
