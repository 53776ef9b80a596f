/*
 * Holds the photo feedback screen's three integer arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys workflowId, workflowRevisionId and stepId. The to functions
 * always write all three keys. The from functions read them back and use -1 for any key that is
 * absent. Writers and readers must spell the keys the same way, or a round trip quietly falls back
 * to -1.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because this is a data class, two instances with the same three ids are equal.
 */
data class WorkflowPhotoFeedbackFragmentArgs(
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
   * Each call builds a new handle, so later changes to it do not affect this object.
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
    fun fromBundle(bundle: Bundle): WorkflowPhotoFeedbackFragmentArgs {
      // Sets the loader the bundle uses when it unparcels its contents before any key is read.
      bundle.setClassLoader(WorkflowPhotoFeedbackFragmentArgs::class.java.classLoader)
      val __workflowId : Int
      // The key check is needed because Bundle.getInt returns 0 for a missing key, which would
      // make an absent workflowId read as 0 instead of -1.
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
      return WorkflowPhotoFeedbackFragmentArgs(__workflowId, __workflowRevisionId, __stepId)
    }

    /**
     * Unlike fromBundle, this rejects keys that are present but hold null.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WorkflowPhotoFeedbackFragmentArgs {
      val __workflowId : Int?
      if (savedStateHandle.contains("workflowId")) {
        // A key stored with a null value reads back as null, so contains is true and this line
        // yields null.
        __workflowId = savedStateHandle["workflowId"]
        if (__workflowId == null) {
          // For example, a handle holding workflowId = null throws here, while a handle with no
          // workflowId key gets -1.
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
      // All three values are non-null at this point, so they pass as Int.
      return WorkflowPhotoFeedbackFragmentArgs(__workflowId, __workflowRevisionId, __stepId)
    }
  }
}
