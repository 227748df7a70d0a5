package app.usecases

import java.util.concurrent.Callable

/**
 * Requests a product's detail with the current token and the filter from getFilter(false), both
 * read when call runs.
 */
internal class RemoteStoreLoadTask(private val storeId: ProductDetailUseCase, private val productId: Long) : Callable<Any> {

    override fun call(): Any {
        val token = storeId.tokenRepository.token
        return storeId.productRepository.getProductDetail(token, productId, storeId.filterProvider.getFilter(false))
    }
}
