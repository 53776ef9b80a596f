/*
 * Sealed result type in which Success carries a value of type T and Error carries an Exception;
 * because Error is an Either<Nothing>, covariance lets it stand for any Either<R>.
 */
package de.gartania.share.base.core

/**
 * Simple wrapper holding either a successful result or an exception.
 */
sealed class Either<out R> {

    data class Success<out T>(val data: T) : Either<T>()
    data class Error(val exception: Exception) : Either<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
