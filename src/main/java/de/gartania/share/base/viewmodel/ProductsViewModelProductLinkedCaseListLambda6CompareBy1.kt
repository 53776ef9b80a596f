package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.CaseEntity
import java.util.Comparator

// Orders cases by their last-modified value, with the first character lowercased.
public class ProductsViewModelProductLinkedCaseListLambda6CompareBy1<T> : Comparator<T> {
    /**
     * Null lastModified sorts before any value; only the first character is lowercased, so "B" and
     * "b" compare equal, "A" before "b".
     */
    override fun compare(a: T, b: T): Int = compareValues((a as CaseEntity).lastModified?.replaceFirstChar { it.lowercase() }, (b as CaseEntity).lastModified?.replaceFirstChar { it.lowercase() })
}
