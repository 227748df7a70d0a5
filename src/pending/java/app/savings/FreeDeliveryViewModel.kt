/*
 * Computes a free-delivery flag on an io dispatcher and passes it to a callback the caller
 * supplies. checkFreeDelivery launches in a main-context scope and evaluates one boolean over the
 * user, store and prize repositories. It then invokes the closure back on the main context.
 * onCleared cancels the job, so a pending check never calls back.
 */
package app.savings

import androidx.lifecycle.ViewModel
import app.cart.CartBannerInteractor
import app.coroutines.CoroutineContextProvider
import app.util.createScope
import app.util.newJob
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeDeliveryViewModel(
    val freeDeliveryUC: CartBannerInteractor,
    val coroutineContextProviders: CoroutineContextProvider,
) : ViewModel() {

    val job = newJob()
    val scope = createScope(coroutineContextProviders.main() + job)

    fun checkFreeDelivery(closure: (Boolean) -> Unit) {
        scope.launch {
            // Logged-in user, no free-delivery store or prize, no first-order or next-order benefit, positive minimum amount
            val isFreeDelivery = withContext(coroutineContextProviders.io()) {
                // Because && short-circuits, a logged-out user yields false without any further
                // repository calls. Once logged in, the inner !isLoggedIn() is false, so the
                // first-order, NEXT_ORDER and freeDeliveries checks must all pass. For example,
                // freeDeliveryFirstOrder true with ordersCount 0 gives false. The last term is
                // true for any minimumAmount above 0.0.
                freeDeliveryUC.userRepository.isLoggedIn() &&
                    !freeDeliveryUC.storeRepository.isFreeDeliveryStore() &&
                    !freeDeliveryUC.prizesRepository.hasPrize(
                        CampaignType.GENERAL.type,
                        PrizeType.FREE_DELIVERY.type,
                        freeDeliveryUC.storeRepository.storeId
                    ) &&
                    (!freeDeliveryUC.userRepository.isLoggedIn() ||
                        (!freeDeliveryUC.storeRepository.freeDeliveryFirstOrder || freeDeliveryUC.userRepository.user.ordersCount != 0) &&
                        freeDeliveryUC.userRepository.user.freeDeliveryType != "NEXT_ORDER" &&
                        freeDeliveryUC.userRepository.user.freeDeliveries <= 0) &&
                    !(freeDeliveryUC.userRepository.minimumAmount <= 0.0)
            }
            // The closure runs on the main context, and only if the scope was not cancelled
            // meanwhile.
            closure.invoke(isFreeDelivery)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
