/*
 * Carries the one required caseId argument for the case detail screen and converts it to and from
 * a Bundle or a SavedStateHandle, both keyed by "caseId".
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CaseDetailFragmentArgs(
  val caseId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("caseId", this.caseId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("caseId", this.caseId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CaseDetailFragmentArgs {
      bundle.setClassLoader(CaseDetailFragmentArgs::class.java.getClassLoader())
      val __caseId : Int
      // Without this check, getInt would return 0 for a missing key; here a missing key throws
      // IllegalArgumentException instead.
      if (bundle.containsKey("caseId")) {
        __caseId = bundle.getInt("caseId")
      } else {
        throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
      }
      return CaseDetailFragmentArgs(__caseId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CaseDetailFragmentArgs {
      val __caseId : Int?
      if (savedStateHandle.contains("caseId")) {
        __caseId = savedStateHandle["caseId"]
        // The key can be present with a null value, and that is rejected because caseId is a
        // non-null Int.
        if (__caseId == null) {
          throw IllegalArgumentException("Argument \"caseId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
      }
      return CaseDetailFragmentArgs(__caseId)
    }
  }
}
