/*
 * Holds the launch screen's navigation arguments as one immutable value and converts them to and
 * from a Bundle and a SavedStateHandle. Each reader checks whether a key is present before reading
 * it. A missing key falls back to the constructor default, -1 for numbers and "" for strings, so a
 * partial bundle still builds an object. The writers put all eleven keys every time, so toBundle
 * followed by fromBundle gives back an equal object. Only username and company may hold null; a
 * stored null for any other key makes the readers throw IllegalArgumentException.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults here are repeated as literal fallbacks in fromBundle and fromSavedStateHandle. If a
 * default changes, both readers must change with it, or a missing key will read differently from a
 * constructor call that omits the argument.
 */
data class LaunchScreenFragmentArgs(
        val userId: Int = -1,
        val auth: String = "",
        val invitationToken: String = "",
        val platform: String = "",
        val username:String? ="",
        val company:String? ="",
        val callId: Int = -1,
        val chatGroupId: Int=-1,
        val workflowId: Int=-1,
        val workflowVersionId: Int=-1,
        val plannedCallId: Int=-1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LaunchScreenFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents; the reads
            // below touch only ints and strings.
            bundle.classLoader = LaunchScreenFragmentArgs::class.java.classLoader
            val __userId : Int
            // getInt returns 0 for an absent key, so this presence check is what makes a missing
            // userId come back as -1 and not 0.
            if (bundle.containsKey("userId")) {
                __userId  = bundle.getInt("userId")
             } else {
                __userId  = -1
            }
            val __auth : String
            if (bundle.containsKey("auth")) {
                // getString returns null both for a stored null and for a value that is not a
                // String; either case throws here instead of producing an empty auth.
                __auth  = bundle.getString("auth") ?: throw IllegalArgumentException("Argument \"auth\" is marked as non-null but was passed a null value.")
            } else {
                __auth  = ""
            }
            val __invitationToken : String
            if (bundle.containsKey("invitationToken")) {
                __invitationToken  = bundle.getString("invitationToken") ?: throw IllegalArgumentException("Argument \"invitationToken\" is marked as non-null but was passed a null value.")
            } else {
                __invitationToken  = ""
            }
            val __platform : String
            if (bundle.containsKey("platform")) {
                __platform  = bundle.getString("platform") ?: throw IllegalArgumentException("Argument \"platform\" is marked as non-null but was passed a null value.")
            } else {
                __platform  = ""
            }
            val __username : String?
            if (bundle.containsKey("username")) {
                // A present key with a null value stays null, while an absent key gives "", so
                // callers can tell the two apart.
                __username  = bundle.getString("username")
            } else {
                __username  = ""
            }
            val __company : String?
            if (bundle.containsKey("company")) {
                __company  = bundle.getString("company")
            } else {
                __company  = ""
            }
            val __callId : Int
            if (bundle.containsKey("callId")) {
                // Same pattern as userId: without the check, a bundle lacking callId would yield
                // 0, which is indistinguishable from a real id of 0.
                __callId  = bundle.getInt("callId")
            } else {
                __callId  = -1
            }
            val __chatGroupId : Int
            if (bundle.containsKey("chatGroupId")) {
                __chatGroupId  = bundle.getInt("chatGroupId")
            } else {
                __chatGroupId  = -1
            }
            val __workflowId : Int
            if (bundle.containsKey("workflowId")) {
                __workflowId  = bundle.getInt("workflowId")
            } else {
                __workflowId  = -1
            }
            val __workflowVersionId : Int
            if (bundle.containsKey("workflowVersionId")) {
                __workflowVersionId  = bundle.getInt("workflowVersionId")
            } else {
                __workflowVersionId  = -1
            }
            val __plannedCallId : Int
            if (bundle.containsKey("plannedCallId")) {
                __plannedCallId  = bundle.getInt("plannedCallId")
            } else {
                __plannedCallId  = -1
            }
            // Arguments are positional and must follow the constructor's declaration order;
            // swapping two Int ids would compile and silently mix them up.
            return LaunchScreenFragmentArgs( __userId, __auth, __invitationToken, __platform , __username,  __company, __callId,
                    __chatGroupId, __workflowId, __workflowVersionId, __plannedCallId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LaunchScreenFragmentArgs {
            // Locals are nullable because the handle's get returns T?. Each null check below
            // throws for a stored null, so the values reach the constructor as non-null.
            val __userId : Int?
            if (savedStateHandle.contains("userId")) {
                __userId  = savedStateHandle["userId"]
                // A key present with a null value is rejected, unlike an absent key, which falls
                // back to -1.
                if (__userId == null) {
                   throw IllegalArgumentException("Argument \"userId\" of type integer does not support null values")
                }
            } else {
                __userId  = -1
            }
            val __auth : String?
            if (savedStateHandle.contains("auth")) {
                __auth  = savedStateHandle["auth"]
                if (__auth == null) {
                   throw IllegalArgumentException("Argument \"auth\" is marked as non-null but was passed a null value")
                }
            } else {
                __auth  = ""
            }
            val __invitationToken : String?
            if (savedStateHandle.contains("invitationToken")) {
                __invitationToken  = savedStateHandle["invitationToken"]
                if (__invitationToken == null) {
                    throw IllegalArgumentException("Argument \"invitationToken\" is marked as non-null but was passed a null value")
                }
            } else {
                __invitationToken  = ""
            }
            val __platform : String?
            if (savedStateHandle.contains("platform")) {
                __platform  = savedStateHandle["platform"]
                if (__platform == null) {
                    throw IllegalArgumentException("Argument \"platform\" is marked as non-null but was passed a null value")
                }
            } else {
                __platform  = ""
            }
            val __username : String?
            if (savedStateHandle.contains("username")) {
                // No null check here, matching the nullable username property; a stored null
                // passes through unchanged.
                __username  = savedStateHandle["username"]
            } else {
                __username  = ""
            }
            val __company : String?
            if (savedStateHandle.contains("company")) {
                __company  = savedStateHandle["company"]
            } else {
                __company  = ""
            }
            val __callId : Int?
            if (savedStateHandle.contains("callId")) {
                // For example, a handle holding callId = 42 yields 42, a handle without the key
                // yields -1, and a handle holding callId = null throws.
                __callId  = savedStateHandle["callId"]
                if (__callId == null) {
                    throw IllegalArgumentException("Argument \"callId\" of type integer does not support null values")
                }
            } else {
                __callId  = -1
            }
            val __chatGroupId : Int?
            if (savedStateHandle.contains("chatGroupId")) {
                __chatGroupId  = savedStateHandle["chatGroupId"]
                if (__chatGroupId == null) {
                    throw IllegalArgumentException("Argument \"chatGroupId\" of type integer does not support null values")
                }
            } else {
                __chatGroupId  = -1
            }
            val __workflowId : Int?
            if (savedStateHandle.contains("workflowId")) {
                __workflowId  = savedStateHandle["workflowId"]
                if (__workflowId == null) {
                    throw IllegalArgumentException("Argument \"workflowId\" of type integer does not support null values")
                }
            } else {
                __workflowId  = -1
            }
            val __workflowVersionId: Int?
            if (savedStateHandle.contains("workflowVersionId")) {
                __workflowVersionId  = savedStateHandle["workflowVersionId"]
                if (__workflowVersionId == null) {
                    throw IllegalArgumentException("Argument \"workflowVersionId\" of type integer does not support null values")
                }
            } else {
                __workflowVersionId  = -1
            }
            val __plannedCallId: Int?
            if (savedStateHandle.contains("plannedCallId")) {
                __plannedCallId  = savedStateHandle["plannedCallId"]
                if (__plannedCallId == null) {
                    throw IllegalArgumentException("Argument \"plannedCallId\" of type integer does not support null values")
                }
            } else {
                __plannedCallId  = -1
            }
            // Same positional order as in fromBundle; both factories must be kept in step whenever
            // a property is added or reordered.
            return LaunchScreenFragmentArgs( __userId, __auth, __invitationToken, __platform , __username,  __company, __callId,
                    __chatGroupId, __workflowId, __workflowVersionId, __plannedCallId)
        }
    }
    /**
     * Writes every property, defaults included. A -1 id is therefore stored explicitly and read
     * back as -1 through the present-key branch, not through the fallback.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("userId", this.userId)
        __result.putString("auth", this.auth)
        __result.putString("invitationToken", this.invitationToken)
        __result.putString("platform", this.platform)
        // A null username is stored as a present key with a null value, which fromBundle returns
        // as null rather than "".
        __result.putString("username", this.username)
        __result.putString("company", this.company)
        __result.putInt("callId", this.callId)
        __result.putInt("chatGroupId", this.chatGroupId)
        __result.putInt("workflowId", this.workflowId)
        __result.putInt("workflowVersionId", this.workflowVersionId)
        __result.putInt("plannedCallId", this.plannedCallId)
        return __result
    }
    /**
     * Mirrors toBundle key for key. The key strings must match the ones fromSavedStateHandle looks
     * up, or values would silently revert to their defaults.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("userId", this.userId)
        __result.set("auth", this.auth)
        __result.set("invitationToken", this.invitationToken)
        __result.set("platform", this.platform)
        __result.set("username", this.username)
        __result.set("company", this.company)
        // The Int is boxed into the handle; fromSavedStateHandle reads it back through a nullable
        // Int and rejects null only when the key is present.
        __result.set("callId", this.callId)
        __result.set("chatGroupId", this.chatGroupId)
        __result.set("workflowId", this.workflowId)
        __result.set("workflowVersionId", this.workflowVersionId)
        __result.set("plannedCallId", this.plannedCallId)
        return __result
    }
}
