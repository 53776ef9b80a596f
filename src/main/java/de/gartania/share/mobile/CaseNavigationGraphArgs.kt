/*
 * Holds the one required argument of the case navigation graph, caseId, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "caseId". Each reader throws
 * IllegalArgumentException when the key is absent, because no default is declared.
 */
package de.gartania.share.mobile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CaseNavigationGraphArgs(
  public val caseId: Int,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("caseId", this.caseId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("caseId", this.caseId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CaseNavigationGraphArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = CaseNavigationGraphArgs::class.java.classLoader
      val __caseId : Int
      if (bundle.containsKey("caseId")) {
        __caseId = bundle.getInt("caseId")
      } else {
        throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
      }
      return CaseNavigationGraphArgs(__caseId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CaseNavigationGraphArgs {
      val __caseId : Int?
      if (savedStateHandle.contains("caseId")) {
        __caseId = savedStateHandle["caseId"]
        // A stored null is rejected because caseId is a non-null Int. For example, a handle that
        // holds "caseId" = 7 yields CaseNavigationGraphArgs(7).
        if (__caseId == null) {
          throw IllegalArgumentException("Argument \"caseId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
      }
      return CaseNavigationGraphArgs(__caseId)
    }
  }
}
