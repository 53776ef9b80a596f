/*
 * Holds the optional call and case a call-creation screen receives, and converts them between this
 * typed form and a Bundle or a SavedStateHandle. The writers choose Parcelable or Serializable
 * storage per type at runtime under the keys "call" and "case". The read factories use the same
 * keys and the same type test, so a value written by one side reads back through the matching
 * method. A missing key yields null, while a type that implements neither interface makes the
 * readers throw.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import java.io.Serializable

/**
 * Both fields default to null, so reading an empty Bundle gives an instance equal to
 * CreateCallFragmentArgs().
 */
data class CreateCallFragmentArgs(
    val call: CallEntity? = null,
    val case: CaseEntity? = null,
) : NavArgs {
    /**
     * Uses the same keys and the same Parcelable-first choice as
     * ActionContactsFragmentToCreateCallFragment.arguments, so a Bundle from either one reads back
     * through fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java)) {
            result.putParcelable("call", this.call as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CallEntity::class.java)) {
            result.putSerializable("call", this.call as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java)) {
            result.putParcelable("case", this.case as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CaseEntity::class.java)) {
            result.putSerializable("case", this.case as Serializable?)
        }

        return result
    }

    /**
     * Branches as toBundle does; a null field is still set under its key, so contains() is true on
     * read and the value comes back as null.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java)) {
            result.set("call", this.call as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CallEntity::class.java)) {
            result.set("call", this.call as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java)) {
            result.set("case", this.case as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CaseEntity::class.java)) {
            result.set("case", this.case as Serializable?)
        }

        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateCallFragmentArgs {
            // Set before any read so that Parcelable values are unmarshalled with a class loader
            // that can find the entity classes.
            bundle.classLoader = CreateCallFragmentArgs::class.java.classLoader
            val __call : CallEntity?
            if (bundle.containsKey("call")) {
                if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(CallEntity::class.java)
                ) {
                    // The cast accepts a stored null; a value of some other type stored under
                    // "call" throws ClassCastException here.
                    __call = bundle.get("call") as CallEntity?
                } else {
                    // Reached only when the key is present and CallEntity implements neither
                    // interface; toBundle writes no key in that case, so its output never reaches
                    // this throw.
                    throw UnsupportedOperationException(
                        CallEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be" +
                                " an Enum."
                    )
                }
            } else {
                __call = null
            }

            val __case : CaseEntity?
            if (bundle.containsKey("case")) {
                if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(CaseEntity::class.java)
                ) {
                    __case = bundle.get("case") as CaseEntity?
                } else {
                    throw UnsupportedOperationException(
                        CaseEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be" +
                                " an Enum."
                    )
                }
            } else {
                __case = null
            }

            return CreateCallFragmentArgs(__call, __case)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateCallFragmentArgs {
            val __call : CallEntity?
            if (savedStateHandle.contains("call")) {
                if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(CallEntity::class.java)
                ) {
                    __call = savedStateHandle.get<CallEntity?>("call")
                } else {
                    throw UnsupportedOperationException(
                        CallEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be" +
                                " an Enum."
                    )
                }
            } else {
                __call = null
            }
            val __case : CaseEntity?
            if (savedStateHandle.contains("case")) {
                if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(CaseEntity::class.java)
                ) {
                    __case = savedStateHandle.get<CaseEntity?>("case")
                } else {
                    throw UnsupportedOperationException(
                        CaseEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be" +
                                " an Enum."
                    )
                }
            } else {
                __case = null
            }
            return CreateCallFragmentArgs(__call, __case)
        }
    }
}
