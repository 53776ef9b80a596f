/*
 * Holds the workflow, revision and step ids passed to the text feedback screen. It converts them
 * to and from a Bundle and a SavedStateHandle under the same three keys. Each id falls back to -1
 * when its key is absent, and the constructor uses the same default. A round trip through toBundle
 * and fromBundle therefore gives back an equal object.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkflowTextFeedbackFragmentArgs(
  val workflowId: Int = -1,
  val workflowRevisionId: Int = -1,
  val stepId: Int = -1
) : NavArgs {
  /**
   * All three keys are always written, so fromBundle never takes its -1 branch for a bundle built
   * here.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("workflowId", this.workflowId)
    result.putInt("workflowRevisionId", this.workflowRevisionId)
    result.putInt("stepId", this.stepId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("workflowId", this.workflowId)
    result.set("workflowRevisionId", this.workflowRevisionId)
    result.set("stepId", this.stepId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkflowTextFeedbackFragmentArgs {
      bundle.classLoader = WorkflowTextFeedbackFragmentArgs::class.java.classLoader
      val __workflowId : Int
      // Checking the key first separates a missing id from a stored one; for example, a bundle
      // holding only stepId 5 yields (-1, -1, 5).
      if (bundle.containsKey("workflowId")) {
        __workflowId = bundle.getInt("workflowId")
      } else {
        __workflowId = -1
      }
      val __workflowRevisionId : Int
      if (bundle.containsKey("workflowRevisionId")) {
        __workflowRevisionId = bundle.getInt("workflowRevisionId")
      } else {
        __workflowRevisionId = -1
      }
      val __stepId : Int
      if (bundle.containsKey("stepId")) {
        __stepId = bundle.getInt("stepId")
      } else {
        __stepId = -1
      }
      return WorkflowTextFeedbackFragmentArgs(__workflowId, __workflowRevisionId, __stepId)
    }

    /**
     * A missing key gives -1, but a key that is present with a null value throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WorkflowTextFeedbackFragmentArgs {
      // Nullable because a value read from the handle can be null, which the check below turns
      // into an exception.
      val __workflowId : Int?
      if (savedStateHandle.contains("workflowId")) {
        __workflowId = savedStateHandle["workflowId"]
        if (__workflowId == null) {
          throw IllegalArgumentException("Argument \"workflowId\" of type integer does not support null values")
        }
      } else {
        __workflowId = -1
      }
      val __workflowRevisionId : Int?
      if (savedStateHandle.contains("workflowRevisionId")) {
        __workflowRevisionId = savedStateHandle["workflowRevisionId"]
        if (__workflowRevisionId == null) {
          throw IllegalArgumentException("Argument \"workflowRevisionId\" of type integer does not support null values")
        }
      } else {
        __workflowRevisionId = -1
      }
      val __stepId : Int?
      if (savedStateHandle.contains("stepId")) {
        __stepId = savedStateHandle["stepId"]
        if (__stepId == null) {
          throw IllegalArgumentException("Argument \"stepId\" of type integer does not support null values")
        }
      } else {
        __stepId = -1
      }
      return WorkflowTextFeedbackFragmentArgs(__workflowId, __workflowRevisionId, __stepId)
    }
  }
}
