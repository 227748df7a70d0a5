/*
 * For each non-null total, writes the price into the tvTotal view and reloads the free-delivery
 * banner; a null total changes nothing.
 */
package app.cart3

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import cart.adapter.PriceTextBinder
import com.velrevo.R
import com.velrevo.presentation.views.components.CartBannerFreeDeliveryComponent

class TotalPriceObserver(private val owner: LiveDataSubscriber) : Observer<Double?> {
    override fun onChanged(value: Double?) {
        value?.let {
            PriceTextBinder.setPriceText(
                owner.fragment.requireView()
                    .findViewById<AppCompatTextView>(R.id.tvTotal)!!, "tvTotal", it
            )
            owner.fragment.requireView()
                .findViewById<CartBannerFreeDeliveryComponent>(R.id.cvFreeDelivery)!!
                .loadBanner()
        }
    }
}
