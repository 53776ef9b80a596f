package de.gartania.share.mobile.fragments.content

import android.os.Bundle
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.gartania.share.base.ui.FrescoImageViewer
import de.gartania.share.base.ui.list.CasePagingList
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.base.viewmodel.ShareVideoViewModel
import de.gartania.share.base.viewmodel.TestViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.fragments.content.destinations.CaseDetailPageDestination
import de.gartania.share.mobile.fragments.content.destinations.CaseDocumentsPageDestination
import de.gartania.share.mobile.fragments.content.destinations.DocumentPageDestination
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

@Destination
@Composable
fun CasesPage(
    navController: NavController,
    navigator: DestinationsNavigator,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Passing -1 matches only an entry whose caseId argument is -1; otherwise the current entry
    // owns this instance.
    val casesViewModel = getScopedViewModel<CasesViewModel>(navController, "caseId", -1)
    // Lifecycle owner is handed over on every recomposition, not once.
    casesViewModel.casesListViewModel.setLifeCycleOwner(lifecycleOwner)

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
        Surface(
            modifier = Modifier.fillMaxSize().weight(1f)
        ) {
            val needRefresh by casesViewModel.casesListViewModel.refreshNeeded.observeAsState()
            val casesPagedList by casesViewModel.casesListViewModel.pager.observeAsState()
            needRefresh?.let {
                // peekContent reads the flag without consuming it, so while it stays true each
                // recomposition refreshes the list again.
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

        // Field starts from the shared view model text; later edits go to both the saved field
        // state and the view model, so pages sharing the same caseId owner see them.
        var searchStr by rememberSaveable { mutableStateOf(vm.testText.value ?: "") }
        TextField(
            value = searchStr,
            onValueChange = {
                searchStr = it
                vm.testText.value = it
            },
            singleLine = true
        )

        // Remembered on navigator and caseId so the click handler stays the same object across
        // recompositions.
        val action = remember(navigator, caseId) {
            { navigator.navigate(CaseDocumentsPageDestination(caseId)) }
        }

        Button(onClick = action) {
            Text("Page: CaseDocuments")
        }
    }
}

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
 * True when every pair in scopedMap is found with an equal Int value; an empty map always matches.
 * A missing key reads as 0, so a pair whose value is 0 also matches bundles without that key.
 */
fun Bundle.containsAll(scopedMap: Map<String, Int>): Boolean =
    scopedMap.filterNot { getInt(it.key) == it.value }.isEmpty()

@Composable
inline fun <reified VM : ViewModel> getRouteViewModel(
    navGraphRoute: String,
): VM {
    // Cast fails with ClassCastException when the composition context is not a MainActivity.
    val activity = LocalContext.current as MainActivity
    // Scoped to the activity and keyed by route, so the same route string returns the same
    // instance across destinations.
    return getViewModel<VM>(activity, key = navGraphRoute)
}

@Composable
inline fun <reified VM : ViewModel> getScopedViewModel(
    navController: NavController,
    scopedMap: Map<String, Int>,
    key: String? = null,
    qualifier: Qualifier? = null
): VM {

    // Same owner search as the single-key overload, except an entry matches only when every key in
    // scopedMap maps to its value.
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

@Composable
inline fun <reified VM : ViewModel> getScopedViewModel(
    navController: NavController,
    scopedKey: String,
    caseId: Int,
    key: String? = null,
    qualifier: Qualifier? = null
): VM {

    // Owner search for a scoped view model: walk the back stack and use the entry whose argument
    // under scopedKey equals caseId, so screens sharing that id share one instance. Falls back to
    // the current entry when nothing matches.
    var vmStore: NavBackStackEntry? = navController.currentBackStackEntry
    try {
        // backQueue is iterated oldest first and every match overwrites vmStore, so the entry
        // nearest the top of the stack wins. A copy is iterated so later changes to the queue do
        // not affect this walk.
        navController.backQueue.toList().forEach { navBackStackEntry ->
            if (navBackStackEntry.arguments?.getInt(scopedKey) == caseId) {
                vmStore = navBackStackEntry
            }
        }
    } catch (e: Exception) {
        // keep the current back stack entry as owner
    }
    // If there is no current entry and no match, vmStore stays null and this throws when
    // ownerProducer is called.
    val ownerProducer: () -> ViewModelStoreOwner = { vmStore!! }

    val activity = LocalContext.current as MainActivity
    return getViewModel<VM>(
        activity,
        qualifier = qualifier,
        owner = ownerProducer(),
        key = key
    )
}
