/*
 * Holds the navigation arguments of the workflow details screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "workflowID" and "navigate_to_reports". The workflow
 * id is required in both directions of reading, while the reports flag falls back to false when
 * its key is absent.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * With the default false, the details screen opens on its first tab; true makes it start on the
 * reports page.
 */
data class WorkflowDetailsFragmentArgs(
  val workflowID: Int,
  val navigateToReports: Boolean = false
) : NavArgs {
  /**
   * Writes both values, the default flag included, so fromBundle on the result yields an equal
   * object.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("workflowID", this.workflowID)
    result.putBoolean("navigate_to_reports", this.navigateToReports)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("workflowID", this.workflowID)
    result.set("navigate_to_reports", this.navigateToReports)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WorkflowDetailsFragmentArgs {
      // Sets the loader the bundle uses to unparcel its contents before the first lookup.
      bundle.classLoader = WorkflowDetailsFragmentArgs::class.java.classLoader
      val __workflowID : Int
      // A missing id throws rather than defaulting, because getInt would otherwise return 0
      // without complaint.
      if (bundle.containsKey("workflowID")) {
        __workflowID = bundle.getInt("workflowID")
      } else {
        throw IllegalArgumentException("Required argument \"workflowID\" is missing and does not have an android:defaultValue")
      }
      val __navigateToReports : Boolean
      if (bundle.containsKey("navigate_to_reports")) {
        __navigateToReports = bundle.getBoolean("navigate_to_reports")
      } else {
        __navigateToReports = false
      }
      return WorkflowDetailsFragmentArgs(__workflowID, __navigateToReports)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkflowDetailsFragmentArgs {
      // A SavedStateHandle can hold an explicit null, so key presence and non-null value are
      // checked separately, and each failure throws IllegalArgumentException.
      val __workflowID : Int?
      if (savedStateHandle.contains("workflowID")) {
        __workflowID = savedStateHandle["workflowID"]
        if (__workflowID == null) {
          throw IllegalArgumentException("Argument \"workflowID\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"workflowID\" is missing and does not have an android:defaultValue")
      }
      val __navigateToReports : Boolean?
      if (savedStateHandle.contains("navigate_to_reports")) {
        __navigateToReports = savedStateHandle["navigate_to_reports"]
        if (__navigateToReports == null) {
          throw IllegalArgumentException("Argument \"navigate_to_reports\" of type boolean does not support null values")
        }
      } else {
        __navigateToReports = false
      }
      return WorkflowDetailsFragmentArgs(__workflowID, __navigateToReports)
    }
  }
}
