package app.di2

import app.cartorder.BannerGateway
import com.velrevo.data.models.common.ResponseJsonApi
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to BannerGateway.mapProductsCartResponseToProductCart; the name and descriptor
 * strings must change together with that method, or reflection on this reference reports the wrong
 * target.
 */
class MapProductsCartFunction(gateway: BannerGateway) : FunctionReferenceImpl(1, gateway, BannerGateway::class.java, "mapProductsCartResponseToProductCart", "mapProductsCartResponseToProductCart(Lcom/velrevo/data/models/common/ResponseJsonApi;)Lcom/velrevo/domain/models/cartFromOrder/ProductsCartFromOrder;", 0), Function1<ResponseJsonApi, com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder> {
    override fun invoke(res: ResponseJsonApi): com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder {
        return (this.receiver as BannerGateway).mapProductsCartResponseToProductCart(res)
    }
}
