/*
 * Batch read, save and delete of domain cart ProductModel records by Int ids.
 */
package cartdata

import com.velrevo.domain.models.cart.ProductModel

interface CartProductRepository {
    fun getProductsByIds(ids: List<Int>): List<ProductModel>
    fun saveProducts(products: List<ProductModel>)
    fun deleteProducts(ids: List<Int>)
}
