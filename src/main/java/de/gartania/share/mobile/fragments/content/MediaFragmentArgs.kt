/*
 * Carries a media screen's navigation arguments: a required integer fileId and an optional
 * canDeleteFile flag that defaults to false. The arguments are written to and read back from
 * either a Bundle or a SavedStateHandle under the keys "fileId" and "canDeleteFile", so writers
 * and readers must use the same key strings. Reading throws IllegalArgumentException when fileId
 * is absent, while a missing canDeleteFile falls back to false.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MediaFragmentArgs(
  val fileId: Int,
  val canDeleteFile: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val __outBundle = Bundle()
    __outBundle.putInt("fileId", this.fileId)
    __outBundle.putBoolean("canDeleteFile", this.canDeleteFile)
    return __outBundle
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __outSavedStateHandle = SavedStateHandle()
    __outSavedStateHandle["fileId"] = this.fileId
    __outSavedStateHandle["canDeleteFile"] = this.canDeleteFile
    return __outSavedStateHandle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MediaFragmentArgs {
      bundle.classLoader = MediaFragmentArgs::class.java.classLoader
      val __fileId : Int
      // The containsKey check is needed because getInt returns 0 for an absent key, which could
      // not be told apart from a real id of 0.
      if (bundle.containsKey("fileId")) {
        __fileId = bundle.getInt("fileId")
      } else {
        throw IllegalArgumentException("Required argument \"fileId\" is missing and does not have an android:defaultValue")
      }
      val __canDeleteFile : Boolean
      // For example, a bundle holding only fileId=7 yields MediaFragmentArgs(7, false).
      if (bundle.containsKey("canDeleteFile")) {
        __canDeleteFile = bundle.getBoolean("canDeleteFile")
      } else {
        __canDeleteFile = false
      }
      return MediaFragmentArgs(__fileId, __canDeleteFile)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediaFragmentArgs {
      val __fileId : Int?
      if (savedStateHandle.contains("fileId")) {
        __fileId = savedStateHandle["fileId"]
        // A key that is present but holds null is rejected here, because the Int and Boolean
        // fields cannot hold null.
        if (__fileId == null) {
          throw IllegalArgumentException("Argument \"fileId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileId\" is missing and does not have an android:defaultValue")
      }
      val __canDeleteFile : Boolean?
      if (savedStateHandle.contains("canDeleteFile")) {
        __canDeleteFile = savedStateHandle["canDeleteFile"]
        if (__canDeleteFile == null) {
          throw IllegalArgumentException("Argument \"canDeleteFile\" of type boolean does not support null values")
        }
      } else {
        __canDeleteFile = false
      }
      return MediaFragmentArgs(__fileId, __canDeleteFile)
    }
  }
}
