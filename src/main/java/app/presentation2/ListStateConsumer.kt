/*
 * Publishes each received value, cast to a list of SuggestedProductsInCart, as
 * SuggestedProductsResult.Success on the owner's LiveData.
 */
package app.presentation2

import app.state.SuggestedProductsResult
import com.velrevo.domain.models.cart.SuggestedProductsInCart

class ListStateConsumer<T: Any>(private val owner: SuggestedProductsHolder) : io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        val products = o as List<SuggestedProductsInCart>
        owner.suggestedProductMutableLiveData.value = SuggestedProductsResult.Success(products)
    }
}
