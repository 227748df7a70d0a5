/*
 * Checks cart products for a type and city id, reporting only completion or error.
 */
package cartdata

import com.velrevo.domain.models.ValidateCartProductsRequestModel
import io.reactivex.Completable as a_2

interface CartValidationRepository {
    fun validateProducts(productsRequest: ValidateCartProductsRequestModel, type: String, cityId: Int): a_2
}
