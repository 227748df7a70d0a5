/*
 * Loads a list of installment integers for a credit card type and publishes it as live data. The
 * use case's stream is subscribed on the IO scheduler and observed on the Android main thread.
 * That is why the callbacks can use setValue directly. The subscription is handed to
 * addDisposable.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.json.CreditCardType
import app.usecases.InstallmentsCreditCardUseCase
import app.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InstallmentsCreditCardViewModel(
    private val installmentsCreditCartUC: InstallmentsCreditCardUseCase,
    private val installmentsCreditCartMutableLiveData: MutableLiveData<List<Int>>
) : DisposableViewModel() {
    /**
     * Read-only view of the injected mutable live data.
     */
    val installmentsLiveData: androidx.lifecycle.LiveData<List<Int>> get() = installmentsCreditCartMutableLiveData

    fun fetchInstallments(typeCreditCard: CreditCardType) {
        addDisposable(
            installmentsCreditCartUC.fetchInstallmentsCreditCards(typeCreditCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        installmentsCreditCartMutableLiveData.value = it
                    },
                    {
                        // Any error replaces the previous list with an empty one, so observers see
                        // no installments.
                        installmentsCreditCartMutableLiveData.value = listOf()
                    }
                )
        )
    }
}
