/*
 * Gathers the cart's savings figures off the main thread and publishes them as one success state.
 * load makes three use-case calls, each in its own io-context block and one after another, then
 * copies the results into CartSavingsState.Success and wraps that in an Event on the view model's
 * LiveData.
 */
package app.savings

import app.state.CartSavingsState
import app.util.Event
import com.velrevo.domain.models.SaveMoney
import kotlinx.coroutines.withContext

class SavingsInformationLoader(val viewModel: SavingsInformationViewModel) {

    suspend fun load() {
        with(viewModel) {
            val storeId = withContext(coroutineContextProviders.io()) { savingsInformationUC.calculateTotalSavings() }
            val cartSize = withContext(coroutineContextProviders.io()) { savingsInformationUC.cartQueryRepository.getItemCount() }
            // The price sum is read and passed to calculateSaveMoney inside the same io block, so
            // neither repository call runs on the main thread.
            val calculateSaveMoney: SaveMoney = withContext(coroutineContextProviders.io()) { savingsInformationUC.calculateSaveMoney(savingsInformationUC.cartQueryRepository.getSpecialAndRegularPriceSum()) }
            val promotionalDiscountSavings = calculateSaveMoney.discountForPromotions
            val referenceSavings = calculateSaveMoney.saveAgainstOthers
            val discountWithCoupons = calculateSaveMoney.totalSavings
            val savingsInformationState = CartSavingsState.Success(
                timeSaved = storeId,
                discountForPromotions = promotionalDiscountSavings,
                saveAgainstOthers = referenceSavings,
                productsCartQuantityWithSpecialPrice = cartSize,
                totalSavings = discountWithCoupons
            )
            // This runs after every io block has returned, back on the caller's context. Setting
            // value directly needs the main thread, which loadSavings provides.
            viewModel.savingsInformationStateLiveData.value = Event(savingsInformationState)
        }
    }
}
