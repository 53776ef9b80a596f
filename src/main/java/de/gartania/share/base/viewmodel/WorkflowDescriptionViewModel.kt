/*
 * Renders a workflow step's description as sized HTML in a WebView, with the use case for fetching
 * execution status injected through Koin.
 */
package de.gartania.share.base.viewmodel

import android.webkit.WebView
import androidx.lifecycle.ViewModel
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.usecases.GetWorkflowExecutionStatusFromAPIUseCase
import de.gartania.share.base.utility.getHTMLValidText
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WorkflowDescriptionViewModel : ViewModel(), KoinComponent {
    
    private val FONT_SIZE = 20
    private val CHARACTER_PER_LINE = 65

    val getWorkflowExecutionStatusFromAPIUseCase : GetWorkflowExecutionStatusFromAPIUseCase by inject()


    fun initRichText(webView: WebView, stepEntity: StepEntity?, callback: () -> Unit = {}) {
        // A null step or null description yields an empty paragraph rather than an error.
        val text = stepEntity?.description ?: ""

        val html = """<p style="font-size:${FONT_SIZE}px">${text}</p>"""

        // No base URL is given, and the final empty argument is the history URL.
        webView.loadDataWithBaseURL(

            null,
            getHTMLValidText(html, FONT_SIZE),
            "text/html",
        "UTF-8",
            ""
        )

    }


}
