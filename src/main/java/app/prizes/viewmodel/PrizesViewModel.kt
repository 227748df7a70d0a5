/*
 * Loads the prizes for an order and publishes the outcome as a PrizesResult on a LiveData.
 * loadPrizes subscribes to the use case on the io scheduler, emits Loading on subscription and
 * observes on the main thread. There, each response prize is mapped into a ProductPrizeModel and
 * wrapped in Success. Failures are classified into a ServiceException the same way as in the
 * confirmation flow. A client error also clears the order-prize repository before the state
 * returns to Idle, and the subscription is handed to addDisposable.
 */
package app.prizes.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velrevo.R
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import com.velrevo.presentation.models.ProductPrizeModel
import app.json.ApiResponseParser
import prize.PrizesUseCase
import retrofit2.HttpException
import app.state.PrizesResult
import app.usecases.OrderPrizeUseCase
import app.viewmodel.DisposableViewModel

class PrizesViewModel(
        val prizesUC: PrizesUseCase,
        val orderPrizeUC: OrderPrizeUseCase,
        val prizesStateMutableLiveData: MutableLiveData<PrizesResult>,
        val mapper: ApiResponseParser
) : DisposableViewModel() {

    fun loadPrizes(orderId: Long) {
        // doOnSubscribe sits upstream of subscribeOn, so Loading is emitted on an io thread and
        // needs postValue. observeOn moves results and errors to the main thread, where value is
        // safe to use.
        addDisposable(prizesUC
                .getPrizes(orderId)
                .doOnSubscribe { prizesStateMutableLiveData.postValue(PrizesResult.Loading) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    val prizes = it.prizes.map {
                        // This copies each response prize field by field into the presentation
                        // model and keeps the order; an empty prize list still yields Success with
                        // an empty list.
                        ProductPrizeModel(
                                prizeId = it.prizeId,
                                available = it.available,
                                storeProductId = it.storeProductId,
                                name = it.name,
                                imageLargeUrl = it.imageLargeUrl,
                                imageMediumUrl = it.imageMediumUrl,
                                imageSmallUrl = it.imageSmallUrl,
                                description = it.description
                        )
                    }
                    // toMutableList gives Success its own new list. The title, campaign id and
                    // name come from the response root, not from any single prize.
                    prizesStateMutableLiveData.value = (PrizesResult.Success(
                            prizes.toMutableList(),
                            it.confirmationTitle,
                            it.campaignId,
                            name = it.name
                    ))

                }, {
                    // 4xx responses carry an ErrorResponseApiV3 body, 500 is a server error, anything else is "other"
                    val serviceException = if (it is HttpException) {
                        val code = it.code()
                        if (code in 400..499) {
                            val errorBody = it.response()?.errorBody()?.string()
                            val parsedBody = mapper.parseWithErrors(errorBody ?: String(), ErrorResponseApiV3::class.java)
                            // A null parse result gives OtherException, so a 4xx with an
                            // unreadable body does not clear the repository below.
                            if (parsedBody != null) {
                                ServiceException.ClientException(parsedBody)
                            } else {
                                ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                            }
                        } else if (code == 500) {
                            ServiceException.ServerException(R.string.error_http_default)
                        } else {
                            ServiceException.OtherException(it)
                        }
                    } else {
                        ServiceException.OtherException(it)
                    }

                    // Every branch ends in Idle, so observers cannot tell the kind of failure
                    // apart from this LiveData alone.
                    when (serviceException) {
                        is ServiceException.ClientException<*> -> {
                            // Only client errors clear the repository held by the order-prize use
                            // case; server and other failures leave it unchanged.
                            orderPrizeUC.orderPrizeRepository.clear()
                            prizesStateMutableLiveData.value = (PrizesResult.Idle)
                        }

                        is ServiceException.ServerException,
                        is ServiceException.OtherException -> {
                            prizesStateMutableLiveData.value = (PrizesResult.Idle)
                        }
                    }
                }))
    }
}
