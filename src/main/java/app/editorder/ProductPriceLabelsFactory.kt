/*
 * Builds a PriceTextBinder over the total, special-unit and regular-unit price views in an
 * EditOrderProductView's binding. Each call makes a new binder.
 */
package app.editorder

import app.presentation.PriceTextBinder

class ProductPriceLabelsFactory(private val view: EditOrderProductView) : () -> PriceTextBinder {
    override fun invoke() = PriceTextBinder(
            view.binding.txvTotalProductInCart,
            view.binding.txvSpecialPriceUnit,
            view.binding.txvRegularPriceUnit
    )
}
