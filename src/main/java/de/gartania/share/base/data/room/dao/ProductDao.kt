/*
 * Room DAO for products. It covers lookup by id or by a list of ids, and products linked to a case
 * through the casesIds text. It also reaches documents and experts through the product_documents
 * and product_experts link tables. The case match puts a comma before the stored text and searches
 * for the id wrapped in commas. For example, id 7 matches ,3,7, but not ,3,17, and the last id is
 * found only when the stored list ends with a comma.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.UserEntity

@Dao
interface ProductDao : IShareEntityDao<ProductEntity> {

    @Query("SELECT * FROM products WHERE id = :productId")
    fun getProductById(productId: Int): ProductEntity

    /**
     * The products whose casesIds list holds the case id.
     */
    @Query("SELECT * FROM products WHERE ',' || casesIds LIKE '%,' || :caseId || ',%'")
    fun getCaseProducts(caseId: Int): PagingSource<Int, ProductEntity>

    /**
     * Follows product_documents from documents to products for one product id. SELECT * spans all
     * three tables, and Room fills DocumentEntity from the columns whose names match its fields.
     */
    @Query("SELECT * FROM documents INNER JOIN product_documents ON documents.id = product_documents.document INNER JOIN products ON products.id = product_documents.product WHERE product_documents.product = :productId")
    fun getProductDocuments(productId: Int): PagingSource<Int, DocumentEntity>

    /**
     * Uses the same link-table pattern through product_experts, where the expert column holds the
     * users id.
     */
    @Query("SELECT * FROM users INNER JOIN product_experts ON users.id = product_experts.expert INNER JOIN products ON products.id = product_experts.product WHERE product_experts.product = :productId")
    fun getProductExperts(productId: Int): PagingSource<Int, UserEntity>

    @Query("SELECT * FROM products ORDER BY id")
    fun getAll(): PagingSource<Int, ProductEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<ProductEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: ProductEntity): Long

    @Delete
    override fun delete(entity: ProductEntity)

    @Query("DELETE FROM products")
    override fun deleteAll()

    @Query("DELETE FROM products where id = :id")
    fun deleteById(id: Int)

    /**
     * Unlike the paged reads, this returns one complete list at once.
     */
    @Query("SELECT * FROM products WHERE id IN (:productIds)")
    fun loadAllByIds(productIds: IntArray): List<ProductEntity>
}
