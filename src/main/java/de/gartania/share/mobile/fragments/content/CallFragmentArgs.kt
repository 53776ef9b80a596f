/*
 * Carries the call screen's three navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the same keys in both. toBundle and toSavedStateHandle write every
 * field, even when its value is null. fromBundle and fromSavedStateHandle read the fields back.
 * They require callId, and they fill in "" for invitationToken and -1 for commingFromCall when a
 * key is absent. A round trip through either form therefore gives back an equal object.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * These defaults match the ones the from* readers use for missing keys, so leaving out an optional
 * argument gives the same value on either path.
 */
data class CallFragmentArgs(
  val callId: Int,
  val invitationToken: String? = "",
  val commingFromCall: Int = -1,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("callId", this.callId)
    // A null invitationToken is still written, so the key exists and fromBundle returns null
    // rather than the "" default.
    result.putString("invitationToken", this.invitationToken)
    result.putInt("commingFromCall", this.commingFromCall)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("callId", this.callId)
    result.set("invitationToken", this.invitationToken)
    result.set("commingFromCall", this.commingFromCall)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CallFragmentArgs {
      bundle.setClassLoader(CallFragmentArgs::class.java.classLoader)
      val __callId : Int
      // callId has no fallback, so a bundle without it throws instead of producing a default id.
      if (bundle.containsKey("callId")) {
        __callId = bundle.getInt("callId")
      } else {
        throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
      }
      val __invitationToken : String?
      if (bundle.containsKey("invitationToken")) {
        __invitationToken = bundle.getString("invitationToken")
      } else {
        __invitationToken = ""
      }
      val __commingFromCall : Int
      if (bundle.containsKey("commingFromCall")) {
        __commingFromCall = bundle.getInt("commingFromCall")
      } else {
        __commingFromCall = -1
      }
      return CallFragmentArgs(__callId, __invitationToken, __commingFromCall)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CallFragmentArgs {
      val __callId : Int?
      if (savedStateHandle.contains("callId")) {
        __callId = savedStateHandle["callId"]
        // The handle can hold null under a key that is present, but the Int field cannot take
        // null, so that case is rejected.
        if (__callId == null) {
          throw IllegalArgumentException("Argument \"callId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
      }
      val __invitationToken : String?
      if (savedStateHandle.contains("invitationToken")) {
        // Unlike the Int keys, a stored null is accepted here and passed through as a null token.
        __invitationToken = savedStateHandle["invitationToken"]
      } else {
        __invitationToken = ""
      }
      val __commingFromCall : Int?
      if (savedStateHandle.contains("commingFromCall")) {
        __commingFromCall = savedStateHandle["commingFromCall"]
        if (__commingFromCall == null) {
          throw IllegalArgumentException("Argument \"commingFromCall\" of type integer does not support null values")
        }
      } else {
        // For example, a handle holding only callId = 5 yields CallFragmentArgs(5, "", -1).
        __commingFromCall = -1
      }
      return CallFragmentArgs(__callId, __invitationToken, __commingFromCall)
    }
  }
}
