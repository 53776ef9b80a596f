/*
 * Holds one text value that views can both observe and write, starting at "NOT SET".
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

class TestViewModel : ViewModel(), KoinComponent {
    val testText: MutableLiveData<String> = MutableLiveData("NOT SET")
}
