/*
 * On save, copies the adapter's checked products into the presenter, posts a one-shot event naming
 * the product count, then leaves the screen via back.
 */
package app.score

import com.velrevo.presentation.views.fragments.score.ScoreProductsFragment
import app.util.Event
import reactive.ValueConsumer

class ProductsSavedConsumer(
    private val fragment: ScoreProductsFragment
) : ValueConsumer<Unit> {

    override fun accept(obj: Unit?) {
        fragment.presenter
            .selectedProducts = fragment.adapterProducts.checkedProducts
        // For example, three checked products post the pair ("product", "3").
        fragment.presenter.stateLiveData
            .value =
                Event(
                    Pair(
                        "product",
                        fragment.adapterProducts.checkedProducts.size.toString()
                    )
                )
        fragment.activity?.onBackPressed()
    }
}
