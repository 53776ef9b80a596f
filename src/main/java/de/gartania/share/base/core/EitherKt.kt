@file:JvmName("EitherKt")

package de.gartania.share.base.core

/**
 * True if this is a [Either.Success] holding non-null data.
 */
val Either<*>.succeeded
    get() = this is Either.Success && data != null
