/*
 * Specialises the scanner base for a QR code feedback step and shares the activity-scoped
 * WorkflowViewModel with the step container. setScannerViewModel sets the instruction and the
 * workflow scanner type and routes workflow codes into storeCode. storeCode stores the code for
 * the current step and answers with a success dialog, or an error dialog whose dismissal switches
 * scanning back on.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.ShareScannerViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.activityViewModelProvider

/**
 * QR code feedback step: the scanner shows the step's description as its instruction, and the
 * text of a scanned code is stored as the step's feedback. Scanning stops once a code is stored
 * and resumes only after a failed store.
 */
class WorkflowQRCodeFeedbackFragment : ScannerFragment() {

    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()

    override fun setScannerViewModel(shareScannerViewModel: ShareScannerViewModel) {
        shareScannerViewModel.apply {
            // Read once while the view is created; a later step change does not update the
            // instruction.
            setScanInstruction(workflowViewModel.currentStep.value?.description)
            setScannerType(ShareScannerViewModel.ScannerType.WORKFLOW)

            // Observes with the fragment itself as owner, as the product scanner does.
            shareBarcodeResult.observe(this@WorkflowQRCodeFeedbackFragment) {
                // Null results and results without a workflow code are ignored.
                it?.getWorkflowCode()?.let { code -> storeCode(code) }
            }
        }
    }

    override fun setupChildFragment() {}

    private fun storeCode(code: String) {
        // Without a current step the code is dropped and scanning stays enabled.
        val step = workflowViewModel.currentStep.value ?: return
        // Disabled before the store call, so a successful store leaves scanning off.
        super.disableScanning()
        val stored = workflowViewModel.finishWorkflowExecutionStep(
            workflowViewModel.currentWorkflowId,
            workflowViewModel.currentWorkflowRevisionId,
            step.id,
            contentText = code
        )
        if (stored) {
            resultDialog.showScanSuccessDialog(code)
        } else {
            resultDialog.showErrorDialog(getString(R.string.scan_failed_message)) { super.enableScanning() }
        }
    }

    /**
     * Step execution is timed only while the step is shown, as in the other step screens.
     */
    override fun onResume() {
        super.onResume()
        workflowViewModel.startStepExecution()
    }

    override fun onPause() {
        workflowViewModel.stopStepExecution()
        super.onPause()
    }
}
