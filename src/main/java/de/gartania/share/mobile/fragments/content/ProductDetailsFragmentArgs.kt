/*
 * Carries the single required productId navigation argument and converts it to and from a Bundle
 * or SavedStateHandle under the key "productId"; both reading paths throw IllegalArgumentException
 * when the key is absent.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProductDetailsFragmentArgs(
    val productId: Int
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // Stored as an Int so fromBundle can read it back with getInt under the same key.
        __outBundle.putInt("productId", this.productId)
        return __outBundle
    }

    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("productId", this.productId)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ProductDetailsFragmentArgs {
            __bundle.setClassLoader(ProductDetailsFragmentArgs::class.java.classLoader)
            val __productId : Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass silently as product 0.
            if (__bundle.containsKey("productId")) {
                __productId = __bundle.getInt("productId")
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            return ProductDetailsFragmentArgs(__productId)
        }

        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): ProductDetailsFragmentArgs {
            val __productId : Int?
            if (__savedStateHandle.contains("productId")) {
                // The handle holds untyped values, so a present key can still map to null; that
                // case is rejected separately from a missing key.
                __productId = __savedStateHandle["productId"]
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            // After the null check the val is smart-cast to Int.
            return ProductDetailsFragmentArgs(__productId)
        }
    }
}
