/*
 * Offers a searchable contact list from which the user picks one participant for a call. The
 * caller must put "scope_id" (the Koin scope holding the DialogViewModel) and "call_id" into the
 * arguments. onCreateDialog runs first, inflates the binding and wraps it in an AlertDialog.
 * onCreateView then uses that same binding to set up the list and observers. Picking a contact
 * cancels the dialog and hands the chosen UserEntity to the DialogViewModel, while search query
 * changes are forwarded to the contacts view model.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.UserListConfiguration
import de.gartania.share.mobile.databinding.AddCallParticipantsDialogBinding
import de.gartania.share.mobile.utils.activityViewModelProvider
import org.koin.android.ext.android.getKoin

class AddCallParticipantsDialog : DialogFragment() {

    lateinit var viewBinding: AddCallParticipantsDialogBinding

    lateinit var contactsAdapter: GenericAdapter<UserEntity>

    var participantListViewModel: ListViewModel = ListViewModel()

    private val contactsViewModel: ContactViewModel by activityViewModelProvider()

    private fun setupList() {

        // The dialog view model lives in the Koin scope handed over by the caller
        val dialogViewModel: DialogViewModel =
            getKoin().getScope(arguments?.getString("scope_id")!!).get<DialogViewModel>()

        // Null arguments throw here. A missing "call_id" key does not throw, because Bundle.getInt
        // returns 0 for it.
        val callId = arguments?.getInt("call_id")!!

        // Fills the possible-participant list for this call before the adapter and recycler view
        // are bound to it.
        contactsViewModel.initPossibleCallParticipants(callId)

        contactsAdapter = GenericAdapter(
            listOf(contactsViewModel),
            diffCallback = UserListConfiguration(),
            onClickListener = { entity ->
                dialog?.cancel()
                dialogViewModel.setParticipantEntity(entity)
            },
            onLongClickListener = { true })

        viewBinding.rvParticipantSelection.setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_cases))
            .setRecyclerListViewModel(contactsViewModel.possibleCallUsersRecyclerListViewModel, contactsAdapter)
        viewBinding.rvParticipantSelection.requestLayout()
    }

    private fun setupObservers() {
        // Each query change is passed back to the view model. An empty query shows the search
        // icon, and any other text shows the cancel icon, whose click listener empties the field.
        contactsViewModel.searchQueryPossibleCallParticipants.observe(viewLifecycleOwner, { query ->
            contactsViewModel.updateSearchQueryPossibleCallParticipants(query)
            if (query.isEmpty()) viewBinding.ivClearText.setImageResource(R.drawable.ic_search)
            else viewBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity no dialog can be built, so this throws
        // IllegalStateException.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            viewBinding = AddCallParticipantsDialogBinding.inflate(inflater)
            viewBinding.contactsViewModel = contactsViewModel
            viewBinding.tvTitle.text = getString(R.string.add_participants)
            viewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
            // Clearing the text here is what turns the icon back to the search symbol, through the
            // query observer.
            viewBinding.ivClearText.setOnClickListener { viewBinding.etSearchContacts.setText("") }
            builder.setView(viewBinding.root)
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    val inputManager = (viewBinding.etSearchContacts.context
                        .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    // Hides the keyboard only when the search field holds focus, then cancels the
                    // dialog.
                    if (viewBinding.etSearchContacts.hasFocus()) {
                        inputManager.hideSoftInputFromWindow(viewBinding.etSearchContacts.windowToken, 0)
                    }
                    dialog?.cancel()
                }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupList()
        setupObservers()

        // Returns the root inflated in onCreateDialog, so onCreateDialog must have run before
        // this.
        return viewBinding.root
    }
}
