/*
 * Holds the single workflowID argument, which defaults to -1, and copies it into or out of a
 * Bundle or SavedStateHandle under the key "workflowID". Both read methods fall back to -1 when
 * the key is absent.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EasyModeWorkflowListFragmentArgs(
  val workflowID: Int = -1
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("workflowID", this.workflowID)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("workflowID", this.workflowID)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EasyModeWorkflowListFragmentArgs {
      bundle.setClassLoader(EasyModeWorkflowListFragmentArgs::class.java.classLoader)
      val __workflowID : Int
      // The key is checked first because Bundle.getInt returns 0 for a missing key, and the
      // default here must stay -1.
      if (bundle.containsKey("workflowID")) {
        __workflowID = bundle.getInt("workflowID")
      } else {
        __workflowID = -1
      }
      return EasyModeWorkflowListFragmentArgs(__workflowID)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EasyModeWorkflowListFragmentArgs {
      val __workflowID : Int?
      if (savedStateHandle.contains("workflowID")) {
        __workflowID = savedStateHandle.get<Int?>("workflowID")
        // Unlike the Bundle path, a key that is present but holds null is rejected instead of
        // defaulted, because workflowID is a non-null Int.
        if (__workflowID == null) {
          throw IllegalArgumentException("Argument \"workflowID\" of type integer does not support null values")
        }
      } else {
        __workflowID = -1
      }
      return EasyModeWorkflowListFragmentArgs(__workflowID)
    }
  }
}
