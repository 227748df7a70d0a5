/*
 * Callback that hands the given products to the products component so that its cart quantities are
 * synced; the !! lookup throws if the view is missing.
 */
package app.ui.listeners2

import com.velrevo.R
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import com.velrevo.presentation.views.components.PriteNoProductsComponent

class PriteNoCartObserver(
    private val activity: PriteNoDetailActivity
) : (List<Any>) -> Unit {

    override fun invoke(products: List<Any>) {
        activity.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!.syncCartQuantities(products)
    }
}
