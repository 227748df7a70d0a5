package app.presentation2

import app.credits.withContext

/**
 * Executa ação de verificar se carrinho está vazio e atualiza utilizando função de retorno.
 */
internal object CartCheckLambda {
    /**
     * Execução da ação.
     *
     * @param viewModel Objeto relacionado ao ViewModel de Carrinho de Compras.
     * @param callback Função de retorno com resultado da operação utilizando Kotlin.
     */
    suspend fun run(viewModel: CartViewModel3, callback: (Boolean) -> Unit) {
        val context = viewModel.contextProviders.io()

        // The emptiness query runs on the io context; the callback then receives the result on the
        // caller's context.
        val cartEmpty = withContext(
            context = context
        ) {
            viewModel.cartActionsUseCase
                .getCartRepository().isCartEmpty()
        }

        callback(cartEmpty)
    }
}
