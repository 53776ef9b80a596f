/*
 * Holds the state shared between a paged list and the controls around it: flags for the page
 * buttons, loading, refreshing, all loaded and no items, plus the positions of the first and last
 * completely visible items. Every setter posts through postValue, so it may be called off the main
 * thread. Page commands travel as Event-wrapped ListViewControlEvent values posted by onPageUp and
 * onPageDown.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event
import org.koin.core.component.KoinComponent

class ListViewModel : ViewModel(), KoinComponent {

    /**
     * Commands delivered through listViewControlEvent; each posting wraps one value in a new
     * Event.
     */
    enum class ListViewControlEvent {
        PAGE_UP,
        PAGE_DOWN,
        REFRESH
    }

    private val _listViewControlEvent = MutableLiveData<Event<ListViewControlEvent>>()
    val listViewControlEvent: LiveData<Event<ListViewControlEvent>>
        get() = _listViewControlEvent

    private val _enablePageUp = MutableLiveData<Boolean>()
    val enablePageUp: LiveData<Boolean>
        get() = _enablePageUp

    private val _enablePageDown = MutableLiveData<Boolean>()
    val enablePageDown: LiveData<Boolean>
        get() = _enablePageDown

    /**
     * The four status flags start at false, while the page flags and item positions start empty,
     * so their observers receive nothing until a setter runs.
     */
    private val _isNoItemLoaded = MutableLiveData(false)
    val isNoItemLoaded: LiveData<Boolean>
        get() = _isNoItemLoaded

    private val _firstCompletelyVisibleItemPos = MutableLiveData<Int>()
    val firstCompletelyVisibleItemPos: LiveData<Int>
        get() = _firstCompletelyVisibleItemPos

    private val _lastCompletelyVisibleItemPos = MutableLiveData<Int>()
    val lastCompletelyVisibleItemPos: LiveData<Int>
        get() = _lastCompletelyVisibleItemPos

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean>
        get() = _isRefreshing

    private val _isAllLoaded = MutableLiveData(false)
    val isAllLoaded: LiveData<Boolean>
        get() = _isAllLoaded

    fun setEnablePageDown(flag: Boolean) {
        _enablePageDown.postValue(flag)
    }

    fun setEnablePageUp(flag: Boolean) {
        _enablePageUp.postValue(flag)
    }

    fun setNoItemLoaded(flag: Boolean) {
        _isNoItemLoaded.postValue(flag)
    }

    fun setFirstCompletelyVisibleItemPos(firstCompletelyVisibleItemPos: Int) {
        _firstCompletelyVisibleItemPos.postValue(firstCompletelyVisibleItemPos)
    }

    fun setLastCompletelyVisibleItemPos(lastCompletelyVisibleItemPos: Int) {
        _lastCompletelyVisibleItemPos.postValue(lastCompletelyVisibleItemPos)
    }

    /**
     * Calling onPageUp and then onPageDown before the main thread dispatches delivers only
     * PAGE_DOWN, because postValue keeps just the last pending value.
     */
    fun onPageUp() {
        _listViewControlEvent.postValue(Event(ListViewControlEvent.PAGE_UP))
    }

    fun onPageDown() {
        _listViewControlEvent.postValue(Event(ListViewControlEvent.PAGE_DOWN))
    }

    fun setLoading(flag: Boolean) {
        _isLoading.postValue(flag)
    }

    fun setRefreshing(flag: Boolean) {
        _isRefreshing.postValue(flag)
    }

    fun setAllLoaded(flag: Boolean) {
        _isAllLoaded.postValue(flag)
    }
}
