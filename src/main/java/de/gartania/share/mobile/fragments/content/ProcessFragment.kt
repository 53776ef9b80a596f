/*
 * Shows the process steps of a case in a list that can be reordered by drag and drop, with a
 * button that opens a dialog for adding a step. Three view models are resolved lazily from
 * different owners: the case view model from the case navigation graph's back stack entry, the
 * menu view model from the activity, and the list view model from the fragment the main navigation
 * host is showing. The base class's list hooks drive the list. The init hook starts observing the
 * case, and each emission rebuilds the adapter, reloads that case's processes and swaps the touch
 * helper. The update hook only refreshes the existing list data.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.adapter.ProcessListAdapter
import de.gartania.share.mobile.adapter.ProcessListConfiguration
import de.gartania.share.mobile.databinding.FragmentProcessBinding
import de.gartania.share.mobile.utils.NewProcessStepDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A fragment showing the process steps of a case.
 */
class ProcessFragment : BaseFragment() {

    /** Shared with the case navigation graph's back stack entry. */
    private val casesViewModel: CasesViewModel by lazy {
        // Both the host fragment and the case graph entry must exist. The `!!` throws if the host
        // is absent, and getBackStackEntry throws if the case graph is not on the back stack.
        val navigationFragment =
            requireActivity().supportFragmentManager.findFragmentById(
                de.gartania.share.mobile.R.id.navigation_fragment
            )

        val navBackStackEntry = navigationFragment!!.findNavController()
            .getBackStackEntry(de.gartania.share.mobile.R.id.case_navigation_graph)
        // Scoping to the graph entry gives every fragment inside the case graph one shared
        // CasesViewModel and its case state.
        getViewModel<CasesViewModel>(ownerProducer = { navBackStackEntry })
    }

    private val menuViewModel: MobileMenuViewModel by lazy {
        // Activity scope shares the menu state with every fragment of the activity.
        getViewModel<MobileMenuViewModel>(ownerProducer = { requireActivity() })
    }

    /** Scoped to the fragment currently shown in the main navigation host. */
    private val listViewModel: ListViewModel by lazy {

        val navigationFragment =
            requireActivity().supportFragmentManager.findFragmentById(
                de.gartania.share.mobile.R.id.navigation_fragment
            )!!

        // This is the fragment the host is showing now, and `!!` throws if none is set. The
        // ListViewModel therefore belongs to that fragment, not to this one.
        val currentFragment = navigationFragment.childFragmentManager.primaryNavigationFragment!!

        getViewModel<ListViewModel>(ownerProducer = { currentFragment })
    }

    private lateinit var viewDataBinding: FragmentProcessBinding

    private lateinit var listAdapter: ProcessListAdapter

    /**
     * Kept so the previous helper can be detached before a new one is attached on the next case
     * emission.
     */
    private var currentTouchHelper: ItemTouchHelper? = null

    /** Opens the dialog for adding a process step */
    private fun openAddProcessStepDialog() {
        val args = Bundle()
        // Passes the case as it is at click time, so a case that has not loaded yet is passed as
        // whatever the LiveData holds.
        args.putSerializable("caseEntity", casesViewModel.caseEntity.value)
        val dialogFragment = NewProcessStepDialogFragment()

        dialogFragment.arguments = args

        dialogFragment.show(parentFragmentManager, "ContactDialogFragment")
    }

    /**
     * Layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentProcessBinding.inflate(inflater, container, false)
        // The lifecycle owner is set later, in onViewCreated, because viewLifecycleOwner only
        // exists once this method has returned the view.
        viewDataBinding.casesViewModel = casesViewModel


        /** listener for add new process step button */
        viewDataBinding.floatingActionButton.setOnClickListener {
            openAddProcessStepDialog()
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        viewDataBinding.setLifecycleOwner(viewLifecycleOwner)
    }

    override fun onInitListViews() {
        super.onInitListViews()
        setCaseProcessesList()
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Reloads data through the existing list view model and leaves the adapter and touch
        // helper as they are.
        casesViewModel.caseProcessRecyclerListViewModel.refresh()
    }

    /**
     * Sets up the process list with drag and drop whenever the case changes.
     */
    private fun setCaseProcessesList() {

        // Runs again on every case change, so each emission builds a new adapter and replaces
        // the touch helper on the recycler view.
        casesViewModel.caseEntity.observe(this.viewLifecycleOwner) { caseEntity ->

            listAdapter = ProcessListAdapter(
                casesViewModel,
                ProcessListConfiguration(this.childFragmentManager),
                this.viewLifecycleOwner,
                null,
                null
            )

            // Loads the steps for the emitted case id into caseProcessRecyclerListViewModel before
            // the list is bound to it below.
            casesViewModel.initCaseProcesses(caseEntity.id)

            viewDataBinding.caseProcessList
                .setLifecycleOwner(viewLifecycleOwner)
                .setListViewModel(listViewModel)
                .setNoListText(getString(de.gartania.share.mobile.R.string.no_processes_yet))
                .setRecyclerListViewModel(
                    casesViewModel.caseProcessRecyclerListViewModel,
                    listAdapter
                )

            val itemTouchHelper = ItemTouchHelper(
                ProcessListAdapter.DragAndDropHelper(
                    listAdapter
                )
            )

            // The old helper is detached first. Otherwise each case change would leave one more
            // helper handling drags on the same recycler view.
            currentTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper.attachToRecyclerView(
                viewDataBinding.caseProcessList.shareRecyclerViewBinding.recyclerView
            )
            currentTouchHelper = itemTouchHelper
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the menu is shown again after returning from another screen or
        // dialog.
        menuViewModel.setMenuVisible(true, true)
    }
}
