/*
 * Renders a step's description as HTML in a WebView and, in an IO coroutine, fetches the widget
 * data saved when a given step finished in a workflow execution. Results reach observers through
 * loadedChoices: each list is wrapped in an Event and posted from the background thread. API
 * errors are only logged and post nothing.
 */
package de.gartania.share.base.viewmodel

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WidgetDataEntity
import de.gartania.share.base.usecases.GetWorkflowExecutionStatusFromAPIUseCase
import de.gartania.share.base.utility.getHTMLValidText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ChoiceFeedbackViewModel: ViewModel(), KoinComponent {

    private val getWorkflowExecutionStatusFromAPIUseCase : GetWorkflowExecutionStatusFromAPIUseCase by inject()

    private val FONT_SIZE = 25
    private val CHARACTER_PER_LINE = 65
    var loadedChoices = MutableLiveData<Event<List<WidgetDataEntity>>>()

    fun initRichText(webView: WebView, entity: StepEntity?, callBack: () -> Unit = {}) {
        // A null entity or description yields an empty paragraph, and the same font size is set
        // inline and passed to getHTMLValidText.
        webView.loadDataWithBaseURL(
            null,
            getHTMLValidText(
                "<p style=\"font-size:" + FONT_SIZE + "px\">" + (entity?.description
                    ?: "") + "</p>", FONT_SIZE
            ),
            "text/html",
            "UTF-8",
            ""
        )
    }

    fun loadChoices(workflowid:Int, revisionId : Int, stepid:Int){
        GlobalScope.launch(Dispatchers.IO) {

            // Only the first executed step whose stepId equals stepid and whose status is exactly
            // "finished" is used. If there is no match or its widgetData is null, an empty list is
            // posted, so observers still get a result whenever the call succeeds.
            when(val response = getWorkflowExecutionStatusFromAPIUseCase.invoke(workflowid,revisionId)){
                is Either.Success ->{
                    // Widget data of the finished execution of the given step
                    var workflowExecutionStepFinishEntity= response.data.executedSteps?.find { stepEntity ->
                        stepEntity.stepId != null && stepEntity.stepId == stepid && stepEntity.status == "finished" }
                    if(workflowExecutionStepFinishEntity?.widgetData == null){
                        loadedChoices.postValue(Event(emptyList()))
                    }
                    else{
                        loadedChoices.postValue(Event(workflowExecutionStepFinishEntity.widgetData.toList()))
                    }

                }
                is Either.Error ->{
                    Timber.d(response.exception)
                }
            }
        }
    }

}
