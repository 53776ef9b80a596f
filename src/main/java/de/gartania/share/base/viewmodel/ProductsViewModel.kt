/*
 * Holds the state behind the product screens: the loaded product and the permission flags derived
 * from it, its documents, teams, experts, workflows and participants lists, and a back stack for
 * moving through components and subcomponents. Loads run in coroutines through injected use cases.
 * Each result or failure is posted into a private MutableLiveData and exposed as read-only
 * LiveData, and the mapped values downstream recompute from it. Several use cases take their
 * parameter through setParam or a productId property just before they are invoked, so a call sets
 * state on that shared instance first. The list view models are created by the init methods, and
 * those must run before the search and refresh methods that read them. WebSocket handlers
 * registered here post refresh or deletion events when the server reports changes.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.ComponentEntity
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.SubcomponentEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.usecases.DeleteComponentDocumentAPIUseCase
import de.gartania.share.base.usecases.DeleteProductDocumentAPIUseCase
import de.gartania.share.base.usecases.DeleteSubComponentDocumentAPIUseCase
import de.gartania.share.base.usecases.GetComponentDetailsFromApiUseCase
import de.gartania.share.base.usecases.GetFilteredProductParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredProductWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetFilteredProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductByCodeFromAPIUseCase
import de.gartania.share.base.usecases.GetProductDocumentsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductDocumentsFromDBUseCase
import de.gartania.share.base.usecases.GetProductExpertsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductExpertsFromDBUseCase
import de.gartania.share.base.usecases.GetProductFromAPIUseCase
import de.gartania.share.base.usecases.GetProductParticipantsAndTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductTeamsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductWorkflowsFromDBUseCase
import de.gartania.share.base.usecases.GetProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetProductsFromDBUseCase
import de.gartania.share.base.usecases.GetSubcomponentDetailsFromApiUseCase
import de.gartania.share.base.usecases.UpdateProductAPIUseCase
import de.gartania.share.base.usecases.fileManagement.GetFileFromDBUseCase
import de.gartania.share.base.usecases.fileManagement.InsertFileToDBUseCase
import de.gartania.share.base.utility.RoomPaginationDataLogic
import de.gartania.share.base.utility.createDocumentEntity
import de.gartania.share.base.utility.createFileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin's KoinComponent supplies the lazy inject() delegates below, so each dependency is resolved
 * on first access rather than at construction.
 */
class ProductsViewModel : ViewModel(), KoinComponent {
    private val _currentProductComponentPath = MutableLiveData<CharSequence>()
    val currentProductComponentPath:LiveData<CharSequence> = _currentProductComponentPath

    /**
     * setNavigateToMediaFragment uses this database property for the file status update; the other
     * methods go through shareDataBase.
     */
    val shareDatabase: ShareDatabase by inject()
    val getProductsFromDBUseCase: GetProductsFromDBUseCase by inject()
    /**
     * The declared type is the filtered-products API use case; initProductList passes it as the
     * filter source of productsListViewModel.
     */
    val getFilteredProductsFromDBUseCase: GetFilteredProductsFromAPIUseCase by inject()
    val getProductsFromAPIUseCase: GetProductsFromAPIUseCase by inject()
    val getProductFromAPIUseCase: GetProductFromAPIUseCase by inject()
    val getProductByCodeFromAPIUseCase: GetProductByCodeFromAPIUseCase by inject()
    val getProductDocumentsFromAPIUseCase: GetProductDocumentsFromAPIUseCase by inject()
    val getProductDocumentsFromDBUseCase: GetProductDocumentsFromDBUseCase by inject()
    val getComponentDetailsFromApiUseCase: GetComponentDetailsFromApiUseCase by inject()
    val getProductTeamsFromAPIUseCase: GetProductTeamsFromAPIUseCase by inject()
    val updateProductAPIUseCase: UpdateProductAPIUseCase by inject()
    val getFilteredProductWorkflowsFromAPIUseCase: GetFilteredProductWorkflowsFromAPIUseCase by inject()
    val deleteProductDocumentAPIUseCase: DeleteProductDocumentAPIUseCase by inject()
    val deleteComponentDocumentAPIUseCase: DeleteComponentDocumentAPIUseCase by inject()
    val deleteSubComponentDocumentAPIUseCase: DeleteSubComponentDocumentAPIUseCase by inject()
    val getProductWorkflowsFromAPIUseCase: GetProductWorkflowsFromAPIUseCase by inject()
    val getProductWorkflowsFromDBUseCase: GetProductWorkflowsFromDBUseCase by inject()
    val getSubcomponentDetailsFromApiUseCase: GetSubcomponentDetailsFromApiUseCase by inject()
    val getProductExpertsFromAPIUseCase: GetProductExpertsFromAPIUseCase by inject()
    val getProductExpertsFromDBUseCase: GetProductExpertsFromDBUseCase by inject()
    val getProductParticipantsAndTeamsFromAPIUseCase: GetProductParticipantsAndTeamsFromAPIUseCase by inject()
    val getFilteredProductParticipantsAndTeamsFromAPIUseCase: GetFilteredProductParticipantsAndTeamsFromAPIUseCase by inject()
    val shareDataBase: ShareDatabase by inject()
    val insertFileToDBUseCase: InsertFileToDBUseCase by inject()
    val getFileFromDBUseCase: GetFileFromDBUseCase by inject()
    val webSocketViewModel: WebSocketViewModel by inject()
    val sessionManager: SessionManager by inject()

    /**
     * Written by both getProductDetails overloads. Every permission flag, the linked cases, the
     * components and productOverviewList are mapped from this value.
     */
    private val _productEntity: MutableLiveData<ProductEntity> = MutableLiveData()
    var productEntity: LiveData<ProductEntity> = _productEntity

    /**
     * Set only by the barcode overload of getProductDetails and cleared back to null by
     * resetProductQRCodeScanResult.
     */
    private val _productQRCodeScanResult: MutableLiveData<ProductEntity?> = MutableLiveData()
    var productQRCodeScanResult: LiveData<ProductEntity?> = _productQRCodeScanResult

    /**
     * This and the next three flags follow the same pattern: true only when the product is loaded
     * and myPermissions contains the given permission, and false when the product or its
     * permission collection is null.
     */
    val canSeeDetails: LiveData<Boolean> = productEntity.map {
        it?.myPermissions?.contains(ProductEntity.ProductPermission.VIEW_DETAILS) ?: false
    }

    val canSeeExperts: LiveData<Boolean> = productEntity.map {
        it?.myPermissions?.contains(ProductEntity.ProductPermission.VIEW_EXPERT) ?: false
    }

    val canSeeDocuments: LiveData<Boolean> = productEntity.map {
        it?.myPermissions?.contains(ProductEntity.ProductPermission.VIEW_MEDIAFILES) ?: false
    }

    val canAddDocuments: LiveData<Boolean> = productEntity.map {
        it?.myPermissions?.contains(ProductEntity.ProductPermission.ADD_MEDIAFILES) ?: false
    }

    /**
     * Every failure in this class is posted here wrapped in Event.
     */
    private val _errorEvent = MutableLiveData<Event<Exception>>()
    val errorEvent: LiveData<Event<Exception>> = _errorEvent

    /**
     * Only the two getProductDetails overloads toggle this flag. They set it to true before the
     * request and back to false on both success and error.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _navigateToExpertList = MutableLiveData<Event<Unit>>()
    val navigateToExpertList: LiveData<Event<Unit>> = _navigateToExpertList

    private val _navigateToMediaFragment = MutableLiveData<Event<FileEntity>>()
    val navigateToMediaFragment: LiveData<Event<FileEntity>> = _navigateToMediaFragment

    private val _showUnSupportedFileErrorDialogEvent = MutableLiveData<Event<Unit>>()
    val showUnSupportedFileErrorDialogEvent: LiveData<Event<Unit>> = _showUnSupportedFileErrorDialogEvent

    /**
     * Starts at OVERVIEW. isBackPressedButtonEnabled depends on it.
     */
    private val _currentProductDetailPageType: MutableLiveData<ProductDetailPageType> = MutableLiveData(
        ProductDetailPageType.OVERVIEW)
    val currentProductDetailPageType: LiveData<ProductDetailPageType> = _currentProductDetailPageType

    private val _showFilePickerAlertDialogEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showFilePickerAlertDialogEvent: LiveData<Event<Unit>> = _showFilePickerAlertDialogEvent

    /**
     * Internal so other code in the module can post a refresh as well; the document WebSocket
     * handlers in addProductDocumentListener post here.
     */
    internal val _productDocumentRefreshEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val productDocumentRefreshEvent: LiveData<Event<Unit>> = _productDocumentRefreshEvent

    private val _productTeamEntities: MutableLiveData<List<TeamsEntity>> = MutableLiveData()
    val productTeamEntities: LiveData<List<TeamsEntity>> = _productTeamEntities

    private val _updatedProductEvent: MutableLiveData<Event<ProductEntity>> = MutableLiveData()
    val updatedProductEvent: LiveData<Event<ProductEntity>> = _updatedProductEvent

    val productsSearchWord = MutableLiveData("")
    val productWorkflowsSearchWord = MutableLiveData("")
    val productParticipantSearchWord = MutableLiveData("")

    /**
     * Sorts by name with only the first character lowercased, so "beta" and "Alpha" are compared
     * as "beta" and "alpha" and come out Alpha, beta. compareBy ranks null names first. When the
     * product or its cases are null, the result is null.
     */
    val productLinkedCaseList = productEntity.map { productEntity ->
         return@map productEntity?.cases?.sortedWith(compareBy { caseEntity -> caseEntity.name?.replaceFirstChar { it.lowercase() } })
    }

    private val _onClickLinkedCaseEvent = MutableLiveData<Event<CaseEntity>>()
    val onClickLinkedCaseEvent: LiveData<Event<CaseEntity>> = _onClickLinkedCaseEvent

    private val _onProductDeletedEvent = MutableLiveData<Event<Unit>>()
    val onProductDeletedEvent: LiveData<Event<Unit>> = _onProductDeletedEvent

    /**
     * Replaced with a new instance on each getProductDocuments call. The lateinit lists below
     * throw if read before their init method has run; only updateSearchQueryForProductWorkflows
     * checks this first.
     */
    var productDocumentsRecyclerListViewModel: RecyclerListViewModel<DocumentEntity>? = null
    lateinit var productWorkflowsListViewModel: RecyclerListViewModel<WorkflowEntity>
    lateinit var productExpertsListViewModel: RecyclerListViewModel<UserEntity>
    lateinit var productsListViewModel: RecyclerListViewModel<ProductEntity>
    lateinit var productParticipantsAndTeamsList: RecyclerListViewModel<ParticipantAndTeamEntity>

    /**
     * Has no value until navigateToProductComponentRootList runs. The same ArrayList is mutated in
     * place and then posted again. Its first entry is always the COMPONENT_LIST root.
     */
    private val _productComponentNavBackStack: MutableLiveData<ArrayList<ProductComponentNavDirection>> = MutableLiveData()
    val productComponentNavBackStack: LiveData<ArrayList<ProductComponentNavDirection>> = _productComponentNavBackStack

    /**
     * Holds the top entry of the back stack, or null while the stack is unset or empty.
     */
    val currentProductComponentNavDirection: LiveData<ProductComponentNavDirection?> =
        _productComponentNavBackStack.map {
            return@map if (!it.isNullOrEmpty())
                it.last()
            else null
        }

    /**
     * size < 2 already covers the empty case, so the root is reported for a missing stack, an
     * empty stack or a stack holding only the root entry.
     */
    val isRootOfProductComponent: LiveData<Boolean> = productComponentNavBackStack.map {
        return@map it == null || it.isEmpty() || it.size < 2
    }

    /**
     * switchMap runs the inner lambda at once for the page type's initial value, so
     * isRootOfProductComponent is declared above. The button is enabled only on the COMPONENTS
     * page when the user is below the root entry of the back stack.
     */
    val isBackPressedButtonEnabled: LiveData<Boolean> = currentProductDetailPageType.switchMap {
        // Each page type change switches to a fresh mapping of isRootOfProductComponent. Example:
        // with stack [COMPONENT_LIST 5, COMPONENT_OVERVIEW 7], this gives true on COMPONENTS and
        // false on OVERVIEW.
        isRootOfProductComponent.map { isRoot ->
            return@map it == ProductDetailPageType.COMPONENTS && !isRoot
        }
    }

    /**
     * Null when no product is loaded or the product has no components.
     */
    var productComponents: LiveData<Array<ComponentEntity>?> = productEntity.map {
        it?.components
    }

    /**
     * The default productId is read once at call time, and the handlers compare against that
     * captured value, so loading another product later does not change what they match. All three
     * message types post the same refresh event. The handlers are registered in the given scope.
     */
    fun addProductDocumentListener(scope: CoroutineScope, productId: Int? = productEntity.value?.id){
        webSocketViewModel.handleMessageOfType(scope, "productDocumentAdded") {
            if (it.getDocumentsProductId() == productId)
                _productDocumentRefreshEvent.postValue(Event(Unit))
        }
        webSocketViewModel.handleMessageOfType(scope, "productDocumentDeleted") {
            if (it.getDocumentsProductId() == productId)
                _productDocumentRefreshEvent.postValue(Event(Unit))
        }
        webSocketViewModel.handleMessageOfType(scope, "productDocumentUpdated") {
            if (it.getDocumentsProductId() == productId)
                _productDocumentRefreshEvent.postValue(Event(Unit))
        }
    }

    /**
     * Any product added, updated or deleted message refreshes the whole products list without
     * checking the id. The handler reads productsListViewModel, so initProductList creates that
     * list before calling this.
     */
    private fun addProductListener(){

        webSocketViewModel.handleMessageFiltered(viewModelScope, arrayOf("productAdded", "productUpdated", "productDeleted")){
            productsListViewModel.refresh()
        }
    }

    /**
     * Both handlers dereference productEntity.value with !!, so a product must be loaded whenever
     * a matching message arrives. An update to the shown product reloads its details, and deletion
     * of the shown product posts onProductDeletedEvent.
     */
    fun addProductDetailsListener(scope: CoroutineScope){

        webSocketViewModel.handleMessageOfType(scope, "productUpdated"){
            val productId = it.getProductId()
            if(productId == productEntity.value!!.id)
                refreshProductDetails()
        }

        webSocketViewModel.handleMessageOfType(scope, "productDeleted"){
            val productId = it.getProductId()
            if(productId == productEntity.value!!.id)
                _onProductDeletedEvent.postValue(Event(Unit))
        }
    }

    /**
     * This and the two delete methods below launch the API call in viewModelScope and return at
     * once. The call's result is not inspected, so nothing is posted here on success or failure.
     */
    fun deleteComponentDocument(componentId: Int, documentId: Int) {
        viewModelScope.launch {
            deleteComponentDocumentAPIUseCase.invoke(componentId, documentId)
        }
    }

    fun deleteProductDocument(productId: Int, documentId: Int) {
        viewModelScope.launch {
            deleteProductDocumentAPIUseCase.invoke(productId, documentId)
        }
    }

    fun deleteSubComponentDocument(componentId: Int, documentId: Int) {
        viewModelScope.launch {
            deleteSubComponentDocumentAPIUseCase.invoke(componentId, documentId)
        }
    }

    /**
     * The parameter is set on the use case before the call. The whole load is skipped once
     * viewModelScope is cancelled, which happens when the ViewModel is cleared. On success it
     * posts the product, clears the loading flag and then fetches the team members for the same
     * id.
     */
    fun getProductDetails(productId: Int) {
        getProductFromAPIUseCase.setParam(productId)
        if (viewModelScope.isActive) {
            _isLoading.postValue(true)
            RoomPaginationDataLogic.temporaryAPIOnlyCall(viewModelScope, getProductFromAPIUseCase, { it ->
                _productEntity.postValue(it)
                _isLoading.postValue(false)
                getProductTeamMembersList(productId)
            }, {
                _errorEvent.postValue(Event(it))
                _isLoading.postValue(false)
            })
        }
    }

    /**
     * Both the DB and API use cases get the product id before a new list view model is built, and
     * that new list is refreshed immediately. Observers that hold the previous instance keep
     * watching the old list.
     */
    fun getProductDocuments(productId: Int) {
        getProductDocumentsFromAPIUseCase.setParam(productId)
        getProductDocumentsFromDBUseCase.setParam(productId)

        productDocumentsRecyclerListViewModel = RecyclerListViewModel(getProductDocumentsFromDBUseCase,
            getProductDocumentsFromAPIUseCase, shareDataBase, shareDataBase.documentsDao())

        productDocumentsRecyclerListViewModel!!.refresh()
    }

    fun getProductTeamMembersList(productId: Int) {
        viewModelScope.launch(Dispatchers.IO){
            getProductTeamsFromAPIUseCase.setParam(productId)
            // A null results array is posted as an empty list, so observers always receive a
            // non-null list on success.
            when (val result = getProductTeamsFromAPIUseCase.invoke(1)) {
                is Either.Success -> {
                    _productTeamEntities.postValue(result.data.results?.toList() ?: emptyList())
                }
                is Either.Error -> _errorEvent.postValue(Event(result.exception))
            }
        }
    }

    /**
     * Both use cases receive the product id. For EXTERNAL users the API use case also gets the
     * user's own id, or -1 when that id is null. For other user types myselfId is left at whatever
     * it held before.
     */
    fun initProductExpertsList(productId: Int) {
        getProductExpertsFromDBUseCase.productId = productId
        getProductExpertsFromAPIUseCase.productId = productId

        if(sessionManager.self?.userType == UserEntity.UserType.EXTERNAL){
            getProductExpertsFromAPIUseCase.myselfId = sessionManager.self?.id ?: -1
        }

        productExpertsListViewModel = RecyclerListViewModel(getProductExpertsFromDBUseCase,
            getProductExpertsFromAPIUseCase, shareDataBase, shareDataBase.userDao())
    }

    /**
     * Builds the list from DB and API sources, adds the filter use case, and then registers the
     * WebSocket refresh that depends on this list existing.
     */
    fun initProductList() {
        productsListViewModel = RecyclerListViewModel(getProductsFromDBUseCase,
            getProductsFromAPIUseCase, shareDataBase,
            shareDataBase.productDao(), getFilteredProductsFromDBUseCase)
        addProductListener()
    }

    /**
     * No DB use case or DAO is passed, so this list is built from the API use cases only. The
     * default productId is 0.
     */
    fun initProductParticipantsAndTeamsList(productId: Int = 0) {
        getProductParticipantsAndTeamsFromAPIUseCase.productId = productId
        getFilteredProductParticipantsAndTeamsFromAPIUseCase.productId = productId

        productParticipantsAndTeamsList = RecyclerListViewModel(null,
            getProductParticipantsAndTeamsFromAPIUseCase, shareDataBase, null,
            getFilteredProductParticipantsAndTeamsFromAPIUseCase)
    }

    fun initProductWorkflowsList() {
        // The ids come from the loaded product, with 0 used when none is loaded, so the product
        // should be set before this runs.
        productEntity.value?.id.apply {
            getProductWorkflowsFromAPIUseCase.productId = this ?: 0
            getFilteredProductWorkflowsFromAPIUseCase.productId = this ?: 0
        }

        productWorkflowsListViewModel = RecyclerListViewModel(getProductWorkflowsFromDBUseCase,
            getProductWorkflowsFromAPIUseCase, shareDataBase,
            shareDataBase.workflowDao(), getFilteredProductWorkflowsFromAPIUseCase)
    }

    fun insertProductDocument(createdByUserId: Int, fileEntity: FileEntity) {
        // Runs in GlobalScope, so the insert is not cancelled when the ViewModel is cleared.
        // Failures are not posted to errorEvent.
        GlobalScope.launch(Dispatchers.IO) {
            shareDataBase.documentsDao().insert(fileEntity.createDocumentEntity(createdByUserId = createdByUserId))
        }
    }

    /**
     * Pops the top entry but never the root. Example: [LIST 5, OVERVIEW 7] becomes [LIST 5], and
     * [LIST 5] is left unchanged. The list is changed at once, while observers are notified later
     * through postValue.
     */
    fun navigateBackFromProductComponent() {
        _productComponentNavBackStack.value?.let { componentList ->
            if(componentList.size > 1) {
                componentList.removeAt(componentList.size - 1)
                _productComponentNavBackStack.postValue(componentList)
            }
        }
    }

    fun navigateToExpertsList() {
        _navigateToExpertList.postValue(Event(Unit))
    }

    fun navigateToProductComponentOverviewList(componentId: Int) {
        val navDirection = ProductComponentNavDirection(ComponentViewType.COMPONENT_OVERVIEW, componentId)
        navigateToProductComponentListItem(navDirection)
    }

    /**
     * Replaces the whole stack with a single COMPONENT_LIST entry. setProductComponents passes the
     * product id here as the entry id.
     */
    fun navigateToProductComponentRootList(componentId: Int) {
        val componentsList = ArrayList<ProductComponentNavDirection>()
        val navDirection = ProductComponentNavDirection(ComponentViewType.COMPONENT_LIST, componentId)
        componentsList.add(navDirection)
        _productComponentNavBackStack.postValue(componentsList)
    }

    fun navigateToProductSubComponentOverviewList(componentId: Int) {
        val navDirection = ProductComponentNavDirection(ComponentViewType.SUBCOMPONENT_OVERVIEW, componentId)
        navigateToProductComponentListItem(navDirection)
    }

    /**
     * The push happens only when currentProductComponentNavDirection has a value. Because that
     * value is a map result, it tracks the stack only while it is observed, and it reflects a
     * postValue only after the main thread handles it. Calling this right after
     * navigateToProductComponentRootList can therefore find no current entry and skip the push.
     */
    private fun navigateToProductComponentListItem(productComponentNavDirection: ProductComponentNavDirection) {
        currentProductComponentNavDirection.value?.let {
            val list = _productComponentNavBackStack.value!!
            list.add(productComponentNavDirection)
            _productComponentNavBackStack.postValue(list)
        }
    }

    fun onClickLinkedCaseEvent(caseEntity: CaseEntity){
        _onClickLinkedCaseEvent.postValue(Event(caseEntity))
    }

    /**
     * Returns null and does nothing when no product is loaded. Otherwise it reloads the details
     * under the same id.
     */
    fun refreshProductDetails() = productEntity.value?.let { getProductDetails(it.id) }

    fun resetProductQRCodeScanResult() {
        _productQRCodeScanResult.postValue(null)
    }

    fun setCurrentProductDetailPageType(productDetailPageType: ProductDetailPageType) {
        _currentProductDetailPageType.postValue(productDetailPageType)
    }

    /**
     * Looks up the stored file for the document's attachment on the IO dispatcher. A file that is
     * found is marked NOT_DOWNLOADED, both in memory and in the DB row, when its path is empty,
     * and then the navigation is posted. When no file exists, one is built from the document and
     * the given ids, inserted, and then this method calls itself to look the file up again and
     * navigate. Nothing happens when productId is null.
     */
    fun setNavigateToMediaFragment(scope: CoroutineScope = viewModelScope, productId: Int? = productEntity.value?.id,
                                   document: DocumentEntity, componentId: Int? = null, subComponentId: Int? = null){
        if (productId != null) {
            getProductDocumentFile(scope, document) {
                if (it != null) {
                    // A file without a local path has to be downloaded again
                    if (it.filePath.isNullOrEmpty()){
                        it.status = FileEntity.Status.NOT_DOWNLOADED
                        // The !! requires the stored file to have an id.
                        shareDatabase.fileDao().updateStatus(it.id!!, FileEntity.Status.NOT_DOWNLOADED)
                    }
                    _navigateToMediaFragment.postValue(Event(it))
                    return@getProductDocumentFile
                }
                insertProductDocumentFile(scope, document.createFileEntity(productId, componentId, subComponentId)){
                    setNavigateToMediaFragment(scope, productId, document, componentId, subComponentId)
                }
            }
        }
    }

    /**
     * Reloads the entity on top of the back stack. The overview branches call the setters with
     * their default ids, so componentEntity or subcomponentEntity must already be loaded. A
     * missing top entry or a COMPONENT_LIST top resets the stack to the root list for productId.
     */
    fun setProductComponents(productId: Int) {
        when(currentProductComponentNavDirection.value?.componentViewType){
            ComponentViewType.COMPONENT_OVERVIEW -> {
                setComponentEntity()
            }
            ComponentViewType.SUBCOMPONENT_OVERVIEW -> {
                setSubComponentEntity()
            }
            else -> {
                navigateToProductComponentRootList(productId)
            }
        }
    }

    // On failure the update is retried up to three times, five seconds apart
    fun updateProduct(productEntity: ProductEntity, retry: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = updateProductAPIUseCase.invoke(productEntity.id, productEntity)) {
                is Either.Success -> {
                    _updatedProductEvent.postValue(Event(productEntity))
                }
                is Either.Error -> {
                    // Each retry launches a new coroutine. Trace: attempts with retry 0, 1, 2 and
                    // 3 make four calls in total, and the error is posted only after the call with
                    // retry 3 fails.
                    if (retry < 3) {
                        delay(5000)
                        updateProduct(productEntity, retry + 1)
                    } else {
                        _errorEvent.postValue(Event(result.exception))
                    }
                }
            }
        }
    }

    /**
     * Stores the fetched product in the DB through productDao and leaves productEntity untouched.
     * The parameter is set inside the coroutine right before invoke, on the same use case property
     * that getProductDetails sets.
     */
    fun updateProductEntity(coroutineScope: CoroutineScope, productId: Int) {
        coroutineScope.launch(Dispatchers.IO){
            getProductFromAPIUseCase.setParam(productId)
            when(val result = getProductFromAPIUseCase.invoke()){
                is Either.Success -> shareDataBase.productDao().insert(result.data)
                is Either.Error -> _errorEvent.postValue(Event(result.exception))
            }
        }
    }

    /**
     * Requires initProductParticipantsAndTeamsList to have run, because the lateinit list throws
     * otherwise.
     */
    fun updateProductParticipantsSearchQuery(newQuery: String) {
        productParticipantsAndTeamsList.setSearchQuery(newQuery)
    }

    fun updateSearchQueryForProductWorkflows(newQuery: String) {
        // The only search update that tolerates an uninitialized list; in that case the query is
        // simply dropped.
        if (::productWorkflowsListViewModel.isInitialized) {
            productWorkflowsListViewModel.setSearchQuery(newQuery)
        }
    }

    /**
     * Requires initProductList to have run first.
     */
    fun updateSearchQueryForProducts(newQuery: String) {
        productsListViewModel.setSearchQuery(newQuery)
    }

    /**
     * Written only by a successful setComponentEntity, and componentOverviewList maps from it.
     */
    private val _componentEntity = MutableLiveData<ComponentEntity>()
    var componentEntity: LiveData<ComponentEntity> = _componentEntity

    /**
     * With no argument, the default reads componentEntity.value!!, so it reloads the component
     * that is already shown and fails if none is loaded. Like getProductDetails, it does nothing
     * after the ViewModel is cleared.
     */
    fun setComponentEntity(componentId: Int = componentEntity.value!!.id) {
        getComponentDetailsFromApiUseCase.setParam(componentId)
        if(viewModelScope.isActive)
            RoomPaginationDataLogic.temporaryAPIOnlyCall(viewModelScope, getComponentDetailsFromApiUseCase, { it ->
                _componentEntity.postValue(it)
            }, {
                _errorEvent.postValue(Event(it))
            })
    }

    private val _subcomponentEntity = MutableLiveData<SubcomponentEntity>()
    var subcomponentEntity: LiveData<SubcomponentEntity> = _subcomponentEntity

    /**
     * Same pattern as setComponentEntity: with no argument, a subcomponent must already be loaded.
     */
    fun setSubComponentEntity(subComponentId: Int = subcomponentEntity.value!!.id) {
        getSubcomponentDetailsFromApiUseCase.setParam(subComponentId)
        if(viewModelScope.isActive)
            RoomPaginationDataLogic.temporaryAPIOnlyCall(viewModelScope, getSubcomponentDetailsFromApiUseCase, { it ->
                _subcomponentEntity.postValue(it)
            }, {
                _errorEvent.postValue(Event(it))
            })
    }

    /**
     * Runs in the lifecycleOwner's scope, so it is cancelled with that owner rather than with the
     * ViewModel. The result is posted both as the scan result and as the current product, so the
     * permission flags and overview update as well. Unlike the id overload, it does not fetch team
     * members.
     */
    fun getProductDetails(lifecycleOwner: LifecycleOwner, productBarcode: String) {
        _isLoading.postValue(true)
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            when (val result = getProductByCodeFromAPIUseCase.invoke(productBarcode)) {
                is Either.Success -> {
                    _productQRCodeScanResult.postValue(result.data)
                    _productEntity.postValue(result.data)
                    _isLoading.postValue(false)
                }
                is Either.Error -> {
                    _errorEvent.postValue(Event(result.exception))
                    _isLoading.postValue(false)
                }
            }
        }
    }

    fun showFilePickerAlertDialog() {
        _showFilePickerAlertDialogEvent.postValue(Event(Unit))
    }

    fun showUnSupportedFileErrorDialog() {
        _showUnSupportedFileErrorDialogEvent.postValue(Event(Unit))
    }

    /**
     * Returns the DAO's LiveData directly, so the caller observes the stored row for this uuid.
     */
    fun getUploadFileByUUID(uuid: String): LiveData<FileEntity?> {
        return shareDataBase.fileDao().getFileLiveDataByUUID(uuid)
    }

    /**
     * The callback runs on the IO dispatcher and receives null when no file is stored for the
     * attachment. On error only errorEvent is posted and the callback is skipped.
     */
    private fun getProductDocumentFile(scope: CoroutineScope, documentEntity: DocumentEntity, successCallback: (FileEntity?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            when (val result = getFileFromDBUseCase.invoke(documentEntity.attachment)) {
                is Either.Success -> successCallback(result.data)
                is Either.Error -> _errorEvent.postValue(Event(result.exception))
            }
        }
    }

    /**
     * Calls successCallback on the IO dispatcher only after the insert succeeds; an error is
     * posted instead.
     */
    private fun insertProductDocumentFile(scope: CoroutineScope, fileEntity: FileEntity, successCallback: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            when (val result = insertFileToDBUseCase.invoke(fileEntity)) {
                is Either.Success -> successCallback()
                is Either.Error -> _errorEvent.postValue(Event(result.exception))

            }
        }
    }

    /**
     * Puts the product first, followed by its documents. Example: a product with 2 documents gives
     * 3 items. A null product gives an empty list rather than null.
     */
    val productOverviewList: LiveData<ArrayList<Any>> = productEntity.map { productEntity ->
        val productOverviewList: ArrayList<Any> = arrayListOf()
        productEntity?.let {
            productOverviewList.add(productEntity)
            productEntity.documents?.let { documents ->
                productOverviewList.addAll(documents)
            }
        }
        return@map productOverviewList
    }

    /**
     * The order is the component, then its subcomponents, then its documents. Example: 1
     * subcomponent and 2 documents give 4 items, with the component at index 0.
     */
    val componentOverviewList: LiveData<ArrayList<Any>> = _componentEntity.map { componentEntity ->
        val componentOverviewList: ArrayList<Any> = arrayListOf()
        componentEntity?.let {
            componentOverviewList.add(componentEntity)
            componentEntity.subcomponents?.let { subComponents ->
                componentOverviewList.addAll(subComponents)
            }
            componentEntity.documents?.let { documents ->
                componentOverviewList.addAll(documents)
            }
        }
        return@map componentOverviewList
    }

    /**
     * The subcomponent comes first, followed by its documents, and the list is empty while nothing
     * is loaded.
     */
    val subcomponentOverviewList: LiveData<ArrayList<Any>> = _subcomponentEntity.map { subcomponentEntity ->
        val subcomponentOverviewList: ArrayList<Any> = arrayListOf()
        subcomponentEntity?.let {
            subcomponentOverviewList.add(subcomponentEntity)
            subcomponentEntity.documents?.let { documents ->
                subcomponentOverviewList.addAll(documents)
            }
        }
        return@map subcomponentOverviewList
    }

    /**
     * Tabs of the product detail screen; isBackPressedButtonEnabled allows going back only on
     * COMPONENTS.
     */
    enum class ProductDetailPageType {
        OVERVIEW, COMPONENTS, PARTICIPANTS, LINKED_CASE, LINKED_WORKFLOWS
    }

    /**
     * COMPONENT_LIST is used only for the root entry, and the two overview types are the entries
     * pushed above it.
     */
    enum class ComponentViewType {
        COMPONENT_LIST, COMPONENT_OVERVIEW, SUBCOMPONENT_OVERVIEW
    }

    /**
     * Being a data class, two entries are equal when their view type and id match. The fields are
     * var, so an entry can be changed in place while it sits in the back stack.
     */
    data class ProductComponentNavDirection (var componentViewType: ComponentViewType, var id: Int)
}
