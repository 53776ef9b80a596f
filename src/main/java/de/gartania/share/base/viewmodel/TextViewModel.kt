/*
 * Tracks scroll state for a text step and shows the step's description as HTML in a WebView.
 * TxtEvent carries scroll requests as SCROLLDOWN or SCROLLUP, and isBottomReached and isTopReached
 * record whether each end of the text has been reached.
 */
package de.gartania.share.base.viewmodel

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.utility.getHTMLValidText
import org.koin.core.component.KoinComponent

class TextViewModel : ViewModel(), KoinComponent {
    enum class TextEvent {
        SCROLLDOWN,
        SCROLLUP
    }

    val TxtEvent = MutableLiveData<TextEvent>()

    val isBottomReached: MutableLiveData<Boolean> = MutableLiveData()
    val isTopReached: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The value is written with .value, so this must be called on the main thread.
     */
    fun setBottomReached(reached: Boolean) {
        isBottomReached.value = reached
    }

    fun setTopReached(reached: Boolean) {
        isTopReached.value = reached
    }

    private val FONT_SIZE = 25
    private val CHARACTER_PER_LINE = 65
    /**
     * A null step or null description yields an empty paragraph styled at FONT_SIZE pixels.
     */
    fun initRichText(webView: WebView, entity: StepEntity?, callBack: () -> Unit = {}) {
        val description: String = entity?.description ?: ""
        val htmlData = getHTMLValidText("<p style=\"font-size:${FONT_SIZE}px\">$description</p>", FONT_SIZE)
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", "")
    }
}
