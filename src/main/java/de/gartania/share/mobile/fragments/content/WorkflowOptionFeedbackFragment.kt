/*
 * Shows a workflow step's HTML description and one option row per widget content entry, lets the
 * user tick rows, and reports the ticked rows as the step's result when the fragment stops.
 * onResume rebuilds the rows from the activity-shared WorkflowViewModel's current step, then asks
 * ChoiceFeedbackViewModel for earlier choices. The observer registered in onCreateView re-checks
 * rows whose names match and fills in their text. The options list is the shared state read by
 * that observer, by the radio click handlers and by onStop, so it must be rebuilt before
 * loadChoices is called.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import de.gartania.share.base.data.room.entity.WidgetContentEntity
import de.gartania.share.base.data.room.entity.WidgetDataEntity
import de.gartania.share.base.data.room.entity.WidgetEntity
import de.gartania.share.base.utility.ShareWebViewClient
import de.gartania.share.base.viewmodel.ChoiceFeedbackViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.databinding.FragmentWorkflowOptionFeedbackBinding
import de.gartania.share.mobile.databinding.WorkflowOptionFeedbackBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WorkflowOptionFeedbackFragment : Fragment() {

    lateinit var databinding: FragmentWorkflowOptionFeedbackBinding

    val args: WorkflowOptionFeedbackFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the current step and step execution state are shared with the
     * host; optionFeedbackViewModel below is scoped to this fragment.
     */
    private val workflowViewModel: WorkflowViewModel by lazy { getViewModel<WorkflowViewModel>(ownerProducer = { requireActivity() }) }
    private val optionFeedbackViewModel: ChoiceFeedbackViewModel by lazy { getViewModel<ChoiceFeedbackViewModel>() }
    /**
     * Bindings of the rows currently in llContainer, in widget content order; replaced with a new
     * list on every resume.
     */
    private var options: MutableList<WorkflowOptionFeedbackBinding> = mutableListOf()

    private fun setupObservers() {
        // Each loaded choice checks every row with an equal name and copies its text, or an empty
        // string when the text is null. Duplicate row names are all matched, and choices that
        // match no row are ignored.
        optionFeedbackViewModel.loadedChoices.observe(viewLifecycleOwner) { event ->
            event.peekContent().forEach { loadedChoice ->
                options.forEach { optionBinding ->
                    if (optionBinding.name == loadedChoice.name) {
                        optionBinding.isChecked = true
                        optionBinding.etFeedback.setText(Editable.Factory.getInstance().newEditable(loadedChoice.text ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Inflates one row and appends it to both options and the container. Choice mode and text
     * field flags are set only when both the widget type and the entry's optionType are non-null.
     * For example, EXCLUSIVECHOICE with FINALTEXT gives singelChoice true and textFeedback false.
     * Other types leave those flags at the binding's defaults.
     */
    fun addOptions(widget: WidgetContentEntity, type: WidgetEntity.WidgetType?) {
        val binding = WorkflowOptionFeedbackBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            name = widget.name
            isChecked = false
        }
        if (type != null && widget.optionType != null) {
            val optionType = widget.optionType
            when (type) {
                WidgetEntity.WidgetType.EXCLUSIVECHOICE -> {
                    binding.singelChoice = true
                    // Keeps at most one selection across rows by unchecking every row's radio
                    // button, this one included, and then checking this one. The list is read at
                    // click time, so rows added later are covered too.
                    binding.radioButton.setOnClickListener {
                        options.forEach { option ->
                            option.radioButton.setChecked(false)
                        }
                        binding.radioButton.setChecked(true)
                    }
                    when (optionType) {
                        WidgetContentEntity.OptionType.TEXT -> {
                            binding.textFeedback = true
                        }
                        WidgetContentEntity.OptionType.FINALTEXT -> {
                            binding.textFeedback = false
                        }
                        else -> {
                        }
                    }
                }
                // Multi-choice rows get no click handler; onStop reads their checkBox state
                // directly.
                WidgetEntity.WidgetType.MULTIBLECHOICE -> {
                    binding.singelChoice = false
                    when (optionType) {
                        WidgetContentEntity.OptionType.TEXT -> {
                            binding.textFeedback = true
                        }
                        WidgetContentEntity.OptionType.FINALTEXT -> {
                            binding.textFeedback = false
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                }
            }
        }
        options.add(binding)
        databinding.llContainer.addView(binding.root)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBindig: FragmentWorkflowOptionFeedbackBinding = FragmentWorkflowOptionFeedbackBinding.inflate(inflater)
        dataBindig.lifecycleOwner = viewLifecycleOwner
        databinding = dataBindig
        // Observers are registered once per view, while rows are rebuilt on each resume; matching
        // uses whatever options holds when the data arrives.
        setupObservers()
        return databinding.root
    }

    override fun onPause() {
        // Stops step execution before the fragment pauses; onResume starts it again, so the two
        // calls stay paired.
        workflowViewModel.stopStepExecution()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        workflowViewModel.startStepExecution()
        val step = workflowViewModel.currentStep.value

        // Removing old rows first keeps a return from the background from duplicating them.
        databinding.llContainer.removeAllViews()
        databinding.workflow = step
        databinding.reDescription.webViewClient = ShareWebViewClient(requireContext())
        // Prefixes the description with a zero-margin body tag, and loads it with no base URL and
        // an empty history URL.
        databinding.reDescription.loadDataWithBaseURL(null, "<body style=\"margin: 0; padding: 0\">${step?.description}", "text/html", "UTF-8", "")

        options = mutableListOf()
        step?.widget?.content?.forEach { content ->
            addOptions(content, step.widget?.widgetType)
        }

        // Runs after the rows exist, so the loaded choices have rows to match by name.
        optionFeedbackViewModel.loadChoices(args.workflowId, args.workflowRevisionId, args.stepId)
    }

    override fun onStop() {
        super.onStop()

        // Single choice options count when their radio button is checked, the others when their check box is
        val feedback = options.filter {
            if (it.singelChoice == true) {
                it.radioButton.isChecked
            } else {
                it.checkBox.isChecked
            }
        }.map {
            // Pairs the row's name with its current feedback text, which is an empty string when
            // nothing was typed; the text is read even when textFeedback is false.
            WidgetDataEntity(it.name, it.etFeedback.text.toString())
        }.toTypedArray()

        // With nothing checked, the step is skipped rather than finished with an empty array.
        if (feedback.isEmpty()) {
            workflowViewModel.skipWorkflowExecutionStep(args.workflowId, args.workflowRevisionId, args.stepId)
        } else {
            // Passes null for the two middle parameters and the collected feedback array last.
            workflowViewModel.finishWorkflowExecutionStep(args.workflowId, args.workflowRevisionId, args.stepId,
                null,
                null,
                feedback
            )
        }
    }
}
