/*
 * Each emitted value builds a new BestPricesDialog on the product detail activity and shows it;
 * the Unit value itself is ignored.
 */
package listeners

import app.dialogs.BestPricesDialog
import com.velrevo.presentation.views.activities.ProductDetailActivity
import io.reactivex.functions.Consumer

/** A tap on the best-price label of the product detail explains it in the best prices dialog. */
class ProductDetailBestPriceConsumer(private val activity: ProductDetailActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        BestPricesDialog(activity).show()
    }
}
