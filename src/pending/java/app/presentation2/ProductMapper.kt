/*
 * Maps each sponsored product in an incoming list through the view model's sponsoredProductMapper,
 * keeping the list order.
 */
package app.presentation2

import io.reactivex.functions.Function as Function5
import com.velrevo.domain.models.products.SponsoredProduct

class ProductMapper<T, R>(private val owner: SponsoredProductsViewModel) : Function5<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return (o as List<SponsoredProduct>).map {
            owner.sponsoredProductMapper(it)
        }
    }
}
