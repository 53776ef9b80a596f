/*
 * Shows a searchable list of external contacts and reacts to view-model events raised from that
 * list. onCreateView inflates the binding and wires the clear button, while onInitListViews and
 * onUpdateListViews override BaseFragment hooks to build the adapter, attach it to the list widget
 * and reload it. onViewCreated registers observers bound to the view lifecycle: they follow the
 * search text, open a contact dialog when showContactDialogEvent fires and pass a created call to
 * the activity. The adapter's click handler asks the view model to show that dialog. The adapter
 * field stays null until onInitListViews runs, and onResume checks for that.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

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
import de.gartania.share.mobile.databinding.FragmentExternalContactsBinding
import de.gartania.share.mobile.utils.ContactDialogFragment
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener

import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExternalContactsFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentExternalContactsBinding
    private val contactViewModel: ContactViewModel by lazy { getViewModel<ContactViewModel>() }
    private val externalContactsListViewModel: ListViewModel by lazy { getViewModel<ListViewModel>() }

    /**
     * Null until onInitListViews assigns it, so onResume has to check it before refreshing.
     */
    var externalContactsAdapter: GenericAdapter<UserEntity>? = null

    val listConfig = UserListConfiguration()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceBundle: Bundle?): View {
        // The binding uses viewLifecycleOwner, so layout LiveData bindings stop with the view
        // rather than with the fragment.
        viewDataBinding = FragmentExternalContactsBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = this@ExternalContactsFragment.viewLifecycleOwner
            this.contactViewModel = this@ExternalContactsFragment.contactViewModel
        }
        // Clearing the field empties the query, which the searchQueryExternal observer picks up,
        // and then hides the keyboard through the field's window token.
        viewDataBinding.ivClearText.setOnClickListener {
            viewDataBinding.etExternalSearchContacts.setText("")
            val imm: InputMethodManager =
                viewDataBinding.etExternalSearchContacts.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewDataBinding.etExternalSearchContacts.windowToken, 0)
        }
        // Keeps the keyboard from opening by itself when this screen appears; the mode is set on
        // the whole activity window.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return viewDataBinding.root
    }

    private fun addObservers() {
        // Each query change is pushed into the view model and switches the icon on the same view
        // the clear listener uses: an empty query shows the search icon and any other text shows
        // the cancel icon.
        contactViewModel.searchQueryExternal.observe(viewLifecycleOwner) {
            contactViewModel.updateSearchQueryForExternal(it)
            if (it.isEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        }
        // A call without an id is ignored; otherwise its id goes through toInt for navigation, and
        // the cast requires the host activity to be MainActivity.
        contactViewModel.callCreatedEvent.observe(viewLifecycleOwner, EventObserver { call: CallEntity ->
            call.id?.let { (activity as MainActivity).navigateToCallActivity(it.toInt()) }
        })
        contactViewModel.showContactDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // The clicked user is passed as Serializable under "user", together with the view
            // model's current dialog description.
            val bundle = Bundle()
            bundle.putSerializable("user", it)
            bundle.putString("description", contactViewModel.contactDialogDescription)
            val dialog = ContactDialogFragment()
            dialog.arguments = bundle
            dialog.show(this@ExternalContactsFragment.parentFragmentManager, "ContactDialogFragment")
        })

    }

    override fun onInitListViews() {
        super.onInitListViews()

        // Runs before the adapter and list wiring below, which read
        // externalUsersRecyclerListViewModel.
        contactViewModel.initExternalContactsListViewModel()

        externalContactsAdapter = GenericAdapter(
            listOf(this.contactViewModel),
            listConfig,
            onClickListener = { contactViewModel.showContactDialog(it) })

        viewDataBinding.lvExternalContacts
            .setLifecycleOwner(this.viewLifecycleOwner)
            .setNoListText(requireContext().getString(R.string.no_external_contacts))
            .setListViewModel(externalContactsListViewModel)
            .setRecyclerListViewModel(contactViewModel.externalUsersRecyclerListViewModel, externalContactsAdapter)

    }

    override fun onResume() {
        super.onResume()
        if (externalContactsAdapter == null) return
        externalContactsAdapter!!.refresh()
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        contactViewModel.externalUsersRecyclerListViewModel.refresh()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        addObservers()

        viewDataBinding.etExternalSearchContacts.onFocusChangeListener = TextFieldFocusChangeListener()
    }
}
