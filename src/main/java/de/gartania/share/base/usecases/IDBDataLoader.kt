package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either

/**
 * Interface to use for simple DB-based data load usecases
 */
interface IDBDataLoader<T> {
    /**
     * Failures are returned as an Either error value rather than thrown to the caller.
     */
    operator fun invoke(): Either<T>
}
