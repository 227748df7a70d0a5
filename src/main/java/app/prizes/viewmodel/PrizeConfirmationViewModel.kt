/*
 * Holds the use cases, the JSON parser and the shared state LiveData for prize confirmation. The
 * confirmation consumers write their states into this LiveData and use the mapper to parse 4xx
 * bodies; the class adds no methods of its own.
 */
package app.prizes.viewmodel

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import prize.PrizeConfirmationUseCase
import app.state.ReturnResult
import app.usecases.OrderPrizeUseCase
import app.viewmodel.DisposableViewModel

class PrizeConfirmationViewModel(
        val prizeConfirmationUC: PrizeConfirmationUseCase,
        val orderPrizeUC: OrderPrizeUseCase,
        val prizeConfirmationStateMutableLiveData: MutableLiveData<ReturnResult>,
        val mapper: ApiResponseParser
) : DisposableViewModel()
