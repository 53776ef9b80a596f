/*
 * Extension helpers for Either: succeeded checks for success with non-null data, while doOnSuccess
 * and doOnError run a side effect on one branch and return the same instance so that calls can be
 * chained.
 */
@file:JvmName("EitherKt")

package de.gartania.share.base.core

/**
 * True if this is a [Either.Success] holding non-null data.
 */
val Either<*>.succeeded
    get() = this is Either.Success && data != null

/**
 * Runs [action] with the data of a [Either.Success] and returns this unchanged.
 */
inline fun <T> Either<T>.doOnSuccess(action: (T) -> Unit): Either<T> {
    if (this is Either.Success) action(data)
    return this
}

/**
 * Runs [action] with the exception of an [Either.Error] and returns this unchanged.
 */
inline fun <T> Either<T>.doOnError(action: (Exception) -> Unit): Either<T> {
    if (this is Either.Error) action(exception)
    return this
}
