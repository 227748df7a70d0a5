/*
 * Searches products by name within a store and city. Results are paged with a maximum result count
 * and narrowed by category and subcategory ids, which are passed as strings.
 */
package app.contracts

import com.velrevo.domain.models.search.SearchModel
import io.reactivex.Single as q_2

interface ProductSearchService {
    /**
     * Busca productos.
     */
    fun searchProducts(
        productName: String,
        storeId: Int,
        cityId: Int,
        page: Int,
        maxResult: Int,
        categoryId: String,
        subCategoryId: String,
    ): q_2<SearchModel>
}
