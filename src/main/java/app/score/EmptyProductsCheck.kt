/*
 * When no product is checked in the adapter, resets the presenter's selected products to an empty
 * list; otherwise the selection stays untouched.
 */
package app.score

import com.velrevo.presentation.views.fragments.score.ScoreProductsFragment

class EmptyProductsCheck(
    private val fragment: ScoreProductsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.adapterProducts.apply {
            if (this.checkedProducts.isEmpty()) {
                fragment.presenter.selectedProducts = emptyList()
            }
        }
    }
}
