/*
 * Fetches the legal notice, terms of use and data protection texts once at creation, and fetches
 * the static settings on request. Each successful result is posted to its LiveData, and each
 * failure is logged with Timber. The legal texts share one coroutine on the IO dispatcher in
 * viewModelScope, while the static settings request runs in a scope the caller passes in.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.ContentEntity
import de.gartania.share.base.data.room.entity.StaticSettingsEntity
import de.gartania.share.base.usecases.GetDataProtectionFromAPIUseCase
import de.gartania.share.base.usecases.GetLegalNoticeFromAPIUseCase
import de.gartania.share.base.usecases.GetStaticSettingsFromAPIUseCase
import de.gartania.share.base.usecases.GetTermsOfUseFromAPIUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The platform's static settings and its legal texts (legal notice, terms of use, data protection).
 * The legal texts are loaded when the view model is created; while one is null the screens show
 * the bundled text.
 */
class SettingsViewModel : ViewModel(), KoinComponent {

    private val getStaticSettingsFromAPIUseCase: GetStaticSettingsFromAPIUseCase by inject()
    private val getLegalNoticeFromAPIUseCase: GetLegalNoticeFromAPIUseCase by inject()
    private val getTermsOfUseFromAPIUseCase: GetTermsOfUseFromAPIUseCase by inject()
    private val getDataProtectionFromAPIUseCase: GetDataProtectionFromAPIUseCase by inject()

    private val _staticSettingsEntity = MutableLiveData<StaticSettingsEntity>()
    val staticSettingsEntity: LiveData<StaticSettingsEntity> = _staticSettingsEntity

    private val _legalNotice = MutableLiveData<ContentEntity>()
    val legalNotice: LiveData<ContentEntity> = _legalNotice

    private val _termsOfUse = MutableLiveData<String>()
    val termsOfUse: LiveData<String> = _termsOfUse

    private val _dataProtection = MutableLiveData<String>()
    val dataProtection: LiveData<String> = _dataProtection

    private val _scrollViewControl = MutableLiveData<Event<Int>>()
    val scrollViewControl: LiveData<Event<Int>> = _scrollViewControl

    /**
     * Plain fields that callers read and write directly; changing them notifies no observer.
     */
    var enablePageUp = false
    var enablePageDown = false

    init {
        // The three requests run one after another in a single coroutine. A failed one is logged
        // and the next still runs, so a failed terms request does not stop the data protection
        // text from loading.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getLegalNoticeFromAPIUseCase()) {
                is Either.Success -> _legalNotice.postValue(result.data)
                is Either.Error -> Timber.e(result.exception)
            }
            // Terms of use and data protection are posted as the string form of the returned data,
            // while the legal notice keeps its ContentEntity.
            when (val result = getTermsOfUseFromAPIUseCase()) {
                is Either.Success -> _termsOfUse.postValue(result.data.toString())
                is Either.Error -> Timber.e(result.exception)
            }
            when (val result = getDataProtectionFromAPIUseCase()) {
                is Either.Success -> _dataProtection.postValue(result.data.toString())
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    /**
     * Runs in the caller's scope rather than viewModelScope, so the request is cancelled with that
     * scope. Each call starts a new request, and a later success replaces the posted settings.
     */
    fun requestStaticSettings(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = getStaticSettingsFromAPIUseCase()) {
                is Either.Success -> _staticSettingsEntity.postValue(result.data)
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }
}
