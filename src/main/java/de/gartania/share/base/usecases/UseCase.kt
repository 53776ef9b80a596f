/*
 * Declares a single suspend test function whose default body is empty, so implementers need not
 * override it.
 */
package de.gartania.share.base.usecases

interface UseCase {
    suspend fun test() {}
}
