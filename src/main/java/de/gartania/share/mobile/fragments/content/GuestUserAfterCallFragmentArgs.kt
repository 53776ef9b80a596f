/*
 * Carries one boolean argument for the after-call screen, "isUnrecoverableError", which is false
 * when not supplied. toBundle and toSavedStateHandle write it under a fixed key, and the two
 * companion factories read that same key back, so the key string has to match in all four places.
 * Reading is lenient only when the key is absent.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GuestUserAfterCallFragmentArgs(
  val isUnrecoverableError: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isUnrecoverableError", this.isUnrecoverableError)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isUnrecoverableError", this.isUnrecoverableError)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GuestUserAfterCallFragmentArgs {
      // The class loader is set on the Bundle before any read, the same step the other argument
      // classes take for their Bundle reads.
      bundle.setClassLoader(GuestUserAfterCallFragmentArgs::class.java.getClassLoader())
      val __isUnrecoverableError : Boolean
      // An absent key falls back to false, the same value as the constructor default, so
      // fromBundle(Bundle()) equals GuestUserAfterCallFragmentArgs().
      if (bundle.containsKey("isUnrecoverableError")) {
        __isUnrecoverableError = bundle.getBoolean("isUnrecoverableError")
      } else {
        __isUnrecoverableError = false
      }
      return GuestUserAfterCallFragmentArgs(__isUnrecoverableError)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GuestUserAfterCallFragmentArgs {
      // This is nullable because the typed get on SavedStateHandle returns T?, which lets the null
      // check below run before construction.
      val __isUnrecoverableError : Boolean?
      if (savedStateHandle.contains("isUnrecoverableError")) {
        __isUnrecoverableError = savedStateHandle["isUnrecoverableError"]
        // A key that is present but holds null, as after set("isUnrecoverableError", null), is
        // rejected rather than treated as false.
        if (__isUnrecoverableError == null) {
          throw IllegalArgumentException("Argument \"isUnrecoverableError\" of type boolean does not support null values")
        }
      } else {
        __isUnrecoverableError = false
      }
      return GuestUserAfterCallFragmentArgs(__isUnrecoverableError)
    }
  }
}
