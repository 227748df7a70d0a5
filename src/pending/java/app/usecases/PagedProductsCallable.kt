/*
 * On call, fetches the requested page of favorite products with the given limit, reading the auth
 * token at that moment.
 */
package app.usecases

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class PagedProductsCallable(
    private val dependencies: FavoriteProductsDependencies,
    private val page: Int,
    private val limit: Int
) : Callable<q_2<FavoriteProductsList>> {

    override fun call() =
        dependencies.favoriteProductsRepository.getFavoriteProducts(
            token = dependencies.tokenRepository.getAuthToken(),
            page = page,
            limit = limit
        )
}
