/*
 * Carries the optional invitation status for the SSO guest landing page and converts it to and
 * from a Bundle or a SavedStateHandle under the key "invitationStatus". When writing, a run-time
 * type check picks Parcelable storage first, then Serializable; if the type is neither, nothing is
 * stored. When reading, a missing key gives a null status. A key that is present but holds a type
 * that is neither Parcelable nor Serializable throws UnsupportedOperationException. The from
 * methods read back exactly what the to methods write.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import java.io.Serializable

data class SsoGuestLandingPageFragmentArgs(
  val invitationStatus: InvitationCallStatusResponse? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both is stored with putParcelable. A null
    // status still writes the key with a null value, and fromBundle then returns null.
    if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.putParcelable("invitationStatus", invitationStatus as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.putSerializable("invitationStatus", invitationStatus as Serializable?)
    }
    return result
  }

  /**
   * Uses the same key and the same Parcelable-then-Serializable order as toBundle, so
   * fromSavedStateHandle can read the result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.set("invitationStatus", invitationStatus as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.set("invitationStatus", invitationStatus as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SsoGuestLandingPageFragmentArgs {
      // Bundle needs this class loader to rebuild the custom status type after the bundle has been
      // unparcelled.
      bundle.classLoader = SsoGuestLandingPageFragmentArgs::class.java.classLoader
      val __invitationStatus : InvitationCallStatusResponse?
      if (bundle.containsKey("invitationStatus")) {
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          // The cast throws ClassCastException if another type was stored under this key.
          __invitationStatus = bundle.get("invitationStatus") as InvitationCallStatusResponse?
        } else {
          throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __invitationStatus = null
      }
      return SsoGuestLandingPageFragmentArgs(__invitationStatus)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SsoGuestLandingPageFragmentArgs {
      val __invitationStatus : InvitationCallStatusResponse?
      if (savedStateHandle.contains("invitationStatus")) {
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          // The untyped read is cast to the declared nullable type, so a wrong stored type fails
          // only where the value is used.
          __invitationStatus = savedStateHandle["invitationStatus"]
        } else {
          throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __invitationStatus = null
      }
      return SsoGuestLandingPageFragmentArgs(__invitationStatus)
    }
  }
}
