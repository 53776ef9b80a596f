/*
 * Carries the one required argument for the guest landing screen, an InvitationCallStatusResponse
 * stored under "invitationStatus". The write methods pick a storage form by checking the declared
 * class: Parcelable is tried first, then Serializable, and any other type throws
 * UnsupportedOperationException. Both read factories require the key to be present and its value
 * to be non-null. There is no default, so a missing key throws IllegalArgumentException.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import java.io.Serializable

data class GuestUserLandingPageFragmentArgs(
  val invitationStatus: InvitationCallStatusResponse
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the instance, so every call takes the same
    // branch. A type that implements both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.putParcelable("invitationStatus", this.invitationStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.putSerializable("invitationStatus", this.invitationStatus as Serializable)
    } else {
      throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.set("invitationStatus", this.invitationStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
      result.set("invitationStatus", this.invitationStatus as Serializable)
    } else {
      throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GuestUserLandingPageFragmentArgs {
      // The class loader is set so that the Bundle can rebuild the app's own Parcelable or
      // Serializable class when the value is read.
      bundle.setClassLoader(GuestUserLandingPageFragmentArgs::class.java.getClassLoader())
      val __invitationStatus : InvitationCallStatusResponse?
      if (bundle.containsKey("invitationStatus")) {
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          // The cast is to the nullable type, so a stored null reaches the check below. A value of
          // some other type would fail here with ClassCastException.
          __invitationStatus = bundle.get("invitationStatus") as InvitationCallStatusResponse?
        } else {
          throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__invitationStatus == null) {
          throw IllegalArgumentException("Argument \"invitationStatus\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is an error because this argument has no fallback, unlike the boolean in
        // the after-call arguments.
        throw IllegalArgumentException("Required argument \"invitationStatus\" is missing and does not have an android:defaultValue")
      }
      return GuestUserLandingPageFragmentArgs(__invitationStatus)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        GuestUserLandingPageFragmentArgs {
      val __invitationStatus : InvitationCallStatusResponse?
      if (savedStateHandle.contains("invitationStatus")) {
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          // The typed get returns the value or null, and no class loader step is taken here as it
          // is in fromBundle.
          __invitationStatus = savedStateHandle["invitationStatus"]
        } else {
          throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a key that is present but holds null is rejected.
        if (__invitationStatus == null) {
          throw IllegalArgumentException("Argument \"invitationStatus\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"invitationStatus\" is missing and does not have an android:defaultValue")
      }
      return GuestUserLandingPageFragmentArgs(__invitationStatus)
    }
  }
}
