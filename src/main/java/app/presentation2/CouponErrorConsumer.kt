/*
 * Maps a failed coupon request, delivered as a Throwable through RxJava, to a menu error state
 * that carries a string resource. Client and other failures share the coupon error text, while a
 * server failure passes through the resource chosen by the error classifier.
 */
package app.presentation2

import com.velrevo.R
import com.velrevo.data.models.myaccount.MenuStates
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer
import app.ui.util.getTypeServiceError

class CouponErrorConsumer<T>(private val viewModel: MenuViewModel) : Consumer<T> {
    override fun accept(value: T) {
        val e = value as Throwable
        // The extension classifies the throwable, and a type outside these three branches leaves
        // the menu state untouched.
        val exception = e.getTypeServiceError()
        when (exception) {
            is ServiceException.ClientException<*> -> {
                viewModel.menuStatesLiveData.value =
                    MenuStates.ErrorServiceResource(R.string.error_request_coupons)
            }

            is ServiceException.OtherException -> {
                viewModel.menuStatesLiveData.value =
                    MenuStates.ErrorServiceResource(R.string.error_request_coupons)
            }

            is ServiceException.ServerException -> {
                viewModel.menuStatesLiveData.value =
                    MenuStates.ErrorServiceResource(exception.resource)
            }
        }
    }
}
