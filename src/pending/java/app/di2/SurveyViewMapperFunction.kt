/*
 * Maps a checkout Survey domain model to the presentation Survey by sending each call to the held
 * OrdersState's mapToView.
 */
package app.di2

import app.orders.OrdersState
import com.velrevo.domain.models.checkout.Checkout
import com.velrevo.presentation.models.Survey

internal class JsonResourceEntity(owner: OrdersState) : (Checkout.Survey) -> Survey {
    private val owner: OrdersState = owner

    override fun invoke(p1: Checkout.Survey): Survey {
        return owner.mapToView(p1)
    }
}
