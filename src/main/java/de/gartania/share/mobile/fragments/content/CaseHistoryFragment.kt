/*
 * Shows the history entries of the case held in the shared CasesViewModel as a list bound through
 * data binding. onCreateView inflates the layout and hands it the case view model. When the base
 * class calls onInitListViews, the fragment starts observing the case entity; each emitted case
 * rebuilds the adapter, initialises that case's history list and wires up the list view.
 * onUpdateListViews refreshes that history list, and onResume makes the menu visible.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseHistoryListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentCaseHistoryBinding
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CaseHistoryFragment : BaseFragment() {

	private lateinit var viewDataBinding : FragmentCaseHistoryBinding
	// Scoped to the case navigation graph of the main navigation host
	private val caseViewModel by lazy { getViewModel<CasesViewModel>(ownerProducer = { NavHostFragment.findNavController(requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!).getBackStackEntry(R.id.case_navigation_graph) }) }
	private val menuViewModel by lazy {  getViewModel<MobileMenuViewModel>(ownerProducer = { requireActivity() })  }
	// Scoped to the fragment currently shown in the main navigation host
	private val listViewModel by lazy {  getViewModel<ListViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!! })  }
	private val webSocketViewModel by lazy {  getViewModel<WebSocketViewModel>(ownerProducer = { requireActivity() }) }
	private lateinit var listAdapter : GenericAdapter<CaseHistoryEntity>

	private fun setCaseList(){
			// Every new case entity replaces the adapter and re-initialises the history list for
			// that case's id, so switching cases rebuilds the list for the new case.
			caseViewModel.caseEntity.observe(viewLifecycleOwner) {caseEntity->
				listAdapter = GenericAdapter(listOf(caseViewModel), CaseHistoryListConfiguration())
				caseViewModel.initCaseHistoryListViewModel(caseEntity.id)
				// setLifecycleOwner returns the list view, so the following setters chain on it;
				// the list shows the no_history text when it has no entries.
				viewDataBinding.caseList.setLifecycleOwner(this.viewLifecycleOwner)
					.setListViewModel(listViewModel)
					.setNoListText(requireContext().getString(R.string.no_history))
					.setRecyclerListViewModel(caseViewModel.caseHistoryRecyclerListViewModel, listAdapter)
			}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// attachToParent is false because the fragment framework adds the returned root view to
		// the container itself.
		viewDataBinding = FragmentCaseHistoryBinding.inflate(inflater, container, false).apply {
			casesViewModel = caseViewModel
		}
		return viewDataBinding.root
	}

	override fun onInitListViews() {
		super.onInitListViews()
		setCaseList()
	}

	override fun onResume() {
		super.onResume()
		menuViewModel.setMenuVisible(true, true)
	}

	override fun onUpdateListViews() {
		super.onUpdateListViews()
		caseViewModel.caseHistoryRecyclerListViewModel.refresh()
 	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Lets LiveData expressions in the layout update only while the view lifecycle is active.
		viewDataBinding.lifecycleOwner = viewLifecycleOwner
	}
}
