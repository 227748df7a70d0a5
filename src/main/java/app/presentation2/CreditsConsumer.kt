/*
 * Rx consumer that casts each emission to CreditsResponse and sets its available credits as a
 * CreditSuccess state.
 */
package app.presentation2

import com.velrevo.data.models.credits.CreditsResponse
import com.velrevo.data.models.myaccount.MenuStates
import io.reactivex.functions.Consumer as Consumer2

class CreditsConsumer<T>(private val viewModel: MenuViewModel) : Consumer2<T?> {
    override fun accept(creditsResponse: T?) {
        // Setting value requires the main thread.
        viewModel.menuStatesLiveData.value = MenuStates.CreditSuccess((creditsResponse as CreditsResponse).available)
    }
}
