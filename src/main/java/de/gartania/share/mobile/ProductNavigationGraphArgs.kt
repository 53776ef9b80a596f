/*
 * Holds the one required integer argument, productId, and converts it to and from a Bundle or a
 * SavedStateHandle under the same "productId" key. Callers rebuild the object through the
 * companion factories, which throw IllegalArgumentException when the key is absent. The literal
 * key must stay identical in all four methods, or a value written by one side will not be found by
 * the other.
 */
package de.gartania.share.mobile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProductNavigationGraphArgs(
  val productId: Int
) : NavArgs {
  @Suppress("DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("productId", this.productId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("productId", this.productId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductNavigationGraphArgs {
      bundle.classLoader = ProductNavigationGraphArgs::class.java.classLoader
      val __productId : Int
      // Without this check a missing key would not fail, because getInt returns 0 for an absent
      // key, so the argument would silently become product 0.
      if (bundle.containsKey("productId")) {
        __productId = bundle.getInt("productId")
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      return ProductNavigationGraphArgs(__productId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductNavigationGraphArgs {
      val __productId : Int?
      if (savedStateHandle.contains("productId")) {
        __productId = savedStateHandle["productId"]
        // A SavedStateHandle can hold an explicit null under the key, so contains is true while
        // the value is null; this second check rejects that case.
        if (__productId == null) {
          throw IllegalArgumentException("Argument \"productId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      return ProductNavigationGraphArgs(__productId)
    }
  }
}
