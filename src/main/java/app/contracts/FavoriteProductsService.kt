/*
 * Fetches favourite products for the token holder, taking two integer quantity parameters.
 */
package app.contracts

import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import io.reactivex.Single as q_2

interface FavoriteProductsService {

    fun getFavouriteProducts(
        token: String,
        quantityIncrement: Int,
        incrementQuantity: Int
    ): q_2<List<FavoriteProduct>>
}
