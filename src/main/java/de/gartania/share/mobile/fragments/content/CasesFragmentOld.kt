/*
 * Shows a searchable list of cases. It opens a case when the user may view its details, and it
 * opens a create-case dialog from the floating button. onCreateView wires the search field, the
 * clear icon and the dialog observer. onInitListViews builds the adapter and registers web-socket
 * handlers that refresh or delete cases by objectId. onUpdateListViews refreshes the list. Typed
 * text goes into CasesViewModel's search query, and that query's observer swaps the search icon
 * for the cancel icon.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentCasesBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class CasesFragmentOld : BaseFragment() {

	private val casesViewModel : CasesViewModel by mainContentViewModelProvider()
	private val menuViewModel : MobileMenuViewModel by activityViewModelProvider()
	private val listViewModel : ListViewModel by mainContentViewModelProvider()
	private val webSocketViewModel : WebSocketViewModel by activityViewModelProvider()

	private lateinit var listAdapter: GenericAdapter<CaseEntity>
	private lateinit var viewDataBinding: FragmentCasesBinding

	private var socketHandlersRegistered = false

	private fun getScopeAndObserve() {
		// The scope id "scope_id" is the same value put into the create dialog's arguments, so
		// this fragment gets its DialogViewModel from a scope with the id passed to the dialog.
		val scope = getKoin().getOrCreateScope("scope_id", named("dialog"))
		// When a created case is reported, the fragment opens that case's detail by id. It then
		// closes the scope and starts observing a new one.
		scope.get<DialogViewModel>().caseToCreate.observe(viewLifecycleOwner,EventObserver{
			requireActivity().findNavController(R.id.navigation_fragment).navigate(MobileNavigationDirections.actionGlobalCaseDetail(it.id))
			scope.close()
			// re-register so the next created case is observed with a fresh scope
			getScopeAndObserve()
		})
	}

	/**
	 * The selected case is stored before the permission check. If myPermissions is null, the
	 * fragment neither navigates nor shows a toast.
	 */
	private fun navigateToCase(case : CaseEntity){
		casesViewModel.setCaseValue(case)
		case.myPermissions?.let{
			if(it.contains(CaseEntity.CasePermission.VIEW_DETAILS)){
				requireActivity().findNavController(R.id.navigation_fragment).navigate(CasesFragmentDirections.actionCasesFragmentToCaseNavigationGraph(case.id))
			}
			else{
				Toast.makeText(context,getString(R.string.no_permission_to_case),Toast.LENGTH_LONG).show()
			}
		}
	}
	private fun setCaseList() {
		// Each click runs navigateToCase, which already stores the case, and then stores it again.
		listAdapter = GenericAdapter(
			viewModels = listOf(casesViewModel),
			diffCallback = CaseListConfiguration(),
			onClickListener = {
				navigateToCase(it)
				casesViewModel.setCaseValue(it)
			}
		)
		// Binds the list view to the view lifecycle, the shared list state, the empty-list text
		// and the paged case source with this adapter.
		viewDataBinding.caseList
			.setLifecycleOwner(viewLifecycleOwner)
			.setListViewModel(listViewModel)
			.setNoListText(requireContext().getString(R.string.no_cases))
			.setRecyclerListViewModel(casesViewModel.casesListViewModel,listAdapter)

		// The socket handlers live as long as the fragment, so they are registered once.
		if (socketHandlersRegistered) return
		// The handlers are tied to the fragment's lifecycleScope, not the view's. The flag stops a
		// recreated view from adding a second set of handlers.
		socketHandlersRegistered = true
		// objectId arrives as a double and is truncated to an Int id. For example, 42.0 becomes
		// case 42, and that case is reloaded.
		webSocketViewModel.handleMessageFiltered(lifecycleScope,arrayOf("caseAdded", "caseUpdated")) {message ->
			casesViewModel.updateCaseEntity(lifecycleScope,message.getDoubleValue(key = "objectId").toInt())
		}
		// Removal and deletion messages delete the case row straight through the DAO.
		webSocketViewModel.handleMessageFiltered(lifecycleScope,arrayOf("caseDeleted", "caseRemoved")) {message ->
			casesViewModel.shareDatabase.caseDao().deleteById(message.getDoubleValue(key = "objectId").toInt())
		}
	}
	private fun setupObservers(){
		// A null or empty query shows the search icon, and any other text shows the cancel icon.
		casesViewModel.searchCaseQuery.observe(viewLifecycleOwner){value ->
			if(value.isNullOrEmpty()){
				viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
			}
			else{
				viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
			}
		}
	}



	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		viewDataBinding = FragmentCasesBinding.inflate(inflater, container, false)
		viewDataBinding.setCasesViewModel(casesViewModel)
		viewDataBinding.floatingActionButton.setOnClickListener {
			val bundle = Bundle()
			bundle.putString("scope_id", "scope_id")
			val dialog = CreateCaseDialog()
			dialog.arguments = bundle
			dialog.show(parentFragmentManager,"createCase")
		}
		viewDataBinding.etSearchCases.addTextChangedListener(object: TextWatcher{
			override fun afterTextChanged(s: Editable?) {
			}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}
			// Every text change pushes the whole current text as the new search query.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				casesViewModel.updateSearchQueryForCases(s.toString())
			}
		})
		viewDataBinding.ivClearText.setOnClickListener {
			// Clearing the text goes through onTextChanged with an empty string, which resets the
			// query and therefore the icon.
			viewDataBinding.etSearchCases.setText("")
		}
		viewDataBinding.etSearchCases.onFocusChangeListener = TextFieldFocusChangeListener()
		setupObservers()
		((requireActivity() as MainActivity).supportActionBar)?.setTitle(resources.getString(R.string.cases))
		// This runs on every view creation, so each new view observes the dialog scope again.
		getScopeAndObserve()
		return viewDataBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Uses the view lifecycle owner for the binding, as setCaseList does for the case list.
		viewDataBinding.lifecycleOwner = viewLifecycleOwner
	}

	override fun onInitListViews() {
		super.onInitListViews()
		setCaseList()
	}

	override fun onUpdateListViews() {
		super.onUpdateListViews()
		// Reloads the case list's data source when the base class asks for an update.
		casesViewModel.casesListViewModel.refresh()
	}
	override fun onResume() {
		super.onResume()
		menuViewModel.setMenuVisible(true,true)
	}
}
