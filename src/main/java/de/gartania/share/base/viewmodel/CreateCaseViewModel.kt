/*
 * Holds the form state for creating a case and submits it to the backend. Each form field lives in
 * a private MutableLiveData exposed read-only and is changed through setters that post values,
 * while participants, team data and selected products are public mutable LiveData. Creating the
 * view model starts loading case types, retrying every five seconds on error and preselecting the
 * first type if none is chosen. createCase snapshots the fields into a CaseEntity and sends it. It
 * then corrects the status if it differs from the chosen one and attaches each selected product
 * before posting a success event.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.AddProductToCaseUseCase
import de.gartania.share.base.usecases.CreateCaseUseCase
import de.gartania.share.base.usecases.GetCaseTypesFromAPIUseCase
import de.gartania.share.base.usecases.GetCaseTypesFromDBUseCase
import de.gartania.share.base.usecases.GetPossibleProductsAPIUseCase
import de.gartania.share.base.usecases.GetTeamMembersFromAPIUseCase
import de.gartania.share.base.usecases.UpdateCaseStatusAPIUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CreateCaseViewModel(): ViewModel(), KoinComponent {


    enum class CreateCaseEvent {
        NONE, RECEIVING_CASE_TYPES, READY, CREATING, NAVIGATE_NEW_CASE
    }

    /**
     * Dependencies are resolved lazily from Koin through by inject, so each is looked up on first
     * access rather than at construction.
     */
    private val createCaseUseCase by inject<CreateCaseUseCase>()
    private val sessionManager by inject<SessionManager>()
    val getCaseTypesFromAPIUseCase by inject<GetCaseTypesFromAPIUseCase>()
    val getCaseTypesFromDBUseCase by inject<GetCaseTypesFromDBUseCase>()
    val updateCaseStatusAPIUseCase by inject<UpdateCaseStatusAPIUseCase>()
    val getTeamMembers by inject<GetTeamMembersFromAPIUseCase>()
    val addProductToCaseUseCase by inject<AddProductToCaseUseCase>()
    val getPossibleProductsAPIUseCase by inject<GetPossibleProductsAPIUseCase>()
    val shareDatabase by inject<ShareDatabase>()
    val picasso by inject<Picasso>()

    private val _allCaseTypes = MutableLiveData<List<CaseTypeEntity>?>()
    val allCaseTypes: LiveData<List<CaseTypeEntity>?> = _allCaseTypes

    private val _caseName = MutableLiveData<String>()
    val caseName: LiveData<String> = _caseName

    /**
     * Starts as OPEN; createCase compares this with the status returned by the server to decide
     * whether a second status update call is needed.
     */
    private val _caseStatus = MutableLiveData(CaseEntity.CaseStatus.OPEN)
    val caseStatus: LiveData<CaseEntity.CaseStatus> = _caseStatus

    private val _caseNumber = MutableLiveData<String>()
    val caseNumber: LiveData<String> = _caseNumber

    private val _caseDescription = MutableLiveData<String>()
    val caseDescription: LiveData<String> = _caseDescription

    private val _caseAssignee = MutableLiveData<UserEntity?>()
    val caseAssignee: LiveData<UserEntity?> = _caseAssignee

    private val _caseType = MutableLiveData<CaseTypeEntity?>()
    val caseType: LiveData<CaseTypeEntity?> = _caseType

    private val _possibleProducts = MutableLiveData<List<ProductEntity>?>()
    val possibleProducts: LiveData<List<ProductEntity>?> = _possibleProducts

    private val _caseCreatedDateTime = MutableLiveData<Long>()
    val caseCreatedDateTime: LiveData<Long> = _caseCreatedDateTime

    private val _onCaseCreatedSuccessEvent = MutableLiveData<Event<CaseEntity>>()
    val onCaseCreateSuccessEvent: LiveData<Event<CaseEntity>> = _onCaseCreatedSuccessEvent

    private val _caseNameErrorMessage: MutableLiveData<String> = MutableLiveData("")
    val caseNameErrorMessage: LiveData<String> = _caseNameErrorMessage

    /**
     * Unlike the fields above, these are writable from outside; products holds the current
     * selection, edited by toggleProduct and read by generateCase.
     */
    val participants = MutableLiveData<List<ParticipantEntity>>()
    val teamParticipants = MutableLiveData<List<TeamParticipantEntity>>()
    val teamMembers = MutableLiveData<List<TeamMemberEntity>>()
    val products = MutableLiveData<List<ProductEntity>>()

    /**
     * Snapshots the current field values into a new entity. assigneeType is USER only when an
     * assignee is set, otherwise null. An empty selection gives an empty productsIds array, and
     * products keeps the full entities so createCase can attach each product after creation.
     */
    private fun generateCase() : CaseEntity {
        return CaseEntity(
                id = -1,
                assigneeType = if(_caseAssignee.value != null) CaseEntity.AssigneeType.USER else null,
                productsIds = products.value?.map { x -> x.id }?.toTypedArray() ?: arrayOf<Int>(),
                name = _caseName.value,
                caseTypeId = _caseType.value?.id,
                assigneeId = _caseAssignee.value?.id,
                createdOn = _caseCreatedDateTime.value.toString(),
                description = _caseDescription.value,
                referenceNumber = _caseNumber.value,

                products = products.value?.toTypedArray()
        )
    }

    /**
     * Case types are requested as soon as the view model exists, so the type list and default type
     * can be ready before the form is shown.
     */
    init {
        getCaseTypes()
    }


    /**
     * Fetches members for each team in order and posts one combined list after all teams are done.
     * teamId is set on the shared use case right before each invoke, so the calls have to run one
     * after another. A team whose call fails contributes nothing: for teams [3, 7] where 7 errors,
     * only team 3's members are posted.
     */
    fun TeamsToUsers(teamIds: List<Int>){
        viewModelScope.launch(Dispatchers.IO) {
            val res = mutableListOf<TeamMemberEntity>()
            for(tId in teamIds){
                getTeamMembers.teamId = tId
                val response = getTeamMembers.invoke(1)
                when(response) {
                    is Either.Success -> {
                        response.data.results?.forEach {
                            res.add(it)
                        }
                    }
                    is Either.Error   ->{
                    }
                }
            }

            teamMembers.postValue(res)
        }
    }

    fun createCase(){
        try {
            // Built on the calling thread before launching, so the request carries the field
            // values as they are at the moment createCase is called.
            val newCase = this.generateCase()
            viewModelScope.launch(Dispatchers.IO) {
                val response = createCaseUseCase.invoke(newCase)
                when (response) {
                    is Either.Success -> {
                        Timber.d("Case ${response.data.id} successfully created")
                        var caze = response.data

                        // When the server returns a status other than the chosen one, a separate
                        // call sets it. The outcome is only logged, and the success event is
                        // posted either way. If both are OPEN, no update call is made.
                        if (caze.status != this@CreateCaseViewModel.caseStatus.value) {
                            caze.status = this@CreateCaseViewModel.caseStatus.value
                            val updatedCase = updateCaseStatusAPIUseCase.invoke(caze.id, caze.status!!)
                            when(updatedCase){
                                is Either.Success -> {
                                    Timber.d("Case ${response.data.id} successfully updated")
                                }
                                is Either.Error -> {
                                    Timber.d("Error while updating Case ${response.data.id}")
                                }
                            }

                        }
                        // Products come from the snapshot, not the live selection, and are added
                        // one call at a time with their results ignored.
                        newCase.products?.let{
                            for(p in it){
                                addProductToCaseUseCase.invoke(response.data.id, p.id)
                            }
                        }


                        // Posts the case as returned by the server, which carries the id assigned
                        // on creation.
                        _onCaseCreatedSuccessEvent.postValue(Event(response.data))
                    }
                    is Either.Error -> {
                        Timber.d("Problem while creating Case")
                    }
                }
            }
        }
        catch(e: Exception) {

        }

    }
    /**
     * On error it logs, waits 5000 ms and calls itself, which launches a fresh coroutine. This
     * repeats until a call succeeds or viewModelScope is cancelled.
     */
    fun getCaseTypes(){
        viewModelScope.launch(Dispatchers.IO) {
            val response = getCaseTypesFromAPIUseCase.invoke(1)
            when(response){
                is Either.Success -> {
                    _allCaseTypes.postValue(response.data.results)
                    // Only fills the type when none is set, so a type the user already picked is
                    // kept; a null result list leaves it null.
                    if(_caseType.value == null)
                        _caseType.postValue(response.data.results?.firstOrNull())
                }
                is Either.Error   -> {
                    Timber.w(response.exception)
                    delay(5000)
                    getCaseTypes()
                }
            }
        }
    }

    fun getPossibleProducts() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = getPossibleProductsAPIUseCase.invoke()

            when (response) {
                is Either.Success -> _possibleProducts.postValue(response.data.results)
                is Either.Error -> {delay(500); getPossibleProducts()}
            }
        }
    }

    /**
     * Like the other setters, this uses postValue, so it can be called from any thread. The new
     * value is applied later on the main thread, and reading value right after the call may still
     * return the old one.
     */
    fun setCaseAssignee(assignee: UserEntity?){
        _caseAssignee.postValue(assignee)
    }

    fun setCaseDescription(description: String){
        _caseDescription.postValue(description)
    }

    fun setCaseName(name: String){
        _caseName.postValue(name)
    }

    fun setCaseNameErrorMessage(errorMessage: String) {
        _caseNameErrorMessage.postValue(errorMessage)
    }

    fun setCaseNumber(number: String){
        _caseNumber.postValue(number)
    }

    fun setCaseStatus(status: CaseEntity.CaseStatus){
        _caseStatus.postValue(status)
    }

    fun setCaseType(caseType: CaseTypeEntity){
        _caseType.postValue(caseType)
    }

    /**
     * Matches products by id and returns true when the product was added, false when it was
     * removed. With a selection [A, B], toggling B posts [A] and returns false; toggling C posts
     * [A, B, C] and returns true.
     */
    fun toggleProduct(product: ProductEntity): Boolean {
        var found = products.value?.filter { it.id == product.id }
        if(found == null || found.isEmpty()) {
            var newList = products.value?.toMutableList() ?: mutableListOf<ProductEntity>()
            newList.add(product)
            products.postValue(newList)
            return true
        }
        else {
            // Keeps every other product; when no selection exists yet, an empty list is posted.
            products.postValue(products.value?.filter { it.id != product.id } ?: listOf<ProductEntity>())
            return false
        }
    }
}
