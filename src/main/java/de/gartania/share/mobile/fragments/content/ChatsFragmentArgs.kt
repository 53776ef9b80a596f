/*
 * Holds the single chatId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "chatId", falling back to -1 when the key is absent.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatsFragmentArgs(
    val chatId: Int = -1
) : NavArgs {
    /**
     * Each call builds a new Bundle holding only chatId.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("chatId", this.chatId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["chatId"] = this.chatId
        return __result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatsFragmentArgs {
            bundle.setClassLoader(ChatsFragmentArgs::class.java.classLoader)
            val __chatId : Int
            // A missing key yields -1, matching the constructor default, so fromBundle never
            // fails.
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getInt("chatId")
            } else {
                __chatId = -1
            }
            return ChatsFragmentArgs(__chatId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatsFragmentArgs {
            val __chatId : Int?
            if (savedStateHandle.contains("chatId")) {
                __chatId = savedStateHandle["chatId"]
                // A key that is present but holds null is rejected, while an absent key still
                // falls back to -1.
                if(__chatId == null) {
                    throw IllegalArgumentException(
                            "Argument \"chatId\" of type integer does not support null values")
                }
            } else {
                __chatId = -1
            }
            return ChatsFragmentArgs(__chatId)
        }
    }
}
