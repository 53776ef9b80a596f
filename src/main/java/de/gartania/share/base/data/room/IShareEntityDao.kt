/*
 * Generic insert and delete contract that each Room DAO of this database implements for its own
 * entity type.
 */
package de.gartania.share.base.data.room

interface IShareEntityDao<T> {
    fun insert(posts: List<@JvmSuppressWildcards T>): List<Long>
    fun insert(entity: T): Long

    fun delete(entity: T)
    fun deleteAll()
}
