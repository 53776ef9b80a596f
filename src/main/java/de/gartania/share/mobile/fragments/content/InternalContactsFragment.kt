/*
 * Shows a searchable list of internal contacts, backed by two view models that Koin supplies
 * lazily on first use. onCreate prepares the contact view model's internal list, and onCreateView
 * inflates the binding, wires the search icon and registers the observers. onInitListViews then
 * connects an adapter and both list view models to the list widget. Tapping a user asks the view
 * model to show a dialog, and the view model answers with an event that opens
 * ContactDialogFragment.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import org.koin.androidx.viewmodel.ext.android.getViewModel

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.UserListConfiguration
import de.gartania.share.mobile.databinding.FragmentInternalContactsBinding
import de.gartania.share.mobile.utils.ContactDialogFragment
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener

class InternalContactsFragment : BaseFragment() {

  private lateinit var viewDataBinding: FragmentInternalContactsBinding
  private val contactViewModel by lazy { getViewModel<ContactViewModel>() }
  private val internalContactsListViewModel by lazy { getViewModel<ListViewModel>() }
  val listConfig = UserListConfiguration()

  private fun addObservers() {
    contactViewModel.run {
      // Each query change is passed to the view model, and the icon shows search while the query
      // is empty and cancel otherwise.
      searchQueryInternal.observe(viewLifecycleOwner) { searchQuery ->
        updateSearchQueryForInternal(searchQuery)
        if (searchQuery.isEmpty()) {
          viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
        } else {
          viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
        }
      }
      // A call without an id is ignored. The cast assumes the host activity is MainActivity and
      // throws otherwise.
      callCreatedEvent.observe(viewLifecycleOwner, EventObserver { call: CallEntity ->
        call.id?.let {
          (activity as MainActivity).navigateToCallActivity(it.toInt())
        }
      })
      showContactDialogEvent.observe(viewLifecycleOwner, EventObserver { user: UserEntity ->
        val bundle = Bundle().apply {
          putSerializable("user", user)
          putString("description", contactDialogDescription)
        }
        val contactDialog = ContactDialogFragment().apply { arguments = bundle }
        contactDialog.show(parentFragmentManager, "ContactDialogFragment")
      })
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate, before onCreateView, so it happens once per fragment instance rather than
    // once per view.
    contactViewModel.initInternalContactsListViewModel()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    this.viewDataBinding = FragmentInternalContactsBinding.inflate(inflater, container, false)

    viewDataBinding.apply {
      // The binding's lifecycle owner is the view lifecycle, like the observers, so binding
      // updates stop when the view is destroyed.
      lifecycleOwner = this@InternalContactsFragment.viewLifecycleOwner
      contactViewModel = this@InternalContactsFragment.contactViewModel
      // Empties the field and closes the keyboard with the field's window token.
      ivClearText.setOnClickListener {
        etInternalSearchContacts.setText("")
        val imm = etInternalSearchContacts.context
          ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etInternalSearchContacts.windowToken, 0)
      }
      // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
      // not duplicated when the view is recreated.
      addObservers()
      etInternalSearchContacts.onFocusChangeListener = TextFieldFocusChangeListener()
    }
    // Keeps the keyboard hidden when the screen opens, even though the search field can take
    // focus.
    requireActivity().window
      .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    return viewDataBinding.root
  }

  override fun onInitListViews() {
    super.onInitListViews()
    // The click handler only forwards the user to the view model. The dialog itself opens through
    // showContactDialogEvent.
    val adapter = GenericAdapter(
      listOf(contactViewModel), listConfig,
      onClickListener = { user -> contactViewModel.showContactDialog(user) }
    )
    viewDataBinding.lvInternalContacts
      .setLifecycleOwner(viewLifecycleOwner)
      .setNoListText(requireContext().getString(R.string.no_internal_contacts))
      .setListViewModel(internalContactsListViewModel)
      .setRecyclerListViewModel(contactViewModel.internalUsersRecyclerListViewModel, adapter)
  }

  override fun onUpdateListViews() {
    super.onUpdateListViews()
    // Reloads the internal users list each time the base fragment asks for a list update.
    contactViewModel.internalUsersRecyclerListViewModel.refresh()
  }
}
