/*
 * Holds the state of the right-hand menu for its views to observe: navigation events, the menu
 * type, open and closed widths, step navigation flags and whether the side is open. Views call
 * registerMenu and setMenuSize when the menu is set up, then change the open state through one of
 * two setters. setMenuSize uses the same model and display check as the left menu, so both sides
 * scale alike.
 */
package de.gartania.share.base.viewmodel

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.gartania.share.base.core.Event

import org.koin.core.component.KoinComponent

class MenuViewModelRight: ViewModel(), KoinComponent {

    private val _navigateMenuRight = MutableLiveData<Event<MenuTypeRight>>()
    val navigateMenuRight: LiveData<Event<MenuTypeRight>> = _navigateMenuRight

    private val _menuClosedSize = MutableLiveData<Int>()
    val menuClosedSize: LiveData<Int> = _menuClosedSize

    private val _menuOpenSize = MutableLiveData<Int>()
    val menuOpenSize: LiveData<Int> = _menuOpenSize

    val childrenNumber = MutableLiveData<Int>()
    val previousStepEnabled = MutableLiveData<Boolean>()
    val nextStepEnabled = MutableLiveData<Boolean>()
    val currentStepMandatory = MutableLiveData<Boolean>()
    private val _rightSideOpened = MutableLiveData<Boolean>()
    val rightSideOpened: LiveData<Boolean> = _rightSideOpened

    val totalButtonCount = 7
    var rightMenuButtonTextOpen = MutableLiveData<String>()
    var rightMenuButtonTextClose = MutableLiveData<String>()
    var rightcurrentMenuButtonText = MutableLiveData<String>()
    private val _showLaunchScreen = MutableLiveData<Boolean>()
    val showLaunchScreen: LiveData<Boolean> = _showLaunchScreen
    val menuType = MutableLiveData<MenuTypeRight>();

    /**
     * Step navigation starts enabled, with the current step not mandatory and the side closed;
     * fields not set here have no value until a caller sets one.
     */
    init {
        previousStepEnabled.value=true;
        nextStepEnabled.value=true;
        currentStepMandatory.value=false;
        _rightSideOpened.value=false;
    }

    /**
     * Both updates are posted, so this can be called from any thread, and observers get them only
     * after the posted updates are delivered.
     */
    fun registerMenu(rightMenu: MenuTypeRight) {
        _navigateMenuRight.postValue(Event(rightMenu))
        menuType.postValue(rightMenu);
    }

    /**
     * Example: on an EMBT4 with two displays, openSize 80 becomes 104; on any other device or with
     * one display, the sizes pass through unchanged.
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
     * Sets the value at once and must run on the main thread; a pending post from
     * setRightSideOpened can still overwrite it afterwards.
     */
    fun setOpenedRightMenu(opened: Boolean) {
        _rightSideOpened.value=opened;
    }
    /**
     * Posting allows calls from background threads; the value reaches observers only once the post
     * is delivered.
     */
    fun setRightSideOpened(opened:Boolean){
        _rightSideOpened.postValue(opened)
    }
}
