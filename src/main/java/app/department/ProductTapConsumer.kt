/*
 * Rx consumer for a product tap. It sends notifyListener the product id, row position, a false
 * flag, and the department and shelf ids.
 */
package app.department

import com.velrevo.domain.models.department.Product

class ProductTapConsumer(
    private val adapter: ProductListAdapter,
    private val product: Product,
    private val position: Int
) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(unit: Unit) {
        ProductListAdapter.notifyListener(
            adapter,
            product.id, position, false, product.departmentId, product.shelfId
        )
    }
}
