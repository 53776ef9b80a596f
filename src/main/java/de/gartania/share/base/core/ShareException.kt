/*
 * Defines the app's base exception and nested subclasses for call, backend and configuration
 * failures. The message is computed on each read by matching the runtime subclass and returning a
 * string resource through the utility getString, or fixed English text for RTC configuration
 * errors. Subclasses without their own branch, such as the waiting room, kick-self and invalid
 * base URL cases, fall through to the generic unexpected error text.
 */
package de.gartania.share.base.core

import de.gartania.share.base.R
import de.gartania.share.base.stop.JsonRPCError
import de.gartania.share.base.utility.getString
import retrofit2.HttpException

/**
 * Open so the nested cases can extend it; it takes no message or cause argument, so no underlying
 * exception is kept.
 */
open class ShareException : Exception() {

    /**
     * Because no subclass passes text to the constructor, this getter supplies all message text,
     * and it depends only on the subclass type.
     */
    override val message: String
        get() = when(this) {
            is BackendNotSupportedException -> {
                getString(R.string.backend_too_old)
            }
            is CallAlreadyFinishedException -> {
                getString((R.string.call_already_finished))
            }
            is HttpException -> {
                when(code()) {
                    400 -> {
                        // Bad requests carry their reason in the error body
                        response()!!.errorBody()!!.byteString().toString().lowercase()
                    }
                    403 -> {
                        getString(R.string.no_permission)
                    }
                    500 -> {
                        getString(R.string.internal_server_error)
                    }
                    else -> {
                        getString(R.string.unexpected_error)
                    }
                }
            }
            is CallServiceWebSocketException -> {
                getString((R.string.call_service_error))
            }
            is CallServiceTimeOutException -> {
                getString((R.string.call_service_timeout))
            }
            is ParamsIsNullException -> {
                getString((R.string.parameters_map_null))
            }
            is RTCConfigException -> {
                "Error on getting RTC Configuration or STUN/TURN Servers"
            }
            is LoadCallInfoException -> {
                getString(R.string.error_loading_call)
            }
            is CallServiceAuthException -> {
                getString(R.string.call_service_auth_error)
            }
            is InvalidCallIdException ->{
                getString(R.string.invalid_call_id)
            } else -> {
                getString(R.string.unexpected_error)
            }
        }

    class CallEntityNullException: ShareException()

    class BackendNotSupportedException: ShareException()

    class WaitingRoomNotOpenException: ShareException()

    class CallAlreadyFinishedException: ShareException()

    /**
     * Keeps the JSON-RPC error it came from, but its message ignores that error and uses the fixed
     * call service text.
     */
    class CallServiceWebSocketException(val jsonRpcError: JsonRPCError): ShareException()

    class InvalidBaseUrlException: ShareException()

    class CallServiceTimeOutException: ShareException()

    class ParamsIsNullException: ShareException()

    class RTCConfigException: ShareException()

    class LoadCallInfoException: ShareException()

    class CallServiceAuthException: ShareException()

    class InvalidCallIdException: ShareException()

    class KickSelfFromCallException: ShareException()

    class CheckUserInCallException: ShareException()
}
