/*
 * Carries the two integer arguments of the workflow list screen and converts them to and from a
 * Bundle or a SavedStateHandle. The write methods and the companion's read methods use the same
 * key strings, "workflowID" and "workflowRevisionID", so values written by one pair are read back
 * by the other. Renaming a key on only one side makes the reader silently fall back to -1. Both
 * readers use -1 for each missing key, the same value as the constructor defaults.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkflowListFragmentArgs(
        val workflowID: Int = -1,
        val workflowRevisionID: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("workflowID", this.workflowID)
        __result.putInt("workflowRevisionID", this.workflowRevisionID)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("workflowID", this.workflowID)
        __result.set("workflowRevisionID", this.workflowRevisionID)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkflowListFragmentArgs {
            bundle.setClassLoader(WorkflowListFragmentArgs::class.java.classLoader)
            var __value_workflowID : Int
            // The key check is needed because getInt returns 0 for a missing key. Without it, an
            // empty Bundle would give workflowID 0 instead of -1.
            if (bundle.containsKey("workflowID")) {
                __value_workflowID = bundle.getInt("workflowID")
            } else {
                __value_workflowID = -1
            }
            var __value_workflowRevisionID : Int
            if (bundle.containsKey("workflowRevisionID")) {
                __value_workflowRevisionID = bundle.getInt("workflowRevisionID")
            } else {
                __value_workflowRevisionID = -1
            }
            return WorkflowListFragmentArgs(__value_workflowID, __value_workflowRevisionID)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkflowListFragmentArgs {
            var __value_workflowID : Int
            if (savedStateHandle.contains("workflowID")) {
                // A key that is present but mapped to null throws instead of defaulting. Only an
                // absent key gives -1.
                __value_workflowID = savedStateHandle.get<Int>("workflowID") ?: throw IllegalArgumentException("Argument \"workflowID\" of type integer does not support null values")
            } else {
                __value_workflowID = -1
            }
            var __value_workflowRevisionID : Int
            if (savedStateHandle.contains("workflowRevisionID")) {
                __value_workflowRevisionID = savedStateHandle.get<Int>("workflowRevisionID") ?: throw IllegalArgumentException("Argument \"workflowRevisionID\" of type integer does not support null values")
            } else {
                __value_workflowRevisionID = -1
            }
            return WorkflowListFragmentArgs(__value_workflowID, __value_workflowRevisionID)
        }
    }
}
