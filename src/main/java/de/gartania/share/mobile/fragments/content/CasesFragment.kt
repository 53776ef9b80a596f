package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.mobile.BuildConfig
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentCasesBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class CasesFragment : BaseFragment() {

    // Scoped to the fragment currently shown in the main navigation host
    private val casesViewModel: CasesViewModel by lazy {
        // Both list view models are owned by the current primary fragment of the navigation host,
        // not by this fragment. This throws if the host is not found or has no primary fragment
        // when the property is first read.
        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        val navAnimalsFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        getViewModel<CasesViewModel>(ownerProducer = { navAnimalsFragment!! })
    }
    private val menuViewModel: MobileMenuViewModel by lazy {
        getViewModel<MobileMenuViewModel>(ownerProducer = { requireActivity() })
    }
    private val listViewModel: ListViewModel by lazy {
        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        val navAnimalsFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        getViewModel<ListViewModel>(ownerProducer = { navAnimalsFragment!! })
    }
    private val webSocketViewModel: WebSocketViewModel by lazy {
        getViewModel<WebSocketViewModel>(ownerProducer = { requireActivity() })
    }
    private lateinit var viewDataBinding: FragmentCasesBinding
    private lateinit var listAdapter: GenericAdapter<CaseEntity>

    /**
     * For creating case form
     */
    private fun getScopeAndObserve() {
        // The scope id matches the "scope_id" argument passed to CreateCaseDialog, so the dialog
        // resolves this same DialogViewModel instance from Koin.
        getKoin().getScopeOrNull("scope_id")?.close()
        val scope = getKoin().createScope(
            "scope_id",
            named("dialog")
        )
        val dialogViewModel = scope.get<DialogViewModel>()
        dialogViewModel.caseToCreate.observe(viewLifecycleOwner, EventObserver { caseEntity ->
            val navController = Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            navController.navigate(MobileNavigationDirections.actionGlobalCaseDetail(caseEntity.id))
            // Closing and re-creating the scope after each created case gives the next dialog a
            // fresh DialogViewModel and restarts the observation on it.
            scope.close()
            getScopeAndObserve()
        })
    }

    /**
     * With null permissions nothing happens: no navigation and no toast. Only VIEW_DETAILS allows
     * opening the case.
     */
    private fun navigateToCase(caseEntity: CaseEntity) {
        casesViewModel.setCaseValue(caseEntity)
        val myPermissions = caseEntity.myPermissions
        if (myPermissions != null) {
            if (myPermissions.contains(CaseEntity.CasePermission.VIEW_DETAILS)) {
                val navController = Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                navController.navigate(
                    CasesFragmentDirections.actionCasesFragmentToCaseNavigationGraph(
                        caseEntity.id
                    )
                )
            } else {
                Toast.makeText(context, getString(R.string.no_permission_to_case), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setCaseList() {
        listAdapter = GenericAdapter(
            listOf(casesViewModel),
            CaseListConfiguration(),
            onClickListener = { case ->
                navigateToCase(case)
                casesViewModel.setCaseValue(case)
            }
        )
        // The adapter must exist before this chain, because setRecyclerListViewModel receives it.
        viewDataBinding.caseList.setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(requireContext().getString(R.string.no_cases))
            .setRecyclerListViewModel(casesViewModel.casesListViewModel, listAdapter)

        // The objectId arrives as a double and is truncated to an Int id, so for example 42.0
        // becomes case 42.
        webSocketViewModel.handleMessageFiltered(lifecycleScope, arrayOf("caseAdded", "caseUpdated")) {
            casesViewModel.updateCaseEntity(lifecycleScope, it.getDoubleValue(key = "objectId").toInt())
        }
        // Both delete and remove messages drop the row straight from the local case table.
        webSocketViewModel.handleMessageFiltered(lifecycleScope, arrayOf("caseDeleted", "caseRemoved")) {
            casesViewModel.shareDatabase.caseDao().deleteById(it.getDoubleValue(key = "objectId").toInt())
        }
    }

    private fun setupObservers() {
        // The icon doubles as the clear button. It shows search for a null or empty query and
        // cancel otherwise.
        casesViewModel.searchCaseQuery.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // viewDataBinding and listAdapter are only initialized in the legacy branch, so every
        // later hook checks the same flag before touching them.
        return if (BuildConfig.FeatureNewCase) {
            ComposeView(requireContext()).apply {
                setContent {
                    CasesScreen()
                }
            }
        } else {
            viewDataBinding = FragmentCasesBinding.inflate(inflater, container, false)
            viewDataBinding.casesViewModel = casesViewModel
            viewDataBinding.floatingActionButton.setOnClickListener {
                // The key and value both match the scope id created in getScopeAndObserve.
                val bundle = Bundle().apply { putString("scope_id", "scope_id") }
                CreateCaseDialog().apply { arguments = bundle }.show(parentFragmentManager, "createCase")
            }
            // Every text change pushes the whole current text as the search query, including an
            // empty string when the field is cleared.
            viewDataBinding.etSearchCases.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    casesViewModel.updateSearchQueryForCases(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            viewDataBinding.ivClearText.setOnClickListener {
                // Setting empty text goes through onTextChanged, which resets the query and
                // switches the icon back to search.
                viewDataBinding.etSearchCases.setText("")
            }
            viewDataBinding.etSearchCases.onFocusChangeListener = TextFieldFocusChangeListener()
            setupObservers()
            (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.cases)
            getScopeAndObserve()
            viewDataBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!BuildConfig.FeatureNewCase) {
            viewDataBinding.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onInitListViews() {
        super.onInitListViews()
        if (!BuildConfig.FeatureNewCase) {
            super.onInitListViews()
            setCaseList()
        }
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        if (!BuildConfig.FeatureNewCase) {
            casesViewModel.casesListViewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!BuildConfig.FeatureNewCase) {
            // The menu is shown only for the legacy view.
            menuViewModel.setMenuVisible(true, true)
        }
    }

}
