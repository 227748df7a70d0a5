package cartdata

import app.cartvalidation.CartUseCase
import com.velrevo.domain.models.cart.ProductModel

/**
 * The cart's lines of the current store by product id (the already-bought sheet's products): read
 * as domain products, kept with their prices as given, or taken out of the cart.
 */
class CartProductRepositoryImpl(
    private val cart: CartUseCase,
    private val toDomain: (com.velrevo.presentation.models.ProductModel) -> ProductModel
) : CartProductRepository {

    /**
     * The result holds one product per row that getByIds returns, and each row passes through both
     * mappers in turn.
     */
    override fun getProductsByIds(ids: List<Int>): List<ProductModel> =
        cart.cartRepository.getByIds(ids).map { toDomain(cart.mapToProductModel(it)) }

    /**
     * Each product's price, special price and quantity for the special price are written by a
     * separate updatePrices call keyed by its id. No other field of the product is saved, and an
     * empty list writes nothing.
     */
    override fun saveProducts(products: List<ProductModel>) = products.forEach {
        cart.cartRepository.updatePrices(it.id, it.price, it.specialPrice, it.quantitySpecialPrice)
    }

    /** CartEntityDao's countByProductId deletes the product's line (CartWriter). */
    override fun deleteProducts(ids: List<Int>) = ids.forEach { cart.cartRepository.countByProductId(it.toLong()) }
}
