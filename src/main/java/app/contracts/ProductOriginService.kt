/*
 * Lists products with origin data and checks a single product as Maybe results, which can complete
 * empty, and records or removes origins as Completables.
 */
package app.contracts

import com.velrevo.domain.models.productOriginData.ProductOriginData
import com.velrevo.domain.models.productOriginData.ProductWithOriginData
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2

interface ProductOriginService {
    fun getProductsWithProductOrigin(): h_2<List<ProductWithOriginData>>

    fun checkIfProductHasOrigin(product: ProductOriginData): h_2<Boolean>

    fun setProductOrigin(origin: ProductOriginData): a_2

    fun checkIfExistsAndRemove(origin: ProductOriginData): a_2
}
