/*
 * Shows the cases list and a set of Compose destination screens for a case, its documents, one
 * document and a product, with view models tied to navigation back-stack entries. The fragment
 * builds either a Compose view or a data-binding layout, depending on BuildConfig.FeatureNewCase.
 * In the layout branch it wires up search, a paged case list, websocket updates and a create-case
 * dialog whose Koin scope is recreated after each created case. The destination functions get
 * their view models through getScopedViewModel, which picks a back-stack entry whose integer
 * argument matches a given value and uses it as the ViewModelStoreOwner.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.paging.compose.collectAsLazyPagingItems
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.ui.FrescoImageViewer
import de.gartania.share.base.ui.list.CasePagingList
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.base.viewmodel.ShareVideoViewModel
import de.gartania.share.base.viewmodel.TestViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.mobile.BuildConfig
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentCasesBinding
import de.gartania.share.mobile.fragments.content.destinations.CaseDetailPageDestination
import de.gartania.share.mobile.fragments.content.destinations.CaseDocumentsPageDestination
import de.gartania.share.mobile.fragments.content.destinations.DocumentPageDestination
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * BaseFragment callbacks (onInitListViews, onUpdateListViews) drive list setup and refresh. Every
 * view model here is resolved lazily through Koin, so the activity and the navigation host already
 * exist when one is first read.
 */
class CasesFragment : BaseFragment() {

    // Scoped to the fragment currently shown in the main navigation host
    private val casesViewModel: CasesViewModel by lazy {
        // Both !! operators throw if, at first access, the navigation host fragment is not found
        // or has no primary navigation fragment. listViewModel below resolves its owner the same
        // way, so both view models live in that fragment's ViewModelStore.
        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        val navAnimalsFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        getViewModel<CasesViewModel>(ownerProducer = { navAnimalsFragment!! })
    }
    /**
     * Activity-scoped, so every fragment of the activity that asks for it gets the same menu
     * state.
     */
    private val menuViewModel: MobileMenuViewModel by lazy {
        getViewModel<MobileMenuViewModel>(ownerProducer = { requireActivity() })
    }
    private val listViewModel: ListViewModel by lazy {
        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        val navAnimalsFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        getViewModel<ListViewModel>(ownerProducer = { navAnimalsFragment!! })
    }
    /**
     * Activity-scoped, so the handlers registered in setCaseList work on the instance shared
     * across the activity.
     */
    private val webSocketViewModel: WebSocketViewModel by lazy {
        getViewModel<WebSocketViewModel>(ownerProducer = { requireActivity() })
    }
    /**
     * Assigned only in the data-binding branch of onCreateView. Reading it when FeatureNewCase is
     * true throws UninitializedPropertyAccessException, which is why the other overrides check the
     * flag first.
     */
    private lateinit var viewDataBinding: FragmentCasesBinding
    /**
     * Created in setCaseList and handed to the case list view together with casesListViewModel.
     */
    private lateinit var listAdapter: GenericAdapter<CaseEntity>

    /**
     * For creating case form
     */
    private fun getScopeAndObserve() {
        // Any scope still open under this id is closed first, so createScope never meets an id
        // already in use and a fresh DialogViewModel is obtained.
        getKoin().getScopeOrNull("scope_id")?.close()
        val scope = getKoin().createScope(
            "scope_id",
            named("dialog")
        )
        val dialogViewModel = scope.get<DialogViewModel>()
        // When a created case arrives, the app navigates to its detail screen. The scope is then
        // closed and this method runs again, so the next dialog works against a new scope and a
        // new observer.
        dialogViewModel.caseToCreate.observe(viewLifecycleOwner, EventObserver { caseEntity ->
            val navController = Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            navController.navigate(MobileNavigationDirections.actionGlobalCaseDetail(caseEntity.id))
            scope.close()
            getScopeAndObserve()
        })
    }

    /**
     * Stores the case in the view model first, then navigates only if the case's permissions
     * include VIEW_DETAILS; otherwise a toast is shown. When myPermissions is null, neither
     * navigation nor a toast happens, only the stored value changes.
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

    /**
     * Builds the adapter, binds it and the list view models to the case list view, and registers
     * websocket handlers tied to the fragment's lifecycleScope.
     */
    private fun setCaseList() {
        listAdapter = GenericAdapter(
            listOf(casesViewModel),
            CaseListConfiguration(),
            onClickListener = { case ->
                navigateToCase(case)
                casesViewModel.setCaseValue(case)
            }
        )
        viewDataBinding.caseList.setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(requireContext().getString(R.string.no_cases))
            .setRecyclerListViewModel(casesViewModel.casesListViewModel, listAdapter)

        // objectId is read as a double and truncated to Int (e.g. 42.0 becomes 42). Added and
        // updated cases are then fetched again through the view model by that id.
        webSocketViewModel.handleMessageFiltered(lifecycleScope, arrayOf("caseAdded", "caseUpdated")) {
            casesViewModel.updateCaseEntity(lifecycleScope, it.getDoubleValue(key = "objectId").toInt())
        }
        // Deletions go straight to the local Room case table by id instead of through the view
        // model.
        webSocketViewModel.handleMessageFiltered(lifecycleScope, arrayOf("caseDeleted", "caseRemoved")) {
            casesViewModel.shareDatabase.caseDao().deleteById(it.getDoubleValue(key = "objectId").toInt())
        }
    }

    /**
     * Switches the search field's icon: a null or empty query shows the search icon, anything else
     * shows cancel. Clicking the icon sets the text to "", which fires onTextChanged, sends an
     * empty query and turns the icon back to search.
     */
    private fun setupObservers() {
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
        // FeatureNewCase is a build-time constant, so a given build always takes the same branch.
        return if (BuildConfig.FeatureNewCase) {
            ComposeView(requireContext()).apply {
                setContent {
                    CasesScreen()
                }
            }
        } else {
            // attachToParent is false because the fragment manager adds the returned view to the
            // container itself.
            viewDataBinding = FragmentCasesBinding.inflate(inflater, container, false)
            viewDataBinding.casesViewModel = casesViewModel
            viewDataBinding.floatingActionButton.setOnClickListener {
                // The value is the id of the Koin scope created in getScopeAndObserve.
                val bundle = Bundle().apply { putString("scope_id", "scope_id") }
                CreateCaseDialog().apply { arguments = bundle }.show(parentFragmentManager, "createCase")
            }
            viewDataBinding.etSearchCases.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    casesViewModel.updateSearchQueryForCases(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            viewDataBinding.ivClearText.setOnClickListener {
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
            // Lets binding expressions that read LiveData from casesViewModel update while the
            // view is alive.
            viewDataBinding.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onInitListViews() {
        super.onInitListViews()
        if (!BuildConfig.FeatureNewCase) {
            super.onInitListViews()
            // Guarded by the flag because setCaseList writes into viewDataBinding.
            setCaseList()
        }
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        if (!BuildConfig.FeatureNewCase) {
            // Reloads the case list whenever the base class signals that list views need updating.
            casesViewModel.casesListViewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!BuildConfig.FeatureNewCase) {
            menuViewModel.setMenuVisible(true, true)
        }
    }

}

/**
 * Compose destination listing cases. Its CasesViewModel is owned by the back-stack entry whose
 * "caseId" argument is -1, or else by the current entry. Since Bundle.getInt returns 0 for a
 * missing key, -1 only matches entries that carry it explicitly.
 */
@Destination
@Composable
fun CasesPage(
    navController: NavController,
    navigator: DestinationsNavigator,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val casesViewModel = getScopedViewModel<CasesViewModel>(navController, "caseId", -1)
    // Passes the composition's lifecycle owner, read from LocalLifecycleOwner on each composition,
    // to the list view model.
    casesViewModel.casesListViewModel.setLifeCycleOwner(lifecycleOwner)

    // rememberSaveable keeps the typed query across configuration changes. Every change is also
    // sent to the view model's search query.
    var searchStr by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Text("[ Cases List ]", fontWeight = FontWeight.Bold)
        Button(onClick = {
            val caseId = 123
            navigator.navigate(DocumentPageDestination(caseId, 7)) {
                navigator.navigate(CaseDocumentsPageDestination(caseId)) {
                    navigator.navigate(CaseDetailPageDestination(caseId))
                }
            }
        }) { Text("") }
        TextField(
            value = searchStr,
            onValueChange = {
                searchStr = it
                casesViewModel.updateSearchQueryForCases(it)
            },
            singleLine = true
        )
        // weight(1f) gives the list the height left after the header, button and text field.
        Surface(
            modifier = Modifier.fillMaxSize().weight(1f)
        ) {
            val needRefresh by casesViewModel.casesListViewModel.refreshNeeded.observeAsState()
            val casesPagedList by casesViewModel.casesListViewModel.pager.observeAsState()
            // When refreshNeeded holds content true, the paging items collected from the current
            // pager are refreshed. A null LiveData value skips the refresh, and a null pager skips
            // the list.
            needRefresh?.let {
                if (it.peekContent()) casesPagedList?.collectAsLazyPagingItems()?.refresh()
            }
            casesPagedList?.let {
                CasePagingList(pager = it) { caseEntity ->
                    navigator.navigate(CaseDetailPageDestination(caseEntity.id))
                }
            }
        }
    }
}

/**
 * Shows the case id and an editable text held in a TestViewModel found through getScopedViewModel
 * by "caseId". The remembered action keeps one click lambda until navigator or caseId change.
 */
@Composable
@Destination
fun CaseDetailPage(
    navController: NavController,
    navigator: DestinationsNavigator,
    caseId: Int,
    vm: TestViewModel = getScopedViewModel(navController, "caseId", caseId)
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("[ Case Detail ]", fontWeight = FontWeight.Bold)
        Text("Case Id: $caseId")

        // The saved field starts from the view model's current text, or "" if it has none, and
        // writes every edit back to testText.
        var searchStr by rememberSaveable { mutableStateOf(vm.testText.value ?: "") }
        TextField(
            value = searchStr,
            onValueChange = {
                searchStr = it
                vm.testText.value = it
            },
            singleLine = true
        )

        val action = remember(navigator, caseId) {
            { navigator.navigate(CaseDocumentsPageDestination(caseId)) }
        }

        Button(onClick = action) {
            Text("Page: CaseDocuments")
        }
    }
}

/**
 * Shows text from a TestViewModel found by the same "caseId" lookup and opens the document page
 * for document 5 of this case.
 */
@Composable
@Destination
fun CaseDocumentsPage(
    navController: NavController,
    navigator: DestinationsNavigator,
    caseId: Int,
    testVM: TestViewModel = getScopedViewModel(navController, "caseId", caseId)
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("[ Case Documents ]", fontWeight = FontWeight.Bold)
        Text("Case Id: $caseId")

        val testText by testVM.testText.observeAsState()
        testText?.let {
            Text(it)
        }
        val action = remember(navigator, caseId) {
            { navigator.navigate(DocumentPageDestination(caseId, 5)) }
        }

        Button(onClick = action) {
            Text("Page: Images")
        }
    }
}

/**
 * Resolves three view models: two are keyed to the entry matching caseId, and the video one to the
 * entry whose "documentId" equals documentId. Shows the ids, the test text and a fixed remote
 * image.
 */
@Composable
@Destination
fun DocumentPage(
    navController: NavController,
    caseId: Int,
    documentId: Int,
    casesViewModel: CasesViewModel = getScopedViewModel(navController, "caseId", caseId),
    testVM: TestViewModel = getScopedViewModel(navController, "caseId", caseId),
    videoVM: ShareVideoViewModel = getScopedViewModel(navController, "documentId", documentId)
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("[ Case Document Detail ]", fontWeight = FontWeight.Bold)
        Text("Case Id: $caseId")
        Text("Case Document Id: $documentId")

        val testText by testVM.testText.observeAsState()
        testText?.let {
            Text(it)
        }

        // Document is image
        FrescoImageViewer(
            img_url = "https://files.example/media/attachments/sample.jpg",
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * productVm is looked up by "productId" 5 and testVM by caseId. Each text line appears only once
 * its LiveData value is non-null.
 */
@Composable
@Destination
fun ProductPage(
    navController: NavController,
    productVm: ProductsViewModel = getScopedViewModel(navController, "productId", 5),
    caseId: Int,
    testVM: TestViewModel = getScopedViewModel(navController, "caseId", caseId)
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val productEntity by productVm.productEntity.observeAsState()
        productEntity?.id?.let {
            Text("Product name: $it")
        }

        val testText by testVM.testText.observeAsState()
        testText?.let {
            Text("TestViewModel Text: $it")
        }
    }
}

/**
 * True when every entry of scopedMap equals the bundle's int under that key, and always true for
 * an empty map. An entry with value 0 also matches a missing key, since getInt returns 0. Example:
 * bundle {caseId=3} with map {caseId=3, documentId=0} gives true.
 */
fun Bundle.containsAll(scopedMap: Map<String, Int>): Boolean =
    scopedMap.filterNot { getInt(it.key) == it.value }.isEmpty()

/**
 * Returns a Koin view model from the activity's store, keyed by the route string, so each route
 * gets its own instance that lives as long as the activity. The cast throws ClassCastException if
 * LocalContext is not a MainActivity.
 */
@Composable
inline fun <reified VM : ViewModel> getRouteViewModel(
    navGraphRoute: String,
): VM {
    val activity = LocalContext.current as MainActivity
    return getViewModel<VM>(activity, key = navGraphRoute)
}

/**
 * Starts from the current back-stack entry and replaces it with each backQueue entry whose
 * arguments contain every pair of scopedMap, so the last match in queue order becomes the owner.
 * An exception during the scan keeps the owner found so far. If there is no current entry and no
 * match, the !! throws.
 */
@Composable
inline fun <reified VM : ViewModel> getScopedViewModel(
    navController: NavController,
    scopedMap: Map<String, Int>,
    key: String? = null,
    qualifier: Qualifier? = null
): VM {

    var vmStore: NavBackStackEntry? = navController.currentBackStackEntry
    try {
        navController.backQueue.toList().forEach { navBackStackEntry ->
            if (navBackStackEntry.arguments?.containsAll(scopedMap) == true) {
                vmStore = navBackStackEntry
            }
        }
    } catch (e: Exception) {
        // keep the current back stack entry as owner
    }
    val ownerProducer: () -> ViewModelStoreOwner = { vmStore!! }

    val activity = LocalContext.current as MainActivity
    return getViewModel<VM>(
        activity,
        qualifier = qualifier,
        owner = ownerProducer(),
        key = key
    )
}

/**
 * Works like the map version but matches a single int argument. For example, with scopedKey
 * "caseId" and caseId 7, entries with caseId 7 qualify and the last one in backQueue wins. A
 * missing key reads as 0, so a value of 0 also matches entries without that argument.
 */
@Composable
inline fun <reified VM : ViewModel> getScopedViewModel(
    navController: NavController,
    scopedKey: String,
    caseId: Int,
    key: String? = null,
    qualifier: Qualifier? = null
): VM {

    var vmStore: NavBackStackEntry? = navController.currentBackStackEntry
    try {
        // toList copies the deque, so the scan runs over a snapshot rather than the live back
        // queue.
        navController.backQueue.toList().forEach { navBackStackEntry ->
            if (navBackStackEntry.arguments?.getInt(scopedKey) == caseId) {
                vmStore = navBackStackEntry
            }
        }
    } catch (e: Exception) {
        // keep the current back stack entry as owner
    }
    val ownerProducer: () -> ViewModelStoreOwner = { vmStore!! }

    val activity = LocalContext.current as MainActivity
    return getViewModel<VM>(
        activity,
        qualifier = qualifier,
        owner = ownerProducer(),
        key = key
    )
}
