package app.account3

import app.credits.o

/**
 * Each instance updates exactly one savings id, fixed when it is constructed.
 */
class SavingsUpdateCoroutine(
    private val viewModel: CheckoutViewModel2,
    private val savingsId: Long
) {

    // The savings update runs on the provider's background context.
    suspend fun run() {
        o(viewModel.coroutineContextProvider.ioContext()) {
            viewModel.checkoutUC.jalvoDexLocalRepository.updateSavings(savingsId)
        }
    }

}
