/*
 * Turns a call to navigateToLoginPage into an Event on navigateToLoginPage for observers to react
 * to; the Unit payload carries no data.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event

class ErrorPageViewModel : ViewModel() {

    private val _navigateToLoginPage = MutableLiveData<Event<Unit>>()
    val navigateToLoginPage: LiveData<Event<Unit>>
        get() = _navigateToLoginPage

    fun navigateToLoginPage() {
        _navigateToLoginPage.postValue(Event(Unit))
    }
}
