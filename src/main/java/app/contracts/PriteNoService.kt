/*
 * Loads brand content detail for a brand within a cart and store.
 */
package app.contracts

import com.velrevo.domain.models.PriteNoDetail
import io.reactivex.Single as q_2

interface PriteNoService {

    fun getBrandContentDetail(brandId: Long, cartId: Long, storeId: Int): q_2<PriteNoDetail>

}
