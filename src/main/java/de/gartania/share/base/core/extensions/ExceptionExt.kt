/*
 * Turns an exception into a localized message for the user, using the app-wide context from
 * ShareApp unless one is passed. Network exceptions map to fixed resources. HTTP errors are sorted
 * first by status code, then by exact status message text, and for a 400 by the error body.
 * Anything left over gets the generic unexpected-error text followed by the exception's own
 * message.
 */
package de.gartania.share.base.core.extensions

import android.content.Context

import de.gartania.share.base.R
import de.gartania.share.base.core.NoPermissionToUseBaiduException
import de.gartania.share.base.core.ShareApp

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import retrofit2.HttpException

fun Exception.userReadableMessage(context: Context = ShareApp.context): String = when (this) {
    is ConnectException -> context.getString(R.string.check_internet_connection)
    is SocketTimeoutException -> context.getString(R.string.check_internet_connection)
    is UnknownHostException -> context.getString(R.string.error_couldnt_connect)
    is NoPermissionToUseBaiduException -> context.getString(R.string.exception_missing_baidu_permission)
    is HttpException -> when {
        // Status codes are checked before the message texts below, so a 403 or 500 wins even when
        // its message would also match.
        this.code() == 403 -> context.getString(R.string.no_permission)
        this.code() == 500 -> context.getString(R.string.internal_server_error)
        this.message() == "Token is expired." -> context.getString(R.string.token_expired)
        this.message() == "User is inactive or deleted." -> context.getString(R.string.error_user_inactive_or_deleted)
        // matches needs the whole status message to fit the pattern, and the product name in it
        // may be any text.
        Regex("The product (.*) is not allowed for that team.").matches(this.message()) -> context.getString(
            R.string.error_not_member_of_team_for_product
        )
        this.message() == "This device is already registered." -> context.getString(R.string.device_registered)
        // Reached only for a 400 whose status message matched none of the texts above.
        this.code() == 400 -> {
            try {
                // A missing response or error body throws at !!, and that lands in the catch
                // below.
                val messageStr = response()!!.errorBody()!!.string()
                // The body is checked against the localized resource text itself. Any other body
                // is cut down, so a body of ["Bad input"] yields Bad input. A body without ["
                // comes back whole.
                if (messageStr.contains(context.getString(R.string.call_already_finished))) {
                    context.getString(R.string.call_already_finished)
                } else {
                    // the error body carries the reason wrapped as ["..."]
                    messageStr.substringAfter("[\"").substringBefore("\"]")
                }
            } catch (e: Exception) {
                // Also covers a failure while reading the error body.
                context.getString(R.string.unexpected_error) + " " + this.message
            }
        }
        else -> context.getString(R.string.unexpected_error) + " " + this.message
    }
    is SSLHandshakeException -> context.getString(R.string.unexpected_error) + " " + this.message
    else -> context.getString(R.string.unexpected_error) + " " + this.message
}
