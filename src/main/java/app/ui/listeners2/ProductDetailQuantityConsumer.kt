package app.ui.listeners2

import com.velrevo.presentation.views.activities.ProductDetailActivity
import io.reactivex.functions.Consumer as Consumer2

class ProductDetailQuantityConsumer<T>(private val activity: ProductDetailActivity) : Consumer2<T> {

    override fun accept(t: T) {
        // The cast throws ClassCastException if anything other than Unit is emitted.
        t as Unit
        // One more unit in the view, as on the story's product detail; the cart changes with the add button.
        activity.productDetailViewModel.increaseQuantity()
    }

}
