/*
 * Builds the contacts screen: it inflates a data-bound layout tied to a fragment-scoped contact
 * view model and fills a pager with an internal and an external contacts page. Once the view
 * exists, it links that pager to a tab layout. The floating button opens the create-call screen,
 * and each resume asks the activity-scoped menu view model to show the menu. The binding and
 * adapter are set in onCreateView, so onViewCreated depends on that method having run first.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericPagerAdapter
import de.gartania.share.mobile.databinding.FragmentContactsBinding
import de.gartania.share.mobile.utils.mainNavController

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.get

class ContactsFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentContactsBinding
    /**
     * Alias for the fragment, needed inside the binding's apply block, where this is the binding,
     * so the assignments read the fragment's lifecycle owner and view model instead of the
     * binding's own.
     */
    private val contactsFragment = this
    private lateinit var genericPagerAdapter: GenericPagerAdapter
    // Scoped to this fragment
    private val contactViewModel: ContactViewModel by lazy {
        getViewModel<ContactViewModel>()
    }

    // Scoped to the hosting activity
    private val mobileMenuViewModel: MobileMenuViewModel by lazy {
        requireActivity().getViewModel<MobileMenuViewModel>()
    }

    val authViewModel: AuthViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AuthViewModel>()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        viewDataBinding = FragmentContactsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = contactsFragment.viewLifecycleOwner
            contactViewModel = contactsFragment.contactViewModel
        }

        // Page order fixes tab positions: internal is position 0 and external is position 1,
        // matching the titles set in onViewCreated.
        genericPagerAdapter = GenericPagerAdapter(this)
        genericPagerAdapter.addFragment(InternalContactsFragment())
        genericPagerAdapter.addFragment(ExternalContactsFragment())

        viewDataBinding.vpContacts.adapter = genericPagerAdapter

        viewDataBinding.floatingActionButton.setOnClickListener {
            mainNavController().navigate(ContactsFragmentDirections.actionContactsFragmentToCreateCallFragment())
        }

        setHasOptionsMenu(true)
        (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.contacts)



        return viewDataBinding.root

    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not once, so coming back to this screen applies the menu state
        // again.
        mobileMenuViewModel.setMenuVisible(true, true)

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        TabLayoutMediator(
            viewDataBinding.tabLayout, viewDataBinding.vpContacts
        ) { tab, position ->
            when (position) {
                // Any other position would leave its tab without text; the adapter holds only two
                // pages.
                0 -> {
                    tab.text = getString(R.string.internal_contacts)
                }
                1 -> {
                    tab.text = getString(R.string.external_contacts)
                }
            }
        }.attach()

    }

}
