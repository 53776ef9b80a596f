/*
 * Lists license entries and opens a dialog with a license's details when one is tapped.
 * onCreateView inflates the binding and attaches the licenses view model. onViewCreated then sets
 * the lifecycle owner and wires the adapter, the list view model and the recycler model into the
 * list view. The two list view models come from the navigation host's primary fragment, while the
 * menu model comes from the activity. onResume reapplies the menu visibility each time the screen
 * returns.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.gartania.share.base.data.room.entity.LicenseEntity
import de.gartania.share.base.viewmodel.LicensesViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.LicenseListConfiguration
import de.gartania.share.mobile.databinding.FragmentLicensesBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel

class LicensesFragment() : Fragment() {

    private lateinit var viewDataBinding: FragmentLicensesBinding
    lateinit var listAdapter: GenericAdapter<LicenseEntity>
    // View models scoped to the current fragment of the main navigation host
    private val licensesViewModel:LicensesViewModel by lazy {
        // The inner lazy is read through .value at once, so it defers nothing beyond the outer
        // lazy. Each !! throws if the navigation host is missing or has no primary fragment when
        // this is first read, which happens in onCreateView.
        lazy {
            requireActivity().supportFragmentManager
                    .findFragmentById(R.id.navigation_fragment)!!.childFragmentManager
                    .primaryNavigationFragment!!
        }.value.getViewModel<LicensesViewModel>()
    }
    /**
     * Resolved from the same primary navigation fragment, so it is first read in setupListAdapter,
     * after the view exists.
     */
    private val listViewModel:ListViewModel by lazy {
        lazy {
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }.value.getViewModel<ListViewModel>()
    }

    /**
     * Owned by the activity rather than the navigation fragment, so it outlives this fragment and
     * can be shared by other fragments of the same activity.
     */
    private val menuViewModel: MobileMenuViewModel by lazy {
        lazy { requireActivity() }.value.getViewModel<MobileMenuViewModel>()
    }

    private fun setupListAdapter() {
        val listConfig = LicenseListConfiguration()
        // The lambda in fourth position hands the tapped LicenseEntity to showLicenseInDialog; the
        // other arguments are passed through as they stand.
        listAdapter = GenericAdapter(
                listOf(licensesViewModel),
                listConfig,
                null,
                {showLicenseInDialog(it)},
                null
        )
        // Needs viewDataBinding from onCreateView and a valid viewLifecycleOwner, so it may only
        // run from onViewCreated or later.
        viewDataBinding.licenceList.setLifecycleOwner(viewLifecycleOwner)
                .setListViewModel(listViewModel)
                .setRecyclerListViewModel(licensesViewModel.licensesListViewModel, listAdapter)
    }

    /**
     * The title comes from belongsTo and the body from licenseDetail. The dialog closes on back
     * press or on a tap outside it.
     */
    private fun showLicenseInDialog(it: LicenseEntity) {
        AlertDialog.Builder(context).setTitle(it.belongsTo).setCancelable(true)
                .setMessage(it.licenseDetail)
                .create().let {
                    it.setCanceledOnTouchOutside(true)
                    it.show()
                }
    }

    // --- LIFECYCLE ---

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentLicensesBinding.inflate(inflater, container, false)
        viewDataBinding.licensesViewModel = licensesViewModel

        setHasOptionsMenu(true)

        (requireActivity() as MainActivity).supportActionBar?.setTitle(getString(R.string.licenses))

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.setMenuVisible(true, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Binds observation to the view's lifecycle, so updates stop once the view is destroyed
        // even if the fragment lives on.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        setupListAdapter()
    }
}
