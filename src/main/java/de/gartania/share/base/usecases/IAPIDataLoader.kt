package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either

/**
 * Interface to use for simple API-based data load usecases
 */
interface IAPIDataLoader<T> {
    /**
     * Failures are returned as an Either error value rather than thrown to the caller.
     */
    suspend operator fun invoke(): Either<T>
}
