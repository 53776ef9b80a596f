/*
 * Carries the single callId navigation argument for the non-recoverable error screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "callId". Both readers fall back to
 * -1 when the key is absent, which matches the constructor default, so an omitted argument and the
 * default look the same.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NonRecoverableErrorFragmentArgs(
    val callId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("callId", this.callId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("callId", this.callId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NonRecoverableErrorFragmentArgs {
            bundle.classLoader = NonRecoverableErrorFragmentArgs::class.java.classLoader
            val __callId : Int
            if (bundle.containsKey("callId")) {
                __callId = bundle.getInt("callId")
            } else {
                __callId = -1
            }
            return NonRecoverableErrorFragmentArgs(__callId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NonRecoverableErrorFragmentArgs {
            val __callId : Int?
            if (savedStateHandle.contains("callId")) {
                __callId = savedStateHandle["callId"]
                // contains is true even when null was stored under the key, so a handle set with
                // "callId" to null reaches this check and throws instead of falling back to -1.
                if (__callId == null) {
                    throw IllegalArgumentException("Argument \"callId\" of type integer does not"
                            + " support null values")
                }
            } else {
                __callId = -1
            }
            return NonRecoverableErrorFragmentArgs(__callId)
        }
    }
}
