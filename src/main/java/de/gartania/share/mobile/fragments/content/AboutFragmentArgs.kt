/*
 * Holds the single showToolbar navigation argument for the about screen and copies it to or from a
 * Bundle or a SavedStateHandle under the key "showToolbar". Both readers fall back to true when
 * the key is absent, which matches the constructor default.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AboutFragmentArgs(
  val showToolbar: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showToolbar", this.showToolbar)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showToolbar", this.showToolbar)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AboutFragmentArgs {
      // Sets the class loader before the first read, because reading unparcels the whole bundle,
      // including any other entries it holds.
      bundle.classLoader = AboutFragmentArgs::class.java.classLoader
      val __showToolbar : Boolean
      if (bundle.containsKey("showToolbar")) {
        __showToolbar = bundle.getBoolean("showToolbar")
      } else {
        __showToolbar = true
      }
      return AboutFragmentArgs(__showToolbar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AboutFragmentArgs {
      val __showToolbar : Boolean?
      if (savedStateHandle.contains("showToolbar")) {
        __showToolbar = savedStateHandle.get<Boolean?>("showToolbar")
        // A key that is present but mapped to null is rejected instead of defaulted, unlike a
        // missing key, which yields true.
        if (__showToolbar == null) {
          throw IllegalArgumentException("Argument \"showToolbar\" of type boolean does not support null values")
        }
      } else {
        __showToolbar = true
      }
      return AboutFragmentArgs(__showToolbar)
    }
  }
}
