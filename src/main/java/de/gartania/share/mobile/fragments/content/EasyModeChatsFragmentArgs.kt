/*
 * Carries a single chatId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "chatId". Both read paths fall back to -1 when the key is absent.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EasyModeChatsFragmentArgs(val chatId: Int = -1) : NavArgs {
    fun toBundle(): Bundle {
        @Suppress("RestrictedApi")
        return Bundle().apply {
            this.putInt("chatId", this@EasyModeChatsFragmentArgs.chatId)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        @Suppress("RestrictedApi")
        val result = SavedStateHandle()
        result["chatId"] = chatId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EasyModeChatsFragmentArgs {
            bundle.classLoader = EasyModeChatsFragmentArgs::class.java.classLoader
            val __chatId: Int
            // The containsKey check is needed because Bundle.getInt returns 0 for a missing key,
            // not the -1 default.
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getInt("chatId")
            } else {
                __chatId = -1
            }
            return EasyModeChatsFragmentArgs(__chatId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EasyModeChatsFragmentArgs {
            val __chatId: Int?
            if (savedStateHandle.contains("chatId")) {
                __chatId = savedStateHandle["chatId"]
                // Only an absent key falls back to -1. A key that is present but holds null is
                // rejected with an exception.
                if (__chatId == null) {
                    throw IllegalArgumentException(
                        "Argument \"chatId\" of type integer does not support null values",
                    )
                }
            } else {
                __chatId = -1
            }
            return EasyModeChatsFragmentArgs(__chatId)
        }
    }
}
