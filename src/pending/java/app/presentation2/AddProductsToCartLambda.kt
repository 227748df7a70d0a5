package app.presentation2

import com.velrevo.presentation.models.ProductModel
import app.credits.withContext

/**
 * Adiciona produtos ao carrinho de compras.
 */
internal object AddProductsToCartLambda {
    /**
     * Execução da ação.
     *
     * @param viewModel Objeto relacionado ao ViewModel de Carrinho de Compras.
     * @param products Lista de produtos a serem adicionados ao carrinho de compras.
     * @param callback Função de retorno utilizando Kotlin.
     */
    suspend fun run(
        viewModel: CartViewModel3,
        products: List<ProductModel>,
        callback: (Boolean) -> Unit
    ) {
        val context = viewModel.contextProviders.io()
        val cartUC = viewModel.cartActionsUseCase

        // All repository work runs on the io context; any exception aborts the remaining products
        // and reports false.
        val isSuccess = withContext(context = context) {
            try {
                for (product in products) {
                    val productInCart =
                        cartUC.getCartQueryRepository().findByProductId(product.id)
                    // A product already in the cart has its quantities summed, e.g. 2 in cart plus
                    // 3 requested stores 5.
                    if (productInCart != null) {
                        val quantity =
                            productInCart.getCartQuantity() + product.cartQuantity
                        cartUC.getCartRepository().updateQuantity(
                            productInCart.getProductId(), quantity
                        )
                    } else {
                        // New products take the store's current modality before mapping, so the
                        // inserted entity carries it.
                        product.modality = cartUC.getStoreRepository().getModality()
                        cartUC.getCartRepository()
                            .insert(cartUC.mapToCartEntity(product))

                        // Campaigns are refreshed only for newly inserted products, not for
                        // quantity updates.
                        cartUC.refreshProductCampaigns(product)
                    }
                }
                true
            } catch (e: Exception) {
                false
            }
        }

        // The callback runs after withContext returns, back on the caller's context.
        callback(isSuccess)
    }
}
