/*
 * Accepts a list of workflow reports and does nothing with it.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.WorkflowReportEntity

object WorkflowReportsObserver : (List<WorkflowReportEntity>) -> Unit {

    override fun invoke(entities: List<WorkflowReportEntity>) {
        // No-op callback.
    }

}
