/*
 * Carries the chat screen's single required integer argument, the chat id, and converts it to and
 * from an Android Bundle or a SavedStateHandle. Both readers reject a missing key, and the handle
 * reader also rejects a null value. Both writers store the value under the same "chatId" key, so
 * writing and then reading gives back an equal object.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatFragmentArgs(
    val chatId: Int,
) : NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = ChatFragmentArgs::class.java.classLoader
            val __chatId : Int
            // The key is checked first because getInt returns 0 for an absent key, which would
            // pass silently as a chat id. With no default declared, absence throws instead.
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getInt("chatId")
            } else {
                throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            return ChatFragmentArgs(__chatId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
            val __chatId : Int?
            if (savedStateHandle.contains("chatId")) {
                __chatId = savedStateHandle.get<Int>("chatId")
                // A handle can hold an explicit null under a present key; the Int argument cannot
                // be null, so that case throws as well.
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            return ChatFragmentArgs(__chatId)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Written under the same key that fromBundle reads, so fromBundle(args.toBundle()) equals
        // args.
        __result.putInt("chatId", this.chatId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        // Stored under the same key that fromSavedStateHandle looks up.
        __result.set("chatId", this.chatId)
        return __result
    }
}
