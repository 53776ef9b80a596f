/*
 * Converts the chat graph's one required argument, an Int chat id, between a typed value and
 * either a Bundle or a SavedStateHandle, in both directions. Writers and readers all use the key
 * "chatId", so a round trip returns an equal instance. Both readers throw IllegalArgumentException
 * when the key is absent, because there is no default.
 */
package de.gartania.share.mobile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatNavigationGraphArgs(
    val chatId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val __outBundle = Bundle()
    __outBundle.putInt("chatId", this.chatId)
    return __outBundle
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __outSavedStateHandle = SavedStateHandle()
    __outSavedStateHandle["chatId"] = this.chatId
    return __outSavedStateHandle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatNavigationGraphArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = ChatNavigationGraphArgs::class.java.classLoader
      val __chatId : Int
      // The key check is required because Bundle.getInt returns 0 for a missing key, so without it
      // a missing id would silently become chat 0.
      if (bundle.containsKey("chatId")) {
        __chatId = bundle.getInt("chatId")
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatNavigationGraphArgs(__chatId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatNavigationGraphArgs {
      val __chatId : Int?
      if (savedStateHandle.contains("chatId")) {
        __chatId = savedStateHandle["chatId"]
        // The handle can hold an explicit null under the key, and a non-null Int is required, so
        // that case is rejected.
        if (__chatId == null) {
          throw IllegalArgumentException("Argument \"chatId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatNavigationGraphArgs(__chatId)
    }
  }
}
