package app.usecases

import com.velrevo.presentation.models.ProductModel
import io.reactivex.functions.Function
import sorting.sort

/**
 * Sorts the [products] with the tag repository and passes the same list on.
 */
internal class ProductListSorter(
    private val parent: ProductsWithTagDependencies
) : Function<List<ProductModel>, List<ProductModel>> {

    /**
     * sort is handed the tag repository and the same list instance is returned, so callers see
     * whatever order it leaves.
     */
    override fun apply(products: List<ProductModel>): List<ProductModel> {
        products.sort(parent.tagRepository)
        return products
    }

}
