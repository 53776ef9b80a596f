/*
 * Holds the three required arguments of the case documents screen and converts them to and from a
 * Bundle or a SavedStateHandle. The writers store caseId, parentId and path under their own names,
 * and the readers look up the same keys, so writing and then reading gives back an equal object.
 * Both readers throw IllegalArgumentException for a missing key or a null path, since no argument
 * has a fallback.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CaseDocumentsFragmentArgs(
  public val caseId: Int,
  public val parentId: Int,
  public val path: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("caseId", this.caseId)
    result.putInt("parentId", this.parentId)
    result.putString("path", this.path)
    return result
  }

  /**
   * The handle is newly created and attached to no ViewModel; it only carries the three values.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("caseId", this.caseId)
    result.set("parentId", this.parentId)
    result.set("path", this.path)
    return result
  }

  public companion object {
    /**
     * Each key is checked before it is read, and the first failing check throws, so later
     * arguments are not examined.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CaseDocumentsFragmentArgs {
      // The class loader is set before any read. This also changes the caller's Bundle.
      bundle.classLoader = CaseDocumentsFragmentArgs::class.java.classLoader
      val __caseId : Int
      // The containsKey check is needed because getInt returns 0 for a missing key. Without it, an
      // absent caseId would quietly become 0 instead of failing.
      if (bundle.containsKey("caseId")) {
        __caseId = bundle.getInt("caseId")
      } else {
        throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
      }
      val __parentId : Int
      if (bundle.containsKey("parentId")) {
        __parentId = bundle.getInt("parentId")
      } else {
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      val __path : String?
      if (bundle.containsKey("path")) {
        __path = bundle.getString("path")
        // A key can be present but mapped to null, so presence alone does not prove a usable path.
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      return CaseDocumentsFragmentArgs(__caseId, __parentId, __path)
    }

    /**
     * Unlike Bundle.getInt, reading from the handle yields a nullable value, so the integers need
     * explicit null checks as well as presence checks.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CaseDocumentsFragmentArgs {
      val __caseId : Int?
      if (savedStateHandle.contains("caseId")) {
        // If the stored value is not an Int, the cast fails with a ClassCastException rather than
        // IllegalArgumentException.
        __caseId = savedStateHandle["caseId"]
        if (__caseId == null) {
          throw IllegalArgumentException("Argument \"caseId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"caseId\" is missing and does not have an android:defaultValue")
      }
      val __parentId : Int?
      if (savedStateHandle.contains("parentId")) {
        __parentId = savedStateHandle["parentId"]
        if (__parentId == null) {
          throw IllegalArgumentException("Argument \"parentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      val __path : String?
      if (savedStateHandle.contains("path")) {
        __path = savedStateHandle["path"]
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      // The earlier null checks let the nullable locals pass as non-null constructor arguments.
      return CaseDocumentsFragmentArgs(__caseId, __parentId, __path)
    }
  }
}
