/*
 * Holds the single required integer navigation argument caseId and converts it to and from a
 * Bundle and a SavedStateHandle, both under the key "caseId". Reading from either source throws
 * IllegalArgumentException when the key is absent.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProcessFragmentArgs(
    val caseId: Int,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("caseId", this.caseId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["caseId"] = this.caseId
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProcessFragmentArgs {
            bundle.setClassLoader(ProcessFragmentArgs::class.java.classLoader)
            val __caseId : Int
            // The key check is needed because getInt returns 0 for a missing key, which would pass
            // a missing argument off as case 0.
            if (bundle.containsKey("caseId")) {
                __caseId = bundle.getInt("caseId")
            } else {
                throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
            }
            return ProcessFragmentArgs(__caseId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProcessFragmentArgs {
            val __caseId : Int?
            if (savedStateHandle.contains("caseId")) {
                // The handle can hold an explicit null under the key, so null is rejected
                // separately from absence.
                __caseId = savedStateHandle["caseId"]
                if (__caseId == null) {
                    throw IllegalArgumentException("Argument \"caseId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
            }
            // The null check above smart-casts the value to a non-null Int here.
            return ProcessFragmentArgs(__caseId)
        }
    }
}
