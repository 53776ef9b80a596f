/*
 * Holds the three integer navigation arguments of the option feedback screen. It converts them to
 * and from a Bundle and a SavedStateHandle under the keys "workflowId", "workflowRevisionId" and
 * "stepId". Each argument defaults to -1, both on construction and when its key is absent on read,
 * so a missing id arrives as -1 rather than as an error. The fragment obtains an instance through
 * navArgs.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkflowOptionFeedbackFragmentArgs(
        val workflowId: Int = -1,
        val workflowRevisionId: Int = -1,
        val stepId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("workflowId", this.workflowId)
        result.putInt("workflowRevisionId", this.workflowRevisionId)
        result.putInt("stepId", this.stepId)
        return result
    }

    /**
     * Writes all three values, -1 defaults included, so fromSavedStateHandle reads back the same
     * instance.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("workflowId", this.workflowId)
        result.set("workflowRevisionId", this.workflowRevisionId)
        result.set("stepId", this.stepId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkflowOptionFeedbackFragmentArgs {
            // Sets the bundle's class loader before any read; the values read here are plain ints.
            bundle.classLoader = WorkflowOptionFeedbackFragmentArgs::class.java.classLoader
            var workflowId: Int
            // getInt on an absent key would return 0, so containsKey is checked first. A bundle
            // without "workflowId" then gives -1, not 0.
            workflowId = if (bundle.containsKey("workflowId")) {
                bundle.getInt("workflowId")
            } else {
                -1
            }

            var workflowRevisionId: Int
            workflowRevisionId = if (bundle.containsKey("workflowRevisionId")) {
                bundle.getInt("workflowRevisionId")
            } else {
                -1
            }

            var stepId: Int
            stepId = if (bundle.containsKey("stepId")) {
                bundle.getInt("stepId")
            } else {
                -1
            }

            return WorkflowOptionFeedbackFragmentArgs(workflowId, workflowRevisionId, stepId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkflowOptionFeedbackFragmentArgs {
            var workflowId: Int
            workflowId = if (savedStateHandle.contains("workflowId")) {
                // A key that is present but holds null throws IllegalArgumentException, while an
                // absent key yields -1; the same rule applies to the two keys below.
                val value: Int = savedStateHandle.get<Int>("workflowId") ?: throw IllegalArgumentException("Argument \"workflowId\" of type integer does not support null values");
                value
            } else {
                -1
            }

            var workflowRevisionId: Int
            workflowRevisionId = if (savedStateHandle.contains("workflowRevisionId")) {
                val value: Int = savedStateHandle.get<Int>("workflowRevisionId") ?: throw IllegalArgumentException("Argument \"workflowRevisionId\" of type integer does not support null values");
                value
            } else {
                -1
            }

            var stepId: Int
            stepId = if (savedStateHandle.contains("stepId")) {
                val value: Int = savedStateHandle.get<Int>("stepId") ?: throw IllegalArgumentException("Argument \"stepId\" of type integer does not support null values");
                value
            } else {
                -1
            }

            return WorkflowOptionFeedbackFragmentArgs(workflowId, workflowRevisionId, stepId)
        }
    }
}
