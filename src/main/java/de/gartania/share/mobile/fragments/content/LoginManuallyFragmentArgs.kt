/*
 * Carries the optional invitation status argument for the manual login screen and converts it to
 * and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value under
 * the key "invitationStatus", and fromBundle and fromSavedStateHandle read that same key back, so
 * the key string must stay identical in all four places. A missing key yields a null status rather
 * than an error.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import java.io.Serializable

/**
 * The single property defaults to null, so args built with no parameters carry no status.
 */
data class LoginManuallyFragmentArgs(
    val invitationStatus: InvitationCallStatusResponse? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check tests the declared class, not the runtime value, so the chosen branch is the
        // same on every call, and Parcelable wins if both interfaces apply. A null status is still
        // written as a null entry under the key. If the class implements neither interface, the
        // returned Bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
            result.putParcelable("invitationStatus",
                    this.invitationStatus as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
            result.putSerializable("invitationStatus",
                    this.invitationStatus as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
            result.set("invitationStatus",
                    this.invitationStatus as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
            result.set("invitationStatus", this.invitationStatus as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginManuallyFragmentArgs {
            // Setting the class loader before reading lets the bundle rebuild the app's own model
            // class when it unparcels the value.
            bundle.classLoader = LoginManuallyFragmentArgs::class.java.classLoader
            val __invitationStatus : InvitationCallStatusResponse?
            if (bundle.containsKey("invitationStatus")) {
                // The exception is thrown only when the key is present and the class supports
                // neither interface. A present key holding null gives a null status.
                if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
                    __invitationStatus = bundle.get("invitationStatus") as InvitationCallStatusResponse?
                } else {
                    throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __invitationStatus = null
            }
            return LoginManuallyFragmentArgs(__invitationStatus)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LoginManuallyFragmentArgs {
            val __invitationStatus : InvitationCallStatusResponse?
            if (savedStateHandle.contains("invitationStatus")) {
                if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
                    __invitationStatus = savedStateHandle.get<InvitationCallStatusResponse?>("invitationStatus")
                } else {
                    throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __invitationStatus = null
            }
            return LoginManuallyFragmentArgs(__invitationStatus)
        }
    }
}
