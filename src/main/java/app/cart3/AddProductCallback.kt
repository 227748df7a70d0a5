/*
 * Callback that, when invoked with true, hands the stored product and callback to
 * presenter.validateAge; false does nothing.
 */
package app.cart3

import com.velrevo.presentation.models.ProductModel

class AddProductCallback(
    private val presenter: ProductValidator,
    private val product: ProductModel,
    private val callback: (Boolean) -> Unit
): (Any?) -> Unit  {
    override fun invoke(value: Any?) {
        if (value as Boolean) {
            presenter.validateAge(product, callback)
        }
    }
}
