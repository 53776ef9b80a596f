/*
 * Holds the state of the left-hand menu for its views to observe: navigation events, the menu
 * type, open and closed widths, the selected item, the open flag and whether workflows are
 * allowed. Views call registerMenu, setMenuSize and the setters, and observers then react to the
 * LiveData fields. setAllowWorkflows fetches static settings from the API on an IO coroutine and
 * posts the workflowsEnabled flag, retrying until the call succeeds.
 */
package de.gartania.share.base.viewmodel

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.usecases.GetStaticSettingsFromAPIUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MenuViewModelLeft: ViewModel(), KoinComponent{
    val getStaticSettingsFromAPIUseCase: GetStaticSettingsFromAPIUseCase by inject()
    private val _navigateMenuLeft = MutableLiveData<Event<MenuTypeLeft>>()
    val navigateMenuLeft: LiveData<Event<MenuTypeLeft>> = _navigateMenuLeft

    private val _menuClosedSize = MutableLiveData<Int>()
    val menuClosedSize: LiveData<Int> = _menuClosedSize

    private val _menuOpenSize = MutableLiveData<Int>()
    val menuOpenSize: LiveData<Int> = _menuOpenSize

    private val _selectedItemIndex = MutableLiveData<Int>()
    val selectedItemIndex: LiveData<Int> = _selectedItemIndex

    val totalButtonCount = 7
    val childrenNumber = MutableLiveData<Int>()
    val leftSideOpened = MutableLiveData<Boolean>(false)
    val stepInfoEnabled = MutableLiveData<Boolean>(false)
    var leftMenuButtonTextClose = MutableLiveData<String>()
    var leftMenuButtonTextOpen = MutableLiveData<String>()
    var leftcurrentMenuButtonText = MutableLiveData<String>()
    var allowWorkflows = MutableLiveData<Boolean>();
    val menuType = MutableLiveData<MenuTypeLeft>();

    /**
     * allowWorkflows has no start value, so setting false here means observers see workflows as
     * disabled until setAllowWorkflows gets a result.
     */
    init {
        allowWorkflows.value=false;
        leftSideOpened.value=false;
    }

    /**
     * navigateMenuLeft is set at once and must be set on the main thread, while menuType is
     * posted, so menuType observers see the new type only after the posted update is delivered.
     */
    fun registerMenu(leftMenu: MenuTypeLeft) {
        _navigateMenuLeft.value = Event(leftMenu)
        menuType.postValue(leftMenu);
    }

    /**
     * With model EMBT4 and two or more displays, both sizes are scaled by 1.3 and truncated, e.g.
     * 55 becomes 71 (from 71.5); otherwise they stay as given. Assigning with value means this
     * must run on the main thread.
     */
    fun setMenuSize(context: Context, closedSize: Int, openSize: Int) {
        //      enlarge the menu on an EMBT4 with more than one display
        val factor = if (Build.MODEL == "EMBT4") {
            val dm = context.applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val scale: Float = if (dm.displays.size > 1) {
                1.3F
            } else {
                1F
            }
            scale;
        } else {
            1F
        }
        _menuClosedSize.value = (closedSize*factor).toInt()
        _menuOpenSize.value = (openSize*factor).toInt()
    }

    /**
     * postValue allows calls from any thread.
     */
    fun setOpenedLeftMenu(opened: Boolean) {
        leftSideOpened.postValue(opened)
    }

    fun setSelectedItemIndex(index: Int) {
        _selectedItemIndex.postValue(index)
    }

    /**
     * On Error the coroutine waits 2000 ms and calls this method again, which launches a new
     * coroutine, so attempts repeat until a Success arrives; a null workflowsEnabled is posted as
     * false.
     */
    fun setAllowWorkflows() {
        GlobalScope.launch(Dispatchers.IO) {
            when (val result = getStaticSettingsFromAPIUseCase.invoke()) {
                is Either.Error -> {
                    delay(2000)
                    setAllowWorkflows()
                }
                is Either.Success -> {
                    allowWorkflows.postValue(result.data.workflowsEnabled ?: false)
                }
            }
        }
    }
}
