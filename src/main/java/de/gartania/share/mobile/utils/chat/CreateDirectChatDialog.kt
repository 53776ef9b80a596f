/*
 * Shows a dialog that cannot be cancelled and that lists users a direct chat can be started with;
 * tapping a user asks the chats view model to create that chat. The chats and contact view models
 * come from the fragment currently shown under the navigation host, so the dialog works on that
 * screen's state. The list view model belongs to the dialog. onCreateDialog inflates the binding
 * first, then wires the observers and the list, then builds the dialog.
 */
package de.gartania.share.mobile.utils.chat

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.UserListConfiguration
import de.gartania.share.mobile.databinding.DialogCreateDirectChatBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreateDirectChatDialog : DialogFragment() {

    private var viewDataBinding: DialogCreateDirectChatBinding? = null

    // Set when the state is saved for a configuration change (e.g. rotation) so the next dismiss keeps the chat data.
    private var isRotated = false

    private val chatsViewModelLazy: Lazy<ChatsViewModel> =
        lazy {
            val navHostFragment by lazy {
                requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            }
            // Both !! calls throw if the navigation host or its primary fragment is missing when
            // the view model is first read.
            navHostFragment.childFragmentManager.primaryNavigationFragment!!.getViewModel<ChatsViewModel>()
        }
    private val chatsViewModel by chatsViewModelLazy

    private val contactViewModelLazy: Lazy<ContactViewModel> =
        lazy {
            val navHostFragment by lazy {
                requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            }
            navHostFragment.childFragmentManager.primaryNavigationFragment!!.getViewModel<ContactViewModel>()
        }

    private val contactViewModel by contactViewModelLazy

    private val listViewModelLazy: Lazy<ListViewModel> = lazy {
        // This view model is scoped to the dialog, unlike the two above.
        this.getViewModel<ListViewModel>()
    }
    private val listViewModel by listViewModelLazy

    private fun observeLiveData() {
        // This runs before setContactList, which binds possibleChatUsersRecyclerListViewModel into
        // the list.
        contactViewModel.initPossibleChatUsersRecyclerListViewModel()
        chatsViewModel.searchQueryForCreateChatParticipants.observe(this) { queryText ->
            queryText?.let { safeVal ->
                contactViewModel.updateSearchQueryPossibleChatUsers(safeVal)
            }
        }
        chatsViewModel.dismissCreateDirectChatDialogEvent.observe(this, EventObserver {
            // The keyboard is closed through the search field's window token before the dialog
            // goes away.
            val imm =
                viewDataBinding!!.etAddParticipants.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewDataBinding!!.etAddParticipants.windowToken, 0)
            // The fragment's dialog can be null, so only an existing dialog that is showing is
            // dismissed.
            val dialog = dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        })
    }

    private fun setContactList() {
        val adapter = GenericAdapter(
            listOf(contactViewModel),
            UserListConfiguration(),
            this,
            {
                // The tapped user is passed to createDirectChat; this callback does not close the
                // dialog itself.
                chatsViewModel.createDirectChat(it)
            }
        )

        viewDataBinding!!.rvAddParticipants
            .setLifecycleOwner(this)
            .setListViewModel(listViewModel)
            .enableSwipeRefreshLayout(false)
            .setNoListText(getString(R.string.no_contacts))
            .setRecyclerListViewModel(
                contactViewModel.possibleChatUsersRecyclerListViewModel, adapter
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewDataBinding = DialogCreateDirectChatBinding.inflate(
            LayoutInflater.from(requireContext())
        ).apply {
            // The layout's bindings read the chats view model. With the dialog as lifecycle owner,
            // its LiveData values refresh in the views.
            chatsViewModel = this@CreateDirectChatDialog.chatsViewModel
            lifecycleOwner = this@CreateDirectChatDialog
        }
        observeLiveData()
        setContactList()

        val dialog = AlertDialog.Builder(requireContext())
            .setView(viewDataBinding?.root)
            .setCancelable(false)
            .create()

        return dialog
    }

    override fun onDestroyView() {
        // After this, the !! accesses on the binding would throw.
        viewDataBinding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismiss that follows a configuration change keeps the create-chat data for the recreated dialog;
        // any other dismiss clears it. The flag is reset so only one dismiss is skipped.
        if (isRotated) {
            isRotated = false
        } else {
            chatsViewModel.resetCreateChatData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the state is saved while the activity is not changing configuration, this stores
        // false, so the next dismiss resets the data.
        isRotated = activity?.isChangingConfigurations == true
    }
}
