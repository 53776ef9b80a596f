/*
 * Carries the fragment's single required navigation argument, chatId. It converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "chatId". Both readers throw
 * IllegalArgumentException when the key is absent, because the argument has no default value.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatParticipantsFragmentArgs(
    val chatId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("chatId", this.chatId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("chatId", this.chatId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatParticipantsFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = ChatParticipantsFragmentArgs::class.java.classLoader
            val __chatId : Int
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getInt("chatId")
            } else {
                // A missing key is an error, since getInt alone would silently return 0.
                throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            return ChatParticipantsFragmentArgs(__chatId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChatParticipantsFragmentArgs {
            val __chatId : Int?
            if (savedStateHandle.contains("chatId")) {
                __chatId = savedStateHandle["chatId"]
                // A SavedStateHandle can hold an explicit null under the key, so the read value is
                // checked separately. Passing the check smart-casts it to Int for the constructor
                // call.
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            return ChatParticipantsFragmentArgs(__chatId)
        }
    }
}
