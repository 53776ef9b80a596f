/*
 * Shows the easy-mode contact list and links it to shared view models, so tapping a contact opens
 * a contact dialog and a newly created call opens the call screen. The contact and list view
 * models come from the navigation host's primary fragment, so their state is shared with that
 * fragment. The notification view model belongs to the activity. onCreateView must initialise the
 * contact view model first, then inflate the binding, then add observers, because the observers
 * write to views in the binding.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.NotificationViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentEasymodeContactsBinding
import de.gartania.share.mobile.listviews.ContactListView
import de.gartania.share.mobile.utils.ContactDialogFragment
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EasyModeContactFragment : BaseFragment() {

    lateinit var viewDataBinding: FragmentEasymodeContactsBinding

    // Scoped to the primary fragment of the navigation host
    private val contactViewModel by lazy {
        // Both !! throw if navigation_fragment is missing or has no primary fragment; since the
        // lookup is lazy, that happens at first use in onCreateView, not when the fragment is
        // constructed.
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.getViewModel<ContactViewModel>()
    }

    private val listViewModel: ListViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.getViewModel()
    }

    private val notificationViewModel: NotificationViewModel by lazy {
        requireActivity().getViewModel()
    }

    val authViewModel: AuthViewModel by inject()

    /**
     * The lambda reads contactViewModel only when a contact is clicked, so building this config
     * does not trigger the lazy lookup.
     */
    val listConfig = ContactListView.UserContactList { contact -> contactViewModel.showContactDialog(contact) }

    private fun addObservers() {
        contactViewModel.callCreatedEvent.observe(viewLifecycleOwner, EventObserver<CallEntity> { call ->
            call.id?.let { id -> (activity as MainActivity).navigateToCallActivity(id) }
        })

        // Each query value is passed to updateSearchQueryAllUsers; an empty query shows the search
        // icon, and any other text shows the cancel icon.
        contactViewModel.searchQueryAllUsers.observe(viewLifecycleOwner) { query ->
            contactViewModel.updateSearchQueryAllUsers(query)
            if (query.isEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        }

        // The dialog receives the contact and the current dialog description through its arguments
        // bundle, so both are taken when the event fires.
        contactViewModel.showContactDialogEvent.observe(viewLifecycleOwner, EventObserver<UserEntity> { contact ->
            val bundle = Bundle()
            bundle.putSerializable("user", contact)
            bundle.putString("description", contactViewModel.contactDialogDescription)
            val contactDialogFragment = ContactDialogFragment()
            contactDialogFragment.arguments = bundle
            contactDialogFragment.show(parentFragmentManager, "ContactDialogFragment")

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Requires a logged-in session; the !! throws if userSession holds null. It runs before
        // inflation so the view models are initialised when the binding uses them.
        contactViewModel.initContactsListViewModel(authViewModel.userSession.value!!.id)

        viewDataBinding = FragmentEasymodeContactsBinding.inflate(inflater, container, false).apply {
            // Tying the binding to the view lifecycle stops its LiveData updates once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            contactListConfig = listConfig
            listViewModel = this@EasyModeContactFragment.listViewModel
            contactViewModel = this@EasyModeContactFragment.contactViewModel
            notificationViewModel = this@EasyModeContactFragment.notificationViewModel
            authViewModel = this@EasyModeContactFragment.authViewModel
            filterMySelf = true
        }

        addObservers()

        viewDataBinding.ivClearText.setOnClickListener {
            // Tapping the icon empties the search field whether it shows the search or the cancel
            // image.
            viewDataBinding.etSearchContacts.setText("")
        }
        viewDataBinding.etSearchContacts.apply {
            onFocusChangeListener = TextFieldFocusChangeListener()
        }

        (requireActivity() as MainActivity).supportActionBar?.apply {
            title = getString(R.string.contacts)
        }
        return viewDataBinding.root
    }
}
