/*
 * Loads the PSE bank list for a zone and payment method and publishes it as BankListState.
 * Subscribing sets Loading, and the result then becomes Success with the mapped banks or Failure.
 */
package app.presentation.pse

import androidx.lifecycle.MutableLiveData
import app.payment.BankListState
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
import com.velrevo.presentation.models.pse.Bank
import pse2.PseCheckoutRepository

class SearchViewModel(
        val banksPseMutableLiveData: MutableLiveData<BankListState>,
        private val banksPseUC: PseCheckoutRepository,
    private val mapBankPse: (com.velrevo.domain.models.pse.BankPse) -> Bank
) : DisposableViewModel() {
 fun loadBanks(zoneId: Long?, paymentMethodId: String) {
    addDisposable(
        banksPseUC.banksPseRepository.fetchBanks(zoneId ?: banksPseUC.zoneIdRepository.check(true).toLong(), paymentMethodId)
            .doOnSubscribe { banksPseMutableLiveData.postValue(BankListState.Loading) }
            .applySchedulers()
            .map { bankPseList ->
                bankPseList.map(mapBankPse)
            }
            .subscribe(
                { banks ->
                    banksPseMutableLiveData.value = BankListState.Success(banks)
                },
                {
                    // Any error becomes Failure with no detail kept, including an exception thrown
                    // by the mapper inside map.
                    banksPseMutableLiveData.value = BankListState.Failure
                },
            ),
    )
}
}
