/*
 * Shows a step's description as HTML in a WebView and loads the feedback text recorded for that
 * step from the workflow execution status API. loadFeedback fills loadedFeedback asynchronously,
 * and clear cancels any running load and empties the field. Callers that switch steps should call
 * clear before loading the next step.
 */
package de.gartania.share.base.viewmodel

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStepFinishEntity
import de.gartania.share.base.usecases.GetWorkflowExecutionStatusFromAPIUseCase
import de.gartania.share.base.utility.getHTMLValidText
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class TextFeedbackViewModel : ViewModel(), KoinComponent {

    val getWorkflowExecutionStatusFromAPIUseCase: GetWorkflowExecutionStatusFromAPIUseCase by inject()

    /**
     * Starts as an empty string; postValue queues the value, so observers receive it only after
     * the current main-thread task.
     */
    var loadedFeedback = MutableLiveData<String>().also {
        it.postValue("")
    }

    private var loadJob: Job? = null

    fun clear() {
        // A load still running for the step being left must not fill the next step's field.
        loadJob?.cancel()
        loadedFeedback.value = ""
    }

    private val FONT_SIZE = 25
    private val CHARACTER_PER_LINE = 65
    /**
     * The description is wrapped in a paragraph styled at FONT_SIZE pixels and then passed with
     * that size to getHTMLValidText. A null step or null description renders an empty paragraph.
     */
    fun initRichText(webView: WebView, entity: StepEntity?, callback: () -> Unit = {}) {
        val description: String = entity?.description ?: ""
        val htmlData = getHTMLValidText("<p style=\"font-size:${FONT_SIZE}px\">$description</p>", FONT_SIZE)
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", "")
    }

    fun loadFeedback(workflowId: Int, revisionId: Int, stepId: Int) {
        // The API call runs in viewModelScope without blocking the caller, and
        // loadedFeedback.value must be set on the main thread.
        loadJob = viewModelScope.launch {
            when (val either = getWorkflowExecutionStatusFromAPIUseCase(workflowId, revisionId)) {
                is Either.Success -> {
                    val workflowExecutionStep: WorkflowExecutionStepFinishEntity? =
                        either.data.executedSteps?.firstOrNull {
                            it.stepId != null && it.stepId == stepId
                        }
                    workflowExecutionStep?.let { loadedFeedback.value = it.contentText }
                }
                is Either.Error -> Timber.e(either.exception)
            }
        }
    }
}
